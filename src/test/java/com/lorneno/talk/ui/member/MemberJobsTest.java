package com.lorneno.talk.ui.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lorneno.talk.R;
import com.lorneno.talk.ui.main.activity.MainActivity;
import com.lorneno.talk.ui.member.activity.FindNewActivity;
import com.lorneno.talk.ui.member.activity.GetVerifyEmailActivity;
import com.lorneno.talk.ui.member.activity.GetVerifyPhoneActivity;
import com.lorneno.talk.ui.member.activity.LoginActivity;
import com.lorneno.talk.ui.member.activity.LoginEmailActivity;
import com.lorneno.talk.ui.member.activity.LoginRegisterActivity;
import com.lorneno.talk.ui.member.activity.LoginRegisterActivity_fake;
import com.lorneno.talk.ui.member.activity.PerfectTheInformationActivity;
import com.lorneno.talk.ui.member.activity.RegisterActivity;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.selbelia.mpImSdk.Remote.ChatManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.config.AppConfig;
import stubserver.api.ApiServer;

/** The login, register and password screens (J015, J016, J019-J021, J026, J027, J029, J043) against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {
    private static ApiServer server;
    private static int accounts;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.shared();
    }

    @Before
    public void agreed() {
        UserPrefs.setServiceAgreementState(true);
    }

    @Test
    public void agreeingToTheTermsLeadsToEmailLogin() {
        UserPrefs.setServiceAgreementState(false);
        LoginRegisterActivity_fake screen = Robolectric.buildActivity(LoginRegisterActivity_fake.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(UserPrefs.isServiceAgreementState());
        assertEquals(LoginEmailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void disagreeingLeavesWithoutAccepting() {
        UserPrefs.setServiceAgreementState(false);
        LoginRegisterActivity_fake screen = Robolectric.buildActivity(LoginRegisterActivity_fake.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(UserPrefs.isServiceAgreementState());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEmailCodeRegistersANewAddressAndLogsIn() {
        String email = "user" + next() + "@example.com";
        Intent verify = requestEmailCode(email);
        assertEquals(GetVerifyEmailActivity.class.getName(), verify.getComponent().getClassName());

        GetVerifyEmailActivity screen = Robolectric.buildActivity(GetVerifyEmailActivity.class, verify).setup().get();
        ((EditText) screen.findViewById(R.id.passwordView)).setText(server.accounts().lastCode(email));

        assertEquals(MainActivity.class.getName(), awaitStarted(screen).getComponent().getClassName());
        assertEquals(server.accounts().find(email).accid, UserPrefs.getAccount());
        assertFalse(UserPrefs.getImToken().isEmpty());
    }

    @Test
    public void aWrongEmailCodeIsShownAndNothingOpens() {
        String email = "user" + next() + "@example.com";
        GetVerifyEmailActivity screen = Robolectric.buildActivity(GetVerifyEmailActivity.class, requestEmailCode(email)).setup().get();
        String code = server.accounts().lastCode(email);
        ((EditText) screen.findViewById(R.id.passwordView)).setText(code.equals("000000") ? "111111" : "000000");

        TextView error = screen.findViewById(R.id.tv_code_error);
        await(() -> error.getVisibility() == View.VISIBLE);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(server.accounts().find(email));
    }

    @Test
    public void anSmsCodeRegistersANewPhoneAndLogsIn() {
        String phone = newPhone();
        sendSmsCode(phone, 9);
        GetVerifyPhoneActivity screen = Robolectric.buildActivity(GetVerifyPhoneActivity.class, smsScreen(phone, 9)).setup().get();
        ((EditText) screen.findViewById(R.id.passwordView)).setText(server.accounts().lastCode(phone));

        assertEquals(MainActivity.class.getName(), awaitStarted(screen).getComponent().getClassName());
        assertEquals(server.accounts().find(phone).accid, UserPrefs.getAccount());
    }

    @Test
    public void anSmsCodeLogsARegisteredPhoneIn() {
        String phone = registeredPhone("secret1");
        sendSmsCode(phone, 10);
        GetVerifyPhoneActivity screen = Robolectric.buildActivity(GetVerifyPhoneActivity.class, smsScreen(phone, 10)).setup().get();
        ((EditText) screen.findViewById(R.id.passwordView)).setText(server.accounts().lastCode(phone));

        assertEquals(MainActivity.class.getName(), awaitStarted(screen).getComponent().getClassName());
        assertEquals(server.accounts().find(phone).accid, UserPrefs.getAccount());
    }

    @Test
    public void aPasswordLogsInOnlyOnceThePrivacyBoxIsTicked() {
        String phone = registeredPhone("secret1");
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.ed_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.ed_password)).setText("secret1");

        screen.findViewById(R.id.bt_login).performClick();
        idle(1000);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(UserPrefs.getToken().isEmpty());

        ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
        screen.findViewById(R.id.bt_login).performClick();
        assertEquals(MainActivity.class.getName(), awaitStarted(screen).getComponent().getClassName());
        assertEquals(server.accounts().find(phone).accid, UserPrefs.getAccount());
    }

    @Test
    public void aWrongPasswordShowsTheServerMessage() {
        String phone = registeredPhone("secret1");
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.ed_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.ed_password)).setText("secret2");
        ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
        screen.findViewById(R.id.bt_login).performClick();

        TextView cue = screen.findViewById(R.id.tv_cue);
        await(() -> cue.getVisibility() == View.VISIBLE);
        assertFalse(cue.getText().toString().isEmpty());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void registeringWithCaptchaCodeAndProfileOpensTheMainScreen() {
        String phone = newPhone();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.ed_phone)).setText(phone);
        await(() -> server.accounts().lastCaptcha(phone) != null);
        ((EditText) register.findViewById(R.id.cedt_captchat)).setText(server.accounts().lastCaptcha(phone));
        register.findViewById(R.id.tv_getcode).performClick();
        await(() -> server.accounts().lastCode(phone) != null);
        ((EditText) register.findViewById(R.id.ed_code)).setText(server.accounts().lastCode(phone));
        ((EditText) register.findViewById(R.id.ed_password)).setText("secret1");
        register.findViewById(R.id.bt_login).performClick();

        Intent profile = awaitStarted(register);
        assertEquals(PerfectTheInformationActivity.class.getName(), profile.getComponent().getClassName());
        PerfectTheInformationActivity perfect = Robolectric.buildActivity(PerfectTheInformationActivity.class, profile).setup().get();
        ((EditText) perfect.findViewById(R.id.ed_username)).setText("Bob");
        ((EditText) perfect.findViewById(R.id.ed_userpwd)).setText("secret1");
        perfect.findViewById(R.id.bt_ok).performClick();

        assertEquals(MainActivity.class.getName(), awaitStarted(perfect).getComponent().getClassName());
        assertEquals(server.accounts().find(phone).accid, UserPrefs.getAccount());
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() {
        String phone = registeredPhone("secret1");
        String earlierCode = server.accounts().lastCode(phone);
        FindNewActivity screen = Robolectric.buildActivity(FindNewActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        screen.findViewById(R.id.tv_get_phone_code).performClick();
        await(() -> !server.accounts().lastCode(phone).equals(earlierCode));
        ((EditText) screen.findViewById(R.id.et_msg_code)).setText(server.accounts().lastCode(phone));
        ((EditText) screen.findViewById(R.id.et_password)).setText("secret9");
        screen.findViewById(R.id.bt_reset_password).performClick();

        assertEquals(LoginActivity.class.getName(), awaitStarted(screen).getComponent().getClassName());
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        MemberJobsTest.<Void>call(cb -> NimAccountApi.loginByPassword(context, phone, "secret9", cb));
        assertEquals(server.accounts().find(phone).accid, UserPrefs.getAccount());
    }

    @Test
    public void aKickedOutUserSeesTheReasonAndIsSignedOut() {
        String phone = registeredPhone("secret1");
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        MemberJobsTest.<Void>call(cb -> NimAccountApi.loginByPassword(context, phone, "secret1", cb));
        // The IM SDK runs for a signed-in user (AppApplication starts it when the agreement is accepted).
        ChatManager.init(RuntimeEnvironment.getApplication(), AppConfig.CHAT_WS_URL_ALT, AppConfig.CHAT_HTTP_URL_ALT,
                "http://127.0.0.1:1/", AppConfig.CHAT_BUCKET_ALT, "kitalkim", AppConfig.CHAT_ENCRYPT_KEY_ALT);

        Robolectric.buildActivity(LoginRegisterActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginRegisterActivity.class)
                .putExtra("KICK_OUT", true).putExtra("CAUSE", "signed in on another device")).setup();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("signed in on another device", ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        assertTrue(UserPrefs.getToken().isEmpty());
    }

    /** Types the address on the email login screen, ticks the privacy box and asks for a code. */
    private static Intent requestEmailCode(String email) {
        LoginEmailActivity login = Robolectric.buildActivity(LoginEmailActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.bt_get_code).performClick();
        Intent verify = awaitStarted(login);
        assertEquals(13, verify.getIntExtra("busitype", 0));
        return verify;
    }

    private static Intent smsScreen(String phone, int busiType) {
        return new Intent(RuntimeEnvironment.getApplication(), GetVerifyPhoneActivity.class)
                .putExtra("phoneNum", phone).putExtra("busitype", busiType).putExtra("captcha", "");
    }

    private static void sendSmsCode(String phone, int busiType) {
        MemberJobsTest.<Void>call(cb -> NimAccountApi.requestPhoneCode(phone, busiType, "", cb));
    }

    /** A phone account with a password, registered through NimAccountApi, then logged out. */
    private static String registeredPhone(String password) {
        String phone = newPhone();
        sendSmsCode(phone, 9);
        String code = server.accounts().lastCode(phone);
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        String msgid = call(cb -> NimAccountApi.verifySmsCode(context, phone, code, 9, cb));
        MemberJobsTest.<Void>call(cb -> NimAccountApi.registerAccount(context, phone, code, password, "Alice", msgid, "", cb));
        NimAccountApi.logout();
        return phone;
    }

    /** Runs an API call and waits for its success; a failure fails the test. */
    private static <T> T call(java.util.function.Consumer<NimAccountApi.ResultCallback<T>> request) {
        Object[] result = new Object[1];
        AtomicBoolean done = new AtomicBoolean();
        request.accept(new NimAccountApi.ResultCallback<T>() {
            @Override
            public void onSuccess(T value) {
                result[0] = value;
                done.set(true);
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                fail(code + " " + errorMsg);
            }
        });
        await(done::get);
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }

    private static Intent awaitStarted(Activity activity) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private static void await(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idle(20);
        }
    }

    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static synchronized int next() {
        return ++accounts;
    }

    private static String newPhone() {
        return "138" + String.format("%08d", (System.nanoTime() / 1000 + next()) % 100000000);
    }
}
