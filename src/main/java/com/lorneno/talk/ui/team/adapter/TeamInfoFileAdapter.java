/*
 * Shows a preview strip of shared group files, capped at five entries. Each entry is classed as a
 * video, an image or another file, using its type code and its file name's extension. That class
 * sets the icon's size, whether the play overlay shows, and whether a thumbnail, the file URL or a
 * file-type drawable is loaded. Every name is cut to its first three characters.
 */
package com.lorneno.talk.ui.team.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.common.commonutils.ImageLoader;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.ui.team.bean.TeamShareFileEssenceBean;
import com.netease.nim.uikit.file.FileIcons;

import java.util.List;

public class TeamInfoFileAdapter extends BaseQuickAdapter<TeamShareFileEssenceBean.ResultDataBean.ListBean, BaseViewHolder> {
    /**
     * Pixel sizes are read once per adapter from the application's dimension resources. Image and
     * video tiles use the x151-by-y150 size, and other files use x131-by-y150.
     */
    private int x_131 = (int) AppApplication.getInstance().getResources().getDimension(R.dimen.x131);
    private int x_151 = (int) AppApplication.getInstance().getResources().getDimension(R.dimen.x151);
    private int y_150 = (int) AppApplication.getInstance().getResources().getDimension(R.dimen.y150);

    //构造方法
    public TeamInfoFileAdapter(int layoutResId, List<TeamShareFileEssenceBean.ResultDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public int getItemCount() {
        // Binds only the first five items, however many are in the list. An empty list shows
        // nothing.
        return Math.min(getData().size(), 5);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamShareFileEssenceBean.ResultDataBean.ListBean item) {
        ImageView ivFileIcon = helper.getView(R.id.iv_file_icon);
        ImageView ivVideoStart = helper.getView(R.id.iv_video_start);
        TextView tvFileName = helper.getView(R.id.tv_file_name);


        int type = item.getType();
        // The extension is lowercased so the substring checks below match "MP4" as well as "mp4".
        String fileLabel = FileUtils.getFileExtension(item.getFilename()).toLowerCase();
        // These layout params are changed in place and set again in every branch, so a recycled
        // tile never keeps the previous file's size.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivFileIcon.getLayoutParams();
        // The video test runs first, so type 4 wins even when the extension would also match an
        // image.
        if (type == 4 || fileLabel.contains("mp4") || fileLabel.contains("3gp")) { //视频
            layoutParams.width = x_151;
            layoutParams.height = y_150;
            ivFileIcon.setLayoutParams(layoutParams);
            ivVideoStart.setVisibility(View.VISIBLE);
            // Prefers the thumbnail and falls back to the file URL when the thumbnail is empty.
            ImageLoader.loadUrlRounded(AppApplication.getInstance(), ivFileIcon, !TextUtils.isEmpty(item.getThumbnail()) ? item.getThumbnail() : item.getFileurl());
            // Cuts names longer than three characters. For example, "report.pdf" shows as
            // "rep...", while "abc" stays as it is.
            tvFileName.setText(item.getFilename().length() > 3 ? item.getFilename().substring(0, 3) + "..." : item.getFilename());

        } else if (fileLabel.contains("bmp") || fileLabel.contains("gif") || fileLabel.contains("jpg") ||
                fileLabel.contains("pic") || fileLabel.contains("png") || fileLabel.contains("tif")
                || type == 2) { //图片
            layoutParams.width = x_151;
            layoutParams.height = y_150;
            ivFileIcon.setLayoutParams(layoutParams);
            // The play overlay is hidden here and in the file branch, so a recycled video tile
            // loses it.
            ivVideoStart.setVisibility(View.GONE);
            ImageLoader.loadUrlRounded(AppApplication.getInstance(), ivFileIcon, !TextUtils.isEmpty(item.getThumbnail()) ? item.getThumbnail() : item.getFileurl());
            tvFileName.setText(item.getFilename().length() > 3 ? item.getFilename().substring(0, 3) + "..." : item.getFilename());
        } else {    //其他文件类型
            layoutParams.width = x_131;
            layoutParams.height = y_150;
            ivFileIcon.setLayoutParams(layoutParams);
            ivVideoStart.setVisibility(View.GONE);
            // For the two special return codes the file URL itself is loaded as a picture. Any
            // other result is used as a drawable resource id.
            int disposeResId = FileIcons.disposeFileType(item.getFilename());
            if (disposeResId == -1001 || disposeResId == -1002) {
                ImageLoader.loadUrlRounded(AppApplication.getInstance(), ivFileIcon, item.getFileurl());
            } else {
                ImageLoader.loadResIdWithPlaceholder(AppApplication.getInstance(), ivFileIcon, disposeResId);
            }

            tvFileName.setText(item.getFilename().length() > 3 ? item.getFilename().substring(0, 3) + "..." : item.getFilename());
        }


    }
}
