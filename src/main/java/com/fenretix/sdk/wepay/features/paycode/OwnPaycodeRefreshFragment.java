/*
 * Shows a refresh button that asks for a new paycode. A click first checks the network. If it is
 * up, the click calls postPaycodeGenerate(false) on the presenter of the host OwnPaycodeActivity;
 * if not, it shows a network-error toast. The presenter is looked up lazily on first use and
 * disposed in onDestroyView. The click listener is attached only while the fragment is resumed.
 */
package com.fenretix.sdk.wepay.features.paycode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.utlis.NetUtils;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.property.Lazy;

/**
 * 凭证界面
 */
public class OwnPaycodeRefreshFragment extends Fragment implements ViewX.OnClickRestrictedListener {

    private Button mRefreshBtn;

    /**
     * Resolved on first getValue, which is the first refresh click; the cast requires the host
     * activity to be an OwnPaycodeActivity, otherwise it throws ClassCastException.
     */
    private final Lazy<OwnPaycodePresenterApi> mPresenterLazy = new Lazy<>(
            ()-> ((OwnPaycodeActivity) getActivity()).getOwnPaycodePresenterApi()
    );

    @Override
    public void onClickRestricted(View view) {
        // Only the refresh button is registered, but the identity check keeps other views from
        // triggering a refresh.
        if(mRefreshBtn == view) {
            if (NetUtils.isNetworkAvailable(getContext())) {
                // 重新生成条形码
                mPresenterLazy.getValue().postPaycodeGenerate(false);
            } else {
                // 网络错误
                AndroidX.showToast(getActivity(), R.string.wbx_sdk_network_abnormal, Toast.LENGTH_SHORT);
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wbx_sdk_fragment_own_paycode_refresh, container, false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the cached presenter together with the view.
        mPresenterLazy.dispose();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching the listener while paused stops a click from reaching the presenter when the
        // fragment is not in the foreground.
        ViewX.setOnClickRestrictedListener(null, mRefreshBtn);
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewX.setOnClickRestrictedListener(this, mRefreshBtn);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Looked up here so that mRefreshBtn is already set when onResume registers the listener.
        mRefreshBtn = view.findViewById(R.id.btn_refresh);

    }
}
