package com.dorlenia.app.params;

import com.dorlenia.app.TestServer;
import com.dorlenia.app.utils.AESUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The account rules of the server that login and registration rest on, through the app's own requests. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start();
        store.put("users", "{\"id\":\"7\",\"username\":\"tester\",\"mobile\":\"13600000007\",\"password\":\"right-one\"}");
    }

    private static JsonObject send(Object params) throws Exception {
        return JsonParser.parseString(AESUtil.decrypt(TestServer.send(params))).getAsJsonObject();
    }

    private static JsonObject login(String username, String password) throws Exception {
        LoginParams params = new LoginParams();
        params.username = AESUtil.encrypt(username);
        params.password = AESUtil.encrypt(password);
        return send(params);
    }

    private static JsonObject tokenGetUser(String token) throws Exception {
        LoginInfoParams params = new LoginInfoParams();
        params.token = AESUtil.encrypt(token);
        return send(params);
    }

    private JsonObject register(String mobile, String verify) throws Exception {
        PhoneNumSendParams send = new PhoneNumSendParams();
        send.mobile = AESUtil.encrypt(mobile);
        assertEquals(200, send(send).get("code").getAsInt());
        RegisiterParams params = new RegisiterParams();
        params.mobile = AESUtil.encrypt(mobile);
        params.password = AESUtil.encrypt("new-pass");
        params.verify = AESUtil.encrypt(verify != null ? verify : Store.text(store.find("codes", "mobile", mobile), "code"));
        return send(params);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        JsonObject answer = login("13600000007", "wrong-one");
        assertEquals(400, answer.get("code").getAsInt());
        assertEquals("密码错误", answer.get("message").getAsString());
    }

    @Test
    public void tokenFromLoginOpensTokenGetUser() throws Exception {
        String token = login("tester", "right-one").get("message").getAsString();
        JsonObject detail = tokenGetUser(token);
        assertEquals("200", detail.get("code").getAsString());
        assertEquals("13600000007", detail.getAsJsonObject("message").get("mobile").getAsString());
        assertNotEquals("200", tokenGetUser(token + "x").get("code").getAsString());
    }

    @Test
    public void reTokenGivesAFreshToken() throws Exception {
        ReLoginInfoParams params = new ReLoginInfoParams();
        params.token = AESUtil.encrypt(login("tester", "right-one").get("message").getAsString());
        String fresh = send(params).get("message").getAsString();
        assertEquals("7", tokenGetUser(fresh).getAsJsonObject("message").get("id").getAsString());
    }

    @Test
    public void usedPhoneCannotRegister() throws Exception {
        JsonObject answer = register("13600000007", null);
        assertEquals(400, answer.get("code").getAsInt());
        assertEquals("该手机号已注册", answer.get("message").getAsString());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        assertEquals("验证码错误", register("13500000005", "000000x").get("message").getAsString());
        JsonObject answer = register("13500000005", null);
        assertEquals(200, answer.get("code").getAsInt());
        assertEquals(200, login("13500000005", "new-pass").get("code").getAsInt());
    }
}
