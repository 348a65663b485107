/*
 * Checks the owner's centre fragment. It must show the owner's name, and its rows must start the
 * info, account-binding and clearing screens. A picked and cropped picture must become the owner's
 * logo both in the preferences and in the server's record. setUp keeps the Store that
 * TestServer.start returns, to read the backend record later, and calls Owner.profileCached before
 * the fragment is hosted.
 */
package com.dorlenia.app.flow.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;
import com.dorlenia.app.flow.activity.BindAccountActivity;
import com.dorlenia.app.flow.activity.ClearingInfoActivity;
import com.dorlenia.app.flow.activity.MeInfoCenterActivity;
import com.dorlenia.app.flow.Owner;
import com.dorlenia.app.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeCenterFragmentTest {

    private Store store;
    private FragmentActivity host;
    private MeCenterFragment me;
    private View root;

    @Before
    public void setUp() throws Exception {
        store = TestServer.start();
        Owner.profileCached();
        me = new MeCenterFragment();
        host = Market.host(me);
        root = host.getWindow().getDecorView();
    }


    @Test
    public void showsTheOwnerAndOpensItsScreens() {
        assertTrue(Screens.shows(root, "晓说数码"));
        // Each click is checked at once against the screen it should start, which ties each row to
        // its own activity.
        host.findViewById(R.id.layout_me_info).performClick();
        Screens.started(host, MeInfoCenterActivity.class);
        host.findViewById(R.id.lv_me_message).performClick();
        Screens.started(host, BindAccountActivity.class);
        host.findViewById(R.id.layout_me_date).performClick();
        Screens.started(host, ClearingInfoActivity.class);
    }

    @Test
    public void aPickedAndCroppedPictureBecomesTheOwnersLogo() throws Exception {
        // The camera and storage permissions are granted before the avatar tap opens the popup
        // menu of picture sources.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host.findViewById(R.id.me_img_avatar).performClick();
        Screens.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从相册选择");
        // Choosing from the album must start a pick activity for a result; the test then skips the
        // gallery and crop screens and feeds the crop result in directly.
        assertEquals(Intent.ACTION_PICK, shadowOf(host).getNextStartedActivityForResult().intent.getAction());

        // what the system's crop screen hands back
        Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        // Calling onActivityResult with CUT_OK and RESULT_OK drives the fragment as if the crop
        // screen had returned a 300 by 300 bitmap under the data extra.
        me.onActivityResult(MeCenterFragment.CUT_OK, Activity.RESULT_OK, cropped);
        // A non-empty profile_image_url is taken as the sign that the upload's answer has been
        // handled.
        TestServer.idleUntil(() -> !PreferenceUtils.getString(host, "profile_image_url").isEmpty());
        String logo = PreferenceUtils.getString(host, "profile_image_url");
        // The logo kept locally must equal the logourl field of the owner's record, cpId 65, in
        // the server's store.
        assertEquals(logo, Store.text(store.find("cps", "cpId", "65"), "logourl"));
        // The mask view over the avatar must be hidden once the upload has finished.
        assertEquals(View.GONE, host.findViewById(R.id.viewMask).getVisibility());
    }
}
