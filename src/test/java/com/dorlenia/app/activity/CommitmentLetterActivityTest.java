/*
 * Checks that the letter screen shows its given title and the letter picked by its "type" extra:
 * "1" for the advertiser's, "2" for the flow owner's. Its back button finishes it.
 */
package com.dorlenia.app.activity;

import android.content.Intent;
import android.view.View;

import com.dorlenia.app.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommitmentLetterActivityTest {

    /**
     * Each call builds a new activity, so the two letters are checked on separate screens.
     */
    private CommitmentLetterActivity open(String title, String type) {
        Intent intent = new Intent().putExtra("title", title).putExtra("type", type);
        return Robolectric.buildActivity(CommitmentLetterActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheTitleAndTheLetterOfItsTypeAndBackCloses() {
        CommitmentLetterActivity advertiser = open("广告主承诺函", "1");
        View root = advertiser.getWindow().getDecorView();
        assertTrue(Screens.shows(root, "广告主承诺函"));
        assertTrue(Screens.shows(root, "我公司承诺严格遵守"));

        CommitmentLetterActivity flow = open("流量主承诺函", "2");
        assertTrue(Screens.shows(flow.getWindow().getDecorView(), "本人/我公司承诺严格遵守"));

        Screens.click(flow.getWindow().getDecorView(), "返回");
        assertTrue(flow.isFinishing());
    }
}
