/*
 * Renders one text chat message in the conversation list and wires up two long-press flows. onBind
 * styles the bubble by direction, turns emoji codes into images, sends URL taps to
 * X5WebViewActivity, and calls selectText to build a SelectTextHelper. Its copy, select-all,
 * forward and collect actions work on the text last reported by onTextSelected. A long press that
 * onItemLongClick does not consume posts showCustomPop after 100 ms. showCustomPop builds a
 * CustomPopWindow of whole-message actions. Holders coordinate through SelectTextEvent on the
 * event bus, so a select-all in one bubble makes every registered holder reset its selection.
 */
package com.lorneno.talk.ui.cxim.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.event.EventBusManager;

import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.ImSendMessageHelper;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.event.SelectTextEvent;
import com.lorneno.talk.ui.cxim.activity.ChooseSessionNewActivity;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.ui.x5.X5WebViewActivity;
import com.lorneno.talk.widget.CustomPopWindow;
import com.luseen.autolinklibrary.AutoLinkMode;
import com.luseen.autolinklibrary.AutoLinkOnClickListener;
import com.luseen.autolinklibrary.AutoLinkTextView;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.session.emoji.MoonUtil;
import com.xiaoguang.selecttext.SelectTextHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

import annotation.ContextMenuHost;
import annotation.ContextMenuItem;

/**
 * 文字消息
 */
@ContextMenuHost
public class TextMessageContentViewHolder extends NormalMessageContentViewHolder {

    /**
     * Found once in the constructor. onBind restyles it on every bind because the holder is reused
     * for other messages.
     */
    protected AutoLinkTextView contentTextView;

    /**
     * Holds the latest selection from onTextSelected. The copy, forward and collect items in the
     * selection menu read it, so it is null before any selection and otherwise keeps the last
     * reported text.
     */
    private String selectedText;
    private SelectTextHelper mSelectTextHelper;
    /**
     * Posted by the dismissAllPopDelayed event to clear the selection after 120 ms. onScrolling
     * removes it, so a pending reset is dropped while the text is scrolling.
     */
    private final Runnable mShowSelectViewRunnable = () -> mSelectTextHelper.reset();
    /**
     * The lambda reads the message field when it runs, not when it is posted, so the menu shows
     * for whatever message is bound at that moment.
     */
    private final Runnable mShowCustomPopRunnable = () -> showCustomPop(contentFrameLayout, message);

    public TextMessageContentViewHolder(@NonNull ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        contentTextView = itemView.findViewById(R.id.contentTextView);
    }

