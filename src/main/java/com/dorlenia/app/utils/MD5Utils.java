/*
 * Hashes the UTF-8 bytes of text with MD5 and returns the 16-byte digest as 32 lowercase hex
 * characters.
 */
package com.dorlenia.app.utils;

import java.security.MessageDigest;

/**
 * MD5摘要，32位小写十六进制
 */
public class MD5Utils {

    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // & 0xff makes each byte unsigned so negative bytes don't print as ffffff.., and
                // %02x keeps leading zeros.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any exception, including a null text, yields "".
            return "";
        }
    }
}
