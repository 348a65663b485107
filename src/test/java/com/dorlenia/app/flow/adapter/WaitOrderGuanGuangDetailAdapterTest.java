/*
 * Checks that one week row of the order-detail adapter shows its date range, unit price, count and
 * total once it is bound inside a laid-out RecyclerView; the week is parsed with Gson into the
 * bean list that setData takes.
 */
package com.dorlenia.app.flow.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.dorlenia.app.Screens;
import com.dorlenia.app.advertiser.bean.WeekStageListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** Nothing in the app lists a banner order's weeks with this adapter yet; its rows are bound here as a list would. */
@RunWith(RobolectricTestRunner.class)
public class WaitOrderGuanGuangDetailAdapterTest {

    @Test
    public void aWeekShowsItsDatesPriceCountAndTotal() {
        // By default Gson fills each bean field from the key of the same name, so the keys here,
        // starDate included, must match WeekStageListBean's fields; on screen 300 and 600 read as
        // 300.0 and 600.0, and the dates drop their year.
        List<WeekStageListBean> weeks = new Gson().fromJson("[{\"starDate\":\"2017-05-08\",\"endDate\":\"2017-05-14\",\"unitPrice\":300,\"num\":2,\"sumMoney\":600}]",
                new TypeToken<List<WeekStageListBean>>() {}.getType());
        WaitOrderGuanGuangDetailAdapter adapter = new WaitOrderGuanGuangDetailAdapter(RuntimeEnvironment.getApplication());
        adapter.setData(weeks);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        root.addView(list);
        // Measuring and laying out the root gives the RecyclerView a size; without one its layout
        // manager creates no row views, and no text would be found.
        root.measure(1000, 1000);
        root.layout(0, 0, 1000, 1000);
        // The rendered texts are the failure message, so a mismatch shows what the row actually
        // displayed.
        assertTrue(Screens.texts(root).toString(), Screens.texts(root).containsAll(List.of("05-08日~05-14日", "单价：300.0", "数量：2", "节目总价:600.0")));
    }
}
