package com.lorneno.talk.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.lorneno.common.base.BaseModel;
import com.lorneno.common.base.BasePresenter;
import com.lorneno.common.baseapp.ActivityStack;
import com.lorneno.common.baserx.RxManager;
import com.lorneno.common.commonutils.GenericUtils;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.LanguageManager;
import com.lorneno.talk.R;
import com.netease.nim.uikit.model.ToolBarOptions;
import com.tbruyelle.rxpermissions.RxPermissions;

/**
 * Base for screens with a presenter P and model E, made from the type arguments. onCreate
 * inflates getLayoutId() into rootView (inside mRootLayout), then runs initPresenter and
 * initView; onDestroy releases the presenter and the RxManager.
 */
public abstract class BaseActivity<P extends BasePresenter, M extends BaseModel> extends AppCompatActivity {
    public P mPresenter;
    public M mModel;
    public Context mContext;
    public RxManager mRxManager;
    public RxPermissions mRxPermissions;
    protected View rootView;
    protected FrameLayout mRootLayout;
    private AlertDialog mHintDialog;
    private final SwipeBackLayout mSwipeBackLayout = new SwipeBackLayout();
    private float mSwipeDownX = -1;

    /** The screen shows the language chosen in the general settings. */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageManager.getLocalizedContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        mContext = this;
        mRxManager = new RxManager();
        mRxPermissions = new RxPermissions(this);
        mRootLayout = new FrameLayout(this);
        rootView = getLayoutInflater().inflate(getLayoutId(), mRootLayout, false);
        mRootLayout.addView(rootView);
        setContentView(mRootLayout);
        mPresenter = GenericUtils.getGenericType(this, 0);
        mModel = GenericUtils.getGenericType(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        this.initPresenter();
        this.initView();
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    /**
     * True (the default) slides the screen out when it finishes.
     */
    public boolean isOverridePendingTransition() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        if (isOverridePendingTransition()) {
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismiss();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mRxManager.clear();
        ActivityStack.getInstance().removeActivity(this);
    }

    public void setToolBar(Toolbar toolbar, ToolBarOptions options) {
        setToolBar(toolbar, options, null);
    }

    /**
     * Makes the toolbar the action bar with the options' title, and gives it the back arrow
     * (isNeedNavigate or isNeedBack) or the close button (isNeedClose). The button runs listener,
     * or goes back when listener is null.
     */
    public void setToolBar(Toolbar toolbar, ToolBarOptions options, View.OnClickListener listener) {
        // A title that the layout gives the toolbar counts too: hiding the bar's title would clear it.
        boolean hasTitle = options.titleId != 0 || !TextUtils.isEmpty(options.titleString) || !TextUtils.isEmpty(toolbar.getTitle());
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(hasTitle);
        }
        if (options.titleId != 0) {
            toolbar.setTitle(options.titleId);
        }
        if (!TextUtils.isEmpty(options.titleString)) {
            toolbar.setTitle(options.titleString);
        }
        int icon = options.isNeedNavigate || options.isNeedBack ? R.drawable.abc_ic_ab_back_material
                : options.isNeedClose ? R.drawable.abc_ic_clear_material : 0;
        if (icon != 0) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationOnClickListener(listener != null ? listener : v -> onBackPressed());
        }
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void showShortToast(String text) {
        ToastUtils.showShort(text);
    }

    /**
     * A dialog with a positive button and, when negativeText is not empty, a negative one.
     * dismiss() closes it.
     */
    public void showHintDialog(String title, String message, String negativeText, DialogInterface.OnClickListener negativeListener,
                               String positiveText, DialogInterface.OnClickListener positiveListener) {
        dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, positiveListener);
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        mHintDialog = builder.show();
    }

    public void dismiss() {
        if (mHintDialog != null && mHintDialog.isShowing()) {
            mHintDialog.dismiss();
        }
        mHintDialog = null;
    }

    /**
     * Empty labels fall back to the common confirm and cancel strings; only the positive button
     * runs the listener.
     */
    public void ShowAleryDialog(String title, String text, String left, String right, DialogInterface.OnClickListener listener) {
        ShowAleryDialog(title, text, left, right, listener, null);
    }

    public void ShowAleryDialog(String title, String text, String left, String right,
                                 DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(TextUtils.isEmpty(right) ? getString(R.string.common_confirm) : right, positiveListener)
                .setNegativeButton(TextUtils.isEmpty(left) ? getString(R.string.common_cancel) : left, negativeListener)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.defualt_color));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color._86858a));
    }

    /**
     * Shows the soft keyboard for the focused view, or hides it.
     */
    public void showKeyboard(boolean isShow) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (imm == null) {
            return;
        }
        if (isShow) {
            if (focus != null) {
                imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            imm.hideSoftInputFromWindow(focus != null ? focus.getWindowToken() : getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackLayout.setEnableGesture(enable);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    /**
     * Swipe back: a drag that starts at the left edge and ends past a third of the width closes
     * the screen, while the gesture is enabled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mSwipeBackLayout.isEnableGesture()) {
            float edge = 20 * getResources().getDisplayMetrics().density;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mSwipeDownX = ev.getX() <= edge ? ev.getX() : -1;
                    break;
                case MotionEvent.ACTION_UP:
                    if (mSwipeDownX >= 0 && ev.getX() - mSwipeDownX > getWindow().getDecorView().getWidth() / 3f) {
                        mSwipeDownX = -1;
                        finish();
                        return true;
                    }
                    mSwipeDownX = -1;
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public static class SwipeBackLayout {
        private boolean enableGesture = true;

        public void setEnableGesture(boolean enable) {
            enableGesture = enable;
        }

        public boolean isEnableGesture() {
            return enableGesture;
        }
    }
}
