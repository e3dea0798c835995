/*
 * Supplies thumbnail rows for a RecyclerView from a list of LocalMedia, marking one item as
 * selected by comparing paths and reporting taps by position. The adapter holds the caller's list
 * and a current selection, and refreshSelectState swaps that selection and rebinds every row. Each
 * bind picks the cut path for edited images, loads it through the static image engine when one is
 * set, and shows a video badge only for video mime types. Taps go to a listener registered with
 * setOnItemClickListener; with none set, taps do nothing.
 */
package com.luck.picture.lib.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PicturePreviewBottomAdapter extends RecyclerView.Adapter<PicturePreviewBottomAdapter.ViewHolder> {

    private Context mContext;
    private List<LocalMedia> data;
    /**
     * Compared by path with each row during binding, so it must be non-null before the first bind.
     */
    private LocalMedia mLocalMedia;

    public PicturePreviewBottomAdapter(Context context, List<LocalMedia> data, LocalMedia localMedia) {
        this.mContext = context;
        this.data = data;
        this.mLocalMedia = localMedia;
    }

    @Override
    public int getItemCount() {
        return Math.max(data.size(), 0);
    }

    public void refreshSelectState(LocalMedia localMedia) {
        mLocalMedia = localMedia;
        // Rebinding every row updates both the previously highlighted thumbnail and the new one.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PicturePreviewBottomAdapter.ViewHolder holder, int position) {
        LocalMedia media = data.get(position);
        String mimeType = media.getMimeType();
        // The video check comes first; any other type, image or not, hides the badge.
        if (PictureMimeType.isHasVideo(mimeType)) {
            holder.video_icon.setVisibility(View.VISIBLE);
        } else {
            if (PictureMimeType.isHasImage(mimeType)) {
                holder.video_icon.setVisibility(View.GONE);
            } else {
                holder.video_icon.setVisibility(View.GONE);
            }
        }
        String path;
        // Edited images show their cut result; an empty or null cut path falls back to the
        // original path.
        if (media.isEditorImage() && !TextUtils.isEmpty(media.getCutPath())) {
            path = media.getCutPath();
        } else {
            path = media.getPath();
        }
        // With no engine configured, no thumbnail is loaded into the row.
        if (PictureSelectionConfig.imageEngine != null) {
            PictureSelectionConfig.imageEngine.loadGridImage(mContext, path, holder.iv_thumil);
        }
        // Highlight the thumbnail of the currently selected media
        if (data.get(position).getPath().equals(mLocalMedia.getPath())) {
            holder.root.setBackgroundResource(R.drawable.picture_preview_select_bg);
        } else {
            // Resource 0 clears the background so a recycled holder does not keep an old
            // highlight.
            holder.root.setBackgroundResource(0);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // Reports the position captured when this row was bound.
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public PicturePreviewBottomAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing false lets RecyclerView attach the view itself while the parent's layout params
        // still apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_preview_image, parent, false);

        return new PicturePreviewBottomAdapter.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout root;
        public ImageView iv_thumil;

        public ImageView video_icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            iv_thumil = itemView.findViewById(R.id.iv_thumil);
            video_icon = itemView.findViewById(R.id.video_icon);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
