/*
 * Signs in with Weibo through an SsoHandler cached per Activity. login() authorizes via the SDK.
 * On success it builds a WeiBoToken from the returned Bundle, hands it to OauthListener, then
 * requests the user profile from api.weibo.com and hands token plus parsed WeiBoUserInfo to
 * OauthLoginListener. SDK exceptions and cancels go to OauthListener. A failed profile request
 * goes to OauthLoginListener after OauthSuccess has already been sent.
 */
package com.dorlenia.app.thirdlogin;

import android.app.Activity;
import android.os.Bundle;

import com.dorlenia.app.bean.WeiBoToken;
import com.dorlenia.app.bean.WeiBoUserInfo;
import com.dorlenia.app.nets.HttpUtilsEntiy;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

import java.lang.ref.WeakReference;

/**
 * 微博登录: 通过微博SDK授权，授权结果交给OauthListener，再取微博用户资料交给OauthLoginListener
 */
public class ThirdWeiBoLoginApi {

    /**
     * The profile endpoint, queried with GET using access_token and uid.
     */
    private static final String USER_INFO_URL = "https://api.weibo.com/2/users/show.json";

    private static SsoHandler mSsoHandler;

    /**
     * Records which Activity the cached handler was built for, without itself keeping that
     * Activity reachable.
     */
    private static WeakReference<Activity> mActivityRef;

    public static SsoHandler getSsoHandler(Activity activity) {
        // The cached handler is reused only for the same Activity instance. A different or
        // collected Activity gets a fresh handler.
        if (mSsoHandler == null || mActivityRef == null || mActivityRef.get() != activity) {
            mSsoHandler = new SsoHandler(activity);
            mActivityRef = new WeakReference<Activity>(activity);
        }
        return mSsoHandler;
    }

    public static void login(Activity activity, final OauthListener oauth, final OauthLoginListener oauthLogin) {
        getSsoHandler(activity).authorize(new WeiboAuthListener() {
            @Override
            public void onComplete(Bundle values) {
                final WeiBoToken token = new WeiBoToken();
                token.setUid(values.getString("uid"));
                token.setAccess_token(values.getString("access_token"));
                // expires_in is in seconds and is turned into an absolute time in milliseconds.
                // Example: "3600" gives now + 3,600,000. A missing value defaults to "0", which
                // means expiry now, while a non-numeric value throws NumberFormatException out of
                // onComplete.
                token.setExpires_time(System.currentTimeMillis()
                        + Long.parseLong(values.getString("expires_in", "0")) * 1000);
                // Reported before the profile request, mirroring the QQ flow.
                oauth.OauthSuccess(token);
                // 获取微博用户资料
                RequestParams params = new RequestParams();
                params.addQueryStringParameter("access_token", token.getAccess_token());
                params.addQueryStringParameter("uid", token.getUid());
                HttpUtilsEntiy.getInstance().send(HttpRequest.HttpMethod.GET, USER_INFO_URL, params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The body is parsed with Gson into WeiBoUserInfo and delivered with the
                        // same token.
                        oauthLogin.OauthLoginSuccess(token, new Gson().fromJson(responseInfo.result, WeiBoUserInfo.class));
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        oauthLogin.OauthLoginFail();
                    }
                });
            }

            @Override
            public void onWeiboException(WeiboException e) {
                oauth.OauthFail(e);
            }

            @Override
            public void onCancel() {
                // A cancel carries no data, so null is passed.
                oauth.OauthCancel(null);
            }
        });
    }
}
