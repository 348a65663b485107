// Stand-in for the Weibo SDK's WeiboAuth (not served by the registry; sign-in is not rebuilt): the type only, as LoginActivity names it.
package com.sina.weibo.sdk.auth;

public class WeiboAuth {

    private WeiboAuth() {
    }
}
