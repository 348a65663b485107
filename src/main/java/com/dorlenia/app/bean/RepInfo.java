/*
 * Simplest reply shape: a numeric result code and one text message.
 */
package com.dorlenia.app.bean;

/**登录,更改信息等
 * 返回的提示
 * **/
public class RepInfo {

	public int code;
	public String message;

}
