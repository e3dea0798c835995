/*
 * Lets the user compose and publish a square post made of text, up to nine photos, one or more
 * topics and an optional picked location. The text box and the photo list each drive the send
 * button's enabled look, and the photo list always ends with an empty entry that acts as the add
 * tile while fewer than nine photos are chosen. Location and photo pickers report back through
 * onActivityResult, which updates the shared fields that post and postDynamic later read.
 * Publishing first uploads any photos with a client prepared by getOssToken, then sends text,
 * comma-joined topics, image JSON and location in one call. On success it records topic history,
 * posts a post-count event and closes.
 */
package com.lorneno.talk.ui.square.dynamic.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityReleaseDynimicBinding;
import com.lorneno.talk.ui.friendscircle.utils.OssUploadUtils;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.square.bean.PicDataBean;
import com.lorneno.talk.ui.square.bean.SquareDynamicData;
import com.lorneno.talk.ui.square.bean.SquareHomeData;
import com.lorneno.talk.ui.square.bean.SquareOssTokenEntity;
import com.lorneno.talk.ui.square.dynamic.adapter.ReleaseDynamicTopicAdapter;
import com.lorneno.talk.ui.square.dynamic.adapter.SquareDynamicAddPhotosAdapter;
import com.lorneno.talk.ui.square.dynamic.fragment.AddTopicDialogFragment;
import com.lorneno.talk.ui.square.dynamic.fragment.BottomReleaseUserInfoDialogFragment;
import com.lorneno.talk.ui.square.personal.SquareUserBean;
import com.lorneno.talk.utils.SpUtils;
import com.lorneno.talk.utils.UiUtils;
import com.lorneno.talk.widget.MyToolbar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import event.UserPostCountEvent;

