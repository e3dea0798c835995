/*
 * Placeholder location picker: start opens it with a show-address flag in the intent, and onCreate
 * at once shows an "unavailable" toast, sets a result and closes, so no location is ever picked.
 */
package com.lorneno.talk.ui.square.dynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorneno.common.commonutils.ToastUtils;
import com.netease.nim.uikit.LocationProvider;
import com.netease.nim.uikit.common.activity.UI;

/**
 * 描述: 空实现 - 位置相关功能暂不可用
 */
public class LocationAmapPoiActivity extends UI {
    public static final String TAG = "LocationAmapPoiActivity";
    public static final String EXTEA_SHOW_ADDRESS = "extra_show_address";

    public static void start(Context context, boolean isShowAddress, LocationProvider.Callback callback) {
        Intent intent = new Intent(context, LocationAmapPoiActivity.class);
        intent.putExtra(EXTEA_SHOW_ADDRESS, isShowAddress);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.show("位置选择功能暂不可用");
        // Result code 0 equals Activity.RESULT_CANCELED, so any caller awaiting a result sees a
        // cancellation.
        setResult(0);
        finish();
    }
}
