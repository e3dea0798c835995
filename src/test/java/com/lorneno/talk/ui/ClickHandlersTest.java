/*
 * Clicks real buttons on app screens against a stub server reached through ApiCalls.server(). Each
 * test builds screens with Robolectric and clicks views found by id. It then polls with
 * ApiCalls.await for asynchronous results such as finishing, closed dialogs or adapter counts, and
 * checks the next started Intent or the stub server's records. The three SMS payment tests share
 * confirmCardPayment, which stores the mall order id in the order field. The conversation test
 * runs on ImTestEnv's IM backend instead.
 */
package com.lorneno.talk.ui;

import static com.lorneno.talk.ApiCalls.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.lorneno.talk.ApiCalls;
import com.lorneno.talk.R;
import com.lorneno.talk.bean.BankCardBean;
import com.lorneno.talk.ui.balancewallet.activity.BalanceWalletActivity;
import com.lorneno.talk.ui.balancewallet.activity.BalanceWithdrawActivity;
import com.lorneno.talk.ui.cxim.adapter.ConversationMessageAdapter;
import com.lorneno.talk.ui.cxim.conversation.activity.ConversationActivity;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.personal.activity.GlobalActivity;
import com.lorneno.talk.ui.personal.activity.ReportActivity;
import com.lorneno.talk.ui.personal.activity.ReportSucessActivity;
import com.lorneno.talk.ui.team.activity.ChatBackgroundActivity;
import com.lorneno.talk.ui.team.activity.FeatureChatBackgroudActivity;
import com.lorneno.talk.ui.wallet.activity.PayStateActivity;
import com.lorneno.talk.ui.wallet.activity.SMSVerifyActivity;
import com.lorneno.talk.ui.wallet.activity.UntiedAlipayOrWechatActivity;
import com.lorneno.talk.ui.wallet.activity.WithdrawDepositAccountActivity;
import com.lorneno.talk.ui.wallet.model.BankPayResponse;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;
import com.lorneno.talk.ui.x5.X5WebViewActivity;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.ImTestEnv;
import com.selbelia.mpImSdk.Mqtt.SnowflakeIdWorker;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.ImSendMessageHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.api.MallPayArea;
import stubserver.api.SquareApi;

