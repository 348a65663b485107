/*
 * Walks the advertiser registration form through its validation order, one field at a time. Each
 * submit returns the newest toast, so every assertion names the first rule still failing. Filling
 * in the contact, phone, code, company details, industry type and direct business, in that order,
 * moves the error one step along. The agreement icon starts accepted: one click turns it off and
 * blocks submission, and a second click turns it back on so the form registers.
 */
package com.dorlenia.app.advertiser.activity;

import android.view.View;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class InfomationPostActivityTest {

    /**
     * Returns the latest toast text. If a click raised none, an earlier message would come back,
     * so each assert must expect a message different from the one before.
     */
    private static String submit(View root) {
        Screens.click(root, "提交");
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void eachEmptyFieldAndTheAgreementStopTheFormUntilAllAreGiven() {
        InfomationPostActivity form = Robolectric.setupActivity(InfomationPostActivity.class);
        View root = form.getWindow().getDecorView();

        Screens.click(root, "发送验证码");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("联系人不能为空", submit(root));
        Screens.type(form, R.id.et_contect, "陈雨桐");
        Screens.type(form, R.id.et_phone, "13700000025");
        Screens.click(root, "发送验证码");
        // Advancing the main looper by one second moves the code button's countdown one step, so
        // it reads 59 seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒重新发送", ((TextView) root.findViewById(R.id.code_button)).getText().toString());
        assertEquals("验证码不能为空", submit(root));
        Screens.type(form, R.id.et_code, "1234");
        Screens.type(form, R.id.et_weixin, "qinghe");
        Screens.type(form, R.id.et_company_name, "杭州青禾数码科技有限公司");
        assertEquals("行业类型不能为空", submit(root));
        Screens.type(form, R.id.et_major_type, "消费类电子");
        assertEquals("直营业务不能为空", submit(root));
        Screens.type(form, R.id.et_direct_business, "智能穿戴设备");
        root.findViewById(R.id.iv_agree).performClick();
        assertEquals("请同意广告主承诺", submit(root));
        root.findViewById(R.id.iv_agree).performClick();
        assertEquals("注册成功", submit(root));
    }
}
