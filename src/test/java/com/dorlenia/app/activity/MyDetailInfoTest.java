/*
 * Runs Robolectric tests on the profile detail screen against the signed-in test store. setUp
 * fills the shared PersonInfo singleton before it builds the activity, so the screen's first
 * render shows those values. One test checks the shown texts and that two rows open the nickname
 * and introduction editors. The other drives the head-image path: a popup choice, an album result,
 * then a crop result. It polls until the uploaded image id reaches the user's store row, the
 * singleton and the saved preferences, in that order.
 */
package com.dorlenia.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.bean.PersonInfo;
import com.dorlenia.app.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyDetailInfoTest {

    /**
     * The store returned by sign-in; the upload test reads user row "1" from it to learn the new
     * image id.
     */
    private Store store;
    private MyDetailInfo activity;

    @Before
    public void setUp() {
        store = Account.signedIn();
        // PersonInfo.getInstance() is shared across the process, so these values must be set
        // before buildActivity(...).setup() for the activity to read them while it is created.
        PersonInfo person = PersonInfo.getInstance();
        person.setNickName("林小岚");
        person.setShortIntroduce("喜欢看测评视频");
        person.setPhoneNumber("13800000001");
        person.setEmail("xiaolan@mail.example");
        activity = Robolectric.buildActivity(MyDetailInfo.class).setup().get();
    }

    @Test
    public void showsTheProfileAndItsRowsOpenTheEditors() {
        View root = activity.getWindow().getDecorView();
        // Holds the screen title plus the four profile values set in setUp; each text is also the
        // assertion message, so a failure names the missing text.
        for (String shown : new String[]{"个人资料", "林小岚", "喜欢看测评视频", "13800000001", "xiaolan@mail.example"}) {
            assertTrue(shown, Screens.shows(root, shown));
        }
        activity.findViewById(R.id.my_info_layout2).performClick();
        Screens.started(activity, MyNickNameActivity.class);
        activity.findViewById(R.id.my_info_layout3).performClick();
        Screens.started(activity, MyShortIntroduceActivity.class);
    }

    @Test
    public void aHeadImageChosenFromTheAlbumIsCroppedAndUploaded() throws Exception {
        // Camera and storage permissions are granted before the head-image row is clicked, so the
        // popup and the album pick run with them already in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.my_info_layout1).performClick();
        Screens.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从相册选择");

        ShadowActivity shadow = shadowOf(activity);
        // The album choice starts an activity for result; answering it with a content Uri makes
        // the activity start a second request, which is popped next and must carry the crop
        // action.
        Intent album = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result hands back a 45x45 bitmap under the "data" extra, which is what the
        // activity uploads.
        shadow.receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(45, 45, Bitmap.Config.ARGB_8888)));

        // Three steps in order, because the upload is asynchronous: wait for a non-empty
        // profile_image_url on user "1", read that id, then wait for the singleton to hold it. The
        // preference is checked last, once the singleton has it.
        TestServer.idleUntil(() -> !Store.text(store.find("users", "id", "1"), "profile_image_url").isEmpty());
        String imageId = Store.text(store.find("users", "id", "1"), "profile_image_url");
        TestServer.idleUntil(() -> imageId.equals(PersonInfo.getInstance().getProfile_image_url()));
        assertEquals(imageId, PreferenceUtils.getString(activity, "profile_image_url"));
    }
}
