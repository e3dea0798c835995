/*
 * Renders a shared link card. The bubble background, padding and width are set from the message
 * direction, then JSON fields fill the title, description, app name, page image and app icon. A
 * tap parses the same content again for an app id and a page url and, if a url is present, opens
 * it in X5WebViewActivity. Text fields are written only when their JSON value is non-empty, while
 * each image gets either its remote URL or the launcher placeholder.
 */
package com.lorneno.talk.ui.cxim.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.lorneno.common.commonutils.ImageLoader;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.lorneno.talk.ui.x5.X5WebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

import annotation.ContextMenuHost;

@ContextMenuHost
public class ShareContentViewHolder extends NormalMessageContentViewHolder {

    protected TextView textTitle;

    protected TextView textInfo;
    protected ImageView imgBig, imgSmall;

    protected TextView textName;
    protected RelativeLayout layoutShare;

    public ShareContentViewHolder(@NonNull ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        textTitle = (TextView) itemView.findViewById(R.id.textTitle);
        textInfo = (TextView) itemView.findViewById(R.id.textInfo);
        imgBig = (ImageView) itemView.findViewById(R.id.imgBig);
        imgSmall = (ImageView) itemView.findViewById(R.id.imgSmall);
        textName = (TextView) itemView.findViewById(R.id.textName);
        layoutShare = (RelativeLayout) itemView.findViewById(R.id.layoutShare);
    }

    @Override
    protected void onBind(QueryMessageBean message) {
        // Direction 0 gets the left background with padding on its left edge; any other value gets
        // the right background with padding on its right edge. The padding is the x20 dimension,
        // or 20 pixels when the fragment has no context.
        if (message.getDirection() == 0) {
            layoutShare.setBackgroundResource(R.mipmap.share_msg_left_new);
            layoutShare.setPadding((fragment.getContext() != null) ? (int) fragment.getContext().getResources().getDimension(R.dimen.x20) : 20, 0, 0, 0);
        } else {
            layoutShare.setBackgroundResource(R.mipmap.share_msg_right_new);
            layoutShare.setPadding(0, 0, (fragment.getContext() != null) ? (int) fragment.getContext().getResources().getDimension(R.dimen.x20) : 20, 0);
        }
        ViewGroup.LayoutParams layoutParams = layoutShare.getLayoutParams();
        // Card width is fixed to the x680 dimension and height wraps content, overriding whatever
        // the layout file set.
        layoutParams.width = (int) fragment.getContext().getResources().getDimension(R.dimen.x680);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutShare.setLayoutParams(layoutParams);
        try {
            String content = message.getContent();

            JSONObject jsonObject = new JSONObject(content);
            new StringBuilder().append("onBind: 收到分享").append(jsonObject.toString());
            String cx_title = jsonObject.optString("cx_title");//标题
            String cx_content = jsonObject.optString("cx_content");//内容
            String cx_app_name = jsonObject.optString("cx_app_name");//应用名
            String cx_page_image = jsonObject.optString("cx_page_image");//网页图
            String cx_app_icon = jsonObject.optString("cx_app_icon");//应用icon

            // Empty values are skipped rather than cleared, so a recycled holder keeps the
            // previous card's title, description or app name when the new message lacks that
            // field.
            if (textTitle != null && !TextUtils.isEmpty(cx_title)) {
                textTitle.setText(cx_title);
            }

            if (textInfo != null && !TextUtils.isEmpty(cx_content)) {
                textInfo.setText(cx_content);
            }

            if (textName != null && !TextUtils.isEmpty(cx_app_name)) {
                textName.setText(cx_app_name);
            }

            // Each image always gets a load request: the URL when present, otherwise
            // R.mipmap.ic_launcher.
            if (imgBig != null) {
                if (!TextUtils.isEmpty(cx_page_image)){
                    ImageLoader.loadImageFade(fragment.getContext(), imgBig, cx_page_image);
                } else {
                    ImageLoader.loadResIdWithPlaceholder(fragment.getContext(), imgBig, R.mipmap.ic_launcher);
                }
            }

            if (imgSmall != null){
                if (!TextUtils.isEmpty(cx_app_icon)){
                    ImageLoader.loadImageFade(fragment.getContext(), imgSmall, cx_app_icon);
                } else {
                    ImageLoader.loadResIdWithPlaceholder(fragment.getContext(), imgSmall, R.mipmap.ic_launcher);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onItemClick() {
        // The superclass click handling runs before the null check, and the message field is read
        // here because no message is passed in.
        super.onItemClick();
        if (message == null){
            return;
        }

        try {
            String content = message.getContent();

            JSONObject jsonObject = new JSONObject(content);
            // Keys are matched exactly, including the capital ID in cx_app_ID; a missing key
            // yields an empty string.
            String CX_APP_ID = jsonObject.optString("cx_app_ID");//应用ID
            String CX_PAGE_URL = jsonObject.optString("cx_page_url");//网页地址

            censusClick(CX_APP_ID);

            // Without a page url nothing opens, though the app id has already been handed to
            // censusClick.
            if (TextUtils.isEmpty(CX_PAGE_URL)){
                return;
            }
            Intent intent = new Intent(fragment.getContext(), X5WebViewActivity.class);
            intent.putExtra("url", CX_PAGE_URL);
            // The activity is started from the fragment's context, and the url is the only extra.
            fragment.getContext().startActivity(intent);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void censusClick(String CX_APP_ID) {
    }
}
