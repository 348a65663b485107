/*
 * A LitePal row whose single field is set before save() stores it.
 */
package com.dorlenia.app.bean;

import org.litepal.crud.DataSupport;

/**
 * 已存储的通知: 每行记下一条通知的push_time (LitePal表)
 */
public class NoticeRead extends DataSupport {
	private String push_time;

	public void setPush_time(String push_time) {
		this.push_time = push_time;
	}
}
