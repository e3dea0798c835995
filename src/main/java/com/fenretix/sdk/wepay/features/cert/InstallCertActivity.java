/*
 * Shows the digital-certificate status screen and lets the user enable, update or disable this
 * device's certificate. It also lists other devices' certificates, loading them in pages. Text and
 * buttons follow DeviceInfoHolder.enableCert() and the certStatus held in the bundle's evoke
 * object, and paging only runs while that status is UPDATE. Paging state is split between
 * itemCount and enablePullUp here and the page index and total count in the presenter. onResume
 * loads the first page when the adapter is empty, the scroll listener loads the following ones,
 * and onActivityResult applies the outcome of CertDisableBottomDialogActivity.
 */
package com.fenretix.sdk.wepay.features.cert;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import device.DeviceInfoHolder;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.CertItemBean;
import com.fenretix.sdk.wepay.domain.bean.CertListResultBean;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.kernel.biz.bo.CertStatus;
import com.fenretix.sdk.wepay.platform.Alert2ChooseDialog;
import com.fenretix.sdk.wepay.platform.app.WbxBizBaseAppCompatActivity;
import com.fenretix.sdk.wepay.platform.app.delegate.ScanField;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenterFiled;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ViewX;

import java.util.ArrayList;
import java.util.List;

@ScanField
@InjectPresenter(value = InstallCertPresenter.class)
public class InstallCertActivity extends WbxBizBaseAppCompatActivity implements InstallCertApi, ViewX.OnClickRestrictedListener, InstallCertAdapter.OnItemClickListener {

    /**
     * Separate request codes tell a disable of a listed device apart from a disable of this device
     * when the result arrives.
     */
    private static final int REQUEST_CODE_OTHER = 1122;
    private static final int REQUEST_CODE_SELF = 2211;

    /**
     * Rows are CertItemBean entries plus, while more pages remain, one trailing plain Object that
     * the adapter draws as the loading footer.
     */
    private final InstallCertAdapter mAdapter = new InstallCertAdapter();

    @InjectPresenterFiled
    private InstallCertPresenterApi mInstallCertPresenterApi;

    private TextView mCertLogoTitleTv;
    private Button mEnableCertBtn;
    private Button mDisableCertBtn;
    private RecyclerView mRecyclerView;

    private TextView mCertListTipTv;

