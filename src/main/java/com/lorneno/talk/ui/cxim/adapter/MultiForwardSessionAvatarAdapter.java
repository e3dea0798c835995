/*
 * Binds each conversation chosen for forwarding to a small avatar cell. The picture is loaded from
 * the item's portrait with Glide, and a corner mark appears only on conversations that the team
 * cache identifies as tribes.
 */
package com.lorneno.talk.ui.cxim.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selbelia.mpImSdk.DataBase.Entities.ConversationListBean;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

/**
 * 
 *  转发会话头像的适配器
 *
 */
public class MultiForwardSessionAvatarAdapter extends BaseQuickAdapter<ConversationListBean, BaseViewHolder> {
    public MultiForwardSessionAvatarAdapter() {
        super(R.layout.adapter_multi_forward_seesion);
    }

    /**
     * Read once, when the class is first loaded, so NimUIKit's context must already be set by
     * then. The value is used as a square size for resizing the loaded avatar.
     */
    public final static int DEFAULT_AVATAR_THUMB_SIZE = (int) NimUIKit.getContext().getResources().getDimension(R.dimen.avatar_max_size);

    @Override
    protected void convert(BaseViewHolder helper, ConversationListBean item) {
        HeadImageView headImage = helper.getView(R.id.headImage);
        ImageView iv_angle_mark = helper.getView(R.id.iv_angle_mark);

        int contentType = item.getContentType();
        String remoteExt = item.getRemoteExt();

        com.bumptech.glide.RequestBuilder<Bitmap> builder = com.bumptech.glide.Glide.with(AppApplication.getInstance()).asBitmap().load(item.portrait);
        // Content type 0 gets the single-user placeholder and any other type gets the group
        // placeholder. A failed load always falls back to the single-user avatar.
        builder.apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(contentType == 0 ? R.drawable.nim_avatar_default : R.drawable.nim_avatar_group)
                .error(R.drawable.nim_avatar_default).override(DEFAULT_AVATAR_THUMB_SIZE, DEFAULT_AVATAR_THUMB_SIZE)).into(headImage);
        // The mark is visible only when contentType is 1, remoteExt is non-empty and
        // isTribe(remoteExt) is true. Every other combination hides it, which also clears a mark
        // left on a recycled cell.
        if (contentType == 1){
            if (TextUtils.isEmpty(remoteExt)){
                iv_angle_mark.setVisibility(View.GONE);
            }else {
              if (TeamDataCache.getInstance().isTribe(remoteExt)){
                  iv_angle_mark.setVisibility(View.VISIBLE);
              }else {
                  iv_angle_mark.setVisibility(View.GONE);
              }
            }
        }else {
            iv_angle_mark.setVisibility(View.GONE);
        }

    }
}
