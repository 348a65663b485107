package com.dorlenia.app.thirdshare;

import android.app.Activity;
import android.widget.GridView;

import com.dorlenia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SharePopupWindowTest {

    @Test
    public void aShareReachesTheCallersListenerAndWeiboIsSentAsATopic() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final StringBuilder failed = new StringBuilder();
        SharePopupWindow share = new SharePopupWindow(host);
        share.setPlatformActionListener(new PlatformActionListener() {
            public void onError(Platform platform, int action, Throwable t) {
                failed.append("error");
            }

            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            }

            public void onCancel(Platform platform, int action) {
            }
        });
        ShareModel model = new ShareModel();
        model.setTitle("帖子");
        share.initShareParams(model);
        share.showShareWindow();
        GridView grid = (GridView) share.getContentView().findViewById(R.id.share_gridview);

        grid.performItemClick(null, 3, 3);
        shadowOf(host.getMainLooper()).idle();
        assertEquals("error", failed.toString());

        grid.performItemClick(null, 4, 4);
        ShareModel sent = (ShareModel) shadowOf(host).getNextStartedActivity().getSerializableExtra("shareModels");
        assertEquals("topic", sent.getDifference());
    }
}
