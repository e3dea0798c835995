/*
 * Binds a letter-sorted contact list in which members are picked for removal. Selection is kept as
 * a set of friend uids, not positions, so it stays with the contact if the list order changes.
 * selectItem and cancelItem update the set and redraw the whole list. During binding each row
 * reads its selected state by position and shows the letter header when it is the first row of its
 * letter section.
 */
package com.lorneno.talk.ui.cxim.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.contact.entity.ContactEntity;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.HashSet;

public class TeamRemoveMemberAdapter extends BaseQuickAdapter<ContactEntity, BaseViewHolder> {
    private HashSet<String> selects;

    public TeamRemoveMemberAdapter() {
        super(R.layout.item_remove_member);
        this.selects = new HashSet<>();
    }

    /**
     * Selecting an already selected uid changes nothing because the set ignores duplicates;
     * position must lie within getData or get throws.
     */
    public final void selectItem(int position) {
        ContactEntity item = getData().get(position);
        if (item != null) {
            this.selects.add(item.getFriend_uid());
        }
        notifyDataSetChanged();
    }

    public final boolean isSelected(int position) {
        ContactEntity item = getData().get(position);
        if (item != null) {
            return this.selects.contains(item.getFriend_uid());
        }
        return false;
    }

    public final void cancelItem(int position) {
        ContactEntity item = getData().get(position);
        if (item != null) {
            this.selects.remove(item.getFriend_uid());
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactEntity item) {
        ImageView isSelected = (ImageView) helper.getView(R.id.imgSelect);
        HeadImageView head = (HeadImageView) helper.getView(R.id.img_head);
        TextView name = (TextView) helper.getView(R.id.tv_nickname);
        TextView tag = (TextView) helper.getView(R.id.tag);
        isSelected.setVisibility(View.VISIBLE);
        ((RequestBuilder) Glide.with(BaseApplication.getAppContext()).load(item.getAvatar()).placeholder(R.drawable.nim_avatar_default)).into(head);
        name.setText(item.getAlias());
        if (isSelected(helper.getBindingAdapterPosition())) {
            isSelected.setBackgroundResource(R.drawable.nim_contact_checkbox_checked_green);
        } else {
            isSelected.setBackgroundResource(R.drawable.nim_contact_checkbox_unchecked);
        }
        // The letter header is shown only on the first item of each section
        int position = getSectionForPosition(helper.getBindingAdapterPosition());
        if (helper.getBindingAdapterPosition() == getPositionForSection(position)) {
            tag.setVisibility(View.VISIBLE);
            tag.setText(this.mData.get(helper.getBindingAdapterPosition()).getLetters());
            return;
        }
        tag.setVisibility(View.GONE);
    }

    public int getSectionForPosition(int position) {
        // Returns the character code of the first letter unchanged, so every entry's letters must
        // be non-empty.
        return this.mData.get(position).getLetters().charAt(0);
    }

    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = this.mData.get(i).getLetters();
            // The first character is uppercased before it is compared with the section code; the
            // method returns -1 when no row matches.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }
}
