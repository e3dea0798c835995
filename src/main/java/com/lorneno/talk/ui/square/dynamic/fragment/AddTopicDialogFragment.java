/*
 * A full-screen bottom dialog where the user picks up to three topics from search results, stored
 * history topics or hot topics, starting from the list passed to newInstance. onCreate reads that
 * list, then onCreateView sets up the window and calls initView (views and adapters), initData
 * (hot-topic request) and initListener (handlers), in that order. Every add handler inserts at the
 * front of addTopicData after a limit check and a duplicate-name check. Typing in the search box
 * schedules a delayed search, and stale responses are dropped. On completion, the selection is
 * handed to the hosting ReleaseDynimicActivity.
 */
package com.lorneno.talk.ui.square.dynamic.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.square.bean.SearchTopicData;
import com.lorneno.talk.ui.square.bean.SquareDynamicData;
import com.lorneno.talk.ui.square.dynamic.activity.ReleaseDynimicActivity;
import com.lorneno.talk.ui.square.dynamic.adapter.AddTopicAdapter;
import com.lorneno.talk.ui.square.dynamic.adapter.HistoryHotAdapter;
import com.lorneno.talk.ui.square.dynamic.adapter.SearchTopicAdapter;
import com.lorneno.talk.ui.square.topic.bean.HotTopicData;
import com.lorneno.talk.utils.SpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import filters.MaxLengthFilter;

/**
 * 话题弹窗
 */
public class    AddTopicDialogFragment extends DialogFragment implements View.OnClickListener {
    public static final String TAG = "AddTopicDialogFragment";
    private ConstraintLayout cl_close;

    private ConstraintLayout constraintlayout_add_topic;
    private RecyclerView recyclerview_add_topic;
    private TextView tv_select_topic_num;
    private TextView tv_no_topic;
    /**
     * Selected topics, newest first, and the same list instance that AddTopicAdapter displays; the
     * click handlers keep it at three or fewer entries.
     */
    private List<SquareDynamicData.ResultDataBean.PostsBean.TopicsBean> addTopicData = new ArrayList<>();
    private AddTopicAdapter mAddTopicAdapter;
    private TextView tv_add_num;

    private ConstraintLayout constraintlayout_hisotry_topic;
    private ImageView iv_delete;
    private RecyclerView recyclerview_history_topic;

    private HistoryHotAdapter mHistoryAdapter;
    /**
     * The initial empty list is replaced in initView by the list loaded under the key
     * history_topic, and that loaded list is the one given to the history adapter.
     */
    private List<SquareDynamicData.ResultDataBean.PostsBean.TopicsBean> historyTopicData = new ArrayList<>();

    private ConstraintLayout constraintlayout_hot_topic;
    private RecyclerView recyclerview_hot_topic;
    private HistoryHotAdapter mHotAdapter;
    /**
     * Starts empty and is filled by the hot-topic callback; the hot adapter holds this same
     * instance, so only notifyDataSetChanged is needed afterwards.
     */
    private List<SquareDynamicData.ResultDataBean.PostsBean.TopicsBean> hotTopicData = new ArrayList<>();

    private ConstraintLayout constraintlayout_topic_root;

    private Dialog deleteDialog;
    private RecyclerView recyclerview_search_topic;
    private SearchTopicAdapter mSearchTopicAdapter;
    /**
     * Results for the current query only: cleared on every text change, on cancel and after a
     * result is chosen.
     */
    private List<SquareDynamicData.ResultDataBean.PostsBean.TopicsBean> searchTopicData =new ArrayList<>();

    private EditText et_add_topic;
    private TextView tv_cancel;
    private TextView tv_complete;
    /**
     * Set from the fragment arguments in onCreate and copied into addTopicData by initView, so it
     * must be non-null before the view is created.
     */
    private List<SquareDynamicData.ResultDataBean.PostsBean.TopicsBean>defaultTopicData ;

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment; here
     * it only carries the delayed search runnable.
     */
    private Handler mHandler = new Handler();

