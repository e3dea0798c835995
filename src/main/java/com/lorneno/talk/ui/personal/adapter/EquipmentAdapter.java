/*
 * Shows the user's devices as item_equipment_management rows, each with a device name, a formatted
 * recent-login time and a delete button that is visible only while mDeleteTag is true. Pressing
 * delete calls PersonalPresenter.unbindDevice with the session id, account and token. On success,
 * the callback finds the device's row by id, removes it from the adapter's own list, notifies the
 * adapter and passes the remaining list to the optional listener. On failure, it shows the error
 * message and code as a toast.
 */
package com.lorneno.talk.ui.personal.adapter;

import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.bean.EquipmentBean;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserSession;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;

import java.util.List;

public class EquipmentAdapter extends BaseQuickAdapter<EquipmentBean.resultDataEntity, BaseViewHolder>{
    /**
     * Optional; while it is null, removals update only the list.
     */
    private ItemRemovedListener mItemRemovedListener;
    /**
     * Read only when a row is bound, so rows already on screen keep their old button visibility
     * until they are bound again.
     */
    public boolean mDeleteTag;

    public EquipmentAdapter( List<EquipmentBean.resultDataEntity> data) {
        super(R.layout.item_equipment_management, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final EquipmentBean.resultDataEntity item) {
        if (item == null) {
            return;
        }

        if (helper == null) {
            return;
        }

        helper.setText(R.id.text_equipment_id, item.getDevice_name());
        // Inserts createtime into the equipment_recent_login_format string resource.
        helper.setText(R.id.text_login_time,mContext.getString(R.string.equipment_recent_login_format, item.getCreatetime()));

        Button button = helper.getView(R.id.btn_equipment_delete);
        if (button != null) {
            button.setVisibility(mDeleteTag ? View.VISIBLE : View.GONE);
            // The listener is set again on every bind, so a recycled row's button always refers to
            // the item it currently shows.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteItem( "" + item.getId(), helper.getAdapterPosition());
                }
            });
        }

    }

    /**
     * After a successful removal, it receives the adapter's whole data list, not just the removed
     * item.
     */
    public interface ItemRemovedListener<T> {
        void onDataChanged(List<T> data);
    }

    /**
     * The request is asynchronous, so the list may have changed by the time a callback runs.
     */
    private void deleteItem(final String device_id, final int position) {
        PersonalPresenter.unbindDevice(
                 UserSession.getId(), device_id,UserSession.getAccount(),UserSession.getToken(), new NimAccountApi.ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {

                        // Looks up the device's current index when the response arrives, and removes
                        // nothing if the device is no longer listed.
                        int index = -1;
                        List<EquipmentBean.resultDataEntity> data = EquipmentAdapter.this.getData();
                        if (data != null) {
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i) != null && device_id.equals("" + data.get(i).getId())) {
                                    index = i;
                                    break;
                                }
                            }
                        }
                        // Removing from getData()'s list and then calling notifyItemRemoved keeps
                        // the adapter's data and the view in step; for example, with ids [5, 7,
                        // 9], deleting "7" finds index 1 and leaves [5, 9].
                        if (index >= 0) {
                             data.remove(index);
                             EquipmentAdapter.this.notifyItemRemoved(index);
                            if (mItemRemovedListener != null) {
                                mItemRemovedListener.onDataChanged(EquipmentAdapter.this.getData());
                            }

                        }
                    }

                    @Override
                    public void onFailed(String code, String errorMsg) {
                        // The toast text is the message followed by ":" and the code.
                        ToastUtils.show(errorMsg+":"+code);
                    }
                })
        ;
    }

    /**
     * Replaces any earlier listener, and passing null stops the notifications.
     */
    public void setmItemRemovedListener(ItemRemovedListener mItemRemovedListener) {
        this.mItemRemovedListener = mItemRemovedListener;
    }
}
