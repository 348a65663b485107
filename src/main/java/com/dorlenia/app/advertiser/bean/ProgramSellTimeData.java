/*
 * Immutable holder of one row's three period strings, which ProgramSellTimeAdapter writes into the
 * row's three fields in order.
 */
package com.dorlenia.app.advertiser.bean;

/**
 * 可售时间的一行：三个时间段，不足三个时空着
 */
public class ProgramSellTimeData {
    /**
     * These fields are set only by the constructor.
     */
    private String timeOne;
    private String timeTwo;
    private String timeThree;

    public ProgramSellTimeData(String timeOne, String timeTwo, String timeThree) {
        this.timeOne = timeOne;
        this.timeTwo = timeTwo;
        this.timeThree = timeThree;
    }

    public String getTimeOne() {
        return timeOne;
    }

    public String getTimeTwo() {
        return timeTwo;
    }

    public String getTimeThree() {
        return timeThree;
    }
}
