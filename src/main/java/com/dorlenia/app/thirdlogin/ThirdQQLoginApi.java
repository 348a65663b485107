/*
 * Signs in with QQ through one Tencent instance shared by all callers. login() has the SDK
 * authorize with scope "all". On success it builds a QQToken from the SDK's JSON, hands it to
 * OauthListener, then requests the user profile from graph.qq.com and hands token plus parsed
 * QQUserInfo to OauthLoginListener. SDK errors and cancels go to OauthListener. A failed profile
 * request goes to OauthLoginListener, so one login can report OauthSuccess and then
 * OauthLoginFail.
 */
package com.dorlenia.app.thirdlogin;

import android.app.Activity;
import android.content.Context;

import com.dorlenia.app.bean.QQToken;
import com.dorlenia.app.bean.QQUserInfo;
import com.dorlenia.app.nets.HttpUtilsEntiy;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ登录: 通过QQ SDK授权，授权结果交给OauthListener，再取QQ用户资料交给OauthLoginListener
 */
public class ThirdQQLoginApi {

    /** QQ互联分配给应用的APP ID */
    private static final String APP_ID = "";
    /**
     * The profile endpoint, queried with GET.
     */
    private static final String USER_INFO_URL = "https://graph.qq.com/user/get_user_info";

    /**
     * Created on first use and kept for the whole process.
     */
    private static Tencent mTencent;

    public static Tencent getTencent(Context context) {
        if (mTencent == null) {
            // The application context is passed so the static instance does not hold on to the
            // calling Activity.
            mTencent = Tencent.createInstance(APP_ID, context.getApplicationContext());
        }
        return mTencent;
    }

    public static void login(Activity activity, final OauthListener oauth, final OauthLoginListener oauthLogin) {
        getTencent(activity).login(activity, "all", new IUiListener() {
            @Override
            public void onComplete(Object response) {
                // The SDK's response is cast to JSONObject. optString yields "" for any missing
                // key rather than throwing.
                JSONObject obj = (JSONObject) response;
                final QQToken token = new QQToken();
                token.setAccess_token(obj.optString("access_token"));
                token.setPay_token(obj.optString("pay_token"));
                token.setOpenid(obj.optString("openid"));
                token.setExpires_in(obj.optString("expires_in"));
                // Reported before the profile request is sent, so OauthSuccess arrives even if
                // that request later fails.
                oauth.OauthSuccess(token);
                // 获取QQ用户资料
                RequestParams params = new RequestParams();
                params.addQueryStringParameter("access_token", token.getAccess_token());
                // The app's APP_ID is sent as oauth_consumer_key alongside the token and openid.
                params.addQueryStringParameter("oauth_consumer_key", APP_ID);
                params.addQueryStringParameter("openid", token.getOpenid());
                HttpUtilsEntiy.getInstance().send(HttpRequest.HttpMethod.GET, USER_INFO_URL, params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The response body is parsed with Gson into QQUserInfo and delivered
                        // together with the same token.
                        oauthLogin.OauthLoginSuccess(token, new Gson().fromJson(responseInfo.result, QQUserInfo.class));
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        oauthLogin.OauthLoginFail();
                    }
                });
            }

            @Override
            public void onError(UiError error) {
                oauth.OauthFail(error);
            }

            @Override
            public void onCancel() {
                // A cancel carries no data, so null is passed.
                oauth.OauthCancel(null);
            }
        });
    }
}
