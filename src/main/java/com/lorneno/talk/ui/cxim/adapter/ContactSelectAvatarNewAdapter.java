/*
 * Binds one ContactEntity per cell by loading its avatar into a HeadImageView as a center-cropped
 * square thumbnail sized from a dimension resource. The default avatar drawable covers both the
 * loading and failure states.
 */
package com.lorneno.talk.ui.cxim.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.ui.cxim.contact.entity.ContactEntity;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public class ContactSelectAvatarNewAdapter extends BaseQuickAdapter<ContactEntity, BaseViewHolder> {

    /**
     * Evaluated on first class load, so NimUIKit's context must be initialised before this adapter
     * is referenced. The float dimension is cut to whole pixels.
     */
    public static final int DEFAULT_AVATAR_THUMB_SIZE = (int) NimUIKit.getContext().getResources().getDimension(R.dimen.avatar_max_size);

    public ContactSelectAvatarNewAdapter() {
        super(R.layout.nim_contact_select_area_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactEntity item) {
        HeadImageView icon = helper.getView(R.id.contact_select_area_image);
        Glide.with(AppApplication.getInstance())
                .asBitmap()
                .load(item.getAvatar())
                .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.nim_avatar_default)
                            .error(R.drawable.nim_avatar_default)
                            .override(DEFAULT_AVATAR_THUMB_SIZE, DEFAULT_AVATAR_THUMB_SIZE))
                .into(icon);
    }
}
