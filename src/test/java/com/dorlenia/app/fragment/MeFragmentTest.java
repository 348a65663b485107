/*
 * Checks the me tab of the main screen signed in and signed out, and its two centre rows. me()
 * clears the PersonInfo singleton's nick name and picture before opening tab 3, so nothing left
 * there from another test can show. open clicks a view by id and checks which activity it started.
 */
package com.dorlenia.app.fragment;

import android.app.Activity;
import android.view.View;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.activity.Account;
import com.dorlenia.app.activity.IndexCorousel;
import com.dorlenia.app.activity.LoginActivity;
import com.dorlenia.app.activity.MyCollectActivity;
import com.dorlenia.app.activity.MyDetailInfo;
import com.dorlenia.app.activity.MyGroupActivity;
import com.dorlenia.app.activity.MyMessageActivity;
import com.dorlenia.app.activity.MyNoticeActivity;
import com.dorlenia.app.activity.SetActivity;
import com.dorlenia.app.advertiser.activity.AdvertiserMainActivity;
import com.dorlenia.app.bean.PersonInfo;
import com.dorlenia.app.dorlenia.fragment.Tabs;
import com.dorlenia.app.flow.activity.FlowMainActivity;
import com.dorlenia.app.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    /** The "me" tab, as the main screen opens on it (page 3). */
    static Activity me() {
        PersonInfo.getInstance().setNickName(null);
        PersonInfo.getInstance().setProfile_image_url("");
        return Tabs.open(3);
    }

    private static void open(Activity me, int row, Class<?> screen) {
        me.findViewById(row).performClick();
        Screens.started(me, screen);
    }

    @Test
    public void signedInItShowsTheNameAndItsRowsOpenTheUsersScreens() throws Exception {
        // The account is signed in before me() builds the tab.
        Account.signedIn();
        Activity me = me();
        View root = me.getWindow().getDecorView();
        assertTrue(Screens.shows(root, "林小岚"));
        open(me, R.id.iv_nick_user_image, MyDetailInfo.class);
        open(me, R.id.rl_user_message, MyMessageActivity.class);
        open(me, R.id.rl_user_notice, MyNoticeActivity.class);
        open(me, R.id.rl_user_collect, MyCollectActivity.class);
        open(me, R.id.rl_user_group, MyGroupActivity.class);
        open(me, R.id.iv_set_click, SetActivity.class);
        // the centre banner (a post) opens when its answer is in
        TestServer.idleUntil(() -> me.findViewById(R.id.iv_banner_me).hasOnClickListeners());
        open(me, R.id.iv_banner_me, IndexCorousel.class);
    }

    @Test
    public void signedOutItAsksToLogIn() {
        TestServer.start();
        // An empty token gives the signed-out state, in which the rows that need an account open
        // the login screen.
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "token", "");
        Activity me = me();
        assertTrue(Screens.shows(me.getWindow().getDecorView(), "未登录"));
        // The picture, collection and group rows each lead to login when no one is signed in.
        open(me, R.id.iv_nick_user_image, LoginActivity.class);
        open(me, R.id.rl_user_collect, LoginActivity.class);
        open(me, R.id.rl_user_group, LoginActivity.class);
    }

    @Test
    public void theCentresOpenWithTheOwnersAndTheAdvertisersProfile() throws Exception {
        Account.signedIn();
        Activity me = me();
        // After the flow centre has started, the flow_info preference must hold the owner's
        // profile, which contains the owner's name.
        me.findViewById(R.id.rl_user_flow).performClick();
        // Account.waitForStart is used here rather than an immediate check of the started screen.
        Account.waitForStart(me, FlowMainActivity.class);
        assertTrue(PreferenceUtils.getString(me, "flow_info").contains("晓说数码"));
        // The advertiser row is checked the same way: the advertiser_info preference must hold the
        // company's name.
        me.findViewById(R.id.rl_user_advertiser).performClick();
        Account.waitForStart(me, AdvertiserMainActivity.class);
        assertTrue(PreferenceUtils.getString(me, "advertiser_info").contains("杭州青禾数码科技有限公司"));
    }
}
