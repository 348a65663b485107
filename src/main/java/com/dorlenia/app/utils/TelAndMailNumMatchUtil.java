/*
 * Sorts an 11-digit number into one of three carrier groups by its leading digits, and checks
 * email syntax with a regular expression.
 */
package com.dorlenia.app.utils;

import java.util.regex.Pattern;

/**
 * 手机号与邮箱校验
 */
public class TelAndMailNumMatchUtil {

    /**
     * Each pattern needs "1", a two-digit prefix from its list and exactly 8 more digits, so the
     * whole string is 11 digits.
     */
    private static final Pattern MOBILE = Pattern.compile("^1(3[4-9]|47|5[0-27-9]|78|8[2-478]|98)\\d{8}$");
    private static final Pattern UNICOM = Pattern.compile("^1(3[0-2]|45|5[56]|66|7[56]|8[56])\\d{8}$");
    private static final Pattern TELECOM = Pattern.compile("^1(33|49|53|7[37]|8[019]|99)\\d{8}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private String num;

    public TelAndMailNumMatchUtil(String num) {
        // A null number becomes empty, which matches no pattern, so matchNum returns 4.
        this.num = num == null ? "" : num;
    }

    /**
     * 1 移动，2 联通，3 电信，4 不是手机号
     */
    public int matchNum() {
        // Patterns are tried in order and the first match wins; for example "139" followed by 8
        // digits returns 1.
        if (MOBILE.matcher(num).matches()) {
            return 1;
        } else if (UNICOM.matcher(num).matches()) {
            return 2;
        } else if (TELECOM.matcher(num).matches()) {
            return 3;
        }
        return 4;
    }

    public static boolean isEmail(String mail) {
        // The part after '@' must contain at least one dot, so a domain without a dot fails.
        return mail != null && EMAIL.matcher(mail).matches();
    }
}
