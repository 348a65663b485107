package com.dorlenia.app.flow.bean;

/**
 * 提现记录: amount, trade number, creation time (ms) and status (0 已完成, 1 进行中).
 */
public class PresentRecordBean {
    private double withdrawpay;
    private String tradeno;
    private long creattime;
    private int status;

    public double getWithdrawpay() {
        return withdrawpay;
    }

    public String getTradeno() {
        return tradeno;
    }

    public long getCreattime() {
        return creattime;
    }

    public int getStatus() {
        return status;
    }
}
