/*
 * Version-check response: a code plus a message carrying text, a version string and a download
 * address.
 */
package com.dorlenia.app.bean;

/**版本更新**/
public class VersionUpdate {
	public int code;
	public Message message;

	public class Message {
		public String message;
		public String version;
		public String download;// 下载地址
	}
}
