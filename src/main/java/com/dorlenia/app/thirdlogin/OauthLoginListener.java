package com.dorlenia.app.thirdlogin;

import com.dorlenia.app.bean.AuthToken;
import com.dorlenia.app.bean.AuthUser;

/**
 * 授权登录回调
 */
public interface OauthLoginListener {
    /**
     * 登录成功回调
     * @param authToken
     * @param mAuthUser
     */
    public void OauthLoginSuccess(AuthToken authToken, AuthUser mAuthUser);

    /**
     * 登录失败回调
     */
    public void OauthLoginFail();
}
