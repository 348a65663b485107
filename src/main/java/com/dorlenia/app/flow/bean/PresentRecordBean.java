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

    public void setWithdrawpay(double withdrawpay) {
        this.withdrawpay = withdrawpay;
    }

    public String getTradeno() {
        return tradeno;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }

    public long getCreattime() {
        return creattime;
    }

    public void setCreattime(long creattime) {
        this.creattime = creattime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
