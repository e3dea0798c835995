/*
 * Screen that lists the user's friends. initView binds the layout and sets up the toolbar, then
 * builds the list and requests the friend list from ChatManager. The callback either shows an
 * error toast or hands the list to ContactAdapter, so the adapter has to exist before the request
 * is made.
 */
package com.lorneno.talk.ui.cxim.contact.activity;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GetFriendListCallBack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityImContactBinding;
import com.lorneno.talk.ui.cxim.contact.adapter.ContactAdapter;
import com.lorneno.talk.utils.ErrorMessages;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.util.List;

public class ImContactActivity extends BaseActivity {


    private MyToolbar myToolbar;
    private RecyclerView recyclerView;
    private LinearLayoutManager mLinearLayoutManager;


    private ContactAdapter mContactAdapter;


    private ActivityImContactBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_im_contact;
    }



    /**
     * Left empty; this screen creates no presenter.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        binding=ActivityImContactBinding.bind(rootView);
        myToolbar=binding.myToolbar;
        recyclerView=binding.recyclerView;
        setToolBar(myToolbar,new ToolBarOptions());
        // initRV must run before initData because the success callback writes into
        // mContactAdapter, which initRV creates; in the other order the adapter could still be
        // null when the list arrives.
        initRV();
        initData();
    }


    private void initData(){
        ChatManager.Instance().getFriendList(
                false,
                new GetFriendListCallBack() {
                    @Override
                    public void onFail(int code, String errorMsg) {
                        // Prefers the message text from the failure; when it is null or empty, it
                        // falls back to text looked up from the numeric code through
                        // ErrorMessages.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.show(errorMsg);
                        } else {
                            ToastUtils.show(ErrorMessages.getInstance(ImContactActivity.this).getErrorMessage(code));
                        }
                    }


                    @Override
                    public void onSuccess(List<FriendBean> list) {
                        // setNewData replaces the adapter's whole list with the result instead of
                        // appending to it.
                        mContactAdapter.setNewData(list);
                    }
                });
    }


    private void initRV(){
        mContactAdapter=new ContactAdapter();
        mLinearLayoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(mContactAdapter);
    }


}
