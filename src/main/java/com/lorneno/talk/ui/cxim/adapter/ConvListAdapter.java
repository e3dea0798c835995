package com.lorneno.talk.ui.cxim.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.selbelia.mpImSdk.DataBase.Entities.ConversationBean;
import com.selbelia.mpImSdk.DataBase.Entities.ConversationListBean;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GeneralCallback;
import com.selbelia.mpImSdk.Remote.GetGroupInfoWithMemberTotalCallBack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.conversation.activity.ConversationActivity;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationListFragment;
import com.lorneno.talk.ui.cxim.viewmodel.ConversationListViewModel;
import com.lorneno.talk.ui.cxim.viewmodel.ConversationListViewModelFactory;
import com.lorneno.talk.ui.personal.activity.SettingActivity;
import com.lorneno.talk.utils.ActionSheetDialog;
import com.lorneno.talk.utils.ErrorMessages;
import com.lorneno.talk.utils.GroupEventFormatter;
import com.lorneno.talk.utils.NotifyMessageParser;
import com.lorneno.talk.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.ui.drop.DropFake;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.session.emoji.MoonUtil;

import java.text.SimpleDateFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConvListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_OPENCLAW_GUIDE = 0;
    private static final int TYPE_CONVERSATION = 1;
    public static
    class ViewHolder extends RecyclerView.ViewHolder{



        RoundedImageView portraitImageView;
        TextView contentTextView;
        TextView nameTextView;
        TextView tv_time;
        TextView icon_disturb;
        DropFake unread_number_tip;
        ImageView unread_number_explosion;
        ImageView statusImageView;

        ImageView iv_tribe_angle_mark;
        RelativeLayout layout_convList;

        TextView promptTextView;

        Activity activity;
        ConversationListFragment demoConversationListFragment;
        public ViewHolder(View v, Activity activity,ConversationListFragment demoConversationListFragment) {
            super(v);
            this.activity = activity;
            this.demoConversationListFragment = demoConversationListFragment;

            portraitImageView = v.findViewById(R.id.portraitImageView);

            contentTextView = v.findViewById(R.id.contentTextView);
            nameTextView = v.findViewById(R.id.nameTextView);
            tv_time = v.findViewById(R.id.tv_time);
            icon_disturb = v.findViewById(R.id.icon_disturb);
            unread_number_tip = v.findViewById(R.id.unread_number_tip);
            statusImageView = v.findViewById(R.id.statusImageView);

            iv_tribe_angle_mark = v.findViewById(R.id.iv_tribe_angle_mark);
            layout_convList = v.findViewById(R.id.layout_convList);
            promptTextView = v.findViewById(R.id.promptTextView);
            unread_number_explosion = v.findViewById(R.id.unread_number_explosion);
        }
    }
    private Activity activity;
    protected List<ConversationListBean> data;

    private ConversationListViewModel conversationListViewModel;

    private Paint mGreyPaint;

    private ConversationListFragment mConversationListFragment;

    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private boolean openClawEnabled = false;

    public ConvListAdapter(Activity activity,ConversationListFragment demoConversationListFragment) {
        this.activity = activity;
        this.mConversationListFragment = demoConversationListFragment;

        mGreyPaint = new Paint();
        mGreyPaint.setColor(Color.parseColor("#E5E5E5"));

        mGreyPaint.setAntiAlias(true);

        conversationListViewModel = new ViewModelProvider (mConversationListFragment,
                new ConversationListViewModelFactory(data)).get(ConversationListViewModel.class);
    }

    private void ShowAleryDialog(String title, String content, String lefttext, String righttext, DialogInterface.OnClickListener oklistener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(StringUtils.isEmpty(righttext) ? "确定" : righttext, oklistener)
                .setNegativeButton(StringUtils.isEmpty(lefttext) ? "取消" : lefttext, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        AlertDialog mAlertDialog =
                builder.create();
        mAlertDialog.show();
        mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(activity,R.color.colorPrimary));
        mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(activity,R.color._86858a));
    }

    @Override
    public int getItemCount() {
        return ((data == null ? 0 : data.size()) + 2 + 1);
    }

    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position)
    {
        if (getItemViewType(position) == TYPE_OPENCLAW_GUIDE) {
            bindOpenClawGuide((OpenClawGuideViewHolder) holder);
            return;
        }
        final int i = position - 1;
        if (data == null || i >= data.size() || (position) >= (getItemCount() - 2))  {
            ((ViewHolder) holder).itemView.setVisibility(View.INVISIBLE);
        }
        else {
            ((ViewHolder) holder).itemView.setVisibility(View.VISIBLE);

            int isSilent = data.get(i).getIsSilent();

            if(data.get(i).getUnreadCount() <= 0){
                ((ViewHolder) holder).unread_number_tip.setVisibility(View.INVISIBLE);
            }else{
                ((ViewHolder) holder).unread_number_tip.setVisibility(View.VISIBLE);
                if(data.get(i).getUnreadCount()>99) {
                    ((ViewHolder) holder).unread_number_tip.setText("99+");
                }else{
                    ((ViewHolder) holder).unread_number_tip.setText(""+data.get(i).getUnreadCount());
                }
            }

            ((ViewHolder) holder).unread_number_tip.changeBackground(isSilent == 0 ?
                    DropManager.getInstance().getCirclePaint() : mGreyPaint);
            if(data.get(i).getConvStatus() == 1){
                ((ViewHolder) holder).statusImageView.setImageResource(R.drawable.nim_ic_failed);
                ((ViewHolder) holder).statusImageView.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).promptTextView.setVisibility(View.GONE);
            }else if(data.get(i).getConvStatus() == 2){
                ((ViewHolder) holder).statusImageView.setVisibility(View.GONE);
                ((ViewHolder) holder).promptTextView.setVisibility(View.VISIBLE);
            }else{
                ((ViewHolder) holder).statusImageView.setVisibility(View.GONE);
                ((ViewHolder) holder).promptTextView.setVisibility(View.GONE);
            }
            if(data.get(i).getIsMentioned() == 1){
                ((ViewHolder) holder).promptTextView.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).promptTextView.setText(R.string.push_someone_at_me);
            }
            String draft = "";
            String localExt = data.get(i).getLocalExt();
            if(!TextUtils.isEmpty(localExt)){
                try {
                    JSONObject localObject = new JSONObject(localExt);
                    draft = localObject.optString("draft");
                    if(!TextUtils.isEmpty(draft)){
                        ((ViewHolder) holder).promptTextView.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).promptTextView.setText(R.string.push_draft);
                        ((ViewHolder) holder).statusImageView.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if(data.get(i).convType ==1){
                RequestBuilder<Drawable> loadDrawableBuilder = Glide.with(activity)
                        .load(data.get(i).getPortrait())
                        .placeholder(R.drawable.nim_avatar_group);

                loadDrawableBuilder.into(((ViewHolder) holder).portraitImageView);
            }else{

                RequestBuilder<Drawable> loadDrawableBuilder = Glide.with(activity)
                        .load(data.get(i).getPortrait())
                        .placeholder(R.drawable.nim_avatar_default);

                loadDrawableBuilder.into(((ViewHolder) holder).portraitImageView);
            }


            ((ViewHolder) holder).layout_convList.
                    setBackgroundResource(data.get(i).getIsTop() == 1 ? R.drawable.nim_recent_contact_sticky_selecter : R.drawable.bg_common_item);

            if(data.get(i).isSilent ==1){
                ((ViewHolder) holder).icon_disturb.setVisibility(View.VISIBLE);
            }else{
                ((ViewHolder) holder).icon_disturb.setVisibility(View.GONE);
            }
            ((ViewHolder) holder).nameTextView.setText(data.get(i).getTitle());
            if (!TextUtils.isEmpty(draft)) {
                MoonUtil.identifyFaceExpressionSmall(activity, ((ViewHolder) holder).contentTextView,
                        draft,0);
            }else if (!TextUtils.isEmpty(data.get(i).getPushContent())){
                if (data.get(i).getContentType() == 0){
                    ((ViewHolder) holder).contentTextView.setText(NotifyMessageParser.getInstance(activity).parseNotifyMessage(data.get(i).getPushContent(),
                        data.get(i).getTitle()));
                }else if (data.get(i).getContentType() == 12){
                    ((ViewHolder) holder).contentTextView.setText(GroupEventFormatter.getInstance(activity)
                            .formatGroupEvent(data.get(i).getPushContent()));
                }else if (data.get(i).getContentType() == 1){
                    MoonUtil.identifyFaceExpressionSmall(activity, ((ViewHolder) holder).contentTextView,
                            data.get(i).getPushContent(),0);
                }else if (data.get(i).getContentType() == 2){
                    ((ViewHolder) holder).contentTextView.setText(R.string.push_voice);
                }else if (data.get(i).getContentType() == 3){
                    ((ViewHolder) holder).contentTextView.setText(R.string.push_image);
                }else if (data.get(i).getContentType() == 4){
                    ((ViewHolder) holder).contentTextView.setText(R.string.push_location);
                }else if (data.get(i).getContentType() == 5){
                    ((ViewHolder) holder).contentTextView.setText(R.string.push_file);
                }else if (data.get(i).getContentType() == 6){
                    ((ViewHolder) holder).contentTextView.setText(R.string.push_video);
                }else if (data.get(i).getContentType() == 9){
                    ((ViewHolder) holder).contentTextView.setText(R.string.push_card);
                }else if (data.get(i).getContentType() == 13){
                    ((ViewHolder) holder).contentTextView.setText(R.string.push_sticker);
                }else if (data.get(i).getContentType() == 14){
                    ((ViewHolder) holder).contentTextView.setText(R.string.push_rock_paper_scissors);
                }else if (data.get(i).getContentType() == 15){
                    ((ViewHolder) holder).contentTextView.setText(R.string.push_poke);
                }else if (data.get(i).getContentType() == 16){
                    ((ViewHolder) holder).contentTextView.setText(R.string.push_card);
                }else if (data.get(i).getContentType() == 17){
                    ((ViewHolder) holder).contentTextView.setText(R.string.push_share);
                }else if (data.get(i).getContentType() == 18){
                    try {
                        String content = data.get(i).getPushContent();
                        JSONObject object = new JSONObject(content);
                        int mSignalType = object.optInt("status");
                        if (mSignalType == 1){
                            ((ViewHolder) holder).contentTextView.setText(R.string.push_video_call);
                        }else {
                            ((ViewHolder) holder).contentTextView.setText(R.string.push_voice_call);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ((ViewHolder) holder).contentTextView.setText(R.string.push_av_call);
                    }
                }else if (data.get(i).getContentType() == 19){
                    try {
                        String pushContent = data.get(i).getPushContent();
                        JSONObject object = new JSONObject(pushContent);
                        String content = object.optString("content");
                        ((ViewHolder) holder).contentTextView.setText(content);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        ((ViewHolder) holder).contentTextView.setText(R.string.push_notification);
                    }
                }
                else if (data.get(i).getContentType() == 20){
                    ((ViewHolder) holder).contentTextView.setText(R.string.push_transfer);
                }
                else if (data.get(i).getContentType() == 21){
                    ((ViewHolder) holder).contentTextView.setText(getConsumeAssistantSummary(data.get(i).getPushContent()));
                }
                else if (data.get(i).getContentType() == 22){
                    ((ViewHolder) holder).contentTextView.setText(R.string.push_red_packet);
                }
                else if (data.get(i).getContentType() == 23){
                    ((ViewHolder) holder).contentTextView.setText(R.string.push_red_packet_claim);
                }
                else {
                    ((ViewHolder) holder).contentTextView.setText(activity.getResources().getString(R.string.unsupport_desc_new));
                }
            }else {
                ((ViewHolder) holder).statusImageView.setVisibility(View.GONE);
                ((ViewHolder) holder).contentTextView.setText("");
            }

            ((ViewHolder) holder).tv_time.setText(TimeUtil.getTimeShowString(data.get(i).getSendTime(), true));
            if (data.get(i).getConvType() == 0){
                ((ViewHolder) holder).iv_tribe_angle_mark.setVisibility(View.GONE);
            }else {
                ChatManager.Instance().getGroupInfo(false, data.get(i).getConvId(), new GetGroupInfoWithMemberTotalCallBack() {
                    @Override
                    public void onFail(int code, String error) {
                        if (!TextUtils.isEmpty(error)){
                            ToastUtils.showToast(error);
                        }else {
                            ToastUtils.showToast(ErrorMessages.getInstance(activity).getErrorMessage(code));
                        }
                    }

                    @Override
                    public void onSuccess(GroupDB mGroup, int memberTotal) {
                        String remote_Ext = mGroup.getRemoteExt();
                        if (TextUtils.isEmpty(remote_Ext)){
                            ((ViewHolder) holder).iv_tribe_angle_mark.setVisibility(View.GONE);
                        }else {
                            if (TeamDataCache.getInstance().isTribe(remote_Ext)){
                                ((ViewHolder) holder).iv_tribe_angle_mark.setVisibility(View.VISIBLE);
                            }else {
                                ((ViewHolder) holder).iv_tribe_angle_mark.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }

            ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ConversationActivity.class);
                    intent.putExtra("target", data.get(i).getConvId());
                    intent.putExtra("convType", data.get(i).getConvType());
                    intent.putExtra("fromTargetMid", data.get(i).getLastMid());
                    intent.putExtra("localExt", localExt);
                    activity.startActivity(intent);
                }
            });

            ((ViewHolder) holder).itemView.setOnLongClickListener(new ConversationLongClickListener(this, i));
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_OPENCLAW_GUIDE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_openclaw_guide,parent,false);
            return new OpenClawGuideViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_list,parent,false);
        return new ViewHolder(view,activity,mConversationListFragment);

    }

    public void setConv(List<ConversationListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOpenClawEnabled(boolean enabled) {
        openClawEnabled = enabled;
        notifyItemChanged(0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_OPENCLAW_GUIDE : TYPE_CONVERSATION;
    }

    private void bindOpenClawGuide(OpenClawGuideViewHolder holder) {
        holder.tvOpenclawDesc.setText(activity.getString(
                openClawEnabled ? R.string.conversation_openclaw_desc_open : R.string.conversation_openclaw_desc_closed));
        holder.tvOpenclawAction.setText(activity.getString(
                openClawEnabled ? R.string.conversation_openclaw_action_open : R.string.conversation_openclaw_action_closed));

        View.OnClickListener onClickListener = view -> {
            if (openClawEnabled) {
                openOpenClawConversation();
            } else {
                openSettingActivity();
            }
        };
        holder.cardOpenclawGuide.setOnClickListener(onClickListener);
        holder.tvOpenclawAction.setOnClickListener(onClickListener);
    }

    private static class ConversationLongClickListener implements View.OnLongClickListener{
        final ConvListAdapter convListAdapter;
        final int dataPosition;
        ConversationLongClickListener(final ConvListAdapter convListAdapter, final int dataPosition) {
            this.convListAdapter = convListAdapter;
            this.dataPosition = dataPosition;
        }
        private void removeConversationConfirmed(ConversationBean conv, DialogInterface dialog, int which) {
            ChatManager.Instance().removeConversation(conv, new RemoveConversationCallback(this));
        }

        private void showDeleteDialog(ConversationBean conv) {
            convListAdapter.ShowAleryDialog(convListAdapter.activity.getString(R.string.wallet_tip),
                    convListAdapter.activity.getString(R.string.conversation_delete_confirm),
                    convListAdapter.activity.getString(R.string.wallet_cancel),
                    convListAdapter.activity.getString(R.string.wallet_confirm),
                    (dialog, which) -> removeConversationConfirmed(conv, dialog, which));
        }

        @Override
        public boolean onLongClick(View v) {
            ConversationListBean conv = convListAdapter.data.get(dataPosition);
            ConversationBean conversation = new ConversationBean();
            conversation.setConvStatus(conv.getConvStatus());
            conversation.setIsSilent(conv.getIsSilent());
            conversation.setIsTop(conv.getIsTop());
            conversation.setConvId(conv.getConvId());
            conversation.setSendTime(conv.getSendTime());
            conversation.setLastMid(conv.getLastMid());
            conversation.setUnreadCount(conv.getUnreadCount());
            conversation.setPushContent(conv.getPushContent());
            conversation.setConvType(conv.getConvType());
            ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder();

            String top = conv.getIsTop() == 0 ? convListAdapter.activity.getString(R.string.conversation_sticky) :
                    convListAdapter.activity.getString(R.string.conversation_unsticky);
            ToggleTopClickListener toggleTopClickListener =
                    new ToggleTopClickListener(this, conv);
            builder.addItem(new ActionSheetDialog.Builder.ActionItem(top,toggleTopClickListener));

            String clearHistory = convListAdapter.activity.getString(R.string.conversation_clear_history);
            ClearHistoryClickListener clearHistoryClickListener = new ClearHistoryClickListener(this, conv);
            builder.addItem(new ActionSheetDialog.Builder.ActionItem(clearHistory,clearHistoryClickListener));

            String delete = convListAdapter.activity.getString(R.string.conversation_delete);
            CustomAlertDialog.onSeparateItemClickListener deleteClickListener = () -> showDeleteDialog(conversation);
            builder.addItem(new ActionSheetDialog.Builder.ActionItem(delete,deleteClickListener));

            ActionSheetDialog.show(convListAdapter.activity,builder);
            return true;
        }
    }

    private static class ToggleTopClickListener implements CustomAlertDialog.onSeparateItemClickListener {
        final ConversationLongClickListener longClickListener;
        final ConversationListBean conv;
        ToggleTopClickListener(final ConversationLongClickListener longClickListener, final ConversationListBean conv) {
            this.longClickListener = longClickListener;
            this.conv = conv;
        }
        @Override
        public void onClick() {
            if (conv.getIsTop() == 0) {
                ChatManager.Instance().setConvTop(conv.convId, new SetTopCallback(this));
            } else {
                ChatManager.Instance().cancelConvTop(conv.convId, new CancelTopCallback(this));
            }
        }
    }

    private static class SetTopCallback implements GeneralCallback {
        final ToggleTopClickListener toggleTopClickListener;
        SetTopCallback(final ToggleTopClickListener toggleTopClickListener) {
            this.toggleTopClickListener = toggleTopClickListener;
        }
        @Override
        public void onFail(int errorCode, String message) {
            if (!TextUtils.isEmpty(message)){
                ToastUtils.showToast(message);
            }else {
                ToastUtils.showToast(ErrorMessages.getInstance(toggleTopClickListener.longClickListener.convListAdapter.activity)
                        .getErrorMessage(errorCode));
            }
        }

        @Override
        public void onSuccess() {
            toggleTopClickListener.longClickListener.convListAdapter.conversationListViewModel.reloadConversationList();
        }
    }

    private static class CancelTopCallback implements GeneralCallback {
        final ToggleTopClickListener toggleTopClickListener;
        CancelTopCallback(final ToggleTopClickListener toggleTopClickListener) {
            this.toggleTopClickListener = toggleTopClickListener;
        }
        @Override
        public void onFail(int errorCode, String message) {
            if (!TextUtils.isEmpty(message)){
                ToastUtils.showToast(message);
            }else {
                ToastUtils.showToast(ErrorMessages.getInstance(toggleTopClickListener.longClickListener.convListAdapter.activity)
                        .getErrorMessage(errorCode));
            }
        }

        @Override
        public void onSuccess() {
            toggleTopClickListener.longClickListener.convListAdapter.conversationListViewModel.reloadConversationList();
        }
    }

    private static class ClearHistoryClickListener implements CustomAlertDialog.onSeparateItemClickListener{
        final ConversationLongClickListener longClickListener;
        final ConversationListBean conv;
        ClearHistoryClickListener(final ConversationLongClickListener longClickListener, final ConversationListBean conv) {
            this.longClickListener = longClickListener;
            this.conv = conv;
        }
        @Override
        public void onClick() {
            ConvListAdapter convListAdapter = longClickListener.convListAdapter;
            convListAdapter.ShowAleryDialog(convListAdapter.activity.getString(R.string.wallet_tip),
                    convListAdapter.activity.getString(R.string.common_clear_confirm),
                    convListAdapter.activity.getString(R.string.wallet_cancel),
                    convListAdapter.activity.getString(R.string.wallet_confirm),
                    new ClearHistoryConfirmListener(this));
        }
    }

    private static class ClearHistoryConfirmListener implements DialogInterface.OnClickListener{
        final ClearHistoryClickListener clearHistoryClickListener;
        ClearHistoryConfirmListener(final ClearHistoryClickListener clearHistoryClickListener) {
            this.clearHistoryClickListener = clearHistoryClickListener;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            ChatManager.Instance().deleteConvMessage(clearHistoryClickListener.conv.getConvId());
            clearHistoryClickListener.longClickListener.convListAdapter.conversationListViewModel.reloadConversationList();
        }
    }

    private static class RemoveConversationCallback implements GeneralCallback{
        final ConversationLongClickListener longClickListener;
        RemoveConversationCallback(final ConversationLongClickListener longClickListener) {
            this.longClickListener = longClickListener;
        }
        @Override
        public void onFail(int errorCode, String message) {
            if (!TextUtils.isEmpty(message)){
                ToastUtils.showToast(message);
            }else {
                ToastUtils.showToast(ErrorMessages.getInstance(longClickListener.convListAdapter.activity).getErrorMessage(errorCode));
            }
        }

        @Override
        public void onSuccess() {
            longClickListener.convListAdapter.conversationListViewModel.reloadConversationList();
        }
    }

    private String getConsumeAssistantSummary(String pushContent) {
        String fallback = activity.getString(R.string.push_notification);
        if (TextUtils.isEmpty(pushContent)) {
            return fallback;
        }
        try {
            JSONObject object = new JSONObject(pushContent);
            String msgBody = object.optString("msgBody");
            if (!TextUtils.isEmpty(msgBody)) {
                JSONObject bodyObject = new JSONObject(msgBody);
                String title = bodyObject.optString("title");
                if (!TextUtils.isEmpty(title)) {
                    return title;
                }
            }
            String topTitle = object.optString("title");
            if (!TextUtils.isEmpty(topTitle)) {
                return topTitle;
            }
        } catch (JSONException ignored) {
        }
        return TextUtils.isEmpty(pushContent) ? fallback : pushContent;
    }

    private void openOpenClawConversation() {
        Intent intent = new Intent(activity, ConversationActivity.class);
        intent.putExtra("target", "Lorneno_Claw");
        intent.putExtra("convType", 0);
        activity.startActivity(intent);
    }

    private void openSettingActivity() {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    public static class OpenClawGuideViewHolder extends RecyclerView.ViewHolder {
        private final CardView cardOpenclawGuide;
        private final TextView tvOpenclawDesc;
        private final TextView tvOpenclawAction;

        public OpenClawGuideViewHolder(View itemView) {
            super(itemView);
            cardOpenclawGuide = itemView.findViewById(R.id.card_openclaw_guide);
            tvOpenclawDesc = itemView.findViewById(R.id.tv_openclaw_desc);
            tvOpenclawAction = itemView.findViewById(R.id.tv_openclaw_action);
        }
    }

}
