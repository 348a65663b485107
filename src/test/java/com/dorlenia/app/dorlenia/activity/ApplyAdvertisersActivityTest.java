/*
 * Tests the advertiser application form. setUp clears every const and stores one profession
 * option, sets UserId "2" and waits for the form's loading dialog to close. fillIn types each
 * field and requests a code. It then enters the code the server stored, unless a wrong one is
 * given, and picks the industry. One test needs a licence before the form is sent. The other
 * checks the field order, the phone check and a rejected code.
 */
package com.dorlenia.app.dorlenia.activity;

import android.view.View;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.utils.PreferenceUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplyAdvertisersActivityTest {

    private Store store;
    private ApplyAdvertisersActivity form;
    private View root;

    @Before
    public void setUp() throws Exception {
        store = TestServer.start();
        // the form offers only the options the test gives
        store.all("consts").forEach(option -> store.remove("consts", option));
        store.put("consts", "{\"constid\":2,\"constcode\":2,\"constvalue\":\"数码配件\",\"consttype\":\"profession\"}");
        // The form reads the user id from preferences; the server row later stores it as
        // dorleniaAccount.
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "UserId", "2");
        form = Robolectric.buildActivity(ApplyAdvertisersActivity.class).setup().get();
        root = form.getWindow().getDecorView();
        // Typing begins only after the loading dialog started by the form has closed.
        TestServer.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private void fillIn(String code) throws Exception {
        Screens.type(form, R.id.et_contect_ad, "孙经理");
        Screens.type(form, R.id.et_phone_ad, "13812345678");
        Screens.click(root, "获取验证码");
        // The server records the requested code, and the test waits for that record before reading
        // it.
        TestServer.idleUntil(() -> store.find("codes", "mobile", "13812345678") != null);
        // With null the real code is read from the server row; any other value is typed as given.
        Screens.type(form, R.id.et_code_ad, code != null ? code : Store.text(store.find("codes", "mobile", "13812345678"), "code"));
        Screens.type(form, R.id.et_weixin_ad, "sun_wx");
        Screens.type(form, R.id.et_company_name_ad, "北岸科技");
        form.findViewById(R.id.apply_industry_type).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The picker's options load asynchronously, so the test waits for the option before
        // clicking it.
        TestServer.idleUntil(() -> Screens.shows(picker, "数码配件"));
        Screens.click(picker, "数码配件");
        Screens.type(form, R.id.et_direct_business_ad, "笔记本电脑");
    }

    @Test
    public void sendsTheApplicationOnceTheCodeIsRightAndOpensTheSuccessPage() throws Exception {
        fillIn(null);
        Screens.click(root, "提交");
        // Every field is filled, but without a licence the form is not sent.
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
        Licence.pick(form);

        Screens.click(root, "提交");
        TestServer.idleUntil(form::isFinishing);
        Screens.started(form, InfoPostSuccessActivity.class);
        JsonObject application = store.find("salecps", "compname", "北岸科技");
        // profession is saved as the chosen option's constcode, "2".
        assertEquals("2", Store.text(application, "profession"));
        assertEquals("2", Store.text(application, "dorleniaAccount"));
        // The licence URL must point under the test host's /upload/ path.
        assertTrue(Store.text(application, "licenceUrl").startsWith("http://mcn.host.example/upload/"));
    }

    @Test
    public void checksTheFieldsThePhoneAndTheCode() throws Exception {
        Screens.click(root, "提交");
        // With every field empty, the contact is the first field checked.
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        Screens.type(form, R.id.et_phone_ad, "12345");
        Screens.click(root, "获取验证码");
        // A five-digit phone number is rejected before any code is requested.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        // A fixed code that the test expects the server to reject.
        fillIn("000000");
        Licence.pick(form);
        Screens.click(root, "提交");
        TestServer.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code stores no application and starts no screen.
        assertNull(store.find("salecps", "compname", "北岸科技"));
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
