/*
 * Validates the login form as the user types: the phone and password text streams are combined,
 * each pair of values is checked, the view's cue text is set to the first error found, and the
 * button is enabled only while both fields pass. login is an override with an empty body.
 */
package com.lorneno.talk.ui.member.presenter;

import android.text.TextUtils;

import com.lorneno.talk.R;
import com.lorneno.talk.utils.BaseUtil;

import contract.LoginContract;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

public class LoginPresenter extends LoginContract.Presenter {

    @Override
    public void login(String userToken) {

    }

    @Override
    public void validateInput(Observable<CharSequence> mPhone, Observable<CharSequence> mPassword) {
        // combineLatest emits nothing until both streams have emitted once, then re-runs the check
        // whenever either emits, pairing the new value with the latest one from the other; the
        // subscription is handed to mRxManage.
        mRxManage.add(Observable.combineLatest(mPhone, mPassword, new Func2<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence nameStr, CharSequence passwordStr) {
                boolean accountFlag = BaseUtil.isPhoneNumber(nameStr.toString());
                // A password must be 7 to 19 characters: "abc1234" (7) passes, "abc123" (6) fails,
                // and a 20-character password fails as well.
                boolean pwdFlag = !TextUtils.isEmpty(passwordStr) && passwordStr.toString().length() > 6 && passwordStr.toString().length() < 20;
                // An invalid phone is reported before the password, so the password error appears
                // only once the phone passes.
                if (!accountFlag) {
                    mView.updateCue(mContext.getString(R.string.member_login_error_invalid_account));
                } else {
                    mView.updateCue("");
                    if (!pwdFlag) {
                        mView.updateCue(mContext.getString(R.string.member_login_error_invalid_password_format));
                    } else {
                        mView.updateCue("");
                    }
                }
                return accountFlag && pwdFlag;
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // Receives the combined flag, true only when both checks pass.
                mView.updateButton(aBoolean);
            }
        }));
    }
}
