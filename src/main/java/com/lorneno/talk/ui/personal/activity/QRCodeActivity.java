/*
 * Shows a QR code card for one user, or a team variant when the "single" extra is false, and lets
 * the viewer save the card to the gallery, send it to a recent conversation, pass it to a session
 * chooser or send it to WeChat. The path runs from startActivity's extras to initPresenter, then
 * initView, which for a user reads friend info from the local cache or the server before updateUI
 * fills the card and initQRcode draws the code. Every share or save action first captures the
 * rel_qrcode layout into caheBitmap on the UI thread. Most then hand that bitmap to a worker
 * thread that writes a file, inserts a gallery image or sends a message.
 */
package com.lorneno.talk.ui.personal.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.zxing.utils.InnerAES;
import com.selbelia.mpImSdk.DataBase.Entities.ConversationListBean;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GetConversationListCallBack;
import com.selbelia.mpImSdk.Remote.GetFriendInfoCallBack;
import com.selbelia.mpImSdk.Remote.ImSendMessageHelper;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityUserQrcodeBinding;
import com.lorneno.talk.ui.cxim.activity.ChooseSessionNewActivity;
import com.lorneno.talk.ui.cxim.adapter.BottomShareContactNewAdapter;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.team.bean.UserOtherStateEntity;
import com.lorneno.talk.ui.team.presenter.TribeApi;
import com.lorneno.talk.utils.ActionSheetDialog;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.utils.ErrorMessages;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.model.ToolBarOptions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.config.AppConfig;
import config.AppKeys;

public class QRCodeActivity extends BaseActivity {
    /**
     * Root of shared external storage with a trailing slash, computed once when the class loads.
     */
    private static final String ROOT_PATH = Environment.getExternalStorageDirectory().getPath() + "/";
    /**
     * Read once at class load from the NimUIKit context, so that context must already be set when
     * this class is first used; updateUI passes it to Glide as the avatar's override size.
     */
    public static final int DEFAULT_AVATAR_THUMB_SIZE = (int) NimUIKit.getContext().getResources().getDimension(R.dimen.avatar_max_size);
    /**
     * Set on the UI thread by getQRcodeBitmap and read by the worker threads that save or share
     * it; it is the view's drawing cache bitmap, so destroying the cache or recycling the bitmap
     * invalidates it for the next reader.
     */
    private Bitmap caheBitmap;
    /**
     * URI string returned by the last gallery insert; saveImage reads it to decide between its
     * success and failure messages.
     */
    private String mUrl;
    /**
     * onActivityResult shows the share-success message only when this request code comes back with
     * RESULT_OK.
     */
    public static final int REQ_SHARE_PIC = 4097;//分享图片的请求码
    private HeadImageView imgHead;
    private ImageView imgQrCode;
    private RelativeLayout activityUserScan;
    private TextView txtNickName, txtHint, title, txt_cxh;
    private String account;
    /**
     * Defaults to true when the intent carries no "single" extra; it chooses the title, hint, data
     * lookup and the id and tag written into the QR payload.
     */
    private boolean single = true;
    private MyToolbar mToolbar;
    /**
     * Must be non-null before updateUI or initQRcode run in single mode, because both read the
     * friend's uid, name and avatar from it.
     */
    private FriendBean mFriendBean;
    private ActivityUserQrcodeBinding binding;
    private LinearLayout rel_qrcode;
    private TextView txt_qr_code_status;
    /**
     * Bottom share sheet, rebuilt on each openshareDialog call; onDestroy dismisses it so no
     * window outlives the activity.
     */
    private Dialog dialog;
    /**
     * Absolute path of the last JPEG written by share(); onActivityResult deletes that file when a
     * result comes back.
     */
    private String imgUrl;
    private TextView cancel;
    private RelativeLayout rl_cx_friend;
    private RelativeLayout rl_wechat;
    private RelativeLayout rl_save;
    private RecyclerView recyclerview;
    private TextView share_title;
    private View shareDivider;
    private IWXAPI mIwxapi;
    private BottomShareContactNewAdapter mBottomShareContactNewAdapter;
    /**
     * Edge length in pixels of the square WeChat thumbnail; the card is scaled to 150 by 150
     * whatever its own size.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * Captures the whole rel_qrcode layout, not just the code image, as the bitmap that gets saved
     * or shared. The result can be null (for example before layout), so every caller checks
     * caheBitmap before use. It draws the view, so it runs on the UI thread, before any worker
     * thread that uses caheBitmap is started.
     */
    private void getQRcodeBitmap() {
        if (rel_qrcode != null) {
            rel_qrcode.setDrawingCacheEnabled(true);
            rel_qrcode.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
            caheBitmap = rel_qrcode.getDrawingCache(true);
        }
    }

