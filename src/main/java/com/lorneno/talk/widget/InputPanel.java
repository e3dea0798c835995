/*
 * Chat input bar for a conversation screen. It inflates its own layout and switches between typed
 * text, a voice-record button, an emoji picker and a lazily inflated actions panel. Text, voice,
 * and sticker messages go out through ImSendMessageHelper. Call init once, after construction,
 * before anything else: it finds every child view, creates the Handler, and binds the fragment,
 * the action list and the recorder. Panels open through Handler-delayed runnables, and each hide
 * method cancels its matching pending show, so a quick hide beats a show still waiting in the
 * queue.
 */
package com.lorneno.talk.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.selbelia.mpImSdk.Remote.ImSendMessageHelper;
import com.lorneno.common.commonutils.KeyboardUtil;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.activity.TeamSelectContactMemberActivity;
import com.lorneno.talk.ui.cxim.audio.AudioRecorderPanel;
import com.lorneno.talk.ui.cxim.conversation.activity.ConversationActivity;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.contact_selector.activity.ContactSelectNewActivity;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.emoji.EmoticonPickerView;
import com.netease.nim.uikit.session.emoji.IEmoticonSelectedListener;
import com.netease.nim.uikit.session.emoji.MoonUtil;
import com.netease.nim.uikit.session.module.input.ActionsPanel;
import com.netease.nim.uikit.session.module.input.MessageEditWatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InputPanel extends FrameLayout implements View.OnClickListener, IEmoticonSelectedListener {
    /**
     * Delay before a panel or the keyboard is shown, so the keyboard hiding and the panel opening
     * do not overlap.
     */
    private static final int SHOW_DELAY_MS = 200;
    public static final String TAG = "InputPanel";
    // message bottom layout
    private LinearLayout bottomLayout;
    private ImageView emojiButton;
    private EmoticonPickerView emoticonPickerView;
    private ImageView moreFunctionButton;
    private TextView sendButton;
    private ImageView textMessageButton;
    /**
     * Public so the hosting screen can read or change the typed text directly.
     */
    public EditText editText;
    private ImageView audioMessageButton;
    private Button audioRecordButton;
    private FrameLayout switchLayout;
    private LinearLayout actionsLayout;

    /**
     * Told when the bar opens the keyboard, emoticons or actions; it may be null, so each call
     * site checks it first.
     */
    private InputPanelStateListener stateListener;
    /**
     * Their positions double as the index that onActivityResult decodes from a request code.
     */
    private List<BaseAction> actions;
    /**
     * Created in initViews, so any method that posts a show or hide runnable needs init to have
     * run first.
     */
    protected Handler handler;
    private RelativeLayout textMessageLayout;
    private MessageEditWatcher watcher;

    // data
    private FragmentActivity activity;
    private Fragment fragment;
    /**
     * Set only by setupConversation; the '@' watcher acts only when it equals 1, which the
     * watcher's comment marks as a group chat.
     */
    private int convType;

    private View rootView;

    // model
    private AudioRecorderPanel audioRecorderPanel;
    /**
     * Cleared by hideKeyboardNow; when false, the next showKeyboard moves the cursor to the end
     * and sets it back to true. Starting as true leaves the cursor alone on the first show.
     */
    private boolean selectionPending = true;
    /**
     * Reset whenever a new actions layout is inflated, so ActionsPanel.init runs exactly once per
     * layout.
     */
    private boolean actionsInitialized = false;
    // 底部的转发，删除的组合。
    protected FrameLayout multiForwardLayout;
    protected TextView deleteButton;
    protected TextView forwardButton;

    /**
     * Built once on first use in scheduleHide, then reused for every later hide.
     */
    private Runnable hideRunnable;
    private View rootLayout;

    /**
     * Keeps MentionSpan ranges in step with edits. A typed '@' opens the member picker. Deleting
     * the character at a mention's end removes the whole mention. Any other edit inside a mention
     * only unlinks it, so a half-edited name is not sent as a mention.
     */
    private TextWatcher textChangedWatcher = new TextWatcher() { // 过滤@
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

            // focus在输入框, 且为群会话(convType == 1)
            if (activity.getCurrentFocus() == editText && convType == 1) {
                // 判断start位置字符
                if (before == 0 && count == 1) {
                    // before 0 and count 1 means exactly one character was inserted; a pasted run
                    // that contains '@' does not open the picker.
                    if (s.charAt(start) == '@') {
                        startMentionSelect();
                    }
                }

                // 已经选了联系人
                if (before == 1 && count == 0) {
                    Editable text = editText.getText();

                    // One character was deleted at start. A span now ending at start lost its
                    // tail, so its leftover text is deleted too and the mention goes as one unit.
                    MentionSpan[] spans = text.getSpans(0, text.length(),
                            MentionSpan.class);

                    if (spans != null) {
                        for (MentionSpan span : spans) {
                            // Only spans flagged SPAN_INCLUSIVE_EXCLUSIVE count here; deleting the
                            // last character of a span with other flags falls through to the
                            // containment test, or does nothing.
                            if (text.getSpanEnd(span) == start
                                    && text.getSpanFlags(span) == Spanned.SPAN_INCLUSIVE_EXCLUSIVE) {
                                text.delete(text.getSpanStart(span), text.getSpanEnd(span)); // 清除span对象被包含的字符
                                text.removeSpan(span); // 清除span对象
                                // Only the first matching span is handled for each edit.
                                break;
                            } else if (start >= text.getSpanStart(span) &&
                                    start < text.getSpanEnd(span)) {
                                text.removeSpan(span);
                                break;
                            }
                        }
                    }

                }

                // Text inserted inside an existing mention unlinks that span but keeps its
                // characters.
                if (before == 0 && count > 0) {
                    Editable text = editText.getText();
                    MentionSpan[] spans = text.getSpans(0, text.length(), MentionSpan.class);
                    if (spans != null) {
                        for (MentionSpan span : spans) {
                            if (start >= text.getSpanStart(span) && start < text.getSpanEnd(span)) {
                                text.removeSpan(span);
                                break;
                            }
                        }
                    }
                }


            }


        }


        public void afterTextChanged(Editable s) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }
    };

    /**
     * Forward button background: 0 selected gives gray, 1 to 15 gives blue, 16 or more gives gray.
     * The zero check runs after the range check and overrides it.
     */
    public void setMulitButtonStatus(int select) {
        if (select > 15) {
            forwardButton.setBackgroundResource(R.drawable.button_gray_bg);
        } else {
            forwardButton.setBackgroundResource(R.drawable.button_blue_bg);
        }

        if (select == 0) {
            forwardButton.setBackgroundResource(R.drawable.button_gray_bg);
        }

    }

    /**
     * Guarded because the lookup of this layout in rootView may have found nothing.
     */
    public void onMultiSelectChanged(boolean bVisibility) {
        if (multiForwardLayout != null) {
            if (bVisibility) {
                multiForwardLayout.setVisibility(View.VISIBLE);
            } else {
                multiForwardLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the team-member picker with request code 100. The second assignment to multi wins, so
     * the picker is single-select. Both the activity and the team id come from
     * ConversationActivity, so the host must be one.
     */
    private void startMentionSelect() {
        ContactSelectNewActivity.Option option = new ContactSelectNewActivity.Option();
        option.multi = true;
        option.teamId = ((ConversationActivity) activity).target;
        option.maxSelectNum = 500;
        option.isAdminOprate = true;
        option.allowSelectEmpty = true;
        option.rightBtnText = activity.getString(R.string.common_complete);

        option.type = ContactSelectNewActivity.ContactSelectType.AIT_TEAM_MEMBER;
        option.multi = false;
        option.title = activity.getString(R.string.input_panel_select_mention_user);
        TeamSelectContactMemberActivity.start(fragment.getActivity(), ((ConversationActivity) activity).target, option, 100);
    }

    /**
     * With false, only the send/more button state is refreshed and the text is kept.
     */
    private void resetInput(boolean isClear) {
        if (isClear) {
            editText.setText("");
        }


        updateSendButtonVisibility(editText);
    }

    public InputPanel(@NonNull Context context) {
        super(context);
    }

    public InputPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InputPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public InputPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Order matters: initContainer has to fill the child views before initViews uses them. The
     * fragment's activity is cast to ConversationActivity in the send paths, and the fragment
     * itself to ConversationFragment in the cancel, delete and forward paths.
     */
    public void init(Fragment fragment, View rootView, List<BaseAction> actions) {
        initContainer();
        activity = fragment.getActivity();
        this.fragment = fragment;
        this.rootView = rootView;
        this.actions = actions;
        initViews();

        // audio control
        audioRecorderPanel = new AudioRecorderPanel(getContext());
        audioRecorderPanel.bind(rootView, audioRecordButton);
        audioRecorderPanel.setRecordListener(new AudioRecorderPanel.RecordListener() {
            @Override
            public void onRecordSuccess(String path, int sec) {
                // Three checks in turn: the raw path exists, it parses as a Uri, and the file at
                // the Uri's path is non-empty. Only then is the message sent, with the duration in
                // seconds from the recorder.
                File file = new File(path);
                if (!file.exists()) {
                    return;
                }
                Uri audioFileUri = Uri.parse(path);
                if (audioFileUri == null) {
                    return;
                }

                File audioFile = new File(audioFileUri.getPath());
                if (audioFile.exists() && audioFile.length() != 0) {
                    sendAudioMessage(sec, audioFile);
                }

            }

            @Override
            public void onRecordStateChanged(AudioRecorderPanel.RecordState recordState) {
                if (recordState == AudioRecorderPanel.RecordState.CANCEL) {
                    ((ConversationFragment) fragment).showAudioCancelToast();
                }
            }

            @Override
            public void onRecordFail(String error) {
                ToastUtils.showToastText(error);
            }
        });
    }

    /**
     * multiForwardLayout and the delete and forward buttons come from the rootView passed in, not
     * from this panel's own layout. The bar starts in text mode, showing the audio button and
     * hiding the text button.
     */
    private void initViews() {
        // init view
        multiForwardLayout = rootView.findViewById(R.id.messageActivityBottomMulitForwardLayout);
        deleteButton = rootView.findViewById(R.id.btn_delete);
        forwardButton = rootView.findViewById(R.id.btn_fba_send);
        resetInput(false);
        handler = new Handler();
        textMessageButton.setVisibility(GONE);
        audioMessageButton.setVisibility(VISIBLE);
        forwardButton.setVisibility(VISIBLE);
        setupEditText();
        setClickListeners();

        if (!actions.isEmpty()) {
            for (int i = 0; i < actions.size(); i++) {
                // Each action learns its position, which onActivityResult later reads back out of
                // the request code.
                actions.get(i).setIndex(i); // 设置Action的index
            }
        }
    }

    /**
     * Routes a result to the action that asked for it. Bits 8 to 15 hold the action position plus
     * one, and the low byte holds the action's own code. Example: 0x0203 becomes 0x02030000 after
     * << 16, then 2 after >> 24, so index 1 gets code 0x03. A zero field means the result is not
     * for an action. Because >> keeps the sign, a set bit 15 gives a negative index, which the
     * range check rejects.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        int index = requestCode << 16 >> 24;
        if (index != 0) {
            index--;
        } else {
            return;
        }
        if (index < 0 || index >= actions.size()) {
            LogUtil.d(TAG, "request code out of actions' range");
            return;
        }
        BaseAction action = actions.get(index);
        if (action != null) {
            int actionRequestCode = requestCode & 0xff;
            action.onActivityResult(actionRequestCode, resultCode, data);
        }
    }

    public void stopRecording() {
        if (audioRecorderPanel != null) {
            audioRecorderPanel.stopRecord();
        }
    }

    /**
     * Shows the input bar again; the name refers to leaving multi-select, not to hiding the bar.
     */
    public void hideMultiSelectPanel() {
        bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the input bar for multi-select; the delete and forward buttons live in a layout taken
     * from rootView.
     */
    public void showMultiSelectPanel() {
        bottomLayout.setVisibility(View.GONE);
    }

    private void initContainer() {
        // Passing true attaches the inflated layout to this FrameLayout, so findViewById below
        // searches this panel's own children.
        rootLayout = LayoutInflater.from(getContext()).inflate(R.layout.input_pannel, this, true);
        bottomLayout = findViewById(R.id.messageActivityBottomLayout);

        moreFunctionButton = findViewById(R.id.buttonMoreFuntionInText);
        emoticonPickerView = findViewById(R.id.emoticon_picker_view);
        switchLayout = findViewById(R.id.switchLayout);
        audioMessageButton = findViewById(R.id.buttonAudioMessage);
        textMessageButton = findViewById(R.id.buttonTextMessage);
        audioRecordButton = findViewById(R.id.audioRecord);
        editText = findViewById(R.id.editTextMessage);
        emojiButton = findViewById(R.id.emoji_button);
        sendButton = findViewById(R.id.buttonSendMessage);
        textMessageLayout = findViewById(R.id.textMessageLayout);
        // Added here, before setupEditText adds its own watcher, so the mention watcher runs first
        // on each edit.
        editText.addTextChangedListener(textChangedWatcher);
    }

    public String getEditTextContent() {
        return editText.getText().toString();
    }

    private void initActions() {
        if (actionsInitialized) {
            return;
        }
        ActionsPanel.init(rootLayout, actions);
        actionsInitialized = true;
    }

    /**
     * ****************************** layout show hide *****************************
     */

    public boolean collapse(boolean immediately) {
        boolean isShowing = false;
        if (emoticonPickerView != null && emoticonPickerView.getVisibility() == View.VISIBLE) {
            isShowing = true;
        } else if (actionsLayout != null && actionsLayout.getVisibility() == View.VISIBLE) {
            isShowing = true;
        }
        scheduleHide(immediately);
        return isShowing;
    }

    /**
     * Inflates first because showActionsRunnable reads actionsLayout without a null check. The
     * keyboard is hidden right away and the panel appears after SHOW_DELAY_MS.
     */
    private void showActions() {
        inflateActions();
        hideEmoticonPicker();
        hideKeyboardNow();
        handler.postDelayed(showActionsRunnable, SHOW_DELAY_MS);
        if (stateListener != null) {
            stateListener.onInputPanelExpanded();
        }
    }

    /**
     * Focus is requested before KeyboardUtil.showKeyboard so the keyboard attaches to this field.
     */
    private void showKeyboard(EditText editTextMessage) {
        editTextMessage.requestFocus();

        if (!selectionPending) {
            editTextMessage.setSelection(editTextMessage.getText().length());
            selectionPending = true;
        }
        KeyboardUtil.showKeyboard(editTextMessage);
        if (stateListener != null) {
            stateListener.onInputPanelExpanded();
        }
    }


    /**
     * Switches to voice mode: swaps the text field for the hold-to-record button, closes every
     * panel, and shows the button that switches back to text.
     */
    private void showAudioRecordButton() { // 切换到 发送语音状态
        editText.setVisibility(GONE);
        audioRecordButton.setVisibility(VISIBLE);
        hideKeyboardNow();
        hideEmoticonPicker();
        hideActionsPanel();
        audioMessageButton.setVisibility(GONE);
        textMessageButton.setVisibility(VISIBLE);
    }

    /**
     * The keyboard shows after SHOW_DELAY_MS so the panels hidden here can close first; with
     * false, it is hidden at once.
     */
    private void showTextInput(boolean showKeyboard) {
        hideEmoticonPicker();
        hideActionsPanel();
        audioRecordButton.setVisibility(GONE);
        editText.setVisibility(VISIBLE);
        textMessageButton.setVisibility(GONE);
        audioMessageButton.setVisibility(VISIBLE);
        textMessageLayout.setVisibility(VISIBLE);

        if (showKeyboard) {
            handler.postDelayed(showKeyboardRunnable, SHOW_DELAY_MS);
        } else {
            hideKeyboardNow();
        }
    }

    private Runnable showEmoticonRunnable = new Runnable() {
        @Override
        public void run() {
            emoticonPickerView.setVisibility(VISIBLE);
            emoticonPickerView.show(InputPanel.this);
        }
    };

    private Runnable showKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            showKeyboard(editText);
        }
    };

    private Runnable showActionsRunnable = new Runnable() {
        @Override
        public void run() {
            actionsLayout.setVisibility(View.VISIBLE);
        }
    };


    private void showEmoticons() {
        hideKeyboardNow();
        hideActionsPanel();
        showTextInputButtons();
        editText.requestFocus();
        handler.postDelayed(showEmoticonRunnable, SHOW_DELAY_MS);
        if (stateListener != null) {
            stateListener.onInputPanelExpanded();
        }
    }

    /**
     * Closing the picker brings the keyboard back on the next loop pass (delay 0) rather than
     * leaving no input showing.
     */
    private void toggleEmoticons() {
        if (emoticonPickerView == null || emoticonPickerView.getVisibility() == View.GONE) {
            showEmoticons();
        } else {
            hideEmoticonPicker();
            handler.postDelayed(showKeyboardRunnable, 0);
        }
    }

    /**
     * Whichever branch runs, the bar is put back in text mode, so toggling actions from voice mode
     * returns to text input.
     */
    private void toggleActions() {
        if (actionsLayout == null || actionsLayout.getVisibility() == View.GONE) {
            showActions();
        } else {
            hideActionsPanel();
            handler.postDelayed(showKeyboardRunnable, 0);
        }
        showTextInputButtons();
    }

    private void inflateActions() {
        if (actionsLayout == null) {
            // Inflates into bottomLayout only the first time; later calls reuse the existing
            // actionsLayout.
            inflate(fragment.getActivity(), R.layout.nim_message_activity_actions_layout, bottomLayout);
            actionsLayout = rootLayout.findViewById(R.id.actionsLayout);
            actionsInitialized = false;
        }
        initActions();
    }

    private void hideActionsPanel() {
        // Cancels a pending show first, so a show queued by showActions cannot reopen the panel
        // after this hide.
        handler.removeCallbacks(showActionsRunnable);
        if (actionsLayout != null) {
            actionsLayout.setVisibility(View.GONE);
        }
    }

    private void scheduleHide(boolean immediately) {
        if (hideRunnable == null) {
            hideRunnable = new Runnable() {
                @Override
                public void run() {
                    hideKeyboardNow();
                    hideActionsPanel();
                    hideEmoticonPicker();
                }
            };
        }

        // A delayed hide waits one double-tap timeout; calling it again before it runs queues the
        // same runnable again.
        long delayMs = immediately ? 0 : ViewConfiguration.getDoubleTapTimeout();
        handler.postDelayed(hideRunnable, delayMs);
    }

    private void showTextInputButtons() {
        audioRecordButton.setVisibility(GONE);
        editText.setVisibility(VISIBLE);
        textMessageButton.setVisibility(GONE);
        audioMessageButton.setVisibility(VISIBLE);
    }

    private void hideEmoticonPicker() {
        handler.removeCallbacks(showEmoticonRunnable);
        if (emoticonPickerView != null) {
            emoticonPickerView.setVisibility(GONE);
        }
    }

    /**
     * Also cancels a queued keyboard show and clears focus. Losing focus makes
     * updateSendButtonVisibility fall back to the more button.
     */
    private void hideKeyboardNow() {
        selectionPending = false;
        handler.removeCallbacks(showKeyboardRunnable);
        KeyboardUtil.hideKeyboard(editText);
        editText.clearFocus();
    }

    /**
     * ****************************** init layout *************************
     */

    private void setupEditText() { // emoji 按键 输入监听
        // Multi-line text input, so Enter adds a newline instead of sending.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showTextInput(true);
                }
                // Returns false so the EditText still handles the touch, for example to place the
                // cursor.
                return false;
            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                editText.setHint("");
                updateSendButtonVisibility(editText);
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            private int lastCount;
            private int lastStart;

            @Override
            public void afterTextChanged(Editable s) {
                updateSendButtonVisibility(editText);
                // lastStart and lastCount come from onTextChanged, so only the inserted range is
                // scanned for emoticon codes.
                MoonUtil.replaceEmoticons(fragment.getActivity(), s, lastStart, lastCount);
                if (watcher != null) {
                    watcher.afterTextChanged(s, lastStart, lastCount);
                }

                // 超过5000字符时从光标处向前删除
                int editEnd = editText.getSelectionEnd();
                // Removed while trimming, so the deletes below do not re-enter this watcher.
                // Re-added afterwards.
                editText.removeTextChangedListener(this);
                // Deletes one character at a time just before the cursor until
                // StringUtil.counterChars reports 5000 or less, or the cursor reaches the start. A
                // paste that goes over the limit therefore loses the pasted tail nearest the
                // cursor.
                while (StringUtil.counterChars(s.toString()) > 5000 && editEnd > 0) {
                    s.delete(editEnd - 1, editEnd);
                    editEnd--;
                }
                editText.setSelection(editEnd);
                editText.addTextChangedListener(this);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastStart = start;
                lastCount = count;
            }

        });

    }

    private void setClickListeners() {
        emojiButton.setOnClickListener(this);
        moreFunctionButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        audioMessageButton.setOnClickListener(this);
        textMessageButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
    }

    /**
     * The send button shows only when the field has focus and still holds text after
     * StringUtil.removeBlanks. Otherwise the more-functions button shows in its place.
     */
    private void updateSendButtonVisibility(EditText editTextMessage) { // 切换发送按钮与更多功能按钮
        Editable editable = editTextMessage.getText();
        String text = editable.toString();
        String trimmedText = StringUtil.removeBlanks(text);
        if (TextUtils.isEmpty(trimmedText) || !editTextMessage.hasFocus()) {
            sendButton.setVisibility(GONE);
            moreFunctionButton.setVisibility(VISIBLE);
        } else {
            moreFunctionButton.setVisibility(GONE);
            sendButton.setVisibility(VISIBLE);
        }
    }

    /**
     * ************************** send message ******************************
     */

    public void setEditTextContent(String text) {
        editText.setText(text);
    }

    private void sendMessage() {
        Editable editable = editText.getText();


        if (TextUtils.isEmpty(editable)) {
            return;
        }

        // Group chats only: collects each mentioned uid once. An all-members mention sets at_all
        // to 2 and stops the scan, and then the message goes out with an empty uid list and the
        // flag true.
        List<String> uids = new ArrayList<String>();
        // 1: 普通消息, 2: @所有人
        int at_all = 1;
        if (((ConversationActivity) activity).convtype == 1) {
            MentionSpan[] spans = editable.getSpans(0, editable.length(), MentionSpan.class);
            if (spans != null && spans.length > 0) {
                for (MentionSpan span : spans) {

                    if (!uids.contains(span.getUid()))
                        uids.add(span.getUid());


                    if (span.isAtAll()) {
                        at_all = 2;
                        break;
                    }
                }
            }
        }

        String text = editText.getText().toString();
        // Also refuses to send when ConversationActivity.target is empty, and shows a toast
        // instead.
        if (text.length() == 0 || ((ConversationActivity) activity).target.length() == 0) {
            ToastUtils.showToast(R.string.auto_inputpanel_toast_uitl_d1384f55);
            return;
        }


        if (at_all == 2) {
            ImSendMessageHelper.getInstance().sendTextMessage(activity, ((ConversationActivity) activity).convtype,
                    ((ConversationActivity) activity).target,
                    editText.getText().toString(),
                    new ArrayList<String>(), true);
        } else
            ImSendMessageHelper.getInstance().sendTextMessage(activity, ((ConversationActivity) activity).convtype,
                    ((ConversationActivity) activity).target,
                    editText.getText().toString(),
                    uids, false);

        // Cleared only after a send call was made; the early returns keep the typed text.
        editText.setText("");
    }

    /**
     * ************************* send media message **********************
     */

    private void sendAudioMessage(int duration, File audioFile) {
        ImSendMessageHelper.getInstance().sendAudioMessage(activity,
                ((ConversationActivity) activity).convtype,
                ((ConversationActivity) activity).target,
                duration,
                audioFile);
    }

    /**
     * ****************************** emoji input *******************************
     */

    @Override
    public void onEmojiSelected(String key) {
        // "/DEL" from the picker is sent as a backspace key event, so it deletes like the keyboard
        // would, including the mention-watcher cleanup.
        Editable editable = editText.getText();
        if (key.equals("/DEL")) {
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            // A negative selection start is clamped to 0 before the key text replaces the selected
            // range.
            int start = editText.getSelectionStart();
            int end = editText.getSelectionEnd();
            start = (start < 0 ? 0 : start);
            end = (start < 0 ? 0 : end);
            editable.replace(start, end, key);
            end = editText.getSelectionEnd();
            // The whole text is rescanned for emoticons, and the cursor is put back after the
            // inserted key.
            MoonUtil.replaceEmoticons(fragment.getActivity(), editable, 0, editable.toString().length());

            editText.setSelection(end);
        }
    }


    @Override
    public void onStickerSelected(String categoryName, String stickerName) {
        // Sends a sticker right away as a custom message: JSON with a stickUrl property holding
        // the sticker name, the literal type 13, a localized summary string, and no mentions.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("stickUrl", stickerName);
        ImSendMessageHelper.getInstance().sendCustomMessage(fragment.getActivity(), ((ConversationActivity) activity).convtype,
                ((ConversationActivity) activity).target,
                jsonObject,
                13, activity.getString(R.string.input_panel_sticker_fight),
                new ArrayList<String>(), false);
    }

    /**
     * ************************** menu action
     *****************************/

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.emoji_button) {
            toggleEmoticons();
        } else if (v.getId() == R.id.buttonMoreFuntionInText) {
            toggleActions();
        } else if (v.getId() == R.id.buttonSendMessage) {
            sendMessage();
        } else if (v.getId() == R.id.buttonAudioMessage) {
            showAudioRecordButton();
        } else if (v.getId() == R.id.buttonTextMessage) {
            showTextInput(true);
        } else if (v.getId() == R.id.btn_delete) {
            ((ConversationFragment) fragment).getDemoConversationMessageAdapter().onMulitDelete();
        } else if (v.getId() == R.id.btn_fba_send) { // multi forward
            ((ConversationFragment) fragment).onMultiForward();
        }
    }

    public void setOnConversationInputPanelStateChangeListener(InputPanelStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public interface InputPanelStateListener {
        void onInputPanelCollapsed();

        void onInputPanelExpanded();
    }

    public void setWatcher(MessageEditWatcher watcher) {
        this.watcher = watcher;
    }

    /**
     * Only the conversation type is stored; it turns the '@' mention watcher on or off.
     */
    public void setupConversation(String targetId, int convType) {

        this.convType = convType;
    }
}
