/*
 * Drives the login, registration, password-reset, Google-binding and kick-out screens under
 * Robolectric against local API, IM and object-storage servers started once for the class. Each
 * test types into a screen's fields and clicks, then waits with await until the screen starts its
 * next activity. It then checks the started class and what UserPrefs or the API server's account
 * store holds. Codes and captchas are read from that store, so the tests never wait on a real
 * message. The agreement is accepted before each test, and the terms-dialog tests clear it again.
 */
package com.lorneno.talk.ui.member;

import static com.lorneno.talk.ApiCalls.await;
import static com.lorneno.talk.ApiCalls.newPhone;
import static com.lorneno.talk.ApiCalls.registered;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.lorneno.talk.ApiCalls;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.WebViewActivity;
import com.lorneno.talk.ui.main.activity.MainActivity;
import com.lorneno.talk.ui.member.activity.FindNewActivity;
import com.lorneno.talk.ui.member.activity.GetVerifyEmailActivity;
import com.lorneno.talk.ui.member.activity.GetVerifyPhoneActivity;
import com.lorneno.talk.ui.member.activity.LoginActivity;
import com.lorneno.talk.ui.member.activity.LoginEmailActivity;
import com.lorneno.talk.ui.member.activity.LoginNewActivity;
import com.lorneno.talk.ui.member.activity.LoginRegisterActivity;
import com.lorneno.talk.ui.member.activity.LoginRegisterActivity_fake;
import com.lorneno.talk.ui.member.activity.PerfectTheInformationActivity;
import com.lorneno.talk.ui.member.activity.RegisterActivity;
import com.lorneno.talk.ui.member.activity.ThirdLoginBindingEmailNewActivity;
import com.lorneno.talk.ui.member.activity.VerifyPhoneActivity;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity;
import com.selbelia.mpImSdk.Remote.ChatManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import app.config.AppConfig;
import stubserver.api.ApiServer;
import stubserver.im.ImServer;
import stubserver.oss.OssServer;