    private void getTeamInfo() {
        if (TextUtils.isEmpty(account)) {
            return;
        }
    }


    /**
     * Tries the local friend cache first and falls back to a server request; both success paths
     * set mFriendBean before calling updateUI, and a failure only shows a message, leaving the
     * card without a QR code.
     */
    private void getUserInfo() {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        mFriendBean = ChatManager.Instance().getLocalFriendInfo(account);
        if (mFriendBean != null) {
            updateUI();
        } else {
            ChatManager.Instance().getRemoteFriendInfo(account, new GetFriendInfoCallBack() {
                @Override
                public void onFail(int errCode, String failReason) {
                    // A non-empty server reason wins; otherwise the numeric code is mapped through
                    // ErrorMessages to readable text.
                    if (!TextUtils.isEmpty(failReason)) {
                        ToastUtils.show(failReason);
                    } else {
                        ToastUtils.show(ErrorMessages.getInstance(QRCodeActivity.this).getErrorMessage(errCode));
                    }
                }

                @Override
                public void onSuccess(FriendBean friendBean) {
                    mFriendBean = friendBean;
                    updateUI();
                }
            });
        }
    }

    /**
     * Builds the QR content from a small map of id, tag and soc. It serializes the map to JSON,
     * encrypts it with InnerAES under its key constant in UTF-8 and appends the result as the p
     * parameter after mobid on ApiUrls.QR_CODE_URL, then renders a 400 by 400 bitmap.
     */
    private void initQRcode() {
        DialogMaker.showProgressDialog(QRCodeActivity.this, R.string.loading_waiting, false);
        Map<String, String> map = new HashMap<>();
        // For a user the id is the friend's uid and the tag "0"; otherwise the id is empty and the
        // tag "1".
        map.put("id", single ? mFriendBean.getFriend_uid() : "");
        map.put("tag", single ? "0" : "1");
        // The String map is copied into an Object-valued map because the fastjson JSONObject
        // constructor takes Map<String, Object>; soc is then added only to the copy.
        Map<String, Object> map2 = new HashMap<>();
        map2.putAll(map);
        map2.put("soc", "1");
        try {
            // For a user with uid u1 the JSON holds id u1, tag 0 and soc 1, in whatever order the
            // HashMap yields; only the encrypted form of that string goes into the URL.
            final Bitmap qrBitmap = BaseUtil.createQRCode(ApiUrls.QR_CODE_URL + "?mobid=ktmob&p=" + InnerAES.encrypt(new JSONObject(map2).toString(), InnerAES.AES_ENCRYPT_KEY, "UTF-8"), 400, 400);
            if (null != qrBitmap && imgQrCode != null) {
                imgQrCode.setImageBitmap(qrBitmap);
            }
        } catch (Exception e) {
            // Any exception, including one from encryption, leaves the QR image unchanged; the
            // dismiss after the catch still runs, so the progress dialog never stays up.
            e.printStackTrace();
        }
        DialogMaker.dismissProgressDialog();
    }


