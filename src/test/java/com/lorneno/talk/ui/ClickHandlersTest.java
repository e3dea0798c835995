package com.lorneno.talk.ui;

import static com.selbelia.mpImSdk.ImTestEnv.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorneno.talk.R;
import com.lorneno.talk.bean.BankCardBean;
import com.lorneno.talk.ui.balancewallet.activity.BalanceWalletActivity;
import com.lorneno.talk.ui.balancewallet.activity.BalanceWithdrawActivity;
import com.lorneno.talk.ui.cxim.adapter.ConversationMessageAdapter;
import com.lorneno.talk.ui.cxim.conversation.activity.ConversationActivity;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.team.activity.ChatBackgroundActivity;
import com.lorneno.talk.ui.team.activity.FeatureChatBackgroudActivity;
import com.lorneno.talk.ui.wallet.activity.SMSVerifyActivity;
import com.lorneno.talk.ui.wallet.activity.UntiedAlipayOrWechatActivity;
import com.lorneno.talk.ui.wallet.activity.WithdrawDepositAccountActivity;
import com.lorneno.talk.ui.wallet.model.BankPayResponse;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.ImTestEnv;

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
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import stubserver.api.ApiServer;
import stubserver.api.MallPayArea;

/** Buttons whose handlers are bound from their layouts (android:onClick) or by one listener line. */
@RunWith(RobolectricTestRunner.class)
public class ClickHandlersTest {
    private static ApiServer server;
    private static int phones;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.shared();
    }

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.0.4";
    }

    @Test
    public void smsScreenResendsTheCodeAndConfirmsTheCardPayment() {
        logIn();
        String cardPhone = "138" + next();
        ClickHandlersTest.<Void>call(cb -> WalletApi.bindBankCard("Alice", "6222020000000000000", "ICBC", cardPhone, "110101199001011234", cb));
        String cardId = ClickHandlersTest.<BankCardBean>call(cb -> WalletApi.fetchBankCard(RuntimeEnvironment.getApplication(), cb)).getResultData().getList().get(0).getCardId();
        MallPayArea mall = server.area(MallPayArea.class);
        String order = mall.mallOrder("8.80", "Notebook");
        String tradeno = ClickHandlersTest.<BankPayResponse>call(cb -> WalletApi.payByBankCard("8.80", cardId, order, cb)).getResultData().getData().getTradeno();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SMSVerifyActivity.class).putExtra(SMSVerifyActivity.OUTORDERID, tradeno)
                .putExtra(SMSVerifyActivity.BALANCE, "8.80").putExtra(SMSVerifyActivity.CONSUME, true);
        SMSVerifyActivity screen = Robolectric.buildActivity(SMSVerifyActivity.class, intent).setup().get();
        View getCode = screen.findViewById(R.id.txt_getcode);
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(getCode.isEnabled());
        getCode.performClick();
        await(() -> !getCode.isEnabled());
        ((EditText) screen.findViewById(R.id.cdt_code)).setText(server.accounts().lastCode(cardPhone));
        screen.findViewById(R.id.btn_confirm).performClick();
        await(() -> mall.isPaid(order));
    }

    @Test
    public void screensOpenWhatTheirButtonsName() {
        Activity background = Robolectric.buildActivity(ChatBackgroundActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatBackgroundActivity.class).putExtra("teamId", "team7")).setup().get();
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
        assertEquals(2, untie.getIntExtra("type", 0));
    }

    @Test
    public void failedMessageIsResentFromItsErrorIcon() throws Exception {
        ImTestEnv.init();
        ImTestEnv.login(ImTestEnv.newUser("me"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class)
                .putExtra("target", ImTestEnv.newUser("peer")).putExtra("convType", 0);
        ConversationActivity screen = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        ConversationFragment fragment = (ConversationFragment) screen.getSupportFragmentManager().findFragmentById(R.id.containerFrameLayout);
        ConversationMessageAdapter adapter = fragment.getDemoConversationMessageAdapter();
        ((EditText) fragment.getView().findViewById(R.id.editTextMessage)).setText("oops");
        fragment.getView().findViewById(R.id.buttonSendMessage).performClick();
        await(() -> adapter.getItemCount() == 1 && adapter.getItem(0).getMsgId() != 0);
        QueryMessageBean failed = adapter.getItem(0);
        failed.setStatus(0);
        adapter.notifyItemChanged(0);
        RecyclerView list = fragment.msgRecyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivError).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ArrayList<View> resend = new ArrayList<>();
        confirm.getWindow().getDecorView().findViewsWithText(resend, screen.getString(R.string.chatting_resend_title), View.FIND_VIEWS_WITH_TEXT);
        resend.get(0).performClick();
        await(() -> adapter.getItemCount() == 1 && adapter.getItem(0).getMsgId() != 0 && adapter.getItem(0) != failed);
        assertEquals("oops", adapter.getItem(0).getContent());
        assertNotEquals(failed.getMsgId(), adapter.getItem(0).getMsgId());
    }

    private void logIn() {
        String phone = "137" + next();
        ClickHandlersTest.<Void>call(cb -> NimAccountApi.requestPhoneCode(phone, 9, "", cb));
        String code = server.accounts().lastCode(phone);
        String msgid = ClickHandlersTest.<String>call(cb -> NimAccountApi.verifySmsCode(RuntimeEnvironment.getApplication(), phone, code, 9, cb));
        ClickHandlersTest.<Void>call(cb -> NimAccountApi.registerAccount(RuntimeEnvironment.getApplication(), phone, code, "secret1", "Alice", msgid, "", cb));
        ClickHandlersTest.<Void>call(cb -> NimAccountApi.loginByPassword(RuntimeEnvironment.getApplication(), phone, "secret1", cb));
    }

    private static synchronized String next() {
        return String.format("%08d", (System.nanoTime() / 1000 + ++phones) % 100000000);
    }

    /** Runs the request until it answers; fails unless it succeeded. */
    private static <T> T call(Consumer<NimAccountApi.ResultCallback<T>> request) {
        AtomicReference<T> value = new AtomicReference<>();
        AtomicReference<String> outcome = new AtomicReference<>();
        request.accept(new NimAccountApi.ResultCallback<T>() {
            @Override
            public void onSuccess(T result) {
                value.set(result);
                outcome.set("ok");
            }

            @Override
            public void onFailed(String code, String msg) {
                outcome.set(code + " " + msg);
            }
        });
        await(() -> outcome.get() != null);
        assertEquals("ok", outcome.get());
        return value.get();
    }
}
