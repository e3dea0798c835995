/*
 * A RecyclerView adapter for the photo slots of a complaint form, holding at most three image
 * paths. An empty string stands for an "add photo" slot. Tapping that slot opens the multi-select
 * image picker, and the delete button on a filled slot removes it. After a delete, the list gets a
 * new empty slot while it holds fewer than three entries and ends in a real photo.
 */
package com.lorneno.talk.ui.team.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.common.commonutils.ImageLoader;
import com.lorneno.talk.R;
import com.netease.nim.uikit.common.media.picker.PickImageHelper;

import java.util.List;

public class ComplaintPhotosAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ComplaintPhotosAdapter(List<String> mData) {
        super(R.layout.adapter_complaint_photo, mData);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String bean) {
        if (!TextUtils.isEmpty(bean)) {
            ImageLoader.loadImageFade(mContext, (ImageView) helper.getView(R.id.img_complaint_photo), bean);
            // Clears any picker listener this recycled holder may still carry from being bound as
            // the add slot, so a tap on a real photo does nothing.
            helper.setOnClickListener(R.id.img_complaint_photo, null);
        } else {
            helper.setImageResource(R.id.img_complaint_photo, R.mipmap.icon_add_photo);
            helper.setOnClickListener(R.id.img_complaint_photo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
                    option.multiSelect = true;
                    // Lets the user pick only as many images as there are free slots, with the
                    // trailing empty slot not counted as a photo. For example, ["a", ""] gives 3 -
                    // 1 = 2, and [""] gives 3 - 0 = 3. A list longer than three gives 0, and a
                    // null list gives 3.
                    option.multiSelectMaxCount = 3 - (getData() != null ? (getData().size() > 3 ? 3 : getData().size() - 1) : 0);
                    PickImageHelper.pickImage(mContext, 0x1001, option);
                }
            });
        }

        helper.setVisible(R.id.img_complaint_photo_delete, !TextUtils.isEmpty(bean));

        // Bound on every row, including the add slot, where the delete view is hidden by the line
        // above.
        helper.setOnClickListener(R.id.img_complaint_photo_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData().remove(helper.getAdapterPosition());
                // Adds an add-photo slot back when the list has room and ends in a photo. For
                // example, ["a", "b", "c"] minus "b" becomes ["a", "c", ""].
                if (getData().size() < 3 && !TextUtils.isEmpty(getData().get(getData().size() - 1)))
                    getData().add("");
                notifyDataSetChanged();
            }
        });
    }

}
