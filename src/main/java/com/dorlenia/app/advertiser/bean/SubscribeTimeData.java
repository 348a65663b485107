/*
 * Holds a date value in seconds, an int status and a time string. The time text comes from
 * Utils.getDate, called with the seconds value and a month-and-day pattern.
 */
package com.dorlenia.app.advertiser.bean;

import com.dorlenia.app.advertiser.util.Utils;

public class SubscribeTimeData {
    private long data;
    private int status;
    private String time;

    public long getData() {
        return data;
    }

    public void setData(long data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    // data holds seconds; appending "000" turns it into milliseconds
    public String getTime() {
        // For data 86400, the string "86400000" parses to 86400000 ms. Any data above
        // Long.MAX_VALUE / 1000 makes the joined string too large, and Long.valueOf throws
        // NumberFormatException.
        return Utils.getDate( Long.valueOf(this.getData()+"000"), "MM月dd日");
    }

    public void setTime(String time) {
        this.time = Utils.getDate( Long.valueOf(this.getData()+"000"), "MM月dd日");
    }
}
