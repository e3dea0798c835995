/*
 * Runs a camera screen that shows a live preview with a crop frame and captures one preview frame
 * as a cropped, compressed image. After layout, four placeholder views around the crop frame are
 * sized for portrait or landscape, and the tip image chosen by the take flag is scaled to fit. On
 * capture, the frame is rotated on a task thread, then cropped to the frame's ratio and compressed
 * on a loader thread. The image is handed to the subclass through the onPostCompress hooks, and
 * the screen switches to a result view with cancel and finish buttons. Lifecycle callbacks start
 * and stop the preview, attach click listeners only while resumed, and quit both threads on
 * destroy.
 */
package com.fenretix.ocr.camera;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.fenretix.ocr.utils.ImageUtils;
import com.fenretix.permissions.Permission;
import com.fenretix.permissions.PermissionSettings;
import com.fenretix.sdk.wepay.R;
import com.fenretix.utils.annotation.Description;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.function.Supplier;
import com.fenretix.utils.property.Lazy;
import com.fenretix.utils.staruct.RectRatio;
import com.fenretix.utils.staruct.Size;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.FutureTask;

/**
 * 相机拍摄界面
 *
 */
public abstract class EhkOcrCameraAbstractActivity extends AppCompatActivity implements ViewX.OnClickRestrictedListener {

    /* ---------------- Root ------------------- */
    private View mRootLayout;

    /* ---------------- Toolbar ------------------- */
    private ImageView mBackBtn;

    /* -------------- Crop view --------------- */
    private View mLeftPlaceholder;
    /**
     * The left and right placeholders get equal widths and the top and bottom ones equal heights,
     * so the crop frame between them sits centred in the camera area; their measured sizes are
     * read back as the crop edges when a photo is taken.
     */
    private View mRightPlaceholder;

    private View mTopPlaceholder;
    private View mBottomPlaceholder;

    /**
     * The crop frame shown while capturing; it is swapped for mCameraCropRectImg, which shows the
     * captured crop in the result view.
     */
    private View mCameraCropRect;
    private ImageView mCameraCropRectImg;
    private TextView mCameraCropHintTv;

    /* ------------- Camera extra -------------- */
    private ImageView mNationalEmblemImg;
    private ImageView mPortraitFaceImg;
    private ImageView mBankImg;

    /* -------------- Camera ------------------ */
    private CameraPreview mCameraPreview;

    /* -------------- Camera options ---------- */
    private ViewSwitcher mCameraOptionVs;

    private ImageView mCameraFlashBtn;
    private ImageView mCameraTakeBtn;
    private ImageView mCameraCloseBtn;

    private TextView mCameraResultCancelBtn;
    private TextView mCameraResultFinishBtn;

    /**
     * Last flash type returned by the preview (1 auto, 2 on, others off); used to redraw the flash
     * icon when returning to capture.
     */
    private int mFlashType;

    /**
     * Selects the capture mode: 1 to 4 pick the tip image and hint text in onCreate, and -1 or any
     * other value finishes the activity as cancelled.
     */
    private int mTakeFlag;

    /**
     * True locks the screen to sensor portrait and adds the 180-degree flip listener; false locks
     * it to sensor landscape. Restored from saved state or the intent extra.
     */
    private boolean mUseSensorPortrait;

    /**
     * 设置是否使用屏幕旋转
     *
     * @return 返回真则是使用, 如不设置, 则默认为 {@code true}
     */
    public boolean defaultUseSensorPortrait() {
        // Used as the fallback when neither the saved state nor the intent carries the
        // SCREEN_ORIENTATION_SENSOR_PORTRAIT flag.
        return true;
    }

    public void setBankTipDrawable(@DrawableRes int id) {
        this.mBankImg.setImageResource(id);
    }

    public void setNationalEmblemTipDrawable(@DrawableRes int id) {
        this.mNationalEmblemImg.setImageResource(id);
    }

    public void setPortraitFaceTipDrawable(@DrawableRes int id) {
        this.mPortraitFaceImg.setImageResource(id);
    }

    public void setBankTipDrawable(Drawable drawable) {
        this.mBankImg.setImageDrawable(drawable);
    }

    public void setNationalEmblemTipDrawable(Drawable drawable) {
        this.mNationalEmblemImg.setImageDrawable(drawable);
    }

