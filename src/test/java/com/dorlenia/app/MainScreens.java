package com.dorlenia.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dorlenia.app.activity.LoginActivity;
import com.dorlenia.app.bean.NoticeNumber;
import com.dorlenia.app.utils.PreferenceUtils;

import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * What the tab activities (MainActivity and the two centres) do for a signed-in user: the notice
 * badge over bt3 and the token paths (105 and 108).
 */
public final class MainScreens {

    private MainScreens() {
    }

    /** A token of the seed's user 1 (林小岚) that the server knows. */
    public static void knowsToken(Store store) {
        knowsToken(store, "token-of-lan", "1");
    }

    /** A token of the user that the server knows, as a login leaves it there. */
    public static void knowsToken(Store store, String token, String userId) {
        store.put("tokens", "{\"token\":\"" + token + "\",\"user_id\":\"" + userId + "\",\"expires\":\"" + Long.MAX_VALUE + "\"}");
    }

    private static void signIn(String token) {
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "token", token);
    }

    /** With one of the seed's three notices read (as MyNoticeActivity records it) the badge shows 2 unread. */
    public static void assertTheBadgeShowsUnreadNotices(Class<? extends Activity> main) throws Exception {
        signIn("token-of-lan");
        PreferenceUtils.setBoolean(RuntimeEnvironment.getApplication(), "notice_boolean", true);
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "notice_one_number", "0");
        NoticeNumber read = new NoticeNumber();
        read.setPush_time("1493600000");
        DataSupport.saveAll(Collections.singletonList(read));

        Activity activity = Robolectric.buildActivity(main).setup().get();
        TestServer.idleUntil(() -> "2".equals(PreferenceUtils.getString(activity, "notice_number")));
        View badge = ((ViewGroup) activity.findViewById(R.id.bt3).getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    /** A known token is renewed and fills the user; an unknown one sends to LoginActivity. */
    public static void assertTheTokenIsRenewedOrSendsToLogin(Class<? extends Activity> main) throws Exception {
        signIn("token-of-lan");
        Activity activity = Robolectric.buildActivity(main).setup().get();
        TestServer.idleUntil(() -> "林小岚".equals(PreferenceUtils.getString(activity, "username"))
                && !"token-of-lan".equals(PreferenceUtils.getString(activity, "token")));
        assertEquals("1", PreferenceUtils.getString(activity, "UserId"));
        assertNotEquals("", PreferenceUtils.getString(activity, "token"));

        signIn("a-token-the-server-never-gave");
        Activity stale = Robolectric.buildActivity(main).setup().get();
        TestServer.idleUntil(() -> "登录时间过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        Screens.started(stale, LoginActivity.class);
    }
}
