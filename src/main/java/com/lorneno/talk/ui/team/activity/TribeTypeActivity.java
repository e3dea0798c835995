/*
 * Shows the list of tribe categories, marks the tribe's current one, and saves a new one as soon
 * as the user taps it. start passes the tribe id and current category id, and initPresenter reads
 * them. initView then builds the adapter around the shared mListBeans list and that id, loads the
 * categories from TribeApi and wires the click listener. A tap records the chosen id and name,
 * moves the mark and calls updateTribe. Success returns "cid" and "cidName" with RESULT_OK and
 * finishes; failure shows the error and restores the original mark.
 */
package com.lorneno.talk.ui.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.bean.TribeTypeBean;
import com.lorneno.talk.databinding.ActivityTribeTypeBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.team.adapter.TribeTypeChangeAdapter;
import com.lorneno.talk.ui.team.presenter.TribeApi;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.util.ArrayList;
import java.util.List;

public class TribeTypeActivity extends BaseActivity {

    public static final String TAG = "TribeTypeActivity";

    private MyToolbar myToolbar;
    private RecyclerView recyclerview;

    /**
     * The adapter is given this same list, so appending to it and notifying the adapter is how
     * loaded categories appear.
     */
    private List<TribeTypeBean.ResultDataBean.ListBean> mListBeans = new ArrayList<>();
    private TribeTypeChangeAdapter mTribeTypeChangeAdapter;
    /**
     * Starts as the category passed in, or -1 when the extra is missing, and is overwritten with
     * each tapped item's id.
     */
    private int cid;
    private String tid;
    private String cidName;

    private ActivityTribeTypeBinding binding;

    private void getTribeTypeList() {
        DialogMaker.showProgressDialog(this, R.string.loading_waiting, true);
        TribeApi.getTribeTypes(new NimAccountApi.ResultCallback<TribeTypeBean>() {
            @Override
            public void onSuccess(TribeTypeBean param) {
                // Entries are appended, not replaced, so the list holds one copy only because this
                // runs once, from initView.
                List<TribeTypeBean.ResultDataBean.ListBean> list = param.getResultData().getList();
                mListBeans.addAll(list);

                mTribeTypeChangeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.showText(errorMsg);
            }
        });
    }

    private void initListener() {
        mTribeTypeChangeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mListBeans, which is also the adapter's data, so the clicked
                // row and the bean line up.
                cid = mListBeans.get(position).getId();
                cidName = mListBeans.get(position).getName();

                // The highlight moves before the server has confirmed the change; a failed save
                // moves it back.
                mTribeTypeChangeAdapter.notifyClickItem(position);

                updateTribe(tid, cid, "", "", "", "", "");
            }
        });
    }

    /**
     * Only the category is sent: the name and other text fields go as empty strings. In onSuccess,
     * cid is this method's parameter, while cidName is the field set by the click.
     */
    private void updateTribe(String tid, int cid, String name, String icon, String intro, String province, String city) {
        DialogMaker.showProgressDialog(this, R.string.loading_waiting, true);

        TribeApi.updateTribe(tid, cid, name, icon, intro, province, city, false, new NimAccountApi.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                ToastUtils.showRes(R.string.team_name_modify_success);
                Intent intent = new Intent();
                intent.putExtra("cid", cid);
                intent.putExtra("cidName", cidName);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.showText(errorMsg);
                // Not saved: the mark goes back to the category the tribe still has.
                mTribeTypeChangeAdapter.setType(getIntent().getIntExtra("cid", -1));
            }
        });
    }

    public static void start(Activity context, String tid, int cid, int requestCode) {
        Intent intent = new Intent(context, TribeTypeActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("cid", cid);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_type;
    }

    @Override
    public void initPresenter() {
        if (getIntent() != null) {
            tid = getIntent().getStringExtra("tid");
            cid = getIntent().getIntExtra("cid", -1);
        }
    }

    @Override
    public void initView() {
        binding = ActivityTribeTypeBinding.bind(rootView);

        myToolbar = binding.myToolbar;
        recyclerview = binding.recyclerview;

        ToolBarOptions options = new ToolBarOptions();
        setToolBar(myToolbar, options);

        // cid must already hold the value from initPresenter here, because the adapter takes it to
        // mark the current row. The adapter must also exist before getTribeTypeList and
        // initListener use it.
        mTribeTypeChangeAdapter = new TribeTypeChangeAdapter(R.layout.item_tribe_type, mListBeans, this, cid);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mTribeTypeChangeAdapter);

        getTribeTypeList();

        initListener();
    }

}
