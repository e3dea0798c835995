/*
 * Feeds a conversation's message list into a RecyclerView, choosing item layouts and view holder
 * classes from each message's direction and content type and building the holders by reflection
 * through MessageViewHolderManager. Holders whose class carries ContextMenuHost get a long-press
 * popup offering delete, collect, recall, forward and multi-select, depending on the message. The
 * adapter uses the fragment's list as its backing data and changes it in place, each change
 * followed by a RecyclerView notify call, and it tracks a multi-select set keyed by message id.
 * Collecting a media message runs through startCollect, checkMD5Upload and FavoritesUploadCallback
 * before startFavorites reports it to the server.
 */
package com.lorneno.talk.ui.cxim.adapter;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.ImSendMessageHelper;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.MessageItemView;
import com.lorneno.talk.ui.cxim.activity.ChooseSessionNewActivity;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.lorneno.talk.ui.cxim.manager.MessageViewHolderManager;
import com.lorneno.talk.ui.cxim.viewholder.MessageContentViewHolder;
import com.lorneno.talk.ui.cxim.viewholder.NotificationViewHolder;
import com.lorneno.talk.ui.cxim.viewholder.TextMessageContentViewHolder;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.personal.activity.FavoritesNewActivity;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.utils.FileDownloader;
import com.lorneno.talk.widget.CustomPopWindow;
import com.lorneno.talk.widget.DialogBuilder;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.file.FileUtil;

import app.config.AppConfig;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import annotation.ContextMenuHost;
import annotation.ContextMenuItem;

