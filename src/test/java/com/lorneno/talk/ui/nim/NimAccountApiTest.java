package com.lorneno.talk.ui.nim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.member.bean.CaptchaResponse;
import com.lorneno.talk.ui.personal.constant.enums.UserInfoEnum;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.Consumer;

import app.config.RequestEncryptor;
import stubserver.api.ApiServer;
import stubserver.api.AppApi;

/** The account jobs through NimAccountApi and PersonalPresenter, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NimAccountApiTest {
    private static ApiServer server;
    private static int phones;
    private Context context;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.shared();
    }

    @Before
    public void setUp() {
        context = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void registerThenLogInWithRightAndWrongPassword() {
        String phone = registerWithPassword("secret1");

        Outcome<Void> wrong = call(cb -> NimAccountApi.loginByPassword(context, phone, "secret2", cb));
        assertEquals("10002", wrong.code);
        assertEquals("", UserPrefs.getToken());

        Outcome<Void> right = call(cb -> NimAccountApi.loginByPassword(context, phone, "secret1", cb));
        assertTrue(right.ok);
        assertSession(phone);
    }

    @Test
    public void captchaRequestWithEmptyPhoneIsAnsweredLocally() {
        Outcome<CaptchaResponse> outcome = new Outcome<>();
        NimAccountApi.sendPhoneCaptcha(context, "", outcome);
        assertTrue(outcome.done);
        assertEquals("400", outcome.code);
        assertNull(server.accounts().lastCaptcha(""));
    }

    @Test
    public void imageCaptchaGuardsTheCodeRequest() {
        String phone = newPhone();
        Outcome<CaptchaResponse> captcha = call(cb -> NimAccountApi.sendPhoneCaptcha(context, phone, cb));
        assertTrue(captcha.value.getResultData().startsWith(server.url()));

        Outcome<Void> wrong = call(cb -> NimAccountApi.sendPhoneCaptcha(context, phone, "10", "WRONG", cb));
        assertEquals("10006", wrong.code);
        assertNull(server.accounts().lastCode(phone));

        Outcome<CaptchaResponse> captcha2 = call(cb -> NimAccountApi.sendPhoneCaptcha(context, phone, cb));
        String text = server.accounts().lastCaptcha(phone);
        Outcome<Void> right = call(cb -> NimAccountApi.sendPhoneCaptcha(context, phone, "10", text, cb));
        assertTrue(right.ok);
        assertNotNull(server.accounts().lastCode(phone));
    }

    @Test
    public void versionQueryReportsTheNewerVersion() {
        server.area(AppApi.class).publish("99.0.0", "https://download.example/talk.apk");
        Outcome<String> outcome = call(PersonalPresenter::getVersionInfo);
        JSONObject data = JSON.parseObject(outcome.value).getJSONObject("resultData");
        assertEquals("99.0.0", data.getString("version"));
        assertEquals("1", data.getString("update"));
    }

    @Test
    public void registerByCodeThenLogInByCode() {
        String phone = newPhone();
        Outcome<Void> sent = call(cb -> NimAccountApi.requestPhoneCode(phone, 9, "", cb));
        Outcome<String> registered = call(cb -> NimAccountApi.registerPhoneAccount(context, phone, server.accounts().lastCode(phone), "", cb));
        Outcome<Void> first = call(cb -> NimAccountApi.loginWithPhonePassword(context, phone, registered.value, 1, "", cb));
        assertTrue(sent.ok && first.ok);
        assertSession(phone);
        Outcome<Void> again = call(cb -> NimAccountApi.loginWithPhonePassword(context, phone, registered.value, 1, "", cb));
        assertEquals("a msgid logs in once", "10004", again.code);

        Outcome<Void> sent10 = call(cb -> NimAccountApi.requestPhoneCode(phone, 10, "", cb));
        Outcome<String> badCode = call(cb -> NimAccountApi.sendPhoneMessage(phone, 10, "000000x", cb));
        assertEquals("10003", badCode.code);
        Outcome<String> msgid = call(cb -> NimAccountApi.sendPhoneMessage(phone, 10, server.accounts().lastCode(phone), cb));
        Outcome<Void> byCode = call(cb -> NimAccountApi.loginWithPhoneCode(context, phone, msgid.value, cb));
        assertTrue(byCode.ok);
        assertSession(phone);
    }

    @Test
    public void emailCodeLogsInAfterRegisteringAnUnknownAddress() {
        String email = newPhone() + "@mail.example";
        Outcome<Void> sent = call(cb -> NimAccountApi.requestEmailCode(email, 13, "", cb));
        String code = server.accounts().lastCode(email);
        Outcome<String> msgid = call(cb -> NimAccountApi.sendEmailMessage(email, 13, code, cb));
        Outcome<Void> unknown = call(cb -> NimAccountApi.loginWithEmailMsgId(context, email, msgid.value, 1, "", cb));
        assertTrue(sent.ok);
        assertEquals("9001", unknown.code);

        Outcome<String> registered = call(cb -> NimAccountApi.registerByEmail(context, email, code, "", cb));
        Outcome<Void> login = call(cb -> NimAccountApi.loginWithEmailMsgId(context, email, registered.value, 1, "", cb));
        assertTrue(login.ok);
        assertEquals(server.accounts().find(email).accid, UserPrefs.getAccount());
        assertEquals(email, UserPrefs.getEmail());
    }

    @Test
    public void resetPasswordReplacesTheOldOne() {
        String phone = registerWithPassword("oldpass1");
        Outcome<Void> sent = call(cb -> NimAccountApi.requestVerifyCode(phone, 4, "", cb));
        Outcome<String> msgid = call(cb -> NimAccountApi.sendPhoneMessage(phone, 4, server.accounts().lastCode(phone), cb));
        Outcome<Void> reset = call(cb -> NimAccountApi.resetPassword(context, phone, msgid.value, "newpass1", cb));
        assertTrue(reset.ok);

        Outcome<Void> old = call(cb -> NimAccountApi.loginByPassword(context, phone, "oldpass1", cb));
        Outcome<Void> renewed = call(cb -> NimAccountApi.loginByPassword(context, phone, "newpass1", cb));
        assertEquals("10002", old.code);
        assertTrue(renewed.ok);
    }

    @Test
    public void userInfoUpdateIsReadBack() {
        String phone = registerWithPassword("secret1");
        Outcome<Void> login = call(cb -> NimAccountApi.loginByPassword(context, phone, "secret1", cb));
        Outcome<Void> update = call(cb -> UserInfoUpdater.updateUserInfo(UserInfoEnum.name, "Bob", cb));
        assertTrue(update.ok);
        Outcome<String> info = call(NimAccountApi::fetchUserInfo);
        assertEquals("Bob", JSON.parseObject(info.value).getJSONObject("resultData").getString("name"));
        assertEquals("Bob", server.accounts().find(phone).profile("name"));
    }

    @Test
    public void repliesAreOpenedOnlyWithAValidSign() throws Exception {
        JSONObject sealed = sealed("{\"code\":\"0\",\"msg\":\"ok\"}");
        assertEquals("0", JSON.parseObject(NimAccountApi.decryptResponse(sealed.toString())).getString("code"));
        assertEquals("{\"code\":\"7\"}", NimAccountApi.decryptResponse("{\"code\":\"7\"}"));

        String sign = sealed.getString("sign");
        sealed.put("sign", (sign.charAt(0) == '0' ? "1" : "0") + sign.substring(1));
        try {
            NimAccountApi.decryptResponse(sealed.toString());
            fail("a forged reply was opened");
        } catch (SecurityException expected) {
        }
        Outcome<Void> login = new Outcome<>();
        NimAccountApi.handleLoginResult(context, sealed.toString(), "13000000000", "pw", login);
        assertEquals("-1", login.code);
        assertEquals("", UserPrefs.getToken());
    }

    @Test
    public void loginErrorCodesReachTheCaller() throws Exception {
        Outcome<Void> sms = new Outcome<>();
        NimAccountApi.handleLoginResult(context, sealed("{\"code\":\"434\",\"msg\":\"x\"}").toString(), "13000000000", "pw", sms);
        assertEquals("434", sms.code);
        assertEquals(context.getString(R.string.nim_login_use_sms_code), sms.msg);

        Outcome<Void> other = new Outcome<>();
        NimAccountApi.handleLoginResult(context, sealed("{\"code\":\"21408\",\"msg\":\"frozen\"}").toString(), "13000000000", "pw", other);
        assertEquals("21408", other.code);
        assertEquals("frozen", other.msg);
        assertTrue(NimAccountApi.isSuccessCode("0") && NimAccountApi.isSuccessCode("200") && !NimAccountApi.isSuccessCode("21408"));
    }

    private String registerWithPassword(String password) {
        String phone = newPhone();
        Outcome<Void> sent = call(cb -> NimAccountApi.requestPhoneCode(phone, 9, "", cb));
        String code = server.accounts().lastCode(phone);
        Outcome<String> msgid = call(cb -> NimAccountApi.verifySmsCode(context, phone, code, 9, cb));
        Outcome<Void> registered = call(cb -> NimAccountApi.registerAccount(context, phone, code, password, "Alice", msgid.value, "", cb));
        assertTrue(registered.ok);
        return phone;
    }

    private void assertSession(String phone) {
        assertEquals(server.accounts().find(phone).accid, UserPrefs.getAccount());
        assertEquals(phone, UserPrefs.getPhone());
        assertEquals(String.valueOf(server.accounts().find(phone).id), UserPrefs.getId());
        assertFalse(UserPrefs.getToken().isEmpty());
        assertFalse(UserPrefs.getImToken().isEmpty());
    }

    private static synchronized String newPhone() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000 + ++phones) % 100000000);
    }

    /** A reply sealed as the server does, in the same {cer, data, sign} form as a request. */
    private static JSONObject sealed(String reply) throws Exception {
        JSONObject json = new JSONObject();
        for (String pair : RequestEncryptor.encrypt(reply).split("&")) {
            String[] kv = pair.split("=", 2);
            json.put(kv[0], java.net.URLDecoder.decode(kv[1], "UTF-8"));
        }
        return json;
    }

    /** Runs the request and the main looper until its callback answers; fails after ten seconds. */
    private static <T> Outcome<T> call(Consumer<NimAccountApi.ResultCallback<T>> request) {
        Outcome<T> outcome = new Outcome<>();
        request.accept(outcome);
        long end = System.currentTimeMillis() + 10_000;
        while (!outcome.done) {
            if (System.currentTimeMillis() > end) {
                fail("no answer");
            }
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        return outcome;
    }

    private static final class Outcome<T> implements NimAccountApi.ResultCallback<T> {
        boolean done, ok;
        T value;
        String code, msg;

        @Override
        public void onSuccess(T value) {
            this.value = value;
            ok = done = true;
        }

        @Override
        public void onFailed(String code, String msg) {
            this.code = code;
            this.msg = msg;
            done = true;
        }
    }
}
