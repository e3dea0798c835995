package com.lorneno.talk.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.lorneno.talk.AliPay.Net.ApiClient;
import com.lorneno.talk.AliPay.Net.JsonRequestBody;
import com.lorneno.talk.AliPay.Net.ResultCallback;
import com.lorneno.talk.AliPay.Net.entity.BaseResponseVo;
import com.lorneno.talk.ApiCalls;
import com.lorneno.talk.R;
import com.lorneno.talk.bean.BankCardBean;
import com.lorneno.talk.tencentfaceverify.bean.TencentUserVerifyEntity;
import com.lorneno.talk.ui.balancewallet.activity.BalanceStateActivity;
import com.lorneno.talk.ui.balancewallet.manage.BalanceManager;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.wallet.activity.SXYOrderPayStateActivity;
import com.lorneno.talk.ui.wallet.activity.StateActivity;
import com.lorneno.talk.ui.wallet.model.BankPayResponse;
import com.lorneno.talk.ui.wallet.model.CryptoRechargeOrderResponse;
import com.lorneno.talk.ui.wallet.model.StateResponse;
import com.lorneno.talk.ui.wallet.model.WalletDetailsResponse;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;

import retrofit2.Call;
import stubserver.api.MallPayArea;
import stubserver.api.WalletArea;

/** Paying a web-mall order, deleting bills and the face check of a risky payment through WalletApi. */
@RunWith(RobolectricTestRunner.class)
public class MallPayJobsTest {
    private static final String CARD = "6222020000000000000";
    private static MallPayArea mall;
    private Activity context;

    @BeforeClass
    public static void startServer() {
        mall = ApiCalls.server().area(MallPayArea.class);
    }

    @Before
    public void setUp() {
        context = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.0.4";
    }

    /** The order is paid once from the balance with the pay password. */
    @Test
    public void mallOrderIsPaidFromTheBalance() throws Exception {
        ApiCalls.loggedIn("secret1");
        ApiCalls.<Void>call(cb -> WalletApi.setPayPassword(UserPrefs.getAccount(), "123456", UserPrefs.getAccount(), UserPrefs.getToken(), cb));
        topUp("20.00");
        String order = mall.mallOrder("12.50", "Green tea");
        assertEquals("10321", ApiCalls.<Void>refused(cb -> WalletApi.confirmPayOrder(order, "654321", cb)));
        ApiCalls.<Void>call(cb -> WalletApi.confirmPayOrder(order, "123456", cb));
        assertTrue(mall.isPaid(order));
        assertEquals("7.50", ApiCalls.server().area(WalletArea.class).wallet(UserPrefs.getAccount()).balance().toPlainString());
        assertEquals("10341", ApiCalls.<Void>refused(cb -> WalletApi.confirmPayOrder(order, "123456", cb)));
    }

    /** A payment's success screen takes its amount, given in cents, from the wallet balance kept on the phone. */
    @Test
    public void paymentSuccessScreenLowersTheLocalBalance() {
        ApiCalls.loggedIn("secret1");
        UserPrefs.setBalance("20.00");
        SXYOrderPayStateActivity.start(context, true, "1250", "", "", "Green tea", "");
        Robolectric.buildActivity(SXYOrderPayStateActivity.class, shadowOf(context).getNextStartedActivity()).setup();
        assertEquals("7.50", UserPrefs.getBalance());
    }

    /** Going offline while a payment's state is polled closes the progress dialog rather than leaving the screen stuck under it. */
    @Test
    public void paymentStateScreenClosesItsDialogWhenTheNetworkGoesBetweenPolls() {
        ApiCalls.loggedIn("secret1");
        SXYOrderPayStateActivity.start(context, false, "1250", "", "T1", "Green tea", "");
        Robolectric.buildActivity(SXYOrderPayStateActivity.class, shadowOf(context).getNextStartedActivity()).setup();
        assertTrue(DialogMaker.isShowing());
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ApiCalls.await(() -> !DialogMaker.isShowing());
    }

    /** A card payment waits for the code sent to the card's phone, then its trade has succeeded. */
    @Test
    public void mallOrderIsPaidByCardWithTheSmsCode() {
        ApiCalls.loggedIn("secret1");
        String cardPhone = ApiCalls.newPhone();
        ApiCalls.<Void>call(cb -> WalletApi.bindBankCard("Alice", CARD, "ICBC", cardPhone, "110101199001011234", cb));
        String cardId = ApiCalls.<BankCardBean>call(cb -> WalletApi.fetchBankCard(context, cb)).getResultData().getList().get(0).getCardId();
        String order = mall.mallOrder("8.80", "Notebook");

        BankPayResponse pay = ApiCalls.<BankPayResponse>call(cb -> WalletApi.payByBankCard("8.80", cardId, order, cb));
        assertEquals("2", pay.getResultData().getStatus());
        String tradeno = pay.getResultData().getData().getTradeno();
        String code = ApiCalls.server().accounts().lastCode(cardPhone);
        assertEquals("10003", ApiCalls.<BankPayResponse>refused(cb -> WalletApi.confirmPayment(tradeno, code.equals("000000") ? "111111" : "000000", true, cb)));
        ApiCalls.<BankPayResponse>call(cb -> WalletApi.confirmPayment(tradeno, code, true, cb));
        StateResponse state = ApiCalls.<StateResponse>call(cb -> WalletApi.queryTradeState(tradeno, true, cb));
        assertEquals("2", state.getResultData().getOrderstatus());
        assertTrue(mall.isPaid(order));
    }

