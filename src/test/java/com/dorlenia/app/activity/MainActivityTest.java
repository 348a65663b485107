package com.dorlenia.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.bean.NoticeNumber;
import com.dorlenia.app.dorlenia.fragment.ClientVoicesFragment;
import com.dorlenia.app.dorlenia.fragment.DorleniaOfficialFragment;
import com.dorlenia.app.dorlenia.fragment.DorleniaXFragment;
import com.dorlenia.app.fragment.MeFragment;
import com.dorlenia.app.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import backend.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start();
        store.put("tokens", "{\"token\":\"token-of-lan\",\"user_id\":\"1\",\"expires\":\"" + Long.MAX_VALUE + "\"}");
    }

    private static MainActivity open(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static void signIn(String token) {
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "token", token);
    }

    /** The tab fragment that shows in the container (the others are hidden). */
    public static Fragment shownTab(FragmentActivity activity) {
        shadowOf(getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getId() == R.id.fl_lists) {
                assertEquals("one tab shows", null, shown);
                shown = f;
            }
        }
        return shown;
    }

    /** Taps each tab of rg_fragment in turn and gives the class of the fragment each one shows. */
    public static Class<?>[] tabs(FragmentActivity activity) {
        RadioGroup tabs = activity.findViewById(R.id.rg_fragment);
        Class<?>[] shown = new Class<?>[tabs.getChildCount()];
        for (int i = tabs.getChildCount() - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            shown[i] = shownTab(activity).getClass();
        }
        return shown;
    }

    @Test
    public void eachTabOpensItsFragmentAndThePageExtraChoosesTheFirst() {
        MainActivity main = open(new Intent());
        assertEquals(DorleniaOfficialFragment.class, shownTab(main).getClass());
        assertEquals(java.util.Arrays.asList(DorleniaOfficialFragment.class, DorleniaXFragment.class,
                ClientVoicesFragment.class, MeFragment.class), java.util.Arrays.asList(tabs(main)));

        // LoginActivity opens it on the second tab
        assertEquals(DorleniaXFragment.class, shownTab(open(new Intent().putExtra("page", 1))).getClass());
    }

    @Test
    public void theOpenBannerShowsOnceACycleAndItsImageOpensTheVideo() throws Exception {
        MainActivity main = open(new Intent());
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog banner = ShadowDialog.getLatestDialog();
        banner.findViewById(R.id.iv_banner_home).performClick();
        assertFalse(banner.isShowing());
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoLeShiActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("3", video.getStringExtra("VIDEODETAIL_ID"));

        // a day later (the seed's cycle is 24 hours) it shows again, and 关闭 closes it
        long shown = Long.parseLong(PreferenceUtils.getString(main, "systemTime"));
        PreferenceUtils.setString(main, "systemTime", String.valueOf(shown - 25L * 60 * 60 * 1000));
        open(new Intent());
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != banner && ShadowDialog.getLatestDialog().isShowing());
        Dialog again = ShadowDialog.getLatestDialog();
        Screens.click(again.getWindow().getDecorView(), "关闭");
        assertFalse(again.isShowing());
    }

    @Test
    public void theNoticeBadgeShowsWhenTheServerHasUnreadNotices() throws Exception {
        signIn("token-of-lan");
        // one of the seed's three notices read, as MyNoticeActivity records it
        PreferenceUtils.setBoolean(RuntimeEnvironment.getApplication(), "notice_boolean", true);
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "notice_one_number", "0");
        NoticeNumber read = new NoticeNumber();
        read.setPush_time("1493600000");
        DataSupport.saveAll(Collections.singletonList(read));

        MainActivity main = open(new Intent());
        ViewGroup anchor = (ViewGroup) main.findViewById(R.id.bt3).getParent();
        TestServer.idleUntil(() -> "2".equals(PreferenceUtils.getString(main, "notice_number")));
        View badge = anchor.getChildAt(1);
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    @Test
    public void aKnownTokenIsRenewedAndFillsTheUserAndAnUnknownOneSendsToLogin() throws Exception {
        signIn("token-of-lan");
        MainActivity main = open(new Intent());
        TestServer.idleUntil(() -> "林小岚".equals(PreferenceUtils.getString(main, "username"))
                && !"token-of-lan".equals(PreferenceUtils.getString(main, "token")));
        assertEquals("1", PreferenceUtils.getString(main, "UserId"));
        assertNotEquals("", PreferenceUtils.getString(main, "token"));

        signIn("a-token-the-server-never-gave");
        MainActivity stale = open(new Intent());
        // the latest start, once the answer is in (before it, the permission request, of no component)
        TestServer.idleUntil(() -> shadowOf(stale).peekNextStartedActivity() != null
                && shadowOf(stale).peekNextStartedActivity().getComponent() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(stale).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录时间过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
