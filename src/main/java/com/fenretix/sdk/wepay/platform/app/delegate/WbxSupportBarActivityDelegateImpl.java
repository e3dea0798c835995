/*
 * Sets up the activity's toolbar as its support action bar. The toolbar takes its background and
 * text colour from the style service's title-bar decoration, and the back arrow is either a
 * configured style or one picked from the measured brightness of the toolbar background.
 * onActivityCreated makes the status bar transparent first; onActivityInitView then looks up the
 * toolbar, so it must run after the content view exists, and the getters return null until then.
 * Resume and pause toggle the flag read by isAllowBizAccessing. Up navigation is debounced and may
 * defer to the activity's own result.
 */
package com.fenretix.sdk.wepay.platform.app.delegate;

import static com.fenretix.sdk.wepay.interfaces.ToolBarBackColorStyle.BLACK;
import static com.fenretix.sdk.wepay.interfaces.ToolBarBackColorStyle.WHITE;
import static com.fenretix.sdk.wepay.platform.decoration.WidgetCate.TITLE_BAR;
import static com.fenretix.utils.extentions.ObjectX.safeRun;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.WbxSdkConstants.GlobalConfig;
import com.fenretix.sdk.wepay.interfaces.ToolBarBackColorStyle;
import com.fenretix.sdk.wepay.kernel.api.ServiceManager;
import com.fenretix.sdk.wepay.platform.decoration.impl.WidgetDecorationDelegate;
import com.fenretix.sdk.wepay.widget.LoadingTip;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.function.Supplier;

