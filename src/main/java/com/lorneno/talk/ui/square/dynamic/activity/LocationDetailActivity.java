/*
 * Placeholder location detail screen: start puts the address, longitude and latitude into intent
 * extras, but onCreate reads none of them and only shows an "unavailable" toast before closing.
 */
package com.lorneno.talk.ui.square.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorneno.common.commonutils.ToastUtils;
import com.netease.nim.uikit.common.activity.UI;

/**
 * 描述: 空实现 - 位置相关功能暂不可用
 */
public class LocationDetailActivity extends UI  {
    public static final String TAG = "LocationDetailActivity";

    public static void start(Activity context, String address, double lng, double lat) {
        Intent intent = new Intent(context, LocationDetailActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("lng", lng);
        intent.putExtra("lat", lat);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.show("位置详情功能暂不可用");
        // Calling finish inside onCreate, with no layout set, closes the activity before it is
        // ever displayed.
        finish();
    }
}
