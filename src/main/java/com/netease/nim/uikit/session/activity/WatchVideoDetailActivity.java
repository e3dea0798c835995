/*
 * Shows the detail page for a favourited video: a toolbar, a "from source + time" line and a
 * thumbnail. Tapping the thumbnail opens a full-screen preview, and the toolbar's right item opens
 * a bottom sheet of further actions. Callers launch it through start(), which packs the extras.
 * onCreate reads them in parseIntent() before findViews() binds views, because the binding and the
 * click handler both read the parsed fields. The same beans, position and path then feed the
 * bottom sheet in onOptionsItemSelected().
 */
package com.netease.nim.uikit.session.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.lorneno.common.commonutils.ImageLoader;
import com.lorneno.talk.ui.cxim.mm.MMPreviewActivity;
import com.lorneno.talk.ui.cxim.mm.MediaEntry;
import com.lorneno.talk.ui.personal.fragment.BottomFavoritesNewDialogFragment;
import com.lorneno.talk.ui.personal.model.FavoritesListEntity;
import com.lorneno.talk.utils.TimeUtils;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.activity.UI;

import extras.IntentExtras;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchVideoDetailActivity extends UI {

    private ImageView videoIcon;

    /**
     * Kept so onDestroy() can dismiss the sheet if it is still showing when the activity goes
     * away.
     */
    private BottomFavoritesNewDialogFragment mBottomFavoritesNewDialogFragment;

    private static final String INTENT_EXTRA_IS_FROM_NEW_CHAT = "INTENT_EXTRA_IS_FROM_NEW_CHAT";
    private static final String INTENT_EXTRA_COLLECT_BEAN = "INTENT_EXTRA_COLLECT_BEAN";
    private static final String INTENT_EXTRA_FILE_PATH = "INTENT_EXTRA_FILE_PATH";
    private static final String INTENT_EXTRA_POSITION = "INTENT_EXTRA_POSITION";
    private static final String INTENT_EXTRA_CREATE_MESSAGE = "INTENT_EXTRA_CREATE_MESSAGE";
    public static final String INTENT_EXTRA_DATA = "EXTRA_DATA";
    /**
     * The message bean and file path are read from the intent only when this is true; it also
     * decides whether the thumbnail tap does anything.
     */
    private boolean isFromNewChat;
    private QueryMessageBean mQueryMessageBean;
    private FavoritesListEntity.ResultDataBean.CollectsBean mCollectsBean;
    private String filePath;
    /**
     * Defaults to -1 when the intent carries no position extra; start() puts none, so launches
     * through it keep -1.
     */
    private int mPosition;
    private boolean createMessage;
    private MyToolbar myToolbar;
    private TextView txt_title;
    private TextView tv_name_time;
    private RelativeLayout rlSur;
    private MenuItem btn_right;

    /**
     * Packs the message bean, favourite bean, file path and new-chat flag under the same keys that
     * parseIntent() reads back.
     */
    public static void start(Context context, QueryMessageBean queryMessageBean, FavoritesListEntity.ResultDataBean.CollectsBean bean, String filePath, boolean isFromNewChat) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_EXTRA_DATA, queryMessageBean);
        intent.putExtra(INTENT_EXTRA_COLLECT_BEAN, bean);
        intent.putExtra(INTENT_EXTRA_FILE_PATH, filePath);
        intent.putExtra(INTENT_EXTRA_IS_FROM_NEW_CHAT, isFromNewChat);
        //navigation
        intent.setClass(context, WatchVideoDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.lorneno.talk.R.layout.activity_watch_video_detail);

        // 解析intent
        parseIntent();

        // 初始化视图
        findViews();

    }

    private void findViews() {

        myToolbar = findViewById(R.id.myToolbar);
        // Registering the toolbar as the action bar is what routes the options-menu callbacks
        // below to it.
        setSupportActionBar(myToolbar);
        txt_title = findViewById(com.lorneno.talk.R.id.txt_title);
        tv_name_time = findViewById(com.lorneno.talk.R.id.tv_name_time);
        videoIcon = findViewById(R.id.videoIcon);
        rlSur = findViewById(R.id.rlSur);

        txt_title.setText(com.lorneno.talk.R.string.common_detail);

        myToolbar.setNavigationIcon(com.lorneno.talk.R.mipmap.app_btn_back_dark);
        myToolbar.setNavigationOnClickListener(v -> finish());

        // Without a favourite bean, the subtitle and thumbnail stay as the layout defines them.
        if (mCollectsBean != null) {
            tv_name_time.setText(getString(com.lorneno.talk.R.string.common_from, mCollectsBean.getSource()) + " " + TimeUtils.formatTime(mCollectsBean.getCreatetime()));
            // Falls back to the file URL when the thumbnail is empty; for example, a bean with
            // thumbnail "" and a fileurl set loads the file URL.
            ImageLoader.loadImageFade(this, videoIcon, TextUtils.isEmpty(mCollectsBean.getThumbnail()) ? mCollectsBean.getFileurl() : mCollectsBean.getThumbnail());
        }

        rlSur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//播放视频看大图
                //播放大图视频
                if (isFromNewChat) {
                    // The preview takes parallel lists, here each holding one entry built from the
                    // message's JSON content. optString yields an empty string for any missing
                    // key, so a missing path reaches the preview as "" rather than null.
                    try {
                        List<QueryMessageBean> mQueryMessageBeans = new ArrayList<>();
                        mQueryMessageBeans.add(mQueryMessageBean);

                        List<MediaEntry> mediaEntries = new ArrayList<>();

                        MediaEntry mediaEntry = new MediaEntry();

                        JSONObject jsonObject = new JSONObject(mQueryMessageBean.getContent());
                        String remotePath = jsonObject.optString("remotePath");
                        String localPath = jsonObject.optString("localPath");
                        String thumbVideoUrl = jsonObject.optString("thumbVideoUrl");

                        // Type 1 marks the entry as a video, as the inline comments on the fields
                        // set next describe.
                        mediaEntry.setType(1);
                        mediaEntry.setThumbnailUrl(thumbVideoUrl);//视频封面图
                        mediaEntry.setMediaUrl(remotePath);//视频url
                        mediaEntry.setMediaLocalPath(localPath);//视频本地路径

                        mediaEntries.add(mediaEntry);

                        // Index 0 selects the only entry in both lists.
                        MMPreviewActivity.MypreviewMedia(WatchVideoDetailActivity.this, mediaEntries, mQueryMessageBeans, 0);
                    } catch (JSONException e) {
                        // Content that does not parse as JSON is only logged, so the tap then
                        // opens nothing.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void parseIntent() {
        // When the flag is false, mQueryMessageBean and filePath stay null, and both are passed as
        // null to the bottom sheet.
        isFromNewChat = getIntent().getBooleanExtra(INTENT_EXTRA_IS_FROM_NEW_CHAT, false);
        if (isFromNewChat) {
            mQueryMessageBean = IntentExtras.getExtra(getIntent(), INTENT_EXTRA_DATA, QueryMessageBean.class);
            filePath = getIntent().getStringExtra(INTENT_EXTRA_FILE_PATH);
        }
        mCollectsBean = IntentExtras.getExtra(getIntent(), INTENT_EXTRA_COLLECT_BEAN, FavoritesListEntity.ResultDataBean.CollectsBean.class);
        mPosition = getIntent().getIntExtra(INTENT_EXTRA_POSITION, -1);
        createMessage = getIntent().getBooleanExtra(INTENT_EXTRA_CREATE_MESSAGE, false);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the right-hand item that onPrepareOptionsMenu() styles and
        // onOptionsItemSelected() handles.
        getMenuInflater().inflate(com.lorneno.talk.R.menu.single_item_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a sheet that is still visible is dismissed and released; a hidden one keeps its
        // reference.
        if (mBottomFavoritesNewDialogFragment != null && mBottomFavoritesNewDialogFragment.isVisible()) {
            mBottomFavoritesNewDialogFragment.dismiss();
            mBottomFavoritesNewDialogFragment = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == com.lorneno.talk.R.id.btn_right) {// 更多操作
            // A new sheet is built on every tap, replacing the field's previous reference.
            mBottomFavoritesNewDialogFragment = BottomFavoritesNewDialogFragment.newInstance(mCollectsBean, mQueryMessageBean, mPosition, filePath);
            mBottomFavoritesNewDialogFragment.show(getSupportFragmentManager(), "mBottomFavoritesNewDialogFragment");
        }
        // Still delegates to the base class for every item, including the one handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is about to be shown, so the icon and tint are reapplied every
        // time.
        btn_right = menu.findItem(com.lorneno.talk.R.id.btn_right);
        if (btn_right != null) {
            btn_right.setIcon(com.lorneno.talk.R.mipmap.photo_more);
            // mutate() gives this item its own drawable state, so the black tint does not spread
            // to other places that load the same icon resource. A null icon is left untinted.
            Drawable drawable = btn_right.getIcon();
            if (drawable != null) {
                // 修改----此处是关键,先复制一份
                drawable.mutate();
                // 修改---改变为自己想要的颜色
                drawable.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }
}
