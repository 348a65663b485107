/*
 * Tests the short introduction editor. setUp stores "ShortIntroduce" in preferences before it
 * builds the activity, so the field starts with that text. Saving finishes the activity at once
 * while the server update lands later, so the store is polled. A blank text shows a dialog and
 * keeps the screen open.
 */
package com.dorlenia.app.activity;

import android.app.Dialog;
import android.widget.EditText;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyShortIntroduceActivityTest {

    private Store store;
    private MyShortIntroduceActivity activity;

    @Before
    public void setUp() {
        store = Account.signedIn();
        // Must be written before setup(), since the first assertion expects the field to show this
        // value when the screen opens.
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "ShortIntroduce", "喜欢看测评视频");
        activity = Robolectric.buildActivity(MyShortIntroduceActivity.class).setup().get();
    }

    private void save(String text) {
        ((EditText) activity.findViewById(R.id.my_et_shortintroduce)).setText(text);
        Screens.click(activity.getWindow().getDecorView(), "保存");
    }

    @Test
    public void theIntroductionIsSentAndKept() throws Exception {
        assertEquals("喜欢看测评视频", ((EditText) activity.findViewById(R.id.my_et_shortintroduce)).getText().toString());
        save("周末爱骑行");
        // Finishing is immediate, unlike the nickname editor; the description reaches user "1" in
        // the store only afterwards.
        assertTrue(activity.isFinishing());
        TestServer.idleUntil(() -> "周末爱骑行".equals(Store.text(store.find("users", "id", "1"), "description")));
        assertEquals("周末爱骑行", PreferenceUtils.getString(activity, "ShortIntroduce"));
    }

    @Test
    public void anEmptyIntroductionIsRefused() {
        // A single space counts as empty, and the refusal dialog appears at once.
        save(" ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screens.shows(dialog.getWindow().getDecorView(), "内容不能为空"));
        assertFalse(activity.isFinishing());
    }
}