    /**
     * When scrolling comes to rest and any part of the last visible row is on screen, the next
     * page is requested.
     */
    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            if (linearLayoutManager == null) return;
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            // -1 is RecyclerView.NO_POSITION, reported when no row is laid out.
            if (lastVisibleItemPosition == -1) {
                return;
            }
            Rect rect = new Rect();
            View viewByPosition = linearLayoutManager.findViewByPosition(lastVisibleItemPosition);
            if (viewByPosition == null) return;
            // A total count of -1 counts as not yet known, so loading goes on; otherwise it stops
            // once itemCount reaches the total. The page index is raised before the query so the
            // presenter fetches the next page.
            if (viewByPosition.getGlobalVisibleRect(rect) && enablePullUp
                    && getWbxBundle().getEvoke().getCertStatus() == CertStatus.UPDATE
                    && (itemCount < mInstallCertPresenterApi.getTotalCount() || mInstallCertPresenterApi.getTotalCount() == -1)) {
                mInstallCertPresenterApi.increasePageIndex();
                postHttpQueryCertList();
            }
        }
    };
    /**
     * Number of CertItemBean rows loaded so far, not counting the footer placeholder; compared
     * with the presenter's total to decide whether more pages exist.
     */
    private int itemCount = 0;

    /**
     * Cleared once the first load turns out to be the only page, which stops scroll paging and
     * further queries.
     */
    private boolean enablePullUp = true;

    private void finishAccessSafetyPage() {

        // Disposes the business controller for the whole flow, not only this page.
        getWbxController().disposeBusinessController();
    }

    private void postHttpQueryCertList() {

        // Same guards as the scroll listener, so callers need not check status or remaining count
        // themselves.
        if (getWbxBundle().getEvoke().getCertStatus() != CertStatus.UPDATE) return;
        if (itemCount < mInstallCertPresenterApi.getTotalCount() || mInstallCertPresenterApi.getTotalCount() == -1) {
            if (enablePullUp) {
                // The footer shows while the request is in flight and is set again from the result
                // below.
                mAdapter.setBottomFooterVisible(true);

                mInstallCertPresenterApi.onHttpQueryCertList(certListResultBean -> {


                    List<Object> data = mAdapter.getData();

                    // A non-empty adapter means this is a later page added to rows already shown.
                    if (data.size() > 0) {
                        // 上拉加载
                        int index = 0;
                        Object last = ListX.last(data);
                        if (!(last instanceof CertItemBean)) {
                            // When the last row is the footer placeholder, new rows go just before
                            // it: with [A, B, footer], size 3 gives index 2, and adding C and D
                            // yields [A, B, C, D, footer].
                            index = data.size() - 1;
                        }
                        int addedCount = certListResultBean.getCertItems().size();
                        itemCount += addedCount;
                        mAdapter.getData().addAll(index, certListResultBean.getCertItems());
                        // The new rows are reported as inserted, so the footer shifts after them.
                        mAdapter.notifyItemRangeInserted(index, addedCount);
                    } else {
                        // 首次加载
                        enablePullUp = true;
                        // On the first page itemCount is set to the page size rather than added
                        // to.
                        itemCount = certListResultBean.getCertItems().size();

                        // This counts as the final page when page index times limit equals the
                        // total, e.g. index 1 and limit 10 with a total of 10. The list is then
                        // set without a footer and pull-up is turned off, and the return skips the
                        // footer and tip updates at the end.
                        if (mInstallCertPresenterApi.getPageRequest().getPageIndex() * mInstallCertPresenterApi.getPageRequest().getLimit() == mInstallCertPresenterApi.getTotalCount() && itemCount <= mInstallCertPresenterApi.getTotalCount()) {
                            // 已经到最后一页
                            ViewX.visibleOrGone(mCertListTipTv, itemCount > 0);
                            mAdapter.setData(new ArrayList<>(certListResultBean.getCertItems()));
                            mAdapter.setBottomFooterVisible(false);
                            enablePullUp = false;
                            return;
                        }
                        if (itemCount < mInstallCertPresenterApi.getTotalCount()) {
                            ArrayList<Object> rows = new ArrayList<>(certListResultBean.getCertItems());
                            // The placeholder is any non-CertItemBean object, which
                            // getItemViewType maps to footer view type 1.
                            rows.add(new Object());
                            mAdapter.setData(rows);
                        } else {
                            mAdapter.setData(new ArrayList<>(certListResultBean.getCertItems()));
                        }
                    }
                    // Reached by every branch except the final-page return; e.g. 10 loaded of 25
                    // keeps the footer visible, and 25 of 25 hides it.
                    boolean hasMore = (this.itemCount < mInstallCertPresenterApi.getTotalCount());
                    mAdapter.setBottomFooterVisible(hasMore);
                    ViewX.visibleOrGone(mCertListTipTv, this.itemCount > 0);
                });


            }
        }

    }

    @Override
    public int getLayoutResourcesId() {
        return R.layout.wbx_sdk_activity_certificate;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A listed device was disabled: its row is removed at the position echoed back in the
        // result intent, and -1 means the extra was absent.
        if (requestCode == REQUEST_CODE_OTHER && resultCode == RESULT_OK) {
            if (data != null) {
                int position = data.getIntExtra(CertDisableBottomDialogActivity.KEY_POSITION, -1);
                if (position > -1) {
                    mAdapter.getData().remove(position);
                    mAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == REQUEST_CODE_SELF && resultCode == RESULT_OK) {
            // This device was disabled, so the UI is reset, the flow's controller disposed and the
            // screen closed.
            ViewX.visibleOrGone(mDisableCertBtn, false);
            mEnableCertBtn.setText(R.string.wbx_sdk_enable_cert);
            finishAccessSafetyPage();
            Toast.makeText(this, "该设备证书已被停用", Toast.LENGTH_LONG).show();
            this.finish();
        } else if (requestCode == REQUEST_CODE_OTHER && resultCode == 21 && data != null) {
            new Alert2ChooseDialog().setOnConfirmClickListener(args -> {
                mCertLogoTitleTv.setText(R.string.wbx_sdk_not_enabled_digital_cert_title);
                mEnableCertBtn.setText(R.string.wbx_sdk_enable_cert);
                ViewX.gone(mCertListTipTv, mRecyclerView, mDisableCertBtn);
                getWbxController().nextBusiness();
            }).showMessage(this, getString(R.string.wbx_sdk_cert_error_need_redownload_for_page), "取消", "确定");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Leaving with status SAFE continues the flow; any other status reports a user
        // cancellation through the SDK callback.
        if (getWbxBundle().getEvoke().getCertStatus() == CertStatus.SAFE) {
            getWbxController().nextBusiness();
        } else {
            getWbxBizActivityDelegate().onCallback(Status.CANCEL, getString(R.string.wbx_sdk_biz_callback_result_user_cancelled));
        }

    }

    @Override
    public void onClickRestricted(View view) {
        if (mDisableCertBtn == view) {
            CertDisableBottomDialogActivity.toHere(this, REQUEST_CODE_SELF);
        } else if (mEnableCertBtn == view) {
            // INSTALL starts SMS verification through the presenter; every other status moves
            // straight to the next business step.
            if (getWbxBundle().getEvoke().getCertStatus() == CertStatus.INSTALL) {
                mInstallCertPresenterApi.onHttpAuthSms();
            } else {

                getWbxController().nextBusiness();
            }
        }
    }

    @Override
    public void onInitView() {
        super.onInitView();
        mEnableCertBtn = findViewById(R.id.enable_cert_btn);
        mDisableCertBtn = findViewById(R.id.disable_cert_btn);
        mCertLogoTitleTv = findViewById(R.id.cert_logo_title_tv);
        mRecyclerView = findViewById(R.id.recyclerView);
        mCertListTipTv = findViewById(R.id.cert_list_tip_tv);
    }

    @Override
    public void onInitViewData(@Nullable Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);
        getWbxSupportBar().getLabelTextView().setText(R.string.wbx_sdk_title_digital_certificate);
        // With certificates off, the screen shows the not-enabled title and enable text and hides
        // the disable button; the enabled UPDATE wording is set in onResume instead.
        if (!DeviceInfoHolder.getInstance().enableCert()) {
            mEnableCertBtn.setText(R.string.wbx_sdk_enable_cert);
            mCertLogoTitleTv.setText(R.string.wbx_sdk_not_enabled_digital_cert_title);
            ViewX.visibleOrGone(mDisableCertBtn, false);
        }


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            // Converted once, when the decoration is created, from 8 dp at this activity's display
            // density.
            private final int dp8 = (int) AndroidX.dp2px(InstallCertActivity.this, 8);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter == null) return;
                try {
                    // Only footer rows (view type 1) get an 8 dp bottom gap; content rows get no
                    // offset from this decoration.
                    if (adapter.getItemCount() <= 0) return;
                    int itemViewType = adapter.getItemViewType(parent.getChildAdapterPosition(view));
                    if (itemViewType == 1) {
                        outRect.bottom = dp8;
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        });
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void onItemClick(int position, CertItemBean bean) {

        // The row position travels into the dialog and back in its result, so the row can be
        // removed.
        CertDisableBottomDialogActivity.toHere(this, REQUEST_CODE_OTHER, position, bean);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The scroll and click listeners are added in onResume and removed here, so each is
        // registered at most once and only while the screen is in front.
        mRecyclerView.removeOnScrollListener(onScrollListener);

        ViewX.setOnClickRestrictedListener(null, mEnableCertBtn, mDisableCertBtn);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (DeviceInfoHolder.getInstance().enableCert()) {
            // With certificates on and status UPDATE, the texts switch to the update wording and
            // the disable button shows.
            if (getWbxBundle().getEvoke().getCertStatus() == CertStatus.UPDATE) {
                mEnableCertBtn.setText(R.string.wbx_sdk_update_digital_certificate);
                mCertLogoTitleTv.setText(R.string.wbx_sdk_enabled_digital_cert_title);
                ViewX.visibleOrGone(mDisableCertBtn, true);
            }
            // The list is queried on resume while no rows have loaded yet, as long as certificates
            // are enabled.
            if (mAdapter.getData().isEmpty()) {
                postHttpQueryCertList();
            }
        }

        mRecyclerView.addOnScrollListener(onScrollListener);
        ViewX.setOnClickRestrictedListener(this, mEnableCertBtn, mDisableCertBtn);

    }

    @Override
    public void postCertInvalid() {

        // Replaces the evoke with a copy whose certStatus is INSTALL. After this the enable button
        // starts SMS verification, and list queries and scroll paging stop.
        getWbxBundle().updateEvoke(getWbxBundle().getEvoke().copy(MapX.toMap(
                new Pair[]{new Pair<>("certStatus", CertStatus.INSTALL)}
        )));

        mEnableCertBtn.setText(R.string.wbx_sdk_enable_cert);
        mCertLogoTitleTv.setText(R.string.wbx_sdk_not_enabled_digital_cert_title);
        ViewX.visibleOrGone(mDisableCertBtn, false);
    }
}
