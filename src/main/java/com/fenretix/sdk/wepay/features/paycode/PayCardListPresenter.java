/*
 * Loads the user's bound cards for the card-list view. When there is no connected network, it
 * reads the cached list from a local store tied to the wallet id and falls back to an empty list.
 * When online, it makes an encrypted request; on SUCCESS it replaces the cache with the returned
 * cards and passes them to the view, and otherwise it shows the server's message. The store is
 * opened lazily on first use and disposed in onDestroy, which also stops a late response from
 * being handled.
 */
package com.fenretix.sdk.wepay.features.paycode;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import device.DeviceInfoHolder;

import com.fenretix.sdk.wepay.domain.bean.CardBean;
import com.fenretix.sdk.wepay.domain.bean.PaycodePayListResultBean;
import com.fenretix.sdk.wepay.domain.bo.EncryptionBO;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegatePresenter;
import com.fenretix.sdk.wepay.kernel.biz.paycode.PaycodeSQLit;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.widget.LoadingTip;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.property.Lazy;

import connectivity.ConnectivityHolder;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class PayCardListPresenter extends AbstractWbxMixinDelegatePresenter<PayCardListApi> implements PayCardListPresenterApi {

    /**
     * Opened for the wallet id current at first use, not at construction.
     */
    private final Lazy<PaycodeSQLit> mSqliteLazy = new Lazy<>(
            () ->  PaycodeSQLit.getInstance(DeviceInfoHolder.getInstance().getWallet().getWalletId())
    );

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSqliteLazy.dispose();
    }

    @Override
    public void httpRequestPaycodeQueryPaymentModelList() {
        // Both branches end the loading state: offline through LoadingTip.hide, online through
        // handlerLoading(false).
        handlerLoading(true);
        ConnectivityManager connManager = ConnectivityHolder.getInstance().getConnectivityManager();

        NetworkInfo activeNetworkInfo = connManager.getActiveNetworkInfo();
        // A null active network counts as offline, the same as a network that is present but not
        // connected.
        if(null == activeNetworkInfo || !activeNetworkInfo.isConnected()) {
            // 本地查询
            Future<List<CardBean>> futureTask = mSqliteLazy.getValue().getCardList();
            WbxContext.getInstance().getEhkTaskLoaderHandler().post(
                    ()-> {
                        // The loader handler waits up to 200 ms for the cached list and falls back
                        // to an empty list, so the view still gets called and the loading tip
                        // still hides.
                        List<CardBean> cardList = ObjectX.get(futureTask, Collections.emptyList(), 200, TimeUnit.MILLISECONDS);

                        mViewAPI.onInjectAdapterData(cardList);

                        LoadingTip.getInstance().hide(getContext());
                    }
            );

        }
        else {
            EncryptionBO encryption = EncryptionBO.enable();

            getWePayApi().paycodeQueryPaymentModelList(
                    encryption,

                    (PaycodePayListResultBean paycodePaymentModelListResultBean) -> {
                        // Loading is hidden before the dispose check, so a response that arrives
                        // after onDestroy still clears the indicator.
                        handlerLoading(false);

                        if (mSqliteLazy.isDispose()) {
                            return;
                        }

                        // The constant is compared first, so a null status takes the error branch
                        // instead of throwing.
                        if ("SUCCESS".equals(paycodePaymentModelListResultBean.getStatus())) {
                            List<CardBean> cardList = paycodePaymentModelListResultBean.getBindCards();

                            // The cache is cleared and then refilled. The loader handler waits up
                            // to 200 ms for each task and discards the results, while the view is
                            // updated at once without waiting for the cache.
                            FutureTask<Integer> clearTask = mSqliteLazy.getValue().cardClearRecord();
                            FutureTask<Void> insertTask = mSqliteLazy.getValue().cardInsert(cardList, null);

                            WbxContext.getInstance().getEhkTaskLoaderHandler().post(
                                    () -> {
                                        ObjectX.get(clearTask, 0, 200, TimeUnit.MILLISECONDS);
                                        ObjectX.get(insertTask, null, 200, TimeUnit.MILLISECONDS);
                                    }
                            );

                            mViewAPI.onInjectAdapterData(cardList);
                        }
                        else {
                            AndroidX.showToast(getContext(), paycodePaymentModelListResultBean.getSimpleMsg());
                        }
                    },
                    this::handleFailure
            );

        }
    }

}
