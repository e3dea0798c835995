/*
 * Binds an image message. It sizes the bubble from the width and height in the JSON content,
 * prefers an existing local file over the remote path, and loads it through loadMedia with the
 * thumbUrl as a preview. Progress and shadow overlays follow the send status, and a tap opens the
 * preview unless it comes too soon after the last one.
 */
package com.lorneno.talk.ui.cxim.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.Utils.WeChatImageUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.widget.BubbleImageView;

import org.json.JSONException;
import org.json.JSONObject;

import annotation.ContextMenuHost;

@ContextMenuHost
public class ImageMessageContentViewHolder extends MediaMessageContentViewHolder {
    private static final String TAG = "ImageMessageContentView";
    private BubbleImageView imageView;
    private String imagePath;

    public ImageMessageContentViewHolder(@NonNull ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        imageView = itemView.findViewById(R.id.imageView);
    }

    @Override
    protected void onBind(QueryMessageBean message) {
        super.onBind(message);

        try {
            JSONObject messageObj = new JSONObject(message.getContent());
            String remotePath = messageObj.optString("remotePath");
            String localPath = messageObj.optString("localPath");
            int width = messageObj.optInt("width");
            int height = messageObj.optInt("height");
            // Oversized images are scaled by WeChatImageUtils, and a non-positive result falls
            // back to 200. Narrow images only get their width raised: 80x60 becomes 200x60, and
            // 300x50 stays as is.
            if (width > 400 || height > 400) {
                int[] imageSize = WeChatImageUtils.getImageSizeByOrgSizeToWeChat(width, height);

                width = imageSize[0] <= 0 ? 200 : imageSize[0];
                height = imageSize[1] <= 0 ? 200 : imageSize[1];

            } else if (width < 100) {
                width = 200;
            }
            String compressImg = messageObj.optString("thumbUrl");
            // The existing layout params object is changed in place for the new size.
            imageView.getLayoutParams().width = width;
            imageView.getLayoutParams().height = height;
            // localPath is preferred whenever FileUtils.isFileExists accepts it, and remotePath is used
            // otherwise.
            if (FileUtils.isFileExists(localPath)) {
                imagePath = localPath;
            } else {
                imagePath = remotePath;
            }
            // The last argument is true only for direction 1.
            this.loadMedia(compressImg, imagePath, imageView, message.getDirection() == 1);
            // Status 0 hides the progress overlay, whatever setSendStatus chose.
            if (message.getStatus() == 0) {
                imageView.setProgressVisible(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        // Taps in quick succession after the first are ignored.
        if (!BaseUtil.isFastDoubleClick()) {
            previewMM();
        }
    }

    /**
     * Acts only for content_type 3. For direction 1, status 2 shows progress and shadow, status 1
     * hides both, and other statuses leave them as they are. For any other direction both are
     * always hidden.
     */
    @Override
    protected void setSendStatus(QueryMessageBean message) {
        super.setSendStatus(message);
        if (message.getContent_type() == 3) {
            if (message.getDirection() == 1) {
                switch (message.getStatus()) {
                    case 2:
                        imageView.setProgressVisible(true);
                        imageView.showShadow(true);
                        break;
                    case 1:
                        imageView.setProgressVisible(false);
                        imageView.showShadow(false);
                        break;
                    default:
                        break;
                }
            } else {
                imageView.setProgressVisible(false);
                imageView.showShadow(false);
            }
        }
    }
}
