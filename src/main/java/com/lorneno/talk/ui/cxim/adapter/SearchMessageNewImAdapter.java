/*
 * Lists the message-search results handed in with setQueryMessageList. Each row shows the sender's
 * name, the message content, the avatar and a formatted send time. Tapping a row opens
 * ConversationActivity at that message, using the target and conversation type read from the
 * owning SearchMessageNewImActivity, and then closes the search screen. The static highlight
 * helper colours pattern matches in a string.
 */
package com.lorneno.talk.ui.cxim.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.activity.SearchMessageNewImActivity;
import com.lorneno.talk.ui.cxim.conversation.activity.ConversationActivity;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchMessageNewImAdapter extends RecyclerView.Adapter<SearchMessageNewImAdapter.ViewHolder> {
    /**
     * Replaced whole by setQueryMessageList, and null is shown as an empty list.
     */
    List<QueryMessageBean> queryMessageList;
    String keyWord;

    /**
     * Computed once at class load from NimUIKit's context, so that context must exist before this
     * class is first used.
     */
    public final static int DEFAULT_AVATAR_THUMB_SIZE = (int) NimUIKit.getContext().getResources().getDimension(R.dimen.avatar_max_size);
    private SearchMessageNewImActivity activity;

    public SearchMessageNewImAdapter(SearchMessageNewImActivity activity) {
        this.activity = activity;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        HeadImageView portraitImageView;
        TextView nameTextView;
        TextView contentTextView;
        TextView tv_time;

        public ViewHolder(android.view.View v) {
            super(v);
            portraitImageView = (HeadImageView) v.findViewById(R.id.img_portrait);
            nameTextView = (TextView) v.findViewById(R.id.tv_name);
            contentTextView = (TextView) v.findViewById(R.id.tv_content);
            tv_time = (TextView) v.findViewById(R.id.tv_time);
        }
    }

    @Override
    public int getItemCount() {
        return queryMessageList==null?0:queryMessageList.size();
    }

    /**
     * Stores the list reference and keyword together, then rebinds every row.
     */
    public void setQueryMessageList(List<QueryMessageBean> queryMessageList, String keyWord) {
        this.queryMessageList = queryMessageList;
        this.keyWord = keyWord;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        android.view.View itemView = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_message_new_im, parent, false);
        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.nameTextView.setText(queryMessageList.get(position).getDisplay_name());
        holder.contentTextView.setText(queryMessageList.get(position).getContent());
        // Both the placeholder and the error image are the group avatar, and the bitmap is
        // centre-cropped and resized to the square thumb size.
        com.bumptech.glide.Glide.with(activity).asBitmap().load(queryMessageList.get(position).getAvatar()).apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.drawable.nim_avatar_group)
                .error(R.drawable.nim_avatar_group).override(DEFAULT_AVATAR_THUMB_SIZE, DEFAULT_AVATAR_THUMB_SIZE)).into(holder.portraitImageView);
        // The send time is passed to TimeUtil with false as its second flag.
        holder.tv_time.setText(TimeUtil.getTimeShowString(queryMessageList.get(position).getSendTime(), false));
        holder.itemView.setOnClickListener(new android.view.View.OnClickListener() {

            @Override public void onClick(android.view.View view) {
                // The extras tell ConversationActivity which conversation to open (target,
                // convType), which message to start from (fromTargetMid) and that it was opened
                // from search. The position used is the one captured at bind time.
                Intent intent=new Intent(activity, ConversationActivity.class);
                intent.putExtra("target" ,activity.target);
                intent.putExtra("convType" ,activity.convType);
                intent.putExtra("fromTargetMid" ,queryMessageList.get(position).getMid());
                intent.putExtra("fromSearch" ,true);
                activity.startActivity(intent);
                // Finishing the search activity after starting the conversation means Back does
                // not return to the results.
                activity.finish();
            }
        });
    }

    /**
     * Colours every match of highStr in text. highStr is compiled as a regular expression, so
     * metacharacters act as pattern syntax (for example "a.b" also matches "axb"), and an invalid
     * pattern throws PatternSyntaxException.
     */
    public static Spanned highlight(String text, String highStr) {
        SpannableString spannableString = new SpannableString(text);
        // Compiled on every call, with no quoting, from the caller's string.
        Pattern pattern = Pattern.compile(highStr);
        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // A new span is created for each match because setting an already attached span object
            // again would only move it, leaving earlier matches uncoloured.
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#398EFB"));
            spannableString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }
}
