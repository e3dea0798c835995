/*
 * Lets the user type an account and look it up. A search starts from the Enter key, the search
 * button, or a tap on the preview row; each path lower-cases the text and calls queryData.
 * queryData rejects empty input and otherwise passes the session account and token, plus the
 * empty-result view, to NimAccountApi.searchFriendByPhone. A text watcher shows the preview row
 * only while there is text, copies the typed text into it, and hides the empty-result message when
 * typing resumes. initView also stores the activity in the static instance field.
 */
package com.lorneno.talk.ui.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivitySearchFriendBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserSession;
import com.lorneno.talk.utils.BaseUtil;

/**
 * 搜索好友
 */
public class SearchFriendActivity extends BaseActivity {

    private EditText editText;
    private TextView btnDelete;
    private TextView btnSearch;
    private LinearLayout lin_search_friend;
    public static SearchFriendActivity instance;
    private TextView txt_search_friend_account;
    private TextView txt_search_empty;
    private ActivitySearchFriendBinding binding;

    //回车键抬起时执行搜索
    View.OnKeyListener onKey = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-up of Enter triggers a search, so one press runs one search instead of
            // one for down and one for up; returning true consumes the event.
            if ((keyCode == KeyEvent.KEYCODE_ENTER)
                    && (KeyEvent.ACTION_UP == event.getAction())) {
                queryData(editText.getText().toString().toLowerCase());
                return true;
            }
            return false;
        }
    };

    private void queryData(final String account) {
        // Empty input shows a toast and makes no request.
        if (BaseUtil.isEmptyString(account)) {
            ToastUtils.showToast(getString(R.string.team_search_friend_input_empty));
            return;
        }
        NimAccountApi.searchFriendByPhone(this, UserSession.getAccount(), account, UserSession.getToken(), txt_search_empty);
    }

    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, SearchFriendActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        binding = ActivitySearchFriendBinding.bind(rootView);
        this.btnSearch = binding.btnSearch;
        this.btnDelete = binding.btnDelete;
        this.editText = binding.editText;
        this.lin_search_friend = binding.linSearchFriend;
        this.txt_search_friend_account = binding.txtSearchFriendAccount;
        this.txt_search_empty = binding.txtSearchEmpty;

        this.btnSearch.setOnClickListener(this::onClick);
        this.btnDelete.setOnClickListener(this::onClick);
        // A tap on the preview row goes through onSearchFriend, which clicks the search button, so
        // both take the same path.
        this.lin_search_friend.setOnClickListener(this::onSearchFriend);
        SearchFriendActivity.instance = this;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        //设置按钮
        final Drawable leftButtonBackground = btnSearch.getBackground();
        if (leftButtonBackground != null && leftButtonBackground != null) {
            // mutate() gives this button its own drawable state, so the black SRC_ATOP tint does
            // not change other views that share the same background.
            leftButtonBackground.mutate();
            leftButtonBackground.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        }
        editText.setOnKeyListener(onKey);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (lin_search_friend != null)
                    lin_search_friend.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
                if (txt_search_friend_account != null)
                    txt_search_friend_account.setText(s);
                // Typing new text hides a previous "no result" message so it does not stay next to
                // the new query.
                if (!TextUtils.isEmpty(s.toString()) && txt_search_empty != null && txt_search_empty.getVisibility() == View.VISIBLE) {
                    txt_search_empty.setVisibility(View.GONE);
                }
            }
        });
    }

    public void onClick(View v) {
        int id = v.getId();
        // The delete button closes the screen; it does not clear the field.
        if (id == R.id.btnDelete) {
            finish();
            return;
        }
        if (id == R.id.btnSearch) {
            if (editText != null) {
                // The search uses the current text and then clears the field; clearing runs the
                // watcher, which hides the preview row again.
                queryData(editText.getText().toString().toLowerCase());
                editText.setText("");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_friend;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground.
        BaseUtil.hideSoftInput(editText);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus is requested again on every resume so typing can continue straight away.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    //搜索用户页面
    public void onSearchFriend(View v) {
        // performClick sends the tap through onClick's btnSearch branch, so the row and the button
        // behave the same.
        if (btnSearch != null)
            btnSearch.performClick();
    }
}
