/*
 * Lets the user compose and pay for a red packet in one of three forms: one-to-one to the account
 * in sessionId, a group packet split into mCount shares, or a group packet for one chosen member.
 * Watchers on the amount and count fields keep mCrash and mCount current, redraw the hints and
 * decide whether the pay button is enabled, and onResume re-checks the amount against the stored
 * balance. A pay tap goes one of two ways. On the balance-wallet route, BalanceWalletApi creates
 * the packet and WalletPay.evoke completes payment. On the regular route, a fingerprint flow or
 * the password dialog leads to a WalletApi send. bSxyPay picks the route; it is set from the
 * wallet switch and then by the payment-method sheet, while mLock marks a send as in flight until
 * its callbacks release it.
 */
package com.lorneno.talk.ui.redpacket.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.interfaces.OnEvokeResultListener;
import com.fenretix.sdk.wepay.interfaces.OnEvokeResultListenerAdapter;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.interfaces.ToolBarBackColorStyle;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.platform.decoration.WidgetCate;
import com.fenretix.sdk.wepay.platform.decoration.impl.WidgetDecorationImpl;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selbelia.mpImSdk.DataBase.Entities.GroupMemberDb;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GetGroupMemberListCallBack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityMergedSendRedPacketBinding;
import com.lorneno.talk.soter.FingerprintPaymentManager;
import com.lorneno.talk.soter.SoterSignCancelCallback;
import com.lorneno.talk.soter.SoterStateCallback;
import com.lorneno.talk.soter.model.FingerprintPaymentRequestBean;
import com.lorneno.talk.ui.balancewallet.activity.BalanceWalletAuthorizationActivity;
import com.lorneno.talk.ui.balancewallet.api.BalanceWalletApi;
import com.lorneno.talk.ui.balancewallet.bean.SxyWalletSwitchResponse;
import com.lorneno.talk.ui.balancewallet.manage.SxyWalletSwitchManager;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.transfer.activity.PaySecurityWarnActivity;
import com.lorneno.talk.ui.wallet.activity.RechargeActivity;
import com.lorneno.talk.ui.wallet.activity.SetPayPsdActivity;
import com.lorneno.talk.ui.wallet.model.SendRedpacketResponse;
import com.lorneno.talk.ui.wallet.walletutils.DialogUtils;
import com.lorneno.talk.ui.wallet.walletutils.MoneyCalc;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;
import com.lorneno.talk.utils.AmountUtils;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.widget.MyToolbar;
import com.lorneno.talk.widget.PayPasswordDialog;
import com.lorneno.talk.widget.PayPsdInputView;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.contact_selector.activity.ContactSelectNewActivity;
import com.netease.nim.uikit.model.ToolBarOptions;

import app.config.AppConstants;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The fields below hold the form state that all send paths read. They are written mainly by the
 * two text watchers, the member-selection result, the payment sheet and onResume, so a send always
 * uses whatever those last stored.
 */
public class MergedSendRedPacketActivity extends BaseActivity {
    private String TAG = "xjxjxj";

    /**
     * Intent extra keys written by startActivity and read back in initData.
     */
    public static final String KEY_TAG = "KEY_TAG";

    public static final String KEY_TEAM_NUMBER = "KEY_TEAM_NUMBER";

    public static final String KEY_SESSIONID = "KEY_SESSIONID";

    public static final String KEY_NEWEST = "KEY_NEWEST";

    private RelativeLayout relCount, relCrash;

    private EditText edtCrash, edtCount, edtBlessings;

    private TextView txtCountHint, txtCrashHint, txt_directional_red_packet__hint;

    private Button btnPay;

    private TextView txtUnit, txtHint, txtTotalCrash, txtUnitCount, txtUserName, txt_payment;

    /**
     * True means a one-to-one packet where sessionId is the receiving account. False means a group
     * packet where sessionId is the team id, as seen in how the request fields and fromId/toId are
     * filled.
     */
    private boolean single = true;    //是否为单个

    /**
     * Used as a busy flag rather than for waiting: every send entry point returns at once while it
     * is held, so a second tap during a request is dropped. The callbacks of each request release
     * it.
     */
    private ReentrantLock mLock = new ReentrantLock();

    /**
     * Id of the member picked in the contact selector. When it is non-empty, a group send becomes
     * the directed kind (type "3", code 4099, sendRedPacketWithNote); when null or empty it is a
     * normal group packet.
     */
    private String mSelectMember;  //选中的user

    /**
     * Raw amount text from edtCrash, or "0.00" when the field is empty. It can briefly hold
     * partial input such as "." or "0.", so every BigDecimal parse of it is wrapped in try/catch.
     */
    private String mCrash = "0.00";  //总金额

    private MyToolbar mToolbar;

    private TextView title;

    /**
     * Parsed from edtCount, and 0 when that field is empty. If the text cannot be parsed, the
     * watcher keeps the previous value.
     */
    private int mCount = 1; //红包数量

    private String sessionId;

    /**
     * Only used to fill the member-count hint under the count field.
     */
    private int numberOfTeam = 0;  //群成员人数

    /**
     * Refreshed from UserPrefs.getBalance() in onResume. It is compared with mCrash only while
     * bSxyPay is false.
     */
    private String remainingSum = "0.00";   //余额

    /**
     * Compared as a decimal string through AmountUtils. On the regular wallet route, an amount of
     * "1000.01" shows the max-amount hint and disables pay; the balance-wallet route ignores this
     * cap.
     */
    private static final String MaxRedPacketSum = "1000";  //红包金额上限

    private LinearLayout activity_send_red_packet;

    /**
     * Passed unchanged to every WalletApi call and to the fingerprint payWith call.
     */
    private boolean mNewest;

    /**
     * Casts the context to Activity, so a non-Activity context throws ClassCastException. The
     * caller receives the result under REQ_SEND_RED_PACKET; for a team of 8 a call looks like
     * startActivity(ctx, teamId, false, 8, newest).
     */
    public static void startActivity(Context mContext, String SessionId, boolean Single, int NumberOfTeam, boolean Newest) {
        Intent intent = new Intent(mContext, MergedSendRedPacketActivity.class);
        intent.putExtra(KEY_TAG, Single);
        intent.putExtra(KEY_SESSIONID, SessionId);
        intent.putExtra(KEY_TEAM_NUMBER, NumberOfTeam);
        intent.putExtra(KEY_NEWEST, Newest);

        ((Activity) mContext).startActivityForResult(intent, REQ_SEND_RED_PACKET);

    }

