package com.lorneno.talk.ui.personal.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.bean.EquipmentBean;
import com.lorneno.talk.databinding.ActivityEquipmentManageBinding;
import com.lorneno.talk.databinding.EmptyEquipmentManageBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserSession;
import com.lorneno.talk.ui.personal.adapter.EquipmentAdapter;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录设备管理: lists the devices the account has logged in on; in edit mode each row can be
 * unbound.
 */
public class EquipmentManageActivity extends BaseActivity implements EquipmentAdapter.ItemRemovedListener<EquipmentBean.resultDataEntity> {

    private ActivityEquipmentManageBinding binding;
    private EquipmentAdapter mAdapter;
    private EmptyEquipmentManageBinding emptyBinding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_equipment_manage;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        binding = ActivityEquipmentManageBinding.bind(rootView);
        setToolBar(binding.mToolbar, new ToolBarOptions());
        binding.title.setText(R.string.clients_manage);
        mAdapter = new EquipmentAdapter(new ArrayList<>());
        mAdapter.setmItemRemovedListener(this);
        binding.recyclerview.setAdapter(mAdapter);
        getEquipmentList();
    }

    private void getEquipmentList() {
        DialogMaker.showProgressDialog(this, "", true);
        PersonalPresenter.getEquipmentInfo(UserSession.getId(), UserSession.getAccount(), UserSession.getToken(),
                new NimAccountApi.ResultCallback<EquipmentBean>() {
                    @Override
                    public void onSuccess(EquipmentBean result) {
                        List<EquipmentBean.resultDataEntity> data = result.getResultData();
                        mAdapter.setNewData(data == null ? new ArrayList<>() : data);
                        onDataChanged(mAdapter.getData());
                    }

                    @Override
                    public void onFailed(String code, String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                    }
                });
    }

    /**
     * An empty list shows the empty hint in place of the rows.
     */
    @Override
    public void onDataChanged(List<EquipmentBean.resultDataEntity> data) {
        if ((data == null || data.isEmpty()) && emptyBinding == null) {
            emptyBinding = EmptyEquipmentManageBinding.inflate(getLayoutInflater());
            emptyBinding.getRoot().setText(R.string.equipment_empty);
            mAdapter.addHeaderView(emptyBinding.getRoot());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.single_item_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.btn_right);
        if (item != null) {
            item.setTitle(mAdapter.mDeleteTag ? R.string.common_complete : R.string.common_edit);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The menu switches between showing and hiding each row's unbind button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.btn_right) {
            mAdapter.mDeleteTag = !mAdapter.mDeleteTag;
            mAdapter.notifyDataSetChanged();
            invalidateOptionsMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
