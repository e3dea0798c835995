/*
 * Changes the login password in two steps, switched by the enable flag. In step one (enable false)
 * the old layout asks for the current password, and the btn_right menu item sends it to
 * resetLoginPassword. On success the typed text is kept in oldPassword, enable becomes true and
 * initNewView loads the new layout, filling the phone field from UserPrefs. In step two, btn_right
 * checks that both new-password fields are filled and equal, then calls changeLoginPassword with
 * oldPassword and the confirmation. After that it opens LoginActivity, logs out and finishes this
 * screen and MainActivity. Back in step two returns to step one instead of leaving.
 */
package com.lorneno.talk.ui.personal.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneno.common.baseapp.ActivityStack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.ui.main.activity.MainActivity;
import com.lorneno.talk.ui.member.activity.LoginActivity;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;

/**
 * 描述: 修改密码
 */

public class ModifyPassWordActivity extends BaseActivity {

    private LinearLayout activityModifyPassWord;
    private EditText edtPassword;
    private TextView txtHint;

    /**
     * False means step one (verify the current password) and true means step two (enter the new
     * one); it starts false, so the first layout is always the old one.
     */
    private boolean enable;
    private String oldPassword;
    private EditText edt_confirm;
    private EditText edt_password;
    private EditText edt_phone_number;
    private String mUserPhone;


    @Override
    public int getLayoutId() {
        // Runs before any step change, so it always returns the step-one layout.
        return initContentView();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        if (!enable) {
            initOldView();
        } else {
            initNewView();
        }
    }


    private int initContentView() {
        // The old and new layouts both use the id R.id.edt_password, so findViewById returns
        // whichever layout is current.
        return enable ? R.layout.activity_modify_pass_word_new : R.layout.activity_modify_pass_word;
    }

    private void initNewView() {

        // Replaces the whole content view, so every view lookup after this finds views in the
        // layout chosen by the current enable value.
        setContentView(initContentView());
        if (enable) {

            initToolBar();
            edt_phone_number = findViewById(R.id.edt_phone_number);
            edt_password = findViewById(R.id.edt_password);
            edt_confirm = findViewById(R.id.edt_confirm);
            // Only fills the phone field when UserPrefs holds a non-empty number.
            mUserPhone = UserPrefs.getPhone();

            if (!TextUtils.isEmpty(mUserPhone)) {
                edt_phone_number.setText(mUserPhone);
            }
            if (edt_password != null) {
                edt_password.requestFocus();
            }

        } else {
            initOldView();
        }

    }

    private void initOldView() {
        initToolBar();
        edtPassword = findViewById(R.id.edt_password);
        txtHint = (TextView) findViewById(R.id.txt_hint);
        activityModifyPassWord = (LinearLayout) findViewById(R.id.activity_modify_pass_word);


        if (edtPassword != null) {
            edtPassword.requestFocus();

            // Clears any inline error, such as the wrong-password hint, as soon as the user edits
            // the field.
            edtPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (txtHint != null && !TextUtils.isEmpty(txtHint.getText())) {
                        txtHint.setText("");
                    }
                }
            });

        }
    }

    private void initToolBar() {
        MyToolbar toolbar = (MyToolbar) findViewById(R.id.mToolbar);
        ToolBarOptions options = new ToolBarOptions();
        setToolBar(toolbar, options);
    }

    @Override
    public void onBackPressed() {
        if (enable) {
            // Flipping enable first makes initNewView rebuild step one; a second back press then
            // leaves the screen normally.
            enable = !enable;
            initNewView();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.single_item_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem backItem = menu.findItem(R.id.btn_right);
        if (backItem != null) {
            // The button reads "complete" in step two and "confirm" in step one, each time the
            // menu is prepared.
            backItem.setTitle(enable ? R.string.common_complete : R.string.wallet_confirm);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.btn_right) {
            // check() must pass before the progress dialog or any request is started.
            if (check()) {
                DialogMaker.showProgressDialog(ModifyPassWordActivity.this, "", false);
                if (enable) {
                    if (edt_confirm != null) {
                        // By this point check() has confirmed the confirmation matches
                        // edt_password, so either value is the new password.
                        PersonalPresenter.changeLoginPassword(oldPassword, edt_confirm.getText().toString(),
                                new NimAccountApi.ResultCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void data) {
                                        // Order: open login, show the toast, log out, finish this
                                        // screen, then close MainActivity through ActivityStack,
                                        // so the user lands only on the login screen.
                                        startActivity(new Intent(ModifyPassWordActivity.this, LoginActivity.class));
                                        ToastUtils.showShort(R.string.auto_modifypasswordactivity_toast_uitl_ed6917aa);
                                        NimAccountApi.logout();
                                        finish();
                                        ActivityStack.getInstance().finishActivity(MainActivity.class);
                                    }

                                    @Override
                                    public void onFailed(String code, String errorMsg) {
                                        ToastUtils.showShortText(errorMsg);
                                    }
                                });
                    }
                } else {
                    if (edtPassword != null) {
                        PersonalPresenter.resetLoginPassword(edtPassword.getText().toString(), new NimAccountApi.ResultCallback<Void>() {

                            @Override
                            public void onSuccess(Void data) {
                                // enable must flip before initNewView, because that method picks
                                // the layout from the flag.
                                enable = !enable;
                                if (edtPassword != null) {
                                    // Read while the old layout is still bound, so the verified
                                    // password is kept for changeLoginPassword in step two.
                                    oldPassword = edtPassword.getText().toString();
                                }
                                initNewView();
                            }

                            @Override
                            public void onFailed(String code, String errorMsg) {
                                // Error code "435" shows a retry hint under the field, and that
                                // hint clears as the user types; any other error is shown as a
                                // toast.
                                if (txtHint != null && TextUtils.equals("435", code)) {
                                    txtHint.setText(R.string.common_password_error_retry);
                                } else {
                                    ToastUtils.showShortText(errorMsg);
                                }
                            }
                        });
                    }

                }

            }
        }
        // Every item, including the handled btn_right, still goes to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Step two needs both fields non-empty and equal; step one needs only a non-empty current
     * password. A view that is null skips its check and does not block.
     */
    private boolean check() {
        if (enable) { // 输入两次密码并进行比较
            if (edt_password != null && TextUtils.isEmpty(edt_password.getText())) {
                ToastUtils.showShort(R.string.auto_modifypasswordactivity_toast_uitl_611802e7);
                return false;
            }

            if (edt_confirm != null && TextUtils.isEmpty(edt_confirm.getText())) {
                ToastUtils.showShort(R.string.auto_modifypasswordactivity_toast_uitl_b42eb975);
                return false;
            }

            if (edt_password != null && edt_confirm != null &&
                    !TextUtils.equals(edt_password.getText(), edt_confirm.getText())) {
                ToastUtils.showShort(R.string.twice_pwd_diff);
                return false;
            }
            return true;
        } else {
            if (edtPassword != null && TextUtils.isEmpty(edtPassword.getText())) {
                ToastUtils.showShort(R.string.auto_modifypasswordactivity_toast_uitl_611802e7);
                return false;
            }

            return true;
        }
    }
}
