/*
 * Register model whose requestCodeData ignores its params string and returns null rather than an
 * Observable of VerificationCode.
 */
package com.lorneno.talk.ui.member.model;

import com.lorneno.talk.bean.VerificationCode;

import contract.RegisterContract;

import rx.Observable;

public class RegisterModel implements RegisterContract.Model {

    @Override
    public Observable<VerificationCode> requestCodeData(String params) {
        return null;
    }
}
