/*
 * Edits a group's notice: initView fills an EditText from the "notice" extra and shows a live
 * character counter out of 300, and the Save button calls sendNoticeData. sendNoticeData checks
 * the network first, then, in new-IM mode only, rejects empty text and submits it through
 * ChatManager.modifyGroupNotice. On success it sets RESULT_OK, posts a NoticeChangedEvent on
 * EventBus, sends the notice into the group as a text message headed by the mention-all string,
 * and closes; on failure it shows the server message or a mapped error. Only the five-argument
 * startAction sets isFromNewIm, and that flag decides whether anything is sent.
 */
package com.lorneno.talk.ui.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GeneralCallback;
import com.selbelia.mpImSdk.Remote.ImSendMessageHelper;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityNoticeEditBinding;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.utils.ErrorMessages;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;

import java.util.ArrayList;

import events.NoticeChangedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 群聊公告编辑界面
 */
public class NoticeEditActivity extends BaseActivity {

    private MyToolbar myToolbar;
    private TextView title;
    private EditText editText;
    private TextView textSum;
    private TextView btnBack;
    private TextView btnSave;
    private TextView tv_notice_tip;
    private ActivityNoticeEditBinding binding;
    private String teamId;
    private String notice;
    /**
     * Stays false when the three-argument startAction is used, and then sendNoticeData stops after
     * the network check.
     */
    private boolean isFromNewIm = false;
    /**
     * Chooses between the tribe and team notice titles, and only in new-IM mode.
     */
    private boolean isTribe;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_edit;
    }

    @Override
    public void initPresenter() {
    }


    /**
     * 群公告编辑界面，键盘回车自动完成
     */
    View.OnKeyListener onKey = new View.OnKeyListener() {

        // Acts only on the key-up of Enter, so one press sends once rather than on both down and
        // up; other keys return false and pass through.
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // 回车键事件
            if (keyCode == KeyEvent.KEYCODE_ENTER && KeyEvent.ACTION_UP == event.getAction()) {
                sendNoticeData();

                return true;
            }
            return false;
        }
    };

    private void sendNoticeData() {
        // 检查网络是否连接
        if (!NetworkUtil.isNetAvailable(NoticeEditActivity.this)) {
            ToastUtils.showRes(R.string.auto_nimutil_toast_uitl_9806d419);
            return;
        }
        if (isFromNewIm) {
            final String content = editText.getText().toString();
            if (BaseUtil.isEmpty(content)) {
                ToastUtils.showRes(R.string.auto_noticeeditactivity_toast_uitl_9f0dc128);
                return;
            }
            // 修改群公告
            ChatManager.Instance().modifyGroupNotice(teamId, content, new GeneralCallback() {
                @Override
                public void onSuccess() {
                    ToastUtils.showRes(R.string.auto_noticeeditactivity_toast_uitl_2fff079b);
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    // 通知公告已修改
                    NoticeChangedEvent noticeChangedEvent = new NoticeChangedEvent();
                    noticeChangedEvent.setType(1);
                    EventBus.getDefault().post(noticeChangedEvent);
                    // Sends the mention-all string, a space, a newline and the notice text as a
                    // message to the group teamId.
                    ImSendMessageHelper.getInstance().sendTextMessage(NoticeEditActivity.this,1,
                            teamId, getString(R.string.mention_all) +" \n" + content,new ArrayList<>(),true);
                    finish();
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    // Prefers the server's own message; when that is empty, it looks up a text for
                    // errCode.
                    if (!TextUtils.isEmpty(errMsg)) {
                        ToastUtils.showText(errMsg);
                    } else {
                        String error = ErrorMessages.getInstance(NoticeEditActivity.this).getErrorMessage(errCode);
                        ToastUtils.showText(error);
                    }
                }
            });
        }

    }


    /**
     * Sets neither isFromNewIm nor isTribe, so both read false and saving does nothing beyond the
     * network check.
     */
    public static void startAction(Activity activity, String teamId, String notice) {
        Intent intent = new Intent(activity, NoticeEditActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("notice", notice);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        binding = ActivityNoticeEditBinding.bind(rootView);
        myToolbar = binding.myToolbar;
        title = binding.title;
        editText = binding.editText;

        textSum = binding.textSum;
        btnBack = binding.btnBack;
        btnSave = binding.btnSave;
        tv_notice_tip = binding.tvNoticeTip;
        // Both buttons go to onClick, which tells them apart by view id.
        btnBack.setOnClickListener(this::onClick);
        btnSave.setOnClickListener(this::onClick);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //显示返回键
        // Home-as-up is turned on but the navigation icon is removed, which leaves btnBack as the
        // visible way back.
        myToolbar.setNavigationIcon(null);
        teamId = getIntent().getStringExtra("teamId");
        notice = getIntent().getStringExtra("notice");
        isFromNewIm = getIntent().getBooleanExtra("isFromNewIm", false);
        isTribe = getIntent().getBooleanExtra("isTribe", isTribe);
        if (isFromNewIm) {
            title.setText(isTribe ? R.string.tribe_notice :R.string.team_notice);
        }
        tv_notice_tip.setText(R.string.auto_activity_notice_edit_text_d922ca7a);
        // With no notice the field shows a hint; otherwise the text is filled in and the cursor
        // goes to the end when it is at most 300 characters.
        if (BaseUtil.isEmpty(notice)) {
            editText.setHint(R.string.auto_activity_notice_edit_hint_e413707f);
        } else {
            editText.setText(notice);

            if (notice.length() <= 300) {
                editText.setSelection(notice.length());
            }
        }
        // Starts the counter at the notice's length, for example "120/300" for a 120-character
        // notice.
        textSum.setText(notice.length() + "/300");
        editText.addTextChangedListener(new TextWatcher() {
            // Holds the text captured in onTextChanged for afterTextChanged to measure.
            CharSequence currentText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentText = s;

            }

            @Override
            public void afterTextChanged(Editable s) {
                textSum.setText(currentText.length() + "/300");
                // The counter turns red at 300 or more, so 299 shows gray and 300 shows red; the
                // length itself is not limited here.
                if (currentText.length() >= 300) {
                    textSum.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                } else {
                    textSum.setTextColor(ContextCompat.getColor(mContext, R.color.gray_7D));
                }
            }
        });
        BaseUtil.showSoftInput(NoticeEditActivity.this);
    }

    public void onClick(View view) {

            int id = view.getId();

            if (id == R.id.btnBack) {
                finish();

            } else if (id == R.id.btnSave) {
                sendNoticeData();
            }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard when the screen leaves the foreground.
        BaseUtil.hideSoftInput(editText);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Gives the field focus again each time the screen resumes.
        if (editText!=null){
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        }

    }

    /**
     * Sets every extra initView reads, including the isFromNewIm flag that enables saving.
     */
    public static void startAction(Activity activity, String teamId, String notice, boolean isFromNewIm, boolean isTribe) {
        Intent intent = new Intent(activity, NoticeEditActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("notice", notice);
        intent.putExtra("isFromNewIm", isFromNewIm);
        intent.putExtra("isTribe", isTribe);
        activity.startActivity(intent);
    }
}
