/*
 * Date and number helpers for display. Every month-based method builds a fresh Calendar through
 * calendar(isNow), so false means one month after the current moment, and then formats or reads
 * that Calendar. Nothing is cached or shared between calls, so the methods can be called alone and
 * in any order. toChinese turns a number up to two digits into Chinese numerals.
 */
package com.dorlenia.app.advertiser.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具：isNow为true时取本月，为false时取下个月
 */
public class Utils {

    /**
     * Adding one month keeps the day of the month when the next month has it and otherwise clamps
     * to that month's last day, e.g. a 31st becomes the 30th.
     */
    private static Calendar calendar(boolean isNow) {
        Calendar calendar = Calendar.getInstance();
        if (!isNow) {
            calendar.add(Calendar.MONTH, 1);
        }
        return calendar;
    }

    /**
     * 把date从fromPattern格式转成toPattern格式，解析不了时原样返回
     */
    public static String getDate(String date, String fromPattern, String toPattern) {
        try {
            // Any failure, including a null date or a bad pattern, lands in the catch and returns
            // the input unchanged.
            return new SimpleDateFormat(toPattern).format(new SimpleDateFormat(fromPattern).parse(date));
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * 毫秒时间戳按pattern格式化
     */
    public static String getDate(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    public static String getTime(long time) {
        return getDate(time, "yyyy年MM月");
    }

    public static String getNextTime() {
        return getDate(calendar(false).getTimeInMillis(), "yyyy年MM月");
    }

    public static String getYearAndMonth(boolean isNow) {
        return getDate(calendar(isNow).getTimeInMillis(), "yyyy-MM");
    }

    public static String getMonth(boolean isNow) {
        return getDate(calendar(isNow).getTimeInMillis(), "MM");
    }

    public static int getDayOfMonth(boolean isNow) {
        // With isNow false this is the clamped day from calendar(), so it can be smaller than
        // today's day.
        return calendar(isNow).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 当月天数
     */
    public static int getCurrentMonthDay(boolean isNow) {
        return calendar(isNow).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 当月1号是星期几：星期一为1，星期日为7
     */
    public static int getCurrentMonthStart(boolean isNow) {
        Calendar calendar = calendar(isNow);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK counts Sunday as 1 and Saturday as 7, so subtracting one gives Monday 1 to
        // Saturday 6 and Sunday 0, which the next line maps to 7.
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return week == 0 ? 7 : week;
    }

    /**
     * 年-月-日补齐成yyyy-MM-dd
     */
    public static String getDateToString(String date) {
        // A single d also parses two-digit days, so a day of 5 becomes 05 and 15 stays 15.
        return getDate(date, "yyyy-MM-d", "yyyy-MM-dd");
    }

    /**
     * 两个yyyy-MM-dd HH:mm时间，第一个是否更晚
     */
    public static boolean isDateOneBigger(String first, String second) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // after() is strict, so equal times give false, as does text that fails to parse.
            return format.parse(first).after(format.parse(second));
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 阿拉伯数字转中文数字（0到99）
     */
    public static String toChinese(String number) {
        String[] digits = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        // Non-numeric text throws NumberFormatException, and nothing here catches it.
        int n = Integer.parseInt(number);
        if (n < 10) {
            return digits[n];
        }
        // The tens digit is dropped when it is one: 15 gives 十五, 10 gives 十, 40 gives 四十 and 23
        // gives 二十三.
        return (n / 10 == 1 ? "" : digits[n / 10]) + "十" + (n % 10 == 0 ? "" : digits[n % 10]);
    }
}
