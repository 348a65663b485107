/*
 * Holds only a public int code and a String message, with no logic.
 */
package com.dorlenia.app.bean;

public class CollectInfo {
	
	public int code;
	public String message;

}
