// Stand-in for the Weibo SDK's Oauth2AccessToken (not served by the registry; sign-in is not rebuilt): the type only, as LoginActivity names it; no token is ever issued.
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {

    private Oauth2AccessToken() {
    }
}
