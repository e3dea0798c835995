/*
 * Renders the row of picked-contact avatars for a contact picker, loading each ContactEntity's
 * avatar with Glide into a square, center-cropped thumbnail. The default avatar drawable is used
 * both while loading and on error.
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

public class ContactSelectAvatarAdapter extends BaseQuickAdapter<ContactEntity, BaseViewHolder> {

    /**
     * Read once at class load from NimUIKit's context and truncated to int, then used as both
     * override dimensions.
     */
    public static final int DEFAULT_AVATAR_THUMB_SIZE = (int) NimUIKit.getContext().getResources().getDimension(R.dimen.avatar_max_size);

    public ContactSelectAvatarAdapter() {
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
