/*
 * Shows the join QR code for a group or tribe and lets the user share or save it. initPresenter
 * reads the launch extras tid, isFromNewIm and isTribe, and initView then uses them to pick the
 * title texts, load the group portrait and name through ChatManager, and draw a 400x400 QR code
 * whose payload is an encrypted JSON of the group id and type. The share dialog can be opened from
 * the share button, the toolbar item or a long press on the code area. It snapshots rel_qrcode
 * into caheBitmap and then sends it to a recent conversation, writes it to a JPEG for
 * ChooseSessionNewActivity, or inserts it into the gallery. The JPEG path kept in imgUrl is
 * deleted when an activity result comes back.
 */
package com.lorneno.talk.ui.team.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.zxing.utils.InnerAES;
import com.selbelia.mpImSdk.DataBase.Entities.ConversationListBean;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GetConversationListCallBack;
import com.selbelia.mpImSdk.Remote.GetGroupInfoWithMemberTotalCallBack;
import com.selbelia.mpImSdk.Remote.ImSendMessageHelper;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityTeamQrcodeNewBinding;
import com.lorneno.talk.ui.cxim.activity.ChooseSessionNewActivity;
import com.lorneno.talk.ui.cxim.adapter.BottomShareContactNewAdapter;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.utils.ErrorMessages;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.model.ToolBarOptions;

import app.config.AppConfig;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * initView reads isTribe and tid, so the extras must be read in initPresenter before initView
 * runs.
 */
public class TeamQRCodeNewActivity extends BaseActivity {


    private ActivityTeamQrcodeNewBinding binding;
    private String tid;
    private MyToolbar myToolbar;
    private TextView title;
    private HeadImageView img_head;
    private TextView tribe_name;
    private LinearLayout rel_qrcode;
    private ImageView img_qr_code;
    private TextView txt_qr_code_status;
    private TextView txt_qr_code_type;
    /**
     * Only when true is the group's scan flag read and the recent-conversation row in the share
     * dialog filled.
     */
    private boolean isFromNewIm = false;
    /**
     * Selects the tribe or group strings and the tag value written into the QR payload.
     */
    private boolean isTribe = false;

    /**
     * Request code that onActivityResult checks before showing the share-success toast.
     */
    public static final int REQ_SHARE_PIC = 0x1001;
    private static final String ROOT_PATH = Environment.getExternalStorageDirectory().getPath() + "/";

    /**
     * Replaced on every openshareDialog call; onDestroy dismisses whichever dialog is current at
     * that point.
     */
    private Dialog dialog;
    private RelativeLayout rl_save;
    private RelativeLayout rl_wechat;
    private TextView cancel;
    /**
     * Absolute path of the JPEG last written by share(); onActivityResult deletes that file.
     */
    private String imgUrl;
    /**
     * Drawing-cache snapshot of rel_qrcode, filled by getQRcodeBitmap and read by the send, share
     * and save paths.
     */
    private Bitmap caheBitmap;
    /**
     * Content URI string returned by MediaStore.insertImage in saveImage.
     */
    private String mUrl;
    private RelativeLayout rl_cx_friend;
    private RecyclerView recyclerview;
    private BottomShareContactNewAdapter mBottomShareContactNewAdapter;
    private View shareView;

    /**
     * Launches with only tid, so initPresenter falls back to false for both isFromNewIm and
     * isTribe.
     */
    public static void start(Context context, String tid) {
        Intent intent = new Intent(context, TeamQRCodeNewActivity.class);
        intent.putExtra("tid", tid);
        context.startActivity(intent);
    }

