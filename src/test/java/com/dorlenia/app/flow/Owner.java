package com.dorlenia.app.flow;

import com.dorlenia.app.TestServer;
import com.dorlenia.app.flow.flowParams.MeInfoParams;
import com.dorlenia.app.utils.PreferenceUtils;

import org.robolectric.RuntimeEnvironment;

/** The seed's traffic owner (cp 65) as MeFragment leaves it before it opens the owners' centre. */
public final class Owner {

    private Owner() {
    }

    /** Keeps the owner's profile answer under "flow_info", as MeFragment does. */
    public static void profileCached() throws Exception {
        MeInfoParams params = new MeInfoParams();
        params.cpId = "65";
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "flow_info", TestServer.send(params));
    }
}
