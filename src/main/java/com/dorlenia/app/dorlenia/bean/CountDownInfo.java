/*
 * Holds a countdown length in milliseconds and a tick interval that defaults to 1000 ms.
 */
package com.dorlenia.app.dorlenia.bean;

public class CountDownInfo {
	private static final String TAG = "CountDownInfo";
	public long millis;
	public long countDownInterval = 1000L;	
}