    /**
     * Carries the two flags that decide between group and tribe wording and whether the IM-backed
     * features are used.
     */
    public static void start(Context context, String tid, boolean isFromNewIm, boolean isTribe) {
        Intent intent = new Intent(context, TeamQRCodeNewActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("isFromNewIm", isFromNewIm);
        intent.putExtra("isTribe", isTribe);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        if (getIntent() != null) {
            tid = getIntent().getStringExtra("tid");
            isFromNewIm = getIntent().getBooleanExtra("isFromNewIm", false);
            // The default here is the field's current value, which is false unless it was already
            // set.
            isTribe = getIntent().getBooleanExtra("isTribe", isTribe);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_qrcode_new;
    }

    @Override
    public void initView() {
        ActivityTeamQrcodeNewBinding binding = ActivityTeamQrcodeNewBinding.bind(rootView);
        this.binding = binding;
        myToolbar = binding.myToolbar;
        title = binding.title;
        img_head = binding.imgHead;
        tribe_name = binding.tribeName;
        rel_qrcode = binding.relQrcode;
        img_qr_code = binding.imgQrCode;
        txt_qr_code_status = binding.txtQrCodeStatus;
        txt_qr_code_type = binding.txtQrCodeType;
        // The share button is routed through onClick, which reacts only to R.id.btnShare.
        binding.btnShare.setOnClickListener(this::onClick);
        setToolBar(myToolbar, new ToolBarOptions());
        // All three texts depend on isTribe, so the flag has to be read from the intent before
        // this point.
        title.setText(getString(isTribe ? R.string.team_qr_tribe_qr_title : R.string.team_qr_group_qr_title));
        txt_qr_code_type.setText(getString(isTribe ? R.string.team_qr_scan_join_tribe : R.string.team_qr_scan_join_group));
        // The disabled notice gets its text here; when isFromNewIm is true, initQRcode later sets
        // its visibility from the group's scan flag.
        txt_qr_code_status.setText(getString(isTribe ? R.string.team_qr_tribe_disabled : R.string.team_qr_group_disabled));
        getTeamInfo();
    }

    private void getTeamInfo() {
        // With an empty tid nothing is loaded, not even the QR code, because initQRcode is only
        // reached below.
        if (TextUtils.isEmpty(tid)) {
            return;
        }
        // The request is asynchronous, so initQRcode below runs right after the request is issued,
        // not after it succeeds.
        ChatManager.Instance().getGroupInfo(true, tid, new GetGroupInfoWithMemberTotalCallBack() {
            @Override
            public void onSuccess(GroupDB db, int totalCount) {
                String headImgUrl = db.getPortrait();
                Glide.with(TeamQRCodeNewActivity.this).load(headImgUrl).into(img_head);
                String groupName = db.getName();

                tribe_name.setText(groupName);

                // The long-press share entry is only attached once the group info loads, so a
                // failed lookup leaves long press inactive. Returning false leaves the event
                // unconsumed.
                rel_qrcode.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        openshareDialog();
                        return false;
                    }
                });
            }

            @Override
            public void onFail(int errCode, String desc) {
                if (!TextUtils.isEmpty(desc)) {
                    ToastUtils.showShort(desc);
                } else {
                    ToastUtils.showShort(ErrorMessages.getInstance(TeamQRCodeNewActivity.this).getErrorMessage(errCode));
                }
            }
        });
        initQRcode();
    }

    private void initQRcode() {
        // The progress dialog is shown and then dismissed within this same synchronous call; the
        // scan lookup that may start below finishes later.
        DialogMaker.showProgressDialog(TeamQRCodeNewActivity.this, getString(R.string.team_qr_loading), false);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", tid);
        // The payload holds id set to tid, tag set to "3" for a tribe or "1" for a group, and soc
        // set to "1". All three go into one JSON object.
        map.put("tag", isTribe ? "3" : "1");
        HashMap<String, Object> params = new HashMap<>();
        params.putAll(map);
        params.put("soc", "1");
        try {
            // The JSON text is encrypted with InnerAES using its AES_ENCRYPT_KEY and UTF-8. The
            // result is appended as the p parameter after ApiUrls.BASE_URL and the fixed mobid
            // query, and the URL is encoded into a 400x400 bitmap.
            Bitmap bitmap = BaseUtil.createQRCodeBitmap(ApiUrls.BASE_URL + "?mobid=ktmob&p=" + InnerAES.encrypt(new JSONObject(params).toString(), InnerAES.AES_ENCRYPT_KEY, "UTF-8"), 400, 400);
            if (bitmap != null && img_qr_code != null) {
                img_qr_code.setImageBitmap(bitmap);
            }

            if (isFromNewIm) {
                ChatManager.Instance().getGroupInfo(true, tid, new GetGroupInfoWithMemberTotalCallBack() {
                    @Override
                    public void onSuccess(GroupDB db, int totalCount) {
                        // A scan value of 1 hides the disabled notice; any other value, such as 0,
                        // shows it.
                        int scan = db.getScan();
                        if (txt_qr_code_status != null) {
                            txt_qr_code_status.setVisibility(scan == 1 ? View.GONE : View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String desc) {
                        if (!TextUtils.isEmpty(desc)) {
                            ToastUtils.showShort(desc);
                        } else {
                            ErrorMessages.getInstance(TeamQRCodeNewActivity.this).getErrorMessage(errCode);
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        DialogMaker.dismissProgressDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_SHARE_PIC) {
                ToastUtils.showShort(getString(R.string.team_qr_share_success));
            }
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            File file = new File(imgUrl);
            if (file.exists()) {
                file.delete();
            }
        }
    }


    public void onClick(View view) {
        if (view.getId() == R.id.btnShare) {
            openshareDialog();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the single right-hand item that onPrepareOptionsMenu styles and
        // onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.single_item_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.btn_right) {
            // A fast repeated tap is consumed without opening a second dialog.
            if (BaseUtil.isFastDoubleClick()) return true;
            openshareDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem rightItem = menu.findItem(R.id.btn_right);
        rightItem.setIcon(R.mipmap.icon_more);
        rightItem.setTitle(getString(R.string.team_qr_more));
        Drawable icon = rightItem.getIcon();
        if (icon != null) {
            // mutate() gives this item its own drawable state, so the black tint does not spread
            // to other users of the icon_more resource.
            icon.mutate();
            icon.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Captures the rel_qrcode layout as it is drawn, not only the QR image. caheBitmap is left
     * unchanged when rel_qrcode is null, and passing true asks for the auto-scaled cache.
     */
    private void getQRcodeBitmap() {
        if (rel_qrcode != null) {
            // 开启Cache
            rel_qrcode.setDrawingCacheEnabled(true);

            // 设置Cache图像的品质
            rel_qrcode.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);

            // 获取Cache图像
            caheBitmap = rel_qrcode.getDrawingCache(true);
        }
    }

    private void openshareDialog() {
        // Builds a new dialog on each call and overwrites the dialog field, which the item and
        // button listeners below dismiss.
        dialog = new Dialog(this, R.style.CommonDialog);
        View localView = LayoutInflater.from(this).inflate(R.layout.dialog_share_qrcode, null);
        dialog.setContentView(localView);

        recyclerview = (RecyclerView) localView.findViewById(R.id.recyclerview);
        shareView = localView.findViewById(R.id.view);
        rl_cx_friend = (RelativeLayout) localView.findViewById(R.id.rl_cx_friend);
        rl_wechat = (RelativeLayout) localView.findViewById(R.id.rl_wechat);
        rl_save = (RelativeLayout) localView.findViewById(R.id.rl_save);
        cancel = (TextView) localView.findViewById(R.id.cancel);

        if (rl_wechat != null) {
            rl_wechat.setVisibility(View.GONE); // 隐藏微信分享入口
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        mBottomShareContactNewAdapter = new BottomShareContactNewAdapter();
        // The adapter is always created and given a click listener, but it is attached to the list
        // only when isFromNewIm is true; otherwise the recent row stays empty.
        if (isFromNewIm) {
            recyclerview.setAdapter(mBottomShareContactNewAdapter);
        }

        mBottomShareContactNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends the snapshot as an image message to the tapped conversation, using that
                // conversation's type and id from the adapter data at the tapped position.
                ConversationListBean conversationListBean = (ConversationListBean) mBottomShareContactNewAdapter.getData().get(position);
                int sessionType = conversationListBean.getConvType();
                String sessionId = conversationListBean.getConvId();
                getQRcodeBitmap();
                File imgFile = null;
                try {
                    // Each send writes a new JPEG under AppConfig.SAVE_DIR, named userQrcode
                    // followed by the millisecond clock and .jpg. This path is not stored in
                    // imgUrl.
                    imgFile = saveFile(caheBitmap, AppConfig.SAVE_DIR, "userQrcode" + System.currentTimeMillis() + ".jpg");
                    ImSendMessageHelper.getInstance().sendImageMessage(TeamQRCodeNewActivity.this, sessionType, sessionId, imgFile, new ImSendMessageHelper.Callback<Void>() {

                        @Override
                        public void onSuccess(Void aVoid) {
                            ToastUtils.showShort(TeamQRCodeNewActivity.this.getString(R.string.team_qr_send_success));
                            dialog.dismiss();

                        }

                        @Override
                        public void onFailed(String errCode, String errMsg) {
                            ToastUtils.showShort(errMsg);
                            dialog.dismiss();
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });

       // The listener is already in place, so rows that arrive asynchronously respond to taps as
       // soon as they are shown.
       loadRecent();

        rl_cx_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // share() does its file writing on a worker thread, and the dialog is dismissed
                // right away without waiting for it.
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
                // Saving also runs on a worker thread, and the dialog closes immediately.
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

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Window attributes are applied after show(). They make the dialog full width and wrap its
        // height, pin it to the bottom and use the bottom-to-top animation.
        Window window = dialog.getWindow();
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.windowAnimations = R.style.BottomToTopAnim;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    private void loadRecent() {
        // When isFromNewIm is false, no request is made and the adapter keeps no data.
        if (isFromNewIm) {
            ChatManager.Instance().getConversationList(new GetConversationListCallBack() {

                @Override
                public void onSuccess(List<ConversationListBean> conversationBeans) {
                    mBottomShareContactNewAdapter.setNewData(conversationBeans);
                }

                @Override
                public void onFail(int errCode, String desc) {
                    if (!TextUtils.isEmpty(desc)) {
                        ToastUtils.showShort(desc);
                    } else {
                        ToastUtils.showShort(ErrorMessages.getInstance(TeamQRCodeNewActivity.this).getErrorMessage(errCode));
                    }
                }
            });
        }
    }

    private void saveImage() {
        // Takes a fresh snapshot and inserts it into the system gallery through MediaStore with an
        // empty title and description, then asks the media scanner to index the returned URI
        // string.
        getQRcodeBitmap();
        if (caheBitmap != null)
            mUrl = MediaStore.Images.Media.insertImage(this.getContentResolver(), caheBitmap, "", "");
        if (!TextUtils.isEmpty(mUrl)) {
            MediaScannerConnection.scanFile(TeamQRCodeNewActivity.this, new String[]{mUrl}, null, null);
            ToastUtils.showShort(getString(R.string.team_qr_image_saved));
            // After a successful save, the drawing cache and caheBitmap are released; the next
            // send, share or save calls getQRcodeBitmap again before using the bitmap.
            if (rel_qrcode != null) {
                rel_qrcode.destroyDrawingCache();
            }
            if (caheBitmap != null) {
                caheBitmap.recycle();
            }
        } else {
            // Reached when the MediaStore insert returned an empty or null URI string.
            ToastUtils.showShort(getString(R.string.team_qr_save_failed));
        }
    }

    private void share() {
        // Writes the snapshot to a timestamped JPEG and keeps its path in imgUrl so
        // onActivityResult can delete it later.
        getQRcodeBitmap();
        try {
            File imgFile = saveFile(caheBitmap, AppConfig.SAVE_DIR, "userQrcode" + System.currentTimeMillis() + ".jpg");
            if (imgFile != null) {
                imgUrl = imgFile.getAbsolutePath();
            }

            if (! TextUtils.isEmpty(imgUrl)) {

                // Content type 3 marks the bean as a message whose content JSON holds an empty
                // remotePath and the local file path, and the bean is handed to
                // ChooseSessionNewActivity together with the path.
                QueryMessageBean bean = new QueryMessageBean();
                bean.setContent_type(3);
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("remotePath", "");
                jsonObject.addProperty("localPath", imgUrl);
                bean.setContent(jsonObject.toString());
                ChooseSessionNewActivity.startAction(TeamQRCodeNewActivity.this, bean, imgUrl, false, true);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A write failure is logged, and the user sees the send-failed toast.
            ToastUtils.showShort(getString(R.string.team_qr_send_failed));
        }
    }

    /**
     * mkdir creates only the last directory level, so the parent of filePath must already exist.
     * bm must be non-null, and it is written as a JPEG at quality 80. An existing file with the
     * same name is overwritten.
     */
    private File saveFile(Bitmap bm, String filePath, String fileName) throws IOException {
        File fileFolder = new File(filePath);
        if (!fileFolder.exists()) { // 如果目录不存在，则创建一个目录
            fileFolder.mkdir();
        }

        File file = new File(filePath, fileName); // 将要保存图片的路径

        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        return file;
    }


}
