/*
 * Runs an Alipay test screen where the recharge button starts the SDK's OpenAuthTask account
 * authorization and shows its code, message and result bundle in a dialog, while the withdraw
 * button only shows a toast. authV2 instead runs the blocking AuthTask.authV2 call on a new thread
 * and posts the result map to mHandler. handleMessage then turns that map into an AuthResult, or a
 * PayResult for the pay flag, on the main thread and shows it. Every outcome goes through
 * showPayResult to showAlert, a one-button AlertDialog. onCreate must find both buttons before
 * setOnCLick attaches their listeners.
 */
package com.lorneno.talk.AliPay;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.auth.OpenAuthTask;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.wallet.bean.AuthResult;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AliPayActivity extends AppCompatActivity {
    /**
     * Message.what codes for mHandler; handleMessage picks its branch by these, and any other code
     * falls to default and is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    Button btn_withdraw;
    Button btn_recharge;

    /**
     * Created with the no-argument Handler constructor while the activity is being constructed, so
     * it is bound to the main thread's looper and handleMessage runs where showing dialogs is
     * allowed.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is cast unchecked, so a sender must put a Map there or the cast
                    // throws ClassCastException.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showPayResult(AliPayActivity.this, getString(R.string.common_payment_success) + payResult);
                    } else {
                        showPayResult(AliPayActivity.this, getString(com.lorneno.talk.R.string.common_payment_failed) + payResult);
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        showPayResult(AliPayActivity.this, "Success" + authResult);
                        new StringBuilder().append("handleMessage: ").append(authResult);
                    } else {
                        // 其他状态值则为授权失败
                        new StringBuilder().append("handleMessage: ").append(authResult);
                        showPayResult(AliPayActivity.this, "Failed" + authResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Renders each entry as key=>value plus a newline in keySet order, so a bundle holding code=1
     * gives code=>1 followed by a newline; an empty bundle gives an empty string and null gives
     * the text null.
     */
    private static String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            sb.append(key).append("=>").append(bundle.get(key)).append("\n");
        }
        return sb.toString();
    }

    /**
     * Static accessor the auth worker thread uses to reach this instance's mHandler.
     */
    static Handler getHandler(AliPayActivity activity) {
        return activity.mHandler;
    }

    static String formatBundle(Bundle bundle) {
        return bundleToString(bundle);
    }

    /**
     * Shared entry for pay, auth and open-auth results; the text is shown unchanged in a dialog.
     */
    static void showPayResult(Context ctx, String info) {
        showAlert(ctx, info);
    }

    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    /**
     * Needs btn_recharge and btn_withdraw already set by onCreate, or setOnClickListener throws
     * NullPointerException.
     */
    private void setOnCLick() {
        btn_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAuthScheme();
            }
        });

        btn_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(AliPayActivity.this, getString(R.string.common_ad_feature_offline), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The confirm button has no listener, so tapping it only dismisses; onDismiss runs after any
     * dismissal and may be null.
     */
    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx).setMessage(info).setPositiveButton(ctx.getString(com.lorneno.talk.R.string.common_confirm), null).setOnDismissListener(onDismiss).show();
    }

    /**
     * 支付宝账户授权业务
     */
    public void authV2(View v) {
        // 这里设置的是一个空字符串
        String authInfo = "";
        // AuthTask.authV2 blocks until the Alipay flow returns, so it runs on a worker thread and
        // hands the map back through the handler instead of touching views.
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(AliPayActivity.this);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);

                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                getHandler(AliPayActivity.this).sendMessage(msg);
            }
        };

        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * 唤起支付宝进行授权
     */
    public void openAuthScheme() {
        // The authorization URL reaches OpenAuthTask under the url key of this map.
        Map<String, String> params = new HashMap<>();
        params.put("url", "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_APP_ID&scope=auth_user&state=init");
        // The callback reaches the activity only through this weak reference; once it is cleared,
        // onResult drops the result without showing anything.
        final WeakReference<AliPayActivity> activityRef = new WeakReference<>(AliPayActivity.this);
        new OpenAuthTask(AliPayActivity.this).execute(
                "__AliPayAuth__",
                OpenAuthTask.BizType.AccountAuth,
                params,
                new OpenAuthTask.Callback() {
                    @Override
                    public void onResult(int code, String msg, Bundle bundle) {
                        AliPayActivity activity = activityRef.get();
                        if (activity == null) {
                            return;
                        }
                        // The template receives the result code, the message and the bundle
                        // flattened by formatBundle, in that order.
                        String detail = activity.getString(R.string.alipay_auth_result_template, code, msg, formatBundle(bundle));
                        showPayResult(activity, detail);
                        new StringBuilder().append("onResult: ").append(detail);
                    }
                },
                true
        );
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, and both buttons must be found before
        // setOnCLick.
        setContentView(R.layout.activity_alipay);
        btn_recharge = this.findViewById(R.id.btn_recharge);
        btn_withdraw = this.findViewById(R.id.btn_withdraw);
        setOnCLick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
