package com.dorlenia.app.modelList;

import com.dorlenia.app.bean.RepInfo;

/**
 * 注册的返回: code 200 with the new account's token under "message", or another code with the
 * prompt to show. Same shape as RepInfo.
 */
public class RegisterInfo extends RepInfo {
}
