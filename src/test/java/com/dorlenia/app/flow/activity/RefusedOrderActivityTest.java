/*
 * Checks RefusedOrderActivity for book 6501 when no reason has been given. Pressing "确认拒绝" gives a
 * toast and keeps the screen open, typing updates the character counter, and the order's status in
 * the store stays 2.
 */
package com.dorlenia.app.flow.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RefusedOrderActivityTest {

    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start();
    }

    @Test
    public void aReasonIsRequired() {
        // The id is passed as the string extra "bookId", unlike the screens in the other tests,
        // which take an int "id".
        Activity refused = Robolectric.buildActivity(RefusedOrderActivity.class, new Intent().putExtra("bookId", "6501")).setup().get();
        View root = refused.getWindow().getDecorView();
        Screens.click(root, "确认拒绝");
        assertEquals("请填写拒绝理由", ShadowToast.getTextOfLatestToast());
        assertFalse(refused.isFinishing());
        ((EditText) refused.findViewById(R.id.editText)).setText("档期冲突");
        // "档期冲突" is 4 characters long, so the counter reads 4 out of 200.
        assertTrue(Screens.shows(root, "4/200"));
        // Typing alone sends nothing, so the stored status is still 2.
        assertEquals("2", Store.text(store.find("books", "bookId", "6501"), "bookStatus"));
    }
}
