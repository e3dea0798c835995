/*
 * Collects report text and optional photos for the reason chosen on the previous screen, then
 * submits them. initPresenter reads the reason from the intent, and initView wires a 250-character
 * counter, a three-column photo grid and the submit button. mPhotoUrls is the list shared by the
 * adapter and onActivityResult; a "" entry is kept in it as a placeholder, and picked photo paths
 * replace it. On submit, placeholder entries are stripped from a copy, the report is sent, and on
 * success the status screen opens while this screen and the chooser are finished.
 */
package com.lorneno.talk.ui.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorneno.common.baseapp.ActivityStack;
import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityReportComplaintSubmitBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.team.adapter.ComplaintPhotosAdapter;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.media.picker.model.PhotoInfo;
import com.netease.nim.uikit.common.media.picker.model.PickerContract;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 投诉举报问题填写
 */
public class ReportAndComplaintSubmitActivity extends BaseActivity {
    private MyToolbar myToolbar;
    private EditText editText;
    private TextView textSum;
    private TextView btnSubmit;
    private String reasons;
    /**
     * The adapter holds this same list instance, so every change here must be followed by
     * notifyDataSetChanged for the grid to match.
     */
    private List<String> mPhotoUrls = new ArrayList<>();
    private RecyclerView mRecyclerView_complaint_photos;
    /**
     * Picker results are handled only under this request code; other codes with RESULT_OK and
     * non-null data are ignored.
     */
    public static final int REQ_SELECT_COMPLAINT_PHOTO = 0x1001;
    private ComplaintPhotosAdapter mComplaintPhotosAdapter;
    private ActivityReportComplaintSubmitBinding binding;

    /**
     * Removes null and "" entries in place through the iterator, which avoids a
     * ConcurrentModificationException, and returns the same list; a null list is returned as null.
     * Example: ["a", "", "b"] becomes ["a", "b"].
     */
    private List<String> clearEmpty(List<String> list) {
        if (list != null) {
            Iterator<String> it = list.iterator();
            while (it.hasNext()) {
                if (TextUtils.isEmpty(it.next())) {
                    it.remove();
                }
            }
        }
        return list;
    }

    @Override
    public void initPresenter() {
        // A missing intent or extra yields "", so the submitted reason is empty rather than null.
        reasons = getIntent() != null && getIntent().hasExtra("reasons") ? getIntent().getStringExtra("reasons") : "";
    }

    @Override
    public void initView() {
        binding = ActivityReportComplaintSubmitBinding.bind(rootView);
        this.myToolbar = binding.myToolbar;
        this.editText = binding.editText;
        this.textSum = binding.textSum;
        this.btnSubmit = binding.btnSubmit;
        this.mRecyclerView_complaint_photos = binding.mRecyclerViewComplaintPhotos;

        this.btnSubmit.setOnClickListener(this::onClick);

        setToolBar(myToolbar, new ToolBarOptions());
        // The counter starts at "0/250". The watcher below only displays the count and changes its
        // colour; it does not cut the text.
        textSum.setText("0/" + 250);
        editText.addTextChangedListener(new TextWatcher() {
            CharSequence text;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the latest text so afterTextChanged, which the framework calls after
                // onTextChanged, can read its length.
                text = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                textSum.setText(text.length() + "/" + 250);
                // Example: 249 characters shows "249/250" in grey; 250 or more shows red.
                if (text.length() >= 250) {
                    textSum.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                } else {
                    textSum.setTextColor(ContextCompat.getColor(mContext, R.color.gray_7D));
                }
            }
        });

