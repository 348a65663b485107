/*
 * Holds a start date and an end date as Strings, a pay amount, an int position and a list of
 * VideoPlaceTimeData. Each VideoPlaceTimeData in turn holds DataBean entries, so the data nests
 * three levels deep. pay is stored directly; nothing sums it from the nested entries' pay values.
 */
package com.dorlenia.app.advertiser.bean;

import java.util.List;

public class VideoTimeData {
    private String        stardate;
    private String enddate;
    private List<VideoPlaceTimeData> timeDatas;
    private double pay;
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<VideoPlaceTimeData> getTimeDatas() {
        return timeDatas;
    }

    public void setTimeDatas(List<VideoPlaceTimeData> timeDatas) {
        this.timeDatas = timeDatas;
    }

    public String getStardate() {
        return stardate;
    }

    public void setStardate(String stardate) {
        this.stardate = stardate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public double getPay() {
        return pay;
    }

    public void setPay(double pay) {
        this.pay = pay;
    }
}
