/*
 * Three callbacks report an authorization's success, failure or cancellation, each with an untyped
 * Object.
 */
package com.dorlenia.app.thirdlogin;

/**
 * 授权回调函数
 */
public interface OauthListener {
    void OauthSuccess(final Object data);

    void OauthFail(Object throwable);

    void OauthCancel(Object data);
}
