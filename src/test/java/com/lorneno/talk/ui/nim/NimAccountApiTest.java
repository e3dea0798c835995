/*
 * Checks NimAccountApi's account calls against the shared ApiServer. Most tests run a call through
 * ApiCalls.attempt, which passes the call a callback and returns an Outcome. The test then reads
 * the Outcome's ok, code, msg and value. It also checks the session stored in UserPrefs and the
 * server's own records of captchas, codes and accounts. Sealed replies are built by hand in the
 * {cer, data, sign} form so that decryptResponse and handleLoginResult can be fed both genuine and
 * altered signs.
 */
package com.lorneno.talk.ui.nim;

import static com.lorneno.talk.ApiCalls.attempt;
import static com.lorneno.talk.ApiCalls.newPhone;
import static com.lorneno.talk.ApiCalls.registered;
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
import com.lorneno.talk.ApiCalls.Outcome;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.member.bean.CaptchaResponse;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.RequestEncryptor;
import stubserver.api.ApiServer;

/** The account API's rules (session save, captcha, msgid, reply sign, login error codes) through NimAccountApi, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NimAccountApiTest {
    /**
     * One server serves every test and keeps its accounts between them, so each test works on a
     * phone from newPhone or registered and not on a fixed number.
     */
    private static ApiServer server;
    private Context context;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.shared();
    }

    @Before
    public void setUp() {
        // A real, set-up Activity serves as the context, so NimAccountApi can resolve string
        // resources such as R.string.nim_login_use_sms_code when it builds messages.
        context = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void registerThenLogInWithRightAndWrongPassword() {
        String phone = registered("secret1");

        // The wrong password is tried first, so the empty token on the next line shows that a
        // failed login stores no session at all.
        Outcome<Void> wrong = attempt(cb -> NimAccountApi.loginByPassword(context, phone, "secret2", cb));
        assertEquals("10002", wrong.code);
        assertEquals("", UserPrefs.getToken());

        Outcome<Void> right = attempt(cb -> NimAccountApi.loginByPassword(context, phone, "secret1", cb));
        assertTrue(right.ok);
        assertSession(phone);
    }

    @Test
    public void captchaRequestWithEmptyPhoneIsAnsweredLocally() {
        Outcome<CaptchaResponse> outcome = new Outcome<>();
        // The Outcome is passed in directly, without attempt, so done being true right after the
        // call shows the answer came back before the call returned; the null lastCaptcha shows the
        // server recorded no captcha for the empty phone.
        NimAccountApi.sendPhoneCaptcha(context, "", outcome);
        assertTrue(outcome.done);
        assertEquals("400", outcome.code);
        assertNull(server.accounts().lastCaptcha(""));
    }

    @Test
    public void imageCaptchaGuardsTheCodeRequest() {
        String phone = newPhone();
        Outcome<CaptchaResponse> captcha = attempt(cb -> NimAccountApi.sendPhoneCaptcha(context, phone, cb));
        // The captcha's result data is the image address on the server, so it starts with the
        // server's base URL.
        assertTrue(captcha.value.getResultData().startsWith(server.url()));

        // A wrong captcha text is refused with "10006", and lastCode stays null, so no SMS code
        // was issued.
        Outcome<Void> wrong = attempt(cb -> NimAccountApi.sendPhoneCaptcha(context, phone, "10", "WRONG", cb));
        assertEquals("10006", wrong.code);
        assertNull(server.accounts().lastCode(phone));

        // A new captcha is requested, and its text is read from the server's record straight
        // after, so the answer matches the captcha that is current at that moment.
        Outcome<CaptchaResponse> freshCaptcha = attempt(cb -> NimAccountApi.sendPhoneCaptcha(context, phone, cb));
        String text = server.accounts().lastCaptcha(phone);
        Outcome<Void> right = attempt(cb -> NimAccountApi.sendPhoneCaptcha(context, phone, "10", text, cb));
        assertTrue(right.ok);
        assertNotNull(server.accounts().lastCode(phone));
    }

    @Test
    public void registerByCodeThenLogInByCode() {
        String phone = newPhone();
        Outcome<Void> sent = attempt(cb -> NimAccountApi.requestPhoneCode(phone, 9, "", cb));
        // The code the server recorded for the phone is read back and used to register; the String
        // value returned is the msgid that the login on the next line uses.
        Outcome<String> registered = attempt(cb -> NimAccountApi.registerPhoneAccount(context, phone, server.accounts().lastCode(phone), "", cb));
        Outcome<Void> first = attempt(cb -> NimAccountApi.loginWithPhonePassword(context, phone, registered.value, 1, "", cb));
        assertTrue(sent.ok && first.ok);
        assertSession(phone);
        // Reusing the same msgid is refused with "10004", as the assertion message states.
        Outcome<Void> again = attempt(cb -> NimAccountApi.loginWithPhonePassword(context, phone, registered.value, 1, "", cb));
        assertEquals("a msgid logs in once", "10004", again.code);

        Outcome<Void> loginCodeSent = attempt(cb -> NimAccountApi.requestPhoneCode(phone, 10, "", cb));
        // "000000x" cannot equal any recorded code, so sendPhoneMessage must fail with "10003"
        // before the real code is tried.
        Outcome<String> badCode = attempt(cb -> NimAccountApi.sendPhoneMessage(phone, 10, "000000x", cb));
        assertEquals("10003", badCode.code);
        // With the recorded code, sendPhoneMessage returns a msgid, and loginWithPhoneCode turns
        // that msgid into a stored session.
        Outcome<String> msgid = attempt(cb -> NimAccountApi.sendPhoneMessage(phone, 10, server.accounts().lastCode(phone), cb));
        Outcome<Void> byCode = attempt(cb -> NimAccountApi.loginWithPhoneCode(context, phone, msgid.value, cb));
        assertTrue(byCode.ok);
        assertSession(phone);
    }

    @Test
    public void repliesAreOpenedOnlyWithAValidSign() throws Exception {
        JSONObject sealed = sealed("{\"code\":\"0\",\"msg\":\"ok\"}");
        // decryptResponse opens a correctly sealed reply into its plain JSON. The next line shows
        // that a reply without the sealed fields is returned unchanged.
        assertEquals("0", JSON.parseObject(NimAccountApi.decryptResponse(sealed.toString())).getString("code"));
        assertEquals("{\"code\":\"7\"}", NimAccountApi.decryptResponse("{\"code\":\"7\"}"));

        String sign = sealed.getString("sign");
        // Only the sign's first character is changed. A leading '0' becomes '1' and anything else
        // becomes '0', so the character always differs; for example "a3f…" becomes "03f…".
        sealed.put("sign", (sign.charAt(0) == '0' ? "1" : "0") + sign.substring(1));
        try {
            NimAccountApi.decryptResponse(sealed.toString());
            fail("a forged reply was opened");
        } catch (SecurityException expected) {
        }
        Outcome<Void> login = new Outcome<>();
        // Given the same forged reply, handleLoginResult does not throw to the caller. It reports
        // code "-1" and leaves the token empty.
        NimAccountApi.handleLoginResult(context, sealed.toString(), "13000000000", "pw", login);
        assertEquals("-1", login.code);
        assertEquals("", UserPrefs.getToken());
    }

    @Test
    public void loginErrorCodesReachTheCaller() throws Exception {
        Outcome<Void> sms = new Outcome<>();
        // For code "434", the server's msg "x" is replaced by the localised text asking the user
        // to log in with an SMS code.
        NimAccountApi.handleLoginResult(context, sealed("{\"code\":\"434\",\"msg\":\"x\"}").toString(), "13000000000", "pw", sms);
        assertEquals("434", sms.code);
        assertEquals(context.getString(R.string.nim_login_use_sms_code), sms.msg);

        Outcome<Void> other = new Outcome<>();
        // Any other failure code passes through with the server's own msg.
        NimAccountApi.handleLoginResult(context, sealed("{\"code\":\"21408\",\"msg\":\"frozen\"}").toString(), "13000000000", "pw", other);
        assertEquals("21408", other.code);
        assertEquals("frozen", other.msg);
        // Both "0" and "200" count as success.
        assertTrue(NimAccountApi.isSuccessCode("0") && NimAccountApi.isSuccessCode("200") && !NimAccountApi.isSuccessCode("21408"));
    }

    private void assertSession(String phone) {
        // Each field of the stored session must match the server's account record. The numeric id
        // is compared as its String form, and both tokens must be non-empty.
        assertEquals(server.accounts().find(phone).accid, UserPrefs.getAccount());
        assertEquals(phone, UserPrefs.getPhone());
        assertEquals(String.valueOf(server.accounts().find(phone).id), UserPrefs.getId());
        assertFalse(UserPrefs.getToken().isEmpty());
        assertFalse(UserPrefs.getImToken().isEmpty());
    }

    /** A reply sealed as the server does, in the same {cer, data, sign} form as a request. */
    private static JSONObject sealed(String reply) throws Exception {
        JSONObject json = new JSONObject();
        // RequestEncryptor.encrypt gives an &-joined list of URL-encoded key=value pairs. Each
        // pair is split at its first '=' only, so a value that itself holds '=' stays whole, and
        // it is URL-decoded into the JSON field of the same name.
        for (String pair : RequestEncryptor.encrypt(reply).split("&")) {
            String[] kv = pair.split("=", 2);
            json.put(kv[0], java.net.URLDecoder.decode(kv[1], "UTF-8"));
        }
        return json;
    }
}
