/*
 * Lists contacts for member selection in a flat list. Each row carries an optional checkbox and a
 * letter tag shown only on the first row of each letter group. Selection is a set of friend uids
 * changed through selectItem/cancelItem, which refresh the whole list. Binding converts the
 * holder's adapter position into a data index by subtracting the header count. That index is used
 * both for the check state and for locating the first row whose letter matches, which decides
 * whether the tag appears.
 */
package com.lorneno.talk.ui.cxim.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.contact.entity.ContactEntity;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.HashSet;
import java.util.List;

public class ContactSelectMemberNewAdapter extends BaseQuickAdapter<ContactEntity, BaseViewHolder> {

    /**
     * When false, the checkbox is hidden and the selection set is not consulted during binding.
     * Changing it takes effect only on rows bound afterwards.
     */
    private boolean multi;

    public static final int DEFAULT_AVATAR_THUMB_SIZE = (int) NimUIKit.getContext().getResources().getDimension(R.dimen.avatar_max_size);


    public ContactSelectMemberNewAdapter() {
        super(R.layout.item_tribe_contacts_select_member);
    }

    /**
     * Holds friend uids rather than positions, so selection follows the contact through data
     * changes and duplicate uids collapse.
     */
    private HashSet<String> selects = new HashSet<String>();

    public void setMulti(boolean multi) {
        this.multi = multi;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactEntity contactEntity) {

        ImageView imageView = helper.getView(R.id.imgSelect);
        HeadImageView avatarImageView = helper.getView(R.id.img_head);
        TextView userName = helper.getView(R.id.tv_nickname);
        TextView textView = helper.getView(R.id.tag);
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

        if (multi) {

            imageView.setVisibility(View.VISIBLE);

            // Subtracting getHeaderLayoutCount turns the adapter position into an index into
            // getData, which is the index isSelected expects.
            if (isSelected(helper.getBindingAdapterPosition() - getHeaderLayoutCount())){
                imageView.setBackgroundResource(R.drawable.nim_contact_checkbox_checked_green);
            }
            else{
                imageView.setBackgroundResource(R.drawable.nim_contact_checkbox_unchecked);
            }

        }

        else {
            imageView.setVisibility(View.GONE);
        }

        // The section is the character code of the row's first letter. getPositionForSection then
        // finds the first row with that letter.
        int section = getSectionForPosition(helper.getBindingAdapterPosition() - getHeaderLayoutCount());
        int position = helper.getBindingAdapterPosition() - getHeaderLayoutCount();
        int i = getPositionForSection(section);

        // For letters A, A, B: row 0 has section 'A' and i=0, so the tag shows "A". Row 1 also
        // gets i=0, so its tag is hidden. Row 2 has section 'B' and i=2, so the tag shows "B". The
        // data must therefore be sorted by letter for each group to get exactly one tag.
        if (position == i){
            textView.setVisibility(View.VISIBLE);
            textView.setText(mData.get(helper.getBindingAdapterPosition() - getHeaderLayoutCount()).getLetters());
        }
        else{
            textView.setVisibility(View.GONE);
        }

    }

    /**
     * Merges into the existing set without clearing it. Visible rows update only when the list is
     * next rebound.
     */
    public final void setAlreadySelectedAccounts(List<String> accounts) {
        selects.addAll(accounts);
    }

    /**
     * 是否已勾选
     */
    public final boolean isSelected(int position) {

        // Takes a data index, not an adapter position, and throws for an index outside getData.
        ContactEntity contactEntity = getData().get(position);

        if (contactEntity != null) {
            return selects.contains(contactEntity.getFriend_uid());
        }
        return false;
    }

    /**
     * 选中某项
     */
    public final void selectItem(int position) {

        ContactEntity contactEntity = getData().get(position);
        if (contactEntity != null) {
            selects.add(contactEntity.getFriend_uid());
        }
        // Refreshes every row so the checkbox background is redrawn without computing the adapter
        // position.
        notifyDataSetChanged();
    }


    /**
     * 取消选项
     */
    public final void cancelItem(int position) {

        ContactEntity contactEntity = getData().get(position);
        if (contactEntity != null) {
            selects.remove(contactEntity.getFriend_uid());
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first letter's character code without changing case. getPositionForSection
     * upper-cases both sides, so 'a' and 'A' land in the same group. An empty letters string
     * throws from charAt.
     */
    public int getSectionForPosition(int position) {
        return getData().get(position).getLetters().charAt(0);
    }

    /**
     * Linear scan for the first row whose upper-cased first letter equals the upper-cased code; returns -1
     * when nothing matches. It runs on every bind.
     */
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getData().size(); i++) {
            String sortStr = getData().get(i).getLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == Character.toUpperCase(sectionIndex)) {
                return i;
            }
        }

        return -1;
    }


}
