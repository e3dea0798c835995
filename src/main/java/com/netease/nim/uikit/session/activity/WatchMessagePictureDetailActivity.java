/*
 * Shows one favorited picture with its source and save time, and offers a menu button that opens
 * the favorites bottom sheet. onCreate reads the launch extras. The message bean and file path are
 * read only in new-chat mode, while the favorite entry and position are read in every case.
 * findViews then fills the caption and image from the favorite entry. In new-chat mode, tapping
 * the image builds a one-item media list from the message's JSON content and opens the media
 * previewer. The toolbar item hands the favorite entry, message, position and file path to
 * BottomFavoritesNewDialogFragment.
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
import android.widget.TextView;

import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.lorneno.common.commonutils.ImageLoader;
import com.lorneno.talk.ui.cxim.mm.MMPreviewActivity;
import com.lorneno.talk.ui.cxim.mm.MediaEntry;
import com.lorneno.talk.ui.personal.fragment.BottomFavoritesNewDialogFragment;
import com.lorneno.talk.ui.personal.model.FavoritesListEntity;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.utils.TimeUtils;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.activity.UI;

import extras.IntentExtras;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchMessagePictureDetailActivity extends UI {

    private static final String TAG = "WatchMessagePictureDetailActivity";

    private MyToolbar mToolbar;
    private TextView txt_title;
    private ImageView image;
    private TextView tv_name_time;
    private static final String INTENT_EXTRA_IMAGE = "INTENT_EXTRA_IMAGE";
    private static final String INTENT_EXTRA_IS_FROM_NEW_CHAT = "INTENT_EXTRA_IS_FROM_NEW_CHAT";
    private static final String INTENT_EXTRA_COLLECT_BEAN = "INTENT_EXTRA_COLLECT_BEAN";
    private static final String INTENT_EXTRA_QUERY_MORE = "INTENT_EXTRA_QUERY_MORE";
    private static final String INTENT_EXTRA_POSTION = "INTENT_EXTRA_POSTION";
    private static final String INTENT_EXTRA_FILE_PATH = "INTENT_EXTRA_FILE_PATH";
    private static final String INTENT_EXTRA_POSITION="INTENT_EXTRA_POSITION";
    /**
     * Favorite entry that supplies the caption and the image URL; when it is null, findViews
     * leaves both views unset.
     */
    private FavoritesListEntity.ResultDataBean.CollectsBean mCollectsBean;
    /**
     * Set only when isFromNewChat is true and null otherwise; it is the source for the full-screen
     * preview.
     */
    private QueryMessageBean mQueryMessageBean;
    /**
     * Read from INTENT_EXTRA_POSITION, -1 when absent, and passed on to the bottom sheet.
     */
    private int mPosition;

    private MenuItem btn_right;


    private BottomFavoritesNewDialogFragment mBottomFavoritesNewDialogFragment;

    /**
     * Like mQueryMessageBean, read only in new-chat mode.
     */
    private String filePath;
    private boolean  isFromNewChat;
    private Boolean bQueryMore;

    /**
     * Depends on mCollectsBean, so onCreate must read the extras before calling it.
     */
    private void findViews() {
        image = (ImageView)findViewById (R.id.image);
        mToolbar = findViewById(R.id.mToolbar);
        txt_title = (TextView)findViewById (com.lorneno.talk.R.id.txt_title);
        tv_name_time=(TextView)findViewById (com.lorneno.talk.R.id.tv_name_time);
        if (mCollectsBean!=null) {
            // Caption is the common_from string formatted with the source, a space, then the
            // formatted creation time.
            tv_name_time.setText(getString(com.lorneno.talk.R.string.common_from, mCollectsBean.getSource())+" "+TimeUtils.formatTime(mCollectsBean.getCreatetime()));
            // Uses the thumbnail when it is non-empty and falls back to the full file URL
            // otherwise.
            ImageLoader.loadImage(this, image, !TextUtils.isEmpty( mCollectsBean.getThumbnail()) ? mCollectsBean.getThumbnail():  mCollectsBean.getFileurl());
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing unless the screen was opened from the new chat.
                if (isFromNewChat) {
                    try {
                        // Both lists hold exactly one element, so the previewer is opened at index
                        // 0.
                        List<MediaEntry> mMediaEntryList = new ArrayList<>();
                        List<QueryMessageBean> imgMessages=new ArrayList<>();
                        imgMessages.add(mQueryMessageBean);
                        MediaEntry mediaEntry = new MediaEntry();
                        // Parses the message content as JSON. optString yields an empty string for
                        // a missing key, and unparsable content lands in the catch block so no
                        // preview opens.
                        JSONObject  content   = new JSONObject(mQueryMessageBean.getContent());
                        String remotePath =content.optString("remotePath");
                        String localPath =content.optString("localPath");
                        String thumbUrl =content.optString("thumbUrl");
                        mediaEntry.setType(0);
                        mediaEntry.setThumbnailUrl(thumbUrl);
                        mediaEntry.setMediaUrl(remotePath);
                        mediaEntry.setMediaLocalPath(localPath);
                        mMediaEntryList.add(mediaEntry);
                        MMPreviewActivity.MypreviewMedia(WatchMessagePictureDetailActivity.this, mMediaEntryList,imgMessages, 0);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Packs both beans, the position, the path and the mode flag as extras; onCreate reads the
     * beans back through IntentExtras.getExtra with their classes.
     */
    public static void start(final Context context, final QueryMessageBean mQueryMessageBean, final FavoritesListEntity.ResultDataBean.CollectsBean item, final int position, String filePath, boolean isFromNewChat) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_EXTRA_IMAGE, mQueryMessageBean);
        intent.putExtra(INTENT_EXTRA_COLLECT_BEAN, item);
        intent.putExtra(INTENT_EXTRA_POSITION, position);
        intent.putExtra(INTENT_EXTRA_FILE_PATH, filePath);
        intent.putExtra(INTENT_EXTRA_IS_FROM_NEW_CHAT, isFromNewChat);
        intent.setClass(context, WatchMessagePictureDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.lorneno.talk.R.layout.activity_watch_picture_detail);
        // Read first because it decides whether the message bean and file path are read at all.
        isFromNewChat=getIntent().getBooleanExtra(INTENT_EXTRA_IS_FROM_NEW_CHAT, false);
        if (isFromNewChat){
            mQueryMessageBean = IntentExtras.getExtra(getIntent(), INTENT_EXTRA_IMAGE, QueryMessageBean.class);
            filePath = getIntent().getStringExtra(INTENT_EXTRA_FILE_PATH);
        }
        bQueryMore = getIntent().getBooleanExtra(INTENT_EXTRA_QUERY_MORE, true);
        mCollectsBean = IntentExtras.getExtra(getIntent(), INTENT_EXTRA_COLLECT_BEAN, FavoritesListEntity.ResultDataBean.CollectsBean.class);
        mPosition = getIntent().getIntExtra(INTENT_EXTRA_POSITION, -1);
        findViews();
        // Must follow findViews, which is where mToolbar is assigned.
        setSupportActionBar(mToolbar);
        txt_title.setText( com.lorneno.talk.R.string.common_detail);
        mToolbar.setNavigationIcon(com.lorneno.talk.R.mipmap.app_btn_back_dark);
        mToolbar.setNavigationOnClickListener(view -> {
            //点击标题栏中的向后箭头
            finish();
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the single action item; its icon and tint are applied in onPrepareOptionsMenu.
        this.getMenuInflater().inflate(com.lorneno.talk.R.menu.single_item_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Consumes the event without action on rapid repeat taps, so the bottom sheet is not shown
        // twice.
        if (BaseUtil.isFastClick()) {
            return true;
        }
        if (item.getItemId() == com.lorneno.talk.R.id.btn_right) {
            // Depending on the mode, the message bean, file path or favorite entry passed here may
            // be null.
            mBottomFavoritesNewDialogFragment=BottomFavoritesNewDialogFragment.newInstance(mCollectsBean,mQueryMessageBean,mPosition,filePath);
            mBottomFavoritesNewDialogFragment.show(getSupportFragmentManager(),"mBottomFavoritesNewDialogFragment");

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs whenever the menu is about to be shown, so the icon and tint are reapplied each
        // time.
        btn_right = menu.findItem(com.lorneno.talk.R.id.btn_right);
        if (btn_right != null) {
            btn_right.setIcon(com.lorneno.talk.R.mipmap.photo_more);
            //更改图标颜色
            Drawable drawable = btn_right.getIcon();
            if (drawable != null) {
                // mutate gives this item its own drawable state, so the color filter does not tint
                // other users of the same icon resource.
                drawable.mutate();
                // SRC_ATOP paints the icon's opaque pixels black and keeps its transparency.
                drawable.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }
}
