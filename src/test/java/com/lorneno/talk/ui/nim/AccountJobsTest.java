package com.lorneno.talk.ui.nim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.greendao.Entity.DeletedAndClearedMessages;
import com.lorneno.talk.greendao.gen.DeletedAndClearedMessagesDao;
import com.lorneno.talk.ui.personal.model.CheckForUpdateResponse;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.ui.team.activity.UserDataActivity;
import com.lorneno.talk.ui.team.bean.SearchAppRes;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubserver.api.ApiServer;
import stubserver.api.AppApi;
import stubserver.api.AppServiceArea;
import stubserver.api.UserArea;

/**
 * Account jobs (third-party sign-in, passwords, cancellation, appeal, web login, search) and app
 * service jobs (reports, app search, promotion icons, deleted-message sync) through NimAccountApi,
 * PersonalPresenter and AppApplication, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private static ApiServer server;
    private static UserArea users;
    private static AppServiceArea services;
    private static int phones;
    private Activity context;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.shared();
        users = server.area(UserArea.class);
        services = server.area(AppServiceArea.class);
    }

    @Before
    public void setUp() {
        context = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.0.4";
    }

    /** J017/J018: an unseen Google account is sent to email binding; once bound by the email's code it signs in. */
    @Test
    public void googleSignInBindsAnEmailAccount() {
        String email = "user" + next() + "@example.com";
        ok(cb -> NimAccountApi.requestEmailCode(email, 13, "", cb));
        got(cb -> NimAccountApi.registerByEmail(context, email, server.accounts().lastCode(email), "", cb));
        String openid = "google-" + next();
        assertEquals("30006", refused(cb -> PersonalPresenter.loginWithGoogle(context, openid, "id-token", "0", cb)));

        assertEquals("21409", got(cb -> PersonalPresenter.checkGoogleEmailRegistered(openid, email, cb)));
        ok(cb -> NimAccountApi.requestEmailCode(email, 17, "", cb));
        ok(cb -> PersonalPresenter.loginWithWeChatEmail(context, openid, email, server.accounts().lastCode(email), "0", cb));
        NimAccountApi.logout();
        ok(cb -> PersonalPresenter.loginWithGoogle(context, openid, "id-token", "0", cb));
        assertEquals(server.accounts().find(email).accid, UserPrefs.getAccount());
    }

    /** J023/J024: an unseen WeChat account binds a registered phone by its code, then signs in; another can't take it. */
    @Test
    public void weChatSignInBindsAPhoneAccount() {
        String phone = registered("secret1");
        String openid = "wx-" + next();
        assertEquals("30001", refused(cb -> PersonalPresenter.loginWithWeChat(context, openid, "0", cb)));
        assertEquals("21410", got(cb -> PersonalPresenter.checkWeChatRegistered(openid, "135" + next(), cb)));
        assertEquals("21409", got(cb -> PersonalPresenter.checkWeChatRegistered(openid, phone, cb)));

        ok(cb -> NimAccountApi.requestPhoneCode(phone, 7, "", cb));
        ok(cb -> PersonalPresenter.loginWithWeChatPhone(context, openid, phone, server.accounts().lastCode(phone), "0", cb));
        NimAccountApi.logout();
        ok(cb -> PersonalPresenter.loginWithWeChat(context, openid, "0", cb));
        assertEquals(server.accounts().find(phone).accid, UserPrefs.getAccount());
        assertEquals("21411", AccountJobsTest.<String>attempt(cb -> PersonalPresenter.checkWeChatRegistered("wx-other", phone, cb)).code);
    }

    /** J037: the current password is checked first ("435" when wrong), then the new one replaces it. */
    @Test
    public void loginPasswordIsCheckedThenChanged() {
        String phone = loggedIn("secret1");
        assertEquals("435", refused(cb -> PersonalPresenter.resetLoginPassword("wrong11", cb)));
        ok(cb -> PersonalPresenter.resetLoginPassword("secret1", cb));
        ok(cb -> PersonalPresenter.changeLoginPassword("secret1", "secret2", cb));
        assertEquals("10002", refused(cb -> NimAccountApi.loginByPassword(context, phone, "secret1", cb)));
        ok(cb -> NimAccountApi.loginByPassword(context, phone, "secret2", cb));
    }

    /** J036: the code sent to the account's phone cancels the account; the phone is then unknown. */
    @Test
    public void accountIsCancelledByTheCodeSentToItsPhone() {
        String phone = loggedIn("secret1");
        ok(cb -> NimAccountApi.sendVerifyCode(UserPrefs.getPhone(), 12, "", cb));
        String code = server.accounts().lastCode(phone);
        assertEquals("10003", refused(cb -> PersonalPresenter.submitVerificationCode(code.equals("000000") ? "111111" : "000000", cb)));
        got(cb -> NimAccountApi.sendPhoneMessage(UserPrefs.getPhone(), 12, code, cb));
        ok(cb -> PersonalPresenter.submitVerificationCode(code, cb));
        assertNull(server.accounts().find(phone));
        assertEquals("10001", refused(cb -> NimAccountApi.loginByPassword(context, phone, "secret1", cb)));
    }

    /** J030/J031: a disabled account can't log in; its video appeal is taken once, and a payout account can be named. */
    @Test
    public void disabledAccountAppealsWithAVideo() throws Exception {
        String phone = registered("secret1");
        users.freeze(phone, true);
        assertEquals("21408", refused(cb -> NimAccountApi.loginByPassword(context, phone, "secret1", cb)));
        ok(cb -> NimAccountApi.checkLoginAccount(phone, cb));
        File video = File.createTempFile("appeal", ".mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});

        ok(cb -> NimAccountApi.uploadVideo(phone, "2", "1", List.of(video.getPath()), cb));
        Map<String, String> appeal = users.appeal(server.accounts().find(phone).accid);
        assertEquals("2", appeal.get("friendNum"));
        assertEquals("1", appeal.get("videos"));
        assertEquals("400", refused(cb -> NimAccountApi.checkLoginAccount(phone, cb)));

        got(cb -> PersonalPresenter.submitPayoutInfo("Alice", phone, "2024-01-02", "alice@example.com", "", "", cb));
        List<Map<String, String>> payouts = users.payoutApplications();
        assertEquals(server.accounts().find(phone).accid, payouts.get(payouts.size() - 1).get("accid"));
    }

    /** J033: scanning a web login's QR code and confirming logs the web page in as this account, once. */
    @Test
    public void webLoginIsConfirmedByScanning() {
        loggedIn("secret1");
        String code = users.newWebLogin();
        ok(cb -> NimAccountApi.updateVariate("1", code, cb));
        assertNull(users.webLoginAccount(code));
        ok(cb -> NimAccountApi.updateVariate("2", code, cb));
        assertEquals(UserPrefs.getAccount(), users.webLoginAccount(code));
        assertEquals("10404", refused(cb -> NimAccountApi.updateVariate("1", code, cb)));
    }

    /** J094: a phone number finds its user and opens their profile; an unknown one leaves the empty hint shown. */
    @Test
    public void searchByPhoneOpensTheProfile() {
        String alice = registered("secret1");
        loggedIn("secret1");
        TextView empty = new TextView(context);
        NimAccountApi.searchFriendByPhone(context, UserPrefs.getAccount(), alice, UserPrefs.getToken(), empty);
        await(() -> shadowOf(context).peekNextStartedActivity() != null);
        Intent profile = shadowOf(context).getNextStartedActivity();
        assertEquals(UserDataActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(server.accounts().find(alice).accid, profile.getStringExtra("account"));
        assertEquals(View.GONE, empty.getVisibility());

        empty.setVisibility(View.GONE);
        NimAccountApi.searchFriendByPhone(context, UserPrefs.getAccount(), "135" + next(), UserPrefs.getToken(), empty);
        await(() -> empty.getVisibility() == View.VISIBLE);
    }

    /** J185: the Me tab's partner-channel openid is the same on every visit; the welfare entry is logged. */
    @Test
    public void meTabChannelOpenidIsStable() {
        loggedIn("secret1");
        String first = got(NimAccountApi::fetchChannelOpenId);
        assertEquals(32, first.length());
        assertEquals(first, got(NimAccountApi::fetchChannelOpenId));
        got(cb -> NimAccountApi.requestWithLabel(context, "weal_center", cb));
        assertEquals(List.of("weal_center"), services.events(UserPrefs.getAccount()));
    }

    /** J195: a report with its picture reaches the server, signed, from this user. */
    @Test
    public void reportWithPictureIsReceived() throws Exception {
        loggedIn("secret1");
        File picture = File.createTempFile("report", ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        ok(cb -> NimAccountApi.submitReport("spam", "unwanted ads", List.of(picture.getPath()), cb));
        List<Map<String, String>> reports = services.reports();
        Map<String, String> report = reports.get(reports.size() - 1);
        assertEquals(UserPrefs.getId(), report.get("cxuserid"));
        assertEquals("unwanted ads", report.get("content"));
        assertEquals("1", report.get("images"));
    }

    /** J214: an app is found by part of its name, case ignored. */
    @Test
    public void appIsFoundByName() {
        String name = "Chess Master " + next();
        services.publishApp(name, "com.example.chess", "https://apps.example/chess.apk", "board game");
        loggedIn("secret1");
        SearchAppRes found = AccountJobsTest.<SearchAppRes>attempt(cb -> NimAccountApi.searchAppByKeyword(UserPrefs.getId(),
                UserPrefs.getAccount(), name.toLowerCase(), UserPrefs.getToken(), cb)).value;
        assertEquals(1, found.getResultData().getTotalNum());
        assertEquals(name, found.getResultData().getDataList().get(0).getName());
    }

    /** J014: the version reply carries the promotion icons the main screen floats, with their tabs. */
    @Test
    public void versionReplyCarriesThePromotionIcons() {
        AppApi app = server.area(AppApi.class);
        app.addFloatingIcon("rb", server.url() + "icon.png", "https://shop.example/sale", "48*48", true, 0, 1, "message", "mine");
        try {
            CheckForUpdateResponse.ResultDataEntity.FloatingIconBean icon = new Gson().fromJson(got(PersonalPresenter::getVersionInfo),
                    CheckForUpdateResponse.class).getResultData().getFloatingIcon().get(0);
            assertEquals("rb", icon.getPosition());
            assertEquals("https://shop.example/sale", icon.getLinkUrl());
            assertEquals(1, icon.getDisplayType());
            assertEquals(List.of("message", "mine"), icon.getPages());
        } finally {
            app.clearFloatingIcons();
        }
    }

    /** J002: the unsynced deleted-message and cleared-conversation markers reach the server and are marked synced. */
    @Test
    public void deletedMessageMarkersAreUploaded() {
        loggedIn("secret1");
        DeletedAndClearedMessagesDao dao = AppApplication.getDaoSession().getDeletedAndClearedMessagesDao();
        dao.insert(new DeletedAndClearedMessages(null, "conv1", "msg1", 100L, "0", false));
        dao.insert(new DeletedAndClearedMessages(null, "conv2", null, 200L, "1", false));
        AppApplication.getInstance().uploadDeletedMessages();
        await(() -> dao.queryBuilder().where(DeletedAndClearedMessagesDao.Properties.Sync.eq(false)).count() == 0);
        assertEquals(Set.of("msg1"), services.deletedMessages(UserPrefs.getAccount()));
        assertEquals(Long.valueOf(200), services.clearedConversations(UserPrefs.getAccount()).get("conv2"));
    }

    private String registered(String password) {
        String phone = "139" + next();
        ok(cb -> NimAccountApi.requestPhoneCode(phone, 9, "", cb));
        String code = server.accounts().lastCode(phone);
        String msgid = got(cb -> NimAccountApi.verifySmsCode(context, phone, code, 9, cb));
        ok(cb -> NimAccountApi.registerAccount(context, phone, code, password, "Alice", msgid, "", cb));
        return phone;
    }

    private String loggedIn(String password) {
        String phone = registered(password);
        ok(cb -> NimAccountApi.loginByPassword(context, phone, password, cb));
        return phone;
    }

    private static synchronized String next() {
        return String.format("%08d", (System.nanoTime() / 1000 + ++phones) % 100000000);
    }

    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("no answer");
            }
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
    }

    /** Runs a request that must succeed. */
    private static void ok(Consumer<NimAccountApi.ResultCallback<Void>> request) {
        Outcome<Void> outcome = attempt(request);
        assertTrue(outcome.code + " " + outcome.msg, outcome.ok);
    }

    /** Runs a request that must succeed and answers its value. */
    private static String got(Consumer<NimAccountApi.ResultCallback<String>> request) {
        Outcome<String> outcome = attempt(request);
        assertTrue(outcome.code + " " + outcome.msg, outcome.ok);
        return outcome.value;
    }

    /** Runs a request that must fail and answers its code. */
    private static String refused(Consumer<NimAccountApi.ResultCallback<Void>> request) {
        Outcome<Void> outcome = attempt(request);
        assertTrue("succeeded", !outcome.ok);
        return outcome.code;
    }

    private static <T> Outcome<T> attempt(Consumer<NimAccountApi.ResultCallback<T>> request) {
        Outcome<T> outcome = new Outcome<>();
        request.accept(outcome);
        await(() -> outcome.done);
        return outcome;
    }

    private static final class Outcome<T> implements NimAccountApi.ResultCallback<T> {
        volatile boolean done, ok;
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
