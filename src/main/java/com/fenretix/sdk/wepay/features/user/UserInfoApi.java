/*
 * View contract of the real-name information page, which is handed a UserInfoResultBean to refresh
 * what it shows.
 */
package com.fenretix.sdk.wepay.features.user;

import com.fenretix.sdk.wepay.domain.bean.UserInfoResultBean;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegateViewApi;

/** The real-name information page. */
public interface UserInfoApi extends AbstractWbxMixinDelegateViewApi {

    void onRefreshUserInfo(UserInfoResultBean bean);
}
