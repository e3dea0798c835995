package com.lorneno.talk.ui.cxim.viewholder;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.lorneno.talk.ui.cxim.mm.MMPreviewActivity;
import com.lorneno.talk.ui.cxim.mm.MediaEntry;
import com.lorneno.talk.widget.BubbleImageView;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the holders whose content is a stored file (image, video, voice, file): loads a picture
 * into the bubble and opens the conversation's pictures and videos in the media previewer.
 */
public abstract class MediaMessageContentViewHolder extends NormalMessageContentViewHolder {

    public MediaMessageContentViewHolder(@NonNull ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    protected void onBind(QueryMessageBean message) {
    }

    /**
     * Loads mediaPath (a local file or a URL) with thumbUrl, when given, as its quick preview. An
     * outgoing message still being sent (status 2) is shown dimmed with the progress ring.
     */
    protected void loadMedia(String thumbUrl, String mediaPath, BubbleImageView imageView, boolean isSend) {
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(fragment).load(mediaPath)
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.ic_image_loading).error(R.drawable.nim_default_img_failed));
        if (!TextUtils.isEmpty(thumbUrl)) {
            request = request.thumbnail(Glide.with(fragment).load(thumbUrl));
        }
        request.into(imageView);
        boolean sending = isSend && message != null && message.getStatus() == 2;
        imageView.setProgressVisible(sending);
        imageView.showShadow(sending);
    }

    /**
     * Opens the previewer on every picture (type 3) and video (type 6) loaded in the conversation,
     * at this message.
     */
    protected void previewMM() {
        List<MediaEntry> entries = new ArrayList<>();
        List<QueryMessageBean> messages = new ArrayList<>();
        int current = 0;
        for (QueryMessageBean item : getMsgAdapter().getMessages()) {
            if (item == null || (item.getContent_type() != 3 && item.getContent_type() != 6)) {
                continue;
            }
            try {
                JSONObject content = new JSONObject(item.getContent());
                MediaEntry entry = new MediaEntry();
                entry.setType(item.getContent_type() == 3 ? 0 : 1);
                entry.setThumbnailUrl(content.optString(item.getContent_type() == 3 ? "thumbUrl" : "thumbVideoUrl"));
                entry.setMediaUrl(content.optString("remotePath"));
                entry.setMediaLocalPath(content.optString("localPath"));
                if (item == message) {
                    current = entries.size();
                }
                entries.add(entry);
                messages.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!entries.isEmpty()) {
            MMPreviewActivity.MypreviewMedia(fragment.getActivity(), entries, messages, current);
        }
    }
}
