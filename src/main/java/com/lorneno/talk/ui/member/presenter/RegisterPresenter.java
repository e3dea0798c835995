/*
 * Register presenter whose requestCode and register overrides have empty bodies, so neither
 * requests a code nor reads the three input streams.
 */
package com.lorneno.talk.ui.member.presenter;

import contract.RegisterContract;

import rx.Observable;

public class RegisterPresenter extends RegisterContract.Presenter {

    @Override
    public void requestCode(String phoneNum) {

    }

    @Override
    public void register(Observable<CharSequence> mPhone, Observable<CharSequence> mCode, Observable<CharSequence> mPassword) {

    }
}
