/*
 * Presses "保存" on a freshly built UpdateBankCardActivity with every field empty. It waits for the
 * server's failure toast, then checks that the form stayed open.
 */
package com.dorlenia.app.flow.activity;

import android.app.Activity;

import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;

/** Saving (ChangeBankInfoActivityTest) and its refusal: the server takes no empty bank details. */
@RunWith(RobolectricTestRunner.class)
public class UpdateBankCardActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void emptyDetailsAreNotSaved() throws Exception {
        Activity bank = Robolectric.buildActivity(UpdateBankCardActivity.class).setup().get();
        Screens.click(bank.getWindow().getDecorView(), "保存");
        // The toast appears only after the server answers, so the test waits for it rather than
        // checking at once.
        TestServer.idleUntil(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bank.isFinishing());
    }
}