    /**
     * Fills the share sheet's contact row from the conversation list. It removes conversations
     * whose locally cached friend has a non-zero type, and conversations with no cached friend
     * stay in the list.
     */
    private void loadRecent() {
        ChatManager.Instance().getConversationList(new GetConversationListCallBack() {
            @Override
            public void onFail(int errCode, String failReason) {
                if (!TextUtils.isEmpty(failReason)) {
                    ToastUtils.show(failReason);
                } else {
                    ToastUtils.show(ErrorMessages.getInstance(QRCodeActivity.this).getErrorMessage(errCode));
                }
            }

            @Override
            public void onSuccess(List<ConversationListBean> conversationListBeanList) {
                // A null or empty list returns here, so neither the adapter nor the row's
                // visibility or divider layout is changed.
                if (conversationListBeanList==null || conversationListBeanList.isEmpty()){
                    return;
                }

                // Removal goes through the iterator, because removing from the list inside a
                // for-each loop would throw ConcurrentModificationException.
                Iterator<ConversationListBean> conversationListBeanIterator =conversationListBeanList.iterator();
                while (conversationListBeanIterator.hasNext()){
                    ConversationListBean next = conversationListBeanIterator.next();
                    FriendBean localFriendInfo = ChatManager.Instance().getLocalFriendInfo(next.getConvId());
                    // Example: three conversations whose friends have types 0 and 2, plus one with
                    // no cached friend, leave the first and the third.
                    if (localFriendInfo != null && localFriendInfo.getType() != 0) {
                        conversationListBeanIterator.remove();
                    }
                }

                mBottomShareContactNewAdapter.setNewData(conversationListBeanList);
                if (recyclerview != null) {
                    if (conversationListBeanList.size() > 0) {
                        recyclerview.setVisibility(View.VISIBLE);
                    } else {
                        // When filtering empties the list, the row is hidden and the divider is
                        // re-anchored below share_title with a y30 top margin, so it no longer
                        // sits below a gone view.
                        recyclerview.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shareDivider.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.share_title);
                        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.y30);
                        shareDivider.setLayoutParams(layoutParams);
                    }

                }

            }
        });
    }

    /**
     * Builds an action sheet with three items: save to gallery, send to WeChat, and share through
     * the session chooser. Each item captures the card first and then does its work on a new
     * thread.
     */
    private void openDialog() {
        ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder();
        builder.addItem(new ActionSheetDialog.Builder.ActionItem(getString(R.string.team_qr_save_image), new CustomAlertDialog.onSeparateItemClickListener() {
            // Saving runs on a new thread so the bitmap compression and media insert stay off the
            // UI thread; the card is captured here first, as views are drawn only on the UI thread.
            @Override
            public void onClick() {
                getQRcodeBitmap();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        saveImage();
                    }
                }).start();
            }
        }));

        builder.addItem(new ActionSheetDialog.Builder.ActionItem(getString(R.string.member_qrcode_share_to_wechat), new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                getQRcodeBitmap();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // A null capture means the layout could not be drawn, so the user gets the
                        // share-failed message instead of an empty WeChat request.
                        if (caheBitmap != null) {
                            WXImageObject imgObj = new WXImageObject(caheBitmap);
                            WXMediaMessage msg = new WXMediaMessage();
                            msg.mediaObject = imgObj;
                            // The full card is sent as the image, and a scaled 150 by 150 copy,
                            // converted to bytes by BaseUtil, is sent as the preview thumbnail.
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(caheBitmap, THUMB_SIZE, THUMB_SIZE, true);
                            msg.thumbData = BaseUtil.bmpToByteArray(thumbBmp, true);
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = BaseUtil.buildTransaction("img");
                            req.message = msg;
                            // WXSceneSession targets a single WeChat chat rather than the
                            // timeline.
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            mIwxapi.sendReq(req);
                        } else {
                            showShort(getString(R.string.member_qrcode_share_failed));
                        }
                    }
                }).start();
            }
        }));

        builder.addItem(new ActionSheetDialog.Builder.ActionItem(getString(R.string.member_qrcode_share), new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                getQRcodeBitmap();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        share();
                    }
                }).start();
            }
        }));
        ActionSheetDialog.show(QRCodeActivity.this, builder);

    }

    /**
     * Builds a new bottom share sheet on each call. It has a horizontal row of recent
     * conversations, an in-app share entry that opens the session chooser and a save entry; the
     * WeChat entry is hidden, and save is moved right of the in-app entry to take its place.
     */
    private void openshareDialog() {
        dialog = new Dialog(this, R.style.CommonDialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_share_qrcode, null);
        dialog.setContentView(dialogView);

        share_title = (TextView) dialogView.findViewById(R.id.share_title);
        recyclerview = (RecyclerView) dialogView.findViewById(R.id.recyclerview);
        shareDivider = dialogView.findViewById(R.id.view);
        rl_cx_friend = (RelativeLayout) dialogView.findViewById(R.id.rl_cx_friend);
        rl_wechat = (RelativeLayout) dialogView.findViewById(R.id.rl_wechat);
        rl_save = (RelativeLayout) dialogView.findViewById(R.id.rl_save);
        cancel = (TextView) dialogView.findViewById(R.id.cancel);

        if (rl_wechat != null) {
            rl_wechat.setVisibility(View.GONE);
        }
        if (rl_save != null) {
            // Re-anchoring save to the right of rl_cx_friend closes the gap left by hiding
            // rl_wechat between them.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_save.getLayoutParams();
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.rl_cx_friend);
            rl_save.setLayoutParams(layoutParams);
        }

        // The adapter must exist before loadRecent runs, because its success callback writes into
        // mBottomShareContactNewAdapter.
        mBottomShareContactNewAdapter = new BottomShareContactNewAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(mBottomShareContactNewAdapter);

        mBottomShareContactNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends directly to the tapped conversation. Unlike the other entries, this path
                // captures and writes the JPEG on the UI thread, then passes the file to
                // ImSendMessageHelper with the conversation's type and id.
                ConversationListBean conversationListBean = mBottomShareContactNewAdapter.getData().get(position);
                int convType = conversationListBean.getConvType();
                String convId = conversationListBean.getConvId();
                getQRcodeBitmap();
                if (caheBitmap == null) {
                    showShort(getString(R.string.member_qrcode_send_failed));
                    return;
                }
                try {
                    // The name ends in the current millisecond count, so repeated sends write
                    // separate files rather than overwriting one.
                    File imageFile = saveFile(caheBitmap, AppConfig.SAVE_DIR, "userQrcode" + System.currentTimeMillis() + ".jpg");
                    ImSendMessageHelper.getInstance().sendImageMessage(QRCodeActivity.this, convType, convId, imageFile, new ImSendMessageHelper.Callback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            ToastUtils.showRes(R.string.team_qr_send_success);
                            QRCodeActivity.this.dismiss();
                        }

                        @Override
                        public void onFailed(String code, String reason) {
                            ToastUtils.show(reason);
                        }
                    });
                    // The sheet closes as soon as the send starts; success or failure is reported
                    // later through the callback's messages.
                    dialog.dismiss();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        // The contact row fills asynchronously after the sheet is built; until then the row holds
        // no items.
        loadRecent();

        rl_cx_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Capture must happen here on the UI thread before the worker thread starts, since
                // share() only reads caheBitmap.
                getQRcodeBitmap();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        share();
                    }
                }).start();
                dialog.dismiss();
            }
        });

        rl_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Capture happens on the UI thread, then saveImage runs on a worker thread, and
                // the sheet closes without waiting for the save.
                getQRcodeBitmap();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        saveImage();
                    }
                }).start();
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The window attributes are applied after show(): full width, bottom gravity, wrap-content
        // height and a bottom-to-top animation make it a bottom sheet.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.BottomToTopAnim;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Creates only the last folder level with mkdir, then writes the bitmap as an 80-quality JPEG
     * through a buffered stream and returns the file. A file with the same name is overwritten,
     * and open or write errors reach the caller as IOException.
     */
    private File saveFile(Bitmap bm, String filePath, String fileName) throws IOException {
        File folder = new File(filePath);
        if (!folder.exists()) {
            folder.mkdir();
        }
        File myCaptureFile = new File(filePath, fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        return myCaptureFile;
    }

    /**
     * 保存图片
     */
    private void saveImage() {
        // Called from worker threads, so all feedback goes through showShort, after the caller has
        // captured caheBitmap on the UI thread. insertImage returns the new image's URI string, or
        // null on failure; an empty mUrl is treated as a failed save.
        if (caheBitmap != null) {
            // The empty title and description leave the gallery entry's metadata blank; only the
            // returned URI is used afterwards.
            mUrl = MediaStore.Images.Media.insertImage(getContentResolver(), caheBitmap, "", "");
        }

        if (!TextUtils.isEmpty(mUrl)) {//保存成功
            MediaScannerConnection.scanFile(QRCodeActivity.this, new String[]{mUrl}, null, null);
            showShort(getString(R.string.member_qrcode_save_success));
            // After a successful save the view's cache is dropped and the bitmap recycled on the UI
            // thread, where captures happen, so the next capture renders a fresh one.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (rel_qrcode != null) {
                        rel_qrcode.destroyDrawingCache();
                    }
                    if (caheBitmap != null) {
                        caheBitmap.recycle();
                    }
                }
            });
        } else {
            showShort(getString(R.string.member_qrcode_save_failed));
        }
    }

    /**
     * Runs on a worker thread after the caller has captured caheBitmap on the UI thread.
     * Saves the capture to AppConfig.SAVE_DIR and opens the session chooser with an image message
     * (content type 3) whose content is {"localPath": "<absolute path>"}. imgUrl is kept so
     * onActivityResult can delete the file afterwards.
     */
    private void share() {

        if (caheBitmap == null) {
            showShort(getString(R.string.member_qrcode_send_failed));
            return;
        }

        try {
            File imageFile = saveFile(caheBitmap, AppConfig.SAVE_DIR, "userQrcode" + System.currentTimeMillis() + ".jpg");
            // imgUrl is kept so onActivityResult can delete this temporary file once the chooser
            // returns.
            if (imageFile != null) {
                imgUrl = imageFile.getAbsolutePath();
            }
            if (!TextUtils.isEmpty(imgUrl)) {
                QueryMessageBean queryMessageBean = new QueryMessageBean();
                queryMessageBean.setContent_type(3);
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("localPath", imageFile.getAbsolutePath());
                queryMessageBean.setContent(jsonObject.toString());
                ChooseSessionNewActivity.startAction(QRCodeActivity.this, queryMessageBean, imgUrl, false, true);
            }

        } catch (IOException e) {
            e.printStackTrace();
            // Running on a worker thread, the failure is reported through showShort rather than a
            // direct toast.
            showShort(getString(R.string.member_qrcode_send_failed));
        }
    }


    /**
     * Ignores null or empty text and posts the toast to the UI thread, so worker threads can call
     * it.
     */
    private void showShort(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        QRCodeActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(msg);
            }
        });

    }

    /**
     * Entry point for callers; initPresenter reads the two extras back under the keys "single" and
     * "account".
     */
    public static void startActivity(Context context, boolean single, String account) {
        Intent intent = new Intent();
        intent.setClass(context, QRCodeActivity.class);
        intent.putExtra("single", single);
        intent.putExtra("account", account);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_qrcode;
    }

    /**
     * Fills the card in single mode: the avatar via Glide with the default avatar as placeholder
     * and error image, the display name, and the chat-id label fetched from the server. It then
     * enables a long press that opens the share sheet and finally draws the QR code.
     */
    private void updateUI() {
        if (single && mFriendBean == null)
            return;
        if (single) {
            Glide.with(this).asBitmap().load(mFriendBean.getAvatar())
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.nim_avatar_default)
                            .error(R.drawable.nim_avatar_default).override(DEFAULT_AVATAR_THUMB_SIZE, DEFAULT_AVATAR_THUMB_SIZE)).into(imgHead);
        }

        if (txtNickName != null) {
            txtNickName.setText(single ? mFriendBean.getDisplay_name() : "");
        }

        if (single) {
            TribeApi.getOtherUserStatus(mFriendBean.getFriend_uid(), new NimAccountApi.ResultCallback<UserOtherStateEntity>() {
                @Override
                public void onSuccess(UserOtherStateEntity userOtherStateEntity) {

                    // The chat-id label is shown only when the server returns a non-empty cx_no;
                    // otherwise it is hidden, so no empty label appears.
                    String cx_no = userOtherStateEntity.getResultData().getCx_no();
                    if (!TextUtils.isEmpty(cx_no)) {
                        txt_cxh.setText(getString(R.string.member_qrcode_chat_id_label, cx_no));
                    }
                    txt_cxh.setVisibility(TextUtils.isEmpty(cx_no) ? View.GONE : View.VISIBLE);
                }

                @Override
                public void onFailed(String errorCode, String errorMsg) {
                    ToastUtils.show(errorMsg);
                }
            });
        }

        if (rel_qrcode != null) {
            rel_qrcode.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    openshareDialog();
                    // Returning false leaves the long press unconsumed, so the view may also
                    // handle it as a normal click.
                    return false;
                }
            });
        }

        initQRcode();
    }

    @Override
    public void initPresenter() {
        // A missing extra keeps the field default: single stays true and account stays null.
        if (null != getIntent()) {
            if (getIntent().hasExtra("single")) {
                Bundle extras = getIntent().getExtras();
                single = extras.getBoolean("single");
            }
            if (getIntent().hasExtra("account")) {
                Bundle extras = getIntent().getExtras();
                account = extras.getString("account");
            }
        }

        // Creates the WeChat API handle with the app id from AppKeys; the WeChat share item sends
        // its requests through it.
        mIwxapi = WXAPIFactory.createWXAPI(this, AppKeys.WX_APP_ID);
    }

    @Override
    public void initView() {
        // Binds against rootView, so BaseActivity must have inflated getLayoutId's layout before
        // calling this.
        binding = ActivityUserQrcodeBinding.bind(rootView);
        rel_qrcode = binding.relQrcode;
        imgHead = binding.imgHead;
        txtNickName = binding.txtNickName;
        txt_cxh = binding.txtCxh;
        imgQrCode = binding.imgQrCode;
        activityUserScan = binding.activityUserScan;
        txtHint = binding.txtHint;
        txt_qr_code_status = binding.txtQrCodeStatus;
        title = binding.title;
        mToolbar = binding.mToolbar;
        btnShare = binding.btnShare;
        // The share button goes through onClick, which opens the same bottom sheet as the menu
        // item and the long press.
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QRCodeActivity.this.onClick(v);
            }
        });
        ToolBarOptions options = new ToolBarOptions();
        setToolBar(mToolbar, options);
        title.setText(single ? getString(R.string.member_qrcode_my_title) : getString(R.string.member_qrcode_team_title));
        txtHint.setText(single ? getString(R.string.auto_activity_user_qrcode_text_e8f480c5) : getString(R.string.member_qrcode_scan_hint_team));
        // Data loading starts here: a user's info leads to updateUI, while the team branch only
        // checks the account.
        if (single) {
            getUserInfo();
        } else {
            getTeamInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The success message depends on both the request code and RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_SHARE_PIC) {
            showShort(getString(R.string.member_qrcode_share_success));
        }

        // The temporary JPEG from share() is deleted on any result, whatever the request code;
        // imgUrl keeps its value afterwards.
        if (!TextUtils.isEmpty(imgUrl)) {
            File file = new File(imgUrl);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private TextView btnShare;

    public void onClick(View v) {
        if (v.getId() == R.id.btnShare) {
            openshareDialog();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.single_item_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the sheet's window from outliving the activity.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (featureId == Window.FEATURE_ACTION_BAR && menu != null) {
            // Reflection on the framework MenuBuilder turns on icons in the overflow menu; if the
            // method cannot be found or called, the exception is swallowed and the menu shows
            // without icons.
            if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
                try {
                    Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                }
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.btn_right) {
            // A second tap within BaseUtil's fast-click window is consumed and ignored, so two
            // sheets are not stacked.
            if (BaseUtil.isFastClick()) {
                return true;
            }
            openshareDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Sets the right-hand item's icon and title each time the menu is prepared.
        MenuItem item_btn_right = menu.findItem(R.id.btn_right);
        item_btn_right.setIcon(R.mipmap.icon_more);
        item_btn_right.setTitle(getString(R.string.member_qrcode_more));
        Drawable drawable = item_btn_right.getIcon();
        if (drawable != null) {
            // mutate() gives this item its own drawable state, so the black tint does not spread
            // to other users of the same icon resource.
            drawable.mutate();
            drawable.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        }
        return super.onPrepareOptionsMenu(menu);
    }
}