    /**
     * Must run after initView, because the hot-topic callback hides a section view and notifies
     * mHotAdapter, both of which are set there.
     */
    private void initData() {
        requestHotTopicData();

    }

    /**
     * Must run after initView, since it dereferences the four adapters created there; calling it
     * earlier throws a NullPointerException.
     */
    private void initListener() {
        cl_close.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        //监听搜索框变化
        et_add_topic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //搜索框的内容
                final String search = s.toString();
                        // Old results are cleared at once, so results from a previous query never
                        // sit under new text while the next search is waiting.
                        searchTopicData.clear();
                        mSearchTopicAdapter.notifyDataSetChanged();
                        // 取消尚未发送的搜索请求
                        mHandler.removeCallbacksAndMessages(null);

                        // 判断内容长度是0的时候就不发送请求了
                        if (!TextUtils.isEmpty(search)) {

                            // 300ms以后再发送搜索请求
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    searchData(search);
                                }
                            }, 300);
                            tv_cancel.setVisibility(View.VISIBLE);
                            constraintlayout_topic_root.setVisibility(View.GONE);
                            recyclerview_search_topic.setVisibility(View.VISIBLE);
                            // The widths are raw pixels, because LayoutParams sizes are in pixels:
                            // 870 while the cancel button is visible and 994 otherwise.
                            setViewSize(et_add_topic, 870, 96);
                        } else {
                            tv_cancel.setVisibility(View.GONE);
                            constraintlayout_topic_root.setVisibility(View.VISIBLE);
                            recyclerview_search_topic.setVisibility(View.GONE);
                            setViewSize(et_add_topic, 994, 96);
                        }
            }
        });
        //搜索框添加话题
        mSearchTopicAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The limit check comes before the duplicate check, so a fourth pick is refused even
            // when it is a duplicate.
            if (addTopicData.size()==3){
                ToastUtils.showShort(R.string.auto_addtopicdialogfragment_toast_uitl_566e24f7);
                return;
            }
            for (int i = 0; i <addTopicData.size() ; i++) {
                // Duplicates are detected by name, not id, so a placeholder result holding only
                // the typed name still matches an already chosen topic with that name.
                if(searchTopicData.get(position).getName().equals(addTopicData.get(i).getName())){
                    ToastUtils.showShort(R.string.auto_addtopicdialogfragment_toast_uitl_6da5d123);
                    return;
                }
            }
            constraintlayout_topic_root.setVisibility(View.VISIBLE);
            // Inserting at index 0 shows the newest pick first.
            addTopicData.add(0,searchTopicData.get(position));
            tv_select_topic_num.setText("已选话题 "+addTopicData.size()+"/3");
            mAddTopicAdapter.notifyDataSetChanged();
            constraintlayout_hisotry_topic.setVisibility(View.VISIBLE);
            setViewSize(et_add_topic, 994, 96);
            tv_cancel.setVisibility(View.GONE);
            // Clearing the text fires afterTextChanged with an empty string, which also cancels
            // any pending search and restores the topic sections.
            et_add_topic.setText("");
            tv_no_topic.setVisibility(View.GONE);
            searchTopicData.clear();
            recyclerview_search_topic.setVisibility(View.GONE);

        });
        //删除话题
        mAddTopicAdapter.setOnDeleteListener(() -> {
            if (addTopicData.size()==0){
                tv_no_topic.setVisibility(View.VISIBLE);
            }else {
                tv_no_topic.setVisibility(View.GONE);
            }
            tv_select_topic_num.setText("已选话题 "+addTopicData.size()+"/3");

        });
        //添加历史话题
        mHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (addTopicData.size()==3){
                ToastUtils.showShort(R.string.auto_addtopicdialogfragment_toast_uitl_566e24f7);
                return;
            }
            for (int i = 0; i <addTopicData.size() ; i++) {
                if(historyTopicData.get(position).getName().equals(addTopicData.get(i).getName())){
                    ToastUtils.showShort(R.string.auto_addtopicdialogfragment_toast_uitl_6da5d123);
                    return;
                }
            }
                addTopicData.add(0,historyTopicData.get(position));
            searchTopicData.clear();
            tv_select_topic_num.setText("已选话题 "+addTopicData.size()+"/3");
            mAddTopicAdapter.notifyDataSetChanged();
            tv_no_topic.setVisibility(View.GONE);
        });
        //添加热门话题
        mHotAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (addTopicData.size()==3){
                ToastUtils.showShort(R.string.auto_addtopicdialogfragment_toast_uitl_566e24f7);
                return;
            }
            for (int i = 0; i <addTopicData.size() ; i++) {
                if(hotTopicData.get(position).getName().equals(addTopicData.get(i).getName())){
                    ToastUtils.showShort(R.string.auto_addtopicdialogfragment_toast_uitl_6da5d123);
                    return;
                }
            }
            addTopicData.add(0,hotTopicData.get(position));
            searchTopicData.clear();
            tv_select_topic_num.setText("已选话题 "+addTopicData.size()+"/3");
            mAddTopicAdapter.notifyDataSetChanged();
            tv_no_topic.setVisibility(View.GONE);
            // Unlike the history handler, this one also reveals the history section, which
            // initView hides when the stored history is empty.
            constraintlayout_hisotry_topic.setVisibility(View.VISIBLE);

        });
    }

    /**
     * Needs defaultTopicData to be non-null, because addAll throws on null.
     */
    private void initView(View view) {
        et_add_topic = view.findViewById(R.id.et_add_topic);
        cl_close = view.findViewById(R.id.cl_close);
        tv_add_num = view.findViewById(R.id.tv_add_num);
        tv_complete = view.findViewById(R.id.tv_complete);

        tv_cancel = view.findViewById(R.id.tv_cancel);
        recyclerview_search_topic = view.findViewById(R.id.recyclerview_search_topic);

        constraintlayout_add_topic = view.findViewById(R.id.constraintlayout_add_topic);
        tv_select_topic_num = view.findViewById(R.id.tv_select_topic_num);
        tv_no_topic = view.findViewById(R.id.tv_no_topic);
        recyclerview_add_topic = view.findViewById(R.id.recyclerview_add_topic);
        constraintlayout_hisotry_topic = view.findViewById(R.id.constraintlayout_hisotry_topic);
        iv_delete = view.findViewById(R.id.iv_delete);
        recyclerview_history_topic = view.findViewById(R.id.recyclerview_history_topic);
        constraintlayout_hot_topic = view.findViewById(R.id.constraintlayout_hot_topic);
        recyclerview_hot_topic = view.findViewById(R.id.recyclerview_hot_topic);
        constraintlayout_topic_root = view.findViewById(R.id.constraintlayout_topic_root);
        et_add_topic.setFilters(new InputFilter[]{new MaxLengthFilter(10,getActivity())});
        addTopicData.addAll(defaultTopicData);
        //已选话题
        tv_select_topic_num.setText("已选话题 "+addTopicData.size()+"/3");
        mAddTopicAdapter = new AddTopicAdapter(R.layout.item_add_topic,addTopicData);
        // The flex manager wraps the chips onto new rows; the override allows vertical scrolling
        // when the rows exceed the view's height.
        recyclerview_add_topic.setLayoutManager(new FlexboxLayoutManager(getActivity(), FlexDirection.ROW, FlexWrap.WRAP){
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        recyclerview_add_topic.setAdapter(mAddTopicAdapter);
        //历史话题
         historyTopicData = SpUtils.getDataList(getActivity(), "history_topic", SquareDynamicData.ResultDataBean.PostsBean.TopicsBean.class);
        mHistoryAdapter = new HistoryHotAdapter(R.layout.item_history_hot_topic,historyTopicData);
        recyclerview_history_topic.setLayoutManager(new FlexboxLayoutManager(getActivity(), FlexDirection.ROW, FlexWrap.WRAP));
        recyclerview_history_topic.setAdapter(mHistoryAdapter);
        // The history section starts hidden when nothing is stored, and only the hot-topic handler
        // makes it visible again.
        if (historyTopicData.size()==0){
            constraintlayout_hisotry_topic.setVisibility(View.GONE);
        }
        //热门话题
        mHotAdapter = new HistoryHotAdapter(R.layout.item_history_hot_topic,hotTopicData);
        recyclerview_hot_topic.setLayoutManager(new FlexboxLayoutManager(getActivity(), FlexDirection.ROW, FlexWrap.WRAP));
        recyclerview_hot_topic.setAdapter(mHotAdapter);
        //搜索结果
        mSearchTopicAdapter = new SearchTopicAdapter(R.layout.item_search_topic,searchTopicData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview_search_topic.setLayoutManager(linearLayoutManager);
        recyclerview_search_topic.setAdapter(mSearchTopicAdapter);

        // The hint reflects the preselected topics passed in, e.g. an empty argument list shows it
        // at once.
        if (addTopicData.size()==0){
            tv_no_topic.setVisibility(View.VISIBLE);
        }else {
            tv_no_topic.setVisibility(View.GONE);
        }

    }

    /**
     * The cast requires a Serializable List implementation, such as ArrayList; any other kind
     * throws a ClassCastException here.
     */
    public static AddTopicDialogFragment newInstance(List<SquareDynamicData.ResultDataBean.PostsBean.TopicsBean> data) {
        Bundle args = new Bundle();
        AddTopicDialogFragment fragment = new AddTopicDialogFragment();
        args.putSerializable("data", (Serializable)data);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 热门话题请求
     */
    private void requestHotTopicData() {
        // On success each hot entry is copied field by field into a TopicsBean, so all add
        // handlers and the host work with a single type; an empty list hides the whole hot section
        // instead.
        NimAccountApi.getTopHotTopics(getActivity(), new NimAccountApi.ResultCallback<HotTopicData>() {
            @Override
            public void onSuccess(HotTopicData data) {
                List<HotTopicData.ResultDataBean.ListBean> list = data.getResultData().getList();
                if (list.isEmpty()) {
                    constraintlayout_hot_topic.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        SquareDynamicData.ResultDataBean.PostsBean.TopicsBean bean = new SquareDynamicData.ResultDataBean.PostsBean.TopicsBean();
                        bean.setComments(list.get(i).getComments());
                        bean.setId(list.get(i).getId());
                        bean.setName(list.get(i).getName());
                        bean.setImage_url(list.get(i).getImage_url());
                        bean.setScore(list.get(i).getScore());
                        bean.setRank(list.get(i).getRank());
                        bean.setViews(list.get(i).getViews());
                        // Entries are appended without clearing first, so each successful response
                        // adds to whatever hotTopicData already holds.
                        hotTopicData.add(bean);
                    }
                    mHotAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                // On failure only a toast is shown; the hot section stays visible with whatever it
                // already contains.
                ToastUtils.showShort(errorMsg);
            }
        });
    }
    /**
     * 搜索话题
     */
    private void searchData(String search) {
        // The query is captured per call, so each response can be compared with the text in the
        // box when it arrives.
        NimAccountApi.searchTopic(getActivity(), search, new NimAccountApi.ResultCallback<SearchTopicData>() {
            @Override
            public void onSuccess(SearchTopicData data) {
                // Drops stale responses: if the search for ab returns after the box reads abc, it
                // is ignored and the later search for abc fills the list.
                if (!search.equals(et_add_topic.getText().toString())) {
                    return;
                }
                List<SearchTopicData.ResultDataBean.ListBean> list = data.getResultData().getList();
                // With no match, a bean holding only the typed name becomes the sole result, so
                // the user can still choose their own text as a topic.
                if (list.isEmpty()) {
                    SquareDynamicData.ResultDataBean.PostsBean.TopicsBean bean = new SquareDynamicData.ResultDataBean.PostsBean.TopicsBean();
                    bean.setName(search);
                    searchTopicData.add(bean);
                    mSearchTopicAdapter.notifyDataSetChanged();
                } else {
                    int size = list.size();
                    for (int i = 0; i < list.size(); i++) {
                        SquareDynamicData.ResultDataBean.PostsBean.TopicsBean bean = new SquareDynamicData.ResultDataBean.PostsBean.TopicsBean();
                        bean.setComments(list.get(i).getComments());
                        bean.setCreate_time(list.get(i).getCreate_time());
                        bean.setId(list.get(i).getId());
                        bean.setImage_url(list.get(i).getImage_url());
                        bean.setLikes(list.get(i).getLikes());
                        bean.setName(list.get(i).getName());
                        bean.setPosts(list.get(i).getPosts());
                        bean.setRank(list.get(i).getRank());
                        bean.setRecommend(list.get(i).getRecommend());
                        bean.setScore(list.get(i).getScore());
                        bean.setViews(list.get(i).getViews());
                        searchTopicData.add(bean);
                    }
                    mSearchTopicAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    /**
     * Changes the existing LayoutParams in place, so the view must already have parameters from
     * its parent layout; re-setting them is what triggers a new layout.
     */
    private void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * A confirmation dialog that cannot be cancelled, so only its cancel and confirm buttons close
     * it.
     */
    private void showDeleteDialog() {
        deleteDialog = new Dialog(getActivity(), R.style.CommonDialog);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_topic_delete, null);
        deleteDialog.setContentView(inflate);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        TextView tv_confirm = inflate.findViewById(R.id.tv_confirm);
        deleteDialog.setCancelable(false);
        deleteDialog.setCanceledOnTouchOutside(false);
        tv_cancel.setOnClickListener(v -> {
            deleteDialog.dismiss();
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming hides the section, clears the list the history adapter shares, and
                // saves the now-empty list under the same key that initView reads.
                constraintlayout_hisotry_topic.setVisibility(View.GONE);
                historyTopicData.clear();
                mHistoryAdapter.notifyDataSetChanged();
                SpUtils.setDataList(getActivity(),"history_topic",historyTopicData);
                deleteDialog.dismiss();

            }
        });
        deleteDialog.show();
        // The window is sized after show(), to the full display width and height, and centred.
        Window dialogWindow = deleteDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        lp.width = (int) (d.getWidth() * 1); // 宽度 1 铺满全屏
        lp.height = (int) (d.getHeight() * 1);  // 高度 1 铺满全屏
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_close:
                dismiss();
                break;
            case R.id.tv_cancel:
                // Resets the search state like an emptied search box: the empty text also fires
                // the watcher, which cancels any pending search.
                setViewSize(et_add_topic, 994, 96);
                et_add_topic.setText("");
                tv_cancel.setVisibility(View.GONE);
                recyclerview_search_topic.setVisibility(View.GONE);
                constraintlayout_topic_root.setVisibility(View.VISIBLE);
                searchTopicData.clear();
                break;
            case R.id.iv_delete:
                showDeleteDialog();
                break;
            case R.id.tv_complete:
                // The chosen topics, none included, replace the composer's, which rejects an empty
                // list when sending. The host must be ReleaseDynimicActivity or the cast throws.
                dismiss();
              ((ReleaseDynimicActivity)getActivity()).setTopicData(addTopicData);


                break;

        }

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置全屏的主题样式
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullSreenDialogTheme);
        // Requires arguments holding the data key, as newInstance sets; the unchecked cast assumes
        // the serialized value is a list of TopicsBean.
        defaultTopicData= (List<SquareDynamicData.ResultDataBean.PostsBean.TopicsBean>) getArguments().getSerializable("data");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 去掉 Dialog 自带的Title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        // 设置窗口的显示动画
        lp.windowAnimations = R.style.BottomToTopAnim;
        window.setAttributes(lp);
        // The no-argument ColorDrawable is transparent, so with the decor padding removed only the
        // inflated layout draws the dialog's background and edges.
        window.setBackgroundDrawable(new ColorDrawable());
        // The order matters: initView creates the adapters and fills the selection, and initData
        // and initListener both depend on that.
        View inflate = inflater.inflate(R.layout.fragment_add_topic_dialog, container, false);
        initView(inflate);
        initData();
        initListener();

        return inflate;
    }

}
