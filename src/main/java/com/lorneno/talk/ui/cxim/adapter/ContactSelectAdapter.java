/*
 * Drives a grouped contact picker in which each group has an alphabet header row and contact child
 * rows, with no footers. The caller supplies the groups through setData. Selection is tracked
 * separately as a set of friend uids, so a selection survives regrouping or reloading as long as
 * the uid stays the same. selectItem and cancelItem mutate that set and redraw the whole list.
 * Each child bind then asks isSelected to choose between the checked and unchecked checkbox
 * drawables.
 */
package com.lorneno.talk.ui.cxim.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.contact.entity.ContactEntity;
import com.lorneno.talk.ui.cxim.contact.entity.ContactGroupEntity;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.HashSet;
import java.util.List;

public class ContactSelectAdapter extends GroupedRecyclerViewAdapter {

    /**
     * Computed once when the class is first loaded, from NimUIKit's context, so that context must
     * already exist by then. The dimension is truncated to whole pixels and used as both Glide
     * override width and height.
     */
    public static final int DEFAULT_AVATAR_THUMB_SIZE = (int) NimUIKit.getContext().getResources().getDimension(R.dimen.avatar_max_size);
    /**
     * Stays null until setData is called. getGroupCount reports 0 in that state, which keeps the
     * other lookups from being reached while the list is empty.
     */
    private List<ContactGroupEntity> mContactGroupEntities;
    private Context mContext;
    /**
     * Keyed by friend uid rather than by position, so adding the same uid twice has no extra
     * effect and the set is not cleared by setData.
     */
    private HashSet<String> selects = new HashSet<String>();
    public ContactSelectAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public int getGroupCount() {
        return mContactGroupEntities == null ? 0 : mContactGroupEntities.size();
    }

    /**
     * Stores the caller's list reference as-is and rebinds everything, so later changes the caller
     * makes to that list show up on the next refresh.
     */
    public void setData(List<ContactGroupEntity> contactGroupEntities) {
        this.mContactGroupEntities = contactGroupEntities;
        notifyDataSetChanged();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    /**
     * A group whose children list is null is shown as a header with no rows.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        List<ContactEntity> list = mContactGroupEntities.get(groupPosition).getChildren();
        return list == null ? 0 : list.size();
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.nim_contacts_abc_item;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_tribe_contacts_select_new;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        TextView textView = holder.get(R.id.tv_nickname);
        textView.setText(mContactGroupEntities.get(groupPosition).getHeader());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // Positions are group/child indices supplied by the grouped adapter, and both must be in
        // range of the current data.
        ContactEntity contactEntity = mContactGroupEntities.get(groupPosition).getChildren().get(childPosition);

        ImageView imageView = holder.get(R.id.imgSelect);
        HeadImageView avatarImageView = holder.get(R.id.img_head);
        TextView userName = holder.get(R.id.tv_nickname);
        Glide.with(mContext)
                .asBitmap()
                .load(contactEntity.getAvatar())
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.nim_avatar_default)
                        .error(R.drawable.nim_avatar_default)
                        .override(DEFAULT_AVATAR_THUMB_SIZE, DEFAULT_AVATAR_THUMB_SIZE))
                .into(avatarImageView);
        userName.setText(contactEntity.getAlias());

        // The check state is drawn as the view's background, not its image, so each bind must set
        // one of the two drawables to overwrite a recycled row.
        if (isSelected(groupPosition, childPosition)){
            imageView.setBackgroundResource(R.drawable.nim_contact_checkbox_checked_green);
        }
        else{
            imageView.setBackgroundResource(R.drawable.nim_contact_checkbox_unchecked);
        }
    }

    /**
     * Adds to the current selection without clearing it. Rows already bound only reflect the new
     * uids after the next refresh.
     */
    public final void setAlreadySelectedAccounts(List<String> accounts) {
        selects.addAll(accounts);
    }

    /**
     * 是否已勾选
     */
    public final boolean isSelected(int groupPosition, int childPosition) {

        // A null child counts as not selected. Out-of-range indices throw from the list lookup.
        ContactEntity contactEntity = mContactGroupEntities.get(groupPosition).getChildren().get(childPosition);

        if (contactEntity != null) {
            return selects.contains(contactEntity.getFriend_uid());
        }
        return false;
    }

    /**
     * 选中某项
     */
    public final void selectItem(int groupPosition, int childPosition) {

        ContactEntity contactEntity = mContactGroupEntities.get(groupPosition).getChildren().get(childPosition);
        if (contactEntity != null) {
            selects.add(contactEntity.getFriend_uid());
        }
        // Redraws every row rather than just the changed child, so the checkbox update needs no
        // position mapping.
        notifyDataSetChanged();
    }

    /**
     * 取消选项
     */
    public final void cancelItem(int groupPosition, int childPosition) {

        ContactEntity contactEntity = mContactGroupEntities.get(groupPosition).getChildren().get(childPosition);
        if (contactEntity != null) {
            selects.remove(contactEntity.getFriend_uid());
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the same list given to setData, or null before setData, so callers can map
     * group/child positions back to contacts.
     */
    public List<ContactGroupEntity> getContactGroupEntities() {
        return mContactGroupEntities;
    }
}
