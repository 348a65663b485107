/*
 * Checks the order-centre tab inside FlowMainActivity, which opens on it. Orders are listed newest
 * first with their type and schedule, and a tap opens the screen that matches the order's status.
 * A status tab narrows the list. The open helper clicks the list row that shows a title and
 * returns the next started intent, whose target class or extras each assertion then inspects.
 */
package com.dorlenia.app.flow.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.flow.activity.DeliveredActivity;
import com.dorlenia.app.flow.activity.FlowMainActivity;
import com.dorlenia.app.flow.activity.PutInOrderActivity;
import com.dorlenia.app.flow.activity.WaitAuditOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The orders tab in its host, FlowMainActivity, which opens on it; a tall screen, so that the whole list is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2600dp")
public class OrderCenterFragmentTest {

    private FragmentActivity host;
    private View root;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        host = Robolectric.buildActivity(FlowMainActivity.class).setup().get();
        root = host.getWindow().getDecorView();
        TestServer.idleUntil(() -> Screens.shows(root, "平板电脑深度测评"));
    }

    /**
     * Only rows laid out as children of the RecyclerView can be found, which is why the class asks
     * for a tall screen; if no row shows the name, the result is whatever started intent is still
     * queued, or null when none is.
     */
    private Intent open(String name) {
        RecyclerView list = host.findViewById(R.id.ll_my_order_center);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.shows(list.getChildAt(i), name)) {
                list.getChildAt(i).performClick();
            }
        }
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void listsTheOwnersOrdersNewestFirstAndOpensEachByItsStatus() {
        String texts = Screens.texts(root).toString();
        // Comparing positions in the joined text checks row order: the newer order's title must
        // come before the older one's.
        assertTrue(texts, texts.indexOf("数码新品速递") < texts.indexOf("晓说数码公众号"));
        assertTrue(texts.contains("微博图文"));
        assertTrue(texts.contains("03-06~03-12；视频一"));
        assertEquals(WaitAuditOrderActivity.class.getName(), open("数码新品速递").getComponent().getClassName());
        Intent putIn = open("晓说数码公众号");
        assertEquals(PutInOrderActivity.class.getName(), putIn.getComponent().getClassName());
        // The put-in screen receives the order id, 6502, as an int extra named id; a missing extra
        // would read as the default 0.
        assertEquals(6502, putIn.getIntExtra("id", 0));
        assertEquals(DeliveredActivity.class.getName(), open("平板电脑深度测评").getComponent().getClassName());
    }

    @Test
    public void aStatusTabShowsOnlyItsOrders() throws Exception {
        Screens.click(root, "已投放");
        // The condition needs a delivered order to appear and a pending one to disappear, so the
        // list is known to be reloaded before the checks that follow.
        TestServer.idleUntil(() -> Screens.shows(root, "晓说数码微博") && !Screens.shows(root, "数码新品速递"));
        assertTrue(Screens.shows(root, "平板电脑深度测评"));
        // The banner order has another status, so the delivered tab must leave it out.
        assertFalse(Screens.shows(root, "官网首页横幅"));
    }
}
