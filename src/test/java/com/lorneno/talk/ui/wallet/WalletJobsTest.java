/*
 * Runs the app's wallet, balance-wallet, red-packet, transfer and balance-lock flows under
 * Robolectric against the server that ApiCalls.server() starts once for the whole class, with each
 * test making fresh users through ApiCalls.loggedIn. Most tests call the API classes directly
 * through ApiCalls.call, refused and attempt, then read balances back to check the money moved.
 * Screen tests build each activity from the intent the previous screen started, because
 * Robolectric records started activities rather than launching them. Payment-SDK tests start a
 * PayServer with paymentSdk, walk the SDK's pages with page and submit, and stop it in finally.
 * UserPrefs holds whoever logged in last, so the order of logins decides whose account each call
 * acts for.
 */
package com.lorneno.talk.ui.wallet;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.lorneno.talk.ApiCalls.call;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConstants;
import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.sdk.wepay.features.auth.AuthenticationActivity;
import com.fenretix.sdk.wepay.features.bank.OwnerBankCardListActivity;
import com.fenretix.sdk.wepay.features.cert.InstallCertActivity;
import com.fenretix.sdk.wepay.features.password.SetupPwdActivity;
import com.fenretix.sdk.wepay.features.payment.CheckoutCounterActivity;
import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.interfaces.OnEvokeResultListener;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.kernel.installer.WbxInstaller;

import com.alibaba.fastjson.JSON;
import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.talk.ApiCalls;
import com.lorneno.talk.R;
import com.lorneno.talk.bean.BankCardBean;
import com.lorneno.talk.soter.model.FingerprintPaymentRequestBean;
import com.lorneno.talk.soter.net.RemoteFingerprintPayment;
import com.lorneno.talk.ui.balancewallet.activity.BalanceStateActivity;
import com.lorneno.talk.ui.balancewallet.activity.BalanceWalletActivity;
import com.lorneno.talk.ui.balancewallet.activity.BalanceWithdrawActivity;
import com.lorneno.talk.ui.balancewallet.api.BalanceWalletApi;
import com.lorneno.talk.ui.balancewallet.bean.BwBalanceResponse;
import com.lorneno.talk.ui.balancewallet.bean.RechargePreOrderResponse;
import com.lorneno.talk.ui.balancewallet.manage.BalanceManager;
import com.lorneno.talk.ui.llbalancewallet.activity.LlVerifyPhoneActivity;
import com.lorneno.talk.ui.nim.Md5Util;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.redpacket.activity.MergedSendRedPacketActivity;
import com.lorneno.talk.ui.redpacket.bean.RedPacketMessageBean;
import com.lorneno.talk.ui.redpacket.bean.RedPacketResultBean;
import com.lorneno.talk.ui.wallet.activity.BalanceLockActivity;
import com.lorneno.talk.ui.wallet.activity.BalanceLockManangeActivity;
import com.lorneno.talk.ui.wallet.activity.BillDetailActivity;
import com.lorneno.talk.ui.redpacket.activity.SxyRedPacketMessageActivity;
import com.lorneno.talk.ui.wallet.activity.SendedRedPacketDetailsActivity;
import com.lorneno.talk.ui.wallet.activity.StateActivity;
import com.lorneno.talk.ui.wallet.activity.WalletDetailsActivity;
import com.lorneno.talk.ui.wallet.activity.WithdrawDepositActivity;
import com.lorneno.talk.ui.wallet.bean.BalanceLockStateResponse;
import com.lorneno.talk.ui.wallet.bean.BankCardDetailsBean;
import com.lorneno.talk.ui.wallet.bean.CryptoWithdrawalBindBean;
import com.lorneno.talk.ui.transfer.entity.TransferStateEntity;
import com.lorneno.talk.ui.wallet.bean.SendedRedpacketDetailsResponse;
import com.lorneno.talk.ui.wallet.bean.WalletBalanceResponse;
import com.lorneno.talk.ui.wallet.model.CryptoRechargeOrderResponse;
import com.lorneno.talk.ui.wallet.model.SendRedpacketResponse;
import com.lorneno.talk.ui.wallet.model.WalletDetailsResponse;
import com.lorneno.talk.ui.wallet.walletutils.MoneyCalc;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;
import com.lorneno.talk.widget.PatternLockView.PatternLockView;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.api.RedPacketArea;
import stubserver.pay.PayServer;
import transfer.TransferApi;