    public void setPortraitFaceTipDrawable(Drawable drawable) {
        this.mPortraitFaceImg.setImageDrawable(drawable);
    }

    /**
     * Needs measured sizes, so onCreate posts it to the decor view to run after the first layout
     * pass.
     */
    private void calculatePlaceholderSize() {
        if (mUseSensorPortrait) {
            calculatePlaceholderSizeByPortrait();
        } else {
            calculatePlaceholderSizeByLandscape();
        }
    }

    /**
     * The frame height is 70% of the camera area's height, and the width is that height divided by
     * 0.618. For example, a 2000x1080 root with a 200 px wide option panel gives a 1800x1080 area,
     * so the frame is 756 high and 1223 wide.
     */
    private void calculatePlaceholderSizeByLandscape() {
        Size screenRectSize = new Size(mRootLayout.getMeasuredWidth(), mRootLayout.getMeasuredHeight());

        Size cameraRectSize = new Size(
                screenRectSize.getWidth() - mCameraOptionVs.getMeasuredWidth(),
                screenRectSize.getHeight());

        int performHeight = (int) (cameraRectSize.getHeight() * 0.7f);
        int performWidth = (int) (performHeight / 0.618f);
        // If the frame is too wide, it is rebuilt from 70% of the width instead. For example, in a
        // 1000x1080 area, 1223 > 1000, so the width becomes 700 and the height 700*0.618 = 432.
        if (cameraRectSize.getWidth() < performWidth) {
            int newWidth = (int) (cameraRectSize.getWidth() * 0.7f);
            performHeight = (int) (newWidth * 0.618f);
            performWidth = newWidth;
        }

        //重新设置拍照提示图片的大小
        if (mTakeFlag == 1) {
            // Scales the face tip so its drawn height is half the frame height, and sets its end
            // margin to about 6.18% of the frame width.
            float scale = (performHeight >> 1) / (float) mPortraitFaceImg.getDrawable().getIntrinsicHeight();
            AndroidX.setScale(mPortraitFaceImg, scale);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mPortraitFaceImg.getLayoutParams();
            params.setMarginEnd((int) (performWidth * 0.061799996f));
            mPortraitFaceImg.setLayoutParams(params);
        } else if (mTakeFlag == 2) {
            // Scales the emblem tip to a third of the frame height; its top margin is the scaled
            // height minus 0.618 of it, which is about 38% of that height.
            float intrinsicHeight = mNationalEmblemImg.getDrawable().getIntrinsicHeight();
            float scale = (performHeight / 3.0f) / intrinsicHeight;
            AndroidX.setScale(mNationalEmblemImg, scale);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mNationalEmblemImg.getLayoutParams();
            float newHeight = intrinsicHeight * scale;
            params.setMargins((int) (performWidth * 0.061799996f), (int) (newHeight - 0.618f * newHeight), 0, 0);
            mNationalEmblemImg.setLayoutParams(params);
        }

        //所有需要显示的高宽适配
        int widthRectPlaceholder = (cameraRectSize.getWidth() - performWidth) >> 1;
        int heightRectPlaceholder = (cameraRectSize.getHeight() - performHeight) >> 1;

        //设置左右占位区域的宽度
        AndroidX.setWidthWithHeight(mLeftPlaceholder, widthRectPlaceholder, mLeftPlaceholder.getMeasuredHeight());
        // Both side placeholders keep the left placeholder's measured height, and both top and
        // bottom keep the top placeholder's measured width, so only one dimension changes.
        AndroidX.setWidthWithHeight(mRightPlaceholder, widthRectPlaceholder, mLeftPlaceholder.getMeasuredHeight());

        //设置上下占位区域的高度
        AndroidX.setWidthWithHeight(mTopPlaceholder, mTopPlaceholder.getMeasuredWidth(), heightRectPlaceholder);
        AndroidX.setWidthWithHeight(mBottomPlaceholder, mTopPlaceholder.getMeasuredWidth(), heightRectPlaceholder);
    }

