package com.dorlenia.app.modelList;

import com.dorlenia.app.bean.RepInfo;

/**
 * 意见反馈、修改昵称、退出小组的返回: code 200 on success, else the prompt under "message".
 * Same shape as RepInfo.
 */
public class AdviceInfo extends RepInfo {

	public int getCode() {
		return code;
	}
}
