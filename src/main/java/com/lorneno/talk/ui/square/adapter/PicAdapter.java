/*
 * Shows a post's pictures, loading each picture's thumbnail, or its full url when there is no
 * thumbnail, into a FriendCircleImageView sized from the picture's dimensions. With one picture
 * the view uses automatic height and fit-centre scaling; with two or more it centre-crops. Tapping
 * any picture collects every item's full url and opens DragPhotoNewActivity at the tapped
 * position, passing the image views recorded during binding.
 */
package com.lorneno.talk.ui.square.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.common.commonutils.ImageLoader;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.square.DragPhotoNewActivity;
import com.lorneno.talk.ui.square.bean.PicDataBean;
import com.lorneno.talk.ui.square.bean.SquareHomeData;
import com.lorneno.talk.utils.SpUtils;
import com.lorneno.talk.widget.FriendCircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PicAdapter extends BaseQuickAdapter<PicDataBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Image views collected as rows bind, then handed to the photo viewer on tap; a view is
     * appended on every bind.
     */
    private List<ImageView> mImageViews;

    public PicAdapter(int layoutResId, List<PicDataBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
        mImageViews = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, PicDataBean item) {
        FriendCircleImageView imageView = helper.getView(R.id.image);
        // Zero or negative sizes fall back to 1920 by 1080 separately for each side, so width 0
        // with height 600 gives 1920 by 600.
        int width = item.getWidth() > 0 ? item.getWidth() : 1920;
        int height = item.getHeight() > 0 ? item.getHeight() : 1080;
        imageView.setmWidth(width);
        imageView.setmHeight(height);
        // Automatic height applies only when there are fewer than two pictures, matching the scale
        // type chosen below.
        imageView.setbAutoHeight(getData().size() < 2);
        if (!TextUtils.isEmpty(item.getThumbnail())) {
            ImageLoader.loadImage(mContext, imageView, item.getThumbnail());
        } else {
            ImageLoader.loadImage(mContext, imageView, item.getUrl());
        }
        if (getData().size() < 2)
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        mImageViews.add(imageView);

        // The url list is rebuilt from the current data on each tap and always holds full urls,
        // never thumbnails.
        imageView.setOnClickListener(v -> {
            List<String> urls = new ArrayList<>();
            for (PicDataBean picDataBean : getData()) {
                urls.add(picDataBean.getUrl());
            }
            SpUtils.getObject(mContext, "fen_shen_user_info", SquareHomeData.ResultDataBean.UserBean.class);
            // The cast needs the adapter's context to be an Activity, and the position is read
            // when the tap happens.
            DragPhotoNewActivity.start((Activity) mContext, mImageViews, helper.getAdapterPosition(), urls);
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
