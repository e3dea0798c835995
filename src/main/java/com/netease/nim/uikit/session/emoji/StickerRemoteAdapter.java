/*
 * Grid adapter that shows at most eight stickers from a list of image paths, starting at a fixed
 * offset. This lets several pages each use their own adapter over the same list. A list position
 * is found by adding startIndex to the adapter position. Each cell loads its path with Glide into
 * a recycled view holder and hides the description label.
 */
package com.netease.nim.uikit.session.emoji;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.R;

import java.util.List;

public class StickerRemoteAdapter extends BaseAdapter {
    private Context context;
    private List<String> mStickersPathList;
    private int startIndex;

    public StickerRemoteAdapter(Context context, List<String> mStickersPathList, int startIndex) {
        this.context=context;
        this.mStickersPathList=mStickersPathList;
        this.startIndex=startIndex;
    }
    @Override
    public int getCount() {
        // With 20 paths and startIndex 16 this gives min(4, 8) = 4 cells; with startIndex 8 it
        // gives 8.
        return Math.min((mStickersPathList != null ? mStickersPathList.size() - startIndex : 0), 8);
    }
    public List<String> getData(){
        return mStickersPathList;
    }
    public void setData(List<String> list){
        this.mStickersPathList=list;
    }
    @Override
    public Object getItem(int position) {
        return mStickersPathList.get(startIndex + position);
    }

    @Override
    public long getItemId(int position) {
        return startIndex + position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        StickerViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.nim_sticker_picker_view, null);
            holder = new StickerViewHolder();
            holder.imageView = convertView.findViewById(R.id.sticker_thumb_image);
            holder.descLabel = convertView.findViewById(R.id.sticker_desc_label);
            convertView.setTag(holder);
        } else {
            holder = (StickerViewHolder) convertView.getTag();
        }

        // Covers a list replaced through setData with fewer entries than the adapter's positions
        // expect; the view is returned without starting a load.
        if (startIndex + position >= mStickersPathList.size()) {
            return convertView;
        }

        String imagePath = mStickersPathList.get(startIndex + position);
        if (TextUtils.isEmpty(imagePath)) {
            return convertView;
        }


        // Disk caching is turned off, so a rebind loads the path again unless Glide's memory cache
        // still holds it. A failed load shows the failure drawable.
        Glide.with(context)
                .load(imagePath)
                .apply(new RequestOptions().error(R.drawable.nim_default_img_failed).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate())
                .into(holder.imageView);

        holder.descLabel.setVisibility(View.GONE);

        return convertView;
    }


    /**
     * The holder is stored as the view's tag, so recycled views skip the findViewById lookups.
     */
    class StickerViewHolder {
        public ImageView imageView;
        public TextView descLabel;
    }
}
