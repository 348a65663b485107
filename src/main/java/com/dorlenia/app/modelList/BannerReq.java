package com.dorlenia.app.modelList;

import com.dorlenia.app.bean.BannerInfo;

import java.util.List;

/**
 * Banner answer: a numeric code and the banners under message.list.
 */
public class BannerReq {

	public int code;
	public Message message;

	public static class Message {
		private List<BannerInfo> list;

		public List<BannerInfo> getList() {
			return list;
		}
	}
}
