/*
 * Lets the user write a report or complaint about a chat session, attach photos and submit it.
 * startAction puts the private-chat flag, reason text and session account into the Intent, and
 * initPresenter reads them back. initView binds the views and sets up a character counter and a
 * three-column photo grid backed by mPhotoUrls. In that list, picked file paths are followed by an
 * empty-string slot for adding more photos. onActivityResult adds picked photos to the list, and
 * onClick sends the text, extras and photo paths through NimAccountApi, opening the status screen
 * on success.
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
import com.lorneno.talk.databinding.ActivitySessionReportComplaintSubmitBinding;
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
 * 举报和投诉
 */

public class SessionReportAndComplaintSubmitActivity extends BaseActivity {
    /**
     * onActivityResult only handles results carrying this request code, so the photo picker must
     * be started with this same value.
     */
    public static final int REQ_SELECT_COMPLAINT_PHOTO = 0x1001;
    private MyToolbar myToolbar;
    private EditText editText;
    private TextView textSum, btnSubmit;
    private String reasons;
    private boolean isP2pSession;//是否是私聊
    private String sessionID;//聊天对象账号


    //照片
    private RecyclerView  mRecyclerView_complaint_photos;
    private ComplaintPhotosAdapter mComplaintPhotosAdapter;
    /**
     * Shared with the adapter: each entry is an absolute file path, and an empty string marks the
     * add-photo slot; initView seeds it with one empty entry.
     */
    private List<String> mPhotoUrls = new ArrayList<>();
    private ActivitySessionReportComplaintSubmitBinding binding;

    /**
     * Removes null or empty strings in place through the iterator, so the caller's list itself
     * changes and is also returned; null input is returned as null. Example: ["a", "", "b"]
     * becomes ["a", "b"].
     */
    private List<String> clearEmpty(List<String> data) {
        if (data != null) {
            Iterator<String> iterator = data.iterator();
            while (iterator.hasNext()) {
                if (TextUtils.isEmpty(iterator.next())) {
                    iterator.remove();
                }
            }

        }
        return data;
    }

    /**
     * These extra keys must match the ones initPresenter reads.
     */
    public static void startAction(Activity context, boolean isP2pSession, String reasons, String sessionID) {
        Intent intent = new Intent(context, SessionReportAndComplaintSubmitActivity.class);
        intent.putExtra("isP2pSession", isP2pSession);
        intent.putExtra("reasons", reasons);
        intent.putExtra("sessionID", sessionID);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        // A missing Intent or extra falls back to an empty string here, and to false for the
        // private-chat flag on the next line.
        reasons = getIntent() == null || !getIntent().hasExtra("reasons") ? "" : getIntent().getStringExtra("reasons");
        isP2pSession = getIntent() != null && getIntent().hasExtra("isP2pSession") && getIntent().getBooleanExtra("isP2pSession", false);
        sessionID = getIntent() == null || !getIntent().hasExtra("sessionID") ? "" : getIntent().getStringExtra("sessionID");
    }

    @Override
    public void initView() {
        binding = ActivitySessionReportComplaintSubmitBinding.bind(rootView);
        myToolbar = binding.myToolbar;
        editText = binding.editText;
        textSum = binding.textSum;
        btnSubmit = binding.btnSubmit;
        mRecyclerView_complaint_photos = binding.mRecyclerViewComplaintPhotos;

        // onClick only acts when the clicked view's id is btnSubmit.
        btnSubmit.setOnClickListener(this::onClick);
        setToolBar(myToolbar, new ToolBarOptions());
        textSum.setText("0/250");

        editText.addTextChangedListener(new TextWatcher() {
            // Holds the text passed to onTextChanged, which TextWatcher calls before
            // afterTextChanged, so the length read there is already set.
            CharSequence lastText;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                textSum.setText(lastText.length() + "/250");

                // The counter turns red at 250 or more characters: 250 shows "250/250" in red,
                // while 249 stays gray.
                if (lastText.length() >= 250) {
                    textSum.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                } else {
                    textSum.setTextColor(ContextCompat.getColor(mContext, R.color.gray_7D));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });


        // Without this placeholder the grid would start empty, with no slot for adding a photo.
        mPhotoUrls.add("");
        mComplaintPhotosAdapter = new ComplaintPhotosAdapter(mPhotoUrls);
        mRecyclerView_complaint_photos.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView_complaint_photos.setAdapter(mComplaintPhotosAdapter);
        // Uses the x33 dimension for spacing and a count of 3 to match the grid's column count.
        mRecyclerView_complaint_photos.addItemDecoration(new RecyclerItemDecoration(BaseApplication.getAppResources().getDimensionPixelOffset(R.dimen.x33), 3));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results return silently; only an OK result with null data shows the error
        // toast.
        if (resultCode != RESULT_OK) {
            return;
        }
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
                // Drops the empty add slot first, so new paths are appended right after existing
                // photos instead of after the placeholder.
                clearEmpty(mPhotoUrls);
            }

            for (PhotoInfo photo : photos) {
                mPhotoUrls.add(photo.getAbsolutePath());
            }

            // 不足三张时在末尾保留一个空位用于添加
            if (mPhotoUrls.size() < 3) {
                if (!TextUtils.isEmpty(mPhotoUrls.get(mPhotoUrls.size() - 1))) {
                    mPhotoUrls.add("");
                }
            }

            if (mComplaintPhotosAdapter != null) {
                mComplaintPhotosAdapter.notifyDataSetChanged();
            }
        }
    }

    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            // Only the text is required; photos are optional.
            if (editText == null || TextUtils.isEmpty(editText.getText().toString())) {
                ToastUtils.showToastRes(R.string.auto_reportandcomplaintsubmitactivity_toast_uitl_8a50534f);
                return;
            }
            DialogMaker.showProgressDialog(this, R.string.auto_feedbackactivity_dialog_maker_abe2c5d2, false);
            // Sends a copy with empty entries removed, so mPhotoUrls keeps its add slot for the
            // grid while the request gets only real paths.
            NimAccountApi.submitComplaintWithImages(isP2pSession, reasons, editText.getText().toString(), sessionID, clearEmpty(new ArrayList<>(mPhotoUrls)), new NimAccountApi.ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aBoolean) {
                    ComplaintStatusActivity.startAction(SessionReportAndComplaintSubmitActivity.this);
                    SessionReportAndComplaintSubmitActivity.this.finish();
                    ActivityStack.getInstance().finishCurrentActivity();
                }

                @Override
                public void onFailed(String code, String msg) {
                    // Shows the returned message and code joined by a full-width colon.
                    ToastUtils.showToast(msg + "：" + code);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_session_report_complaint_submit;
    }

    /**
     * Spaces items in a grid of itemNum columns by setting a bottom gap on every item and a left
     * gap on all but the first column.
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
            //设置下间距，每行第一个无左间距。
            outRect.bottom = itemSpace;
            // A layout position that divides evenly by itemNum starts a row. With 3 columns,
            // positions 0, 3 and 6 get no left gap, while position 4 gets itemSpace.
            if (parent.getChildLayoutPosition(view) % itemNum == 0) {
                outRect.left = 0;
            } else {
                outRect.left = itemSpace;
            }
        }
    }
}
