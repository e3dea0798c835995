/*
 * Turns hidden-API evoke calls into notifications on java.util.Observable, each carrying a Pair of
 * EvokeCode and EvokeBO. Each instance registers the BusinessObserver singleton when it is
 * constructed, so that observer receives every evoke.
 */
package com.fenretix.sdk.wepay.kernel.api;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import device.DeviceInfoHolder;

import com.fenretix.sdk.wepay.kernel.biz.BusinessObserver;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeBO;
import com.fenretix.sdk.wepay.kernel.biz.bo.WalletPairBO;

import java.util.Observable;

public class HideApiServiceObservable extends Observable implements HideApiService {

    {
        // Instance initializer, run on every construction, so no caller has to register the
        // observer.
        addObserver(BusinessObserver.getInstance());
    }

    @Override
    public void evoke(EvokeCode evokeCode, EvokeBO evokeBO) {
        // Observable ignores notifyObservers unless setChanged was called first.
        setChanged();
        notifyObservers(new Pair<>(evokeCode, evokeBO));
    }

    @Override
    public void evoke(@NonNull String walletId, @NonNull String pairId, @NonNull String bizNo, @NonNull EvokeCode evokeCode, @NonNull String clientId) {
        // TextUtils.isEmpty is true for both null and "", so either case falls back to
        // DeviceInfoHolder's default value.
        EvokeBO evokeBO = new EvokeBO(new WalletPairBO(walletId, pairId),
                bizNo,
                TextUtils.isEmpty(clientId) ? DeviceInfoHolder.getDefaultValue() : clientId);
        setChanged();
        notifyObservers(new Pair<>(evokeCode, evokeBO));
    }
}