    /**
     * The frame width is 70% of the camera area's width and its height is the width divided by
     * 0.618. For example, a 1080x2200 root with a 400 px tall option panel leaves 1080x1800,
     * giving a 756x1223 frame and placeholders of 162 (sides) and 288 (top and bottom).
     */
    private void calculatePlaceholderSizeByPortrait() {
        Size screenRectSize = new Size(mRootLayout.getMeasuredWidth(), mRootLayout.getMeasuredHeight());

        Size cameraRectSize = new Size(
                screenRectSize.getWidth(),
                screenRectSize.getHeight() - mCameraOptionVs.getMeasuredHeight());

        int performWidth = (int) (cameraRectSize.getWidth() * 0.7f);
        Size performSize = new Size(performWidth, (int) (performWidth / 0.618f));

        // 重新设置图标截取像素大小
        if (mTakeFlag == 1) {
            // Face tip: scaled so its drawn width is half the frame width, with a bottom margin of
            // about 6.18% of the frame height.
            float scale = (performSize.getWidth() >> 1) / (float) mPortraitFaceImg.getDrawable().getIntrinsicWidth();
            AndroidX.setScale(mPortraitFaceImg, scale);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mPortraitFaceImg.getLayoutParams();
            params.bottomMargin = (int) (performSize.getHeight() * 0.061799996f);
            mPortraitFaceImg.setLayoutParams(params);
        } else if (mTakeFlag == 2) {
            float intrinsicWidth = mNationalEmblemImg.getDrawable().getIntrinsicWidth();
            // Emblem tip: scaled to a third of the frame width; the top margin is 6.18% of the
            // frame width and the end margin is about 38% of the scaled width.
            float scale = (performSize.getWidth() / 3.0f) / intrinsicWidth;
            AndroidX.setScale(mNationalEmblemImg, scale);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mNationalEmblemImg.getLayoutParams();
            float newWidth = intrinsicWidth * scale;
            params.setMargins(0, (int) (performSize.getWidth() * 0.061799996f), (int) (newWidth - 0.618f * newWidth), 0);
            mNationalEmblemImg.setLayoutParams(params);
        }

        // 所有需要显示的高宽适配
        int widthRectPlaceholder = (cameraRectSize.getWidth() - performSize.getWidth()) >> 1;
        int heightRectPlaceholder = (cameraRectSize.getHeight() - performSize.getHeight()) >> 1;

        // 设置左右占位区域的宽度
        AndroidX.setWidthWithHeight(mLeftPlaceholder, widthRectPlaceholder, mLeftPlaceholder.getMeasuredHeight());
        AndroidX.setWidthWithHeight(mRightPlaceholder, widthRectPlaceholder, mLeftPlaceholder.getMeasuredHeight());

        // 设置上下占位区域的高度
        AndroidX.setWidthWithHeight(mTopPlaceholder, mTopPlaceholder.getMeasuredWidth(), heightRectPlaceholder);
        AndroidX.setWidthWithHeight(mBottomPlaceholder, mTopPlaceholder.getMeasuredWidth(), heightRectPlaceholder);

        // 设置指引文字位置
        ViewGroup.MarginLayoutParams clp = (ViewGroup.MarginLayoutParams) mCameraCropHintTv.getLayoutParams();
        // Sets the margin so the hint text's horizontal centre lines up with the middle of the
        // left placeholder strip.
        clp.leftMargin = (widthRectPlaceholder) / 2 - mCameraCropHintTv.getMeasuredWidth() / 2;
    }

    /*-------- TaskThread ---------- */
    private final HandlerThread mTaskThread;
    private final HandlerThread mLoaderThread;

    private final Lazy<Handler> mTaskHandlerLazy;
    private final Lazy<Handler> mLoaderHandlerLazy;

    public EhkOcrCameraAbstractActivity() {
        super();

        // Thread names include this instance's hash code, so threads from different activity
        // instances can be told apart.
        this.mTaskThread = new HandlerThread(String.format(Locale.CHINA, ":EHK_OCR_CAMERA_TASK_HANDLER_%d", this.hashCode()), Process.THREAD_PRIORITY_BACKGROUND);
        this.mLoaderThread = new HandlerThread(String.format(Locale.CHINA, ":EHK_OCR_CAMERA_LOADER_HANDLER_%d", this.hashCode()), Process.THREAD_PRIORITY_BACKGROUND);
        // Each thread is started only on the first getValue of its Lazy, so a screen that never
        // captures starts no thread.
        this.mTaskHandlerLazy = new Lazy<Handler>(() -> {
            mTaskThread.start();
            return new Handler(mTaskThread.getLooper());
        });

        this.mLoaderHandlerLazy = new Lazy<Handler>(() -> {
            mLoaderThread.start();
            return new Handler(mLoaderThread.getLooper());
        });
    }

