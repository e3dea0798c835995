/*
 * Renders an assistant notification card about a consumption: title, time, subtitle, amount, an
 * optional description and a list of label/value rows. The body is read from a JSON string field
 * inside the message content, or else from the content itself. Content that cannot be read clears
 * every field, so a recycled card never shows the previous message. Each bind then fixes the card
 * width to the display width minus a margin.
 */
package com.lorneno.talk.ui.cxim.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.session.adapter.GameCircleAssistantNoticeDetailAdapter;
import com.netease.nim.uikit.session.model.AssistantMsgBodyEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 消费相关的小助手消息
 */
public class ConsumeAssistantViewHolder extends NotificationViewHolder {


    private final TextView title;
    private final TextView receiveTime;
    private final TextView subTitle;
    private final TextView money;

    private final TextView desc;
    private final RecyclerView detailsRecyclerView;


    /**
     * One Gson instance per holder, reused for every parse.
     */
    private final Gson gson = new Gson();


    private final LinearLayout cardBg;

    public ConsumeAssistantViewHolder(@NonNull ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        cardBg = itemView.findViewById(R.id.aa_msg_bg);
        title = itemView.findViewById(R.id.title);
        receiveTime = itemView.findViewById(R.id.receiveTime);
        subTitle = itemView.findViewById(R.id.info);
        money = itemView.findViewById(R.id.money);
        desc = itemView.findViewById(R.id.txt_desc);

        detailsRecyclerView = itemView.findViewById(R.id.mRecyclerView_notice_detail);
        // With nested scrolling off, the inner detail list does not take part in nested scrolling
        // with the outer conversation list.
        detailsRecyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        detailsRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onBind(QueryMessageBean message, int position) {
        super.onBind(message, position);
        AssistantMsgBodyEntity body = parseBody(message);
        if (body == null) {
            clearContent();
            return;
        }
        bindContent(body);
        resizeCard();

    }

    /**
     * Tries the "msgBody" string first. If it is empty or fails to parse, the whole content is
     * parsed as the entity. Null comes back only for null or empty content or when both attempts
     * throw. A JSON object without the expected fields still yields an entity, whose null strings
     * bind as empty text.
     */
    private AssistantMsgBodyEntity parseBody(QueryMessageBean message) {
        if (message == null || TextUtils.isEmpty(message.getContent())) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(message.getContent());
            String msgBody = json.optString("msgBody");
            if (!TextUtils.isEmpty(msgBody)) {
                return gson.fromJson(msgBody, AssistantMsgBodyEntity.class);
            }
        } catch (Exception ignored) {
        }

        try {
            return gson.fromJson(message.getContent(), AssistantMsgBodyEntity.class);
        } catch (Exception ignored) {
            return null;
        }
    }

    private void bindContent(AssistantMsgBodyEntity body) {
        title.setText(defaultString(body.getTitle()));
        receiveTime.setText(defaultString(body.getTime()));
        subTitle.setText(defaultString(body.getSub_title()));
        money.setText(defaultString(body.getMoney()));

        // The description row is hidden when there is no description, so it takes no space.
        if (TextUtils.isEmpty(body.getSxy_title())) {
            desc.setText("");
            desc.setVisibility(View.GONE);
        } else {
            desc.setVisibility(View.VISIBLE);
            desc.setText(body.getSxy_title());
        }

        List<String[][]> details = buildDetails(body);
        detailsRecyclerView.setAdapter(new GameCircleAssistantNoticeDetailAdapter(details));
    }

    /**
     * Pairs titles and contents by index up to the shorter list. For example, titles
     * ["Order","Time"] with contents ["A1"] give one row {"Order:","A1"}. An empty title gets no
     * colon, and if either list is null there are no rows.
     */
    private List<String[][]> buildDetails(AssistantMsgBodyEntity body) {
        List<String[][]> result = new ArrayList<>();
        List<String> titleAry = body.getTitleary();
        List<String> contentAry = body.getContentary();
        if (titleAry == null || contentAry == null) {
            return result;
        }

        int size = Math.min(titleAry.size(), contentAry.size());
        for (int i = 0; i < size; i++) {
            String itemTitle = defaultString(titleAry.get(i));
            if (!TextUtils.isEmpty(itemTitle)) {
                itemTitle = itemTitle + ":";
            }
            result.add(new String[][]{{itemTitle, defaultString(contentAry.get(i))}});
        }
        return result;
    }

    private void clearContent() {
        title.setText("");
        receiveTime.setText("");
        subTitle.setText("");
        money.setText("");
        desc.setText("");
        desc.setVisibility(View.GONE);
        // An empty adapter replaces the previous message's rows.
        detailsRecyclerView.setAdapter(new GameCircleAssistantNoticeDetailAdapter(new ArrayList<>()));
    }

    /**
     * The fallback params only give an object to write into, since both sizes are overwritten
     * below. The 48 is raw pixels, so a 1080-pixel display gives a 1032-pixel card.
     */
    private void resizeCard() {
        ViewGroup.LayoutParams layoutParams = cardBg.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // 固定卡片宽度为屏幕宽度减去左右间距
        layoutParams.width = ScreenUtil.getDisplayWidth() - 48;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        cardBg.setLayoutParams(layoutParams);
    }

    private String defaultString(String value) {
        return value == null ? "" : value;
    }
}
