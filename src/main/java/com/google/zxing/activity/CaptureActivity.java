/*
 * Scans QR codes with CameraX. Once the camera permission is granted, a preview is drawn on the
 * TextureView and an analysis use case feeds each frame's luminance plane to onFrame on a single
 * background thread. The volatile handled flag lets only the first decoded code through to
 * onDecoded on the main thread. onDecoded either hands the text to web login, opens a profile, or
 * asks ChatManager to join a group. An invalid card clears handled again, so scanning resumes.
 */
package com.google.zxing.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.utils.InnerAES;
import com.lorneno.common.commonutils.LogUtils;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.utils.ErrorMessages;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GeneralCallback;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 扫一扫: decodes QR codes from the camera frames. A user card (…?mobid=ktmob&p=…, tag "0") opens the
 * user's profile, a group or tribe card joins it, any other code is a web page's login code.
 * The scanner sits below the app's screens (like InnerAES beside it), so it opens them by name.
 */
public class CaptureActivity extends BaseActivity {
    /**
     * Target screens are opened by class name through setClassName.
     */
    static final String USER_DATA = "com.lorneno.talk.ui.team.activity.UserDataActivity";
    static final String WEB_LOGIN = "com.lorneno.talk.ui.main.activity.ScanQRCodeLoginActivity";
    static final String CONVERSATION = "com.lorneno.talk.ui.cxim.conversation.activity.ConversationActivity";
    static final String TRIBE_VERIFY = "com.netease.nim.uikit.session.activity.TribeVerifyActivity";
    /**
     * ChatManager failure code for a group join that needs verification before membership.
     */
    private static final int CODE_TRIBE_VERIFY = 100010;

    /**
     * Used only on the single analyzer thread, and reset after every frame.
     */
    private final QRCodeReader reader = new QRCodeReader();
    private final ExecutorService analyzer = Executors.newSingleThreadExecutor();
    private TextureView preview;
    /**
     * Written on both the analyzer and the main thread, so it is volatile. It stops further frames
     * being decoded while one code is handled.
     */
    private volatile boolean handled;

    @Override
    public int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        preview = findViewById(R.id.capture_preview);
        findViewById(R.id.capture_back).setOnClickListener(v -> finish());
        // When the permission is denied, the screen shows a toast and closes instead of starting
        // the camera.
        mRxManager.add(mRxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                startCamera();
            } else {
                ToastUtils.showToast(getString(R.string.common_permission_required));
                finish();
            }
        }));
    }

    private void startCamera() {
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this);
        // The listener runs on the main executor. Binding to this activity's lifecycle starts and
        // stops the camera along with it.
        future.addListener(() -> {
            try {
                Preview shown = new Preview.Builder().build();
                shown.setSurfaceProvider(this::provideSurface);
                ImageAnalysis analysis = new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build();
                analysis.setAnalyzer(analyzer, this::analyze);
                future.get().bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, shown, analysis);
            } catch (Exception e) {
                LogUtils.logThrowable(e, "camera unavailable");
                ToastUtils.showToast(getString(R.string.capture_camera_unavailable));
                finish();
            }
        }, ContextCompat.getMainExecutor(this));
    }

    private void provideSurface(SurfaceRequest request) {
        SurfaceTexture texture = preview.getSurfaceTexture();
        // The texture is not ready yet, so a listener calls this method again once it becomes
        // available.
        if (texture == null) {
            preview.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture t, int w, int h) {
                    provideSurface(request);
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture t, int w, int h) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture t) {
                    // Returning true lets the TextureView release the texture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture t) {
                }
            });
            return;
        }
        // Sizes the buffer to the resolution the camera asked for, so frames are not scaled.
        texture.setDefaultBufferSize(request.getResolution().getWidth(), request.getResolution().getHeight());
        Surface surface = new Surface(texture);
        // The Surface is released once the camera reports it is done with it.
        request.provideSurface(surface, ContextCompat.getMainExecutor(this), result -> surface.release());
    }

    private void analyze(ImageProxy image) {
        try {
            ImageProxy.PlaneProxy luma = image.getPlanes()[0];
            ByteBuffer buffer = luma.getBuffer();
            // Copies the Y plane out because the buffer belongs to the ImageProxy, which is closed
            // below.
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            onFrame(data, luma.getRowStride(), image.getWidth(), image.getHeight());
        } finally {
            // Closing every frame is what lets CameraX deliver the next one.
            image.close();
        }
    }

    /** Decodes one luminance (Y) frame; the first QR code found is handled on the main thread. */
    void onFrame(byte[] luminance, int rowStride, int width, int height) {
        if (handled) {
            return;
        }
        // rowStride is used as the data width, so row padding is skipped. For example, with width
        // 640 and stride 704, each row's last 64 bytes are ignored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, rowStride, height, 0, 0, width, height, false);
        try {
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            // Set before posting, so frames already queued behind this one return early.
            handled = true;
            runOnUiThread(() -> onDecoded(text));
        } catch (ReaderException e) {
            // no QR code in this frame
        } finally {
            // Clears the reader's state so that one frame's result cannot affect the next.
            reader.reset();
        }
    }

    private void onDecoded(String text) {
        int at = text.indexOf("&p=");
        // Anything that lacks either "mobid=ktmob" or "&p=" is treated as a web login code and
        // passed on whole.
        if (!text.contains("mobid=ktmob") || at < 0) {
            startActivity(new Intent().setClassName(this, WEB_LOGIN).putExtra("WEB_LOGIN_INFO", text));
            finish();
            return;
        }
        // Takes the p value up to the next '&': "…&p=ABC&x=1" gives "ABC".
        String p = text.substring(at + 3).split("&")[0];
        JSONObject card = null;
        try {
            // A payload that cannot be decrypted or parsed is only logged, leaving card null.
            card = JSON.parseObject(InnerAES.decrypt(p, InnerAES.AES_ENCRYPT_KEY, "UTF-8"));
        } catch (Exception e) {
            LogUtils.logThrowable(e, "unreadable card");
        }
        String id = card == null ? null : card.getString("id");
        // A missing card or id shows a toast and clears handled, so the next frame can be decoded.
        if (TextUtils.isEmpty(id)) {
            ToastUtils.showToast(getString(R.string.capture_qr_invalid));
            handled = false;
        } else if ("0".equals(card.getString("tag"))) {
            startActivity(new Intent().setClassName(this, USER_DATA).putExtra("account", id));
            finish();
        } else {
            joinGroup(id);
        }
    }

    private void joinGroup(String tid) {
        ChatManager.Instance().addMemberByScan(tid, new GeneralCallback() {
            @Override
            public void onSuccess() {
                startActivity(new Intent().setClassName(CaptureActivity.this, CONVERSATION)
                        .putExtra("target", tid).putExtra("convType", 1).putExtra("fromTargetMid", 0));
                finish();
            }

            @Override
            public void onFail(int code, String message) {
                if (code == CODE_TRIBE_VERIFY) {
                    startActivity(new Intent().setClassName(CaptureActivity.this, TRIBE_VERIFY)
                            .putExtra("tid", tid).putExtra("isFromNewTribe", true));
                } else {
                    // Falls back to the message looked up for the code when the server gave no
                    // text.
                    ToastUtils.show(TextUtils.isEmpty(message) ? ErrorMessages.getInstance(CaptureActivity.this).getErrorMessage(code) : message);
                }
                // The screen closes on every failure, including the verification case.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the analysis thread from taking new frames once the screen is gone.
        analyzer.shutdown();
        super.onDestroy();
    }
}
