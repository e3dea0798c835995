package com.lorneno.talk.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.Gson;
import com.lorneno.talk.bean.BankCardBean;
import com.lorneno.talk.tencentfaceverify.bean.TencentUserVerifyEntity;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.wallet.model.BankPayResponse;
import com.lorneno.talk.ui.wallet.model.CryptoRechargeOrderResponse;
import com.lorneno.talk.ui.wallet.model.StateResponse;
import com.lorneno.talk.ui.wallet.model.WalletDetailsResponse;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.util.function.Consumer;

import stubserver.api.ApiServer;
import stubserver.api.MallPayArea;
import stubserver.api.WalletArea;

/** Paying a web-mall order (J167, J168), deleting bills (J163) and the face check of a risky payment (J202) through WalletApi. */
@RunWith(RobolectricTestRunner.class)
public class MallPayJobsTest {
    private static final String CARD = "6222020000000000000";
    private static ApiServer server;
    private static MallPayArea mall;
    private static int phones;
    private Activity context;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.shared();
        mall = server.area(MallPayArea.class);
    }

    @Before
    public void setUp() {
        context = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.0.4";
    }

    /** J167: the order is paid once from the balance with the pay password. */
    @Test
    public void mallOrderIsPaidFromTheBalance() throws Exception {
        loggedIn();
        ok(cb -> WalletApi.setPayPassword(UserPrefs.getAccount(), "123456", UserPrefs.getAccount(), UserPrefs.getToken(), cb));
        topUp("20.00");
        String order = mall.mallOrder("12.50", "Green tea");
        assertEquals("10321", refused(cb -> WalletApi.confirmPayOrder(order, "654321", cb)));
        ok(cb -> WalletApi.confirmPayOrder(order, "123456", cb));
        assertTrue(mall.isPaid(order));
        assertEquals("7.50", server.area(WalletArea.class).wallet(UserPrefs.getAccount()).balance().toPlainString());
        assertEquals("10341", refused(cb -> WalletApi.confirmPayOrder(order, "123456", cb)));
    }

    /** J167/J168: a card payment waits for the code sent to the card's phone, then its trade has succeeded. */
    @Test
    public void mallOrderIsPaidByCardWithTheSmsCode() {
        loggedIn();
        String cardPhone = "138" + next();
        ok(cb -> WalletApi.bindBankCard("Alice", CARD, "ICBC", cardPhone, "110101199001011234", cb));
        String cardId = MallPayJobsTest.<BankCardBean>attempt(cb -> WalletApi.fetchBankCard(context, cb)).value.getResultData().getList().get(0).getCardId();
        String order = mall.mallOrder("8.80", "Notebook");

        BankPayResponse pay = MallPayJobsTest.<BankPayResponse>attempt(cb -> WalletApi.payByBankCard("8.80", cardId, order, cb)).value;
        assertEquals("2", pay.getResultData().getStatus());
        String tradeno = pay.getResultData().getData().getTradeno();
        String code = server.accounts().lastCode(cardPhone);
        assertEquals("10003", MallPayJobsTest.<BankPayResponse>attempt(cb -> WalletApi.confirmPayment(tradeno, code.equals("000000") ? "111111" : "000000", true, cb)).code);
        assertTrue(MallPayJobsTest.<BankPayResponse>attempt(cb -> WalletApi.confirmPayment(tradeno, code, true, cb)).ok);
        StateResponse state = MallPayJobsTest.<StateResponse>attempt(cb -> WalletApi.queryTradeState(tradeno, true, cb)).value;
        assertEquals("2", state.getResultData().getOrderstatus());
        assertTrue(mall.isPaid(order));
    }

    /** J163: a bill is deleted from the list. */
    @Test
    public void billIsDeleted() throws Exception {
        loggedIn();
        topUp("5.00");
        WalletDetailsResponse bills = MallPayJobsTest.<WalletDetailsResponse>attempt(cb -> WalletApi.getWalletDetails(context, "1", cb)).value;
        WalletDetailsResponse.ResultDataEntity.DataListEntity bill = bills.getResultData().getDataList().get(0);
        ok(cb -> WalletApi.acceptTransfer(context, bill.getId(), bill.getCreatetime(), cb));
        assertEquals(0, MallPayJobsTest.<WalletDetailsResponse>attempt(cb -> WalletApi.getWalletDetails(context, "1", cb)).value.getResultData().getTotalNum());
    }

    /** J202: the face check gets its order; with no face result from the face service the trade is not confirmed. */
    @Test
    public void riskyPaymentWaitsForTheFaceCheck() {
        loggedIn();
        String reply = MallPayJobsTest.<String>attempt(cb -> WalletApi.sendVerifyCode(1, cb)).value;
        String tradeno = new Gson().fromJson(reply, TencentUserVerifyEntity.class).getResultData().getTradeno();
        assertEquals("20010", refused(cb -> WalletApi.verifyTrade(1, tradeno, cb)));
    }

    private void loggedIn() {
        String phone = "137" + next();
        ok(cb -> NimAccountApi.requestPhoneCode(phone, 9, "", cb));
        String code = server.accounts().lastCode(phone);
        String msgid = MallPayJobsTest.<String>attempt(cb -> NimAccountApi.verifySmsCode(context, phone, code, 9, cb)).value;
        ok(cb -> NimAccountApi.registerAccount(context, phone, code, "secret1", "Alice", msgid, "", cb));
        ok(cb -> NimAccountApi.loginByPassword(context, phone, "secret1", cb));
    }

    /** A top-up order paid on its cashier page, as the page's Pay button does. */
    private void topUp(String amount) throws Exception {
        CryptoRechargeOrderResponse order = MallPayJobsTest.<CryptoRechargeOrderResponse>attempt(cb -> WalletApi.createCryptoRechargeOrder(
                UserPrefs.getId(), UserPrefs.getAccount(), UserPrefs.getToken(), amount, cb)).value;
        try (InputStream page = new URL(order.getResultData().getCashierUrl() + "&pay=1").openStream()) {
            assertTrue(new String(page.readAllBytes()).contains("Paid"));
        }
    }

    private static synchronized String next() {
        return String.format("%08d", (System.nanoTime() / 1000 + ++phones) % 100000000);
    }

    private static void ok(Consumer<NimAccountApi.ResultCallback<Void>> request) {
        Outcome<Void> outcome = attempt(request);
        assertTrue(outcome.code + " " + outcome.msg, outcome.ok);
    }

    private static String refused(Consumer<NimAccountApi.ResultCallback<Void>> request) {
        Outcome<Void> outcome = attempt(request);
        assertTrue("succeeded", !outcome.ok);
        return outcome.code;
    }

    /** Runs the request and the main looper until its callback answers; fails after ten seconds. */
    private static <T> Outcome<T> attempt(Consumer<NimAccountApi.ResultCallback<T>> request) {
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
