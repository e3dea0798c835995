/*
 * Lets the user report an item: the report type and related id come from the launching intent,
 * reasons come from a string array, and up to 9 photos can be attached in a 3-column grid. The
 * grid's list is shared by reference with its adapter, and an entry with an empty url is the "+"
 * placeholder for adding more photos. getOssToken creates the upload client and saves the upload
 * URL that onClick later reads. Picker (4097) and preview (4098) results add or remove grid
 * entries. Commit either posts the report directly or first uploads the photos and posts their
 * JSON.
 */
package com.lorneno.talk.ui.personal.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ThreadUtils;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityReportBinding;
import com.lorneno.talk.ui.friendscircle.utils.OssUploadUtils;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.square.adapter.ReportReasonAdapter;
import com.lorneno.talk.ui.square.bean.PicDataBean;
import com.lorneno.talk.ui.square.bean.ReportEntity;
import com.lorneno.talk.ui.square.bean.SquareOssTokenEntity;
import com.lorneno.talk.ui.square.dynamic.adapter.SquareDynamicAddPhotosAdapter;
import com.lorneno.talk.utils.SpUtils;
import com.lorneno.talk.utils.UiUtils;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.media.picker.model.PhotoInfo;
import com.netease.nim.uikit.common.media.picker.model.PickerContract;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;

import extras.IntentExtras;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 举报
 * ReportActivity
 */
public class ReportActivity extends BaseActivity {


    public static final  String TAG = "ReportActivity";


    private ActivityReportBinding binding;
    private MyToolbar mToolbar;
    private RecyclerView recyclerview_report;
    /**
     * Filled from R.array.report_type_options in initView; initData turns each string into one
     * ReportEntity in the same order, so a checked position maps back to its reason text.
     */
    private String[] reportType;
    private EditText et_content;
    private RecyclerView recyclerview_pic;
    private ReportReasonAdapter mReportReasonAdapter;
    /**
     * Backing list of the photo grid, passed by reference to the adapter; real photos carry a
     * local file path as url, and at most one trailing entry with an empty url is the add
     * placeholder.
     */
    private ArrayList<PicDataBean> mPhotoEntities = new ArrayList<>();
    private List<ReportEntity> mReportEntities = new ArrayList<>();
    private SquareDynamicAddPhotosAdapter adapter;
    private Button bt_commit;
    /**
     * Sent unchanged with the report; if the intent lacks the extra the field keeps its default 0.
     */
    private int report_type;
    private int related_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void initPresenter() {
        // Reads the extras before requesting the upload token, so the token request starts as soon
        // as the presenter is set up.
        if (getIntent() != null) {
            if (getIntent().hasExtra("report_type")) {
                report_type = getIntent().getIntExtra("report_type", -1);

            }

            if (getIntent().hasExtra("related_id")) {
                related_id = getIntent().getIntExtra("related_id", -1);
            }
        }

        getOssToken();
    }

    @Override
    public void initView() {
        binding = ActivityReportBinding.bind(rootView);

        mToolbar = binding.mToolbar;
        recyclerview_report = binding.recyclerviewReport;
        et_content = binding.etContent;
        bt_commit = binding.btCommit;

        setToolBar(mToolbar, new ToolBarOptions());

        // The commit button starts with the "unenter" background; initListener switches it once a
        // reason is checked.
        UiUtils.setViewBackground(this, bt_commit, false, R.drawable.button_unenter_bg);


        reportType = getResources().getStringArray(R.array.report_type_options);

        // 没有数据添加一个足额加号占位
        ReportActivity.this.mPhotoEntities.add(new PicDataBean());
        // The last argument 9 is the photo limit, the same number onActivityResult uses when
        // deciding whether to append a placeholder.
        adapter = new SquareDynamicAddPhotosAdapter(R.layout.item_square_dynamic_add_photo, mPhotoEntities, ReportActivity.this, 9);


        recyclerview_pic = binding.recyclerviewPic;
        GridLayoutManager mLayoutManager = new GridLayoutManager(ReportActivity.this, 3);
        recyclerview_pic.setAdapter(adapter);
        recyclerview_pic.setLayoutManager(mLayoutManager);


        mReportReasonAdapter = new ReportReasonAdapter(R.layout.item_report, mReportEntities);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ReportActivity.this);

        recyclerview_report.setAdapter(mReportReasonAdapter);
        recyclerview_report.setLayoutManager(layoutManager);


        // initData fills mReportEntities, the list instance the reason adapter was given above, so
        // its rows come from that shared list.
        initData();
        initListener();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        // Picker result: placeholders are stripped, picked paths are appended, and a placeholder
        // is re-added below the limit; e.g. 2 photos plus placeholder, picking 3, gives 5 photos
        // plus placeholder, 6 entries.
        if (requestCode == 4097) {
            List<PhotoInfo> list = PickerContract.getPhotos(data);
            if (list == null || list.isEmpty()) {
                ToastUtils.showToast(getResources().getString(R.string.picker_image_error));
                return;

            }

            if (null == mPhotoEntities) {
                mPhotoEntities = new ArrayList<>();

                adapter.setNewData(mPhotoEntities);
            }

            // 清除地址为空的项
            clearEmpty(mPhotoEntities);


            for (PhotoInfo data_bean : list) {
                PicDataBean picDataBean = new PicDataBean();
                picDataBean.setUrl(data_bean.getAbsolutePath());
                mPhotoEntities.add(picDataBean);
            }


            // 添加到9条的时候不再添加了  不足9张上传图片
            if (mPhotoEntities.size() < 9) {
                // After the loop the last entry is a picked photo, so the list gets a fresh
                // placeholder whenever it holds fewer than 9 entries; at exactly 9 photos no "+"
                // is shown.
                if (mPhotoEntities.get(mPhotoEntities.size() - 1) != null) {
                    // 检查最后一条是否为空如果不为空则直接添加，
                    mPhotoEntities.add(new PicDataBean());
                }
            }

            adapter.notifyDataSetChanged();
        }