public class WbxSupportBarActivityDelegateImpl extends WbxActivityLifecycleDelegateAdapter
        implements WbxSupportBarActivityDelegate {

    private WidgetDecorationDelegate mTitleBarDecoration;
    private TextView mToolbarLabelTv;
    private Toolbar mToolbar;
    /**
     * Time of the last accepted up-navigation tap; starting at 0 means the first tap is always
     * accepted.
     */
    private long mPrevTime = 0L;
    /**
     * True only between onActivityResumed and onActivityPaused.
     */
    private boolean mAllowBizAccessing;

    private void postAutoBackImgByBackgroundColor(final View window, final ActionBar supportActionBar) {
        if (mToolbar == null) return;

        // Below API 23 the light-status-bar flag is unavailable, so the black indicator is used
        // without sampling.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            supportActionBar.setHomeAsUpIndicator(BLACK.getIndicatorIcon());
            return;
        }
        // Posted so that sampling runs after layout, when the toolbar's measured width and height
        // are known.
        mToolbar.post(() -> {
            final Drawable backgroundDrawable = mTitleBarDecoration.getBackground();

            if (backgroundDrawable == null) {
                supportActionBar.setHomeAsUpIndicator(BLACK.getIndicatorIcon());
                return;
            }

            // Kept as-is when the drawable is not one of the three sampled types, or when
            // rendering a gradient fails.
            int pixel = 0xff;
            if (backgroundDrawable instanceof ColorDrawable) {
                pixel = ((ColorDrawable) backgroundDrawable).getColor();
            } else if (backgroundDrawable instanceof BitmapDrawable) {
                final Bitmap bitmap = ((BitmapDrawable) backgroundDrawable).getBitmap();
                // Samples the left edge at half the toolbar height, clamped into the bitmap. For
                // example, a 112 px toolbar over an 80 px bitmap reads row min(56, 79) = 56, while
                // a 40 px bitmap reads row 39.
                pixel = bitmap.getPixel(0, Math.min(mToolbar.getMeasuredHeight() / 2, bitmap.getHeight() - 1));
            } else if (backgroundDrawable instanceof GradientDrawable) {
                Bitmap bitmap = null;
                try {
                    // A gradient has no pixels of its own, so it is drawn into a toolbar-sized
                    // bitmap and sampled at mid-height. A zero measured size makes createBitmap
                    // throw, which is caught, and the bitmap is recycled in the finally block
                    // either way.
                    bitmap = Bitmap.createBitmap(mToolbar.getMeasuredWidth(), mToolbar.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);

                    backgroundDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    backgroundDrawable.draw(canvas);

                    pixel = bitmap.getPixel(0, canvas.getHeight() / 2);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    safeRun(bitmap, Bitmap::recycle);
                }
            }

            // Backgrounds darker than the style service's luminance limit get the white arrow and
            // no light-status flag; lighter ones get the black arrow with the flag.
            boolean isWindowColorDeep = ColorUtils.calculateLuminance(pixel) < ServiceManager.getStyleApi().getLuminanceLimit();
            ToolBarBackColorStyle indicatorIcon = isWindowColorDeep ? WHITE : BLACK;
            supportActionBar.setHomeAsUpIndicator(indicatorIcon.getIndicatorIcon());
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.setSystemUiVisibility((isWindowColorDeep ? 0 : 0x00002000) | 0x00000400);
        });
    }

    private void setStatusBar(Window window) {
        final int sdkInt = Build.VERSION.SDK_INT;
        window.setStatusBarColor(Color.TRANSPARENT);
        // fitsSystemWindows pads the content below the status bar even though the window is laid
        // out fullscreen. From API 23 the light-status flag also darkens the status icons, and
        // postAutoBackImgByBackgroundColor may later replace these flags.
        window.getDecorView().setFitsSystemWindows(true);
        window.getDecorView().setSystemUiVisibility(sdkInt < Build.VERSION_CODES.M ?
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN :
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }


    @Override
    public TextView getLabelTextView() {
        return mToolbarLabelTv;
    }

    @Override
    public WidgetDecorationDelegate getToolbarDecoration() {
        return mTitleBarDecoration;
    }

    @Override
    public int getToolbarTopPadding() {
        if (mToolbar != null) {
            // Falls back to 26 dp when the platform's status_bar_height dimension is not found
            // (getIdentifier returns 0).
            int toolbarTopPadding = (int) AndroidX.dp2px(mToolbar.getContext(), 26);
            int offsetHeightId = mToolbar.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (offsetHeightId > 0) {
                toolbarTopPadding = mToolbar.getContext().getResources().getDimensionPixelSize(offsetHeightId);
            }
            return toolbarTopPadding;
        }
        return 0;
    }

    @Override
    public boolean isAllowBizAccessing() {
        return mAllowBizAccessing;
    }

    @Override
    public void onActivityInitView(@NonNull final Activity activity) {
        mToolbar = activity.findViewById(R.id.toolbar);
        if (mToolbar != null) {
            mToolbarLabelTv = mToolbar.findViewById(R.id.webox_toolbar_name);
            // Each getBackground call flattens a gradient's corners when the global config asks
            // for it, so both the sampling and the toolbar background see square corners.
            mTitleBarDecoration = new WidgetDecorationDelegate(ServiceManager.getStyleApi().getWidgetDecoration(TITLE_BAR)) {

                @Override
                public Drawable getBackground() {
                    final Drawable backgroundDrawable = super.getBackground();
                    if (GlobalConfig.isDisableToolbarGradientDrawableCornerRadius() && backgroundDrawable instanceof GradientDrawable) {
                        ((GradientDrawable) backgroundDrawable).setCornerRadius(0);
                    }

                    return backgroundDrawable;
                }
            };

            // Activities that are not AppCompat keep the toolbar unstyled but still get the
            // status-bar top padding.
            if (activity instanceof AppCompatActivity) {
                final AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
                appCompatActivity.setSupportActionBar(mToolbar);
                final ActionBar supportActionBar = appCompatActivity.getSupportActionBar();

                if (supportActionBar != null) {
                    supportActionBar.setDisplayHomeAsUpEnabled(true);//设置home按钮能够被点击
                    supportActionBar.setHomeButtonEnabled(true);
                    supportActionBar.setDisplayShowTitleEnabled(false);
                    final ToolBarBackColorStyle backColorStyle = ServiceManager.getStyleApi().getToolBarBackColorStyle();
                    if (ToolBarBackColorStyle.AUTO == backColorStyle) {
                        postAutoBackImgByBackgroundColor(activity.getWindow().getDecorView(), supportActionBar);
                    } else {
                        supportActionBar.setHomeAsUpIndicator(backColorStyle.getIndicatorIcon());
                    }

                    mToolbar.setTitle("");
                    mToolbar.setBackground(mTitleBarDecoration.getBackground());
                    // Requires the toolbar layout to contain the webox_toolbar_name view, since
                    // the label is used without a null check.
                    mToolbarLabelTv.setTextColor(mTitleBarDecoration.getTextColor());
                }
            }
            mToolbar.setPadding(0, getToolbarTopPadding(), 0, 0);

        }
    }

    @Override
    public void onActivityResumed(@NonNull final Activity activity) {
        mAllowBizAccessing = true;
    }

    @Override
    public void onActivityPaused(@NonNull final Activity activity) {
        mAllowBizAccessing = false;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle outState) {
        // 解决沉浸式状态栏兼容
        setStatusBar(activity.getWindow());
    }


    @Override
    public boolean onSupportNavigateUp(final AppCompatActivity activity, Supplier<Boolean> superNavigateUpResult) {
        // Taps within 600 ms of the last accepted one fall through to the activity's own result.
        // For example, a tap at t=1000 is accepted and one at t=1400 is not, and rejected taps do
        // not move mPrevTime.
        if ((System.currentTimeMillis() - mPrevTime) > 600) {
            mPrevTime = System.currentTimeMillis();
            // For activity classes in the business list, up navigation is left to the activity
            // while the loading tip is showing, instead of calling onBackPressed.
            if (ListX.any(ServiceManager.getBizApi().notRequiredScreenAdaptList(), it -> it == activity.getClass())) {
                if (LoadingTip.getInstance().isShowing(activity)) return superNavigateUpResult.get();
            }

            activity.onBackPressed();
            return true;
        }
        return superNavigateUpResult.get();
    }
}
