package com.dorlenia.app.bean;

/**
 * 用户身份 (the mcn getDorleniaIdentity answer): data.url is the user's record page.
 */
public class UserInfo {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private String url;

		public String getUrl() {
			return url;
		}
	}
}