/** The wallet jobs through WalletApi, BalanceWalletApi and the wallet helpers, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WalletJobsTest.App.class)
public class WalletJobsTest {
    /** The context set up as AppApplication does it. */
    public static class App extends BaseApplication {
        /**
         * super.onCreate runs first, then UserCache and NimHttpClient get this application as
         * their context, so the wallet calls made in the tests find both set up.
         */
        @Override
        public void onCreate() {
            super.onCreate();
            UserCache.setContext(this);
            NimHttpClient.getInstance().init(this);
        }
    }

    /**
     * The one card number queryBankCardDetails accepts in these tests; the same number ending in 1
     * is refused with 10312, as the bank-card test shows.
     */
    private static final String CARD = "6222020000000000000";
    private Context context;

    /**
     * Runs once before any test of the class; later tests call ApiCalls.server() again to read
     * mailed codes and the red-packet area.
     */
    @BeforeClass
    public static void startServer() {
        ApiCalls.server();
    }

    @Before
    public void setUp() {
        // An Activity rather than the bare application, because several tests cast context to
        // Activity to start screens and read the intent they recorded.
        context = Robolectric.buildActivity(Activity.class).setup().get();
        // The installed app's version, which every wallet request carries.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.0.4";
    }

    /** A top-up paid at the H5 cashier raises the wallet balance and shows in the bills. */
    @Test
    public void rechargeAtTheCashierRaisesTheBalance() throws Exception {
        ApiCalls.loggedIn("secret1");
        // A user made by loggedIn starts with an empty wallet.
        assertEquals("0.00", balance());
        topUp("12.50");
        assertEquals("12.50", balance());
        // The bill list for this fresh user holds only the top-up, signed with a plus in front of
        // the amount.
        WalletDetailsResponse bills = call(cb -> WalletApi.getWalletDetails(context, "1", "", "1", cb));
        assertEquals(1, bills.getResultData().getTotalNum());
        assertEquals("+12.50", bills.getResultData().getDataList().get(0).getOperateMoney());
    }

    /** The pay password is set, checked (with the tries left) and changed only with the old one. */
    @Test
    public void payPasswordIsSetVerifiedAndChanged() {
        ApiCalls.loggedIn("secret1");
        ApiCalls.<Void>call(cb -> WalletApi.setPayPassword(UserPrefs.getAccount(), "123456", UserPrefs.getAccount(), UserPrefs.getToken(), cb));
        assertTrue(verify("123456").ok);
        // A wrong password is not thrown as a failure: attempt hands back an Outcome whose code
        // and msg the next lines read.
        ApiCalls.Outcome<Void> wrong = verify("654321");
        assertEquals("10202", wrong.code);
        // After one wrong try the message carries 4.
        assertEquals("4", wrong.msg);

        // The change is refused when the old password does not match, so 123456 still holds for
        // the next line.
        ApiCalls.<Void>refused(cb -> WalletApi.changePayPassword(UserPrefs.getAccount(), "000000", "111111", UserPrefs.getAccount(), UserPrefs.getToken(), cb));
        ApiCalls.<Void>call(cb -> WalletApi.changePayPassword(UserPrefs.getAccount(), "123456", "111111", UserPrefs.getAccount(), UserPrefs.getToken(), cb));
        assertTrue(verify("111111").ok);
        // Once changed, the old password gets the same refusal code a wrong one does.
        assertEquals("10202", verify("123456").code);
    }

    /** A forgotten pay password is set anew with the code mailed to the account's address. */
    @Test
    public void forgottenPayPasswordIsSetAgainByMailCode() {
        // nanoTime makes the address new on every run, so registering never meets an address the
        // shared server already knows.
        String email = "pay" + System.nanoTime() + "@example.com";
        ApiCalls.<Void>call(cb -> NimAccountApi.requestEmailCode(email, 13, "", cb));
        // The code mailed by the step above is read back from the server's accounts with lastCode
        // and used to register.
        String msgid = ApiCalls.<String>call(cb -> NimAccountApi.registerByEmail(context, email, ApiCalls.server().accounts().lastCode(email), "", cb));
        ApiCalls.<Void>call(cb -> NimAccountApi.loginWithEmailMsgId(context, email, msgid, 1, "", cb));
        ApiCalls.<Void>call(cb -> WalletApi.setPayPassword(UserPrefs.getAccount(), "123456", UserPrefs.getAccount(), UserPrefs.getToken(), cb));

        // UserPrefs.getEmail() is the address just registered and logged in, so lastCode(email) on
        // the next line reads the code sent here.
        ApiCalls.<Void>call(cb -> NimAccountApi.sendEmailCode(context, UserPrefs.getEmail(), "3", cb));
        // checkEmailCode answers with a ticket, which setPaymentPassword takes in place of the old
        // pay password.
        String ticket = ApiCalls.<String>call(cb -> NimAccountApi.checkEmailCode(context, UserPrefs.getEmail(), ApiCalls.server().accounts().lastCode(email), 3, cb));
        ApiCalls.<Void>call(cb -> WalletApi.setPaymentPassword(UserPrefs.getAccount(), ticket, "654321", UserPrefs.getAccount(), UserPrefs.getToken(), cb));
        assertTrue(verify("654321").ok);
    }

    /** A card number is checked before the card is bound and listed. */
    @Test
    public void bankCardIsCheckedThenBoundAndListed() {
        ApiCalls.loggedIn("secret1");
        // The check happens before any binding: a number that differs from CARD only in its last
        // digit is refused with 10312.
        assertEquals("10312", ApiCalls.<BankCardDetailsBean>refused(cb -> WalletApi.queryBankCardDetails(context, "6222020000000000001", cb)));
        BankCardDetailsBean details = call(cb -> WalletApi.queryBankCardDetails(context, CARD, cb));
        assertEquals("ICBC", details.getResultData().getBankcode());

        ApiCalls.<Void>call(cb -> WalletApi.bindBankCard("Alice", CARD, "ICBC", "13900000000", "110101199001011234", cb));
        // After the single bind, the card list holds exactly one entry, and its number is CARD.
        BankCardBean cards = call(cb -> WalletApi.fetchBankCard(context, cb));
        assertEquals(1, cards.getResultData().getList().size());
        assertEquals(CARD, cards.getResultData().getList().get(0).getCardNo());
    }

    /** A bound USDT address is listed among the withdrawal accounts. */
    @Test
    public void cryptoAddressIsBoundAndListed() {
        ApiCalls.loggedIn("secret1");
        ApiCalls.<Void>call(cb -> WalletApi.bindWallet(UserPrefs.getId(), UserPrefs.getAccount(), UserPrefs.getToken(), "USDT", "TRX_TRC20", "TXaddress1", "mine", cb));
        // The fresh user has bound only this address, so the first entry of the list is it.
        CryptoWithdrawalBindBean.ResultDataEntity.ListEntity bound = ApiCalls.<CryptoWithdrawalBindBean>call(cb -> WalletApi.fetchCryptoWithdrawalBind(context, cb)).getResultData().getList().get(0);
        assertEquals("TXaddress1", bound.getAddress());
        assertEquals("TRX_TRC20", bound.getChainType());
        assertEquals("mine", bound.getAddressAlias());
    }

    /** A withdrawal to a bound card needs the right pay password and enough balance. */
    @Test
    public void withdrawalNeedsTheRightPayPasswordAndEnoughBalance() throws Exception {
        ApiCalls.loggedIn("secret1");
        topUp("100.00");
        ApiCalls.<Void>call(cb -> WalletApi.setPayPassword(UserPrefs.getAccount(), "123456", UserPrefs.getAccount(), UserPrefs.getToken(), cb));
        ApiCalls.<Void>call(cb -> WalletApi.bindBankCard("Alice", CARD, "ICBC", "13900000000", "110101199001011234", cb));
        BankCardBean cards = call(cb -> WalletApi.fetchBankCard(context, cb));
        String cardId = cards.getResultData().getList().get(0).getCardId();

        // The wrong password is refused with 10321 even though 30.00 is within the balance, and
        // 300.00 with the right password is refused with 10310 because it exceeds the 100.00
        // topped up.
        assertEquals("10321", ApiCalls.<Void>refused(cb -> WalletApi.withdrawToBankCard("999999", "30.00", cardId, cb)));
        assertEquals("10310", ApiCalls.<Void>refused(cb -> WalletApi.withdrawToBankCard("123456", "300.00", cardId, cb)));
        // Neither refusal touched the balance: 100.00 is still there before the real withdrawal of
        // 30.00 leaves 70.00.
        assertEquals("100.00", balance());
        ApiCalls.<Void>call(cb -> WalletApi.withdrawToBankCard("123456", "30.00", cardId, cb));
        assertEquals("70.00", balance());
    }

    /** On the withdraw screen a crypto withdrawal to a bound address is taken with the right pay password. */
    @Test
    public void cryptoWithdrawalTakesTheRightPayPassword() throws Exception {
        WithdrawDepositActivity screen = withdrawThirtyToACryptoAddress(false);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_password)).setText("123456");
        Intent[] next = {null};
        // getNextStartedActivity takes each recorded intent off the list, so the poll keeps
        // dropping other screens until StateActivity comes up; the component check skips intents
        // that name no class.
        ApiCalls.await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null && next[0].getComponent() != null
                && next[0].getComponent().getClassName().equals(StateActivity.class.getName()));
        assertEquals("70.00", balance());
    }

    /** With fingerprint pay on, a crypto withdrawal still asks for the pay password. */
    @Test
    public void cryptoWithdrawalAsksThePayPasswordWhenFingerprintPayIsOn() throws Exception {
        withdrawThirtyToACryptoAddress(true);
        // Fingerprint pay is switched on in UserPrefs, yet the dialog on top still carries the
        // password field.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.edt_password) != null);
    }

    /** A fingerprint payment confirmed by the pay password is sent to that payment's endpoint, which answers it. */
    @Test
    public void paymentConfirmedByThePayPasswordReachesItsEndpoint() {
        ApiCalls.loggedIn("secret1");
        RemoteFingerprintPayment payment = new RemoteFingerprintPayment(false, 4097, new FingerprintPaymentRequestBean());
        String[] answer = new String[1];
        // The second constructor wraps the first payment with a digest and a callback; the
        // callback's code and message are joined into answer[0], which await polls until it is
        // set.
        new RemoteFingerprintPayment(payment, "digest", (success, code, msg) -> answer[0] = code + " " + msg).execute();
        ApiCalls.await(() -> answer[0] != null);
        // This fresh user never opened fingerprint payment, so the endpoint answers with code
        // 10321 and that message.
        assertEquals("10321 fingerprint payment is not open", answer[0]);
    }

    /** A group packet is split among its grabbers; the shares add up to its amount. */
    @Test
    public void groupRedPacketIsSplitAmongGrabbersAndTotalsAreKept() throws Exception {
        // Four grabber accounts are made first; the fifth loggedIn on the next line leaves the
        // sender as the current user.
        String[] grabbers = {ApiCalls.loggedIn("secret1"), ApiCalls.loggedIn("secret1"), ApiCalls.loggedIn("secret1"), ApiCalls.loggedIn("secret1")};
        ApiCalls.loggedIn("secret1");
        topUp("5.00");
        ApiCalls.<Void>call(cb -> WalletApi.setPayPassword(UserPrefs.getAccount(), "123456", UserPrefs.getAccount(), UserPrefs.getToken(), cb));
        // One group packet of 1.00 split into 3 shares, so the sender's 5.00 drops to 4.00.
        SendRedpacketResponse sent = call(cb -> WalletApi.sendRedPacket(false, "123456", "team1", "1.00", 3, "Best wishes", cb));
        String info = sent.getResultData();
        assertEquals("4.00", balance());

        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0; i < 3; i++) {
            // Each grabber is a fresh account with 0.00, so the balance read after the grab is
            // exactly that grabber's share.
            logIn(grabbers[i]);
            ApiCalls.Outcome<RedPacketResultBean> grabbed = grab(info);
            // receivenum counts the grabs so far: 1, then 2, then 3 on the last share.
            assertEquals(i + 1, grabbed.value.getResultData().getReceivenum());
            BigDecimal mine = new BigDecimal(balance());
            assertTrue(mine.compareTo(new BigDecimal("0.01")) >= 0);
            sum = sum.add(mine);
        }
        // The three shares, each at least 0.01, add to the packet's 1.00 and match the amounts the
        // server's red-packet area recorded as taken.
        assertEquals(new BigDecimal("1.00"), sum);
        assertEquals(ApiCalls.server().area(RedPacketArea.class).packet(info).taken().stream().reduce(BigDecimal.ZERO, BigDecimal::add), sum);

        logIn(grabbers[3]);
        // With all 3 shares gone, the fourth grabber gets a refusal whose message is read from the
        // Outcome.
        assertEquals("All red packets have been claimed", grab(info).msg);
        RedPacketResultBean state = call(cb -> BalanceWalletApi.queryGroupRedPacket("team1", info, cb));
        // The exhausted packet's query still comes back through call, with 10117 in its code field
        // rather than as a refusal.
        assertEquals("10117", state.getCode());
    }

    /** An exclusive packet opens only for the member it names; the sender's packet detail lists who took it. */
    @Test
    public void exclusiveRedPacketOpensOnlyForItsMember() throws Exception {
        String other = ApiCalls.loggedIn("secret1");
        String member = ApiCalls.loggedIn("secret1");
        // Read right after member's login, because UserPrefs holds the last user to log in and
        // sender logs in next.
        String memberAccid = UserPrefs.getAccount();
        String sender = ApiCalls.loggedIn("secret1");
        topUp("5.00");
        ApiCalls.<Void>call(cb -> WalletApi.setPayPassword(UserPrefs.getAccount(), "123456", UserPrefs.getAccount(), UserPrefs.getToken(), cb));
        // The packet names memberAccid and holds 2.00 out of the sender's 5.00.
        String info = ApiCalls.<SendRedpacketResponse>call(cb -> WalletApi.sendRedPacketWithNote(false, "123456", "team1", memberAccid, "2.00", "For you", cb)).getResultData();

        logIn(other);
        // A member of the group who is not the named one is refused with 432.
        assertEquals("432", ApiCalls.<RedPacketResultBean>refused(cb -> BalanceWalletApi.openDirectionalRedPacket(UserPrefs.getId(), UserPrefs.getAccount(), "team1", info, UserPrefs.getAccount(), UserPrefs.getToken(), cb)));
        logIn(member);
        ApiCalls.<RedPacketResultBean>call(cb -> BalanceWalletApi.openDirectionalRedPacket(UserPrefs.getId(), UserPrefs.getAccount(), "team1", info, UserPrefs.getAccount(), UserPrefs.getToken(), cb));
        // The named member started at 0.00, so the whole 2.00 lands in their wallet.
        assertEquals("2.00", balance());

        logIn(sender);
        // The bill list the sender asks for with "3" starts with this packet; its createtime and
        // tradeno are what the sent-packet detail is looked up by.
        WalletDetailsResponse.ResultDataEntity.DataListEntity bill = ApiCalls.<WalletDetailsResponse>call(cb -> WalletApi.getWalletDetails(context, "3", "", "1", cb)).getResultData().getDataList().get(0);
        SendedRedpacketDetailsResponse.ResultDataBean sent = ApiCalls.<SendedRedpacketDetailsResponse>call(cb -> WalletApi.getSendedRedpacketDetails(bill.getCreatetime(), bill.getTradeno(), cb)).getResultData();
        assertEquals("2.00", sent.getTotalfee());
        assertEquals(memberAccid, sent.getReceive_list().get(0).getAccid());
    }

    /** On the red-packet screen the payment sheet's "Wallet" box, tapped, picks the wallet that then pays. */
    @Test
    public void redPacketPaymentMethodIsPickedInTheSheet() throws Exception {
        ApiCalls.loggedIn("secret1");
        // The first user's account is the peer the packet goes to; the second user pays for it.
        String peer = UserPrefs.getAccount();
        String phone = ApiCalls.loggedIn("secret1");
        topUp("5.00");
        ApiCalls.<Void>call(cb -> WalletApi.setPayPassword(UserPrefs.getAccount(), "123456", UserPrefs.getAccount(), UserPrefs.getToken(), cb));
        logIn(phone);
        // startActivity only records the intent on the context activity; the next line takes that
        // intent off and builds the screen from it.
        MergedSendRedPacketActivity.startActivity(context, peer, true, 0, false);
        MergedSendRedPacketActivity screen = Robolectric.buildActivity(MergedSendRedPacketActivity.class,
                shadowOf((Activity) context).getNextStartedActivityForResult().intent).setup().get();
        View method = screen.findViewById(R.id.rel_select_payment);
        // The payment row shows only once the screen has loaded, so the click waits for it.
        ApiCalls.await(() -> method.getVisibility() == View.VISIBLE);
        method.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        CheckBox wallet = sheet.findViewById(R.id.ckb_select_cx);
        // tap sends real touch events to the sheet's window instead of calling performClick on the
        // box.
        tap(wallet);
        assertTrue(wallet.isChecked());
        assertFalse(((CheckBox) sheet.findViewById(R.id.ckb_select_sxy)).isChecked());
        // Picking the box copies its label into the screen's payment text.
        assertEquals(wallet.getText().toString(), ((TextView) screen.findViewById(R.id.txt_payment)).getText().toString());

        ((EditText) screen.findViewById(R.id.edt_crash)).setText("1.00");
        screen.findViewById(R.id.btn_pay).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_password)).setText("123456");
        // The screen finishes once the typed password has paid the 1.00, leaving 5.00 - 1.00 =
        // 4.00.
        ApiCalls.await(screen::isFinishing);
        assertEquals("4.00", balance());
    }

    /** A red packet from a single chat asks for the amount and blessing only; its count row is hidden with its field. */
    @Test
    public void singleChatRedPacketFormHasNoCountField() {
        ApiCalls.loggedIn("secret1");
        MergedSendRedPacketActivity.startActivity(context, UserPrefs.getAccount(), true, 0, false);
        MergedSendRedPacketActivity screen = Robolectric.buildActivity(MergedSendRedPacketActivity.class,
                shadowOf((Activity) context).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(screen.findViewById(R.id.edt_crash).isShown());
        assertTrue(screen.findViewById(R.id.edt_blessings).isShown());
        // isShown is false when the view or any parent is not visible, so this holds whether the
        // field itself or its count row is hidden.
        assertFalse(screen.findViewById(R.id.edt_count).isShown());
    }

    /** A group red packet meant for one member names the member picked for it on the form. */
    @Test
    public void groupRedPacketNamesTheMemberPickedToClaimIt() throws Exception {
        ApiCalls.loggedIn("secret1");
        ImTestEnv.init();
        ChatManager chat = ImTestEnv.login(ImTestEnv.newUser("me"));
        String bob = ImTestEnv.newUser("bob");
        String gid = ImTestEnv.group(chat, bob, ImTestEnv.newUser("carl"));
        // Started on the group id with a count of 3, unlike the single-chat form above.
        MergedSendRedPacketActivity.startActivity(context, gid, false, 3, false);
        MergedSendRedPacketActivity screen = Robolectric.buildActivity(MergedSendRedPacketActivity.class,
                shadowOf((Activity) context).getNextStartedActivityForResult().intent).setup().get();
        screen.findViewById(R.id.rel_select_user).performClick();
        ShadowActivity.IntentForResult[] picker = {null};
        // Clicking the user row starts a picker for a result; its intent is polled for and then
        // answered directly with bob's id under RESULT_DATA.
        ApiCalls.await(() -> (picker[0] = shadowOf(screen).getNextStartedActivityForResult()) != null);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(bob);
        shadowOf(screen).receiveResult(picker[0].intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("RESULT_DATA", picked));
        TextView name = screen.findViewById(R.id.txt_user_name);
        // The name field ends up showing the very string newUser returned for bob.
        ApiCalls.await(() -> bob.equals(name.getText().toString()));
    }

    /** A packet's details while the friend has not taken it: the amount line stands under the blessing, with no empty amount row. */
    @Test
    public void untakenRedPacketDetailsShowNoEmptyAmountRow() throws Exception {
        ImTestEnv.init();
        String friend = ImTestEnv.newUser("friend");
        ImTestEnv.login(friend);
        QueryMessageBean message = new QueryMessageBean();
        message.setConvId(friend);
        // No result bean is passed, only the blessing and the amount "1.00", which is the untaken
        // case this test checks.
        SxyRedPacketMessageActivity.startActivity((Activity) context, message, null, null, "Best wishes", "1.00");
        SxyRedPacketMessageActivity screen = Robolectric.buildActivity(SxyRedPacketMessageActivity.class,
                shadowOf((Activity) context).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_mred_money).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_red_money).getVisibility());
    }

    /** A group packet's details: a first tap on a grabber's row opens that grabber's profile. */
    @Test
    public void groupRedPacketDetailsRowOpensTheGrabbersProfile() throws Exception {
        ImTestEnv.init();
        ChatManager chat = ImTestEnv.login(ImTestEnv.newUser("me"));
        String gid = ImTestEnv.group(chat, ImTestEnv.newUser("bob"), ImTestEnv.newUser("carl"));
        String grabber = ApiCalls.loggedIn("secret1");
        ApiCalls.loggedIn("secret1");
        topUp("5.00");
        ApiCalls.<Void>call(cb -> WalletApi.setPayPassword(UserPrefs.getAccount(), "123456", UserPrefs.getAccount(), UserPrefs.getToken(), cb));
        // A single share of 1.00 in the group, so the one grabber takes all of it.
        String info = ApiCalls.<SendRedpacketResponse>call(cb -> WalletApi.sendRedPacket(false, "123456", gid, "1.00", 1, "Best wishes", cb)).getResultData();
        logIn(grabber);
        RedPacketResultBean grabbed = grab(info).value;
        QueryMessageBean message = new QueryMessageBean();
        message.setType(1);
        message.setConvId(gid);
        // The grab result is handed to the details screen, and the message is typed 1 on the
        // group's id.
        SxyRedPacketMessageActivity.startActivity((Activity) context, message, null, grabbed, "Best wishes", null);
        SxyRedPacketMessageActivity screen = Robolectric.buildActivity(SxyRedPacketMessageActivity.class,
                shadowOf((Activity) context).getNextStartedActivity()).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv_redpacket);
        // The list is measured and laid out by hand at 1080 by 4000 so its view holders exist
        // before a row is clicked.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        // Position 1 holds the grabber's row here; the click starts the profile screen for a
        // result.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The grabber is still logged in, so the profile's account extra must equal the current
        // user's account.
        assertEquals(UserPrefs.getAccount(), shadowOf(screen).getNextStartedActivityForResult().intent.getStringExtra("account"));
    }

    /** The sender's red-packet bill links to the packet's detail, which lists who took it, with no "Best luck" mark. */
    @Test
    public void sentRedPacketBillOpensThePacketDetail() throws Exception {
        String grabber = ApiCalls.loggedIn("secret1");
        String sender = ApiCalls.loggedIn("secret1");
        topUp("5.00");
        ApiCalls.<Void>call(cb -> WalletApi.setPayPassword(UserPrefs.getAccount(), "123456", UserPrefs.getAccount(), UserPrefs.getToken(), cb));
        // One share of 1.00, so the single taker's row shows the whole amount.
        String info = ApiCalls.<SendRedpacketResponse>call(cb -> WalletApi.sendRedPacket(false, "123456", "team1", "1.00", 1, "Best wishes", cb)).getResultData();
        logIn(grabber);
        assertTrue(grab(info).ok);
        logIn(sender);

        WalletDetailsActivity bills = Robolectric.buildActivity(WalletDetailsActivity.class).setup().get();
        RecyclerView rows = bills.findViewById(R.id.mRecyclerView);
        // The bill list fills in after its load; waiting for holder 0 makes sure the packet's bill
        // is there to click.
        ApiCalls.await(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        BillDetailActivity bill = Robolectric.buildActivity(BillDetailActivity.class, shadowOf(bills).getNextStartedActivity()).setup().get();
        View link = bill.findViewById(R.id.txt_red_packet_details);
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        // Each screen is built from the intent the one before it recorded: bills, then the bill,
        // then the packet detail.
        SendedRedPacketDetailsActivity packet = Robolectric.buildActivity(SendedRedPacketDetailsActivity.class, shadowOf(bill).getNextStartedActivity()).setup().get();
        RecyclerView takers = packet.findViewById(R.id.mRecyclerView_redpacket_recipients);
        ApiCalls.await(() -> takers.findViewHolderForAdapterPosition(0) != null);
        View taker = takers.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1.00", ((TextView) taker.findViewById(R.id.tv_red_money)).getText().toString());
        // With a single share there is no best-luck mark on the taker's row.
        assertEquals(View.GONE, taker.findViewById(R.id.txt_best_luck).getVisibility());
    }

    /** The balance lock: the pattern is set once, verified, and changed only with the old one. */
    @Test
    public void balanceLockIsSetOnceThenVerified() {
        ApiCalls.loggedIn("secret1");
        // With mode "3" and no old pattern the first pattern is set; a second first setting is
        // refused below.
        ApiCalls.<Void>call(cb -> WalletApi.modifyGestureCode("3", "", "", "", "abc123", cb));
        ApiCalls.<Void>call(cb -> WalletApi.verifyGesturePassword("abc123", cb));
        assertEquals("10330", ApiCalls.<Void>refused(cb -> WalletApi.verifyGesturePassword("zzz999", cb)));
        // Both refusals come back with the same 10330 the wrong pattern gets.
        assertEquals("setting a first pattern twice", "10330", ApiCalls.<Void>refused(cb -> WalletApi.modifyGestureCode("3", "", "", "", "def456", cb)));
        assertEquals("changing needs the old pattern", "10330", ApiCalls.<Void>refused(cb -> WalletApi.modifyGestureCode("2", "", "", "zzz999", "def456", cb)));
        // Mode "2" with the right old pattern changes it, after which only the new one verifies.
        ApiCalls.<Void>call(cb -> WalletApi.modifyGestureCode("2", "", "", "abc123", "def456", cb));
        ApiCalls.<Void>call(cb -> WalletApi.verifyGesturePassword("def456", cb));
    }

    /** The balance lock: turning the lock off, with the pattern changed from the verify screen's "Change the gesture", turns it off. */
    @Test
    public void balanceLockTurnsOffAfterAChangeFromItsVerifyScreen() {
        ApiCalls.loggedIn("secret1");
        String account = UserCache.getAccount();
        // The stored code is Md5Util.md5String of the dot string 0125 joined to the account,
        // matching what changePattern draws first as the old pattern.
        ApiCalls.<Void>call(cb -> WalletApi.modifyGestureCode("3", "", "", "", Md5Util.md5String("0125" + account), cb));
        BalanceLockManangeActivity lock = Robolectric.buildActivity(BalanceLockManangeActivity.class).setup().get();
        CompoundButton on = lock.findViewById(R.id.switch_balanceLock);
        // The switch is checked only after the state loads behind DialogMaker's progress dialog,
        // so tapping waits for both.
        ApiCalls.await(() -> on.isChecked() && !DialogMaker.isShowing());
        // Turning the switch off first opens the verify screen for a result.
        tap(on);
        ShadowActivity.IntentForResult toVerify = shadowOf(lock).getNextStartedActivityForResult();
        BalanceLockActivity verify = Robolectric.buildActivity(BalanceLockActivity.class, toVerify.intent).setup().get();
        tap(verify.findViewById(R.id.btn_modify_lock));
        ShadowActivity.IntentForResult toChange = shadowOf(verify).getNextStartedActivityForResult();
        BalanceLockActivity change = changePattern(toChange.intent);
        // Both requests start BalanceLockActivity, whose intents receiveResult can't tell apart: each result goes to its own request code.
        shadowOf(verify).callOnActivityResult(toChange.requestCode, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        // The change screen's result reaches the verify screen first, so the verify screen has its
        // own result set before the lock screen is handed it.
        shadowOf(lock).callOnActivityResult(toVerify.requestCode, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        ApiCalls.await(() -> !DialogMaker.isShowing());
        assertFalse(on.isChecked());
        // The second argument names the expected toast: the success text, not an error.
        assertEquals("no error", lock.getString(R.string.user_info_update_success), ShadowToast.getTextOfLatestToast());
        BalanceLockStateResponse.ResultDataEntity state = ApiCalls.<BalanceLockStateResponse>call(WalletApi::getBalanceLockState).getResultData();
        assertEquals("0", state.getBalance_lock());
        // The lock is off and the code now matches the new pattern 0367 joined to the account.
        assertEquals(Md5Util.md5String("0367" + account), state.getBalance_code());
    }

    /** The balance lock: changing the pattern while the lock is off keeps it off. */
    @Test
    public void balanceLockStaysOffWhenItsPatternIsChanged() {
        ApiCalls.loggedIn("secret1");
        String account = UserCache.getAccount();
        String old = Md5Util.md5String("0125" + account);
        ApiCalls.<Void>call(cb -> WalletApi.modifyGestureCode("3", "", "", "", old, cb));
        // Turns the lock off with the old code before the screen opens, so the switch loads
        // unchecked.
        ApiCalls.<Void>call(cb -> WalletApi.updateLockSettings(old, "0", "0", cb));
        BalanceLockManangeActivity lock = Robolectric.buildActivity(BalanceLockManangeActivity.class).setup().get();
        ApiCalls.await(() -> !DialogMaker.isShowing());
        // With the lock off, tapping the row opens the change screen directly, without a verify
        // screen in between.
        tap(lock.findViewById(R.id.lin_balanceLock));
        ShadowActivity.IntentForResult toChange = shadowOf(lock).getNextStartedActivityForResult();
        BalanceLockActivity change = changePattern(toChange.intent);
        shadowOf(lock).callOnActivityResult(toChange.requestCode, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        ApiCalls.await(() -> !DialogMaker.isShowing());
        assertFalse(((CompoundButton) lock.findViewById(R.id.switch_balanceLock)).isChecked());
        BalanceLockStateResponse.ResultDataEntity state = ApiCalls.<BalanceLockStateResponse>call(WalletApi::getBalanceLockState).getResultData();
        assertEquals("0", state.getBalance_lock());
        // The change stored 0367 yet left the lock off.
        assertEquals(Md5Util.md5String("0367" + account), state.getBalance_code());
    }

    /** A red packet sent to a friend arrives in their chat, and the friend opens it. */
    @Test
    public void redPacketSentToAFriendArrivesInTheirChat() throws Exception {
        ImTestEnv.init();
        String friend = ApiCalls.loggedIn("secret1");
        logIn(friend);
        String friendAccid = UserPrefs.getAccount();
        ChatManager chat = ChatManager.Instance();
        // The chat is reconnected with the friend's IM token, and the wait holds until the chat's
        // user id is the friend's.
        chat.disconnect();
        chat.connect(UserPrefs.getImToken());
        ImTestEnv.await(() -> friendAccid.equals(chat.getUserId()));

        // The sender logs in to the API only; the chat stays connected as the friend, so the
        // friend's history receives the packet.
        ApiCalls.loggedIn("secret1");
        String me = UserPrefs.getAccount();
        topUp("5.00");
        ApiCalls.<Void>call(cb -> WalletApi.setPayPassword(me, "123456", me, UserPrefs.getToken(), cb));
        SendRedpacketResponse sent = call(cb -> WalletApi.sendAccountRedpacket(false, "123456", friendAccid, "1.00", "Best wishes", cb));
        ImTestEnv.await(() -> !chat.getHistoryMessages(me, 0, 10).isEmpty());
        // History is read with the sender's account as the conversation; its first message is the
        // packet, typed 22 with direction 0, and its content holds the packet info.
        QueryMessageBean packet = chat.getHistoryMessages(me, 0, 10).get(0);
        assertEquals(22, packet.getContent_type());
        assertEquals(0, packet.getDirection());
        assertTrue(packet.getContent().contains(sent.getResultData()));

        logIn(friend);
        // Opening the message as the friend credits the whole 1.00 to a wallet that started at
        // 0.00.
        ApiCalls.<RedPacketMessageBean>call(cb -> BalanceWalletApi.getRedPacketMessage(UserPrefs.getUserAccount(), me, sent.getResultData(), UserPrefs.getUserName(), UserPrefs.getUserToken(), cb));
        assertEquals("1.00", balance());
    }

    /** The bound balance wallet is topped up from a card and withdrawn in the payment SDK, its cards open there, and its bills show both. */
    @Test
    public void balanceWalletTopUpAndWithdrawArePaidInThePaymentSdk() throws Exception {
        PayServer pay = paymentSdk();
        try {
            String wallet = toppedUpBalanceWallet(pay, "12.50");
            assertEquals("12.50", sxyBalance());
            // A second pre-order of 2.50, made with false where toppedUpBalanceWallet passes true,
            // is paid with WITHHOLDING at the counter.
            RechargePreOrderResponse.ResultDataBean order = ApiCalls.<RechargePreOrderResponse>call(cb -> BalanceWalletApi.createRechargePreOrder("2.50", false, cb)).getResultData();
            assertEquals(Status.SUCCESS, payAtTheCounter(wallet, order.getToken(), AuthType.WITHHOLDING, order.getRequestId()));
            String cards = ApiCalls.<String>call(cb -> BalanceWalletApi.getBusinessInfo("ACCESS_CARDlIST", cb));
            // The card list opens OwnerBankCardListActivity rather than the counter, so evoke
            // submits nothing and the SDK still reports success.
            assertEquals(Status.SUCCESS, evoke(wallet, cards, AuthType.ACCESS_CARDlIST, null, OwnerBankCardListActivity.class));
        } finally {
            pay.stop();
        }
        // Read after pay.stop: 12.50 - 2.50 = 10.00, and the bills hold the top-up and the 2.50
        // payment.
        assertEquals("10.00", sxyBalance());
        assertEquals(2, ApiCalls.<WalletDetailsResponse>call(cb -> BalanceWalletApi.getWalletDetails("", "", "1", cb)).getResultData().getDataList().size());
    }

    /** On the balance-wallet withdraw screen an amount under 25.00 is taken, less the smallest fee the config gives, and paid out in the payment SDK. */
    @Test
    public void balanceWalletWithdrawalTakesTheSmallestFee() throws Exception {
        PayServer pay = paymentSdk();
        try {
            toppedUpBalanceWallet(pay, "12.50");
            // The next login keeps the bound wallet's id, which the withdraw screen evokes the payment SDK with.
            logIn(UserPrefs.getPhone());
            Activity home = Robolectric.buildActivity(BalanceWalletActivity.class).setup().get();
            // The home screen shows the 12.50 once its balance load returns; only then is the
            // withdraw row clicked.
            ApiCalls.await(() -> "12.50".equals(((TextView) home.findViewById(R.id.tv_money)).getText().toString()));
            home.findViewById(R.id.rl_withdraw_deposit).performClick();
            BalanceWithdrawActivity screen = page(BalanceWithdrawActivity.class);
            ApiCalls.await(() -> !DialogMaker.isShowing());
            ((EditText) screen.findViewById(R.id.edt_crash)).setText("10.00");
            // For 10.00 the screen shows 9.50 to be received, a fee of 0.50.
            assertEquals("9.50", ((TextView) screen.findViewById(R.id.txt_crash)).getText().toString());
            screen.findViewById(R.id.btn_withdraw).performClick();
            // The counter takes the SDK pay password 135790 set in toppedUpBalanceWallet.
            submit(page(CheckoutCounterActivity.class), "135790", null);
            Intent[] state = {null};
            ApiCalls.await(() -> (state[0] = shadowOf(screen).getNextStartedActivity()) != null
                    && state[0].getComponent().getClassName().equals(BalanceStateActivity.class.getName()));
            // The state screen is started with KEY_SUCCESSFUL set to true for a paid-out
            // withdrawal.
            assertTrue(state[0].getBooleanExtra(BalanceStateActivity.KEY_SUCCESSFUL, false));
        } finally {
            pay.stop();
        }
        // 12.50 - 10.00 = 2.50 left in the balance wallet.
        assertEquals("2.50", sxyBalance());
    }

    /** The balance wallet's phone check sends a code to the logged-in user's own phone as it opens. */
    @Test
    public void balanceWalletPhoneCheckSendsACodeToTheUsersPhone() {
        ApiCalls.loggedIn("secret1");
        TextView getCode = Robolectric.buildActivity(LlVerifyPhoneActivity.class).setup().get().findViewById(R.id.tv_get_code);
        // The get-code label turns into a countdown of digits followed by "s" once the code has
        // been sent on opening.
        ApiCalls.await(() -> getCode.getText().toString().matches("\\d+s"));
    }

    /** A transfer paid in the payment SDK reaches the friend's chat, who accepts it (a resend goes through the same calls). */
    @Test
    public void transferPaidInThePaymentSdkIsAcceptedByTheFriend() throws Exception {
        ImTestEnv.init();
        String friend = ApiCalls.loggedIn("secret1");
        String friendAccid = UserPrefs.getAccount();
        // The friend's balance wallet is bound too, before the chat is connected as the friend.
        ApiCalls.<String>call(BalanceWalletApi::getMacBinding);
        ChatManager chat = ChatManager.Instance();
        chat.disconnect();
        chat.connect(UserPrefs.getImToken());
        ImTestEnv.await(() -> friendAccid.equals(chat.getUserId()));
        PayServer pay = paymentSdk();
        String me;
        try {
            String wallet = toppedUpBalanceWallet(pay, "12.50");
            // toppedUpBalanceWallet logged a new user in, so this is the sender's account, read
            // inside try for use after it.
            me = UserPrefs.getAccount();
            // sendTransfer answers with the sign the counter is evoked with for a TRANSFER.
            String sign = ApiCalls.<String>call(cb -> TransferApi.INSTANCE.sendTransfer("3.00", friendAccid, "rent", "", cb));
            assertEquals(Status.SUCCESS, payAtTheCounter(wallet, sign, AuthType.TRANSFER, null));
        } finally {
            pay.stop();
        }
        // The sender's 12.50 less the 3.00 transfer leaves 9.50.
        assertEquals("9.50", sxyBalance());
        ImTestEnv.await(() -> !chat.getHistoryMessages(me, 0, 10).isEmpty());
        QueryMessageBean message = chat.getHistoryMessages(me, 0, 10).get(0);
        assertEquals(20, message.getContent_type());
        // The transfer message is typed 20, and its JSON content carries the transfer id under
        // transferinfo.
        String transfer = JSON.parseObject(message.getContent()).getString("transferinfo");

        logIn(friend);
        // The status reads 40001 before the friend accepts and 40002 after updateTransferState
        // with the message id.
        assertEquals("40001", ApiCalls.<TransferStateEntity>call(cb -> TransferApi.INSTANCE.queryTransferInfo(transfer, cb)).getResultData().getStatus());
        ApiCalls.<TransferStateEntity>call(cb -> TransferApi.INSTANCE.updateTransferState(transfer, "" + message.getMsgId(), cb));
        assertEquals("40002", ApiCalls.<TransferStateEntity>call(cb -> TransferApi.INSTANCE.queryTransferInfo(transfer, cb)).getResultData().getStatus());
        // The friend's balance wallet started empty and now holds the 3.00.
        assertEquals("3.00", sxyBalance());
    }

    /** The payment SDK on the device, pointed at its server stand-in. */
    public static PayServer paymentSdk() throws Exception {
        // Port 0 takes any free port; url() gives the address the SDK is then pointed at.
        PayServer pay = PayServer.start(0);
        WbxSdkConstants.GlobalConfig.setServerAddress(pay.url());
        // These permissions are granted on the application before any SDK page is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_NUMBERS", "android.permission.READ_PHONE_STATE", "android.permission.BLUETOOTH_CONNECT",
                "android.permission.NEARBY_WIFI_DEVICES", "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_MEDIA_IMAGES",
                "android.permission.CAMERA");
        // The installer provider is registered under this authority before any evoke.
        Robolectric.setupContentProvider(WbxInstaller.class, "com.lorneno.talk.wbxinstaller");
        Robolectric.buildActivity(Activity.class).setup();
        return pay;
    }

    /** A new user binds the balance wallet and tops it up from a card: the first evoke installs the certificate and sets the pay password. */
    public static String toppedUpBalanceWallet(PayServer pay, String amount) {
        ApiCalls.loggedIn("secret1");
        String wallet = ApiCalls.<String>call(BalanceWalletApi::getMacBinding);
        RechargePreOrderResponse.ResultDataBean order = ApiCalls.<RechargePreOrderResponse>call(cb -> BalanceWalletApi.createRechargePreOrder(amount, true, cb)).getResultData();
        // The card is added on the pay server for this wallet before evoke, so the recharge has a
        // card to draw on.
        pay.addCard(AppConstants.SXY_APP_ID, wallet, "ICBC", CARD);
        List<Status> results = new ArrayList<>();
        // The listener only collects statuses; it is removed in finally so a later evoke does not
        // add to this list.
        OnEvokeResultListener listener = (type, status, message) -> results.add(status);
        WalletPay.evoke(AppConstants.SXY_APP_ID, wallet, order.getToken(), AuthType.RECHARGE, listener, order.getRequestId());
        try {
            // The first evoke on a new wallet opens the certificate page, whose enable button
            // leads to an SMS-code dialog.
            page(InstallCertActivity.class).findViewById(com.fenretix.sdk.wepay.R.id.enable_cert_btn).performClick();
            ImTestEnv.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()).startsWith("验证码已发送"));
            AlertDialog sms = ShadowAlertDialog.getLatestAlertDialog();
            // The code is typed into the first EditText found in the dialog and taken from the pay
            // server's last SMS for this wallet.
            editIn(sms.getWindow().getDecorView()).setText(pay.lastSms(AppConstants.SXY_APP_ID, wallet));
            sms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The identity page, then the pay-password page (the same password twice), then the
            // counter paying with it.
            submit(page(AuthenticationActivity.class), "张三", "11010119900307001X");
            submit(page(SetupPwdActivity.class), "135790", "135790");
            submit(page(CheckoutCounterActivity.class), "135790", null);
            ImTestEnv.await(() -> !results.isEmpty());
        } finally {
            WalletPay.removeOnEvokeResultListener(listener);
        }
        // The first status reported for the recharge must be success; the wallet id is returned
        // for later evokes.
        assertEquals(Status.SUCCESS, results.get(0));
        return wallet;
    }

    /** Evokes the payment SDK as the app's screens do and pays at its counter with the pay password. */
    private static Status payAtTheCounter(String wallet, String token, AuthType type, String requestId) {
        // The counter page is the one expected, so evoke pays there with the pay password.
        return evoke(wallet, token, type, requestId, CheckoutCounterActivity.class);
    }

    /** Evokes the payment SDK and brings up the page it opens; at the counter, pays with the pay password. */
    private static Status evoke(String wallet, String token, AuthType type, String requestId, Class<? extends Activity> opens) {
        List<Status> results = new ArrayList<>();
        OnEvokeResultListener listener = (t, status, message) -> results.add(status);
        WalletPay.evoke(AppConstants.SXY_APP_ID, wallet, token, type, listener, requestId);
        try {
            Activity page = page(opens);
            // Only the counter gets the password; any other page is just built and left to report
            // its status.
            if (page instanceof CheckoutCounterActivity) {
                submit(page, "135790", null);
            }
            ImTestEnv.await(() -> !results.isEmpty());
        } finally {
            WalletPay.removeOnEvokeResultListener(listener);
        }
        // The first status the listener received, once await saw at least one.
        return results.get(0);
    }

    /**
     * toPlainString keeps the scale and avoids exponent notation, so 10.00 compares as "10.00".
     */
    private static String sxyBalance() {
        return ApiCalls.<BwBalanceResponse>call(BalanceWalletApi::getBalance).getResultData().getBalance().toPlainString();
    }

    /** The payment SDK's page opened next, brought up. */
    public static <T extends Activity> T page(Class<T> type) {
        Intent[] next = new Intent[1];
        // Each poll takes the next recorded intent off the application, so intents for other
        // classes are dropped until the wanted page comes up.
        ImTestEnv.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /**
     * Depth-first search that returns the first EditText under view, or null when there is none;
     * for a view that is not a ViewGroup the loop does not run.
     */
    private static EditText editIn(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editIn(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** A finger's tap on the middle of the view, given to its window as the screen would. */
    private static void tap(View view) {
        // The main looper is idled first so pending layout has run and the view has its size and
        // place, and afterwards so anything the touch posted runs too.
        shadowOf(getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events carry the same time and hit the centre: a view at (100, 200) sized 40 by
            // 20 is touched at (120, 210).
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        }
        shadowOf(getMainLooper()).idle();
    }

    /** A finger drawing the dots (row * 3 + column) on the pattern lock, given to its window as the screen would. */
    /** On the change screen, draws the old pattern 0125, then the new one 0367 twice, and waits for the screen to close. */
    private static BalanceLockActivity changePattern(Intent toChange) {
        // The change screen asks for the old pattern and then the new one twice, which is the
        // three draws below.
        BalanceLockActivity change = Robolectric.buildActivity(BalanceLockActivity.class, toChange).setup().get();
        PatternLockView pattern = change.findViewById(R.id.patter_lock_view);
        draw(pattern, 0, 1, 2, 5);
        draw(pattern, 0, 3, 6, 7);
        draw(pattern, 0, 3, 6, 7);
        ApiCalls.await(change::isFinishing);
        return change;
    }

    /**
     * Sends dots.length + 1 events: DOWN on the first dot, MOVE through the rest, and UP on the
     * last, which Math.min repeats for the final index.
     */
    private static void draw(PatternLockView lock, int... dots) {
        shadowOf(getMainLooper()).idle();
        int[] at = new int[2];
        lock.getLocationInWindow(at);
        // The view is split into 3 by 3 cells, and each dot is touched at its cell's centre.
        float cell = lock.getWidth() / 3f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i <= dots.length; i++) {
            int dot = dots[Math.min(i, dots.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < dots.length ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            // Dot 5 is column 5 % 3 = 2 and row 5 / 3 = 1, so it is touched at (at[0] + 2.5 *
            // cell, at[1] + 1.5 * cell).
            lock.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + (dot % 3 + 0.5f) * cell, at[1] + (dot / 3 + 0.5f) * cell, 0));
        }
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Fills the SDK page's first field, and its second only when given, then clicks submit.
     */
    public static void submit(Activity page, String first, String second) {
        ((EditText) page.findViewById(com.fenretix.sdk.wepay.R.id.wepay_first_edit)).setText(first);
        if (second != null) ((EditText) page.findViewById(com.fenretix.sdk.wepay.R.id.wepay_second_edit)).setText(second);
        // The shadowed clock moves a second on before each click, so successive submits in one
        // flow are at least a second apart.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        page.findViewById(com.fenretix.sdk.wepay.R.id.wepay_submit_btn).performClick();
    }

    /** The local balances the red-packet and transfer screens keep add and subtract in cents. */
    @Test
    public void localBalancesAddAndSubtractInCents() {
        BalanceManager.setBalance("10.00");
        // 10.00 + 0.10 = 10.10, then 10.10 - 0.30 = 9.80, exact in cents.
        BalanceManager.addBalance("0.10");
        assertEquals("10.10", BalanceManager.getBalance().toPlainString());
        BalanceManager.subtractBalance("0.30");
        assertEquals("9.80", BalanceManager.getBalance().toPlainString());

        UserPrefs.setBalance("5.00");
        // 5.00 + 1.25 - 0.50 = 5.75, kept as a string in UserPrefs.
        MoneyCalc.addAmount("1.25");
        MoneyCalc.subtractAmount("0.50");
        assertEquals("5.75", UserPrefs.getBalance());
    }

    /**
     * Tops up 100.00, sets the pay password, binds a crypto address and, on the withdraw screen, picks that address
     * and taps Withdraw for 30.00. With fingerprintPay, the phone keeps fingerprint payment on.
     */
    private WithdrawDepositActivity withdrawThirtyToACryptoAddress(boolean fingerprintPay) throws Exception {
        String phone = ApiCalls.loggedIn("secret1");
        topUp("100.00");
        ApiCalls.<Void>call(cb -> WalletApi.setPayPassword(UserPrefs.getAccount(), "123456", UserPrefs.getAccount(), UserPrefs.getToken(), cb));
        ApiCalls.<Void>call(cb -> WalletApi.bindWallet(UserPrefs.getId(), UserPrefs.getAccount(), UserPrefs.getToken(), "USDT", "TRX_TRC20", "TXaddress1", "mine", cb));
        CryptoWithdrawalBindBean.ResultDataEntity.ListEntity address = ApiCalls.<CryptoWithdrawalBindBean>call(cb -> WalletApi.fetchCryptoWithdrawalBind(context, cb)).getResultData().getList().get(0);
        // The user logs in again by password before the fingerprint settings and the screen.
        logIn(phone);
        if (fingerprintPay) {
            // As kept on a phone whose fingerprint payment was opened earlier.
            UserPrefs.setSoterSupported(true);
            UserPrefs.setFingerprintPaymentSwitch(true);
        }
        WithdrawDepositActivity screen = Robolectric.buildActivity(WithdrawDepositActivity.class).setup().get();
        // The screen loads its withdrawal config behind a progress dialog; the account row is tapped once it has.
        ApiCalls.await(() -> !DialogMaker.isShowing());
        // The account row starts a picker for a result; it is not run, and its result is handed
        // back directly with the bound address's fields.
        screen.findViewById(R.id.rel_account).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("type", address.getCardno()).putExtra("cryptoAddressId", address.getId())
                .putExtra("cryptoCurrency", address.getCurrency()).putExtra("cryptoChainType", address.getChainType()));
        ((EditText) screen.findViewById(R.id.edt_crash)).setText("30.00");
        // Clicking withdraw with 30.00 leaves the pay-password dialog up for the callers to check
        // or fill.
        screen.findViewById(R.id.btn_withdraw).performClick();
        return screen;
    }

    private String balance() {
        // The main wallet's balance as the string the server sends, such as "12.50".
        return ApiCalls.<WalletBalanceResponse>call(WalletApi::getBalance).getResultData().getBalance();
    }

    private ApiCalls.Outcome<RedPacketResultBean> grab(String info) {
        // Always opens in team1; attempt returns the refusal message too, which the fourth
        // grabber's check reads.
        return ApiCalls.attempt(cb -> BalanceWalletApi.openGroupRedPacket(UserPrefs.getId(), UserPrefs.getAccount(), "team1", info, UserPrefs.getAccount(), UserPrefs.getToken(), cb));
    }

    private ApiCalls.Outcome<Void> verify(String password) {
        // attempt keeps a refusal as an Outcome with ok, code and msg instead of failing the test.
        return ApiCalls.attempt(cb -> WalletApi.verifyPayPassword(UserPrefs.getAccount(), password, UserPrefs.getAccount(), UserPrefs.getToken(), cb));
    }

    /** A top-up order paid on its cashier page, as the page's Pay button does. */
    private void topUp(String amount) throws Exception {
        // The recharge order is made for the current user, and its cashier URL is what gets paid.
        CryptoRechargeOrderResponse order = call(cb -> WalletApi.createCryptoRechargeOrder(UserPrefs.getId(), UserPrefs.getAccount(), UserPrefs.getToken(), amount, cb));
        // "&pay=1" is added to the cashier URL's query, and the page fetched must say Paid.
        try (InputStream page = new URL(order.getResultData().getCashierUrl() + "&pay=1").openStream()) {
            assertTrue(new String(page.readAllBytes()).contains("Paid"));
        }
    }

    private void logIn(String phone) {
        // Every user made by ApiCalls.loggedIn in these tests shares the password secret1, so this
        // logs any of them in again.
        ApiCalls.<Void>call(cb -> NimAccountApi.loginByPassword(context, phone, "secret1", cb));
    }
}
