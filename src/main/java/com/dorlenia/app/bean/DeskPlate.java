/*
 * Holds three public string fields, and toString prints each one quoted for logging.
 */
package com.dorlenia.app.bean;

public class DeskPlate {

    public String num;
    public String platename;
    public String plattype;
	@Override
	public String toString() {
		return "DeskPlate{num='" + num + "', platename='" + platename
				+ "', plattype='" + plattype + "'}";
	}



}
