/*
 * Lets the user set a new password after phone verification: startAction passes the phone number
 * and the msgid from that verification, and initView reads both back from the intent. The screen
 * shows the local account's avatar and the phone, enables the reset button only when both password
 * fields hold 6 to 20 characters, and slides the content up when the soft keyboard appears.
 * onClick checks that the two entries match, then calls resetPassword with the phone, msgid and
 * new password. On success it returns to the login screen.
 */
package com.lorneno.talk.ui.member.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActResetPasswordBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.utils.UiUtils;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.model.ToolBarOptions;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

public class ResetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Avatar size in pixels, read from a dimension resource through the UI kit's context when the
     * activity object is constructed.
     */
    public final int DEFAULT_AVATAR_THUMB_SIZE = (int) NimUIKit.getContext().getResources().getDimension(R.dimen.avatar_max_size);

    /**
     * A layout shrink larger than keyHeight, one third of the screen height, is treated as the
     * keyboard opening.
     */
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度
    private ActResetPasswordBinding binding;
    private HeadImageView iv_head;

    private EditText ed_passeord_new;
    private EditText ed_passeord_renew;
    private Button bt_resetPsw;
    private MyToolbar mToolbar;
    private TextView tv_cue;
    private TextView tv_user;
    private RelativeLayout rl_user;
    private String phone;
    private String msgid;
    private ScrollView mScrollView;
    private LinearLayout mContent;

    /**
     * Entry point; the phone and msgid extras are what initView reads and what onClick later sends
     * to resetPassword.
     */
    public static void startAction(Activity activity, String phone, String msgid) {
        Intent intent = new Intent(activity, ResetActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("msgid", msgid);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        binding = ActResetPasswordBinding.bind(rootView);
        iv_head = binding.ivHead;
        ed_passeord_new = binding.edPasseordNew;
        ed_passeord_renew = binding.edPasseordRenew;
        bt_resetPsw = binding.btResetPsw;
        mToolbar = binding.myToolbar;
        tv_cue = rootView.findViewById(R.id.tv_cue);
        tv_user = binding.tvUser;
        rl_user = binding.rlUser;
        mScrollView = binding.scrollviewPsw;
        mContent = binding.llContent;
        setToolBar(mToolbar, new ToolBarOptions());

        UiUtils.setButtonBackground(this, bt_resetPsw, false);

        // Missing extras leave phone and msgid null, and they are passed on to resetPassword as
        // they are.
        if (getIntent() != null) {
            if (getIntent().hasExtra("phone")) {
                phone = getIntent().getStringExtra("phone");
            }
            if (getIntent().hasExtra("msgid")) {
                msgid = getIntent().getStringExtra("msgid");
            }
        }

        // Looks up the logged-in account's local profile record to get its avatar URL.
        FriendBean friendBean = ChatManager.Instance().getLocalFriendInfo(UserPrefs.getAccount());

        // Loads through the application context, using the default avatar both as placeholder and
        // on error, cropped to the square size above.
        Glide.with(AppApplication.getInstance())
                .asBitmap()
                .load(friendBean.getAvatar())
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.nim_avatar_default)
                        .error(R.drawable.nim_avatar_default)
                        .override(DEFAULT_AVATAR_THUMB_SIZE, DEFAULT_AVATAR_THUMB_SIZE))
                .into(iv_head);
        tv_user.setText(phone);

        // skip(1) drops the initial empty emission, so nothing is combined until the first field
        // is edited.
        Observable<CharSequence> newPasswordObs = RxTextView.textChanges(ed_passeord_new).skip(1);
        Observable<CharSequence> reNewPasswordObs = RxTextView.textChanges(ed_passeord_renew);

        mRxManager.add(Observable.combineLatest(newPasswordObs, reNewPasswordObs, new Func2<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence newPassword, CharSequence reNewPassword) {
                // Each field is checked on its own length of 6 to 20 characters; equality is
                // checked only on click, so "abcdef" and "abcdefg" enable the button and then fail
                // in onClick.
                boolean isInputValid = !TextUtils.isEmpty(newPassword) && (newPassword.toString().length() >= 6 && newPassword.toString().length() <= 20);
                boolean isInputValid2 = !TextUtils.isEmpty(reNewPassword) && (reNewPassword.toString().length() >= 6 && reNewPassword.toString().length() <= 20);
                // Any edit clears the previous mismatch or server message.
                tv_cue.setText("");
                return isInputValid && isInputValid2;

            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                UiUtils.setButtonBackground(ResetActivity.this, bt_resetPsw, aBoolean);
            }
        }));


        screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        // For example, a 1920 px screen gives keyHeight 640.
        keyHeight = screenHeight / 3;
        // Consumes the touches the scroll view itself would handle, so it does not scroll by
        // dragging; its content moves only through the animations below.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mScrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {


                // The bottom shrinking by more than keyHeight means the keyboard opened; dist is
                // how far the content's bottom lies below the new visible bottom, so content
                // bottom 1500 and new bottom 1100 shift the content up by 400 over 300 ms.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
                    int dist = mContent.getBottom() - bottom;

                    if (dist > 0) {
                        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(mContent, "translationY", 0.0F, -dist);


                        mAnimator.setDuration(300);
                        mAnimator.setInterpolator(new LinearInterpolator());
                        mAnimator.start();


                        // The user header row is scaled to 0.6 and raised by the same dist through
                        // UiUtils.animateScaleAndRise.
                        UiUtils.animateScaleAndRise(rl_user, 0.6f, dist);

                    }
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
                    // Tested against oldBottom, the shrunken bottom, so this branch undoes the
                    // shift only when the content had overflowed it.
                    if ((mContent.getBottom() - oldBottom) > 0) {
                        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(mContent, "translationY", mContent.getTranslationY(), 0);


                        mAnimator.setDuration(300);
                        mAnimator.setInterpolator(new LinearInterpolator());
                        mAnimator.start();


                        UiUtils.animateScaleBack(rl_user, 0.6f);
                    }
                }
            }
        });


        bt_resetPsw.setOnClickListener(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_reset_password;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.bt_resetPsw) {
            String password1 = ed_passeord_new.getText().toString();
            String password2 = ed_passeord_renew.getText().toString();

            // A mismatch is shown in the cue line and no request is sent.
            if (!TextUtils.equals(password1, password2)) {
                tv_cue.setText("两次密码输入不一致");
                return;
            }
            // Hides the keyboard before the request; mContext is cast to Activity for this.
            UiUtils.hideKeyboard((Activity) mContext);


            NimAccountApi.resetPassword(this, phone, msgid, password1, new NimAccountApi.ResultCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    ResetActivity.this.finish();
                    LoginActivity.startAction(ResetActivity.this);

                }

                @Override
                public void onFailed(String code, String errorMsg) {
                    // Shows the server message, or the error code when the message is empty.
                    tv_cue.setText(TextUtils.isEmpty(errorMsg) ? code : errorMsg);
                }
            });


        }

    }

}