        // Preview result: the positions removed in the preview are collected as objects first and
        // removed afterwards, because removing by index one at a time would shift the positions
        // still to be handled.
        if (requestCode == 4098) {
            if (data == null) {
                return;
            }
            // 预览图片里面删除 resultcode , 删除掉recycleview 里面对应的位置。


            ArrayList<Integer> mRemovedPostions = IntentExtras.getExtra(data, "mRemovedPostions", ArrayList.class);

            if (mRemovedPostions != null && !mRemovedPostions.isEmpty()) {
                if (mPhotoEntities != null) {
                    List<PicDataBean> dataList = new ArrayList<>();
                    for (Integer p : mRemovedPostions) {
                        PicDataBean mEntity = mPhotoEntities.get(p);
                        dataList.add(mEntity);
                    }

                    for (PicDataBean mPicDataBean : dataList) {
                        mPhotoEntities.remove(mPicDataBean);
                    }

                    // 尺寸小于最大  如果数据源最后一项有图片，则添加+号占位
                    if (mPhotoEntities.size() < 9 && (mPhotoEntities.get(mPhotoEntities.size() - 1) != null)) {
                        if (!TextUtils.isEmpty(mPhotoEntities.get(mPhotoEntities.size() - 1).getUrl())) {
                            mPhotoEntities.add(new PicDataBean());
                        }
                    }

                    adapter.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            return;
        }
    }

    public void onClick(View view) {
        // The log and post both read the reason at the adapter's checked position from
        // mReportEntities.
        if (view.getId() == R.id.bt_commit) {

            Log.i(TAG, "onClick: " + mReportEntities.get(mReportReasonAdapter.getCheckedPosition()).getReason());

            // A data size of 1 is taken as the placeholder alone, so the report is posted with an
            // empty picture string.
            if (adapter.getData().size() == 1) {
                // 只有一个添加+号的，说明未添加图片，只需要提交修改即可

                post("");
            } else {
                // 此时需要有文字也有图片  界面不灵活需要 先上传图片，获取到图片后然后在提交文字内容

                DialogMaker.showProgressDialog(ReportActivity.this, R.string.team_tribe_edit_uploading, true);
                // Uploads the grid entries to the URL that getOssToken saved; the progress dialog
                // is dismissed on cancel or failure.
                OssUploadUtils.uploadPicDataImages(adapter.getData(), SpUtils.getString(ReportActivity.this, "oss_token_upload_url"), new ThreadUtils.SimpleTask<List<PicDataBean>>() {
                    @Override
                    public void onCancel() {
                        super.onCancel();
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

                    @Override
                    public void onSuccess(List<PicDataBean> result) {
                        // 上传成功
                        post(JSON.toJSONString(result, true));
                    }
                });

            }

        }

    }

    /**
     * Sends the type, related id, checked reason, typed text and picture JSON; on success it opens
     * the success screen and finishes, so Back does not return here; on failure it shows the
     * server message and stays open.
     */
    private void post(String toJSONString) {
        NimAccountApi.reportContent(this, report_type, related_id, mReportEntities.get(mReportReasonAdapter.getCheckedPosition()).getReason(), et_content.getText().toString(), toJSONString, new NimAccountApi.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                startActivity(ReportSucessActivity.class);
                finish();
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }
        });
    }

    private void initListener() {

        // The commit button's background follows the reason check state: checked uses the "enter"
        // drawable with true, unchecked the "unenter" drawable with false.
        mReportReasonAdapter.setOnCheckedListener(isChecked -> {
            if (isChecked) {
                UiUtils.setViewBackground(ReportActivity.this, bt_commit, true, R.drawable.button_enter_bg);
            } else {
                UiUtils.setViewBackground(ReportActivity.this, bt_commit, false, R.drawable.button_unenter_bg);

            }
        });


    }

    private void initData() {
        for (int i = 0; i < reportType.length; i++) {
            ReportEntity mReportEntity = new ReportEntity();
            mReportEntity.setReason(reportType[i]);
            mReportEntities.add(mReportEntity);
        }
    }

    /**
     * Removes entries whose url is null or empty through the iterator, which permits removal
     * during traversal, and returns the same list instance.
     */
    private List<PicDataBean> clearEmpty(List<PicDataBean> data) {
        if (data != null) {
            Iterator<PicDataBean> iterator = data.iterator();

            while (iterator.hasNext()) {
                PicDataBean mDataBean = iterator.next();
                if (TextUtils.isEmpty(mDataBean.getUrl())) {
                    iterator.remove();
                }
            }
        }

        return data;
    }

    /**
     * 获取上传token
     */
    private void getOssToken() {
        // On success it creates the upload client from the temporary key id, secret and security
        // token, and stores the upload URL under "oss_token_upload_url"; a failure is ignored.
        NimAccountApi.getOssToken(new NimAccountApi.ResultCallback<SquareOssTokenEntity>() {
            @Override
            public void onSuccess(SquareOssTokenEntity data) {
                OssUploadUtils.createOssClient(
                        data.getResultData().getCredentials().getAccessKeyId(),
                        data.getResultData().getCredentials().getAccessKeySecret(),
                        data.getResultData().getCredentials().getSecurityToken()
                );

                String upload_url = data.getResultData().getUpload_url();

                SpUtils.putString(ReportActivity.this, "oss_token_upload_url", upload_url);
            }

            @Override
            public void onFailed(String code, String errorMsg) {
            }
        });
    }
}
