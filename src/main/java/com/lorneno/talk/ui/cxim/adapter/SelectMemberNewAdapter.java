/*
 * Shows team members with an avatar, a nickname, a checkbox and an alphabetical letter tag. The
 * tag appears only on the first member of each letter group, found by scanning the data with
 * getPositionForSection. Checkbox toggles write the selected flag back into the item, into the
 * adapter's data and, when present, into fullData. checkBoxEnable controls both the checkbox
 * visibility and whether toggles are recorded.
 */
package com.lorneno.talk.ui.cxim.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.ui.cxim.bean.TeamMemberBeanNew;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.List;

/**
 * 群成员列表的适配器
 */
public class SelectMemberNewAdapter extends BaseQuickAdapter<TeamMemberBeanNew, BaseViewHolder> {
    public SelectMemberNewAdapter() {
        super(R.layout.item_select_member_new);
    }

    /**
     * Changing this does not rebind rows, so rows already on screen keep their old checkbox
     * visibility until the caller refreshes the adapter.
     */
    private boolean checkBoxEnable = true;
    /**
     * When non-empty, it receives the toggled item at the index that indexOf finds (equals-based).
     */
    private List<TeamMemberBeanNew> fullData;

    /**
     * A linear scan that returns the data index of the first member whose upper-cased letters
     * start with the section character, or -1 when none match. Example: section 'B' (66) matches
     * the first item whose letters are "b..." or "B...". The letters must be non-empty.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = getData().get(i).getContactEntity().getLetters().toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    public int getSectionForPosition(int position) {
        // Returns the raw first character of the letters as an int, with no upper-casing.
        return getData().get(position).getContactEntity().getLetters().charAt(0);
    }

    public boolean isCheckBoxEnable() {
        return checkBoxEnable;
    }

    public void setCheckBoxEnable(boolean checkBoxEnable) {
        this.checkBoxEnable = checkBoxEnable;
    }

    public final static int DEFAULT_AVATAR_THUMB_SIZE = (int) NimUIKit.getContext().getResources().getDimension(R.dimen.avatar_max_size);

    @Override
    protected void convert(BaseViewHolder helper, TeamMemberBeanNew item) {
        if (item == null) {
            return;
        }
        if (helper == null) {
            return;
        }

        if (item.getContactEntity() != null) {
            HeadImageView img_avatar = helper.getView(R.id.img_avatar);
            com.bumptech.glide.Glide.with(AppApplication.getInstance()).asBitmap().load(item.getContactEntity().getAvatar())
                    .apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.drawable.nim_avatar_default)
                            .error(R.drawable.nim_avatar_default).override(DEFAULT_AVATAR_THUMB_SIZE, DEFAULT_AVATAR_THUMB_SIZE)).into(img_avatar);
        }

        TextView tag = helper.getView(R.id.tag);
        helper.setText(R.id.txt_nickName, item.getContactEntity().getDisplay_name());

        helper.setChecked(R.id.mCheckBox, item.isSelected());
        helper.setVisible(R.id.mCheckBox, checkBoxEnable);
        // getBindingAdapterPosition counts header views, so subtracting the header count gives the
        // data index. Example: with one header, binding position 3 is data index 2.
        final int section = getSectionForPosition(helper.getBindingAdapterPosition() - getHeaderLayoutCount());
        // The tag is shown only when this row is the first one in its letter section, so the
        // letter appears once above each group.
        if (helper.getBindingAdapterPosition() - getHeaderLayoutCount() == getPositionForSection(section)) {
            tag.setVisibility(View.VISIBLE);
            tag.setText(mData.get(helper.getBindingAdapterPosition() - getHeaderLayoutCount()).getContactEntity().getLetters());
        } else {
            tag.setVisibility(View.GONE);
        }

        // setChecked above runs before this listener replaces the previous one, so a listener left
        // over from an earlier bind of this holder can fire. The guard below then returns unless
        // the list at the holder's position still holds that listener's item.
        helper.setOnCheckedChangeListener(R.id.mCheckBox, (button, isCheck) -> {
            if (!checkBoxEnable) {
                return;
            }
            if (getData() == null || helper.getAdapterPosition() >= getData().size() || !getData().get(helper.getAdapterPosition()).equals(item)) {
                return;
            }
            // The same item object is written back into the adapter data and into fullData, so all
            // of them agree on the selected flag.
            item.setSelected(isCheck);
            getData().set(helper.getAdapterPosition(), item);

            TeamMemberBeanNew user = item;
            int position = -1;
            if (fullData != null && !fullData.isEmpty()) {
                position = fullData.indexOf(user);
            }
            if (-1 != position) {
                fullData.set(position, user);
            }

        });
    }
}
