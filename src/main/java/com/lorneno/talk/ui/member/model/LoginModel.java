/*
 * Login model for its contract; requestLoginData ignores the password and returns null, not an
 * Observable.
 */
package com.lorneno.talk.ui.member.model;

import com.lorneno.talk.greendao.Entity.UserItem;

import contract.LoginContract;

import rx.Observable;

public class LoginModel implements LoginContract.Model {

    @Override
    public Observable<UserItem> requestLoginData(String password) {
        return null;
    }
}