    @Override
    protected void onBind(QueryMessageBean message) {
        new StringBuilder().append("渲染文字消息：").append(message.getContent());
        // Direction 0 is a message from someone else, matching the left-bubble branch below: black
        // text there, white on own bubbles.
        contentTextView.setTextColor(message.getDirection() == 0 ? Color.BLACK : Color.WHITE);
        contentTextView.addAutoLinkMode(AutoLinkMode.MODE_URL);
        contentTextView.enableUnderLine();

        // A stored size of zero or less keeps the layout's size. A positive value is applied as
        // raw pixels, not sp, so 42 means 42 px.
        int size = UserPrefs.getChatTextSize();
        if (size > 0) {
            contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }

        // 识别表情
        MoonUtil.identifyFaceExpression(fragment.getContext(), this.contentTextView, message.getContent(), ImageSpan.ALIGN_BOTTOM);

        if (message.getDirection() == 0) {  // 别人发的消息：靠左
            contentTextView.setBackgroundResource(R.drawable.nim_message_item_left_selector_new);
            // 设置别人发送的消息中的url文本颜色
            contentTextView.setUrlModeColor(fragment.getContext().getResources().getColor(R.color._778cc4));
            // The wider 15 dp padding sits on the left for received bubbles. The branch below
            // mirrors it to the right for own messages.
            contentTextView.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
        } else {  // 我发送的消息：靠右
            contentTextView.setBackgroundResource(R.drawable.nim_message_item_right_selector_new);
            // 设置我发送的消息中的url文本颜色
            contentTextView.setUrlModeColor(fragment.getContext().getResources().getColor(R.color._bfd7ff));
            contentTextView.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
        }

        // Rebuilt on every bind so the helper, its received flag and its menu match the message
        // now bound.
        selectText();

        // URL点击
        contentTextView.setAutoLinkOnClickListener(new AutoLinkOnClickListener() {
            @Override
            public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String s) {
                // Link taps are ignored while the fragment is in multi-select mode.
                if (isMulitSelect()) return;
                // A tag of "true" swallows exactly one link tap and is then cleared, so the tap
                // after it opens the link again.
                if (null != contentTextView && null != contentTextView.getTag()
                        && TextUtils.equals(contentTextView.getTag().toString(), "true")) {
                    contentTextView.setTag(null);
                    return;
                }
                // Only URL links open the in-app web view, with the link text passed in the "url"
                // extra.
                if (autoLinkMode == AutoLinkMode.MODE_URL) {
                    Intent intent = new Intent(fragment.getActivity(), X5WebViewActivity.class);
                    intent.putExtra("url", s);
                    fragment.getActivity().startActivity(intent);
                }
            }
        });
    }

    /**
     * Runs on the main thread for every registered text holder. Empty or unknown types are
     * ignored, and nothing happens until selectText has built a helper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSelector(SelectTextEvent event) {
        if (mSelectTextHelper == null) return;
        String type = event.getType();
        if (TextUtils.isEmpty(type))
            return;
        switch (type) {
            case "dismissAllPop":
                mSelectTextHelper.reset();
                break;
            case "dismissAllPopDelayed":
                // Removing before posting leaves at most one pending reset. Repeated events
                // restart the 120 ms wait instead of stacking resets.
                contentTextView.removeCallbacks(mShowSelectViewRunnable);
                contentTextView.postDelayed(mShowSelectViewRunnable, 120);
                break;
            default:
                break;
        }
    }


    /**
     * Items appear in the order they are added. Resend, copy and recall add themselves only when
     * their own conditions hold; delete, collect, forward and multi-select are always added.
     */
    private void showCustomPop(View view, QueryMessageBean message) {
        CustomPopWindow customPopWindow = new CustomPopWindow(fragment.getActivity(), view, true);
        int ConType = message.getContent_type();
        longClickItemResend(message, customPopWindow);
        longClickItemCopy(message, customPopWindow, ConType);
        longClickItemDelete(message, customPopWindow);
        longClickFavorites(message, customPopWindow);
        // 撤回消息
        if (message.getDirection() == 1 && message.getStatus() == 1) {
            // Only own messages (direction 1) with status 1 reach here. longClickRevokeMsg then
            // also applies a three-minute limit.
            longClickRevokeMsg(message, customPopWindow);
        }
        longClickItemForwardToPerson(message, customPopWindow);
        longClickMulitSelect(customPopWindow);

        customPopWindow.show();
    }

    // 长按item 菜单重新发送
    private void longClickItemResend(QueryMessageBean message, CustomPopWindow customPopWindow) {
        // Offered only for status 0. It sends a new message with the same content; this method
        // does not remove the old record.
        if (message.getStatus() != 0)
            return;
        String pop_resend_name = fragment.getActivity().getString(R.string.repeat_send_has_blank);
        customPopWindow.addItem(R.drawable.nim_message_resend, pop_resend_name, () -> {
            // The mention field is either "ALL", a JSON array of strings, or empty. Each form is
            // turned into the mention list and the all-flag passed to sendTextMessage.
            String validTarget = message.getMentionedTarget();
            // 如果消息被@过，按原@信息重新发送消息
            if (!TextUtils.isEmpty(validTarget)) {
                if (TextUtils.equals(validTarget, "ALL")) {
                    ImSendMessageHelper.getInstance().sendTextMessage(fragment.getActivity(), fragment.getConvType(), fragment.getTarget(), message.getContent(), new ArrayList<>(), true);
                } else {
                    try {
                        // If the text is not a valid JSON array, the exception is only printed and
                        // nothing is sent. Example: ["a","b"] becomes the list [a, b] with the
                        // all-flag false.
                        JSONArray jsonArray = new JSONArray(validTarget);
                        List<String> mentionedUsers = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            mentionedUsers.add(jsonArray.optString(i));
                        }
                        ImSendMessageHelper.getInstance().sendTextMessage(fragment.getActivity(), fragment.getConvType(), fragment.getTarget(), message.getContent(), mentionedUsers, false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                ImSendMessageHelper.getInstance().sendTextMessage(fragment.getActivity(), fragment.getConvType(), fragment.getTarget(), message.getContent(), new ArrayList<>(), false);
            }
        });
    }

    private void longClickItemCopy(final QueryMessageBean item, CustomPopWindow customPopWindow, int content_type) {
        // Added only for content type 1. It copies the stored content string, not the rendered
        // text with emoji images.
        if (content_type == 1) {
            String pop_copy_name = fragment.getActivity().getString(R.string.copy_has_blank);
            customPopWindow.addItem(R.drawable.nim_message_copy, pop_copy_name, () -> ClipboardUtil.clipboardCopyText(fragment.getActivity(), item.getContent()));
        }
    }

    private void longClickItemDelete(QueryMessageBean item, CustomPopWindow customPopWindow) {
        String pop_copy_name = fragment.getActivity().getString(R.string.delete_has_blank);
        customPopWindow.addItem(R.drawable.nim_message_delete, pop_copy_name, () -> {
            // The message is removed from storage first, then from the adapter, so the row
            // disappears without reloading the list.
            ChatManager.Instance().deleteMessage(item.getMid());
            fragment.getDemoConversationMessageAdapter().removeMessage(item);
        });
    }

    private void longClickItemForwardToPerson(QueryMessageBean item, CustomPopWindow customPopWindow) {
        String pop_honey_name = fragment.getActivity().getString(R.string.forward_to_person);
        customPopWindow.addItem(R.drawable.nim_message_forward, pop_honey_name, () -> ChooseSessionNewActivity.startAction(fragment.getActivity(), item, false));
    }

    private void longClickMulitSelect(CustomPopWindow customPopWindow) {
        String pop_mulit_name = fragment.getActivity().getString(R.string.multi_select_has_blank);
        // Only switches the fragment into multi-select mode. Link taps check that mode through
        // isMulitSelect.
        customPopWindow.addItem(R.drawable.nim_message_multi, pop_mulit_name, () -> fragment.onMulitSelected(true));
    }

    private void longClickRevokeMsg(QueryMessageBean item, CustomPopWindow customPopWindow) {
        // Age is the device clock minus getSendTime, compared as milliseconds. Example: sent at
        // 100,000 and now 250,000 gives 150,000 ms, under the 180,000 ms limit, so recall is
        // shown; at 181,000 ms it is not.
        Date currentDate = new Date();
        long nowtime = currentDate.getTime();
        long sendTime = message.getSendTime();
        long realTime = nowtime - sendTime;
        if (realTime > (3 * 60 * 1000)) {  //自己发送的消息超过3分钟时，则不显示撤回按钮；自己发送的消息不超过3分钟，会显示撤回按钮
            return;
        }
        String pop_collect_name = fragment.getActivity().getString(R.string.withdrawn_msg);
        customPopWindow.addItem(R.drawable.nim_message_revoke, pop_collect_name, () -> ImSendMessageHelper.getInstance().sendRecallMessage(fragment.getContext(), fragment.getConvType(), fragment.getTarget(), item.getFrom(), message.getMsgId()));
    }

    private void longClickFavorites(QueryMessageBean message, CustomPopWindow customPopWindow) {
        String pop_collect_name = fragment.getActivity().getString(R.string.collect_has_blank);
        customPopWindow.addItem(R.drawable.nim_message_collect, pop_collect_name, () -> {
            // Collects the whole message content, unlike the selection menu, which collects only
            // the selected text.
            collect(message.getContent());
        });
    }


    /**
     * Used by the selection menu. Resetting afterwards clears the highlight and the handles.
     */
    private void copy(SelectTextHelper mSelectableTextHelper, String selectedText) {
        ClipboardUtil.clipboardCopyText(fragment.getActivity(), selectedText);
        if (mSelectableTextHelper != null) {
            mSelectableTextHelper.reset();
        }
    }

    // 全选
    private void selectAll() {
        // Posting first makes every registered holder, this one included, reset its selection.
        // Only this bubble is then selected.
        EventBusManager.getInstance().postEvent(new SelectTextEvent("dismissAllPop"));
        if (mSelectTextHelper != null) {
            mSelectTextHelper.selectAll();
        }
    }

    private void forward() {
        // Wraps the selection in a fresh bean of content type 1 so it is forwarded as text. No id
        // or sender is copied from the source message.
        QueryMessageBean queryMessageBean = new QueryMessageBean();
        queryMessageBean.setContent(selectedText);
        queryMessageBean.setContent_type(1);
        ChooseSessionNewActivity.startAction(fragment.getActivity(), queryMessageBean, false);
        if (mSelectTextHelper != null) {
            mSelectTextHelper.reset();
        }
    }

    private void collect(String message) {
        // The name and message id always come from the bound message, whatever text is passed in.
        // Only the text argument varies between the whole-message and selection menus.
        String name = this.message.getDisplay_name();
        String msgId = String.valueOf(this.message.getMsgId());
        String target = fragment.target;
        String openType = String.valueOf(fragment.ConvType);
        PersonalPresenter.collectMessage(name, "", message, "", "", "", "", msgId, target, openType, "", new NimAccountApi.ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtils.showToastRes(R.string.auto_conversationmessageadapter_toast_uitl_934ebd87);
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }
        });
    }

    /**
     * 文字选择
     */
    private void selectText() {
        // The selection setup adds four menu items in a four-column popup, with select-all that
        // shows no popup. setIsEmoji receives whatever onItemLongClick returns at build time.
        SelectTextHelper.Builder builder = new SelectTextHelper.Builder(contentTextView)
                .setCursorHandleColor(
                        fragment.getActivity().getResources().getColor(R.color._4862a6))
                .setCursorHandleSizeInDp(22)
                .setSelectedColor(fragment.getActivity().getResources().getColor(R.color._5d72aa))
                .setSelectAll(true)
                .setScrollShow(true)
                .setSelectedAllNoPop(true)
                .setMagnifierShow(false)
                .setReceived(message.getDirection() == 0)
                .setIsEmoji(onItemLongClick())
                .addItem(R.drawable.nim_message_copy, R.string.copy_has_blank, () -> copy(mSelectTextHelper, selectedText))
                .addItem(R.drawable.nim_message_select_all, R.string.select_all_has_blank, () -> selectAll())
                .addItem(R.drawable.nim_message_forward, R.string.forward_to_person, () -> forward())
                .addItem(R.drawable.nim_message_collect, R.string.collect_has_blank, () -> collect(selectedText))
                .setPopSpanCount(4)
                .setPopStyle(R.drawable.shape_color_4c4c4c_radius_8, R.drawable.ic_arrow);
        // Replaces the previous helper on each bind. Menu lambdas read the field when tapped, so
        // they always act on the current helper.
        mSelectTextHelper = builder.build();

        // 选中文字监听
        mSelectTextHelper.setSelectListener(new SelectTextHelper.OnSelectListener() {
            @Override
            public void onReset() {
                // Both reset and custom-popup dismissal broadcast dismissOperatePop.
                // handleSelector in this class ignores that type.
                EventBusManager.getInstance().postEvent(new SelectTextEvent("dismissOperatePop"));
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onDismissCustomPop() {
                EventBusManager.getInstance().postEvent(new SelectTextEvent("dismissOperatePop"));
            }

            @Override
            public void onClickUrl(String url) {
            }

            @Override
            public void onClick(View v) {
                // Plain taps are passed on to the bubble container so normal item click handling
                // still runs.
                if (null != contentFrameLayout) {
                    contentFrameLayout.performClick();
                }
            }

            @Override
            public void onLongClick(View v) {
                // 上层未处理长按时，延迟展示自定义弹窗
                if (!onItemLongClick()) {
                    // With the 100 ms delay, removing first keeps at most one pending menu per
                    // holder.
                    contentTextView.removeCallbacks(mShowCustomPopRunnable);
                    contentTextView.postDelayed(mShowCustomPopRunnable, 100);
                }
            }

            @Override
            public void onSelectAllShowCustomPop() {
                // A select-all that ends without the selection popup falls back to the same
                // delayed whole-message menu.
                if (!onItemLongClick()) {
                    contentTextView.removeCallbacks(mShowCustomPopRunnable);
                    contentTextView.postDelayed(mShowCustomPopRunnable, 100);
                }
            }

            @Override
            public void onScrolling() {
                contentTextView.removeCallbacks(mShowSelectViewRunnable);
            }

            @Override
            public void onTextSelected(CharSequence selectText) {
                // Stored as a String so later menu actions use a fixed copy of the selection.
                selectedText = selectText.toString();
            }
        });

        // 接收选中事件
        if (!EventBusManager.getInstance().isRegistered(this)) {
            // The check keeps a holder that is bound many times from registering more than once.
            EventBusManager.getInstance().register(this, SelectTextEvent.class);
        }
    }

    /**
     * Context-menu entry tagged clip, with no confirmation step. It copies the content under the
     * label messageContent and does nothing if no clipboard service is returned.
     */
    @ContextMenuItem(confirm = false, priority = 1, tag = "clip")
    public void clip(View itemView, QueryMessageBean item) {
        ClipboardManager clipboardManager = (ClipboardManager) fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null)
            return;
        clipboardManager.setPrimaryClip(ClipData.newPlainText("messageContent", item.getContent()));
    }

    @Override
    public String contextMenuTitle(Context context, String tag) {
        // Supplies the title for the clip tag and passes every other tag to the parent.
        if ("clip".equals(tag))
            return context.getString(R.string.copy_has_blank);
        return super.contextMenuTitle(context, tag);
    }

    @Override
    public String contextConfirmPrompt(Context context, String tag) {
        // Returns null for every tag, in line with clip being declared with confirm false.
        return null;
    }
}