    /** A bill is deleted from the list. */
    @Test
    public void billIsDeleted() throws Exception {
        ApiCalls.loggedIn("secret1");
        topUp("5.00");
        WalletDetailsResponse bills = ApiCalls.<WalletDetailsResponse>call(cb -> WalletApi.getWalletDetails(context, "1", cb));
        WalletDetailsResponse.ResultDataEntity.DataListEntity bill = bills.getResultData().getDataList().get(0);
        ApiCalls.<Void>call(cb -> WalletApi.acceptTransfer(context, bill.getId(), bill.getCreatetime(), cb));
        assertEquals(0, ApiCalls.<WalletDetailsResponse>call(cb -> WalletApi.getWalletDetails(context, "1", cb)).getResultData().getTotalNum());
    }

    /** The face check gets its order; with no face result from the face service the trade is not confirmed. */
    @Test
    public void riskyPaymentWaitsForTheFaceCheck() {
        ApiCalls.loggedIn("secret1");
        String reply = ApiCalls.<String>call(cb -> WalletApi.sendVerifyCode(1, cb));
        String tradeno = new Gson().fromJson(reply, TencentUserVerifyEntity.class).getResultData().getTradeno();
        assertEquals("20010", ApiCalls.<Void>refused(cb -> WalletApi.verifyTrade(1, tradeno, cb)));
    }

    /** A withdrawal's success screen lowers the wallet balance kept on the phone by the amount taken. */
    @Test
    public void withdrawalSuccessScreenLowersTheLocalBalance() {
        ApiCalls.loggedIn("secret1");
        UserPrefs.setBalance("100.00");
        StateActivity.start(context, StateActivity.WITHDRAW, true, "30.00", "13900000000", "");
        Robolectric.buildActivity(StateActivity.class, shadowOf(context).getNextStartedActivity()).setup();
        assertEquals("70.00", UserPrefs.getBalance());
    }

    /** A recharge whose state can't be had is asked again each second, the screen free meanwhile, and shown failed after ten tries. */
    @Test
    public void rechargeStateIsAskedAgainEachSecondWithoutHoldingTheScreen() {
        // Logged out, so each query is refused at once.
        StateActivity.start(context, StateActivity.RECHARGE, true, "5.00", "13900000000", "T1");
        StateActivity screen = Robolectric.buildActivity(StateActivity.class, shadowOf(context).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rel_prbView).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_stateView).getVisibility());
    }

    /** A balance-wallet withdrawal's success screen lowers the balance kept on the phone by the amount taken. */
    @Test
    public void balanceWalletWithdrawalSuccessScreenLowersTheLocalBalance() {
        ApiCalls.loggedIn("secret1");
        // No advertisements are stored, as when their request at start failed.
        BalanceManager.setBalance("12.50");
        BalanceStateActivity.start(context, BalanceStateActivity.WITHDRAW, true, "10.00", "13900000000", "");
        Robolectric.buildActivity(BalanceStateActivity.class, shadowOf(context).getNextStartedActivity()).setup();
        assertEquals("2.50", BalanceManager.getBalance().toPlainString());
    }

    /** A balance-wallet recharge whose state can't be had is asked again each second, the screen free meanwhile, then shown failed. */
    @Test
    public void balanceWalletRechargeStateIsAskedAgainEachSecondWithoutHoldingTheScreen() {
        // Logged out, so each query is refused at once.
        BalanceStateActivity.start(context, BalanceStateActivity.RECHARGE, true, "5.00", "13900000000", "T1");
        BalanceStateActivity screen = Robolectric.buildActivity(BalanceStateActivity.class, shadowOf(context).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rel_prbView).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_stateView).getVisibility());
    }

    /** An order the order server refuses reaches the caller's business-error callback, also when errors are not shown. */
    @Test
    public void refusedOrderIsReportedWithoutShowingErrors() throws Exception {
        HttpServer orders = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        orders.createContext("/", exchange -> {
            byte[] reply = "{\"code\":500,\"msg\":\"out of stock\"}".getBytes();
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        orders.start();
        String[] refused = new String[1];
        try {
            ApiClient.getInstance().enqueueCall(new ResultCallback<BaseResponseVo>() {
                @Override
                public void onSuccess(Call<BaseResponseVo> call, BaseResponseVo data) {
                }

                @Override
                public void onBusinessError(Call<BaseResponseVo> call, BaseResponseVo data) {
                    refused[0] = data.getMsg();
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                }
            }, ApiClient.getInstance().getApi("http://127.0.0.1:" + orders.getAddress().getPort() + "/").createOrder(new JsonRequestBody("{}")), false);
            ApiCalls.await(() -> refused[0] != null);
        } finally {
            orders.stop(0);
        }
        assertEquals("out of stock", refused[0]);
    }

    /** A top-up order paid on its cashier page, as the page's Pay button does. */
    private void topUp(String amount) throws Exception {
        CryptoRechargeOrderResponse order = ApiCalls.<CryptoRechargeOrderResponse>call(cb -> WalletApi.createCryptoRechargeOrder(
                UserPrefs.getId(), UserPrefs.getAccount(), UserPrefs.getToken(), amount, cb));
        try (InputStream page = new URL(order.getResultData().getCashierUrl() + "&pay=1").openStream()) {
            assertTrue(new String(page.readAllBytes()).contains("Paid"));
        }
    }
}
