/*
 * Encrypts and decrypts strings with AES/ECB/PKCS5Padding under the fixed key KEY, using UTF-8
 * text and Base64 output. Both methods return null for null input and also null when any exception
 * occurs. Example: "abc" is 3 bytes, padded to one 16-byte block, so the result is 24 Base64
 * characters.
 */
package com.dorlenia.app.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 与服务器之间的AES加解密（AES/ECB/PKCS5Padding，结果Base64）
 */
public class AESUtil {

    /**
     * Its 16 UTF-8 bytes form an AES-128 key. A key of any other length would fail in init, and
     * both methods would then return null.
     */
    private static final String KEY = "dorlenia2017aesk";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encrypt(String content) {
        if (content == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(UTF_8), "AES"));
            // NO_WRAP keeps the output on a single line.
            return Base64.encodeToString(cipher.doFinal(content.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 解密失败（内容不是密文）时返回null
     */
    public static String decrypt(String content) {
        if (content == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(UTF_8), "AES"));
            // trim drops surrounding whitespace, and Base64.DEFAULT also accepts line breaks
            // inside the text. A wrong key, bad padding or non-Base64 input all fall into the
            // catch.
            return new String(cipher.doFinal(Base64.decode(content.trim(), Base64.DEFAULT)), UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