import extras.IntentExtras;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ReleaseDynimicActivity extends BaseActivity {
    public static final String TAG = "ReleaseDynimicActivity";

    private EditText et_content;
    private TextView tv_number;
    private MyToolbar mToolbar;
    private RecyclerView recyclerview;
    private RecyclerView recyclerview_topic;
    private ImageView iv_right_topic;
    private ImageView iv_location;
    private ImageView iv_right_location;
    private ImageView iv_sex_bg;
    private ImageView iv_sex;
    private TextView tv_name;
    private Button bt_send;
    private ActivityReleaseDynimicBinding binding;

    /**
     * Topic list backing the topic adapter; initView seeds it with one topic, and setTopicData
     * later replaces the adapter's data.
     */
    private List<SquareDynamicData.ResultDataBean.PostsBean.TopicsBean> topicDatas = new ArrayList<>();
    private List<SquareHomeData.ResultDataBean.DefaultTopicBean> mDefaultTopicList;
    private ReleaseDynamicTopicAdapter mReleaseDynamicTopicAdapter;
    private SquareDynamicAddPhotosAdapter adapter;
    /**
     * Request code for the location picker; onActivityResult reads address, latitude and longitude
     * from its result.
     */
    public static final int GET_LOCATON_CODE = 1001;
    private String name;
    private List<SquareUserBean.ResultDataBean.UserBean> dataList;
    /**
     * Address text from the location picker, sent with the post; stays null until a location is
     * chosen.
     */
    private String address;
    private Dialog dialog;
    private Dialog existDialog;
    //纬度
    private float lat;
    //经度
    private float lng;
    private TextView tv_location;
    /**
     * Picked photos followed by one empty PicDataBean used as the add tile, so a size of one or
     * less means no real photo has been chosen.
     */
    private ArrayList<PicDataBean> mPhotoEntities = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_dynimic;
    }

    /**
     * The intent's optional "name" is read here because initView uses it as the first topic, so it
     * must be set before initView runs.
     */
    @Override
    public void initPresenter() {
        getOssToken();
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            name = bundle.getString("name");
        }
    }

    @Override
    public void initView() {
        binding = ActivityReleaseDynimicBinding.bind(rootView);
        et_content = binding.etContent;
        tv_number = binding.tvNumber;
        mToolbar = binding.mToolbar;
        recyclerview = binding.recyclerview;
        recyclerview_topic = binding.recyclerviewTopic;
        iv_right_topic = binding.ivRightTopic;
        iv_location = binding.ivLocation;
        iv_right_location = binding.ivRightLocation;
        iv_sex_bg = binding.ivSexBg;
        iv_sex = binding.ivSex;
        tv_name = binding.tvName;
        bt_send = binding.btSend;
        tv_location = binding.tvLocation;

        // Cached default topics supply the fallback first topic when the intent carries no name.
        mDefaultTopicList = SpUtils.getList(this, "square_default_topic", SquareHomeData.ResultDataBean.DefaultTopicBean.class);
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        setSupportActionBar(mToolbar);

        SquareDynamicData.ResultDataBean.PostsBean.TopicsBean topicBean = new SquareDynamicData.ResultDataBean.PostsBean.TopicsBean();

        // Seeds the post with exactly one topic: the passed name if non-empty, otherwise the first
        // cached default topic.
        if (!TextUtils.isEmpty(name)) {
            topicBean.setName(name);
        } else {
            topicBean.setName(mDefaultTopicList.get(0).getName());
        }

        topicDatas.add(topicBean);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mReleaseDynamicTopicAdapter = new ReleaseDynamicTopicAdapter(R.layout.item_release_dynamic_topic, topicDatas, this);
        recyclerview_topic.setLayoutManager(manager);
        recyclerview_topic.setAdapter(mReleaseDynamicTopicAdapter);

        // 把加号添加到照片列表中
        PicDataBean addPic = new PicDataBean();
        mPhotoEntities.add(addPic);
        adapter = new SquareDynamicAddPhotosAdapter(R.layout.item_square_dynamic_add_photo, mPhotoEntities, this, 9);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(layoutManager);
        // The send button starts in its disabled look because the post is empty at this point.
        UiUtils.setViewBackground(this, bt_send, false, R.drawable.button_unenter_bg);

        initListener();
    }

    private void initListener() {
        // Reacts to every text change of the content box.
        Observable<CharSequence> contentObserver = RxTextView.textChanges(et_content);
        mRxManager.add(contentObserver
                .map(new Func1<CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence charSequence) {
                        // Shows the character count against 2000, e.g. typing "hello" gives
                        // "5/2000".
                        tv_number.setText(charSequence.toString().length() + "/" + "2000");
                        // Postable when there is text or at least one real photo beyond the add
                        // tile; e.g. empty text with list [photo, add] gives size 2 and so true.
                        return !TextUtils.isEmpty(charSequence.toString()) || mPhotoEntities.size() > 1;
                    }
                }).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            UiUtils.setViewBackground(ReleaseDynimicActivity.this, bt_send, aBoolean, R.drawable.button_enter_bg);
                        } else {
                            UiUtils.setViewBackground(ReleaseDynimicActivity.this, bt_send, aBoolean, R.drawable.button_unenter_bg);
                        }
                    }
                }));

        // Text changes alone miss photo edits, so this observer rechecks the same rule whenever
        // the photo adapter reports a full change, which onActivityResult triggers through
        // notifyDataSetChanged.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                //内容被删空时，置其背景色为不可发表
                if (TextUtils.isEmpty(et_content.getText().toString()) && mPhotoEntities.size() <= 1) {
                    UiUtils.setViewBackground(ReleaseDynimicActivity.this, bt_send, false, R.drawable.button_unenter_bg);                 } else {
                    UiUtils.setViewBackground(ReleaseDynimicActivity.this, bt_send, true, R.drawable.button_enter_bg);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; cancelled pickers leave the draft unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case GET_LOCATON_CODE:
                    address = data.getStringExtra("address");
                    // Missing coordinates default to 0 and are narrowed to float for the lat and
                    // lng fields.
                    lat = (float) data.getDoubleExtra("latitude", 0);
                    lng = (float) data.getDoubleExtra("longitude", 0);
                    tv_location.setText(address);
                    break;
                // Photo picker result, parsed by PictureSelector; a null list shows an error toast
                // and leaves the photos as they were.
                case 4097:
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    if (result == null) {
                        ToastUtils.showShort(this.getResources().getString(R.string.picker_image_error));
                        return;
                    }

                    // 先检查并清除可能存在的空数据项
                    if (mPhotoEntities == null) {
                        mPhotoEntities = new ArrayList<>();
                        adapter.setNewData(mPhotoEntities);
                    } else {
                        // 如果已有数据，先清理空数据
                        clearEmpty(mPhotoEntities);
                    }

                    // 处理新选择的图片
                    for (LocalMedia media : result) {
                        PicDataBean tem = new PicDataBean();
                        // A cropped path wins over the original file path when the picker produced
                        // one.
                        if (TextUtils.isEmpty(media.getCutPath())) {
                            tem.setUrl(media.getRealPath());
                        } else {
                            tem.setUrl(media.getCutPath());
                        }
                        mPhotoEntities.add(tem);
                    }
                    // 如果少于9张，确保最后添加一个带 '+' 的空图片块
                    if (mPhotoEntities.size() < 9 && mPhotoEntities.get(mPhotoEntities.size() - 1) != null) {
                        mPhotoEntities.add(new PicDataBean());
                    }

                    adapter.notifyDataSetChanged();
                    break;
                // Result carrying the positions of photos removed elsewhere, read from the
                // "mRemovedPostions" extra.
                case 4098:
                    if (data == null) {
                        return;
                    }
                    ArrayList<Integer> removePostions = IntentExtras.getExtra(data, "mRemovedPostions", ArrayList.class);
                    if (removePostions != null && !removePostions.isEmpty() && mPhotoEntities != null) {
                        // Entries are collected by position first and removed by object
                        // afterwards, so earlier removals do not shift later positions; e.g.
                        // removing 0 and 2 from [A, B, C, add] collects A and C and leaves [B,
                        // add].
                        List<PicDataBean> deleteList = new ArrayList<>();
                        for (Integer postion : removePostions) {
                            deleteList.add(mPhotoEntities.get(postion));
                        }
                        for (PicDataBean entity : deleteList) {
                            mPhotoEntities.remove(entity);
                        }
                        // Adds a new tile only when under nine and the last entry has a URL, i.e.
                        // the tile was removed; in the example above the last entry is already the
                        // tile, so nothing is added.
                        if (mPhotoEntities.size() < 9 && mPhotoEntities.get(mPhotoEntities.size() - 1) != null && !TextUtils.isEmpty(mPhotoEntities.get(mPhotoEntities.size() - 1).getUrl())) {
                            mPhotoEntities.add(new PicDataBean());
                        }
                        adapter.clear();
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * 遍历所有照片数据，如果有不正常的，直接清除
     */
    private List<PicDataBean> clearEmpty(List<PicDataBean> mPhotoEntities) {
        if (mPhotoEntities == null) return  mPhotoEntities;
        Iterator<PicDataBean> it = mPhotoEntities.iterator();
        while (it.hasNext()) {
            PicDataBean item = it.next();
            if (TextUtils.isEmpty(item.getUrl())) {
                it.remove();
            }
        }
        return  mPhotoEntities;
    }

    /**
     * Dispatches clicks by view id for the user card, topic, location, send, back and explain
     * controls.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_user_info:
                //底部弹出
                BottomReleaseUserInfoDialogFragment bottomReleaseUserInfoDialogFragment = BottomReleaseUserInfoDialogFragment.newInstance(tv_name.getText().toString(),et_content.getText().toString(),(ArrayList<PicDataBean>) adapter.getData(), (ArrayList<SquareDynamicData.ResultDataBean.PostsBean.TopicsBean>) mReleaseDynamicTopicAdapter.getData(),lng,lat,address);
                bottomReleaseUserInfoDialogFragment.show(getSupportFragmentManager(), "bottomReleaseUserInfoDialogFragment");
                break;
            case R.id.rl_topic:
                AddTopicDialogFragment addTopicDialogFragment = AddTopicDialogFragment.newInstance(mReleaseDynamicTopicAdapter.getData());
                addTopicDialogFragment.show(getSupportFragmentManager(), "addTopicDialogFragment");
                break;
            case R.id.rl_location:
                //发起定位
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mRxPermissions
                            .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean val) {
                                    if (val) {
                                        //打开位置选择界面
                                        startActivityForResult(LocationAmapPoiActivity.class, null, GET_LOCATON_CODE);
                                    } else {
                                        com.lorneno.common.commonutils.ToastUtils.showShort("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。");
                                    }
                                }
                            });
                } else {
                    startActivityForResult(LocationAmapPoiActivity.class, null, GET_LOCATON_CODE);
                }
                break;
            case R.id.bt_send:
                // Sending needs at least one topic; otherwise a toast is shown and nothing is
                // posted.
                if (mReleaseDynamicTopicAdapter.getData().isEmpty() || mReleaseDynamicTopicAdapter.getData().size() == 0) {
                    ToastUtils.showShort(R.string.auto_releasedynimicactivity_toast_uitl_4dcd4212);
                    return;
                }
                post();
                break;
            case R.id.app_btn_back:
                // Leaves at once when there is no text and no real photo; otherwise asks for
                // confirmation so a draft is not dropped silently.
                if (TextUtils.isEmpty(et_content.getText().toString()) && mPhotoEntities.size() <= 1) {
                    finish();
                } else {
                    showExistDialog();
                }
                break;
            case R.id.explain:
                showDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Fetches upload credentials, builds the upload client from them and stores the upload URL
     * under "oss_token_upload_url", which post reads when uploading photos.
     */
    private void getOssToken() {
        NimAccountApi.getOssToken(new NimAccountApi.ResultCallback<SquareOssTokenEntity>() {
            @Override
            public void onSuccess(SquareOssTokenEntity result) {
                OssUploadUtils.createOssClient(result.getResultData().getCredentials().getAccessKeyId(), result.getResultData().getCredentials().getAccessKeySecret(), result.getResultData().getCredentials().getSecurityToken());
                String ossTokenUrl = result.getResultData().getUpload_url();
                SpUtils.putString(ReleaseDynimicActivity.this, "oss_token_upload_url", ossTokenUrl);
            }

            @Override
            public void onFailed(String code, String errorMsg) {

            }
        });
    }

    /**
     * Joins the topic names with commas and publishes, uploading photos first when there are any.
     */
    private void post() {
        StringBuilder stringBuilder = new StringBuilder();

        // Comma only between names, e.g. topics a, b, c give "a,b,c".
        for (int i = 0; i < mReleaseDynamicTopicAdapter.getData().size(); i++) {
            stringBuilder.append(mReleaseDynamicTopicAdapter.getData().get(i).getName());
            if (i != mReleaseDynamicTopicAdapter.getData().size() - 1) {
                stringBuilder.append(",");
            }
        }
        // A size of one is treated as the add tile alone, so the post goes out with an empty image
        // string and no progress dialog.
        if (adapter.getData().size() == 1) {
            postDynamic(stringBuilder.toString(), "");
        } else {
            //上传图片
            DialogMaker.showProgressDialog(ReleaseDynimicActivity.this, R.string.auto_releasedynimicactivity_dialog_maker_27d8a2fa, true);
            // Uploads a copy with the empty tile stripped, so the shown list keeps its add tile;
            // the uploaded entries are sent as formatted JSON.
            OssUploadUtils.uploadPicDataImages(clearEmpty(new ArrayList<>(adapter.getData())), SpUtils.getString(this, "oss_token_upload_url"), new ThreadUtils.SimpleTask<List<PicDataBean>>() {
                @Override
                public void onSuccess(List<PicDataBean> result) {
                    postDynamic(stringBuilder.toString(), JSON.toJSONString(result, true));
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    // On cancel or failure the progress dialog is closed here; on success
                    // postDynamic closes it when the publish call returns.
                    DialogMaker.dismissProgressDialog();
                }

                @Override
                public void onFail(Throwable t) {
                    super.onFail(t);
                    DialogMaker.dismissProgressDialog();
                }

                @Override
                public List<PicDataBean> doInBackground() throws Throwable {
                    return null;
                }
            });
        }
    }

    /**
     * Sends the text, joined topics, coordinates, image JSON and address in one call; on success
     * it records topics, updates the post count and closes the activity.
     */
    private void postDynamic(String topic, String img) {
        NimAccountApi.publishDynamic(this, et_content.getText().toString(), topic, lng, lat,img, address, new NimAccountApi.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                DialogMaker.dismissProgressDialog();
                ToastUtils.showShort(R.string.auto_releasedynimicactivity_toast_uitl_d0f8166d);
                List<SquareDynamicData.ResultDataBean.PostsBean.TopicsBean> topics = mReleaseDynamicTopicAdapter.getData();
                // Current topics come first, then the stored history, so after de-duplication the
                // newest topics lead the saved list.
                topics.addAll(SpUtils.getList(ReleaseDynimicActivity.this,"history_topic", SquareDynamicData.ResultDataBean.PostsBean.TopicsBean.class));
                // Duplicates are dropped by the topic bean's equals and hashCode while keeping
                // first-seen order; the adapter's own list is rewritten with the result.
                Set<SquareDynamicData.ResultDataBean.PostsBean.TopicsBean> set = new LinkedHashSet<>();//去重并保持顺序
                set.addAll(topics);
                topics.clear();
                topics.addAll(set);
                SpUtils.putList(ReleaseDynimicActivity.this,"history_topic",topics);
                UserPostCountEvent userPostCountEvent = new UserPostCountEvent();
                userPostCountEvent.setType(1);
                // The event carries type 1 and the stored post count plus one, so listeners get
                // the count including this post.
                userPostCountEvent.setUserPostCount(SpUtils.getInt(ReleaseDynimicActivity.this, "user_post_count") + 1);
                EventBus.getDefault().post(userPostCountEvent);
                finish();
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                // On failure the draft stays open and the server's message is shown, so the user
                // can retry.
                DialogMaker.dismissProgressDialog();
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    /**
     * Shows the topic explanation dialog, using the stored "topic_tips" text when it is non-empty
     * and the layout's default text otherwise.
     */
    private void showDialog() {
        dialog = new Dialog(this, R.style.CommonDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_topic_explain, null);
        dialog.setContentView(view);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tv_explain = (TextView) view.findViewById(R.id.tv_explain);
        if (!TextUtils.isEmpty(SpUtils.getString(this, "topic_tips"))) {
            tv_explain.setText(SpUtils.getString(this, "topic_tips"));
        }
        // Not cancelable by back or outside touch, so only the confirm button closes it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        tv_confirm.setOnClickListener(view1 -> {

            dialog.dismiss();
        });
        dialog.show();
        // After showing, the window is stretched to the full display size and centered.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();
        lp.width = display.getWidth();
        lp.height = display.getHeight();
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Confirms leaving with an unsent draft: the close button finishes and discards it, the send
     * button only dismisses the dialog so editing can continue.
     */
    private void showExistDialog() {
        existDialog = new Dialog(this, R.style.CommonDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_dynamic_exist, null);
        existDialog.setContentView(view);
        TextView tv_close = (TextView) view.findViewById(R.id.tv_close);
        TextView tv_send = (TextView) view.findViewById(R.id.tv_send);
        // Not cancelable, so the user must choose one of the two buttons.
        existDialog.setCancelable(false);
        existDialog.setCanceledOnTouchOutside(false);
        tv_close.setOnClickListener(view1 -> {
            finish();
        });
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                existDialog.dismiss();
            }
        });
        existDialog.show();
        // After showing, the window is stretched to the full display size and centered.
        Window window = existDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();
        lp.width = display.getWidth();
        lp.height = display.getHeight();
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        if (existDialog != null && existDialog.isShowing()) {
            existDialog.dismiss();
            existDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the toolbar back button and is always
        // consumed by returning true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (TextUtils.isEmpty(et_content.getText().toString()) && mPhotoEntities.size() <= 1) {
                finish();
            } else {
                showExistDialog();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        dataList = SpUtils.getList(this, "fen_shen_user_info", SquareUserBean.ResultDataBean.UserBean.class);
        if (!dataList.isEmpty()) {
            tv_name.setText(dataList.get(0).getNickname());
            // Gender 1 picks the male background and icon; any other value picks the female ones,
            // with the background cropped to a circle.
            Glide.with(this).load(dataList.get(0).getGender() == 1 ? R.drawable.square_male_bg : R.drawable.square_female_bg).apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(iv_sex_bg);
            iv_sex.setImageResource(dataList.get(0).getGender() == 1 ? R.mipmap.male_normal : R.mipmap.female_normal);
        }
    }

    /**
     * Replaces the shown nickname, which the user-info dialog receives from tv_name when it next
     * opens.
     */
    public void setNickName(String content) {
        tv_name.setText(content);
    }

    /**
     * Replaces the topic list; post and the send check read the adapter's data, so these become
     * the topics that are published.
     */
    public void setTopicData(List<SquareDynamicData.ResultDataBean.PostsBean.TopicsBean> topicList) {
        mReleaseDynamicTopicAdapter.setNewData(topicList);
        mReleaseDynamicTopicAdapter.notifyDataSetChanged();
    }

}
