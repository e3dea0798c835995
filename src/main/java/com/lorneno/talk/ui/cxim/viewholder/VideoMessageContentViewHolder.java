/*
 * Binds a video chat message. onBind parses the content JSON to size the cover, picks the cover
 * source, formats the length and toggles the spinner against the play mark. A tap, unless it comes
 * too soon after the last one, opens the previewer through the parent's previewMM.
 */
package com.lorneno.talk.ui.cxim.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.widget.BubbleImageView;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

import annotation.ContextMenuHost;

/**
 * Video message: the cover (the server's snapshot, or the local file before the upload) sized from
 * the content's width and height, a play mark and the length as m:ss. A tap opens the previewer.
 */
@ContextMenuHost
public class VideoMessageContentViewHolder extends MediaMessageContentViewHolder {
    private final BubbleImageView imageView;
    private final ImageView playImageView;
    private final ProgressBar cpbLoading;
    private final TextView timeTv;

    public VideoMessageContentViewHolder(@NonNull ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        imageView = itemView.findViewById(R.id.imageView);
        playImageView = itemView.findViewById(R.id.playImageView);
        cpbLoading = itemView.findViewById(R.id.cpbLoading);
        timeTv = itemView.findViewById(R.id.time_tv);
    }

    @Override
    protected void onBind(QueryMessageBean message) {
        super.onBind(message);
        try {
            JSONObject content = new JSONObject(message.getContent());
            // Width and height fall back to 200 when missing, and lines below also replace 0 or
            // negative values; a width of -1 becomes 200.
            int width = content.optInt("width", 200);
            int height = content.optInt("height", 200);
            imageView.getLayoutParams().width = width > 0 ? width : 200;
            imageView.getLayoutParams().height = height > 0 ? height : 200;
            String localPath = content.optString("localPath");
            // The local file is preferred while it still exists, otherwise remotePath is loaded,
            // with thumbVideoUrl as the quick preview.
            String cover = FileUtils.isFileExists(localPath) ? localPath : content.optString("remotePath");
            loadMedia(content.optString("thumbVideoUrl"), cover, imageView, message.getDirection() == 1);
            // duration is in milliseconds: 125400 gives 125 s, shown as "2:05".
            long seconds = content.optLong("duration") / 1000;
            timeTv.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An outgoing message (direction 1) still sending (status 2) shows the spinner instead of
        // the play mark; this runs even when the JSON failed.
        boolean sending = message.getDirection() == 1 && message.getStatus() == 2;
        cpbLoading.setVisibility(sending ? View.VISIBLE : View.GONE);
        playImageView.setVisibility(sending ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        // A quick second tap is ignored so the previewer does not open twice.
        if (!BaseUtil.isFastDoubleClick()) {
            previewMM();
        }
    }
}
