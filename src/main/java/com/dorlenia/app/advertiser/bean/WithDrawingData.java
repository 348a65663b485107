/*
 * Plain holder that pairs the salorcpid id with a withdrawPay amount kept as a whole int; both
 * read 0 until set.
 */
package com.dorlenia.app.advertiser.bean;

public class WithDrawingData {

	private int salorcpid;
	private int withdrawPay;

	public int getSalorcpid() {
		return salorcpid;
	}

	public void setSalorcpid(int salorcpid) {
		this.salorcpid = salorcpid;
	}

	public int getWithdrawPay() {
		return withdrawPay;
	}

	public void setWithdrawPay(int withdrawPay) {
		this.withdrawPay = withdrawPay;
	}

}
