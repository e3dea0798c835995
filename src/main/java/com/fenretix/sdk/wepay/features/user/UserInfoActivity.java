/*
 * Shows the user's real-name verification details in six text views and lets the user tap the
 * ID-card photo row to start the ID-card picture business. The injected presenter loads the data
 * over HTTP and calls back onRefreshUserInfo, which fills the views and colours the photo and
 * validity rows by upload status. The photo row's click listener is attached in onResume and
 * removed in onPause, so taps count only while the screen is in the foreground.
 */
package com.fenretix.sdk.wepay.features.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.UserInfoResultBean;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.platform.app.WbxBizBaseAppCompatActivity;
import com.fenretix.sdk.wepay.platform.app.delegate.ScanField;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenterFiled;
import com.fenretix.utils.extentions.ViewX;

@ScanField
@InjectPresenter(UserInfoPresenter.class)
public class UserInfoActivity extends WbxBizBaseAppCompatActivity implements UserInfoApi,
    ViewX.OnClickRestrictedListener {

    @InjectPresenterFiled
    private UserInfoPresenterApi mUserInfoPresenterApi;

    /**
     * Bound in onInitView and null before it, so onRefreshUserInfo must not run earlier.
     */
    public TextView mUserNameTv;
    public TextView mUserNationalityTv;
    public TextView mUserPapersTypeTv;
    public TextView mUserIdCardNameTv;
    public TextView mUserIdCardPhotoTv;
    public TextView mUserIdCardPeriodOfValidity;

    @Override
    public int getLayoutResourcesId() {
        return R.layout.wbx_sdk_activity_user_info;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling; drops the USER_INFO entry from the controller,
        // then advances to whatever business comes next.
        getWbxController().removeBusiness(EvokeCode.USER_INFO).nextBusiness();
    }

    @Override
    public void onClickRestricted(View v) {
        // A tap is ignored while the support bar reports that business access is not allowed.
        if (!getWbxSupportBar().isAllowBizAccessing()) {
            return;
        }
        // Starts ID-card picture authentication with this screen's evoke data and advances to it.
        getWbxController()
            .pushBusiness(EvokeCode.AUTH_IDCARD_PIC, getWbxBundle().getEvoke())
            .nextBusiness();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        mUserNameTv = findViewById(R.id.webox_tv_user_info_name);
        mUserNationalityTv = findViewById(R.id.webox_tv_user_info_nationality);
        mUserPapersTypeTv = findViewById(R.id.webox_tv_user_info_papers_type);
        mUserIdCardNameTv = findViewById(R.id.webox_tv_user_info_id_card_name);
        mUserIdCardPhotoTv = findViewById(R.id.webox_tv_user_info_id_card_photo);
        mUserIdCardPeriodOfValidity = findViewById(R.id.webox_tv_user_info_id_card_period_of_validity);
    }

    @Override
    public void onInitViewData(Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);
        getWbxSupportBar().getLabelTextView().setText(R.string.wbx_sdk_title_realname_certification_center);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike onResume, a new intent always refetches, even after a successful load.
        mUserInfoPresenterApi.onHttpFetchUserInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detached while paused so taps cannot start a business in the background.
        ViewX.setOnClickRestrictedListener(null, mUserIdCardPhotoTv);
    }

    @Override
    public void onRefreshUserInfo(UserInfoResultBean bean) {
        mUserNameTv.setText(bean.getNameDesc());
        mUserNationalityTv.setText(bean.getNationality());
        mUserPapersTypeTv.setText(bean.getIdCardType());
        mUserIdCardNameTv.setText(bean.getIdCardNoDesc());
        final int colorId;
        // The server's status text picks the colour: "已上传" (uploaded) gives black, "已过期" (expired)
        // gives FF504D, and anything else, null included, gives grey with a prompt to upload.
        if ("已上传".equals(bean.getIdCardPicStatus())) {
            colorId = R.color.wbx_sdk_black;
            mUserIdCardPhotoTv.setText(bean.getIdCardPicStatus());
        } else if ("已过期".equals(bean.getIdCardPicStatus())) {
            mUserIdCardPhotoTv.setText(bean.getIdCardPicStatus());
            colorId = R.color.wbx_sdk_color_FF504D;
        } else {
            colorId = R.color.wbx_sdk_color_888888;
            mUserIdCardPhotoTv.setText("上传身份证照片");
        }
        mUserIdCardPhotoTv.setTextColor(ContextCompat.getColor(this, colorId));
        // The validity row always shares the photo row's colour.
        mUserIdCardPeriodOfValidity.setTextColor(ContextCompat.getColor(this, colorId));
        // Null or "" validity shows the "待完善" placeholder.
        if (TextUtils.isEmpty(bean.getIdCardValidity())) {
            mUserIdCardPeriodOfValidity.setText("待完善");
        } else {
            mUserIdCardPeriodOfValidity.setText(bean.getIdCardValidity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag becomes true only after a successful response, so each resume retries until one
        // succeeds.
        if (!mUserInfoPresenterApi.isAlreadyFetchUserInfo()) {
            mUserInfoPresenterApi.onHttpFetchUserInfo();
        }
        ViewX.setOnClickRestrictedListener(this, mUserIdCardPhotoTv);
    }
}
