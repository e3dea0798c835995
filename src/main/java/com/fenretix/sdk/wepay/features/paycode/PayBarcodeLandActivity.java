/*
 * A full-screen activity that shows a payment code as grouped text and as a barcode image.
 * onCreate takes the code from saved state or from the launching intent, finds the views, and
 * calls postBarcode. postBarcode formats the text on the UI thread. It then builds the bitmap on
 * the task handler while the loader handler waits for it, and the image is set back on the UI
 * thread. postBarcode(String) replaces the code from any thread. The close and tip buttons react
 * only while the activity is resumed.
 */
package com.fenretix.sdk.wepay.features.paycode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.zxing.wrapper.encode.CodeCreator;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class PayBarcodeLandActivity extends FragmentActivity implements ViewX.OnClickRestrictedListener {

    private static final String KEY_CODE = "CODE";

    private ImageView mBarcodeImg;
    private TextView mBarcodeTv;
    private View mTipLayout;
    private Button mTipBtn;
    private View mCloseView;

    private String paycode;

    private void postBarcode() {
        // A null or empty code leaves both the text and the image untouched.
        if(TextUtils.isEmpty(paycode)) {
            return;
        }

        // Splits the code into at most four 4-character groups, each followed by three tabs, then
        // appends the rest unsplit. For example "123456789012345678" gives 1234, 5678, 9012, 3456
        // and then 78. A 3-character code breaks out at once with start 0, so the whole code is
        // appended.
        StringBuilder barcodeBuilder = new StringBuilder();
        int stride = 4;
        int capacity = 4;
        int start = 0;
        int end;
        for(int i = 0 ; i < capacity; i++) {
            end = start + stride;

            if(paycode.length() < end) {
                break;
            }

            barcodeBuilder.append(
                    paycode.substring(start, end)
            )
                    .append("\t\t\t")
            ;

            start = end;
        }

        // When the code is exactly 16 characters, start reaches the length and nothing more is
        // appended, so the text ends with tabs.
        if(paycode.length() > start) {
            barcodeBuilder.append(paycode.substring(start));
        }

        mBarcodeTv.setText(barcodeBuilder);



        // The barcode is 388 by 109 dp, converted to pixels for this screen, and is encoded off
        // the UI thread.
        FutureTask<Bitmap> futureTask = new FutureTask<>(
                () -> {

                    int barcodeWidth = (int) AndroidX.dp2px(this, 388);
                    int barcodeHeight = (int) AndroidX.dp2px(this, 109);
                    return CodeCreator.createBarCode(paycode, barcodeWidth, barcodeHeight);
                }
        );
        WbxContext.getInstance().getEhkTaskHandler().post(futureTask);

        // The loader handler waits up to 3 seconds for the bitmap, passing null as the fallback
        // value. It then hands the result to the UI thread, because only that thread may touch
        // mBarcodeImg.
        WbxContext.getInstance().getEhkTaskLoaderHandler().post(
                ()-> {
                    Bitmap barcodeBitmap = ObjectX.get(futureTask, null, 3L, TimeUnit.SECONDS);

                    PayBarcodeLandActivity.this.runOnUiThread(
                            ()-> mBarcodeImg.setImageBitmap(barcodeBitmap)
                    );
                }
        );
    }

    /**
     * Public entry for a new code; the formatting writes views, so the work is moved onto the UI
     * thread.
     */
    public void postBarcode(String paycode) {
        this.paycode = paycode;

        runOnUiThread(this::postBarcode);
    }


    /**
     * With SINGLE_TOP, an instance already at the top of the task is reused instead of a new one
     * being created.
     */
    public static void toHere(final Activity from, String code) {
        from.startActivity(
                new Intent(from, PayBarcodeLandActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra(KEY_CODE, code)
        );
    }

    @Override
    public void finish() {
        super.finish();
        // Fades the screen out on every close path, because back and the close view both end up in
        // finish.
        overridePendingTransition(0, R.anim.wbx_sdk_alpha_exit_anim);
    }

    @Override
    public void onClickRestricted(View v) {
        // The tip button only hides the tip panel; the close view acts like back.
        if(v == mTipBtn) {
            ViewX.gone(mTipLayout);
        }
        else if (v == mCloseView) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.wbx_sdk_alpha_enter_anim, R.anim.wbx_sdk_alpha_exit_anim);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.wbx_sdk_activity_pay_barcode_land);


        // Saved state wins over the intent, so a recreated activity keeps the code it last stored
        // in onSaveInstanceState.
        if(savedInstanceState != null) {
            paycode = savedInstanceState.getString(KEY_CODE);
        } else {
            paycode = getIntent().getStringExtra(KEY_CODE);
        }

        mCloseView = findViewById(R.id.rl_close);
        mBarcodeImg = findViewById(R.id.barcode_img);
        mTipLayout = findViewById(R.id.tip_rl);
        mBarcodeTv = findViewById(R.id.barcode_tv);
        mTipBtn = findViewById(R.id.tip_btn);

        // Must run after the views are found, because it writes mBarcodeTv and later mBarcodeImg.
        postBarcode();
    }

    @Override
    public void onPause() {
        super.onPause();
        ViewX.setOnClickRestrictedListener(null, mCloseView, mTipBtn);
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewX.setOnClickRestrictedListener(this, mCloseView, mTipBtn);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the current code, including one set through postBarcode(String), for recreation.
        outState.putString(KEY_CODE, paycode);
        super.onSaveInstanceState(outState);
    }
}