    //拿到数据
    private void initData() {
        // Each extra is read only when present. An Intent without KEY_TAG therefore keeps single =
        // true and behaves as a one-to-one packet.
        if (getIntent() != null) {
            if (getIntent().hasExtra(KEY_TAG))
                single = getIntent().getBooleanExtra(KEY_TAG, true);

            if (getIntent().hasExtra(KEY_TEAM_NUMBER))
                numberOfTeam = getIntent().getIntExtra(KEY_TEAM_NUMBER, 0);

            if (getIntent().hasExtra(KEY_SESSIONID))
                sessionId = getIntent().getStringExtra(KEY_SESSIONID);

            if (getIntent().hasExtra(KEY_NEWEST))
                mNewest = getIntent().getBooleanExtra(KEY_NEWEST, false);

        }
    }

    /**
     * Sends through the regular wallet with a password digest and chooses one of three WalletApi
     * calls from single and mSelectMember. The caller shows the progress dialog before calling. On
     * success the amount is added via MoneyCalc, the password dialog is closed, the lock is
     * released and the activity finishes. Every failure goes through sendRedPacketError, which
     * releases the lock.
     */
    private void sendRedPacket(final PayPasswordDialog payPwdDialog, final PayPsdInputView psdView, String pwdDigest) {
        // A send already in progress wins; this call is dropped instead of queued.
        if (mLock != null && mLock.isLocked())
            return;
        if (mLock != null)
            mLock.lock();
        // Typed text wins; otherwise the hint is sent as the greeting. The watchers set that hint
        // to the amount when there is one packet, so an empty greeting with amount 5.5 sends
        // "5.50". Otherwise the hint is the default blessing string.
        String greeting;
        if (edtBlessings != null) {
            if (TextUtils.isEmpty(edtBlessings.getText().toString()))
                greeting = edtBlessings.getHint().toString();
            else
                greeting = edtBlessings.getText().toString();
        } else
            greeting = getString(R.string.wallet_red_packet_blessing_default);
        if (single) {
            //单人
            WalletApi.sendAccountRedpacket(mNewest,pwdDigest, sessionId, mCrash, greeting, new NimAccountApi.ResultCallback<SendRedpacketResponse>() {
                @Override
                public void onSuccess(SendRedpacketResponse response) {
                    // A reply without result data counts as a failure. It is reported with code
                    // "444", which lands in sendRedPacketError's toast branch.
                    if (response != null && response.getResultData() != null) {
                        DialogMaker.dismissProgressDialog();
                        try {
                            // Kept inside try so that an exception while updating the amount or
                            // closing the dialog still reaches finally, which unlocks and
                            // finishes.
                            MoneyCalc.addAmount(mCrash);
                            if (payPwdDialog != null && payPwdDialog.isDialogShowing()) {
                                payPwdDialog.dismissDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // The lock is released before finish so that no later callback sees it
                            // as held.
                            if (mLock != null && mLock.isLocked())
                                mLock.unlock();
                            finish();
                        }
                    } else {
                        sendRedPacketError(payPwdDialog, psdView, "444", getString(R.string.wallet_red_packet_send_failed));
                    }
                }

                @Override
                public void onFailed(String code, String errorMsg) {
                    sendRedPacketError(payPwdDialog, psdView, code, errorMsg);
                }
            });
        } else {
            //归属username
            if (TextUtils.isEmpty(mSelectMember)) {
                //群组人数
                WalletApi.sendRedPacket(mNewest,pwdDigest, sessionId, mCrash, mCount, greeting, new NimAccountApi.ResultCallback<SendRedpacketResponse>() {
                    @Override
                    public void onSuccess(SendRedpacketResponse response) {
                        if (response != null && response.getResultData() != null) {
                            DialogMaker.dismissProgressDialog();
                            try {
                                MoneyCalc.addAmount(mCrash);
                                if (payPwdDialog != null && payPwdDialog.isDialogShowing()) {
                                    payPwdDialog.dismissDialog();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                if (mLock != null && mLock.isLocked())
                                    mLock.unlock();
                                finish();
                            }
                        } else {
                            sendRedPacketError(payPwdDialog, psdView, "444", getString(R.string.wallet_red_packet_send_failed));
                        }
                    }

                    @Override
                    public void onFailed(String code, String errorMsg) {
                        sendRedPacketError(payPwdDialog, psdView, code, errorMsg);
                    }
                });
            } else {
                //单人,accid
                WalletApi.sendRedPacketWithNote(mNewest,pwdDigest, sessionId, mSelectMember, mCrash, edtBlessings != null ? TextUtils.isEmpty(edtBlessings.getText().toString()) ? edtBlessings.getHint().toString() : edtBlessings.getText().toString() : getString(R.string.wallet_red_packet_blessing_default), new NimAccountApi.ResultCallback<SendRedpacketResponse>() {
                    @Override
                    public void onSuccess(SendRedpacketResponse response) {
                        if (response != null && response.getResultData() != null) {
                            DialogMaker.dismissProgressDialog();
                            try {
                                MoneyCalc.addAmount(mCrash);
                                if (payPwdDialog != null && payPwdDialog.isDialogShowing()) {
                                    payPwdDialog.dismissDialog();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                mLock.unlock();
                                finish();
                            }
                        } else {
                            sendRedPacketError(payPwdDialog, psdView, "444", getString(R.string.wallet_red_packet_send_failed));
                        }
                    }

                    @Override
                    public void onFailed(String code, String errorMsg) {
                        sendRedPacketError(payPwdDialog, psdView, code, errorMsg);
                    }
                });
            }
        }
    }

    /**
     * Central failure handler for the regular wallet. It releases the lock first so a retry can
     * start. Code "10321" clears the digits and shows the error inside the password dialog,
     * leaving it open for another try. Code "4040" gets an alert dialog and any other code a
     * toast, and in both cases the password dialog is then dismissed, which re-enables the pay
     * button through its dismiss listener.
     */
    private void sendRedPacketError(final PayPasswordDialog mPayPwdDialog, final PayPsdInputView mView, String code, String data) {
        if (mLock != null && mLock.isLocked()) {
            mLock.unlock();
        }
        if (TextUtils.equals("10321", code)) {
            if (mView != null) {
                mView.setText("");
            }
            if (mPayPwdDialog != null) {
                mPayPwdDialog.showError(data);
            }
        } else {
            if (TextUtils.equals("4040", code)) {
                DialogUtils.showAlert(this, code, data);
            } else {
                ToastUtils.showToast(data);
            }
            if (mPayPwdDialog != null && mPayPwdDialog.isDialogShowing()) {
                try {
                    mPayPwdDialog.dismissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Balance-wallet send: asks the server to create the packet and, if it returns an id, hands
     * that id to WalletPay.evoke. The SDK then runs payment, and mOnEvokeResultListener handles
     * the outcome. Code "4041" opens the pay-limit dialog instead of a toast.
     */
    private void sendSxyRedPacket() {
        if (mLock != null && mLock.isLocked()) {
            return;
        }
        if (mLock != null)
            mLock.lock();
        DialogMaker.showProgressDialog(this, "", false);
        // Trace of the request fields. Single to account A gives type "1", empty group_count,
        // fromId "" and toId A. Group T with 5 shares and no member gives type "2", group_count
        // "5", fromId T and toId "". Group T with a chosen member gives type "3", fromId T and
        // toId T.
        String type, amount, group_count = "", fromId, toId, note;
        if (single)
            type = "1";
        else if (TextUtils.isEmpty(mSelectMember))
            type = "2";
        else
            type = "3";
        amount = mCrash;
        if (!single && TextUtils.isEmpty(mSelectMember)) {
            group_count = "" + mCount;
        }
        fromId = single ? "" : sessionId;
        toId = (single || !TextUtils.isEmpty(mSelectMember)) ? sessionId : "";
        note = edtBlessings != null ? TextUtils.isEmpty(edtBlessings.getText().toString()) ? edtBlessings.getHint().toString() : edtBlessings.getText().toString() : getString(R.string.wallet_red_packet_blessing_default);
        BalanceWalletApi.sendRedPacket(type, amount, group_count, fromId, toId, note, "", new NimAccountApi.ResultCallback<String>() {
            @Override
            public void onSuccess(String redPacketId) {
                // The lock is released as soon as the server answers; after that, the wallet SDK's
                // own screens govern the flow.
                if (mLock != null && mLock.isLocked()) {
                    mLock.unlock();
                }
                // An empty id starts no payment, and only the lock release above happens.
                if (!TextUtils.isEmpty(redPacketId)) {
                    WalletPay.evoke(AppConstants.SXY_APP_ID, UserPrefs.getSxyWalletId(), redPacketId, AuthType.REDPACKET, mOnEvokeResultListener);
                }
            }

            @Override
            public void onFailed(String code, String errorMessage) {
                if (mLock != null && mLock.isLocked()) {
                    mLock.unlock();
                }
                if (TextUtils.equals("4041", code)) {
                    showPayLimitDialog(errorMessage);
                } else {
                    ToastUtils.showToast(errorMessage);
                }
            }
        });
    }

    //进入设置密码界面
    private void showDialog() {
        // Shown when the user has no payment password yet. The positive button opens
        // SetPayPsdActivity, the negative one just closes, and touches outside do not dismiss it.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.wallet_tip)
                .setMessage(R.string.wallet_security_tip)
                .setNegativeButton(R.string.wallet_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(R.string.wallet_go_to_set, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(MergedSendRedPacketActivity.this, SetPayPsdActivity.class));
                    }
                })
                .create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

        //修改提示消息的字体颜色
        try {
            // Reaches the private message view of AlertDialog by reflection to recolor the text.
            // If a field lookup fails, the exception is printed and the message keeps its default
            // color.
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(alertDialog);
            Field mMessageView = mAlertController.getClass().getDeclaredField("mMessageView");
            mMessageView.setAccessible(true);
            TextView mMessageTextView = (TextView) mMessageView.get(mAlertController);
            mMessageTextView.setTextColor(getResources().getColor(R.color._86858a));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // These calls come after show() because the dialog's buttons exist only once it has been
        // shown.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.defualt_color));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color._86858a));
    }


    //弹出密码输入框
    private void showPassWordPopupWindow() {
        if (getmBuilder().isFingerprintAvailable())
            return;
        // Disabled to block repeat taps. The password dialog's dismiss listener or the fingerprint
        // cancel and error callbacks turn it back on.
        if (btnPay != null)
            btnPay.setEnabled(false);
        String price = mCrash;
        // Display-only price truncated to two decimals, so "12.349" shows as "12.34". If parsing
        // fails, the raw text is shown.
        try {
            price = new BigDecimal(mCrash).setScale(2, BigDecimal.ROUND_DOWN).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When Soter is supported and the user enabled fingerprint payment, the password dialog is
        // skipped and fingerprintPay takes over.
        if (UserPrefs.isSoterSupported() && UserPrefs.isFingerprintPaymentSwitch()) {
            showKeyboard(false);
            fingerprintPay();
            return;
        }

        final PayPasswordDialog payPwdDialog = new PayPasswordDialog(this, getString(R.string.wallet_red_packet), "￥" + price);
        final PayPsdInputView psdView = payPwdDialog.getPasswordInputView();
        if (psdView != null)
            psdView.setComparePassword("", new PayPsdInputView.OnPasswordInputListener() {
                @Override
                public void onInputChanged(String pwdDigest) {
                }

                @Override
                public void onInputComplete(String pwdDigest) {
                    // An empty digest clears the input and asks for the password again without
                    // contacting the server.
                    if (TextUtils.isEmpty(pwdDigest)) {
                        if (psdView != null)
                            psdView.setText("");
                        ToastUtils.showToast(R.string.re_enter_your_password);
                        return;
                    }
                    // The progress dialog must be up before sendRedPacket, because its success
                    // path is what dismisses it.
                    DialogMaker.showProgressDialog(MergedSendRedPacketActivity.this, "", false);
                    sendRedPacket(payPwdDialog, psdView, pwdDigest);
                }

                @Override
                public void onCancel() {

                }
            });
        // Ties the pay button's state to the dialog, so any way the dialog closes makes paying
        // possible again.
        payPwdDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (btnPay != null)
                    btnPay.setEnabled(true);
            }
        });
        // Showing a dialog on an activity that is finishing can fail with a bad window token.
        if (!isFinishing())
            payPwdDialog.showDialog();
    }

    private FingerprintPaymentManager.Builder mBuilder;

    /**
     * Created lazily once per activity instance and shared by the password and fingerprint paths.
     */
    public FingerprintPaymentManager.Builder getmBuilder() {
        if (mBuilder == null) {
            mBuilder = new FingerprintPaymentManager.Builder(this);
        }
        return mBuilder;
    }

    /**
     * Fingerprint payment for the regular wallet. It fills a request bean for the packet type and
     * calls payWith with two callback sets. SoterStateCallback reports the fingerprint outcome,
     * and SoterSignCancelCallback is where the flow falls back to a password: it hands back a
     * dialog and a digest, which go through sendRedPacket.
     */
    private void fingerprintPay() {
        if (mLock != null && mLock.isLocked())
            return;
        if (mLock != null)
            mLock.lock();
        FingerprintPaymentRequestBean requestBean = new FingerprintPaymentRequestBean();
        String greeting;
        if (edtBlessings != null)
            if (TextUtils.isEmpty(edtBlessings.getText().toString()))
                greeting = edtBlessings.getHint().toString();
            else
                greeting = edtBlessings.getText().toString();
        else
            greeting = getString(R.string.wallet_red_packet_blessing_default);
        // Fields per type: one-to-one sets money, accid and note; a group packet sets money, num,
        // tid and note; a directed packet sets money, toaccid, tid and note.
        if (single) {
            //单人
            requestBean.money = mCrash;
            requestBean.accid = sessionId;
            requestBean.note = greeting;

        } else {
            //归属人
            if (TextUtils.isEmpty(mSelectMember)) {
                //群组人数
                requestBean.money = mCrash;
                requestBean.num = "" + mCount;
                requestBean.tid = sessionId;
                requestBean.note = greeting;
            } else {
                //单人,accid
                requestBean.money = mCrash;
                requestBean.toaccid = mSelectMember;
                requestBean.tid = sessionId;
                requestBean.note = greeting;
            }
        }
        //4097 单人红包, 4098 群红包, 4099 群内指定成员红包
        getmBuilder().payWith(mNewest, single ? 4097 : (TextUtils.isEmpty(mSelectMember) ? 4098 : 4099), requestBean, new SoterStateCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // The integer code is turned into a string so the same code checks in
                // sendRedPacketError apply. Null dialog arguments restrict the result to the alert
                // or toast branch, and an empty message falls back to the generic failure text.
                sendRedPacketError(null, null, errorCode + "", TextUtils.isEmpty(errorMsg) ? getString(R.string.wallet_red_packet_send_failed) : errorMsg);
                if (btnPay != null) {
                    btnPay.setEnabled(true);
                }
            }

            @Override
            public void onCancel() {
                if (mLock != null && mLock.isLocked())
                    mLock.unlock();
                if (btnPay != null) {
                    btnPay.setEnabled(true);
                }
            }

            @Override
            public void onSuccess() {
                // Same completion as the password path: record the amount, release the lock and
                // finish.
                try {
                    MoneyCalc.addAmount(mCrash);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (mLock != null && mLock.isLocked())
                        mLock.unlock();
                    finish();
                }
            }
        }, new SoterSignCancelCallback() {
            @Override
            public void onResult(PayPasswordDialog payPwdDialog, String pwdDigest) {
                // Must unlock first, because sendRedPacket returns immediately while the lock is
                // held.
                if (mLock != null && mLock.isLocked())
                    mLock.unlock();
                DialogMaker.showProgressDialog(MergedSendRedPacketActivity.this, "", false);
                sendRedPacket(payPwdDialog, payPwdDialog.getPasswordInputView(), pwdDigest);
            }

            @Override
            public void onCancel() {
                if (mLock != null && mLock.isLocked())
                    mLock.unlock();
                if (btnPay != null) {
                    btnPay.setEnabled(true);
                }
            }
        });
    }


    /**
     * Collects the mid of each member in list order; an empty list gives an empty result.
     */
    public ArrayList<String> getGroupMemberIdList(List<GroupMemberDb> list) {
        ArrayList<String> mIdList = new ArrayList<>();
        for (GroupMemberDb member : list) {
            mIdList.add(member.mid);
        }
        return mIdList;
    }

    /**
     * Used both by callers that start this screen and by this screen for the contact selector, so
     * onActivityResult here only ever sees selector results.
     */
    public static final int REQ_SEND_RED_PACKET = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_SEND_RED_PACKET) {
            if (data != null && data.hasExtra("RESULT_DATA")) {
                ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
                mSelectMember = selected == null || selected.isEmpty() ? null : selected.get(0);
                if (txtUserName != null) {
                    if (!TextUtils.isEmpty(mSelectMember)) {
                        ChatManager.Instance().getGroupMemberList(true, sessionId, 1, 500, new GetGroupMemberListCallBack() {
                            @Override
                            public void onSuccess(List<GroupMemberDb> list) {
                                // Reset first, so a member not found in the list shows a blank
                                // name. When several entries match, the last one's alias wins.
                                showDisplayName = "";
                                for (GroupMemberDb groupMemberDb : list) {
                                    if (mSelectMember.equals(groupMemberDb.getMid())) {
                                        showDisplayName = groupMemberDb.alias;
                                    }
                                }
                                txtUserName.setText(showDisplayName);
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {

                            }
                        });
                    }
                    // Runs before the lookup above returns, so it shows the previously stored name
                    // until onSuccess replaces it.
                    txtUserName.setText(showDisplayName);
                }


            } else
                mSelectMember = null;
        }
    }

    private BottomSheetDialog mPaymentDialog;
    /**
     * True selects the balance-wallet route. That route skips the 1000 cap and the balance check
     * and pays through sendSxyRedPacket instead of a password or fingerprint.
     */
    private boolean bSxyPay = false;

    /**
     * 支付方式选择弹窗
     */
    private void showPaymentDialog() {
        // The sheet is built once and reused, while its views and listeners are looked up and
        // attached again on each call.
        if (mPaymentDialog == null) {
            mPaymentDialog = new BottomSheetDialog(this);
            mPaymentDialog.setContentView(R.layout.dialog_payment);
            if (mPaymentDialog.getWindow() != null) {
                mPaymentDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        RelativeLayout relSxy = mPaymentDialog.findViewById(R.id.rel_sxy);
        RelativeLayout relCx = mPaymentDialog.findViewById(R.id.rel_cx);
        CheckBox ckbSxy = mPaymentDialog.findViewById(R.id.ckb_select_sxy);
        CheckBox ckbCx = mPaymentDialog.findViewById(R.id.ckb_select_cx);
        ImageButton imbClose = mPaymentDialog.findViewById(R.id.imb_close);
        // Visibility of the balance-wallet row is applied from the value returned now and again in
        // onSwitchLoaded, so the row follows whichever is available.
        SxyWalletSwitchResponse sxyWalletSwitchResponse = SxyWalletSwitchManager.getSwitch(new SxyWalletSwitchManager.SwitchCallback() {
            @Override
            public void onStart() {
                DialogMaker.showProgressDialog(MergedSendRedPacketActivity.this, R.string.loading_waiting, false);
            }

            @Override
            public void onSwitchLoaded(SxyWalletSwitchResponse mSxyWalletSwitchResponse) {
                if (relSxy != null) {
                    relSxy.setVisibility(SxyWalletSwitchManager.isSwitchEnabled(mSxyWalletSwitchResponse, "sxy_wallet_red_payment_show") ? View.VISIBLE : View.GONE);
                }
            }
        });
        if (relSxy != null) {
            relSxy.setVisibility(SxyWalletSwitchManager.isSwitchEnabled(sxyWalletSwitchResponse, "sxy_wallet_red_payment_show") ? View.VISIBLE : View.GONE);
        }
        // The listener is only created when rel_sxy exists; without that row, the other rows and
        // the close button receive a null listener.
        View.OnClickListener listener = null;
        if (relSxy != null) {
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v == null) {
                        return;
                    }

                    // A row tap checks only the tapped row, and bSxyPay follows the balance-wallet
                    // checkbox. The close button skips all of this and just dismisses.
                    if (v.getId() != R.id.imb_close) {
                        if (ckbSxy != null) {
                            ckbSxy.setChecked(v.getId() == R.id.rel_sxy);
                            bSxyPay = ckbSxy.isChecked();
                        }
                        if (ckbCx != null) {
                            ckbCx.setChecked(v.getId() == R.id.rel_cx);
                        }

                        if (txt_payment != null) {
                            txt_payment.setText(getString(bSxyPay ? R.string.wallet_balance_wallet : R.string.wallet_wallet));
                        }

                        if (edtCrash != null) {
                            // Writing the same amount back re-runs the amount watcher under the
                            // new route. For example, 1500 on the regular route shows the max
                            // error with pay disabled; after switching to the balance wallet, the
                            // watcher skips the cap and enables pay.
                            edtCrash.setText(mCrash);
                        }
                    }

                    if (mPaymentDialog != null) {
                        mPaymentDialog.dismiss();
                    }
                }
            };
            relSxy.setOnClickListener(listener);
        }
        if (relCx != null) {
            relCx.setOnClickListener(listener);
        }
        if (imbClose != null) {
            imbClose.setOnClickListener(listener);
        }
        // Prevents a second show() when the row is tapped while the sheet is already up.
        if (!mPaymentDialog.isShowing()) {
            mPaymentDialog.show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merged_send_red_packet;
    }

    private ActivityMergedSendRedPacketBinding binding;

    private RelativeLayout rel_select_payment, relSelectUser;

    @Override
    public void initPresenter() {
        initData();
    }

    @Override
    public void initView() {
        // Views come from the view binding of the already inflated rootView, and the three
        // clickable views are routed through onViewClicked.
        binding = ActivityMergedSendRedPacketBinding.bind(rootView);
        activity_send_red_packet = binding.activitySendRedPacket;
        mToolbar = binding.mToolbar;

        title = binding.title;
        txtUnit = binding.txtUnit;
        edtCrash = binding.edtCrash;
        relCrash = binding.relCrash;
        txtCrashHint = binding.txtCrashHint;
        txtUnitCount = binding.txtUnitCount;
        edtCount = binding.edtCount;
        relCount = binding.relCount;
        txtCountHint = binding.txtCountHint;
        edtBlessings = binding.edtBlessings;
        txtTotalCrash = binding.txtTotalCrash;
        btnPay = binding.btnPay;
        txtHint = binding.txtHint;
        txt_payment = binding.txtPayment;
        rel_select_payment = binding.relSelectPayment;
        relSelectUser = binding.relSelectUser;
        txtUserName = binding.txtUserName;
        txt_directional_red_packet__hint = binding.txtDirectionalRedPacketHint;
        binding.relSelectUser.setOnClickListener(v -> onViewClicked(v));
        binding.btnPay.setOnClickListener(v -> onViewClicked(v));
        binding.relSelectPayment.setOnClickListener(v -> onViewClicked(v));

        // Styles the WalletPay SDK screens: unshuffled keypad, button and title-bar colors, and a
        // black back icon. These settings are in place before any evoke from this screen.
        WalletPay.setRandomKeyboard(false);  //是否打乱数字键盘
        WidgetDecorationImpl button = new WidgetDecorationImpl(WidgetCate.BUTTON, "#556eb0", "#FFFFFF");  //设置控件背景色与字体颜色
        WidgetDecorationImpl titleBar = new WidgetDecorationImpl(WidgetCate.TITLE_BAR, "#FFFFFF", "#000000");
        WidgetDecorationImpl[] widgetDecorationArray = new WidgetDecorationImpl[]{button, titleBar};
        WalletPay.setWidgetDecoration(new ArrayList<WidgetDecorationImpl>(Arrays.asList(widgetDecorationArray)));
        WalletPay.setToolBarBackImg(ToolBarBackColorStyle.BLACK);  //设置返回样式


        // Swipe-to-close is turned off; the toolbar close button hides the keyboard and then
        // finishes.
        setSwipeBackEnable(false); //设置 禁止滑动关闭页面
        ToolBarOptions options = new ToolBarOptions();
        options.isNeedClose = true;
        options.isNeedNavigate = false;
        setToolBar(mToolbar, options, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard(false);
                finish();
            }
        });

