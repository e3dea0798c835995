/*
 * Checks account and app-service client calls end to end against the shared ApiServer, then reads
 * the server's UserArea and AppServiceArea records to confirm what arrived. Most steps go through
 * ApiCalls: call returns the callback's value, refused returns the error code that each test
 * compares, and attempt gives a result with both code and value. Screen tests build real
 * activities with Robolectric, click their views, and use await to wait for asynchronous work to
 * finish. Server state outlives each test, so tests build unique phones, emails and names with
 * newPhone and read the last entry of server lists rather than the only one.
 */
package com.lorneno.talk.ui.nim;

import static com.lorneno.talk.ApiCalls.await;
import static com.lorneno.talk.ApiCalls.loggedIn;
import static com.lorneno.talk.ApiCalls.newPhone;
import static com.lorneno.talk.ApiCalls.registered;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import com.lorneno.talk.ApiCalls;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.greendao.Entity.DeletedAndClearedMessages;
import com.lorneno.talk.greendao.gen.DeletedAndClearedMessagesDao;
import com.lorneno.talk.ui.cancelaccount.CancelAccountAuthenActivity;
import com.lorneno.talk.ui.cancelaccount.CancelAccountGetVerifyCodeActivity;
import com.lorneno.talk.ui.member.activity.UnblockingApplyActivity;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.ui.team.activity.GameListActivity;
import com.lorneno.talk.ui.team.activity.UserDataActivity;
import com.lorneno.talk.ui.team.bean.SearchAppRes;
import com.lorneno.talk.ui.wallet.activity.ForgetBalanceLockActivity;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.api.ApiServer;
import stubserver.api.AppServiceArea;
import stubserver.api.UserArea;

