/*
 * Plain mutable holder for one weekly stage record: its status, week number, the KPI target id,
 * the measured value, the stage payment and refund, and the ids that tie it to its stage, payment
 * row, post and bookId. It has only getters and setters with no checks. Unset int and double
 * fields read as 0, and money is carried as double, which cannot hold every decimal amount
 * exactly.
 */
package com.dorlenia.app.advertiser.bean;

public class WeiboWeekStageList {

	private int 		stageStatus;			//阶段状态
	private int 		advertTwitterNo;	//第几周
	private int 		twitterKpiId;			//对应上周阶段目标投放KPIId
	private double 	actualValue;				//实际投放KPI指
	private double 	pay;						//阶段付款
	private int 		advertTwitterId;			//阶段id
	private int 		twitterpayId;				//阶段付款id
	private int 		twitterId;					//微博ID
	/**
	 * Has no label of its own; like the other ids it is a plain int that reads 0 until set.
	 */
	private int 		bookId;
	private double 	refundPay;					//退款金额
	public int getStageStatus() {
		return stageStatus;
	}
	public void setStageStatus(int stageStatus) {
		this.stageStatus = stageStatus;
	}
	public int getAdvertTwitterNo() {
		return advertTwitterNo;
	}
	public void setAdvertTwitterNo(int advertTwitterNo) {
		this.advertTwitterNo = advertTwitterNo;
	}
	public int getTwitterKpiId() {
		return twitterKpiId;
	}
	public void setTwitterKpiId(int twitterKpiId) {
		this.twitterKpiId = twitterKpiId;
	}
	public double getActualValue() {
		return actualValue;
	}
	public void setActualValue(double actualValue) {
		this.actualValue = actualValue;
	}
	public double getPay() {
		return pay;
	}
	public void setPay(double pay) {
		this.pay = pay;
	}
	public int getAdvertTwitterId() {
		return advertTwitterId;
	}
	public void setAdvertTwitterId(int advertTwitterId) {
		this.advertTwitterId = advertTwitterId;
	}
	public int getTwitterpayId() {
		return twitterpayId;
	}
	public void setTwitterpayId(int twitterpayId) {
		this.twitterpayId = twitterpayId;
	}
	public int getTwitterId() {
		return twitterId;
	}
	public void setTwitterId(int twitterId) {
		this.twitterId = twitterId;
	}
	public int getBookId() {
		return bookId;
	}
	public void setBookId(int bookId) {
		this.bookId = bookId;
	}
	public double getRefundPay() {
		return refundPay;
	}
	public void setRefundPay(double refundPay) {
		this.refundPay = refundPay;
	}
	


}
