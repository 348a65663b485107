// Stand-in for the WeChat sign-in (the WeChat SDK is not served by the registry and sign-in is not
// rebuilt): it behaves as on a device without WeChat, so no sign-in ever completes.
package com.dorlenia.app.thirdlogin;

import android.content.Context;
import android.widget.Toast;

/**
 * 微信登录
 */
public class ThirdWeiXinLoginApi {

    /** 注册到微信: there is no WeChat app to register with. */
    public static void getWXAPI(Context context) {
    }

    /** 发起微信授权: without WeChat the user is told so and no code ever comes back. */
    public static void login(Context context) {
        Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
    }

    /** 用授权码换取令牌和用户资料: without the WeChat service the code can't be exchanged. */
    public static void getOauthAcces(String code, OauthLoginListener oauthLogin) {
        oauthLogin.OauthLoginFail();
    }
}
