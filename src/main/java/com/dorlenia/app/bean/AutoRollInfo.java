/*
 * Holds the one image address a carousel slide shows; the value is read-only.
 */
package com.dorlenia.app.bean;

/**
 * 轮播图一项要显示的图片地址
 */
public class AutoRollInfo {
	private String imageUrl;

	public String getImageUrl() {
		return imageUrl;
	}
}
