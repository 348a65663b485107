// Stand-in for the QQ SDK's QQAuth (not served by the registry; sign-in is not rebuilt): the type only, as LoginActivity names it.
package com.tencent.connect.auth;

public class QQAuth {

    private QQAuth() {
    }
}
