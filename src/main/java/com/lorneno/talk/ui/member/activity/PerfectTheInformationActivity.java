/*
 * Final registration step: collects a nickname, a password and an optional avatar, then creates
 * the account and signs the user in. The startAction overloads pass phone, message and msgid, plus
 * optionally pwd, as extras, and initView reads them into fields. Tapping the avatar opens a
 * cropping image picker; the result comes back through onActivityResult into head and the
 * "head_url" preference. The OK button chains registerAccount, then loginFirstTime, then
 * changeAvatar if an avatar was picked, before opening MainActivity. The presenter contract
 * callbacks are left empty.
 */
package com.lorneno.talk.ui.member.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorneno.common.commonutils.ImageLoader;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActPerfectTheInformationBinding;
import com.lorneno.talk.filter.ChineseWeightInputFilter;
import com.lorneno.talk.greendao.Entity.UserItem;
import com.lorneno.talk.ui.main.activity.MainActivity;
import com.lorneno.talk.ui.member.model.PerfectTheInformationModel;
import com.lorneno.talk.ui.member.presenter.PerfectTheInformationPresenter;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.utils.UiUtils;
import com.lorneno.talk.utils.SpUtils;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.media.picker.PickImageHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.util.List;

import contract.PerfectTheInformationContract;

/**补充用户资料*/
public class PerfectTheInformationActivity extends BaseActivity<PerfectTheInformationPresenter, PerfectTheInformationModel> implements PerfectTheInformationContract.PerfectTheInformationView, View.OnClickListener {

    public static final String TAG = "PerfectTheInformationActivity";
    private ActPerfectTheInformationBinding binding;
    private MyToolbar mToolbar;
    private Button bt_ok;
    private EditText ed_username;
    private ClearEditText ed_userpwd;
    private ImageView iv_usericon;
    /**
     * Ties the pickImage call in onClick to the result check in onActivityResult.
     */
    private static final int PICK_AVATAR_REQUEST = 14;
    private String phone;
    private String message;
    /**
     * Filled from the intent in initView, but overwritten with the password field's text whenever
     * OK is pressed.
     */
    private String pwd;
    private String msgid;
    private String name;
    /**
     * Local file path of the picked avatar; it is uploaded only after registration and login
     * succeed.
     */
    private String head;

    /**
     * This overload sends no "pwd" extra, so pwd stays null until OK reads it from the password
     * field.
     */
    public static void startAction(Activity activity, String phone, String message, String msgid) {
        Intent intent = new Intent(activity, PerfectTheInformationActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("message", message);
        intent.putExtra("msgid", msgid);
        activity.startActivity(intent);
    }

    public static void startAction(Activity activity, String phone, String message, String pwd, String msgid) {
        Intent intent = new Intent(activity, PerfectTheInformationActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("message", message);
        intent.putExtra("pwd", pwd);
        intent.putExtra("msgid", msgid);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_perfect_the_information;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Binds to rootView, which must already be inflated from getLayoutId() before initView
        // runs.
        binding = ActPerfectTheInformationBinding.bind(rootView);
        mToolbar = binding.myToolbar;
        bt_ok = binding.btOk;
        ed_username = binding.edUsername;
        iv_usericon = binding.ivUsericon;
        ed_userpwd = binding.edUserpwd;

        Intent intent = getIntent();
        if (intent != null) {
            phone = intent.getStringExtra("phone");
            message = intent.getStringExtra("message");
            pwd = intent.getStringExtra("pwd");
            msgid = intent.getStringExtra("msgid");
        }

        if (mToolbar != null) {
            this.setToolBar(mToolbar, new ToolBarOptions());
        }
        if (bt_ok != null) {
            UiUtils.setButtonBackground(this, bt_ok, true);
        }
        if (ed_username != null) {
            // setFilters replaces any filters declared in the layout, so this filter becomes the
            // only one on the nickname field.
            ed_username.setFilters(new InputFilter[]{new ChineseWeightInputFilter(32)});
        }
        iv_usericon.setOnClickListener(this);
        bt_ok.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves head unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == PICK_AVATAR_REQUEST) {

            head = data.getStringExtra("file_path");

            ImageLoader.loadCircleAvatar(this, iv_usericon, head);

            SpUtils.putString(this, "head_url", head);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_usericon:
                PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
                option.crop = true;
                option.multiSelect = false;
                PickImageHelper.pickImage(this, PICK_AVATAR_REQUEST, option);
                break;

            case R.id.bt_ok:
                // Values are read at click time; a null view yields an empty string, which fails
                // the checks below.
                name = ed_username != null ? ed_username.getText().toString() : "";
                pwd = ed_userpwd != null ? ed_userpwd.getText().toString() : "";
                if (BaseUtil.isEmpty(name)) {
                    ToastUtils.show(R.string.nickname_empty);
                    return;
                }
                // If any of the four values is empty, nothing happens: no toast and no request.
                // For example, an empty password is ignored silently.
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(message) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(msgid)) {
                    // The progress dialog stays up across the whole register, login and avatar
                    // chain until a branch dismisses it.
                    DialogMaker.showProgressDialog(this, "", true);
                    NimAccountApi.registerAccount(this, phone, message, pwd, name, msgid, "", new NimAccountApi.ResultCallback<Void>() {
                        @Override
                        public void onSuccess(Void data) {
                            // Logs in with the same phone and password just registered, so the
                            // next screen opens with a live session.
                            NimAccountApi.loginFirstTime(PerfectTheInformationActivity.this, phone, pwd, new NimAccountApi.ResultCallback<Void>() {
                                @Override
                                public void onSuccess(Void data) {
                                    // With no avatar picked, the flow skips the upload and goes
                                    // straight to the main screen.
                                    if (BaseUtil.isEmpty(head)) {
                                        DialogMaker.dismissProgressDialog();
                                        MainActivity.startAction(PerfectTheInformationActivity.this);
                                        finish();
                                    } else {
                                        NimAccountApi.changeAvatar(head, new NimAccountApi.ResultCallback<Void>() {
                                            @Override
                                            public void onSuccess(Void data) {
                                                DialogMaker.dismissProgressDialog();
                                                MainActivity.startAction(PerfectTheInformationActivity.this);
                                                finish();
                                            }

                                            @Override
                                            public void onFailed(String errorCode, String errorDesc) {
                                                // The account already exists at this point, so an
                                                // avatar upload failure only shows a toast with the
                                                // reason and continues to the main screen.
                                                ToastUtils.show(getString(R.string.member_register_success_profile_update_failed_with_reason, errorDesc));
                                                MainActivity.startAction(PerfectTheInformationActivity.this);
                                                finish();
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onFailed(String errorCode, String errorDesc) {
                                    // A login failure only closes the progress dialog; the user
                                    // stays on this screen and can press OK again.
                                    DialogMaker.dismissProgressDialog();
                                }
                            });
                        }

                        @Override
                        public void onFailed(String errorCode, String errorDesc) {
                            // A registration failure likewise only closes the dialog, leaving the
                            // form as it was for a retry.
                            DialogMaker.dismissProgressDialog();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnPerfectTheInformationData(UserItem bean) {

    }

    @Override
    public String setPerfectTheInformationData() {
        // Returns null; this contract method supplies no data from this screen.
        return null;
    }

    @Override
    public void returnPhotoCompressDetail(List<String> pathList) {

    }

    @Override
    public void returnUploadingPhotoData(Object data) {

    }
}
