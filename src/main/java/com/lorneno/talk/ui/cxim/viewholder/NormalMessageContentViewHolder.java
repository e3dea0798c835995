/*
 * Base view holder for a conversation's normal message rows; content-specific subclasses draw the
 * message body through the abstract onBind(message). The public onBind(message, position) stores
 * the message, shows its send status, runs the subclass bind, then sets up the avatar, sender
 * name, multi-select checkbox and the click and long-click handlers. The error icon opens a dialog
 * that rebuilds the message from its stored content and sends it again through
 * ImSendMessageHelper, then deletes the old copy from ChatManager storage and from the fragment's
 * adapter. Context menu hooks give titles, prompts and a time-limited recall filter, and annotated
 * methods carry out recall and delete.
 */
package com.lorneno.talk.ui.cxim.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.JsonObject;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.DataBase.Entities.GroupMemberDb;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GetGroupInfoWithMemberTotalCallBack;
import com.selbelia.mpImSdk.Remote.ImSendMessageHelper;
import com.lorneno.common.baserx.RxManager;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.adapter.ConversationMessageAdapter;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.lorneno.talk.ui.team.activity.UserDataActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.cache.TeamDataCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class NormalMessageContentViewHolder extends MessageContentViewHolder implements View.OnClickListener {
    protected RoundedImageView portraitImageView;
    protected TextView nameTextView;
    protected ProgressBar progressBar;
    protected CheckBox ckb_mseeage_select;//多选框

    protected LinearLayout errorLinearLayout;

    /**
     * The receipt views and their progress bars are Nullable because findViewById returns null
     * when the item layout lacks these ids; this class only looks them up and never reads them
     * afterwards.
     */
    @Nullable
    protected ImageView singleReceiptImageView;

    @Nullable
    protected FrameLayout groupReceiptFrameLayout;

    @Nullable
    protected ProgressBar deliveryProgressBar;

    @Nullable
    protected ProgressBar readProgressBar;

    /**
     * Found under the ivError id; the constructor wires its taps to onRetryClick.
     */
    protected ImageView alertButton;
    /**
     * Gets the shared click listener built in onBind; because that listener toggles the checkbox
     * only when the clicked view is a FrameLayout, a tap here flips the selection in multi-select
     * mode.
     */
    protected FrameLayout contentFrameLayout;

    /**
     * Set on every bind. The retry dialog takes it when the dialog opens, so it resends the
     * message that was tapped even if the holder is rebound while the dialog is open.
     */
    QueryMessageBean messageBean;
    /**
     * Kept with its concrete type so the retry, avatar, sender-name and delete paths can reach
     * ConvType, target and the conversation adapter.
     */
    ConversationFragment fragment;

    /**
     * Looks up every shared view once per holder, so each later bind only changes visibility,
     * content and listeners.
     */
    public NormalMessageContentViewHolder(@NonNull ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        this.fragment = fragment;
        portraitImageView = itemView.findViewById(R.id.portraitImageView);
        errorLinearLayout = itemView.findViewById(R.id.errorLinearLayout);
        nameTextView = itemView.findViewById(R.id.nameTextView);
        progressBar = itemView.findViewById(R.id.progressBar);
        ckb_mseeage_select = itemView.findViewById(R.id.ckb_mseeage_select);
        singleReceiptImageView = itemView.findViewById(R.id.singleReceiptImageView);
        groupReceiptFrameLayout = itemView.findViewById(R.id.groupReceiptFrameLayout);
        deliveryProgressBar = itemView.findViewById(R.id.deliveryProgressBar);
        readProgressBar = itemView.findViewById(R.id.readProgressBar);
        alertButton = itemView.findViewById(R.id.ivError);
        contentFrameLayout = itemView.findViewById(R.id.contentFrameLayout);
        // Listeners are attached only when the layout has these views; alertButton uses a method
        // reference, so its taps go to onRetryClick and never reach onClick.
        if (errorLinearLayout != null) {
            errorLinearLayout.setOnClickListener(this);
        }
        if (alertButton != null) alertButton.setOnClickListener(this::onRetryClick);
    }
    /**
     * Shows the checkbox only while the adapter is a ConversationMessageAdapter in multi-select
     * mode; for other adapters the checkbox visibility is left as it was.
     */
    private void setCheckBox() {

        if (adapter instanceof ConversationMessageAdapter) {

            if (ckb_mseeage_select != null) {
                ckb_mseeage_select.setVisibility(getMsgAdapter().getbMulitSelect() ? View.VISIBLE : View.GONE);
            }
        }
    }
    /**
     * For group messages (type 1) with a non-zero content type, hides the name when the previous
     * adapter item has the same sender, so a run of messages shows the name once; for example the
     * item at position 5 is compared with item 4, and equal senders hide it. Position 0 has no
     * previous item and always shows the name. Type 0 with non-zero content hides it; other
     * combinations leave visibility unchanged.
     */
    private void setSenderName(final QueryMessageBean message, int position) {
        if (message.getType() == 0 && message.getContent_type() != 0) {
            nameTextView.setVisibility(View.GONE);
        } else if (message.getType() == 1 && message.getContent_type() != 0) {
            if (position>0){
                if (fragment.getDemoConversationMessageAdapter().getItem(position-1).getFrom().equals(message.getFrom())){
                    nameTextView.setVisibility(View.GONE);
                }else {
                    nameTextView.setVisibility(View.VISIBLE);
                    nameTextView.setText(message.getDisplay_name());
                }
            }else {
                nameTextView.setVisibility(View.VISIBLE);
                nameTextView.setText(message.getDisplay_name());
            }
        }
    }

    /**
     * Clicks on errorLinearLayout land here because the constructor registers this holder; a tap
     * on its error icon (alertButton) goes to onRetryClick instead.
     */
    @Override
    public void onClick(View v) {
    }


    /**
     * Default avatar visibility for onBind; subclasses return false to hide the portrait, though a
     * one-to-one chat whose local friend has a non-zero type hides it anyway.
     */
    protected boolean isShowHeadImage() {
        return true;
    }

    /**
     * Subclass hook that fills the content area; the public onBind catches and prints any
     * exception it throws, so the avatar, name and listener setup still runs.
     */
    protected abstract void onBind(QueryMessageBean message);

    /**
     * Called by the shared click listener only when multi-select is off; the default does nothing.
     */
    protected void onItemClick() {
    }

    public void onRetryClick(View view) {
        final QueryMessageBean messageBean = this.messageBean;
        // The dialog reads all its strings from the fragment's context at build time; only the
        // positive button has a callback, so cancelling leaves the message and its row untouched.
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(fragment.getContext())
                .content(fragment.getContext().getString(R.string.chatting_resend_content))
                .negativeText(fragment.getContext().getString(R.string.app_cancel))
                .positiveText(fragment.getContext().getString(R.string.chatting_resend_title))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Text messages (content type 1) keep plain text in their content, so only
                        // the other types are parsed as JSON; json stays null for case 1, which
                        // never reads it.
                        JSONObject json = null;
                        if (messageBean.getContent_type() != 1) {
                             json = JSON.parseObject(messageBean.getContent());
                        }
                        switch (messageBean.getContent_type()) {
                            case 1:
                                // The mention target is either the literal "ALL", which sends an
                                // empty mention list with the all flag set, or a JSON array of
                                // ids; for example ["u1","u2"] becomes the list [u1, u2] with the
                                // flag false. An empty target sends with no mentions.
                                String mentionedTarget = messageBean.getMentionedTarget();
                                if (!TextUtils.isEmpty(mentionedTarget)){
                                    if (TextUtils.equals(mentionedTarget, "ALL")) {
                                        ImSendMessageHelper.getInstance().sendTextMessage(fragment.getActivity(), fragment.getConvType(), fragment.getTarget(), messageBean.getContent(), new ArrayList<>(), true);

                                    } else {
                                        try {
                                            JSONArray jsonArray = new JSONArray(mentionedTarget);
                                            List<String> mentions = new ArrayList<>();
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                mentions.add(jsonArray.optString(i));
                                            }
                                            ImSendMessageHelper.getInstance().sendTextMessage(fragment.getActivity(), fragment.getConvType(), fragment.getTarget(), messageBean.getContent(), mentions, false);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }else {
                                    ImSendMessageHelper.getInstance().sendTextMessage(fragment.getActivity(), fragment.getConvType(), fragment.getTarget(), messageBean.getContent(), new ArrayList<>(), false);

                                }
                                break;
                            case 3:
                                // File-backed resends need the original file on the device; if
                                // localPath no longer exists a toast is shown and the return skips
                                // the delete step, so the original row stays in place.
                                String path = json.getString("localPath");
                                if(!FileUtils.isFileExists(path)){
                                    ToastUtils.showShort(R.string.auto_normalmessagecontentviewholder_toast_uitl_d9523e34);
                                    return;
                                }
                                ImSendMessageHelper.getInstance().sendImageMessage(fragment.getActivity(), fragment.getConvType(), fragment.getTarget(), new File(path), null);
                                break;
                            case 2:
                                String audioPath = json.getString("localPath");
                                if(!FileUtils.isFileExists(audioPath)){
                                    ToastUtils.showShort(R.string.auto_normalmessagecontentviewholder_toast_uitl_d9523e34);
                                    return;
                                }
                                // getIntValue yields 0 when the stored content has no duration
                                // field, so the audio is resent with that value.
                                int duration=json.getIntValue("duration");
                                ImSendMessageHelper.getInstance().sendAudioMessage(fragment.getActivity(), fragment.getConvType(), fragment.getTarget(), duration, new File(audioPath));
                                break;
                            case 5:
                                String filePath = json.getString("localPath");
                                if(!FileUtils.isFileExists(filePath)){
                                    ToastUtils.showShort(R.string.auto_normalmessagecontentviewholder_toast_uitl_d9523e34);
                                    return;
                                }
                                ImSendMessageHelper.getInstance().sendFileMessage(fragment.getActivity(), fragment.getConvType(), fragment.getTarget(), new File(filePath));
                                break;
                            case 10:
                                // The user card is rebuilt from the displayName, name and portrait
                                // fields of the stored content; no file check is needed.
                                ImSendMessageHelper.getInstance().sendUserCardMessage(fragment.getActivity(), fragment.getConvType(), fragment.getTarget(),json.getString("displayName"), json.getString("name"), json.getString("portrait"));
                                break;
                            case 6:
                                String videoFilePath = json.getString("localPath");
                                if(!FileUtils.isFileExists(videoFilePath)){
                                    ToastUtils.showShort(R.string.auto_normalmessagecontentviewholder_toast_uitl_d9523e34);
                                    return;
                                }
                                ImSendMessageHelper.getInstance().sendVideoMessage(fragment.getActivity(), fragment.getConvType(), fragment.getTarget(), new File(videoFilePath), null);
                                break;
                            case 13:
                                // Cases 13 to 17 copy only the listed keys into a new Gson
                                // JsonObject and pass the same numeric type plus a localized
                                // summary string to sendCustomMessage.
                                JsonObject json1 = new JsonObject();
                                json1.addProperty("stickUrl",json.getString("stickUrl"));
                                ImSendMessageHelper.getInstance().sendCustomMessage(fragment.getActivity(),fragment.ConvType,fragment.target,json1,13,fragment.getContext().getString(R.string.msg_type_sticker),new ArrayList<>(),false);
                                break;
                            case 14:
                                JsonObject json2 = new JsonObject();
                                json2.addProperty("value",json.getIntValue("value"));
                                ImSendMessageHelper.getInstance().sendCustomMessage(fragment.getActivity(),fragment.ConvType,fragment.target,json2,14,fragment.getContext().getString(R.string.msg_type_guess),new ArrayList<>(),false);
                                break;
                            case 15:
                                JsonObject json3 = new JsonObject();
                                json3.addProperty("pokeStamp",json.getString("pokeStamp"));
                                // Uses the same mention rules as the text case: "ALL" sets the all
                                // flag, a JSON array becomes the mention list, and an empty target
                                // sends without mentions.
                                String taget = messageBean.getMentionedTarget();
                                if (!TextUtils.isEmpty(taget)) {
                                    if (TextUtils.equals(taget, "ALL")) {
                                        ImSendMessageHelper.getInstance().sendCustomMessage(fragment.getActivity(), fragment.ConvType, fragment.target, json3, 15,fragment.getContext().getString(R.string.msg_type_poke) , new ArrayList<>(), true);
                                    } else {
                                        try {
                                            JSONArray jsonArray = new JSONArray(taget);
                                            List<String> mentions = new ArrayList<>();
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                mentions.add(jsonArray.optString(i));
                                            }
                                            ImSendMessageHelper.getInstance().sendCustomMessage(fragment.getActivity(), fragment.ConvType, fragment.target, json3, 15,fragment.getContext().getString(R.string.msg_type_poke) , mentions, false);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    ImSendMessageHelper.getInstance().sendCustomMessage(fragment.getActivity(), fragment.ConvType, fragment.target, json3, 15, fragment.getContext().getString(R.string.msg_type_poke), new ArrayList<>(), false);
                                }
                                break;
                            case 16:
                                JsonObject json4 = new JsonObject();
                                json4.addProperty("id",json.getString("id"));
                                json4.addProperty("avatar",json.getString("avatar"));
                                json4.addProperty("displayName",json.getString("displayName"));
                                ImSendMessageHelper.getInstance().sendCustomMessage(fragment.getActivity(),fragment.ConvType,fragment.target,json4,16,fragment.getContext().getString(R.string.msg_type_card),new ArrayList<>(),false);

                                break;
                            case 17:
                                JsonObject json5 = new JsonObject();
                                json5.addProperty("cx_title",json.getString("cx_title"));
                                json5.addProperty("cx_content",json.getString("cx_content"));
                                json5.addProperty("cx_app_name",json.getString("cx_app_name"));
                                json5.addProperty("cx_page_image",json.getString("cx_page_image"));
                                json5.addProperty("cx_app_icon",json.getString("cx_app_icon"));
                                json5.addProperty("cx_page_url",json.getString("cx_page_url"));
                                json5.addProperty("cx_app_ID",json.getString("cx_app_ID"));
                                ImSendMessageHelper.getInstance().sendCustomMessage(fragment.getActivity(),fragment.ConvType,fragment.target,json5,17,fragment.getContext().getString(R.string.msg_type_share),new ArrayList<>(),false);
                                break;
                            default:
                                // Content types not listed here return at once, so nothing is sent
                                // and nothing is deleted.
                                return;
                        }
                        // Runs only after a resend call. The old entry is removed from storage by
                        // mid first, then from the adapter.
                        ChatManager.Instance().deleteMessage(messageBean.getMid());
                        fragment.getDemoConversationMessageAdapter().removeMessage(messageBean);
                    }
                });

        dialog.build().show();
    }

    /**
     * Status 0 shows the error row, 1 hides both indicators, and 2 shows the progress bar; any
     * other value leaves both views as an earlier bind set them.
     */
    protected void setSendStatus(QueryMessageBean messageBean) {
        if (messageBean.getStatus() == 0) {
            errorLinearLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else if (messageBean.getStatus() == 1) {
            errorLinearLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else if (messageBean.getStatus() == 2) {
            progressBar.setVisibility(View.VISIBLE);
            errorLinearLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Only the "recall" tag is ever filtered; every other tag returns false.
     */
    @Override
    public boolean contextMenuItemFilter(QueryMessageBean uiMessage, String tag) {
        if ("recall".equals(tag)) {

            long nowTime = System.currentTimeMillis();
            long sendTime = uiMessage.getSendTime();

            String logInfo=nowTime+","+sendTime+"";
            // Returns false only when the message has direction 1, was sent by the current user
            // and is under 3 * 60 * 1000 = 180000 ms old; a message sent 120000 ms ago gives
            // false, one sent 200000 ms ago gives true.
            return uiMessage.getDirection() != 1 || !TextUtils.equals(uiMessage.getFrom(), ChatManager.Instance().getUserId()) || nowTime - sendTime >= 3 * 60 * 1000;
        }

        return false;
    }

    @Override
    public String contextMenuTitle(Context context, String tag) {
        String title = "";
        switch (tag) {
            case "recall":
                title = context.getString(R.string.withdrawn_msg);
                break;
            case "delete":
                title = context.getString(R.string.delete_has_blank);
                break;
            case "forward":
                title = context.getString(R.string.forward_to_person);
                break;
        }
        return title;
    }

    @Override
    public String contextConfirmPrompt(Context context, String tag) {
        String prompt = "";
        switch (tag) {
            case "delete":
                prompt = context.getString(R.string.delete_has_blank);
                break;
        }
        return prompt;
    }
    @Override
    public void onBind(QueryMessageBean message, int position) {
        super.onBind(message, position);
        this.message = message;
        this.messageBean = message;
        this.position = position;
        setSendStatus(message);
        try{
            onBind(message);
        }catch (Exception e){
            e.printStackTrace();
        }
        // In a one-to-one chat (ConvType 0) the locally cached friend for the target decides
        // avatar visibility: a non-zero friend type hides it, while a missing friend or type 0
        // defers to isShowHeadImage.
        if (fragment.ConvType==0){
            FriendBean friendInfo = ChatManager.Instance().getLocalFriendInfo(fragment.target);
            if (friendInfo!=null){
                if (friendInfo.getType()!= 0){
                    portraitImageView.setVisibility(View.GONE);
                }else {
                    portraitImageView.setVisibility(isShowHeadImage() ? View.VISIBLE : View.GONE);
                }
            }else {
                portraitImageView.setVisibility(isShowHeadImage() ? View.VISIBLE : View.GONE);
            }
        }else {
            portraitImageView.setVisibility(isShowHeadImage() ? View.VISIBLE : View.GONE);
        }
        // Loaded every bind, even when the portrait is hidden, with a center crop, corners rounded
        // by 10 px and the default avatar as placeholder while loading.
        Glide.with(fragment).load(message.getAvatar()).transform(new CenterCrop(), new RoundedCorners(10)).placeholder(R.drawable.nim_avatar_default).into(portraitImageView);
        // Restores the checked state from the adapter's selected list, so a recycled row shows the
        // selection of the message now bound to it.
        if (ckb_mseeage_select!=null)ckb_mseeage_select.setChecked(getMsgAdapter().getmSelectedMsgs().contains(message));
        setCheckBox();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Content types 2, 15 and 18 cannot be selected: in multi-select mode the click
                // unchecks the box, shows a toast and stops before the message is added.
                if (message.getContent_type()==2||message.getContent_type()==15||message.getContent_type()==18){
                    if (adapter instanceof ConversationMessageAdapter && getMsgAdapter().getbMulitSelect()) {
                        ckb_mseeage_select.setChecked(false);
                        ToastUtils.showShort(R.string.auto_normalmessagecontentviewholder_toast_uitl_ca04fb15);
                        return;

                    }
                }
                if (adapter instanceof ConversationMessageAdapter && getMsgAdapter().getbMulitSelect()) {
                    if (ckb_mseeage_select != null) {
                        // A tap on the checkbox has already toggled it by the time this runs, so
                        // only taps on the content frame flip it here; the selection list then
                        // follows the checkbox state.
                        if (v instanceof FrameLayout) {
                            ckb_mseeage_select.setChecked(!ckb_mseeage_select.isChecked());

                        }
                          if (ckb_mseeage_select.isChecked()){
                              getMsgAdapter().addSelectedMsg(message);
                          }else {
                              getMsgAdapter().removeSelectedMsg(message);
                          }
                        // Broadcasts an "isChecked" event through RxManager after each selection
                        // change.
                        RxManager mManager=new RxManager();
                        mManager.post("isChecked",true);

                    }
                } else {
                    onItemClick();
                }
            }
        };

        contentFrameLayout.setOnClickListener(onClickListener);
        if (ckb_mseeage_select!=null)ckb_mseeage_select.setOnClickListener(onClickListener);

        // In group chats a non-zero content type shows the sender's display name unless the
        // message has direction 1; all other messages hide the name.
        if (message.getType() == 1 && message.getContent_type() != 0) {
            if (message.getDirection() == 1) {
                nameTextView.setVisibility(View.GONE);

            } else {
                nameTextView.setVisibility(View.VISIBLE);
                nameTextView.setText(message.getDisplay_name());
            }

        } else {
            nameTextView.setVisibility(View.GONE);
        }
        portraitImageView.setOnClickListener(v -> {
            // In a group (ConvType 1) the profile screen needs the group info first: members of
            // type 1 or 2 count as managers, and canBeClicked is true only for non-managers when
            // TeamDataCache.isPMopen accepts the group's remote ext.
            boolean mIsGroup=fragment.ConvType==1;
            if (mIsGroup) {
                ChatManager.Instance().getGroupInfo(false, fragment.target, new GetGroupInfoWithMemberTotalCallBack() {
                    @Override
                    public void onSuccess(GroupDB groupInfo, int total) {
                        String realRemark = groupInfo.getRemoteExt();
                        GroupMemberDb groupMemberInfo = ChatManager.Instance().getGroupMemberInfo(fragment.target, ChatManager.Instance().getUserId());
                        boolean isTeamManager = false;
                        if (groupMemberInfo != null) {
                            isTeamManager = groupMemberInfo.getType() == 1 || groupMemberInfo.getType() == 2;
                        }
                        boolean canBeClicked = !isTeamManager && TeamDataCache.getInstance().isPMopen(realRemark);
                        UserDataActivity.startActivityForResult(fragment.getContext(), message.getFrom(), fragment.getContext().getString(R.string.team_user_data_from_group_chat), isTeamManager, canBeClicked, 0);
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        // On failure the plain profile screen opens, reading the holder's message
                        // field at callback time, which may be a different message if the row was
                        // rebound meanwhile.
                        UserDataActivity.startAction(fragment.getActivity(), NormalMessageContentViewHolder.this.message.getFrom());
                    }
                });
            }else {
                UserDataActivity.startAction(fragment.getActivity(), message.getFrom());
            }
        });

        portraitImageView.setOnLongClickListener(v -> {

            // Long-pressing another member's avatar in a group posts their id as a "mentionIds"
            // event and consumes the press; in one-to-one chats or on one's own avatar it returns
            // false, so the press is not consumed.
            if (!TextUtils.equals(ChatManager.Instance().getUserId(), message.getFrom()) && fragment.ConvType==1) {
                //  提醒我
                RxManager mManager=new RxManager();
                mManager.post("mentionIds",message.getFrom());
                return true;
            }
            return false;
        });
    }
    @annotation.ContextMenuItem(priority = 12, tag = "recall")
    public void recall(View itemView, QueryMessageBean message) {
        // Sends a recall for this message by sender and msgId; the filter above decides when this
        // menu item is offered.
        ImSendMessageHelper.getInstance().sendRecallMessage(fragment.getContext(), fragment.getConvType(), fragment.getTarget(), message.getFrom(), message.getMsgId());
    }

    @annotation.ContextMenuItem(priority = 11, tag = "delete", confirm = false)
    public void removeMessage(View itemView, QueryMessageBean message) {
        // Deletes by mid from storage first and then removes the row from the adapter, the same
        // order the resend path uses; confirm is false, so no prompt is shown.
        ChatManager.Instance().deleteMessage(message.getMid());
        fragment.getDemoConversationMessageAdapter().removeMessage(message);
    }

    @annotation.ContextMenuItem(priority = 10, tag = "forward")
    public void forwardMessage(View itemView, QueryMessageBean message) {

    }
}
