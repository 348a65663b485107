/*
 * Drives the traffic owner's centre and its two application forms as user 1 against the test
 * server's Store. Setup replaces the consts table with two programme types, so the type picker
 * offers only those. The code helper requests a verification code and types in the one the server
 * stored for that phone. pickType waits for a name in the latest dialog and clicks it. The company
 * test fills every field and checks the stored record. The person test first submits a wrong code
 * and expects no record.
 */
package com.dorlenia.app.dorlenia.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.activity.CommitmentLetterActivity;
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

/** The traffic owner's centre and its two application forms, a company's and a person's. */
@RunWith(RobolectricTestRunner.class)
public class FlowApplyFormsTest {

    /**
     * Set in setup and read by the tests and by code() to see what the forms sent.
     */
    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start();
        // the form offers only the options the test gives
        store.all("consts").forEach(option -> store.remove("consts", option));
        // The picked name's constcode is what gets saved: picking 开箱上手 later must store progType
        // 12.
        store.put("consts", "{\"constid\":12,\"constcode\":12,\"constvalue\":\"开箱上手\",\"consttype\":\"progType\"}");
        store.put("consts", "{\"constid\":13,\"constcode\":13,\"constvalue\":\"生活日常\",\"consttype\":\"progType\"}");
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "UserId", "1");
    }

    /** Asks for a code for the phone typed in, and types in the code the server keeps for it. */
    private void code(android.app.Activity form, int codeField, String phone) throws Exception {
        // The click sends the phone typed in before; the code row appears in the codes table
        // asynchronously, so it is polled for before its code is read.
        Screens.click(form.getWindow().getDecorView(), "获取验证码");
        TestServer.idleUntil(() -> store.find("codes", "mobile", phone) != null);
        Screens.type(form, codeField, Store.text(store.find("codes", "mobile", phone), "code"));
    }

    private static void pickType(String name) throws Exception {
        // The picker is the latest dialog and its options arrive after it opens, so the name is
        // awaited before clicking.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TestServer.idleUntil(() -> Screens.shows(picker, name));
        Screens.click(picker, name);
    }

    @Test
    public void centreOpensTheAdvertisersFormOrAChoiceOfCompanyAndPerson() {
        ADFlowCenterActivity centre = Robolectric.buildActivity(ADFlowCenterActivity.class).setup().get();
        Screens.click(centre.getWindow().getDecorView(), "广告主入驻");
        Screens.started(centre, ApplyAdvertisersActivity.class);
        Screens.click(centre.getWindow().getDecorView(), "流量主入驻");
        // The traffic owner button opens a choice dialog, and picking 个人 starts the person form
        // and closes the centre.
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "个人");
        Screens.started(centre, PersonApplyFlowActivity.class);
        assertTrue(centre.isFinishing());
    }

    @Test
    public void companyApplicationReachesTheServer() throws Exception {
        CompanyApplyFlowActivity form = Robolectric.buildActivity(CompanyApplyFlowActivity.class).setup().get();
        View root = form.getWindow().getDecorView();
        // The form opens with a dialog showing; the test waits for it to close before using the
        // form.
        TestServer.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        Screens.click(root, "提交");
        // An empty form gets the fill-everything toast at once.
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());

        Screens.type(form, R.id.et_contact, "钱女士");
        Screens.type(form, R.id.et_phone_mp, "13512345678");
        // The phone must be typed before asking for a code, since code() looks up the stored row
        // by this number.
        code(form, R.id.et_idencode_company, "13512345678");
        Screens.type(form, R.id.et_wechatno_company, "qian_wx");
        Screens.type(form, R.id.et_compname_company, "禾下传媒");
        form.findViewById(R.id.ll_company_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so month 2 appears as 03 in the date text
        // awaited below.
        date.updateDate(2015, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.idleUntil(() -> Screens.shows(root, "2015/03/05"));
        Screens.type(form, R.id.et_cpchannel_company, "视频网站");
        form.findViewById(R.id.ll_progtype_company).performClick();
        pickType("开箱上手");
        Screens.type(form, R.id.et_progintro_company, "禾下开箱");
        Screens.type(form, R.id.et_cp_word, "每周三期开箱");
        Screens.click(root, "提交");
        // The form finishes after a successful submit, so the test waits for that before reading
        // the store.
        TestServer.idleUntil(form::isFinishing);

        Screens.started(form, InfoPostSuccessActivity.class);
        JsonObject application = store.find("cps", "compName", "禾下传媒");
        // progType holds the code of the picked type, and cpQufen gets a different value here than
        // the person form stores.
        assertEquals("12", Store.text(application, "progType"));
        assertEquals("79", Store.text(application, "cpQufen"));
    }

    @Test
    public void personApplicationChecksTheCodeAndShowsTheLetter() throws Exception {
        PersonApplyFlowActivity form = Robolectric.buildActivity(PersonApplyFlowActivity.class).setup().get();
        View root = form.getWindow().getDecorView();
        TestServer.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        Screens.click(root, "提交即表示同意《流量主承诺函》");
        // The agreement link works before any field is filled.
        Intent letter = Screens.started(form, CommitmentLetterActivity.class);
        assertEquals("2", letter.getStringExtra("type"));

        Screens.type(form, R.id.et_contect_person, "孙一");
        Screens.type(form, R.id.et_phone_person, "13612345678");
        code(form, R.id.et_code_person, "13612345678");
        Screens.type(form, R.id.et_wechatno_person, "sun1");
        Screens.type(form, R.id.et_cpchannel_persion, "短视频");
        form.findViewById(R.id.ll_person_apply_type).performClick();
        pickType("生活日常");
        Screens.type(form, R.id.et_progintro_persion, "孙一的日常");
        // A wrong code replaces the real one typed in by code() just above.
        Screens.type(form, R.id.et_code_person, "999999x");
        Screens.click(root, "提交");
        // The refusal arrives after the submit request, so the toast is polled for; afterwards no
        // record for this contact may exist.
        TestServer.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(store.find("cps", "contact", "孙一"));

        // Typing the stored code again lets the same form submit successfully.
        Screens.type(form, R.id.et_code_person, Store.text(store.find("codes", "mobile", "13612345678"), "code"));
        Screens.click(root, "提交");
        TestServer.idleUntil(form::isFinishing);
        // The person form stores 78 in cpQufen, against 79 for the company form.
        assertEquals("78", Store.text(store.find("cps", "contact", "孙一"), "cpQufen"));
    }
}
