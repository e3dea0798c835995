/*
 * On success, removes each deleted item from the activity's adapter and list, then leaves
 * multi-select mode; on failure, shows the error message.
 */
package com.lorneno.talk.ui.personal.activity

import com.lorneno.common.commonutils.ToastUtils
import com.lorneno.talk.ui.nim.NimAccountApi
import com.lorneno.talk.ui.personal.model.FavoritesListEntity

class DeleteCallback(private val list: ArrayList<FavoritesListEntity.ResultDataBean.CollectsBean>, private val activity: FavoritesNewActivity): NimAccountApi.ResultCallback<String> {
    override fun onSuccess(result: String?) {
        for (model in list) {
            // The index is taken before the removal below, while the model is still in mData.
            activity.mFavoritesAdapter?.notifyItemRemoved(activity.mData.indexOf(model))
            activity.mData?.remove(model)
        }
        activity.mSelectedData.clear()
        activity.mulitSelected(false)
    }

    override fun onFailed(errorCode: String?, errorMessage: String?) {
        ToastUtils.show(errorMessage)
    }
}
