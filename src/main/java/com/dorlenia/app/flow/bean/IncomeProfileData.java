/*
 * Holds four int counters with plain getters and setters and no logic. Each starts at 0 and, being
 * an int, ranges from -2147483648 to 2147483647, so a caller adding into these fields must watch
 * for overflow.
 */
package com.dorlenia.app.flow.bean;

public class IncomeProfileData {
    private int balancePay;
    private int booknum;
    private int booknumall;
    private int balancePayall;

    public int getBalancePay() {
        return balancePay;
    }

    public void setBalancePay(int balancePay) {
        this.balancePay = balancePay;
    }

    public int getBooknum() {
        return booknum;
    }

    public void setBooknum(int booknum) {
        this.booknum = booknum;
    }

    public int getBooknumall() {
        return booknumall;
    }

    public void setBooknumall(int booknumall) {
        this.booknumall = booknumall;
    }

    public int getBalancePayall() {
        return balancePayall;
    }

    public void setBalancePayall(int balancePayall) {
        this.balancePayall = balancePayall;
    }
}
