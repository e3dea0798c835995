package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/** A row of a list: it makes its view once, then shows each item bound to it. Needs a no-argument constructor. */
public abstract class TViewHolder {
    protected Context context;
    protected BaseAdapter adapter;
    protected int position;
    protected View view;

    public final View getView(Context context, BaseAdapter adapter, ViewGroup parent) {
        this.context = context;
        this.adapter = adapter;
        view = inflate(parent);
        view.setTag(this);
        return view;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    protected abstract View inflate(ViewGroup parent);

    public abstract void refresh(Object item);
}