public class ConversationMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list owned by the caller and not copied; getMessages hands out this same list, so
     * edits made outside need a notify call to stay in sync. A null entry stands for the loading
     * row added by showLoadingNewMessageProgressBar.
     */
    private ArrayList<QueryMessageBean> data;
    ConversationFragment fragment;

    /**
     * Only stored and returned through setbMulitSelect and getbMulitSelect; no other code in this
     * class reads it.
     */
    private boolean bMulitSelect;

    /**
     * Localized popup titles loaded in the constructor, so menu titles can be compared against
     * them at long-press time.
     */
    String recall = "";
    String forward = "";
    String delete = "";
    String copy = "";

    /**
     * Messages picked in multi-select mode; addSelectedMsg and removeSelectedMsg treat entries
     * with equal getMsgId as the same message, so one message appears at most once.
     */
    private ArrayList<QueryMessageBean> mSelectedMsgs = new ArrayList<>();

    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * The four titles are read from the fragment's resources here, so the fragment must already
     * have a context when the adapter is built.
     */
    public ConversationMessageAdapter(ArrayList<QueryMessageBean> list, ConversationFragment fragment) {
        this.data = list;
        this.fragment = fragment;
        recall = fragment.getString(R.string.withdrawn_msg);
        forward = fragment.getString(R.string.forward_to_person);
        delete = fragment.getString(R.string.delete_has_blank);
        copy = fragment.getString(R.string.copy_has_blank);
    }

    @Override
    public int getItemViewType(int position) {
        // Packs the direction into bits 24 and up and the content type into the low bits, so the
        // send and receive layouts of one type get different view types; for direction 1 and
        // content type 3 the result is (1 << 24) | 3 = 16777219, which onCreateViewHolder splits
        // back.
        int i = data.get(position).getDirection();
        int res = (i << 24) | data.get(position).getContent_type();
        return res;
    }

    /**
     * Pairs a ContextMenuItem annotation with the holder method it marks, so entries can be
     * filtered by tag and sorted by priority.
     */
    static private class MenuEntry {
        ContextMenuItem annotation;
        Method method;

        public MenuEntry(ContextMenuItem annotation, Method method) {
            this.annotation = annotation;
            this.method = method;
        }
    }

    /**
     * Collects the declared methods, private ones included, of the class and of each superclass
     * while it is still a MessageContentViewHolder subtype. The recursion stops at the first
     * ancestor outside that hierarchy, so menu methods declared in a base holder are found too.
     */
    private List<Method> getDeclaredMethodsEx(Class clazz) {
        List<Method> methods = new ArrayList<>();
        if (MessageContentViewHolder.class.isAssignableFrom(clazz)) {
            methods.addAll(Arrays.asList(clazz.getDeclaredMethods()));
            methods.addAll(getDeclaredMethodsEx(clazz.getSuperclass()));
        }
        return methods;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reverses getItemViewType: 16777219 >> 24 gives direction 1, and 16777219 & 0x7FFFFF
        // gives content type 3.
        int direction = viewType >> 24;
        int type = viewType & 0x7FFFFF;
        Class viewHolderClazz = MessageViewHolderManager.getInstance().getViewHolderClass(type);
        int sendLayoutResId = MessageViewHolderManager.getInstance().getSendLayoutRes(type);
        int receiveLayoutResId = MessageViewHolderManager.getInstance().getReceiveLayoutRes(type);

        View itemView;
        ViewStub viewStub;
        // Notification holders share one container for both directions and take the send layout
        // when the direction is 0; other holders use a send container for direction 1 and a
        // receive container otherwise. The inner layout is only set on the ViewStub here and
        // inflated below.
        if (NotificationViewHolder.class.isAssignableFrom(viewHolderClazz)) {
            itemView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.conversation_notification_container, parent, false);
            viewStub = (ViewStub) itemView.findViewById(R.id.contentViewStub);
            viewStub.setLayoutResource(direction == 0 ? sendLayoutResId : receiveLayoutResId);
        } else {
            if (direction == 1) {
                itemView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.conversation_item_container_send, parent, false);
                viewStub = (ViewStub) itemView.findViewById(R.id.contentViewStub);
                viewStub.setLayoutResource(sendLayoutResId);
            } else {
                itemView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.conversation_item_container_receive, parent, false);
                viewStub = (ViewStub) itemView.findViewById(R.id.contentViewStub);
                viewStub.setLayoutResource(receiveLayoutResId);
            }
        }
        try {
            // Inflating the stub swaps it for the type's content layout; an ImageView root has its
            // drawable cleared, so a new holder shows no image until it is bound.
            View v = viewStub.inflate();
            if (v instanceof ImageView) {
                ((ImageView) v).setImageDrawable(null);
            }
        } catch (Exception e) {
            // Inflation errors are swallowed so one layout cannot stop the list; only an error
            // whose message mentions "webview" is reported with a toast.
            if (e.getMessage() != null && e.getMessage().contains("webview")) {
                Toast.makeText(fragment.getContext(), R.string.auto_conversationmessageadapter_toast_make_text_42f15729, Toast.LENGTH_SHORT).show();
                // WebView初始化失败
            }
        }
        RecyclerView.ViewHolder holder = null;
        try {
            // Every holder class needs a public (ConversationFragment, RecyclerView.Adapter, View)
            // constructor; if the lookup or the call fails, the exception is printed and null is
            // returned as the holder.
            Constructor c = viewHolderClazz.getConstructor(new Class[]{ConversationFragment.class, RecyclerView.Adapter.class, View.class});
            holder = (RecyclerView.ViewHolder) c.newInstance(fragment, this, itemView);
            // The cast expects the manager to register only MessageContentViewHolder subclasses;
            // onBindViewHolder repeats this long-press wiring on every bind.
            processContentLongClick(viewHolderClazz, (MessageContentViewHolder) holder, itemView);
            if (!(holder instanceof NotificationViewHolder)) {

            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return holder;
    }

    /**
     * Does nothing unless the holder class is annotated ContextMenuHost. The listener captures
     * this holder and reads its adapter position at press time, so a recycled holder acts on the
     * message it currently shows.
     */
    private void processContentLongClick(Class<? extends MessageContentViewHolder> viewHolderClass, MessageContentViewHolder holder, View convertView) {
        if (!viewHolderClass.isAnnotationPresent(ContextMenuHost.class)) {
            return;
        }
        View contentView = convertView.findViewById(R.id.contentFrameLayout);
        View.OnLongClickListener onLongClick = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Menu methods are scanned again on each long press; if none carries
                // ContextMenuItem, returning false leaves the press unconsumed and no popup
                // appears.
                List<Method> allMethods = getDeclaredMethodsEx(viewHolderClass);
                List<MenuEntry> entries = new ArrayList<>();
                for (Method method : allMethods) {
                    if (method.isAnnotationPresent(ContextMenuItem.class)) {
                        ContextMenuItem annotation = method.getAnnotation(ContextMenuItem.class);
                        entries.add(new MenuEntry(annotation, method));
                    }
                }
                if (entries.isEmpty()) {
                    return false;
                }
                int position = holder.getAdapterPosition();
                QueryMessageBean uiMessage = getItem(position);
                Iterator<MenuEntry> iterator = entries.iterator();
                while (iterator.hasNext()) {
                    MenuEntry next = iterator.next();
                    ContextMenuItem annotation = next.annotation;
                    // contextMenuItemFilter returning true drops that entry for this message; if
                    // every entry is dropped, no popup is shown.
                    if (holder.contextMenuItemFilter(uiMessage, annotation.tag())) {
                        iterator.remove();
                    }
                }
                if (entries.isEmpty()) {
                    return false;
                }
                // Sorts by ascending priority, so lower values come first.
                Collections.sort(entries, (x, y) -> x.annotation.priority() - y.annotation.priority());
                List<String> titles = new ArrayList<>(entries.size());
                for (MenuEntry entry : entries) {
                    ContextMenuItem annotation = entry.annotation;
                    String title = holder.contextMenuTitle(fragment.getContext(), annotation.tag());
                    titles.add(title);
                }
                int[] items = new int[4];
                for (int i = 0; i < titles.size(); i++) {
                    String item = titles.get(i);
                    if (item.equals(forward)) {
                        items[i] = R.mipmap.icon_share;
                    } else if (item.equals(delete)) {
                        items[i] = R.mipmap.icon_delete;
                    } else if (item.equals(recall)) {
                        items[i] = R.mipmap.icon_recall;
                    } else if (item.equals(copy)) {
                        items[i] = R.mipmap.icon_copy;
                    }
                }
                // The popup is anchored to the whole item view passed in, not to the content
                // frame.
                final CustomPopWindow popWindow = new CustomPopWindow(fragment.getActivity(), convertView, false);
                // Popup items are chosen from the message's content type, direction and send time;
                // the annotated entries above only decide whether the popup appears at all. Items
                // are added for every content type, as narrowed by the checks below.
                if (uiMessage != null) {
                    // Delete is offered for every message; it removes the message from the SDK's
                    // store by getMid and then from this list.
                    popWindow.addItem(R.drawable.nim_message_delete,
                            fragment.getActivity().getString(R.string.delete_has_blank), () -> {
                                deleteItem(uiMessage);
                            });
                    // Collect is offered only for content types 1, 3, 5 and 6, the same types
                    // onFavoritesMessageItem acts on.
                    if (uiMessage.getContent_type() == 1 ||
                            uiMessage.getContent_type() == 3 ||
                            uiMessage.getContent_type() == 5 ||
                            uiMessage.getContent_type() == 6) {
                        popWindow.addItem(R.drawable.nim_message_collect,
                                fragment.getActivity().getString(R.string.collect_has_blank),
                                () -> {
                                    collectItem(uiMessage);
                                });
                    }
                    if (uiMessage.getContent_type() != 18) {
                        // Recall is offered only within 3 * 60 * 1000 = 180000 ms of the send
                        // time, for direction 1, and when the sender is the logged-in user; a
                        // message sent 200000 ms ago fails the first check. Type 18 never gets
                        // recall, forward or multi-select.
                        if (new Date().getTime() - uiMessage.getSendTime() < 3 * 60 * 1000 &&
                                uiMessage.getDirection() == 1 &&
                                TextUtils.equals(uiMessage.getFrom(), ChatManager.Instance().getUserId())) {
                            popWindow.addItem(R.drawable.nim_message_revoke,
                                    fragment.getActivity().getString(R.string.withdrawn_msg),
                                    () -> {
                                        recallItem(uiMessage);
                                    });
                        }
                    }
                    // Forward is hidden for types 15 and 18.
                    if (uiMessage.getContent_type() != 15 &&
                            uiMessage.getContent_type() != 18) {
                        popWindow.addItem(R.drawable.nim_message_forward,
                                fragment.getActivity().getString(R.string.forward_to_person),
                                () -> {
                                    forwardItem(uiMessage);
                                });
                    }
                    if (uiMessage.getContent_type() != 18) {
                        popWindow.addItem(R.drawable.nim_message_multi,
                                fragment.getActivity().getString(R.string.multi_select_has_blank),
                                new CustomPopWindow.OnItemClickListener() {
                                    @Override
                                    public void onClick() {
                                        // Only tells the fragment to enter multi-select; the
                                        // chosen messages are tracked through addSelectedMsg and
                                        // removeSelectedMsg.
                                        fragment.onMulitSelected(true);
                                    }
                                });
                    }
                }
                popWindow.show();
                return true;
            }

            private void deleteItem(QueryMessageBean uiMessage) {
                // The SDK delete runs first; removeMessage then finds the entry by getMid and
                // removes it with an item-removed notification.
                ChatManager.Instance().deleteMessage(uiMessage.getMid());
                removeMessage(uiMessage);
            }

            private void collectItem(QueryMessageBean uiMessage) {
                onFavoritesMessageItem(uiMessage);
            }

            private void recallItem(QueryMessageBean uiMessage) {
                // Sends a recall for the fragment's conversation type and target, naming the
                // original sender and msg id; the list itself is not changed here.
                ImSendMessageHelper.getInstance().sendRecallMessage(fragment.getContext(), fragment.getConvType(), fragment.getTarget(), uiMessage.getFrom(), uiMessage.getMsgId());
            }

            private void forwardItem(QueryMessageBean uiMessage) {
                ChooseSessionNewActivity.startAction(fragment.getActivity(), uiMessage, false);
            }
        };
        // Clickable children handle touches themselves and would not let a long press reach the
        // content frame, so for non-text holders every clickable descendant gets the same
        // listener; text holders keep it on the frame only.
        contentView.setOnLongClickListener(onLongClick);
        if (!TextMessageContentViewHolder.class.isAssignableFrom(viewHolderClass)) {
            setOnLongClickListenerForAllClickableChildView(contentView, onLongClick);
        }
    }

    /**
     * Walks the view tree depth first, children before the view itself, and sets the listener on
     * each view that is clickable at this moment; views made clickable later are not covered.
     */
    private void setOnLongClickListenerForAllClickableChildView(View view, View.OnLongClickListener onLongClickListener) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setOnLongClickListenerForAllClickableChildView(((ViewGroup) view).getChildAt(i), onLongClickListener);
            }
        }
        if (view.isClickable()) {
            view.setOnLongClickListener(onLongClickListener);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MessageContentViewHolder) {
            MessageContentViewHolder contentHolder = (MessageContentViewHolder) holder;
            // Rewires the long press on every bind, replacing the listener set at creation or by
            // the previous bind; the cast requires the item view to be a MessageItemView.
            contentHolder.onBind(getItem(position), position);
            processContentLongClick(contentHolder.getClass(), contentHolder, (MessageItemView) holder.itemView);
        }
    }

    public QueryMessageBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    public List<QueryMessageBean> getMessages() {
        return data;
    }

    /**
     * Removes the loading row only when the last entry is the null placeholder; a real message at
     * the tail leaves the list untouched.
     */
    public void dismissLoadingNewMessageProgressBar() {
        if (data == null || data.isEmpty()) {
            return;
        }
        QueryMessageBean uiMessage = data.get(data.size() - 1);
        if (uiMessage == null) {
            int lastPos = data.size() - 1;
            data.remove(lastPos);
            notifyItemRemoved(lastPos);
        }
    }

    public void showLoadingNewMessageProgressBar() {
        if (data == null) {
            return;
        }
        // The null entry marks the loading row at the tail until
        // dismissLoadingNewMessageProgressBar removes it.
        data.add(null);
        notifyItemInserted(data.size() - 1);
    }

    public void addFirstMsg(List<QueryMessageBean> newMessages) {
        data.addAll(newMessages);
        notifyItemRangeInserted(0, newMessages.size());
    }

    public void addMessageAtHead(List<QueryMessageBean> newMessages) {
        if (newMessages == null || newMessages.isEmpty()) {
            return;
        }
        // Older messages go in front; scrolling to newMessages.size() - 1 keeps the last of them
        // in view, so 20 loaded messages put position 19, just above the previous first message,
        // on screen.
        data.addAll(0, newMessages);
        notifyItemRangeInserted(0, newMessages.size());
        if (fragment.msgRecyclerView != null) {
            fragment.msgRecyclerView.scrollToPosition(newMessages.size() - 1);
        }
    }

    public void addMessagesAtTail(List<QueryMessageBean> newMessages) {
        if (newMessages == null || newMessages.isEmpty()) {
            return;
        }

        // The inserted range starts at the old size: adding 3 messages to a list of 10 notifies
        // positions 10 to 12.
        int addIndex = data.size();
        data.addAll(newMessages);
        notifyItemRangeInserted(addIndex, newMessages.size());
    }

    public void changeMessage(QueryMessageBean uiMessage, int changepos) {
        if (uiMessage == null) {
            return;
        }
        int size = data.size();
        // Replaces the entry at changepos in place, so changepos must be a valid index; the whole
        // list is rebound afterwards.
        data.remove(changepos);
        data.add(changepos, uiMessage);
        notifyDataSetChanged();
    }

    public void removeMessage(QueryMessageBean uiMessage) {
        if (uiMessage == null || data == null || data.isEmpty()) {
            return;
        }
        // Only the first entry whose getMid equals the target's is removed; with no match, nothing
        // changes and no notify is sent.
        int pos = -1;
        for (int i = 0; i < data.size(); i++) {
            QueryMessageBean messageBean = data.get(i);
            if (messageBean.getMid() > 0 || uiMessage.getMid() > 0) {
                if (messageBean.getMid() == uiMessage.getMid()) {
                    data.remove(messageBean);
                    pos = i;
                    break;
                }
            } else if (messageBean.getMid() == uiMessage.getMid()) {
                data.remove(messageBean);
                pos = i;
                break;
            }
        }
        if (pos >= 0) {
            notifyItemRemoved(pos);
        }
    }

    public void clear() {
        // Empties the shared backing list itself, so the caller's list is emptied too.
        data.clear();
        notifyDataSetChanged();
    }

    public ConversationMessageAdapter addSelectedMsg(QueryMessageBean msg) {
        // Removing first keeps one entry per msg id, so selecting the same message twice leaves it
        // in the list once.
        removeSelectedMsg(msg);
        if (mSelectedMsgs != null) {
            mSelectedMsgs.add(msg);
        }
        return this;
    }

    public ConversationMessageAdapter removeSelectedMsg(QueryMessageBean msg) {
        if (mSelectedMsgs != null) {
            Iterator<QueryMessageBean> iterator = mSelectedMsgs.iterator();
            while (iterator.hasNext()) {
                QueryMessageBean next = iterator.next();
                // Matches by getMsgId, so a different object for the same message is removed too;
                // null entries are skipped, and msg itself must not be null.
                if (next != null && next.getMsgId() == msg.getMsgId()) {
                    iterator.remove();
                }
            }
        }
        return this;
    }

    public ConversationMessageAdapter removeAllSelectedMsg() {
        if (mSelectedMsgs != null) {
            mSelectedMsgs.clear();
        }
        return this;
    }

    public ArrayList<QueryMessageBean> getmSelectedMsgs() {
        return mSelectedMsgs;
    }

    public ConversationMessageAdapter setbMulitSelect(boolean b) {
        bMulitSelect = b;
        return this;
    }

    public boolean getbMulitSelect() {
        return bMulitSelect;
    }

    public void onMulitDelete() {
        // The dialog callback reads this same selected list, so it deletes whatever is selected
        // when the user confirms.
        ArrayList<QueryMessageBean> mSelectedMsgs = getmSelectedMsgs();
        if (mSelectedMsgs == null || mSelectedMsgs.isEmpty()) {
            return;
        }
        DialogBuilder.getInstance().showConfirmDialog(fragment.getActivity(),
                fragment.getString(R.string.personal_dialog_hint_title),
                fragment.getString(R.string.chat_confirm_delete_message),
                fragment.getString(R.string.app_cancel), R.color._86858a,
                null,
                fragment.getString(R.string.menu_del), R.color.red,
                (dialogInterface, i) -> {
                    // Each selected message is deleted from the SDK store and then from this list;
                    // the full refresh and leaving multi-select happen once, after the loop.
                    for (int index = 0; index < mSelectedMsgs.size(); index++) {
                        QueryMessageBean uiMessage = mSelectedMsgs.get(index);
                        ChatManager.Instance().deleteMessage(uiMessage.getMid());
                        removeMessage(uiMessage);
                    }
                    notifyDataSetChanged();
                    fragment.onMulitSelected(false);
                });
    }

    private void onFavoritesMessageItem(QueryMessageBean data) {
        // Only messages with status 1 can be collected. Text (type 1) is reported at once with its
        // content; types 3, 5 and 6 need their file uploaded first; any other type does nothing.
        if (data.getStatus() != 1) {
            return;
        }
        int contentType = data.getContent_type();
        if (contentType != 1) {
            if (contentType == 3 || contentType == 5 || contentType == 6) {
                startCollect(data, contentType);
            }
        } else {
            startFavorites(contentType, data.getContent(), "", "", "", "", data, "");
        }
    }

    private void startCollect(QueryMessageBean data, int type) {
        try {
            String content = data.getContent();
            // The content is JSON holding the remote path, a local path and, for type 5, a
            // fileName; a parse failure only prints the stack trace.
            JSONObject jsonObject = new JSONObject(content);
            String url = jsonObject.optString("remotePath");
            String img = jsonObject.optString("localPath");
            // When FileUtils.isFileExists accepts the local path, that file is used directly; otherwise a cached
            // or downloaded copy is used.
            if (FileUtils.isFileExists(img)) {
                File file = new File(img);
                // Local files over 200 * 1024 * 1024 = 209715200 bytes are refused with a toast
                // instead of being uploaded.
                if (file.length() > (200 * 1024 * 1024)) {
                    ToastUtils.showToast(fragment.getActivity().getString(R.string.favorites_file_size));
                } else {
                    checkMD5Upload(type, file, data);
                }
            } else {
                File file = null;
                // Images and videos are cached as the MD5 of the remote URL plus the URL's
                // extension, so a URL ending in ".jpg" maps to that MD5 followed by ".jpg"; files
                // keep only the last path segment of fileName.
                if (type == 3) {
                    String path = AppConfig.IMAGE_CACHE_PATH;
                    String name = FileDownloader.md5(url) + url.substring(url.lastIndexOf('.'));
                    file = new File(path, name);
                } else if (type == 5) {
                    String path = AppConfig.FILE_CACHE_PATH;
                    String name = new File(jsonObject.optString("fileName")).getName();
                    file = new File(path, name);
                    // A name that resolves outside the file cache folder is rejected with a toast,
                    // and nothing is uploaded.
                    if (path != null && !isInsideFolder(new File(path), file)) {
                        ToastUtils.showToastRes(R.string.auto_conversationmessageadapter_toast_uitl_088322e8);
                        return;
                    }
                } else if (type == 6) {
                    String path = AppConfig.VIDEO_CACHE_PATH;
                    String name = FileDownloader.md5(url) + url.substring(url.lastIndexOf('.'));
                    file = new File(path, name);
                }

                // A cached copy is uploaded directly; otherwise the file is downloaded into the
                // cache folder under that name, the upload starts in onComplete, and onFail only
                // shows a toast.
                if (file.exists()) {
                    checkMD5Upload(type, file, data);
                } else {
                    File finalFile = file;
                    FileDownloader.downloadFileNamed(url, file.getParent(), file.getName(), new FileDownloader.DownloadListener() {
                        @Override
                        public void onProgress(int progress) {
                        }

                        @Override
                        public void onComplete(File file1) {
                            file1.renameTo(finalFile);
                            checkMD5Upload(type, file1, data);
                        }

                        @Override
                        public void onFail() {
                            ToastUtils.showToastRes(R.string.auto_conversationmessageadapter_toast_uitl_088322e8);
                        }
                    });
                }

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static boolean isInsideFolder(File folder, File file) {
        try {
            // Canonical paths resolve ".." and symbolic links before the prefix test. The
            // separator is appended so that "/cache/files2/a" is not counted as inside
            // "/cache/files"; any IOException counts as outside.
            String base = folder.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void checkMD5Upload(int type, File file, QueryMessageBean data) {
        // map the message content type to the favorites type
        int favoriteType;
        if (type == 3) {
            favoriteType = 2;
        } else if (type == 5) {
            favoriteType = 3;
        } else if (type == 6) {
            favoriteType = 4;
        } else {
            favoriteType = 0;
        }
        // The file's MD5 lets the server say whether it already holds the file;
        // FavoritesUploadCallback carries the favorites type, file and message so it can finish
        // either way.
        PersonalPresenter.uploadFavorite(FileUtil.getFileMD5(file.getAbsolutePath()),
                new FavoritesUploadCallback(this, favoriteType, file, data));
    }


    /**
     * Final step for every collected item. The progress dialog is posted with runOnUiThread so
     * this can be called from a callback on another thread; the text content is sent only for type
     * 1, while text items get empty file fields. The message id, target and conversation type come
     * from the fragment.
     */
    void startFavorites(int type, String content, String fileName, String fileSize, String fileUrl, String thumnail, QueryMessageBean data, String md5) {
        this.fragment.getActivity().runOnUiThread(() ->
                DialogMaker.showProgressDialog(fragment.getActivity(), "", true));

        PersonalPresenter.reportFileMessage(data.getDisplay_name(), String.valueOf(type), type == 1 ? content : "", fileName, fileSize, fileUrl, thumnail, String.valueOf(data.getMsgId()), fragment.target, String.valueOf(fragment.ConvType), md5, new NimAccountApi.ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                DialogMaker.dismissProgressDialog();
                ToastUtils.showToastRes(R.string.auto_conversationmessageadapter_toast_uitl_934ebd87);
            }

            @Override
            public void onFailed(String code, String error) {
                DialogMaker.dismissProgressDialog();
                // Error code "6001" opens a dialog that offers to clean up favorites; any other
                // failure shows the server's error text.
                if (TextUtils.equals(code, "6001")) {
                    showFavoritesFailDialog();
                } else {
                    ToastUtils.showToast(error);
                }
            }
        });
    }

    /**
     * The positive button opens FavoritesNewActivity, the negative one dismisses, and touching
     * outside does not close the dialog; text and button colours are restyled after it is shown.
     */
    private void showFavoritesFailDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity())
                .setMessage(R.string.no_enough_size)
                .setPositiveButton(R.string.chat_go_cleanup, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        fragment.getActivity().startActivity(new Intent(fragment.getActivity(), FavoritesNewActivity.class));
                    }
                }).setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }).create();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }


        if (dialog != null) {
            dialog.show();
        }
        //修改内容字体颜色和大小
        try {
            // Reaches AlertDialog's private controller and its message TextView by reflection to
            // set grey 14sp text; if either field is missing, the exception is printed and the
            // dialog keeps its default style.
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
            mMessage.setAccessible(true);

            TextView mMessageView = (TextView) mMessage.get(mAlertController);
            mMessageView.setTextColor(fragment.getActivity().getResources().getColor(R.color._86858a));
            mMessageView.setTextSize(14);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        //修改按钮字体颜色
        if (dialog != null && dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(fragment.getActivity().getResources().getColor(R.color.defualt_color));
        }
        if (dialog != null && dialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(fragment.getActivity().getResources().getColor(R.color._86858a));
        }
    }
}
