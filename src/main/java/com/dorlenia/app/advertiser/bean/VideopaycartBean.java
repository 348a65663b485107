/*
 * Holds the ints stagenum, isstorend and secondstage and a double pay, each behind a plain getter
 * and setter, with no checks on the values listed in the field comments.
 */
package com.dorlenia.app.advertiser.bean;

public class VideopaycartBean {
    private int stagenum;

    public int getStagenum() {
        return stagenum;
    }

    public void setStagenum(int stagenum) {
        this.stagenum = stagenum;
    }

    public int getIsstorend() {
        return isstorend;
    }

    /**
     * Accepts any int, not only the 1 and 0 named in the field comment.
     */
    public void setIsstorend(int isstorend) {
        this.isstorend = isstorend;
    }

    public double getPay() {
        return pay;
    }

    public void setPay(double pay) {
        this.pay = pay;
    }

    public int getSecondstage() {
        return secondstage;
    }

    /**
     * Accepts any int; nothing restricts it to the listed durations.
     */
    public void setSecondstage(int secondstage) {
        this.secondstage = secondstage;
    }

    private int isstorend;  //(1:第一个阶段 0:其他阶段)
    private double pay;  //付款
    private int secondstage;  //轮播时长(5,10,15,20)
}
