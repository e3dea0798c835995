package com.fenretix.sdk.wepay.features;

import android.app.Activity;

import com.fenretix.sdk.wepay.network.WePayApi;
import com.fenretix.sdk.wepay.platform.mvp.BasePresenter;
import com.fenretix.utils.property.Lazy;

/**
 * A presenter of one page: mViewAPI is the page, getWePayApi its server calls (given only while
 * the page lives).
 */
public abstract class AbstractWbxPresenter<T> extends BasePresenter {

    protected T mViewAPI;

    private final Lazy<WePayApi> mWePayApiLazy = new Lazy<>(() -> new WePayApi(this));

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Activity activity) {
        super.attach(activity);
        mViewAPI = (T) activity;
    }

    public WePayApi getWePayApi() {
        return mWePayApiLazy.getValue();
    }

    @Override
    public void onDestroy() {
        if (!mWePayApiLazy.isDispose() && mWePayApiLazy.isInitialized()) mWePayApiLazy.getValue().dispose();
        mWePayApiLazy.dispose();
        super.onDestroy();
    }
}
