package com.dorlenia.app.modelList;

import com.dorlenia.app.bean.RepInfo;

/**
 * Login, social login and token refresh answer: code 200 with the token under "message", or
 * another code with the prompt to show. Same shape as RepInfo.
 */
public class LoginInfo extends RepInfo {

	@Override
	public String toString() {
		return "LoginInfo [code=" + code + ", message=" + message + "]";
	}
}