        // One "" placeholder is seeded before the adapter is created, so the grid starts with a
        // single cell.
        mPhotoUrls.add("");
        mComplaintPhotosAdapter = new ComplaintPhotosAdapter(mPhotoUrls);
        mRecyclerView_complaint_photos.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView_complaint_photos.setAdapter(mComplaintPhotosAdapter);
        // The decoration's column count of 3 must match the GridLayoutManager span count, or the
        // first-column check would pick the wrong items.
        mRecyclerView_complaint_photos.addItemDecoration(new RecyclerItemDecoration(BaseApplication.getAppResources().getDimensionPixelOffset(R.dimen.x33), 3));
    }

    /**
     * Adds itemSpace below every item and to the left of every item except those in the first
     * column. The column is the layout position modulo itemNum; with 3 columns, position 3 gives
     * column 0 and left 0, and position 4 gives column 1 and left itemSpace.
     */
    public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {
        private int itemSpace;
        private int itemNum;

        public RecyclerItemDecoration(int itemSpace, int itemNum) {
            this.itemSpace = itemSpace;
            this.itemNum = itemNum;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = itemSpace;
            int column = parent.getChildLayoutPosition(view) % itemNum;
            if (column == 0) {
                outRect.left = 0;
            } else {
                outRect.left = itemSpace;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored without a message; only successful results are
        // examined.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                ToastUtils.showToast(getResources().getString(R.string.picker_image_error));
                return;
            }

            if (requestCode == REQ_SELECT_COMPLAINT_PHOTO) {
                List<PhotoInfo> photos = PickerContract.getPhotos(data);
                if (photos == null || photos.isEmpty()) {
                    ToastUtils.showToast(getResources().getString(R.string.picker_image_error));
                    return;
                }

                if (mPhotoUrls == null) {
                    mPhotoUrls = new ArrayList<>();
                    mComplaintPhotosAdapter.setNewData(mPhotoUrls);
                } else {
                    // Removing the placeholder first makes the new paths follow the existing
                    // photos instead of sitting after an empty slot.
                    clearEmpty(mPhotoUrls);
                }

                for (PhotoInfo item : photos) {
                    mPhotoUrls.add(item.getAbsolutePath());
                }
                // A new placeholder is appended only when fewer than three entries exist and the
                // last one is a real path. Example: one earlier photo plus one new pick gives two
                // entries, so "" is added as the third; three photos get no placeholder.
                if (mPhotoUrls.size() < 3 && !TextUtils.isEmpty(mPhotoUrls.get(mPhotoUrls.size() - 1))) {
                    mPhotoUrls.add("");
                }
                if (mComplaintPhotosAdapter != null) {
                    mComplaintPhotosAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    //投诉信息提交
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnSubmit) {
            // Text is required and photos are optional; an empty text shows a toast and sends
            // nothing.
            if (editText == null || TextUtils.isEmpty(editText.getText().toString())) {
                ToastUtils.showToast(R.string.auto_reportandcomplaintsubmitactivity_toast_uitl_8a50534f);
            } else {
                DialogMaker.showProgressDialog(this, R.string.auto_feedbackactivity_dialog_maker_abe2c5d2, false);
                // Filtering a copy keeps the placeholder in the adapter's list, so the grid is
                // unchanged if the request fails.
                List<String> list = new ArrayList<>(mPhotoUrls);
                list = clearEmpty(list);
                NimAccountApi.submitReport(reasons, editText.getText().toString(), list, new NimAccountApi.ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void action) {
                        // Opens the status screen, then finishes both this screen and the chooser,
                        // so going back does not land on either form.
                        ComplaintStatusActivity.startAction(ReportAndComplaintSubmitActivity.this);
                        ReportAndComplaintSubmitActivity.this.finish();
                        ActivityStack.getInstance().finishActivity(ReportAndComplaintChooseActivity.class);
                    }

                    @Override
                    public void onFailed(String code, String errorMsg) {
                        // On failure the screen stays open and the toast shows the message and
                        // code joined by a full-width colon.
                        ToastUtils.showToast(errorMsg + "：" + code);
                    }
                });
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_complaint_submit;
    }

    /**
     * The reason travels in the "reasons" extra, which initPresenter reads back.
     */
    public static void startAction(Activity activity, String reasons) {
        Intent intent = new Intent(activity, ReportAndComplaintSubmitActivity.class);
        intent.putExtra("reasons", reasons);
        activity.startActivity(intent);
    }
}