/** Buttons whose handlers are bound from their layouts (android:onClick) or by one listener line. */
@RunWith(RobolectricTestRunner.class)
public class ClickHandlersTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        // Called once before any test so the stub server is up when the first request is made.
        ApiCalls.server();
    }

    @Before
    public void setUp() {
        // Gives the app package version name 1.0.4 in the shadow package manager before each test,
        // for code that reads it from PackageManager.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.4";
    }

    /** A card payment's SMS screen: its buttons fetch a new code and confirm the payment with it. */
    @Test
    public void smsScreenResendsTheCodeAndConfirmsTheCardPayment() {
        SMSVerifyActivity screen = confirmCardPayment();
        // The screen finishes only once the payment has settled, so await polls for that before
        // the server is asked whether the order is paid.
        await(screen::isFinishing);
        assertTrue(ApiCalls.server().area(MallPayArea.class).isPaid(order));
        // The screen started next must carry KEY_PAY_SUCCESSFUL as true; its default here is
        // false, so a missing extra fails.
        assertTrue(shadowOf(screen).getNextStartedActivity().getBooleanExtra(PayStateActivity.KEY_PAY_SUCCESSFUL, false));
    }

    /** The SMS screen polls the trade state: when the session is gone, every query fails at once and the tenth ends on the failure page. */
    @Test
    public void smsScreenEndsOnTheFailurePageWhenTheTradeStateCantBeRead() {
        SMSVerifyActivity screen = confirmCardPayment();
        // Logging out right after confirming removes the session the screen's trade-state queries
        // need.
        NimAccountApi.logout();
        await(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayStateActivity.class.getName(), next.getComponent().getClassName());
        // The default passed is true, so only an explicit false extra passes this check.
        assertFalse(next.getBooleanExtra(PayStateActivity.KEY_PAY_SUCCESSFUL, true));
    }

    /** While the trade state can't be read, the SMS screen is free between its queries, its dialog closed, until the last one. */
    @Test
    public void smsScreenIsFreeBetweenItsTradeStateQueries() {
        SMSVerifyActivity screen = confirmCardPayment();
        NimAccountApi.logout();
        // Waits until the waiting dialog closes between queries; at that moment the screen must
        // still be open, and it finishes only later.
        await(() -> !DialogMaker.isShowing());
        assertFalse(screen.isFinishing());
        await(screen::isFinishing);
    }

    /**
     * Set by each confirmCardPayment call and read by the paid-order check in the first test.
     */
    private String order;

    /** Opens the SMS screen of a card payment, fetches a new code and confirms the payment with it. */
    private SMSVerifyActivity confirmCardPayment() {
        // Signs in, binds a card to a new phone number and reads back its card id. It then creates
        // a mall order of 8.80 and starts the card payment on it; payByBankCard answers the trade
        // number the SMS screen confirms.
        ApiCalls.loggedIn("secret1");
        String cardPhone = ApiCalls.newPhone();
        ApiCalls.<Void>call(cb -> WalletApi.bindBankCard("Alice", "6222020000000000000", "ICBC", cardPhone, "110101199001011234", cb));
        String cardId = ApiCalls.<BankCardBean>call(cb -> WalletApi.fetchBankCard(app, cb)).getResultData().getList().get(0).getCardId();
        order = ApiCalls.server().area(MallPayArea.class).mallOrder("8.80", "Notebook");
        String tradeno = ApiCalls.<BankPayResponse>call(cb -> WalletApi.payByBankCard("8.80", cardId, order, cb)).getResultData().getData().getTradeno();

        // OUTORDERID carries the trade number from payByBankCard, not the mall order id.
        SMSVerifyActivity screen = Robolectric.buildActivity(SMSVerifyActivity.class, new Intent(app, SMSVerifyActivity.class)
                .putExtra(SMSVerifyActivity.OUTORDERID, tradeno).putExtra(SMSVerifyActivity.BALANCE, "8.80").putExtra(SMSVerifyActivity.CONSUME, true)).setup().get();
        View getCode = screen.findViewById(R.id.txt_getcode);
        // Advances the main looper by 61 seconds, after which the get-code button must be enabled;
        // clicking it must disable it again once a new code is requested.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(getCode.isEnabled());
        getCode.performClick();
        await(() -> !getCode.isEnabled());
        ((EditText) screen.findViewById(R.id.cdt_code)).setText(ApiCalls.server().accounts().lastCode(cardPhone));
        screen.findViewById(R.id.btn_confirm).performClick();
        return screen;
    }

    /** The report screen's button sends the checked reason; the success screen's button closes it. */
    @Test
    public void reportIsSentFromItsScreen() {
        ApiCalls.loggedIn("secret1");
        // report_type 1 and related_id 42 must reappear in the server's stored report as " 1 42".
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, new Intent(app, ReportActivity.class)
                .putExtra("report_type", 1).putExtra("related_id", 42)).setup().get();
        ((CheckBox) row(report.findViewById(R.id.recyclerview_report), 2).findViewById(R.id.checkbox)).setChecked(true);
        ((EditText) report.findViewById(R.id.et_content)).setText("asks for money");
        report.findViewById(R.id.bt_commit).performClick();
        await(report::isFinishing);
        List<String> reports = ApiCalls.server().area(SquareApi.class).reports();
        assertTrue(reports.get(reports.size() - 1).contains(" 1 42 Fraud asks for money"));
        assertEquals(ReportSucessActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());

        // Robolectric records started activities without launching them, so the success screen is
        // built here on its own.
        Activity done = Robolectric.buildActivity(ReportSucessActivity.class).setup().get();
        done.findViewById(R.id.confirm).performClick();
        assertTrue(done.isFinishing());
    }

    /** The chat background, withdrawal accounts, wallet and general settings' legal pages: each button opens the screen it names, with its extras. */
    @Test
    public void screensOpenWhatTheirButtonsName() {
        Activity background = Robolectric.buildActivity(ChatBackgroundActivity.class,
                new Intent(app, ChatBackgroundActivity.class).putExtra("teamId", "team7")).setup().get();
        // The featured-background screen must receive the teamId given to this screen.
        background.findViewById(R.id.txt_use_featured).performClick();
        Intent featured = shadowOf(background).getNextStartedActivity();
        assertEquals(FeatureChatBackgroudActivity.class.getName(), featured.getComponent().getClassName());
        assertEquals("team7", featured.getStringExtra("teamId"));

        Activity wallet = Robolectric.buildActivity(BalanceWalletActivity.class).setup().get();
        wallet.findViewById(R.id.rl_withdraw_deposit).performClick();
        assertEquals(BalanceWithdrawActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());

        Activity accounts = Robolectric.buildActivity(WithdrawDepositAccountActivity.class).setup().get();
        accounts.findViewById(R.id.txt_wechat_untied).performClick();
        Intent untie = shadowOf(accounts).getNextStartedActivity();
        assertEquals(UntiedAlipayOrWechatActivity.class.getName(), untie.getComponent().getClassName());
        // The WeChat untie row must pass type 2; 0 is only the default used when the extra is
        // missing.
        assertEquals(2, untie.getIntExtra("type", 0));

        Activity global = Robolectric.buildActivity(GlobalActivity.class).setup().get();
        global.findViewById(R.id.rel_user_agreement).performClick();
        Intent agreement = shadowOf(global).getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        // Only the end of the URL is checked, so the host part it starts with is left open.
        assertTrue(agreement.getStringExtra("url").endsWith("/en/EULA_en.html"));
    }

    /** Resending and the general settings' clearing: a failed message is sent again from its error icon; then all chats are cleared. */
    @Test
    public void failedMessageIsResentThenAllChatsAreCleared() throws Exception {
        // Starts the IM test backend and signs in a new user "me"; "peer" is a second user to chat
        // with.
        ImTestEnv.init();
        ImTestEnv.login(ImTestEnv.newUser("me"));
        String peer = ImTestEnv.newUser("peer");
        ConversationActivity screen = Robolectric.buildActivity(ConversationActivity.class, new Intent(app, ConversationActivity.class)
                .putExtra("target", peer).putExtra("convType", 0)).setup().get();
        // The conversation screen holds its ConversationFragment in containerFrameLayout, whose
        // adapter is watched as rows appear.
        ConversationFragment fragment = (ConversationFragment) screen.getSupportFragmentManager().findFragmentById(R.id.containerFrameLayout);
        ConversationMessageAdapter adapter = fragment.getDemoConversationMessageAdapter();
        // Writes a message "oops" for peer into the local store under a new id; the test treats
        // the row it shows as failed by clicking its error icon.
        ImSendMessageHelper.getInstance().saveMsgtoDb(app, SnowflakeIdWorker.getInstance().generateId(), peer, 0, 1, "oops", 0, null);
        await(() -> adapter.getItemCount() == 1);
        // The failed row's id is kept because the resend stores the message under a new id, which
        // is how the resent row is told apart.
        long failed = adapter.getItem(0).getMid();
        row(fragment.msgRecyclerView, 0).findViewById(R.id.ivError).performClick();
        String resend = screen.getString(R.string.chatting_resend_title);
        ArrayList<View> texts = new ArrayList<>();
        // findViewsWithText matches text that merely contains the search string, so the next line
        // keeps only the view whose text equals it exactly.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(texts, resend, View.FIND_VIEWS_WITH_TEXT);
        texts.stream().filter(v -> ((TextView) v).getText().toString().equals(resend)).findFirst().get().performClick();
        // The resent row and the server's copy of it are written on different threads: whichever is
        // stored last, the chat holds the one message, not failed, and the server has it once.
        await(() -> adapter.getItemCount() == 1 && adapter.getItem(0).getMid() != failed && history(peer).size() == 1 && history(peer).get(0).getStatus() != 0);
        assertEquals("oops", adapter.getItem(0).getContent());
        assertEquals("oops", history(peer).get(0).getContent());
        // The backend's record of messages between peer and the signed-in user; exactly one entry
        // shows the resend was delivered once.
        JsonArray delivered = ImTestEnv.pulled(peer, ChatManager.Instance().getUserId());
        assertEquals(1, delivered.size());
        assertEquals("oops", delivered.get(0).getAsJsonObject().get("content").getAsString());

        GlobalActivity global = Robolectric.buildActivity(GlobalActivity.class).setup().get();
        // Clearing asks for confirmation first; after the positive button, the stored history with
        // peer is polled until it is empty.
        global.findViewById(R.id.rel_clear_all_session).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> history(peer).isEmpty());
    }

    private static List<QueryMessageBean> history(String peer) {
        // Asked anew on each await poll, so it reflects writes made on other threads since the
        // previous poll.
        return ChatManager.Instance().getHistoryMessages(peer, 0, 20);
    }

    /** Lays the list out and answers the row at the position. */
    private static View row(RecyclerView list, int position) {
        // A RecyclerView outside a window creates no view holders until it is measured and laid
        // out. The fixed 1080×1920 bounds give room for the rows, and a position that does not fit
        // would answer null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
