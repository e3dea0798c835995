package com.lorneno.talk.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.config.AppConstants;
import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.sdk.wepay.features.auth.AuthenticationActivity;
import com.fenretix.sdk.wepay.features.cert.InstallCertActivity;
import com.fenretix.sdk.wepay.features.password.SetupPwdActivity;
import com.fenretix.sdk.wepay.features.payment.CheckoutCounterActivity;
import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.interfaces.OnEvokeResultListener;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.kernel.installer.WbxInstaller;

import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.talk.bean.BankCardBean;
import com.lorneno.talk.ui.balancewallet.api.BalanceWalletApi;
import com.lorneno.talk.ui.balancewallet.bean.RechargePreOrderResponse;
import com.lorneno.talk.ui.balancewallet.manage.BalanceManager;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.redpacket.bean.RedPacketResultBean;
import com.lorneno.talk.ui.wallet.bean.BankCardDetailsBean;
import com.lorneno.talk.ui.wallet.bean.WalletBalanceResponse;
import com.lorneno.talk.ui.wallet.model.CryptoRechargeOrderResponse;
import com.lorneno.talk.ui.wallet.model.SendRedpacketResponse;
import com.lorneno.talk.ui.wallet.model.WalletDetailsResponse;
import com.lorneno.talk.ui.wallet.walletutils.MoneyCalc;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.ImTestEnv;
import com.selbelia.mpImSdk.Remote.ChatManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import stubserver.api.ApiServer;
import stubserver.api.RedPacketArea;
import stubserver.pay.PayServer;

