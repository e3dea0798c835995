/*
 * Builds the parameter map for a profile update, passes it to PersonalPresenter.updateUserInfo and
 * forwards the outcome to the caller's callback. Both methods first put the cached account under
 * accid and kik_username and the stored token under kik_usertoken, then add the changed fields, so
 * a changed field that maps to one of those keys replaces it. On success the callback gets null;
 * on failure it gets the code and message unchanged.
 */
package com.lorneno.talk.ui.nim;

import com.lorneno.talk.ui.personal.constant.enums.UserInfoEnum;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.netease.nim.uikit.UserCache;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UserInfoUpdater {

    private static final String TAG = "f";

    /**
     * 用户信息更新接口(单个属性)
     *
     * @param field 对应的从属用户属性
     * @param value 修改的属性值
     * @param callback 请求的回调接口
     */
    public static void updateUserInfo(final UserInfoEnum field, final Object value, final NimAccountApi.ResultCallback<Void> callback) {
        Map<UserInfoEnum, Object> fieldsMap = new HashMap<>();
        fieldsMap.put(UserInfoEnum.accid, UserCache.getAccount());
        fieldsMap.put(UserInfoEnum.kik_username, UserCache.getAccount());
        fieldsMap.put(UserInfoEnum.kik_usertoken, UserPrefs.getToken());
        // The key is resolved again from the field's value through typeOfValue instead of being
        // used directly.
        fieldsMap.put(UserInfoEnum.typeOfValue(field.getValue()), value);
        PersonalPresenter.updateUserInfo(fieldsMap, new NimAccountApi.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                callback.onSuccess(null);
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                callback.onFailed(code, errorMsg);
            }
        });
    }

    /**
     * 用户信息更新接口(批量更新)
     *
     * @param fields 修改属性集合
     * @param callback 请求的回调接口
     */
    public static void updateUserInfos(Map<UserInfoEnum, Object> fields, final NimAccountApi.ResultCallback<Void> callback) {
        Map<UserInfoEnum, Object> fieldsMap = new HashMap<>();
        fieldsMap.put(UserInfoEnum.accid, UserCache.getAccount());
        fieldsMap.put(UserInfoEnum.kik_username, UserCache.getAccount());
        fieldsMap.put(UserInfoEnum.kik_usertoken, UserPrefs.getToken());

        // With null fields the request carries only the three identity entries.
        if (fields != null) {
            Set<UserInfoEnum> keys = fields.keySet();
            // If two keys resolve to the same entry, the one iterated last wins, so the result
            // follows the iteration order of the map passed in.
            for (UserInfoEnum field : keys) {
                fieldsMap.put(UserInfoEnum.typeOfValue(field.getValue()), fields.get(field));
            }
        }
        PersonalPresenter.updateUserInfo(fieldsMap, new NimAccountApi.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                callback.onSuccess(null);
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                callback.onFailed(code, errorMsg);
            }
        });
    }

}