/** The login, register and password screens against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {
    /**
     * The shared API server; its accounts() store gives the codes and captchas it issued and the
     * accounts it created.
     */
    private static ApiServer server;

    /**
     * The servers start once per class. The IM server listens on the ports of AppConfig's
     * alternate URLs with their key, and the storage server's endpoint goes into a system property
     * that the avatar test reads back.
     */
    @BeforeClass
    public static void startServers() throws Exception {
        server = ApiServer.shared();
        // The screens start the IM SDK at AppConfig's address (the first start wins in this process): a server must answer there.
        ImServer.start(URI.create(AppConfig.CHAT_WS_URL_ALT).getPort(), URI.create(AppConfig.CHAT_HTTP_URL_ALT).getPort(),
                AppConfig.CHAT_ENCRYPT_KEY_ALT);
        System.setProperty("talk.oss.endpoint", OssServer.start(0).endpoint());
    }

    @Before
    public void agreed() {
        // The agreement is accepted by default so the screens under test skip the terms; the three
        // terms-dialog tests set it back to false.
        UserPrefs.setServiceAgreementState(true);
    }

    @Test
    public void agreeingToTheTermsLeadsToEmailLogin() {
        // With the agreement not yet accepted, the fake login screen shows its terms dialog, which
        // is taken as the latest dialog.
        UserPrefs.setServiceAgreementState(false);
        LoginRegisterActivity_fake screen = Robolectric.buildActivity(LoginRegisterActivity_fake.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the click posted before the checks.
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
        // Declining starts no screen and leaves the flag false, yet the screen still finishes.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
    }

    /** The agreement's link opens the user agreement in the web page screen. */
    @Test
    public void theAgreementLinkOpensTheUserAgreement() {
        UserPrefs.setServiceAgreementState(false);
        LoginRegisterActivity_fake screen = Robolectric.buildActivity(LoginRegisterActivity_fake.class).setup().get();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class)[0].onClick(message);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // The loaded page is the English EULA under ApiUrls.H5_BASE_URL.
        assertEquals(ApiUrls.H5_BASE_URL + "EULA_en.html", shadowOf((WebView) page.findViewById(R.id.wbv_x5)).getLastLoadedUrl());
    }

    @Test
    public void anEmailCodeRegistersANewAddressAndLogsIn() {
        // newPhone gives a fresh number, so the address is unknown to the server and the code
        // registers it.
        String email = "user" + newPhone() + "@example.com";
        Intent verify = requestEmailCode(email);
        assertEquals(GetVerifyEmailActivity.class.getName(), verify.getComponent().getClassName());

        // The code the server stored is typed into the field with no submit click; the screen acts
        // on the typed code by itself.
        GetVerifyEmailActivity screen = Robolectric.buildActivity(GetVerifyEmailActivity.class, verify).setup().get();
        ((EditText) screen.findViewById(R.id.passwordView)).setText(server.accounts().lastCode(email));

        assertEquals(MainActivity.class.getName(), awaitStarted(screen).getComponent().getClassName());
        assertEquals(server.accounts().find(email).accid, UserPrefs.getAccount());
        assertEquals(email, UserPrefs.getEmail());
        // A non-empty IM token shows that the IM sign-in ran as well.
        assertFalse(UserPrefs.getImToken().isEmpty());
    }

    @Test
    public void aWrongEmailCodeIsShownAndNothingOpens() {
        String email = "user" + newPhone() + "@example.com";
        GetVerifyEmailActivity screen = Robolectric.buildActivity(GetVerifyEmailActivity.class, requestEmailCode(email)).setup().get();
        String code = server.accounts().lastCode(email);
        ((EditText) screen.findViewById(R.id.passwordView)).setText(code.equals("000000") ? "111111" : "000000");

        TextView error = screen.findViewById(R.id.tv_code_error);
        // The error label turning visible marks that the server's rejection has come back.
        await(() -> error.getVisibility() == View.VISIBLE);
        assertNull(shadowOf(screen).getNextStartedActivity());
        // No account exists for the address afterwards, so a wrong code registers nothing.
        assertNull(server.accounts().find(email));
    }

    @Test
    public void anSmsCodeRegistersANewPhoneAndLogsIn() {
        String phone = newPhone();
        // In these tests business type 9 goes with a new number, 10 with a registered number's
        // login, and 13 with the email code.
        sendSmsCode(phone, 9);
        // smsScreen builds the intent the code screen reads: the number, the business type and an
        // empty captcha.
        GetVerifyPhoneActivity screen = Robolectric.buildActivity(GetVerifyPhoneActivity.class, smsScreen(phone, 9)).setup().get();
        ((EditText) screen.findViewById(R.id.passwordView)).setText(server.accounts().lastCode(phone));

        assertEquals(MainActivity.class.getName(), awaitStarted(screen).getComponent().getClassName());
        assertEquals(server.accounts().find(phone).accid, UserPrefs.getAccount());
    }

    /** A new number shows the slider; once slid, the code is sent and the code screen opens to register. */
    @Test
    public void aNewNumberPassesTheSliderThenGetsItsCode() {
        String phone = newPhone();
        LoginRegisterActivity screen = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7));
        WebView slider = screen.findViewById(R.id.webView);
        // An unknown number makes the screen show the slider web view, so its visibility is
        // awaited before sliding.
        await(() -> slider.getVisibility() == View.VISIBLE);
        ((LoginRegisterActivity.slideJsInterface) shadowOf(slider).getJavascriptInterface("slideInterface"))
                .getSlideData("{\"sessionId\":\"s1\",\"sig\":\"g1\",\"token\":\"t1\",\"scene\":\"nc_login\"}");
        ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
        // The privacy box is ticked before the code button is clicked.
        screen.findViewById(R.id.bt_get_code).performClick();

        Intent verify = awaitStarted(screen);
        assertEquals(GetVerifyPhoneActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals(9, verify.getIntExtra("busitype", 0));
        assertEquals(phone, verify.getStringExtra("phoneNum"));
        // The server holds a code for the number, so the code was sent.
        assertTrue(server.accounts().lastCode(phone) != null);
    }

    /** A space typed after the digits of the number on the new login screen's code page is dropped, and the screen stays. */
    @Test
    public void aSpaceTypedAfterTheNumberOnTheCodePageIsDropped() {
        LoginNewActivity screen = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        EditText phone = screen.findViewById(R.id.et_phone);
        // "1381" is shown as "138 1" by the formatter, and the appended trailing space is dropped
        // rather than kept.
        phone.setText("1381");
        phone.getText().append(" ");
        assertEquals("138 1", phone.getText().toString());
    }

    @Test
    public void anSmsCodeLogsARegisteredPhoneIn() {
        // registeredPhone registers with a password and then logs out, so the login below starts
        // signed out.
        String phone = registeredPhone("secret1");
        // Type 10 asks for the login code of an existing account.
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
        // idle advances the looper and also really sleeps for a second, giving any background
        // login time to finish before the test checks that nothing happened.
        idle(1000);
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Without the privacy box ticked, the click starts no screen and stores no token.
        assertTrue(UserPrefs.getToken().isEmpty());

        ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
        screen.findViewById(R.id.bt_login).performClick();
        assertEquals(MainActivity.class.getName(), awaitStarted(screen).getComponent().getClassName());
        assertEquals(server.accounts().find(phone).accid, UserPrefs.getAccount());
    }

    /** The password page of the new login screen opens the main screen once the login succeeds. */
    @Test
    public void theNewLoginScreensPasswordPageOpensTheMainScreen() {
        String phone = registeredPhone("secret1");
        LoginNewActivity screen = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        // The account-login link switches the new login screen to its password page, whose fields
        // are then filled in.
        screen.findViewById(R.id.tv_account_login).performClick();
        ((EditText) screen.findViewById(R.id.ed_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.ed_password)).setText("secret1");
        screen.findViewById(R.id.bt_login).performClick();

        assertEquals(MainActivity.class.getName(), awaitStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** A login from a new device (reply 10316) asks for the code sent to the phone as the screen opens; it logs in. */
    @Test
    public void aNewDeviceIsVerifiedByThePhonesCode() {
        String phone = registeredPhone("secret1");
        // The code from registration is kept so the await below can tell a newly sent code from
        // it.
        String earlierCode = server.accounts().lastCode(phone);
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        // start is called from a bare activity, and the screen is built from the intent it
        // started.
        VerifyPhoneActivity.start(login, phone, "secret1");
        VerifyPhoneActivity screen = Robolectric.buildActivity(VerifyPhoneActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // Only the opening of the screen sends the new code; the test waits for lastCode to change
        // before typing it.
        await(() -> !earlierCode.equals(server.accounts().lastCode(phone)));
        ((EditText) screen.findViewById(R.id.cet_code)).setText(server.accounts().lastCode(phone));
        screen.findViewById(R.id.btn_confirm).performClick();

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

        // tv_cue shows the server's message; the test checks only that it is non-empty, not its
        // wording.
        TextView cue = screen.findViewById(R.id.tv_cue);
        await(() -> cue.getVisibility() == View.VISIBLE);
        assertFalse(cue.getText().toString().isEmpty());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** A phone registered by its code alone has no password: a password login offers the SMS login (434). */
    @Test
    public void anAccountWithoutPasswordIsOfferedTheSmsLogin() {
        String phone = newPhone();
        sendSmsCode(phone, 9);
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        // Registering with an empty password through NimAccountApi leaves an account that has no
        // password.
        ApiCalls.<String>call(cb -> NimAccountApi.registerPhoneAccount(context, phone, server.accounts().lastCode(phone), "", cb));
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.ed_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.ed_password)).setText("secret1");
        ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
        screen.findViewById(R.id.bt_login).performClick();

        // The login reply brings up a dialog, so the test waits until the latest dialog holds the
        // verify-code-login view before clicking it.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_verify_code_login) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_verify_code_login).performClick();
        // Choosing the code login opens the phone login screen.
        assertEquals(LoginRegisterActivity.class.getName(), awaitStarted(screen).getComponent().getClassName());
    }

    @Test
    public void registeringWithCaptchaCodeAndProfileOpensTheMainScreen() {
        String phone = newPhone();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.ed_phone)).setText(phone);
        // Once a number is typed the server issues a captcha for it, which the test reads and
        // types in.
        await(() -> server.accounts().lastCaptcha(phone) != null);
        ((EditText) register.findViewById(R.id.cedt_captchat)).setText(server.accounts().lastCaptcha(phone));
        // The SMS code is asked for only after the captcha is filled in.
        register.findViewById(R.id.tv_getcode).performClick();
        await(() -> server.accounts().lastCode(phone) != null);
        ((EditText) register.findViewById(R.id.ed_code)).setText(server.accounts().lastCode(phone));
        ((EditText) register.findViewById(R.id.ed_password)).setText("secret1");
        register.findViewById(R.id.bt_login).performClick();

        // A successful registration goes to the profile step, not straight to the main screen.
        Intent profile = awaitStarted(register);
        assertEquals(PerfectTheInformationActivity.class.getName(), profile.getComponent().getClassName());
        PerfectTheInformationActivity perfect = Robolectric.buildActivity(PerfectTheInformationActivity.class, profile).setup().get();
        ((EditText) perfect.findViewById(R.id.ed_username)).setText("Bob");
        ((EditText) perfect.findViewById(R.id.ed_userpwd)).setText("secret1");
        // Confirming a name and password on the profile step finishes the registration.
        perfect.findViewById(R.id.bt_ok).performClick();

        assertEquals(MainActivity.class.getName(), awaitStarted(perfect).getComponent().getClassName());
        assertEquals(server.accounts().find(phone).accid, UserPrefs.getAccount());
    }

    /** A picture picked on the profile step is uploaded, and the new account's avatar on the API and IM servers is its served link. */
    @Test
    public void registeringWithAPictureSavesItAsTheAvatar() throws Exception {
        String phone = newPhone();
        sendSmsCode(phone, 9);
        String code = server.accounts().lastCode(phone);
        Activity register = Robolectric.buildActivity(Activity.class).setup().get();
        // verifySmsCode answers with a message id, which the profile step takes together with the
        // phone and the code.
        String msgid = ApiCalls.<String>call(cb -> NimAccountApi.verifySmsCode(register, phone, code, 9, cb));
        // The IM SDK runs from the login screens on (LoginRegisterActivity starts it).
        ChatManager.init(RuntimeEnvironment.getApplication(), AppConfig.CHAT_WS_URL_ALT, AppConfig.CHAT_HTTP_URL_ALT,
                System.getProperty("talk.oss.endpoint"), AppConfig.CHAT_BUCKET_ALT, "kitalkim", AppConfig.CHAT_ENCRYPT_KEY_ALT);
        // startAction launches the profile step from the bare activity, and the screen is built
        // from that started intent.
        PerfectTheInformationActivity.startAction(register, phone, code, msgid);
        PerfectTheInformationActivity perfect = Robolectric.buildActivity(PerfectTheInformationActivity.class,
                shadowOf(register).getNextStartedActivity()).setup().get();
        // Tapping the avatar asks PickImageActivity for a picture. Its answer is fed back as a
        // result carrying the file path under "file_path".
        perfect.findViewById(R.id.iv_usericon).performClick();
        Intent pick = shadowOf(perfect).getNextStartedActivity();
        assertEquals(PickImageActivity.class.getName(), pick.getComponent().getClassName());
        File picture = ApiCalls.picture();
        shadowOf(perfect).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("file_path", picture.getPath()));
        ((EditText) perfect.findViewById(R.id.ed_username)).setText("Bob");
        ((EditText) perfect.findViewById(R.id.ed_userpwd)).setText("secret1");
        perfect.findViewById(R.id.bt_ok).performClick();

        assertEquals(MainActivity.class.getName(), awaitStarted(perfect).getComponent().getClassName());
        // The account's stored icon is the link the uploaded picture is served from.
        String icon = server.accounts().find(phone).profile("icon");
        // The link is fetched over HTTP and must answer 200 with exactly the picked picture's
        // bytes.
        HttpURLConnection served = (HttpURLConnection) new URL(icon).openConnection();
        assertEquals(HttpURLConnection.HTTP_OK, served.getResponseCode());
        assertArrayEquals(Files.readAllBytes(picture.toPath()), served.getInputStream().readAllBytes());
        // The main screen signs the IM session in, which fetches the profile from the IM server.
        ChatManager chat = ChatManager.Instance();
        // Connecting with the stored IM token makes the SDK fetch the profile, whose avatar must
        // equal the same link.
        chat.connect(UserPrefs.getImToken());
        await(() -> chat.getLocalFriendInfo(UserPrefs.getAccount()) != null
                && icon.equals(chat.getLocalFriendInfo(UserPrefs.getAccount()).getAvatar()));
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() {
        String phone = registeredPhone("secret1");
        String earlierCode = server.accounts().lastCode(phone);
        FindNewActivity screen = Robolectric.buildActivity(FindNewActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        screen.findViewById(R.id.tv_get_phone_code).performClick();
        // The await waits for the reset request's code to replace the code left by registration.
        await(() -> !server.accounts().lastCode(phone).equals(earlierCode));
        ((EditText) screen.findViewById(R.id.et_msg_code)).setText(server.accounts().lastCode(phone));
        ((EditText) screen.findViewById(R.id.et_password)).setText("secret9");
        screen.findViewById(R.id.bt_reset_password).performClick();

        // A successful reset returns to the password login screen.
        assertEquals(LoginActivity.class.getName(), awaitStarted(screen).getComponent().getClassName());
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        // Logging in with the new password through the API proves the reset took effect.
        ApiCalls.<Void>call(cb -> NimAccountApi.loginByPassword(context, phone, "secret9", cb));
        assertEquals(server.accounts().find(phone).accid, UserPrefs.getAccount());
    }

    /** A Google account bound to no user leads to the binding screen; a binding that succeeds opens the main screen. */
    @Test
    public void aGoogleLoginBoundOnTheBindingScreenOpensTheMainScreen() throws Exception {
        LoginEmailActivity login = Robolectric.buildActivity(LoginEmailActivity.class).setup().get();
        // googleLogin ends on the binding screen. Answering it with RESULT_LOGIN_SUCCESS makes the
        // email login open the main screen and finish.
        ShadowActivity.IntentForResult binding = googleLogin(login);
        shadowOf(login).receiveResult(binding.intent, LoginActivity.RESULT_LOGIN_SUCCESS, null);
        assertEquals(MainActivity.class.getName(), awaitStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    /** Opened for a result without the main screen, a login by Google and binding answers the caller only. */
    @Test
    public void aGoogleLoginForAResultAnswersTheCaller() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // startForResult with false and request code 7 opens the login for a result, and the
        // screen is built from that intent.
        LoginEmailActivity.startForResult(caller, false, 7);
        LoginEmailActivity login = Robolectric.buildActivity(LoginEmailActivity.class, shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        ShadowActivity.IntentForResult binding = googleLogin(login);
        shadowOf(login).receiveResult(binding.intent, LoginActivity.RESULT_LOGIN_SUCCESS, null);
        // The login-success code is passed back to the caller as the activity result.
        assertEquals(LoginActivity.RESULT_LOGIN_SUCCESS, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
        // Every remaining started activity is drained, and none of them may be the main screen.
        for (Intent started; (started = shadowOf(login).getNextStartedActivity()) != null; ) {
            assertNotEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    /** A space typed after the digits of the number on the forgotten-password form is dropped, and the form stays. */
    @Test
    public void aSpaceTypedAfterThePhoneNumberIsDropped() {
        FindNewActivity screen = Robolectric.buildActivity(FindNewActivity.class).setup().get();
        EditText phone = screen.findViewById(R.id.et_phone);
        phone.setText("1381");
        phone.getText().append(" ");
        assertEquals("138 1", phone.getText().toString());
        // The cursor ends at 5, just after "138 1".
        assertEquals(5, phone.getSelectionEnd());
    }

    @Test
    public void aKickedOutUserSeesTheReasonAndIsSignedOut() {
        String phone = registeredPhone("secret1");
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        // The user logs in first so the kick-out has a stored session to clear.
        ApiCalls.<Void>call(cb -> NimAccountApi.loginByPassword(context, phone, "secret1", cb));
        // The IM SDK runs for a signed-in user (AppApplication starts it when the agreement is accepted).
        ChatManager.init(RuntimeEnvironment.getApplication(), AppConfig.CHAT_WS_URL_ALT, AppConfig.CHAT_HTTP_URL_ALT,
                "http://127.0.0.1:1/", AppConfig.CHAT_BUCKET_ALT, "kitalkim", AppConfig.CHAT_ENCRYPT_KEY_ALT);

        // The KICK_OUT and CAUSE extras make the phone login screen show the cause as a dialog
        // message and clear the stored token.
        Robolectric.buildActivity(LoginRegisterActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginRegisterActivity.class)
                .putExtra("KICK_OUT", true).putExtra("CAUSE", "signed in on another device")).setup();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("signed in on another device", ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        assertTrue(UserPrefs.getToken().isEmpty());
    }

    /** On the first start the phone login screen fetches the app's switches and keeps them. */
    @Test
    public void thePhoneLoginScreenKeepsTheAppSwitches() {
        Robolectric.buildActivity(LoginRegisterActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginRegisterActivity.class)
                .putExtra("firstTime", true)).setup();
        // The switches are kept as JSON text in UserPrefs, so the await passes once that text
        // holds a "switches" key.
        await(() -> UserPrefs.getCxAppSwitch().contains("\"switches\""));
    }

    /** Types the address on the email login screen, ticks the privacy box and asks for a code. */
    private static Intent requestEmailCode(String email) {
        // Builds a fresh email login screen for each request, so every call starts from empty
        // fields.
        LoginEmailActivity login = Robolectric.buildActivity(LoginEmailActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.bt_get_code).performClick();
        Intent verify = awaitStarted(login);
        // Busitype 13 marks the email code; the verify intent is returned for the caller to build
        // the code screen.
        assertEquals(13, verify.getIntExtra("busitype", 0));
        return verify;
    }

    /** Hands the screen the Google chooser's answer (request 1001; the chooser itself needs Google services) for an account no user has, and waits for the binding screen. */
    private static ShadowActivity.IntentForResult googleLogin(LoginEmailActivity login) throws Exception {
        // The account comes from JSON through zab. It has a fresh "g"-prefixed id so no user is
        // bound to it, a token that expires an hour after now in seconds, and no scopes.
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"g" + newPhone() + "\",\"tokenId\":\"token\",\"expirationTime\":\""
                + (System.currentTimeMillis() / 1000 + 3600) + "\",\"obfuscatedIdentifier\":\"x\",\"grantedScopes\":[]}");
        // The account is delivered as the result of request 1001 under the extra
        // "googleSignInAccount".
        shadowOf(login).callOnActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // A one-element array keeps the polled result, since the lambda cannot assign a local
        // variable.
        await(() -> (started[0] = shadowOf(login).getNextStartedActivityForResult()) != null);
        assertEquals(ThirdLoginBindingEmailNewActivity.class.getName(), started[0].intent.getComponent().getClassName());
        return started[0];
    }

    private static Intent smsScreen(String phone, int busiType) {
        // All three extras are set, and the captcha is empty.
        return new Intent(RuntimeEnvironment.getApplication(), GetVerifyPhoneActivity.class)
                .putExtra("phoneNum", phone).putExtra("busitype", busiType).putExtra("captcha", "");
    }

    private static void sendSmsCode(String phone, int busiType) {
        // The code is requested straight through NimAccountApi with an empty captcha, without
        // going through any screen.
        ApiCalls.<Void>call(cb -> NimAccountApi.requestPhoneCode(phone, busiType, "", cb));
    }

    /** A phone account with a password, registered through NimAccountApi, then logged out. */
    private static String registeredPhone(String password) {
        String phone = registered(password);
        // After logging out, the number stays registered but no session is stored.
        NimAccountApi.logout();
        return phone;
    }

    private static Intent awaitStarted(Activity activity) {
        // The one-element array lets the polling lambda keep the intent it found; await retries
        // until a started activity appears.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private static void idle(long millis) {
        // Advancing the main looper runs the work posted to it, and sleeping as long gives other
        // threads the same real time.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test instead of passing silently.
            throw new AssertionError(e);
        }
    }
}
