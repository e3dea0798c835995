/*
 * Decides at start whether the account counts as verified, from the launch flag or a saved auth
 * state of "1". If it does, the stored record is loaded through PersonalPresenter and listed;
 * otherwise the input form is shown. A successful submission saves the state, then onAuthenticated
 * either finishes at once or, for the web case, waits in onActivityResult for the next screen.
 * finishAuthed is the only place that sets a result.
 */
package com.lorneno.talk.ui.personal.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityCxAuthenticatedBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.personal.adapter.AuthenticatedAdapter;
import com.lorneno.talk.ui.personal.model.AuthenticatedInfo;
import com.lorneno.talk.ui.personal.model.AuthenticatedModel;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 实名认证: shows the account's real-name record, or takes the real name and ID number when the
 * account has none. After a new verification it opens the screen the caller named, and returns
 * RESULT_OK with USER_AUTHED true (plus that screen's result, when it was opened for one).
 */
public class CxAuthenticationStateActivity extends BaseActivity {

    /**
     * Public result key for callers; finishAuthed is its only writer and always puts true.
     */
    public static final String USER_AUTHED = "USER_AUTHED";
    private static final String EXTRA_AUTHED = "EXTRA_AUTHED";
    private static final String EXTRA_FROM_X5_WEB = "fromX5Web";
    private static final String EXTRA_NEXT = "EXTRA_NEXT";
    /**
     * Request code used only when the next screen is opened for a result; onActivityResult ignores
     * every other code.
     */
    private static final int REQ_NEXT = 1;

    private ActivityCxAuthenticatedBinding binding;
    private AuthenticatedAdapter mAdapter;
    /**
     * These three are read from the launch intent in initPresenter and then used by initView and
     * onAuthenticated.
     */
    private boolean authed;
    private boolean fromX5Web;
    private Class<?> nextClass;

    public static void startActivity(Activity activity, int requestCode, boolean authed) {
        startActivity(activity, requestCode, authed, false, null);
    }

    public static void startActivity(Activity activity, int requestCode, boolean authed, Class<?> next) {
        startActivity(activity, requestCode, authed, false, next);
    }

    /**
     * fromX5Web: the next screen is opened for its result, which is handed back with USER_AUTHED.
     */
    public static void startActivity(Activity activity, int requestCode, boolean authed, boolean fromX5Web, Class<?> next) {
        Intent intent = new Intent(activity, CxAuthenticationStateActivity.class);
        intent.putExtra(EXTRA_AUTHED, authed);
        intent.putExtra(EXTRA_FROM_X5_WEB, fromX5Web);
        // next is optional. Without it the extra is absent, getSerializableExtra later returns
        // null, and onAuthenticated just finishes.
        if (next != null) {
            intent.putExtra(EXTRA_NEXT, next);
        }
        // Always started for a result, so the caller receives RESULT_OK and USER_AUTHED under its
        // own requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cx_authenticated;
    }

    @Override
    public void initPresenter() {
        // True if the caller says so or the saved state equals "1" exactly. TextUtils.equals
        // handles a null state, which counts as not verified.
        authed = getIntent().getBooleanExtra(EXTRA_AUTHED, false) || TextUtils.equals("1", UserPrefs.getUserAuthState());
        fromX5Web = getIntent().getBooleanExtra(EXTRA_FROM_X5_WEB, false);
        // Class is Serializable, so the extra comes back as the class object, or null when none
        // was given.
        nextClass = (Class<?>) getIntent().getSerializableExtra(EXTRA_NEXT);
    }

    @Override
    public void initView() {
        binding = ActivityCxAuthenticatedBinding.bind(rootView);
        setToolBar(binding.mToolbar, new ToolBarOptions());
        binding.title.setText(R.string.cx_auth_title);
        mAdapter = new AuthenticatedAdapter(this);
        binding.mListView.setAdapter(mAdapter);
        if (authed) {
            showAuthenticationInfo();
        } else {
            binding.txtTitle.setText(R.string.cx_auth_not_verified);
            rootView.findViewById(R.id.ll_auth_form).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.btn_auth_submit).setOnClickListener(v -> submit());
        }
    }

    private void showAuthenticationInfo() {
        binding.txtTitle.setText(R.string.cx_auth_verified);
        DialogMaker.showProgressDialog(this, "", true);
        PersonalPresenter.getAuthenticationInfo(new NimAccountApi.ResultCallback<AuthenticatedInfo>() {
            @Override
            public void onSuccess(AuthenticatedInfo result) {
                // A reply without data leaves the list empty and shows no message.
                if (result == null || result.getData() == null) {
                    return;
                }
                List<AuthenticatedModel> rows = new ArrayList<>();
                // Two rows in fixed order, each a label then its value: real name first, ID number
                // second.
                rows.add(new AuthenticatedModel(getString(R.string.cx_auth_real_name), result.getData().getRealname()));
                rows.add(new AuthenticatedModel(getString(R.string.cx_auth_id_number), result.getData().getIdcard()));
                mAdapter.setData(rows);
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }
        });
    }

    private void submit() {
        String realName = ((EditText) rootView.findViewById(R.id.edt_real_name)).getText().toString().trim();
        String idCard = ((EditText) rootView.findViewById(R.id.edt_id_card)).getText().toString().trim();
        // Both fields are trimmed first, so input of only spaces counts as empty and no request is
        // sent.
        if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCard)) {
            ToastUtils.showToast(R.string.cx_auth_input_empty);
            return;
        }
        DialogMaker.showProgressDialog(this, "", false);
        PersonalPresenter.authenticateRealName(realName, idCard, new NimAccountApi.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // Saved before moving on, so a later launch reads "1" in initPresenter and shows
                // the record instead of the form.
                UserPrefs.setUserAuthState("1");
                onAuthenticated();
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }
        });
    }

    private void onAuthenticated() {
        // With no next screen, or when it is opened plainly, this screen finishes right away. Only
        // the web case waits for the next screen's result.
        if (nextClass != null) {
            Intent next = new Intent(this, nextClass);
            // Passes the same flag on under the same key.
            next.putExtra(EXTRA_FROM_X5_WEB, fromX5Web);
            if (fromX5Web) {
                // Returns without finishing; the result is set later, when onActivityResult sees
                // REQ_NEXT.
                startActivityForResult(next, REQ_NEXT);
                return;
            }
            startActivity(next);
        }
        finishAuthed(new Intent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_NEXT) {
            // Whatever resultCode the next screen returns, this screen still reports RESULT_OK. A
            // null data becomes an empty Intent; otherwise its extras are copied into a new one
            // before USER_AUTHED is added.
            finishAuthed(data == null ? new Intent() : new Intent(data));
        }
    }

    private void finishAuthed(Intent result) {
        // Added last, so it overrides any USER_AUTHED extra copied from the next screen.
        result.putExtra(USER_AUTHED, true);
        setResult(RESULT_OK, result);
        finish();
    }
}
