/*
 * Shows the add-friend screen with three tappable rows: one opens friend search, one shows the
 * current account's QR code, and one opens the QR scanner. initView binds the layout and makes
 * this activity the click listener for each row. onClick first applies a fast-click guard, then
 * acts on the tapped view's id. On Android 6.0 and later the scanner starts only after the camera
 * permission request comes back granted. initPresenter also creates a WeChat API handle from the
 * configured app id.
 */
package com.lorneno.talk.ui.team.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.activity.CaptureActivity;
import com.google.zxing.utils.InnerAES;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityAddFriendBinding;
import com.lorneno.talk.ui.nim.ShareConfig;
import com.lorneno.talk.ui.personal.activity.QRCodeActivity;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.lorneno.talk.ui.nim.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * 添加好友
 */

public class AddFriendActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to the latest instance each time initView runs.
     */
    public static AddFriendActivity instance;
    private ActivityAddFriendBinding binding;
    private MyToolbar myToolbar;
    private RelativeLayout layoutSearch;
    private LinearLayout layoutCode, layoutSao;
    private IWXAPI mIwxapi;

    @Override
    public void initPresenter() {
        mIwxapi = WXAPIFactory.createWXAPI(this, ApiUrls.WX_APP_ID);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_friend;
    }

    @Override
    public void initView() {
        binding = ActivityAddFriendBinding.bind(rootView);
        myToolbar = binding.myToolbar;
        layoutSearch = binding.layoutSearch;
        layoutCode = binding.layoutCode;
        layoutSao = binding.layoutSao;

        // Each row is null-checked before the listener is attached, so a binding without that row
        // doesn't throw here.
        if (layoutSearch != null) {
            layoutSearch.setOnClickListener(this);
        }
        if (layoutCode != null) {
            layoutCode.setOnClickListener(this);
        }
        if (layoutSao != null) {
            layoutSao.setOnClickListener(this);
        }
        instance = this;
        setToolBar(myToolbar, new ToolBarOptions());
    }

    @Override
    public void onClick(View v) {
        // Returns early when BaseUtil.isFastClick() is true, so no screen is launched for that
        // tap.
        if (BaseUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.layoutSearch:
                SearchFriendActivity.startAction(this);
                break;
            case R.id.layoutCode:
                // Passes true and the logged-in account id from UserCache straight to
                // QRCodeActivity.
                QRCodeActivity.startActivity(this, true, UserCache.getAccount());
                break;
            case R.id.layoutSao:
                // Runtime permissions exist from API 23 (M). Below that the camera permission is
                // granted at install time, so the scanner starts without asking.
                if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
                    // The request is asynchronous. The callback gets true only when CAMERA is
                    // granted; false shows a toast instead of opening the scanner.
                    mRxPermissions.request(Manifest.permission.CAMERA)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    if (aBoolean) {//已授权
                                        startActivity(new Intent(AddFriendActivity.this, CaptureActivity.class));

                                    } else {//被拒绝了
                                        ToastUtils.showToast(getString(R.string.common_permission_required));
                                    }
                                }
                            });
                } else {
                    startActivity(new Intent(AddFriendActivity.this, CaptureActivity.class));
                }
                break;
        }
    }

    /**
     * Starts this screen with no extras, since nothing in initPresenter or initView reads any.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, AddFriendActivity.class);
        activity.startActivity(intent);
    }

    private void getUrl() {
        DialogMaker.showProgressDialog(this, "", false);
        Map<String, String> map = new HashMap<>();
        map.put("id", UserCache.getAccount());
        map.put("tag", "0");
        Map<String, Object> m = new HashMap<>();
        m.putAll(map);
        m.put("soc", "1");
        try {
            JSONObject jsonObject = new JSONObject(m);
            final String json = jsonObject.toString();
            String p = InnerAES.encrypt(json, InnerAES.AES_ENCRYPT_KEY, "UTF-8");
            String url = ShareConfig.SHARE_URL + "?mobid=ktmob&p=" + p;
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = getString(R.string.team_add_friend_share_title);
            msg.description = getString(R.string.team_add_friend_share_desc);
            Bitmap thumb = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.share_icon);
            msg.thumbData = BaseUtil.bmpToByteArray(thumb, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = BaseUtil.buildTransaction("webpage");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            mIwxapi.sendReq(req);

        } catch (Exception e) {
            e.printStackTrace();
        }
        DialogMaker.dismissProgressDialog();
    }

    private void shareWX() {
        getUrl();
    }
}