        // The count row, member-count hint, member selector and directed-packet hint only make
        // sense for groups, so all are hidden for a one-to-one packet.
        if (relCount != null) {
            relCount.setVisibility(single ? View.GONE : View.VISIBLE);
        }
        if (txtCountHint != null) {
            txtCountHint.setVisibility(single ? View.GONE : View.VISIBLE);
        }
        if (relSelectUser != null) {
            relSelectUser.setVisibility(single ? View.GONE : View.VISIBLE);
        }
        if (txt_directional_red_packet__hint != null) {
            txt_directional_red_packet__hint.setVisibility(single ? View.GONE : View.VISIBLE);
        }
        if (!single && txtCountHint != null)
            txtCountHint.setText(getString(R.string.wallet_group_member_count, numberOfTeam));

        edtCrash.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String edt = s.toString();
                // Trims past two decimals one character at a time: "12.345" has the dot at 2 and
                // length 6, so 6-2-1 = 3 > 2 and index 5 is deleted, giving "12.34". Changing s
                // inside afterTextChanged triggers this method again, so a longer paste is trimmed
                // step by step.
                int posDot = edt.indexOf(".");
                if (posDot > 0) {//有小数点
                    if (edt.length() - posDot - 1 > 2) {//小数点后超过两位，删了再说吧
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
                // A leading dot becomes "0.", so ".5" is stored as "0.5".
                if (!TextUtils.isEmpty(s.toString()) && s.toString().startsWith("."))
                    s.insert(0, "0");
                mCrash = TextUtils.isEmpty(s.toString()) ? "0.00" : s.toString();
                // Hint rules, checked in order. A one-to-one amount below 0.01 shows the
                // min-amount error, except for partial entries "0", ".", "0." and "0.0". On the
                // regular route, an amount over 1000 shows the max error, and one within the cap
                // but above the balance shows an insufficient-balance text with a recharge link.
                // Finally, a group amount whose per-share or total value is below 0.01 raises a
                // toast; otherwise the hint is cleared.
                if (!TextUtils.isEmpty(s.toString()) && single && AmountUtils.isLessThan(mCrash, "0.01") && !TextUtils.equals(s.toString(), "0") && !TextUtils.equals(s.toString(), ".") && !TextUtils.equals(s.toString(), "0.") && !TextUtils.equals(s.toString(), "0.0")) {
                    txtCrashHint.setText(R.string.wallet_red_packet_min_amount);
                    txtCrashHint.setTextColor(Color.RED);
                } else if (!bSxyPay && AmountUtils.isGreaterThan(mCrash, MaxRedPacketSum)) {
                    String amountError = getString(R.string.wallet_red_packet_max_amount, MaxRedPacketSum);
                    if (!TextUtils.equals(txtCrashHint.getText(), amountError) && txtCrashHint != null) {
                        txtCrashHint.setText(amountError);
                        txtCrashHint.setTextColor(Color.RED);
                    }
                } else if (!bSxyPay && AmountUtils.isLessOrEqual(mCrash, MaxRedPacketSum) && AmountUtils.isGreaterThan(mCrash, remainingSum)) {
                    SpannableString string = new SpannableString(getString(R.string.wallet_balance_insufficient));
                    if (!TextUtils.equals(txtCrashHint.getText(), string) && txtCrashHint != null) {
                        // The recharge link starts at the first "(" in the text; without one it
                        // covers the last five characters. For example, a 20-character text
                        // without "(" links characters 15 to 20.
                        int position = string.toString().indexOf("(");
                        if (position < 0)
                            position = string.length() - 5;
                        string.setSpan(new LinkClickSpan(clickListener), position, string.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        txtCrashHint.setText(string);
                        txtCrashHint.setTextColor(getResources().getColor(R.color._86858a));
                        txtCrashHint.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                } else if (!TextUtils.isEmpty(s.toString()) && !single && !TextUtils.equals(s.toString(), "0") && !TextUtils.equals(s.toString(), ".") && !TextUtils.equals(s.toString(), "0.") && !TextUtils.equals(s.toString(), "0.0"))
                    if (AmountUtils.isLessThan(mCrash, "0.01") || mCount != 0 && AmountUtils.isLessThan(AmountUtils.multiply(mCrash, "" + mCount), "0.01")) {
                        ToastUtils.showToast(R.string.auto_mergedsendredpacketactivity_toast_uitl_ff0e235a);
                    } else {
                        if (txtCrashHint != null) {
                            txtCrashHint.setText("");
                        }
                    }
                else {
                    if (txtCrashHint != null) {
                        txtCrashHint.setText("");
                    }
                }

                if (txtTotalCrash != null) {
                    try {
                        // The total is truncated to two decimals, so "3.456" shows "￥3.45". A lone
                        // "." or any other unparsable value is shown as typed.
                        if (!TextUtils.equals(mCrash, "."))
                            txtTotalCrash.setText("￥" + new BigDecimal(mCrash).setScale(2, BigDecimal.ROUND_DOWN));
                        else
                            txtTotalCrash.setText("￥" + mCrash);
                    } catch (Exception e) {
                        txtTotalCrash.setText("￥" + mCrash);
                        e.printStackTrace();
                    }
                }
                if (edtBlessings != null) {
                    try {
                        // The expression evaluates as (mCrash is not "." and single) ? single :
                        // mCount == 1. The amount hint is used for a one-to-one packet, or for a
                        // group with exactly one share; otherwise the default blessing applies.
                        if (!TextUtils.equals(mCrash, ".") && single ? single : mCount == 1) {
                            if (AmountUtils.isGreaterThan(mCrash, "0")) {
                                BigDecimal bigDecimal = new BigDecimal(mCrash).setScale(2, BigDecimal.ROUND_DOWN);
                                edtBlessings.setHint(bigDecimal.toString());
                            } else {
                                edtBlessings.setHint(R.string.wallet_red_packet_blessing_default);
                            }
                        } else {
                            edtBlessings.setHint(R.string.wallet_red_packet_blessing_default);
                        }
                    } catch (Exception e) {
                        edtBlessings.setHint(R.string.wallet_red_packet_blessing_default);
                        e.printStackTrace();
                    }
                }

                // Pay is enabled when three checks pass: the amount is within 1000 or the balance
                // wallet is used; it is at least 0.01 one-to-one, or the count is above 0 and
                // amount times count is at least 0.01 for a group; and the amount is within the
                // balance or the balance wallet is used. Example on the regular route: amount 2,
                // count 3, balance 10 gives 2 ≤ 1000, 6 ≥ 0.01 and 2 ≤ 10, so pay is enabled.
                btnPay.setEnabled((bSxyPay || AmountUtils.isGreaterOrEqual(MaxRedPacketSum, mCrash)) && (single && AmountUtils.isGreaterOrEqual(mCrash, "0.01") || !single && mCount > 0 && AmountUtils.isGreaterOrEqual(AmountUtils.multiply(mCrash, "" + mCount), "0.01")) && (bSxyPay || AmountUtils.isLessOrEqual(mCrash, remainingSum)));
            }
        });
        edtCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Non-numeric or overflowing text such as "99999999999" throws
                    // NumberFormatException, which is caught, so mCount keeps its previous value.
                    mCount = TextUtils.isEmpty(s.toString()) ? 0 : Integer.parseInt(s.toString());
                    // Only the first matching toast is shown, in this order: total below 0.01,
                    // more than 50 shares, an explicit 0, and no amount entered yet.
                    if (!TextUtils.isEmpty(s.toString()) && mCount != 0 && !TextUtils.equals(mCrash, "0.00") && AmountUtils.isLessThan(AmountUtils.multiply(mCrash, "" + mCount), "0.01")) {
                        ToastUtils.showToast(R.string.auto_mergedsendredpacketactivity_toast_uitl_ff0e235a);
                    } else if (mCount > 50)
                        ToastUtils.showToast(R.string.auto_mergedsendredpacketactivity_toast_uitl_94abd70d);
                    else if (!TextUtils.isEmpty(s.toString()) && mCount == 0) {
                        ToastUtils.showToast(R.string.auto_mergedsendredpacketactivity_toast_uitl_1c224580);
                    } else if (TextUtils.equals(mCrash, "0.00")) {
                        ToastUtils.showToast(R.string.auto_mergedsendredpacketactivity_toast_uitl_e2bd8f6a);
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                if (edtBlessings != null) {
                    try {
                        // Unlike the amount watcher, this one does not check single and uses the
                        // amount as the hint only when exactly one share is set.
                        if (!TextUtils.equals(mCrash, ".") && mCount == 1) {
                            if (AmountUtils.isGreaterThan(mCrash, "0")) {
                                BigDecimal bigDecimal = new BigDecimal(mCrash).setScale(2, BigDecimal.ROUND_DOWN);
                                edtBlessings.setHint(bigDecimal.toString());
                            } else {
                                edtBlessings.setHint(R.string.wallet_red_packet_blessing_default);
                            }
                        } else {
                            edtBlessings.setHint(R.string.wallet_red_packet_blessing_default);
                        }
                    } catch (Exception e) {
                        edtBlessings.setHint(R.string.wallet_red_packet_blessing_default);
                        e.printStackTrace();
                    }
                }

                // Picking a member is only offered for a single share; any other count hides the
                // selector and its hint.
                if (relSelectUser != null && !single) {
                    relSelectUser.setVisibility(mCount == 1 ? View.VISIBLE : View.GONE);
                }
                if (txt_directional_red_packet__hint != null) {
                    txt_directional_red_packet__hint.setVisibility(mCount == 1 ? View.VISIBLE : View.GONE);
                }

                // From this watcher pay needs a count from 1 to 50, an amount times count of at
                // least 0.01, and enough balance unless the balance wallet is used. For example,
                // amount 0.5 with 51 shares disables pay.
                if (btnPay != null)
                    btnPay.setEnabled(mCount > 0 && AmountUtils.isGreaterOrEqual(AmountUtils.multiply(mCrash, "" + mCount), "0.01") && mCount <= 50 && (bSxyPay || AmountUtils.isLessOrEqual(mCrash, remainingSum)));
            }

        });
        edtBlessings.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL arrives from an Enter key with no IME action. It hides the keyboard and
                // consumes the event so no newline or further action follows.
                if (actionId == EditorInfo.IME_NULL) {
                    BaseUtil.hideSoftInput(edtBlessings);
                    return true;
                }
                return false;
            }
        });

        // The initial route is the balance wallet only when both "sxy_wallet_use" and
        // "sxy_wallet_red_payment_show" are enabled. The payment-method row appears whenever
        // "sxy_wallet_use" is enabled. The same rule runs on the value returned now and again in
        // onSwitchLoaded.
        SxyWalletSwitchResponse sxyWalletSwitchResponse = SxyWalletSwitchManager.getSwitch(new SxyWalletSwitchManager.SwitchCallback() {
            @Override
            public void onStart() {
                DialogMaker.showProgressDialog(MergedSendRedPacketActivity.this, R.string.loading_waiting, false);
            }

            @Override
            public void onSwitchLoaded(SxyWalletSwitchResponse mSxyWalletSwitchResponse) {
                bSxyPay = SxyWalletSwitchManager.isSwitchEnabled(mSxyWalletSwitchResponse, "sxy_wallet_use") && SxyWalletSwitchManager.isSwitchEnabled(mSxyWalletSwitchResponse, "sxy_wallet_red_payment_show");
                txt_payment.setText(getString(bSxyPay ? R.string.wallet_balance_wallet : R.string.wallet_wallet));
                rel_select_payment.setVisibility(SxyWalletSwitchManager.isSwitchEnabled(mSxyWalletSwitchResponse, "sxy_wallet_use") ? View.VISIBLE : View.GONE);
            }
        });
        bSxyPay = SxyWalletSwitchManager.isSwitchEnabled(sxyWalletSwitchResponse, "sxy_wallet_use") && SxyWalletSwitchManager.isSwitchEnabled(sxyWalletSwitchResponse, "sxy_wallet_red_payment_show");
        txt_payment.setText(getString(bSxyPay ? R.string.wallet_balance_wallet : R.string.wallet_wallet));
        rel_select_payment.setVisibility(SxyWalletSwitchManager.isSwitchEnabled(sxyWalletSwitchResponse, "sxy_wallet_use") ? View.VISIBLE : View.GONE);
    }

    /**
     * Alias of the chosen member as shown in txtUserName; empty when none was found.
     */
    private String showDisplayName = "";

    /**
     * Receives the outcome of WalletPay.evoke. A cancel returns before
     * removeOnEvokeResultListener, so the listener stays registered. Success, process and send all
     * count as submitted and close the screen. Anything else shows the SDK message if one is
     * present, and after these outcomes the listener unregisters itself.
     */
    private OnEvokeResultListener mOnEvokeResultListener = new OnEvokeResultListenerAdapter() {
        @Override
        public void onRedPacketResult(Status status, String message) {
            super.onRedPacketResult(status, message);
            if (Status.CANCEL == status) {
                //界面关闭
                return;
            } else if (Status.SUCCESS == status || Status.PROCESS == status || Status.SEND == status) {
                //红包已提交
                finish();
            } else {
                //发送红包出错
                if (!TextUtils.isEmpty(message))
                    ToastUtils.showToast(message);
            }
            WalletPay.removeOnEvokeResultListener(this);

        }
    };

    /**
     * Kept in a field so that onDestroy can dismiss it if it is still showing.
     */
    private Dialog dialog;

    //解除支付限额弹窗
    private void showPayLimitDialog(String reasonData) {
        // Opened when the balance-wallet send fails with code "4041". Its remove-limit button
        // passes PaySecurityWarnActivity the same type, amount, count, fromId, toId and note that
        // sendSxyRedPacket builds. Here, though, the note falls back to a fixed literal rather
        // than the string resource.
        dialog = new Dialog(this, R.style.CommonDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_remove_pay_limit, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_remove_pay_limit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaySecurityWarnActivity.Constants.launchWithPackType(
                        MergedSendRedPacketActivity.this,
                        single ? "1" : (TextUtils.isEmpty(mSelectMember) ? "2" : "3"),
                        mCrash,
                        !single && TextUtils.isEmpty(mSelectMember) ? ("" + mCount) : "",
                        single ? "" : sessionId,
                        (single || !TextUtils.isEmpty(mSelectMember)) ? sessionId : "",
                        edtBlessings != null ? TextUtils.isEmpty(edtBlessings.getText().toString()) ? edtBlessings.getHint().toString() : edtBlessings.getText().toString() : "恭喜发财，大吉大利",
                        reasonData,
                        "1"
                );
                dialog.dismiss();
            }
        });
        dialog.show();

        // Window size is set after show(), with a width from a dimension resource, wrap-content
        // height and centered placement.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) getResources().getDimension(R.dimen.x857);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }


    /**
     * Opens recharge from the link inside the insufficient-balance hint.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(MergedSendRedPacketActivity.this, RechargeActivity.class));
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The balance is re-read here so that returning from RechargeActivity with more money
        // clears the insufficient-balance hint and re-enables pay.
        remainingSum = UserPrefs.getBalance();
        if (!bSxyPay) {
            if (AmountUtils.isGreaterThan(mCrash, remainingSum)) {
                String insufficientHint = getString(R.string.wallet_balance_insufficient);
                // The text is only rebuilt when it differs, so the existing link span and movement
                // method are not reset on every resume.
                if (!TextUtils.equals(insufficientHint, txtCrashHint.getText())) {
                    SpannableString string = new SpannableString(insufficientHint);
                    if (!TextUtils.equals(txtCrashHint.getText(), string) && txtCrashHint != null) {
                        int position = string.toString().indexOf("(");
                        if (position < 0)
                            position = string.length() - 5;
                        string.setSpan(new LinkClickSpan(clickListener), position, string.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (txtCrashHint != null) {
                            txtCrashHint.setText(string);
                            txtCrashHint.setTextColor(getResources().getColor(R.color._86858a));
                            txtCrashHint.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }
                }
            } else {
                if (txtCrashHint != null) {
                    txtCrashHint.setText("");
                }
            }

            // Same pay rule as the amount watcher, recomputed with the fresh balance; the
            // balance-wallet route leaves the button as it was.
            btnPay.setEnabled((bSxyPay || AmountUtils.isGreaterOrEqual(MaxRedPacketSum, mCrash)) && (single && AmountUtils.isGreaterOrEqual(mCrash, "0.01") || !single && mCount > 0 && AmountUtils.isGreaterOrEqual(AmountUtils.multiply(mCrash, "" + mCount), "0.01")) && AmountUtils.isLessOrEqual(mCrash, remainingSum));
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        //防止没关窗口就退出 报错
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Cleared after dismissal so that no later check uses a closed dialog.
            dialog = null;
        }
        super.onDestroy();
    }

    /**
     * Routes the pay button, the member selector row and the payment-method row.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                // Balance-wallet route: a session id and a positive amount are required. If the
                // bind state is not "1" or no wallet id is stored,
                // BalanceWalletAuthorizationActivity opens with KEY_TAG false instead of sending.
                if (bSxyPay) {
                    if (TextUtils.isEmpty(sessionId)) {
                        ToastUtils.showToast(R.string.auto_mergedsendredpacketactivity_toast_uitl_f14bbc78);
                        return;
                    }
                    if (AmountUtils.isLessOrEqual(mCrash, "0")) {
                        ToastUtils.showToast(R.string.auto_mergedsendredpacketactivity_toast_uitl_40fd7196);
                        return;
                    }
                    String bBind;
                    bBind = UserPrefs.getSxyBindState();
                    String sxyId = UserPrefs.getSxyWalletId();
                    if (!TextUtils.equals("1", bBind) || TextUtils.isEmpty(sxyId)) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("KEY_TAG", false);
                        startActivity(BalanceWalletAuthorizationActivity.class, bundle);
                    } else {
                        sendSxyRedPacket();
                    }


                } else {
                    // Regular route: the stored flag must equal the string "true", otherwise the
                    // set-password prompt appears. After the session and amount checks, a group
                    // packet also needs a count above 0 before the password or fingerprint step.
                    if (!TextUtils.equals(UserPrefs.getIsSetPayPwd(), "true")) {
                        showDialog();
                    } else {
                        if (TextUtils.isEmpty(sessionId)) {
                            ToastUtils.showToast(R.string.auto_mergedsendredpacketactivity_toast_uitl_f14bbc78);
                            return;
                        }
                        if (AmountUtils.isLessOrEqual(mCrash, "0")) {
                            ToastUtils.showToast(R.string.auto_mergedsendredpacketactivity_toast_uitl_40fd7196);
                            return;
                        }
                        if (single) {
                            showPassWordPopupWindow();
                        } else if (mCount > 0) {
                            showPassWordPopupWindow();
                        } else {
                            ToastUtils.showToast(R.string.auto_mergedsendredpacketactivity_toast_uitl_195659cb);
                        }
                    }
                }
                break;
            case R.id.rel_select_user:
                // The selector opens only after the member list loads, and a failed load leaves
                // the tap with no visible effect. The selector allows one member or none, and its
                // answer comes back through onActivityResult.
                ChatManager.Instance().getGroupMemberList(true, sessionId, 1, 500, new GetGroupMemberListCallBack() {
                    @Override
                    public void onSuccess(List<GroupMemberDb> result) {
                        ContactSelectNewActivity.Option option = new ContactSelectNewActivity.Option();
                        option.multi = false;
                        option.teamId = sessionId;
                        option.isAdminOprate = false;
                        option.allowSelectEmpty = true;
                        option.rightBtnText = getString(R.string.wallet_done);
                        option.headCanClick = false;
                        option.type = ContactSelectNewActivity.ContactSelectType.TEAM_MEMBER;
                        option.itemFilter = null;
                        option.title = getString(R.string.wallet_red_packet_who_can_claim);
                        ContactSelectNewActivity.startActivityForResult(MergedSendRedPacketActivity.this, option, REQ_SEND_RED_PACKET);

                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                });
                break;
            case R.id.rel_select_payment:
                showPaymentDialog();
                break;
        }
    }

    /**
     * Makes part of a TextView clickable. updateDrawState sets only the link color and skips
     * ClickableSpan's default styling, so the link is drawn without an underline.
     */
    private class LinkClickSpan extends ClickableSpan {
        private final View.OnClickListener listener;

        public LinkClickSpan(View.OnClickListener listener) {
            super();
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.defualt_color));
        }
    }
}
