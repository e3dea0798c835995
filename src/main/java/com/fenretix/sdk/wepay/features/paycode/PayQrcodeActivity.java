/*
 * A full-screen activity that shows a payment code as a square QR image, 80% of the screen width.
 * onCreate takes the code from saved state or the intent and calls postQrcode. postQrcode sizes
 * the image view on the UI thread and encodes the bitmap on the task handler. The loader handler
 * waits up to 3 seconds for the result and returns to the UI thread to show it. If the wait fails,
 * the screen shows a toast, cancels the task and closes. Any click on the close view goes back.
 */
package com.fenretix.sdk.wepay.features.paycode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.zxing.wrapper.encode.CodeCreator;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class PayQrcodeActivity extends FragmentActivity implements ViewX.OnClickRestrictedListener {

    private static final String KEY_CODE = "CODE";

    private ImageView mQrcodeImg;
    private View mCloseView;

    private String paycode;

    private void postQrcode() {
        // A null or empty code leaves the view unsized and no image is generated.
        if(TextUtils.isEmpty(paycode)) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = mQrcodeImg.getLayoutParams();
        // For example, a 1080 px wide screen gives an 864 px square. The same size is passed to
        // the encoder, so the bitmap matches the view.
        final int paySize = (int)
                (getResources().getDisplayMetrics().widthPixels*0.8f);
        layoutParams.width = paySize;
        layoutParams.height = paySize;
        mQrcodeImg.setLayoutParams(layoutParams);

        FutureTask<Bitmap> futureTask = new FutureTask<>(
                () -> CodeCreator.createQRCode(paycode, paySize)
        );
        WbxContext.getInstance().getEhkTaskHandler().post(futureTask);

        WbxContext.getInstance().getEhkTaskLoaderHandler().post(
                ()-> {
                    try {
                        // A timeout, an encoder exception or an interrupt all throw here and are
                        // handled by the catch below.
                        final Bitmap qrcodeBitmap = futureTask.get(3L, TimeUnit.SECONDS);

                        // The image is made visible only here; a null bitmap shows nothing and
                        // raises no error.
                        if(null != qrcodeBitmap) {
                            PayQrcodeActivity.this.runOnUiThread(
                                    ()->{
                                        mQrcodeImg.setImageBitmap(qrcodeBitmap);

                                        ViewX.visible(mQrcodeImg);
                                    }
                            );
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                        AndroidX.showToast(PayQrcodeActivity.this, "二维码生成失败", Toast.LENGTH_SHORT);
                        // Cancelling with interrupt stops the encoder task if it is still running
                        // after the 3-second wait.
                        futureTask.cancel(true);


                        // Closing is sent to the UI thread because this code runs on the loader
                        // handler.
                        PayQrcodeActivity.this.runOnUiThread(PayQrcodeActivity.this::onBackPressed);
                    }
                }
        );
    }

    /**
     * Public entry for a new code; the sizing touches views, so the work is moved onto the UI
     * thread.
     */
    public void postQrcode(String paycode) {
        this.paycode = paycode;

        runOnUiThread(this::postQrcode);
    }


    /**
     * With SINGLE_TOP, an instance already at the top of the task is reused instead of a new one
     * being created.
     */
    public static void toHere(final Activity from, String code) {
        from.startActivity(
                new Intent(from, PayQrcodeActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra(KEY_CODE, code)
        );
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.wbx_sdk_alpha_exit_anim);
    }

    @Override
    public void onClickRestricted(View v) {
        // Only the close view is registered, so every click here closes the screen.
        onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.wbx_sdk_alpha_enter_anim, R.anim.wbx_sdk_alpha_exit_anim);


        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.wbx_sdk_activity_pay_qrcode);


        // Saved state wins over the intent, so a recreated screen keeps the code it last stored.
        if(savedInstanceState != null) {
            paycode = savedInstanceState.getString(KEY_CODE);
        } else {
            paycode = getIntent().getStringExtra(KEY_CODE);
        }

        mQrcodeImg = findViewById(R.id.qrcode_img);

        mCloseView = findViewById(R.id.rl_close);

        postQrcode();
    }

    @Override
    public void onPause() {
        super.onPause();
        ViewX.setOnClickRestrictedListener(null, mCloseView);
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewX.setOnClickRestrictedListener(this, mCloseView);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the current code, including one set through postQrcode(String), for recreation.
        outState.putString(KEY_CODE, paycode);
        super.onSaveInstanceState(outState);
    }
}
