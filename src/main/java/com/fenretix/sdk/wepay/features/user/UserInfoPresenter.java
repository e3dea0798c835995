/*
 * Loads the user's real-name info for the user screen and remembers whether a load has succeeded.
 * The request is built from device info; a SUCCESS status sets the flag and hands the result to
 * the view, any other status shows an alert, and transport failures go to handleFailure.
 */
package com.fenretix.sdk.wepay.features.user;

import android.util.Pair;

import device.DeviceInfoHolder;

import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.MerchantStatus;
import com.fenretix.sdk.wepay.domain.bo.UserInfoBO;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegatePresenter;
import com.fenretix.utils.extentions.MapX;

public class UserInfoPresenter extends AbstractWbxMixinDelegatePresenter<UserInfoApi> implements
    UserInfoPresenterApi {

    /**
     * Set true only on a SUCCESS response and never cleared here.
     */
    private boolean fetchUserInfo;

    @Override
    public boolean isAlreadyFetchUserInfo() {
        return fetchUserInfo;
    }

    @Override
    public void onHttpFetchUserInfo() {
        // The result callback hides the loading state again before branching.
        handlerLoading(true);
        UserBehaviorTrackService.point(wbxBundle.getEvokeCode().name(), "准备发起用户信息请求");
        getWePayApi().realNameInfo(new UserInfoBO(DeviceInfoHolder.getInfo()), ret -> {
            UserBehaviorTrackService.point(wbxBundle.getEvokeCode().name(), "用户信息请求成功", MapX.toMap(
                new Pair<>("status", ret.getStatus()),
                new Pair<>("idCardPicStatus", ret.getIdCardPicStatus())
            ));
            handlerLoading(false);
            // Other statuses leave the flag false, so the activity's next resume retries.
            if (ret.getStatus() == MerchantStatus.SUCCESS) {
                fetchUserInfo = true;
                mViewAPI.onRefreshUserInfo(ret);
            } else {
                UserBehaviorTrackService.point(wbxBundle.getEvokeCode().name(), "用户信息请求失败");
                postShowAlertDialog("用户信息请求失败", "", getContext().getString(R.string.wbx_sdk_sure));
            }
        }, failure -> {
            UserBehaviorTrackService.point(wbxBundle.getEvokeCode().name(), "用户信息请求失败", null, null, MapX.toMap(
                new Pair<>("cause", failure.getCause())
            ));
            // Failure path skips the view refresh.
            handleFailure(failure);
        });
    }
}
