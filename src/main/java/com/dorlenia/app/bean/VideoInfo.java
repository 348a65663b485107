/*
 * Holds the one play address that a video's quality map carries under the JSON key "30".
 */
package com.dorlenia.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 视频详情tencent_link里的播放地址（JSON），按清晰度编号取；"30"为播放用的地址
 */
public class VideoInfo {
	/**
	 * A bare number cannot be a Java field name, so the annotation maps the "30" key onto this
	 * field.
	 */
	@SerializedName("30")
	private String _$30;

	public String get_$30() {
		return _$30;
	}
}
