package com.dorlenia.app.bean;

/**
 * 上传图片信息
 * 
 */
public class upLoadImageInfo {
	/**
	 * Check code first: it decides whether message, pid and purl hold results.
	 */
	public int code;
	public Message message;

	public class Message {
		/** 如果code大于0，这里是错误信息;如果code等于0，插入成功 */
		public String message;
		/**threads_uploads(pid)上传的图片编号; */
		public String pid;
		/**如果code等于0this is picture address 图片地址*/ 
		public String purl;
	}
}
