package com.dorlenia.app.modelList;

import com.dorlenia.app.bean.RepInfo;

/**
 * 发送验证码的返回: code 200 once the code is sent, with the prompt to show under "message".
 * Same shape as RepInfo.
 */
public class YanZhenMa extends RepInfo {
}
