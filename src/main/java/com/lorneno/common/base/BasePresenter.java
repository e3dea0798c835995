package com.lorneno.common.base;

import android.content.Context;

import com.lorneno.common.baserx.RxManager;

/**
 * Presenter of a screen: holds its view and model, and the subscriptions it made, released in
 * onDestroy.
 */
public abstract class BasePresenter<T, E> {
    public Context mContext;
    public E mModel;
    public T mView;
    public RxManager mRxManage = new RxManager();

    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
        this.onStart();
    }

    public void onStart() {
    }

    public void onDestroy() {
        mRxManage.clear();
    }
}
