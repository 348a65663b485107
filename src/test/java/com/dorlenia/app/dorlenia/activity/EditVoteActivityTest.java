/*
 * Checks the vote editor's validation order on the done button. A missing title is refused first,
 * then fewer than two options, then no deadline, then a deadline not later than now, each with its
 * own toast. The screen stays open throughout.
 */
package com.dorlenia.app.dorlenia.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class EditVoteActivityTest {

    @Test
    public void refusesAVoteWithoutTitleTwoOptionsOrAFutureDeadline() {
        EditVoteActivity vote = Robolectric.buildActivity(EditVoteActivity.class).setup().get();
        View root = vote.getWindow().getDecorView();
        Screens.click(root, "完成");
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        ((EditText) vote.findViewById(R.id.et_vote_title)).setText("选哪个颜色");
        // The option list starts with at least two input rows, so its first and second children
        // can be typed into directly.
        ListView options = (ListView) vote.findViewById(R.id.clv_edit_vote);
        ((EditText) options.getChildAt(0).findViewById(R.id.et_content)).setText("黑色");
        Screens.click(root, "完成");
        assertEquals("至少两个选项", ShadowToast.getTextOfLatestToast());

        ((EditText) options.getChildAt(1).findViewById(R.id.et_content)).setText("白色");
        Screens.click(root, "完成");
        assertEquals("请选择投票截止日期", ShadowToast.getTextOfLatestToast());

        // 选择器从现在开始，不往后拨就不晚于现在
        Screens.click(root, "请选择");
        // Confirming the picker's starting value sets a deadline no later than now.
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("截止时间不能少于当前时间", ShadowToast.getTextOfLatestToast());
        // A rejected deadline leaves the editor open.
        assertFalse(vote.isFinishing());
    }
}
