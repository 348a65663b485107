/*
 * Tests user 2's two identity applications, one as a factory and one as a notary. Each form is
 * first submitted with something missing and must show the matching toast. It is then completed
 * and submitted until it finishes. The level helper sends ClientVoiceLevelParams for the same user
 * straight to the test server and returns the reply's data object. The tests read the stored
 * identity type, status and application details from it.
 */
package com.dorlenia.app.dorlenia.activity;

import android.view.View;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.dorlenia.dorleniaParams.ClientVoiceLevelParams;
import com.dorlenia.app.utils.PreferenceUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A user asks to be a factory or a notary; the next read of his level shows the waiting application. */
@RunWith(RobolectricTestRunner.class)
public class IdentityApplyTest {

    @Before
    public void setUp() {
        TestServer.start();
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "UserId", "2");
    }

    /**
     * Builds the request as the app would and returns only the data member of the JSON reply;
     * user_id must match the one set in setup.
     */
    private static JsonObject level() throws Exception {
        ClientVoiceLevelParams params = new ClientVoiceLevelParams();
        params.user_id = "2";
        return JsonParser.parseString(TestServer.send(params)).getAsJsonObject().getAsJsonObject("data");
    }

    @Test
    public void factoryRegistrationNeedsItsFieldsAndLicence() throws Exception {
        FactoryLoginActivity form = Robolectric.buildActivity(FactoryLoginActivity.class).setup().get();
        View root = form.getWindow().getDecorView();
        Screens.click(root, "提交申请");
        assertEquals("公司名称不能为空", ShadowToast.getTextOfLatestToast());
        Screens.type(form, R.id.et_contect_ad, "周记五金");
        Screens.type(form, R.id.et_code_ad, "周明");
        Screens.type(form, R.id.et_weixin_ad, "13900000002");
        Screens.click(root, "提交申请");
        // With the three text fields filled, the missing licence picture is the next check.
        assertEquals("请先上传营业执照", ShadowToast.getTextOfLatestToast());

        // Returns only once the upload has answered, so the submit below carries the uploaded
        // picture's address.
        Licence.pick(form);
        Screens.click(root, "提交申请");
        TestServer.idleUntil(form::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        JsonObject level = level();
        // Identity type 1 goes with the factory form and 2 with the notary form below; status 0 is
        // what a fresh application reads back.
        assertEquals(1, level.get("user_identity_type").getAsInt());
        assertEquals(0, level.get("user_identity_status").getAsInt());
        assertEquals("周记五金", level.get("company_name").getAsString());
        // The licence address points into the upload folder that Licence.pick filled.
        assertTrue(level.get("business_license_url").getAsString().startsWith("http://mcn.host.example/upload/"));
    }

    @Test
    public void notaryApplicationNeedsItsFields() throws Exception {
        JustApplyActivity form = Robolectric.buildActivity(JustApplyActivity.class).setup().get();
        View root = form.getWindow().getDecorView();
        Screens.type(form, R.id.et_contect_ad, "周明");
        Screens.type(form, R.id.et_code_ad, "13900000002");
        Screens.click(root, "提交申请");
        // Name and phone alone are refused, because the reason is required.
        assertEquals("请输入申请理由", ShadowToast.getTextOfLatestToast());
        Screens.type(form, R.id.et_weixin_ad, "在质检部门工作");
        Screens.click(root, "提交申请");
        TestServer.idleUntil(form::isFinishing);
        JsonObject level = level();
        assertEquals(2, level.get("user_identity_type").getAsInt());
        // The reason typed into the third field is stored as apply_reason.
        assertEquals("在质检部门工作", level.get("apply_reason").getAsString());
    }
}
