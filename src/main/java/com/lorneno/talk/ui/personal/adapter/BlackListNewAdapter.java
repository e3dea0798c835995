/*
 * Binds each blacklisted FriendBean to an item_black_list row by loading its avatar into the head
 * image and showing a name taken from the display name or the alias.
 */
package com.lorneno.talk.ui.personal.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public class BlackListNewAdapter extends BaseQuickAdapter<FriendBean, BaseViewHolder> {

    public BlackListNewAdapter() {
        super(R.layout.item_black_list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final FriendBean item) {

        HeadImageView headImageView = helper.getView(R.id.head_image);
        TextView account = helper.getView(R.id.account);

        // Center-crops the avatar and shows the default avatar both while it loads and if loading
        // fails.
        RequestOptions myOptions =new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.nim_avatar_default)
                .error(R.drawable.nim_avatar_default);
        Glide.with(AppApplication.getInstance())
                .asBitmap()
                .load(item.getAvatar())
                .apply(myOptions.override(DEFAULT_AVATAR_THUMB_SIZE,DEFAULT_AVATAR_THUMB_SIZE))
               .into(headImageView);

        // TextUtils.isEmpty treats both null and "" as empty, so the alias is shown in either
        // case, even when the alias is itself empty.
        account.setText(  !TextUtils  .isEmpty( item.getDisplay_name()) ?item.getDisplay_name():item.getAlias());
    }

    /**
     * Read once, when the class is initialised, so NimUIKit's context must already be set by then;
     * getDimension returns pixels as a float, and the cast truncates them.
     */
    public final static int DEFAULT_AVATAR_THUMB_SIZE = (int) NimUIKit.getContext().getResources()
            .getDimension(R.dimen.avatar_max_size);
}