/** The wallet jobs through WalletApi, BalanceWalletApi and the wallet helpers, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WalletJobsTest.App.class)
public class WalletJobsTest {
    /** The context set up as AppApplication does it. */
    public static class App extends BaseApplication {
        @Override
        public void onCreate() {
            super.onCreate();
            UserCache.setContext(this);
            NimHttpClient.getInstance().init(this);
        }
    }

    private static final String CARD = "6222020000000000000";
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
        // The installed app's version, which every wallet request carries.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.0.4";
    }

    @Test
    public void rechargeAtTheCashierRaisesTheBalance() throws Exception {
        logIn(newUser());
        assertEquals("0.00", balance());
        topUp("12.50");
        assertEquals("12.50", balance());
        Outcome<WalletDetailsResponse> bills = call(cb -> WalletApi.getWalletDetails(context, "1", "", "1", cb));
        assertEquals(1, bills.value.getResultData().getTotalNum());
        assertEquals("+12.50", bills.value.getResultData().getDataList().get(0).getOperateMoney());
    }

    @Test
    public void payPasswordIsSetVerifiedAndChanged() {
        logIn(newUser());
        assertTrue(done(cb -> WalletApi.setPayPassword(UserPrefs.getAccount(), "123456", UserPrefs.getAccount(), UserPrefs.getToken(), cb)).ok);
        assertTrue(verify("123456").ok);
        Outcome<Void> wrong = verify("654321");
        assertEquals("10202", wrong.code);
        assertEquals("4", wrong.msg);

        Outcome<Void> badOld = done(cb -> WalletApi.changePayPassword(UserPrefs.getAccount(), "000000", "111111", UserPrefs.getAccount(), UserPrefs.getToken(), cb));
        assertFalse(badOld.ok);
        assertTrue(done(cb -> WalletApi.changePayPassword(UserPrefs.getAccount(), "123456", "111111", UserPrefs.getAccount(), UserPrefs.getToken(), cb)).ok);
        assertTrue(verify("111111").ok);
        assertEquals("10202", verify("123456").code);
    }

    @Test
    public void bankCardIsCheckedThenBoundAndListed() {
        logIn(newUser());
        Outcome<BankCardDetailsBean> bad = call(cb -> WalletApi.queryBankCardDetails(context, "6222020000000000001", cb));
        assertEquals("10312", bad.code);
        Outcome<BankCardDetailsBean> details = call(cb -> WalletApi.queryBankCardDetails(context, CARD, cb));
        assertEquals("ICBC", details.value.getResultData().getBankcode());

        assertTrue(done(cb -> WalletApi.bindBankCard("Alice", CARD, "ICBC", "13900000000", "110101199001011234", cb)).ok);
        Outcome<BankCardBean> cards = call(cb -> WalletApi.fetchBankCard(context, cb));
        assertEquals(1, cards.value.getResultData().getList().size());
        assertEquals(CARD, cards.value.getResultData().getList().get(0).getCardNo());
    }

    @Test
    public void withdrawalNeedsTheRightPayPasswordAndEnoughBalance() throws Exception {
        logIn(newUser());
        topUp("100.00");
        done(cb -> WalletApi.setPayPassword(UserPrefs.getAccount(), "123456", UserPrefs.getAccount(), UserPrefs.getToken(), cb));
        done(cb -> WalletApi.bindBankCard("Alice", CARD, "ICBC", "13900000000", "110101199001011234", cb));
        Outcome<BankCardBean> cards = call(cb -> WalletApi.fetchBankCard(context, cb));
        String cardId = cards.value.getResultData().getList().get(0).getCardId();

        assertEquals("10321", done(cb -> WalletApi.withdrawToBankCard("999999", "30.00", cardId, cb)).code);
        assertEquals("10310", done(cb -> WalletApi.withdrawToBankCard("123456", "300.00", cardId, cb)).code);
        assertEquals("100.00", balance());
        assertTrue(done(cb -> WalletApi.withdrawToBankCard("123456", "30.00", cardId, cb)).ok);
        assertEquals("70.00", balance());
    }

    @Test
    public void groupRedPacketIsSplitAmongGrabbersAndTotalsAreKept() throws Exception {
        String[] grabbers = {newUser(), newUser(), newUser(), newUser()};
        logIn(newUser());
        topUp("5.00");
        done(cb -> WalletApi.setPayPassword(UserPrefs.getAccount(), "123456", UserPrefs.getAccount(), UserPrefs.getToken(), cb));
        Outcome<SendRedpacketResponse> sent = call(cb -> WalletApi.sendRedPacket(false, "123456", "team1", "1.00", 3, "Best wishes", cb));
        String info = sent.value.getResultData();
        assertEquals("4.00", balance());

        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0; i < 3; i++) {
            logIn(grabbers[i]);
            Outcome<RedPacketResultBean> grabbed = grab(info);
            assertEquals(i + 1, grabbed.value.getResultData().getReceivenum());
            BigDecimal mine = new BigDecimal(balance());
            assertTrue(mine.compareTo(new BigDecimal("0.01")) >= 0);
            sum = sum.add(mine);
        }
        assertEquals(new BigDecimal("1.00"), sum);
        assertEquals(server.area(RedPacketArea.class).packet(info).taken().stream().reduce(BigDecimal.ZERO, BigDecimal::add), sum);

        logIn(grabbers[3]);
        assertEquals("All red packets have been claimed", grab(info).msg);
        Outcome<RedPacketResultBean> state = call(cb -> BalanceWalletApi.queryGroupRedPacket("team1", info, cb));
        assertEquals("10117", state.value.getCode());
    }

    @Test
    public void balanceLockIsSetOnceThenVerified() {
        logIn(newUser());
        assertTrue(done(cb -> WalletApi.modifyGestureCode("3", "", "", "", "abc123", cb)).ok);
        assertTrue(done(cb -> WalletApi.verifyGesturePassword("abc123", cb)).ok);
        assertEquals("10330", done(cb -> WalletApi.verifyGesturePassword("zzz999", cb)).code);
        assertEquals("setting a first pattern twice", "10330", done(cb -> WalletApi.modifyGestureCode("3", "", "", "", "def456", cb)).code);
        assertEquals("changing needs the old pattern", "10330", done(cb -> WalletApi.modifyGestureCode("2", "", "", "zzz999", "def456", cb)).code);
        assertTrue(done(cb -> WalletApi.modifyGestureCode("2", "", "", "abc123", "def456", cb)).ok);
        assertTrue(done(cb -> WalletApi.verifyGesturePassword("def456", cb)).ok);
    }

    @Test
    public void redPacketSentToAFriendArrivesInTheirChat() throws Exception {
        ImTestEnv.init();
        String friend = newUser();
        logIn(friend);
        String friendAccid = UserPrefs.getAccount();
        ChatManager chat = ChatManager.Instance();
        chat.disconnect();
        chat.connect(UserPrefs.getImToken());
        ImTestEnv.await(() -> friendAccid.equals(chat.getUserId()));

        logIn(newUser());
        String me = UserPrefs.getAccount();
        topUp("5.00");
        done(cb -> WalletApi.setPayPassword(me, "123456", me, UserPrefs.getToken(), cb));
        Outcome<SendRedpacketResponse> sent = call(cb -> WalletApi.sendAccountRedpacket(false, "123456", friendAccid, "1.00", "Best wishes", cb));
        ImTestEnv.await(() -> !chat.getHistoryMessages(me, 0, 10).isEmpty());
        QueryMessageBean packet = chat.getHistoryMessages(me, 0, 10).get(0);
        assertEquals(22, packet.getContent_type());
        assertEquals(0, packet.getDirection());
        assertTrue(packet.getContent().contains(sent.value.getResultData()));
    }

    /** J173: the top-up order of the app's server is paid in the payment SDK, and the balance wallet has the money. */
    @Test
    public void balanceWalletTopUpIsPaidInThePaymentSdk() throws Exception {
        PayServer pay = PayServer.start(0);
        WbxSdkConstants.GlobalConfig.setServerAddress(pay.url());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_NUMBERS", "android.permission.READ_PHONE_STATE", "android.permission.BLUETOOTH_CONNECT",
                "android.permission.NEARBY_WIFI_DEVICES", "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_MEDIA_IMAGES",
                "android.permission.CAMERA");
        Robolectric.setupContentProvider(WbxInstaller.class, "com.lorneno.talk.wbxinstaller");
        Robolectric.buildActivity(Activity.class).setup();
        logIn(newUser());
        String wallet = call(BalanceWalletApi::getMacBinding).value;
        RechargePreOrderResponse.ResultDataBean order = call((NimAccountApi.ResultCallback<RechargePreOrderResponse> cb) ->
                BalanceWalletApi.createRechargePreOrder("12.50", true, cb)).value.getResultData();
        pay.addCard(AppConstants.SXY_APP_ID, wallet, "ICBC", CARD);
        List<Status> results = new ArrayList<>();
        OnEvokeResultListener listener = (type, status, message) -> results.add(status);
        WalletPay.evoke(AppConstants.SXY_APP_ID, wallet, order.getToken(), AuthType.RECHARGE, listener, order.getRequestId());
        try {
            page(InstallCertActivity.class).findViewById(com.fenretix.sdk.wepay.R.id.enable_cert_btn).performClick();
            ImTestEnv.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()).startsWith("验证码已发送"));
            AlertDialog sms = ShadowAlertDialog.getLatestAlertDialog();
            editIn(sms.getWindow().getDecorView()).setText(pay.lastSms(AppConstants.SXY_APP_ID, wallet));
            sms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            submit(page(AuthenticationActivity.class), "张三", "11010119900307001X");
            submit(page(SetupPwdActivity.class), "135790", "135790");
            submit(page(CheckoutCounterActivity.class), "135790", null);
            ImTestEnv.await(() -> !results.isEmpty());
        } finally {
            WalletPay.removeOnEvokeResultListener(listener);
            pay.stop();
        }
        assertEquals(Status.SUCCESS, results.get(0));
        assertEquals("12.50", call(BalanceWalletApi::getBalance).value.getResultData().getBalance().toPlainString());
    }

    /** The payment SDK's page opened next, brought up. */
    private static <T extends Activity> T page(Class<T> type) {
        Intent[] next = new Intent[1];
        ImTestEnv.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    private static EditText editIn(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editIn(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static void submit(Activity page, String first, String second) {
        ((EditText) page.findViewById(com.fenretix.sdk.wepay.R.id.wepay_first_edit)).setText(first);
        if (second != null) ((EditText) page.findViewById(com.fenretix.sdk.wepay.R.id.wepay_second_edit)).setText(second);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        page.findViewById(com.fenretix.sdk.wepay.R.id.wepay_submit_btn).performClick();
    }

    @Test
    public void localBalancesAddAndSubtractInCents() {
        BalanceManager.setBalance("10.00");
        BalanceManager.addBalance("0.10");
        assertEquals("10.10", BalanceManager.getBalance().toPlainString());
        BalanceManager.subtractBalance("0.30");
        assertEquals("9.80", BalanceManager.getBalance().toPlainString());

        UserPrefs.setBalance("5.00");
        MoneyCalc.addAmount("1.25");
        MoneyCalc.subtractAmount("0.50");
        assertEquals("5.75", UserPrefs.getBalance());
    }

    private String balance() {
        Outcome<WalletBalanceResponse> outcome = call(WalletApi::getBalance);
        assertTrue(outcome.code, outcome.ok);
        return outcome.value.getResultData().getBalance();
    }

    private Outcome<RedPacketResultBean> grab(String info) {
        return call(cb -> BalanceWalletApi.openGroupRedPacket(UserPrefs.getId(), UserPrefs.getAccount(), "team1", info, UserPrefs.getAccount(), UserPrefs.getToken(), cb));
    }

    private Outcome<Void> verify(String password) {
        return done(cb -> WalletApi.verifyPayPassword(UserPrefs.getAccount(), password, UserPrefs.getAccount(), UserPrefs.getToken(), cb));
    }

    /** A top-up order paid on its cashier page, as the page's Pay button does. */
    private void topUp(String amount) throws Exception {
        Outcome<CryptoRechargeOrderResponse> order = call(cb -> WalletApi.createCryptoRechargeOrder(UserPrefs.getId(), UserPrefs.getAccount(), UserPrefs.getToken(), amount, cb));
        try (InputStream page = new URL(order.value.getResultData().getCashierUrl() + "&pay=1").openStream()) {
            assertTrue(new String(page.readAllBytes()).contains("Paid"));
        }
    }

    /** Registers a user with the password "secret1" and answers the phone number. */
    private String newUser() {
        String phone = newPhone();
        assertTrue(done(cb -> NimAccountApi.requestPhoneCode(phone, 9, "", cb)).ok);
        String code = server.accounts().lastCode(phone);
        Outcome<String> msgid = call(cb -> NimAccountApi.verifySmsCode(context, phone, code, 9, cb));
        assertTrue(done(cb -> NimAccountApi.registerAccount(context, phone, code, "secret1", "Alice", msgid.value, "", cb)).ok);
        return phone;
    }

    private void logIn(String phone) {
        assertTrue(done(cb -> NimAccountApi.loginByPassword(context, phone, "secret1", cb)).ok);
    }

    private static synchronized String newPhone() {
        return "137" + String.format("%08d", (System.nanoTime() / 1000 + ++phones) % 100000000);
    }

    private static Outcome<Void> done(Consumer<NimAccountApi.ResultCallback<Void>> request) {
        return call(request);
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
