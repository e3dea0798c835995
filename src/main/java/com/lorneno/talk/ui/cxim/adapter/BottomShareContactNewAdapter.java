/*
 * Binds recent conversations into share-sheet rows showing each conversation's title and avatar.
 * Conversations of type 0 get the default single-user placeholder and never show the corner mark.
 * Any other type gets the group placeholder, and the adapter asks ChatManager for the group's info
 * asynchronously. The callback then toggles the corner mark depending on whether the group's
 * remote extension is recognised as a tribe by TeamDataCache.
 */
package com.lorneno.talk.ui.cxim.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selbelia.mpImSdk.DataBase.Entities.ConversationListBean;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GetGroupInfoWithMemberTotalCallBack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.utils.ErrorMessages;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

/**
 * Uses one fixed row layout for every conversation, so the header/footer and multi-type features
 * of BaseQuickAdapter are not used here.
 */
public class BottomShareContactNewAdapter extends BaseQuickAdapter<ConversationListBean, BaseViewHolder> {

    public BottomShareContactNewAdapter() {
        super(R.layout.item_share_recent_contact);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConversationListBean item) {
        HeadImageView avatarImageView = helper.getView(R.id.headImage);
        TextView userName = helper.getView(R.id.textName);
        ImageView ivAngleMark = helper.getView(R.id.iv_angle_mark);
        userName.setText(item.getTitle());
        new StringBuilder().append("convert: ").append(item.getTitle());
        // Type 0 is handled as a one-to-one chat, so the mark is hidden synchronously. Every other
        // type leaves the mark untouched until the group lookup callback runs.
        if (item.getConvType() == 0) {
            Glide.with(AppApplication.getInstance())
                    .load(item.getPortrait())
                    .placeholder(R.drawable.nim_avatar_default)
                    .into(avatarImageView);
            ivAngleMark.setVisibility(View.GONE);
        } else {
            Glide.with(AppApplication.getInstance())
                    .load(item.getPortrait())
                    .placeholder(R.drawable.nim_avatar_group)
                    .into(avatarImageView);
            // A failed lookup only raises a toast and leaves the mark's visibility as it was.
            ChatManager.Instance().getGroupInfo(false, item.getConvId(), new GetGroupInfoWithMemberTotalCallBack() {
                @Override
                public void onFail(int errorCode, String debugMsg) {
                    // Prefers the server's debug text and falls back to a localized message mapped
                    // from the numeric error code when that text is null or empty.
                    if (!TextUtils.isEmpty(debugMsg))
                        ToastUtils.show(debugMsg);
                    else ToastUtils.show(ErrorMessages.getInstance(AppApplication.getInstance()).getErrorMessage(errorCode));
                }

                @Override
                public void onSuccess(GroupDB groupDB, int count) {
                    // The tribe decision rests entirely on the group's remote extension string as
                    // interpreted by TeamDataCache.
                    String remoteExt = groupDB.getRemoteExt();
                    // 是否是部落
                    boolean isTribe = TeamDataCache.getInstance().isTribe(remoteExt);
                    ivAngleMark.setVisibility(isTribe ? View.VISIBLE :View.GONE);
                }
            });
        }
    }
}
