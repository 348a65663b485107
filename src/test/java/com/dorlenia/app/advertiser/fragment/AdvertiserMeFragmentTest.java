/*
 * Tests the "me" tab hosted alone. It shows the advertiser stored for id 28 and launches each of
 * its screens. The head image is refused without the camera permission. After a gallery pick and a
 * crop, the uploaded logo lands in the server row and in the cached advertiser info. setUp seeds
 * salecps row 28 and calls Market.advertiserCached(28) before any fragment is built.
 */
package com.dorlenia.app.advertiser.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.PopupWindow;

import com.dorlenia.app.BaseAnalysis;
import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;
import com.dorlenia.app.advertiser.activity.AdvertiserInfoActivity;
import com.dorlenia.app.advertiser.activity.ContractManagementActivity;
import com.dorlenia.app.advertiser.activity.DataCenterActivity;
import com.dorlenia.app.advertiser.activity.FinanceManagementActivity;
import com.dorlenia.app.advertiser.activity.InvoiceManagementActivity;
import com.dorlenia.app.advertiser.activity.MyOrderActivity;
import com.dorlenia.app.advertiser.activity.NoticeSettingActivity;
import com.dorlenia.app.bean.AdvertiserInfo;
import com.dorlenia.app.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AdvertiserMeFragment, a tab of AdvertiserMainActivity, hosted alone in a plain activity (Market.host). */
@RunWith(RobolectricTestRunner.class)
public class AdvertiserMeFragmentTest {

    private Store store;

    @Before
    public void setUp() throws Exception {
        store = TestServer.start();
        // logourl starts empty, so a logo seen later must come from the upload.
        store.put("salecps", "{\"salecpid\":28,\"contact\":\"测试广告主\",\"mp\":\"13600000028\",\"profession\":\"10\",\"logourl\":\"\"}");
        Market.advertiserCached(28);
    }

    private static String advertiserInfo() {
        // Reads the advertiser JSON cached in preferences under "advertiser_info"; the upload test
        // polls it for the new logo path.
        return PreferenceUtils.getString(RuntimeEnvironment.getApplication(), "advertiser_info");
    }

    @Test
    public void showsTheAdvertiserAndOpensEachOfItsScreens() {
        FragmentActivity activity = Market.host(new AdvertiserMeFragment());
        View root = Market.root(activity);
        assertTrue(Screens.shows(root, "测试广告主"));
        // Each row pairs a clickable view id with the activity it is expected to start; the loop
        // clicks them in order and checks each launch.
        Object[][] rows = {{R.id.ll_advertiser_info, AdvertiserInfoActivity.class}, {R.id.ll_finance_management, FinanceManagementActivity.class},
                {R.id.ll_notice_management, NoticeSettingActivity.class}, {R.id.ll_data_center, DataCenterActivity.class},
                {R.id.ll_invoice_management, InvoiceManagementActivity.class}, {R.id.ll_contract_management, ContractManagementActivity.class},
                {R.id.ll_my_order, MyOrderActivity.class}};
        for (Object[] row : rows) {
            root.findViewById((Integer) row[0]).performClick();
            Screens.started(activity, (Class<?>) row[1]);
        }
    }

    @Test
    public void withoutTheCameraPermissionTheHeadImageTellsWhereToGrantIt() {
        View root = Market.root(Market.host(new AdvertiserMeFragment()));
        root.findViewById(R.id.civ_head_img).performClick();
        // No permission is granted in this test, so tapping the head image only shows a toast that
        // begins with 相机权限被禁止.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("相机权限被禁止"));
        // The dim mask stays hidden because no popup opened.
        assertEquals(View.GONE, root.findViewById(R.id.viewMask).getVisibility());
    }

    @Test
    public void aPictureFromTheGalleryCroppedBecomesTheServersLogo() throws Exception {
        // Grants camera and both storage permissions, so the tap opens the photo popup instead of
        // the toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AdvertiserMeFragment fragment = new AdvertiserMeFragment();
        FragmentActivity activity = Market.host(fragment);
        View root = Market.root(activity);
        root.findViewById(R.id.civ_head_img).performClick();
        // The mask shows while the popup is open.
        assertEquals(View.VISIBLE, root.findViewById(R.id.viewMask).getVisibility());
        // The popup is read by reflection through the private field name, so renaming that field
        // breaks this test.
        PopupWindow popup = ReflectionHelpers.getField(fragment, "selectPhotoPopupWindow");
        Screens.click(popup.getContentView(), "从相册选择");

        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returns a gallery image URI, which should make the fragment ask for a crop next.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result carries a 30×30 bitmap under "data", the bitmap that gets uploaded.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));

        // The upload finishes asynchronously; the test waits until the cached info holds a logo
        // path under /upload/logo/ for advertiser 28.
        TestServer.idleUntil(() -> advertiserInfo().contains("/upload/logo/28-"));
        // read back as the centre's screens read it
        String logo = new BaseAnalysis().<AdvertiserInfo>getBean(advertiserInfo(), AdvertiserInfo.class).getLogourl();
        // The cached logo URL must equal the one stored in the server row.
        assertEquals(logo, Store.text(store.find("salecps", "salecpid", "28"), "logourl"));
        assertEquals(View.GONE, root.findViewById(R.id.viewMask).getVisibility());
        // The stored URL must actually be served, with HTTP 200.
        HttpURLConnection served = (HttpURLConnection) new URL(logo).openConnection();
        assertEquals(200, served.getResponseCode());
    }
}