    /*-------- Photo & Call method --------- */

    /**
     * 开启缓冲窗口
     */
    @Description("开启缓冲窗口")
    public abstract void onOpenLoadingWindow();

    @Description("关闭缓冲窗口")
    public abstract void onCloseLoadingWindow();

    /**
     * Called on the loader thread with the compressed bytes, before the Bitmap overload.
     */
    @Description("压缩后的位图字节")
    public abstract void onPostCompress(byte[] producedImageData);

    /**
     * Called on the UI thread with the cropped bitmap, and only if the activity is not finishing.
     */
    @Description("压缩后的位图")
    public abstract void onPostCompress(Bitmap producedImage);

    /**
     * 点击完成按钮
     */
    @Description("点击完成按钮")
    public abstract void onClickCompletedBtn();

    /**
     * 最小为100kb，若小于100kb则设置无效
     */
    @Description("最小为100kb，若小于100kb则设置无效")
    public abstract long getExceptCompressBytesLength();

    /*-------------- Override Method --------------*/

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this precedes
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // A saved bundle wins over the intent extra, so a recreated activity keeps the orientation
        // mode it started with.
        mUseSensorPortrait = savedInstanceState != null ?
                savedInstanceState.getBoolean("SCREEN_ORIENTATION_SENSOR_PORTRAIT", defaultUseSensorPortrait()) :
                getIntent().getBooleanExtra("SCREEN_ORIENTATION_SENSOR_PORTRAIT", defaultUseSensorPortrait());
        setRequestedOrientation(mUseSensorPortrait ?
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT :
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            getWindow().getDecorView().getWindowInsetsController().hide(WindowInsets.Type.statusBars());
        } else {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // On API 24 and above, multi-window or picture-in-picture mode ends the activity here;
        // checkSpecialWindowMod has already called finish.
        if (!checkSpecialWindowMod(() -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && (isInMultiWindowMode() || isInPictureInPictureMode()))) {

            return;
        }

        // The take flag comes from the saved bundle through ObjectX.safeRun, with the intent's
        // TAKE_FLAG extra (default -1) as the other value.
        this.mTakeFlag = ObjectX.safeRun(savedInstanceState, bundle -> bundle.getInt("TAKE_FLAG"), getIntent().getIntExtra("TAKE_FLAG", -1));

        if (mTakeFlag == -1) {

            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        if (isFinishing()) {

            return;
        }

        // The permission branch calls finish without returning, so the isFinishing check below is
        // what stops setup.
        if (!PermissionSettings.INSTANCE.checkPermission(this, Arrays.asList(Permission.CAMERA, Permission.storage()))) {

            Toast.makeText(this, R.string.ehk_ocr_text_unable_use_ocr_camera_need_permissions, Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }

        if (isFinishing()) {

            return;
        }

        // init view
        setContentView(R.layout.ehk_ocr_activity_camera);
        // setContentView (overridden below) binds the preview, so the preview can be disabled here
        // before the mode-specific views are configured.
        setDisableForCameraPreview();

        // 根据拍摄类型显示对应的提示图片与文字
        if (mTakeFlag == 1) {

            ViewX.visible(mPortraitFaceImg);
            ViewX.gone(mNationalEmblemImg, mBankImg);

            this.mCameraCropHintTv.setText(R.string.ehk_ocr_identity_card_tip);

        } else if (mTakeFlag == 2) {

            ViewX.visible(mNationalEmblemImg);
            ViewX.gone(mPortraitFaceImg, mBankImg);

            this.mCameraCropHintTv.setText(R.string.ehk_ocr_identity_card_tip);

        } else if (mTakeFlag == 3) {

            ViewX.visible(mBankImg);
            ViewX.gone(mPortraitFaceImg, mNationalEmblemImg);

            this.mCameraCropHintTv.setText(R.string.ehk_ocr_bank_card_tip);
        } else if (mTakeFlag == 4) {

            ViewX.gone(mPortraitFaceImg, mNationalEmblemImg, mBankImg);

            this.mCameraCropHintTv.setText(R.string.ehk_ocr_bank_card_tip);
        } else {

            setResult(RESULT_CANCELED);
            finish();
        }

        if (isFinishing()) {

            return;
        }

        // 开启相机预览
        setEnableForCameraPreview();
        //计算占位符区域尺寸
        getWindow().getDecorView().post(this::calculatePlaceholderSize);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Child 0 of the switcher holds the capture controls. When returning to the result view,
        // the preview is left stopped so the captured image stays on screen.
        if (mCameraOptionVs.getDisplayedChild() == 0) {

            setEnableForCameraPreview();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // If the preview surface is already gone, the activity ends as cancelled instead of
        // showing a dead preview.
        if (mCameraPreview.isSurfaceDestroyed()) {

            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        // Clicks are handled only between onResume and onPause; onPause detaches the same seven
        // views by passing null.
        ViewX.setOnClickRestrictedListener(this,
                mCameraPreview, mBackBtn, mCameraFlashBtn, mCameraTakeBtn, mCameraCloseBtn, mCameraResultCancelBtn, mCameraResultFinishBtn);
    }

    @Override
    public void onPause() {
        super.onPause();

        ViewX.setOnClickRestrictedListener(null,
                mCameraPreview, mBackBtn, mCameraFlashBtn, mCameraTakeBtn, mCameraCloseBtn, mCameraResultCancelBtn, mCameraResultFinishBtn);
    }

    @Override
    public void onStop() {
        super.onStop();

        setDisableForCameraPreview();
    }

    private OrientationEventListener mOrientationEventListener;

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The listener exists only in portrait mode, and only if setContentView ran, so it may be
        // null here.
        if (mOrientationEventListener != null) {

            mOrientationEventListener.disable();
        }

        try {

            // Each handler is touched only when its Lazy reports it is not disposed. Any exception
            // is ignored, and the finally block quits the thread whether or not its handler was
            // ever created.
            if (!mTaskHandlerLazy.isDispose()) {

                mTaskHandlerLazy.getValue().removeCallbacksAndMessages(null);
                mTaskHandlerLazy.getValue().getLooper().quitSafely();
            }
        } catch (Exception ignored) {

        } finally {

            mTaskThread.quitSafely();
        }

        try {

            if (!mLoaderHandlerLazy.isDispose()) {

                mLoaderHandlerLazy.getValue().removeCallbacksAndMessages(null);
                mLoaderHandlerLazy.getValue().getLooper().quitSafely();
            }
        } catch (Exception ignored) {

        } finally {

            mLoaderThread.quitSafely();
        }

        // mCameraPreview stays null when onCreate returned before setContentView, for example in
        // multi-window mode or with an invalid take flag.
        if (mCameraPreview != null) {

            setDisableForCameraPreview();
        }

        ObjectX.safeRun(mCameraPreview, CameraPreview::release);
    }

    /**
     * Returns true to continue; on true from the supplier it shows a toast, sets RESULT_CANCELED,
     * finishes and returns false.
     */
    private boolean checkSpecialWindowMod(Supplier<Boolean> blockMethod) {

        boolean block = blockMethod.get();
        if (block) {

            Toast.makeText(this, R.string.ehk_ocr_only_supports_full_screen, Toast.LENGTH_LONG).show();
            setResult(RESULT_CANCELED);
            finish();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);

        // Entering multi-window mode after launch also closes the screen; leaving it does nothing.
        checkSpecialWindowMod(() -> isInMultiWindowMode);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);

        checkSpecialWindowMod(() -> isInPictureInPictureMode);
    }

    @Override
    public void onBackPressed() {

        // Back always ends the activity as cancelled, even from the result view.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match those read in onCreate and onRestoreInstanceState, or a recreated
        // activity finishes with flag -1.
        outState.putInt("TAKE_FLAG", mTakeFlag);
        outState.putBoolean("SCREEN_ORIENTATION_SENSOR_PORTRAIT", mUseSensorPortrait);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // onRestoreInstanceState runs after onStart, so these writes only repeat what onCreate
        // already read from the same bundle.
        mTakeFlag = savedInstanceState.getInt("TAKE_FLAG");
        mUseSensorPortrait = savedInstanceState.getBoolean("SCREEN_ORIENTATION_SENSOR_PORTRAIT", defaultUseSensorPortrait());
    }

    @Override
    public void setContentView(int layoutResID) {
        // The decor view is painted with the ehk_ocr_color_000000 colour resource before inflating
        // the layout.
        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, R.color.ehk_ocr_color_000000));

        super.setContentView(layoutResID);

        /* -------- 初始化view区域 ---------*/
        mRootLayout = findViewById(R.id.ehk_orc_root_layout);

        mLeftPlaceholder = findViewById(R.id.ehk_orc_left_placeholder);
        mRightPlaceholder = findViewById(R.id.ehk_orc_right_placeholder);
        mTopPlaceholder = findViewById(R.id.ehk_orc_top_placeholder);
        mBottomPlaceholder = findViewById(R.id.ehk_orc_bottom_placeholder);

        mCameraCropRect = findViewById(R.id.ehk_orc_camera_crop_rect);
        mCameraCropRectImg = findViewById(R.id.ehk_orc_camera_crop_rect_img);
        mBackBtn = findViewById(R.id.ehk_orc_back_btn);
        mCameraCropHintTv = findViewById(R.id.ehk_orc_camera_crop_hint_tv);
        mNationalEmblemImg = findViewById(R.id.ehk_orc_national_emblem_img);
        mPortraitFaceImg = findViewById(R.id.ehk_orc_portrait_face_img);
        mBankImg = findViewById(R.id.ehk_orc_bank_img);

        mCameraPreview = findViewById(R.id.ehk_orc_camera_preview);
        mCameraOptionVs = findViewById(R.id.ehk_orc_camera_option_vs);
        mCameraFlashBtn = findViewById(R.id.ehk_orc_camera_flash_btn);
        mCameraTakeBtn = findViewById(R.id.ehk_orc_camera_take_btn);
        mCameraCloseBtn = findViewById(R.id.ehk_orc_camera_close_btn);
        mCameraResultCancelBtn = findViewById(R.id.ehk_orc_camera_result_cancel_btn);
        mCameraResultFinishBtn = findViewById(R.id.ehk_orc_camera_result_finish_btn);
        // The preview is told the orientation mode before any preview starts, since onCreate
        // enables the preview after this.
        mCameraPreview.setUseSensorPortrait(mUseSensorPortrait);

        if (mUseSensorPortrait) {

            mOrientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_UI) {

                @Override
                public void onOrientationChanged(int orientation) {

                    if (mRootLayout != null) {

                        // Orientations strictly between 80 and 100 flip the root 180 degrees, and
                        // between 260 and 280 restore it to 0. Other angles leave the last
                        // rotation, so small tilts do not flicker.
                        if (80 < orientation && orientation < 100) {

                            mRootLayout.setRotation(180f);
                        } else if (260 < orientation && orientation < 280) {

                            mRootLayout.setRotation(0f);
                        }
                    }
                }
            };
            // The listener is enabled only if the sensor can report orientation; otherwise the
            // root stays at 0 degrees.
            if (mOrientationEventListener.canDetectOrientation()) {

                mOrientationEventListener.enable();
            }
        }
    }

    /* --------- user event --------*/

    @Override
    public void onClickRestricted(View v) {

        // A tap on the preview refocuses only while its surface exists.
        if (v == mCameraPreview && !mCameraPreview.isSurfaceDestroyed()) {

            mCameraPreview.focus();
        } else if (v == mBackBtn || v == mCameraCloseBtn) {

            setResult(RESULT_CANCELED);
            finish();
        } else if (v == mCameraFlashBtn) {

            if (AndroidX.hasFlash(this)) {

                // The preview cycles the flash and returns the new type; lightTypeToImageRes maps
                // it to an icon and stores it in mFlashType.
                int flashLightType = mCameraPreview.switchFlashLight2();
                mCameraFlashBtn.setImageResource(lightTypeToImageRes(flashLightType));
            } else {

                Toast.makeText(this, R.string.ehk_ocr_no_flash, Toast.LENGTH_SHORT).show();
            }
        } else if (v == mCameraTakeBtn) {

            // The preview is stopped and disabled first, so repeated taps during capture cannot
            // trigger a second capture.
            setDisableForCameraPreview();

            // The crop box in preview pixels starts at the left placeholder's width and the top
            // placeholder's height, and is as wide as the frame. For example, with a 1080 wide
            // preview and a 162 left placeholder and 756 frame, left and right become 0.15 and
            // 0.85.
            float left = mLeftPlaceholder.getMeasuredWidth();
            float top = mTopPlaceholder.getMeasuredHeight();
            float right = left + mCameraCropRect.getMeasuredWidth();
            // The bottom edge uses the frame's bottom in its parent and is divided by the
            // preview's bottom, not its height.
            float bottom = mCameraCropRect.getBottom();

            float win = mCameraPreview.getMeasuredWidth();
            float hin = mCameraPreview.getMeasuredHeight();
            float bpw = mCameraPreview.getBottom();

            int rotation = mCameraPreview.getCameraRotationDegrees();
            // Portrait uses 90 plus the root's rotation (90 or 270 degrees), following the flip
            // listener; landscape uses the camera's own rotation degrees.
            takePhoto(mUseSensorPortrait ? (int) (90f + mRootLayout.getRotation()) : rotation,
                    new RectRatio(
                            left / win,
                            top / hin,
                            right / win,
                            bottom / bpw
                    ));
        } else if (v == mCameraResultCancelBtn) {

            // Cancelling the result restarts the preview and switches back to the capture
            // controls.
            setEnableForCameraPreview();
            setDisplayRootLayout();
        } else if (v == mCameraResultFinishBtn) {

            onClickCompletedBtn();
        }
    }

    /**
     * Also records the type in mFlashType. 1 maps to the auto icon, 2 to the on icon, and any
     * other value to the off icon.
     */
    private int lightTypeToImageRes(int flashLightType) {
        mFlashType = flashLightType;

        int result = R.drawable.ehk_ocr_icon_camera_flash_off;

        switch (flashLightType) {

            case 1:
                result = R.drawable.ehk_ocr_icon_camera_flash_auto;
                break;
            case 2:
                result = R.drawable.ehk_ocr_icon_camera_flash_on;
                break;
            default:
                break;
        }

        return result;
    }

    /* ---------- Child control ----------*/

    public void setEnableForCameraPreview() {
        mCameraPreview.setEnabled(true);
        mCameraPreview.addCallback();
        mCameraPreview.onRestart();
        mCameraPreview.startPreview();
    }

    public void setDisableForCameraPreview() {
        mCameraPreview.setEnabled(false);
        mCameraPreview.removeCallback();
        mCameraPreview.onStop();
    }

    /**
     * Runs only from the capture view: it shows the result controls and captured image, hides the
     * frame and hint, and makes the placeholders fully opaque.
     */
    public void setDisplayNextLayout() {

        if (mCameraOptionVs.getDisplayedChild() == 0) {
            mCameraOptionVs.showNext();
            ViewX.invisible(mCameraCropRect, mCameraCropHintTv);
            ViewX.visible(mCameraCropRectImg);
            mLeftPlaceholder.setAlpha(1.0f);
            mRightPlaceholder.setAlpha(1.0f);
            mTopPlaceholder.setAlpha(1.0f);
            mBottomPlaceholder.setAlpha(1.0f);
        }
    }

    /**
     * The inverse of setDisplayNextLayout: it returns to child 0, restores half-transparent
     * placeholders and redraws the flash icon from mFlashType.
     */
    public void setDisplayRootLayout() {

        if (mCameraOptionVs.getDisplayedChild() != 0) {
            mCameraOptionVs.showPrevious();
            ViewX.visible(mCameraCropRect, mCameraCropHintTv);
            ViewX.invisible(mCameraCropRectImg);
            mCameraFlashBtn.setImageResource(lightTypeToImageRes(mFlashType));
            mLeftPlaceholder.setAlpha(0.5f);
            mRightPlaceholder.setAlpha(0.5f);
            mTopPlaceholder.setAlpha(0.5f);
            mBottomPlaceholder.setAlpha(0.5f);
        }
    }

    /* ---------- Action method -----------*/

    public void takePhoto(int rotation, RectRatio ratio) {

        // Without an open camera the capture cannot run, so the activity ends as cancelled.
        if (CameraUtils.getCamera() == null) {

            Toast.makeText(this, R.string.ehk_ocr_text_reopen_camera_hint, Toast.LENGTH_LONG).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        onOpenLoadingWindow();

        // The one-shot callback receives the next preview frame's bytes, so the captured image is
        // that preview frame.
        CameraUtils.getCamera().setOneShotPreviewCallback((bs, camera) -> {

            Camera.Parameters parameters = camera.getParameters();

            // For take flag 2, the flash is turned off after the frame and mFlashType becomes 1,
            // so returning to capture later draws the auto icon.
            if (mTakeFlag == 2) {

                // 拍摄完关闭闪光灯
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
                mFlashType = 1;
            }

            // The preview size is read before stopPreview because the frame bytes are decoded with
            // that width and height.
            CameraUtils.getCamera().setOneShotPreviewCallback(null);
            Camera.Size size = camera.getParameters().getPreviewSize();
            camera.stopPreview();

            /* 旋转bitmap */
            FutureTask<Bitmap> future4Rotate = new FutureTask<>(() ->
                    ImageUtils.rotateBitmap(
                            ImageUtils.getBitmapFromByte(bs, size.width, size.height),
                            rotation
                    )
            );
            // Rotation runs on the task thread, while the loader job below waits on
            // future4Rotate.get() on its own thread.
            mTaskHandlerLazy.getValue().post(future4Rotate);

            mLoaderHandlerLazy.getValue().post(() -> {
                try {

                    Bitmap cropBitmap = future4Rotate.get();

                    // Ratios are scaled to the rotated bitmap. For example, a 1200x2000 bitmap
                    // with ratios 0.15, 0.1, 0.85, 0.8 is cropped at x=180, y=200, 840 wide and
                    // 1400 high.
                    cropBitmap = Bitmap.createBitmap(cropBitmap, (int) (cropBitmap.getWidth() * ratio.getLeft()),
                            (int) (cropBitmap.getHeight() * ratio.getTop()),
                            (int) (cropBitmap.getWidth() * (ratio.getRight() - ratio.getLeft())),
                            (int) (cropBitmap.getHeight() * (ratio.getBottom() - ratio.getTop())));

                    // The drawable for the result view is built before the portrait-mode
                    // 270-degree turn, so the screen shows the unturned crop while the subclass
                    // receives the turned bitmap.
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), cropBitmap);
                    if (mUseSensorPortrait) {

                        Matrix matrix = new Matrix();
                        matrix.setRotate(270f);
                        cropBitmap = Bitmap.createBitmap(cropBitmap, 0, 0, cropBitmap.getWidth(), cropBitmap.getHeight(), matrix, false);
                    }
                    onPostCompress(EhkOcrImageUtil.compressByQuality(cropBitmap,
                            Math.max(getExceptCompressBytesLength(), 100 * 1024)));
                    final Bitmap producedImage = cropBitmap;

                    // UI work is moved to the main thread; if the activity is finishing, it only
                    // closes the loading window.
                    runOnUiThread(() -> {

                        onCloseLoadingWindow();

                        if (!isFinishing()) {

                            mCameraCropRectImg.setImageDrawable(bitmapDrawable);
                            setDisplayNextLayout();
                            onPostCompress(producedImage);
                        }
                    });
                } catch (Exception e) {
                    // Any failure in decoding, cropping or compressing cancels the rotation, shows
                    // a retry toast, and restarts the preview unless the activity is finishing.
                    future4Rotate.cancel(true);

                    Toast.makeText(this, getString(R.string.ehk_ocr_text_try_again_take_photo_hint), Toast.LENGTH_LONG).show();
                    runOnUiThread(() -> {
                        onCloseLoadingWindow();
                        if (!isFinishing()) {
                            setEnableForCameraPreview();
                        }
                    });
                }
            });
        });
    }

    public String tag() {
        return EhkOcrCameraAbstractActivity.class.getSimpleName();
    }

    /**
     * After a successful onCreate this is 1 to 4; the values select the tip image and hint
     * described there.
     */
    public int getTakeFlag() {
        return mTakeFlag;
    }

    /**
     * Returns the last type stored by lightTypeToImageRes or by a capture with take flag 2.
     */
    public int getFlashType() {
        return mFlashType;
    }
}
