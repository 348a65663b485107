/*
 * Checks the financial-centre fragment on a tall screen, so that every row lays out. Each
 * delivered order shows its actual income, and a settled order opens a dialog with its trade
 * number. The fragment also opens the income profile screen, and its settled and unsettled tabs
 * filter the list. setUp hosts the fragment and waits for a known order title, so each test starts
 * from a loaded list.
 */
package com.dorlenia.app.flow.fragment;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;
import com.dorlenia.app.flow.activity.IncomeProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FinancialCenterFragmentTest {

    private FragmentActivity host;
    private View root;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        host = Market.host(new FinancialCenterFragment());
        root = host.getWindow().getDecorView();
        TestServer.idleUntil(() -> Screens.shows(root, "平板电脑深度测评"));
    }

    @Test
    public void listsTheDeliveredOrdersAndTheTradeNumberOfASettledOne() throws Exception {
        assertTrue(Screens.shows(root, "实际获得收益：1600.0 元"));
        assertTrue(Screens.shows(root, "实际获得收益：2000.0 元"));
        Screens.click(root, "查看流水号");
        // The dialog exists only after the trade-number answer arrives, so the condition checks
        // for null before it reads that dialog's window.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && Screens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "流水号：TN2017042000018"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.click(dialog.getWindow().getDecorView(), "确定");
        // Tapping the confirm button must dismiss the dialog, not leave it open behind the screen.
        assertFalse(dialog.isShowing());

        Screens.click(root, "收入概况");
        Screens.started(host, IncomeProfileActivity.class);
    }

    @Test
    public void theSettlementTabsFilterTheList() throws Exception {
        Screens.click(root, "已结算");
        // Both halves are needed: the settled order alone could be present in a list not yet
        // replaced, while the unsettled title vanishing proves the list was reloaded.
        TestServer.idleUntil(() -> Screens.shows(root, "晓说数码微博") && !Screens.shows(root, "平板电脑深度测评"));
        Screens.click(root, "未结算");
        // Switching back must restore the unsettled order and drop the settled one, so the filter
        // works both ways rather than only appending.
        TestServer.idleUntil(() -> Screens.shows(root, "平板电脑深度测评") && !Screens.shows(root, "晓说数码微博"));
    }
}
