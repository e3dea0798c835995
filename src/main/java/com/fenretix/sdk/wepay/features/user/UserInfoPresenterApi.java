/*
 * Presenter contract that fetches user info and tells whether it already has.
 */
package com.fenretix.sdk.wepay.features.user;

public interface UserInfoPresenterApi {

    boolean isAlreadyFetchUserInfo();

    void onHttpFetchUserInfo();
}