/**
 * Account jobs (third-party sign-in, passwords, cancellation, appeal, web login, search) and app
 * service jobs (reports, app search, deleted-message sync, the forgot-pattern code) through NimAccountApi,
 * PersonalPresenter and AppApplication, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Comes from ApiServer.shared(), so accounts, reports and apps written by earlier tests stay
     * in it, and no list it returns can be assumed empty.
     */
    private static ApiServer server;
    private static UserArea users;
    private static AppServiceArea services;
    private Activity context;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.shared();
        // Each area is fetched by class once per test class, and later asserts inspect server-side
        // records through it.
        users = server.area(UserArea.class);
        services = server.area(AppServiceArea.class);
    }

    @Before
    public void setUp() {
        // A fresh host Activity for each test serves as context; searchByPhoneOpensTheProfile also
        // checks which screens it starts.
        context = Robolectric.buildActivity(Activity.class).setup().get();
        // Gives the app package a fixed versionName through the shadow package manager, so code
        // that reads PackageInfo sees that value in every test.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.0.4";
    }

    /** An unseen Google account is sent to email binding; once bound by the email's code it signs in. */
    @Test
    public void googleSignInBindsAnEmailAccount() {
        // Deriving the address from newPhone keeps it unseen on the shared server, so registration
        // cannot collide with an earlier run.
        String email = "user" + newPhone() + "@example.com";
        ApiCalls.<Void>call(cb -> NimAccountApi.requestEmailCode(email, 13, "", cb));
        // The code is read from the server's record of the last code sent to this email, so no
        // mailbox is involved.
        ApiCalls.<String>call(cb -> NimAccountApi.registerByEmail(context, email, server.accounts().lastCode(email), "", cb));
        String openid = "google-" + newPhone();
        // Before any binding, the openid is refused, and the test pins the code returned.
        assertEquals("30006", ApiCalls.<Void>refused(cb -> PersonalPresenter.loginWithGoogle(context, openid, "id-token", "0", cb)));

        // The check's callback value is a code. 21409 is the same value the WeChat test gets for a
        // phone that is already registered.
        assertEquals("21409", ApiCalls.<String>call(cb -> PersonalPresenter.checkGoogleEmailRegistered(openid, email, cb)));
        // The binding step below uses lastCode, so this second request must come first, or the
        // registration code would be sent again.
        ApiCalls.<Void>call(cb -> NimAccountApi.requestEmailCode(email, 17, "", cb));
        ApiCalls.<Void>call(cb -> PersonalPresenter.loginWithWeChatEmail(context, openid, email, server.accounts().lastCode(email), "0", cb));
        // Logging out clears the session, so the next login succeeds only through the openid
        // binding.
        NimAccountApi.logout();
        ApiCalls.<Void>call(cb -> PersonalPresenter.loginWithGoogle(context, openid, "id-token", "0", cb));
        // UserPrefs.getAccount holds the accid of whoever is signed in, which must be the email
        // account.
        assertEquals(server.accounts().find(email).accid, UserPrefs.getAccount());
    }

    /** An unseen WeChat account binds a registered phone by its code, then signs in; another can't take it. */
    @Test
    public void weChatSignInBindsAPhoneAccount() {
        // registered creates an account without signing in, which leaves the WeChat login path to
        // set the session.
        String phone = registered("secret1");
        String openid = "wx-" + newPhone();
        assertEquals("30001", ApiCalls.<Void>refused(cb -> PersonalPresenter.loginWithWeChat(context, openid, "0", cb)));
        // An unknown phone and a registered phone give different check codes: 21410 and 21409.
        assertEquals("21410", ApiCalls.<String>call(cb -> PersonalPresenter.checkWeChatRegistered(openid, newPhone(), cb)));
        assertEquals("21409", ApiCalls.<String>call(cb -> PersonalPresenter.checkWeChatRegistered(openid, phone, cb)));

        ApiCalls.<Void>call(cb -> NimAccountApi.requestPhoneCode(phone, 7, "", cb));
        ApiCalls.<Void>call(cb -> PersonalPresenter.loginWithWeChatPhone(context, openid, phone, server.accounts().lastCode(phone), "0", cb));
        NimAccountApi.logout();
        ApiCalls.<Void>call(cb -> PersonalPresenter.loginWithWeChat(context, openid, "0", cb));
        assertEquals(server.accounts().find(phone).accid, UserPrefs.getAccount());
        // attempt is used because only the code field is read. A second openid asking for an
        // already bound phone gets 21411.
        assertEquals("21411", ApiCalls.<String>attempt(cb -> PersonalPresenter.checkWeChatRegistered("wx-other", phone, cb)).code);
    }

    /** The current password is checked first ("435" when wrong), then the new one replaces it. */
    @Test
    public void loginPasswordIsCheckedThenChanged() {
        String phone = loggedIn("secret1");
        // A wrong current password is refused with 435 before any change is tried.
        assertEquals("435", ApiCalls.<Void>refused(cb -> PersonalPresenter.resetLoginPassword("wrong11", cb)));
        ApiCalls.<Void>call(cb -> PersonalPresenter.resetLoginPassword("secret1", cb));
        // The change takes the old password again alongside the new one, after the separate check
        // above has passed.
        ApiCalls.<Void>call(cb -> PersonalPresenter.changeLoginPassword("secret1", "secret2", cb));
        // The old password no longer works (10002), which shows the change reached the server.
        assertEquals("10002", ApiCalls.<Void>refused(cb -> NimAccountApi.loginByPassword(context, phone, "secret1", cb)));
        ApiCalls.<Void>call(cb -> NimAccountApi.loginByPassword(context, phone, "secret2", cb));
    }

    /** The code sent to the account's phone cancels the account; the phone is then unknown. */
    @Test
    public void accountIsCancelledByTheCodeSentToItsPhone() {
        String phone = loggedIn("secret1");
        // The code goes to the phone saved in UserPrefs at login, and it is read back from the
        // server by the same number.
        ApiCalls.<Void>call(cb -> NimAccountApi.sendVerifyCode(UserPrefs.getPhone(), 12, "", cb));
        String code = server.accounts().lastCode(phone);
        // The wrong code is whichever of two fixed strings differs from the real one, so refusal
        // is certain. For example, if the real code is 000000, the test sends 111111.
        assertEquals("10003", ApiCalls.<Void>refused(cb -> PersonalPresenter.submitVerificationCode(code.equals("000000") ? "111111" : "000000", cb)));
        // sendPhoneMessage is passed the real code before submitVerificationCode sends it again.
        ApiCalls.<String>call(cb -> NimAccountApi.sendPhoneMessage(UserPrefs.getPhone(), 12, code, cb));
        ApiCalls.<Void>call(cb -> PersonalPresenter.submitVerificationCode(code, cb));
        // After cancellation the server no longer finds the phone, and a password login gets
        // 10001.
        assertNull(server.accounts().find(phone));
        assertEquals("10001", ApiCalls.<Void>refused(cb -> NimAccountApi.loginByPassword(context, phone, "secret1", cb)));
    }

    /** The cancel screen shows the verified surname; the rest of the name and the ID's last four lead on to the code step. */
    @Test
    public void cancelScreenChecksTheRealNameThenAsksForTheCode() {
        loggedIn("secret1");
        // Real-name data must be on the server before the screen is built, because the screen
        // loads it when it opens.
        ApiCalls.<Void>call(cb -> PersonalPresenter.authenticateRealName("李雷", "11010119900307123X", cb));
        CancelAccountAuthenActivity screen = Robolectric.buildActivity(CancelAccountAuthenActivity.class).setup().get();
        TextView surname = screen.findViewById(R.id.tv_sur_name);
        // The surname arrives asynchronously. The screen shows only the first character of the
        // two-character name given above.
        await(() -> "李".equals(surname.getText().toString()));
        ((EditText) screen.findViewById(R.id.pwv_name)).setText("雷");
        ((EditText) screen.findViewById(R.id.pwv_id_card_num)).setText("123X");
        // The rest of the name and the last four characters of the ID number are filled in before
        // Next is clicked.
        screen.findViewById(R.id.btn_next).performClick();
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // getNextStartedActivity reads the intent recorded by the shadow activity. Only its class
        // name is compared.
        assertEquals(CancelAccountGetVerifyCodeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** On the forgot-pattern screen the code sent to the user's phone hands back the phone and a msgid, which set a new pattern. */
    @Test
    public void forgottenPatternIsProvedByTheCodeSentToThePhone() {
        String phone = loggedIn("secret1");
        // The code issued at registration is kept, so a change in lastCode shows that the screen's
        // own request reached the server.
        String registeredCode = server.accounts().lastCode(phone);
        ForgetBalanceLockActivity screen = Robolectric.buildActivity(ForgetBalanceLockActivity.class).setup().get();
        screen.findViewById(R.id.tv_get_code).performClick();
        await(() -> !registeredCode.equals(server.accounts().lastCode(phone)));
        ((EditText) screen.findViewById(R.id.cet_code)).setText(server.accounts().lastCode(phone));
        screen.findViewById(R.id.bt_login).performClick();
        // The screen finishes after a successful check, and only then are its result code and
        // extras set.
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(phone, shadowOf(screen).getResultIntent().getStringExtra("UserPhone"));
        String smsId = shadowOf(screen).getResultIntent().getStringExtra("SmsID");
        // The SmsID extra is passed to modifyGestureCode, whose success shows the screen returned
        // a msgid the server accepts.
        ApiCalls.<Void>call(cb -> WalletApi.modifyGestureCode("1", phone, smsId, "", "new-pattern", cb));
    }

    /** A disabled account can't log in; its video appeal is taken once, and the unblock form names a payout account. */
    @Test
    public void disabledAccountAppealsWithAVideo() throws Exception {
        String phone = registered("secret1");
        // Freezing is done on the server, so the client learns of it only through the login
        // refusal code 21408.
        users.freeze(phone, true);
        assertEquals("21408", ApiCalls.<Void>refused(cb -> NimAccountApi.loginByPassword(context, phone, "secret1", cb)));
        // checkLoginAccount still succeeds for the frozen account while no appeal exists. After
        // the appeal it is refused with 400.
        ApiCalls.<Void>call(cb -> NimAccountApi.checkLoginAccount(phone, cb));
        File video = File.createTempFile("appeal", ".mp4");
        // The file gets a few fixed bytes so the upload sends non-empty content.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});

        // The server's appeal record shows friendNum as 2 and videos as 1 for the single file path
        // given.
        ApiCalls.<Void>call(cb -> NimAccountApi.uploadVideo(phone, "2", "1", List.of(video.getPath()), cb));
        Map<String, String> appeal = users.appeal(server.accounts().find(phone).accid);
        assertEquals("2", appeal.get("friendNum"));
        assertEquals("1", appeal.get("videos"));
        assertEquals("400", ApiCalls.<Void>refused(cb -> NimAccountApi.checkLoginAccount(phone, cb)));

        // The unblock form, with no Alipay account and a bound bank card.
        UnblockingApplyActivity form = Robolectric.buildActivity(UnblockingApplyActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.edt_kik_username)).setText("Alice");
        ((EditText) form.findViewById(R.id.edt_cx_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.edt_cx_registered_time)).setText("2024-01-02");
        // Two radio choices select the "no Alipay" branch and the "bank card bound" branch, so the
        // form requires the card name and number typed next.
        form.findViewById(R.id.rab_alipay_unbound).performClick();
        form.findViewById(R.id.rab_bankcard_bind).performClick();
        ((EditText) form.findViewById(R.id.edt_cx_card_name)).setText("Alice");
        ((EditText) form.findViewById(R.id.edt_cx_card_number)).setText("6222020000000000000");
        form.findViewById(R.id.btn_comit_unblock).performClick();
        await(form::isFinishing);
        // The payout list is shared with other tests, so the newest entry is the one that belongs
        // to this form.
        List<Map<String, String>> payouts = users.payoutApplications();
        assertEquals(server.accounts().find(phone).accid, payouts.get(payouts.size() - 1).get("accid"));
        assertEquals("6222020000000000000", payouts.get(payouts.size() - 1).get("bankcardno"));
    }

    /** Scanning a web login's QR code and confirming logs the web page in as this account, once. */
    @Test
    public void webLoginIsConfirmedByScanning() {
        loggedIn("secret1");
        // The server creates a pending web login and returns its code, which stands for the
        // scanned QR content.
        String code = users.newWebLogin();
        // State "1" alone does not attach an account. State "2" links the web login to the
        // signed-in account.
        ApiCalls.<Void>call(cb -> NimAccountApi.updateVariate("1", code, cb));
        assertNull(users.webLoginAccount(code));
        ApiCalls.<Void>call(cb -> NimAccountApi.updateVariate("2", code, cb));
        assertEquals(UserPrefs.getAccount(), users.webLoginAccount(code));
        // Once confirmed, the code is used up, and a second scan is refused with 10404.
        assertEquals("10404", ApiCalls.<Void>refused(cb -> NimAccountApi.updateVariate("1", code, cb)));
    }

    /** A phone number finds its user and opens their profile; an unknown one leaves the empty hint shown. */
    @Test
    public void searchByPhoneOpensTheProfile() {
        String alice = registered("secret1");
        loggedIn("secret1");
        // A detached TextView stands for the empty hint, and searchFriendByPhone switches its
        // visibility.
        TextView empty = new TextView(context);
        NimAccountApi.searchFriendByPhone(context, UserPrefs.getAccount(), alice, UserPrefs.getToken(), empty);
        await(() -> shadowOf(context).peekNextStartedActivity() != null);
        Intent profile = shadowOf(context).getNextStartedActivity();
        assertEquals(UserDataActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(server.accounts().find(alice).accid, profile.getStringExtra("account"));
        // A found user hides the hint. The started intent carries the user's accid under
        // "account".
        assertEquals(View.GONE, empty.getVisibility());

        // The hint is reset to GONE, so becoming VISIBLE can only come from the unknown-phone
        // search.
        empty.setVisibility(View.GONE);
        NimAccountApi.searchFriendByPhone(context, UserPrefs.getAccount(), newPhone(), UserPrefs.getToken(), empty);
        await(() -> empty.getVisibility() == View.VISIBLE);
    }

    /** The Me tab's partner-channel openid is the same on every visit; the welfare entry is logged. */
    @Test
    public void meTabChannelOpenidIsStable() {
        loggedIn("secret1");
        // The openid is 32 characters long, and a second fetch must return the same string.
        String first = ApiCalls.<String>call(NimAccountApi::fetchChannelOpenId);
        assertEquals(32, first.length());
        assertEquals(first, ApiCalls.<String>call(NimAccountApi::fetchChannelOpenId));
        ApiCalls.<String>call(cb -> NimAccountApi.requestWithLabel(context, "weal_center", cb));
        // The event list holds exactly one label because the freshly logged-in account has no
        // earlier events.
        assertEquals(List.of("weal_center"), services.events(UserPrefs.getAccount()));
    }

    /** A report with its picture reaches the server, signed, from this user. */
    @Test
    public void reportWithPictureIsReceived() throws Exception {
        loggedIn("secret1");
        File picture = File.createTempFile("report", ".jpg");
        // A few fixed bytes give the picture non-empty content for the upload.
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        ApiCalls.<Void>call(cb -> NimAccountApi.submitReport("spam", "unwanted ads", List.of(picture.getPath()), cb));
        List<Map<String, String>> reports = services.reports();
        Map<String, String> report = reports.get(reports.size() - 1);
        // The report's cxuserid is compared with UserPrefs.getId, the numeric user id, not the
        // account string.
        assertEquals(UserPrefs.getId(), report.get("cxuserid"));
        assertEquals("unwanted ads", report.get("content"));
        // The server counts one image for the single path sent.
        assertEquals("1", report.get("images"));
    }

    /** An app is found by part of its name, case ignored. */
    @Test
    public void appIsFoundByName() {
        // The unique suffix makes the name match exactly one published app, which is why a total
        // of 1 is expected.
        String name = "Chess Master " + newPhone();
        services.publishApp(name, "com.example.chess", "https://apps.example/chess.apk", "board game");
        loggedIn("secret1");
        // Searching with the lower-cased name checks that matching ignores case.
        SearchAppRes found = ApiCalls.<SearchAppRes>attempt(cb -> NimAccountApi.searchAppByKeyword(UserPrefs.getId(),
                UserPrefs.getAccount(), name.toLowerCase(), UserPrefs.getToken(), cb)).value;
        assertEquals(1, found.getResultData().getTotalNum());
        assertEquals(name, found.getResultData().getDataList().get(0).getName());
    }

    /** On the app list screen a search that finds nothing, after one that found an app, leaves no rows. */
    @Test
    public void appSearchWithoutMatchEmptiesTheAppList() {
        String name = "Go Board " + newPhone();
        services.publishApp(name, "com.example.go", "https://apps.example/go.apk", "board game");
        loggedIn("secret1");
        GameListActivity screen = Robolectric.buildActivity(GameListActivity.class).setup().get();
        SearchView search = screen.findViewById(R.id.mSearchView);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        search.setQuery(name, true);
        // The matching search must fill one row before the second search runs, or the later empty
        // list would prove nothing.
        await(() -> list.getChildCount() == 1);
        search.setQuery("no such app " + newPhone(), true);
        // A query with no match must clear the rows left by the first search.
        await(() -> list.getChildCount() == 0);
    }

    /** The open button of a listed app that is installed without a launcher screen starts nothing, and does not crash. */
    @Test
    public void installedAppWithoutLauncherScreenIsNotStarted() {
        String name = "Quiet Tool " + newPhone();
        services.publishApp(name, "com.example.quiet", "https://apps.example/quiet.apk", "tool");
        // The PackageInfo declares no activities, so the package counts as installed but has no
        // screen to launch.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.quiet";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        // Installing it in the shadow package manager lets the list see the app as present.
        shadowOf(context.getPackageManager()).installPackage(installed);
        loggedIn("secret1");
        GameListActivity screen = Robolectric.buildActivity(GameListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        ((SearchView) screen.findViewById(R.id.mSearchView)).setQuery(name, true);
        await(() -> list.getChildCount() == 1);
        // The click goes to the first row's button, which is the only row after the search.
        list.getChildAt(0).findViewById(R.id.btnDownlaod).performClick();
        // A null next intent shows the click started nothing. Reaching this line also shows the
        // click did not throw.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** The unsynced deleted-message and cleared-conversation markers reach the server and are marked synced. */
    @Test
    public void deletedMessageMarkersAreUploaded() {
        loggedIn("secret1");
        DeletedAndClearedMessagesDao dao = AppApplication.getDaoSession().getDeletedAndClearedMessagesDao();
        // Rows with a message id and type "0" land in the deleted-message set. The row with a null
        // message id and type "1" lands in the cleared-conversation map.
        dao.insert(new DeletedAndClearedMessages(null, "conv1", "msg1", 100L, "0", false));
        dao.insert(new DeletedAndClearedMessages(null, "conv2", null, 200L, "1", false));
        // The upload is asynchronous, so the test waits below until no row has Sync set to false.
        AppApplication.getInstance().uploadDeletedMessages();
        await(() -> dao.queryBuilder().where(DeletedAndClearedMessagesDao.Properties.Sync.eq(false)).count() == 0);
        assertEquals(Set.of("msg1"), services.deletedMessages(UserPrefs.getAccount()));
        // The cleared conversation is stored on the server under its id, with the timestamp 200
        // given in its row.
        assertEquals(Long.valueOf(200), services.clearedConversations(UserPrefs.getAccount()).get("conv2"));
    }
}
