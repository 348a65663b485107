package com.dorlenia.app.flow.activity;

import android.view.View;

import com.dorlenia.app.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Nothing starts it: opened by an explicit Intent, it lists the amounts its code holds. */
@RunWith(RobolectricTestRunner.class)
public class TransactionRecordActivityTest {

    @Test
    public void listsTheAmounts() {
        View root = Robolectric.buildActivity(TransactionRecordActivity.class).setup().get().getWindow().getDecorView();
        assertEquals("[返回, 交易记录, 800, 1000, 500, 600, 1000, 300, 200, 100]", Screens.texts(root).toString());
    }
}
