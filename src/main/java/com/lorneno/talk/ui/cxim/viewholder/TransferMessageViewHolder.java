/*
 * Shows a money-transfer message whose content is a JSON object with content, transferinfo, status
 * and description fields. onBind parses it and picks the note, icon and background from status and
 * direction through three mapping helpers. If the JSON does not parse, the views are left as they
 * were. A tap queries the transfer service by transferinfo and writes a changed status of 40002 or
 * 40005 back into the stored message. It then opens TransferStateActivity with the transfer id,
 * the message id and any returned details.
 */
package com.lorneno.talk.ui.cxim.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.transfer.activity.TransferStateActivity;
import com.lorneno.talk.ui.transfer.entity.TransferStateEntity;

import org.json.JSONException;
import org.json.JSONObject;

import transfer.TransferApi;

import annotation.ContextMenuHost;

@ContextMenuHost
public class TransferMessageViewHolder extends NormalMessageContentViewHolder {
    private final String TAG = "";
    protected TextView moneyNumberTextView, transferNoteTextView;
    protected RelativeLayout bgPic;

    protected ImageView transferMessageIcon;

    public TransferMessageViewHolder(@NonNull ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        moneyNumberTextView = itemView.findViewById(R.id.transfer_money_number_txt_content);
        transferNoteTextView = itemView.findViewById(R.id.transfer_money_notes_txt_hint);
        bgPic = itemView.findViewById(R.id.rel_background);
        transferMessageIcon = itemView.findViewById(R.id.img_icon);
    }

    @Override
    protected void onBind(QueryMessageBean message) {
        String msgStr = message.getContent();
        try {
            // A parse failure only prints the trace, so recycled views keep whatever the
            // previously bound message set.
            JSONObject jsonObjectContent = new JSONObject(msgStr);
            jsonObjectContent.optString("transferinfo");
            // The content field is shown as-is in the money view, with no formatting.
            String transferNumber = jsonObjectContent.optString("content");
            String notes = getHint(message, jsonObjectContent);

            int resId = getStateIcon(jsonObjectContent);

            moneyNumberTextView.setText(transferNumber);
            transferNoteTextView.setText(notes);
            transferMessageIcon.setImageResource(resId);
            bgPic.setBackgroundResource(getBackgroundImage(message, jsonObjectContent));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only status 40001 reads the description field, and only when that field is non-empty. A
     * missing status or one not in the switch keeps the initial value.
     */
    private String getHint(QueryMessageBean message, JSONObject jsonObjectContent) {
        String notes = "";
        String status = jsonObjectContent.optString("status");
        if (!TextUtils.isEmpty(status)) {
            switch (status) {
                case "40003":
                    notes = "";
                    break;
                case "40002":
                    if (message.getDirection() == 0) {
                        notes = "";
                    } else if (message.getDirection() == 1) {
                        notes = "";
                    }
                    break;
                case "40001":
                    String description = jsonObjectContent.optString("description");
                    if (!TextUtils.isEmpty(description)) {
                        notes = description;
                    } else {
                        notes = "";
                    }
                    break;

                case "40005":
                    notes = "";
                    break;

                case "30099":
                    notes = "";
                    break;
            }
        }
        return notes;
    }

    /**
     * Starts from the default icon. Only 40002 and 40005 change it; any other or missing status
     * keeps the default.
     */
    private int getStateIcon(JSONObject jsonObjectContent) {
        int resId = R.mipmap.icon_transfer_state_default;
        String status = jsonObjectContent.optString("status");
        if (!TextUtils.isEmpty(status)) {
            switch (status) {
                case "40002":
                    resId = R.mipmap.icon_transfer_state_success;
                    break;

                case "40005":
                    resId = R.mipmap.icon_transfer_state_back;
                    break;
            }
        }
        return resId;
    }

    /**
     * Direction 0 picks the left image, any other direction the right. 40002 and 40005 share the
     * opened images, while 40001 uses the plain ones. Any other or missing status falls back to
     * bg_transfer_left_opened_new whatever the direction. Example: an own message with status
     * 40001 gets bg_transfer_right.
     */
    private int getBackgroundImage(QueryMessageBean message, JSONObject jsonObjectContent) {
        int resId = R.mipmap.bg_transfer_left_opened_new;
        String status = jsonObjectContent.optString("status");
        boolean isReceived = message.getDirection() == 0;
        if (!TextUtils.isEmpty(status)) {
            switch (status) {
                case "40002":
                case "40005":
                    resId = isReceived ? R.mipmap.bg_transfer_left_opened : R.mipmap.bg_transfer_right_opened;
                    break;
                case "40001":
                    resId = isReceived ? R.mipmap.bg_transfer_left : R.mipmap.bg_transfer_right;
                    break;
            }
        }
        return resId;
    }

    @Override
    protected void onItemClick() {
        // Parent click handling always runs first. The lookup is skipped when no message is bound
        // or transferinfo is empty.
        super.onItemClick();
        if (null == message)
            return;
        JSONObject jsonObjectContent = null;
        try {
            jsonObjectContent = new JSONObject(message.getContent());
            String transferId = jsonObjectContent.optString("transferinfo");
            String status = jsonObjectContent.optString("status");
            if (TextUtils.isEmpty(transferId)) {
                return;
            }
            JSONObject finalJsonObjectContent = jsonObjectContent;
            // The callback reads the message field when it fires, not a copy taken at tap time.
            TransferApi.INSTANCE.queryTransferInfo(transferId, new NimAccountApi.ResultCallback<TransferStateEntity>() {
                @Override
                public void onSuccess(TransferStateEntity mTransferStateEntity) {
                    // A returned status is written back only if it is 40002 or 40005 and differs
                    // from the stored one. Example: stored 40001 and returned 40002 updates the
                    // message content, so the next bind shows the opened background and success
                    // icon.
                    if (mTransferStateEntity != null && mTransferStateEntity.getResultData() != null && (TextUtils.equals("40002", mTransferStateEntity.getResultData().getStatus()) || TextUtils.equals("40005", mTransferStateEntity.getResultData().getStatus()))) {
                        if (!TextUtils.equals(status, mTransferStateEntity.getResultData().getStatus())) {
                            try {
                                finalJsonObjectContent.put("status", mTransferStateEntity.getResultData().getStatus());
                                ChatManager.Instance().updateMessageContent(message, finalJsonObjectContent.toString());
                            } catch (JSONException e) {
                                // A failed put is rethrown unchecked here, unlike the parse
                                // failure below, which is only printed.
                                throw new RuntimeException(e);
                            }
                        }
                    }
                    // The chat was left before the answer came: the state is kept, nothing is opened.
                    if (fragment.getActivity() == null) {
                        return;
                    }
                    Intent mIntent = new Intent(fragment.getActivity(), TransferStateActivity.class);
                    mIntent.putExtra("transferInfo", transferId);
                    mIntent.putExtra("mMsgID", String.valueOf(message.getMsgId()));
                    // Details are attached only when the service returned an entity. The activity
                    // still opens when it is null or when the status was not written back.
                    if (mTransferStateEntity != null) {
                        mIntent.putExtra("transferDetails", mTransferStateEntity);
                    }
                    fragment.getActivity().startActivity(mIntent);
                }

                @Override
                public void onFailed(String code, String errorMsg) {
                    // On failure the service's message is shown and no screen is opened.
                    ToastUtils.showToast(errorMsg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
