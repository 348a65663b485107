/*
 * Small string helpers: blank checks that also treat the literal text "null" as empty, truncation
 * with an ellipsis, extracting img sources from HTML, and joining two place names with a space.
 */
package com.dorlenia.app.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        // The text "null" counts as empty as well, so it never reaches the screen.
        return TextUtils.isEmpty(str) || "null".equals(str);
    }

    /**
     * 空值显示为空字符串
     */
    public static String checkEmpty(String str) {
        return isEmpty(str) ? "" : str;
    }

    /**
     * 超过length个字符时截断并加省略号
     */
    public static String cutLength(String str, int length) {
        // Null and strings not longer than the limit come back unchanged; length must not be
        // negative, or substring throws.
        if (str == null || str.length() <= length) {
            return str;
        }
        // With length 3, "abcdef" gives "abc..."; the ellipsis is added after the cut, so the
        // result is longer than length.
        return str.substring(0, length) + "...";
    }

    /**
     * 取出html中所有img标签的src
     */
    public static List<String> getImgSrc(String html) {
        List<String> srcList = new ArrayList<>();
        // The quote is optional and the value stops at a quote, whitespace or '>', so both quoted
        // and unquoted src values are caught; html must not be null.
        Matcher matcher = Pattern.compile("<img[^>]*?src\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE).matcher(html);
        while (matcher.find()) {
            // Group 1 is the address alone, without the quotes.
            srcList.add(matcher.group(1));
        }
        return srcList;
    }

    /**
     * 省份和城市拼成地址
     */
    public static String initJsonDataCity(String provice, String city) {
        // An empty side is dropped and trim removes the leftover space: ("A", null) gives "A", and
        // both empty gives "".
        return (checkEmpty(provice) + " " + checkEmpty(city)).trim();
    }
}
