/*
 * Answers whether wallet and red-packet features are switched on. The answer comes from one switch
 * list shared in a static field. Callers obtain the list with getSwitch and then test a key with
 * isSwitchEnabled or containsKey; both return false for a null list or for no matching entry. A
 * request is made when neither memory nor disk holds a list, or when refreshSwitch or
 * forceRefreshSwitch is called. A successful request replaces both the memory and the disk copy.
 */
package com.lorneno.talk.ui.balancewallet.manage;

import android.text.TextUtils;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.lorneno.talk.ui.balancewallet.api.BalanceWalletApi;
import com.lorneno.talk.ui.balancewallet.bean.SxyWalletSwitchResponse;
import com.lorneno.talk.ui.nim.NimAccountApi;

import java.util.List;

/**
 * Reads on/off switches for wallet features. The value is held in memory, handed to CacheDiskStaticUtils under
 * KEY_SXY_SWITCH, and fetched from BalanceWalletApi when neither holds one.
 */
public class SxyWalletSwitchManager {

    /**
     * Shared by all callers. It stays null until it is read from disk or a fetch succeeds.
     */
    private static SxyWalletSwitchResponse cachedSwitch;
    /**
     * The key strings below are compared with ResultDataBean.getKey() in isSwitchEnabled and
     * containsKey.
     */
    public static final String WALLET_SHOW_KEY = "sxy_wallet_show";
    public static final String WALLET_USE_KEY = "sxy_wallet_use";
    public static final String RED_PAYMENT_SHOW_KEY = "sxy_wallet_red_payment_show";
    public static final String CX_WALLET_SHOW_KEY = "cx_wallet_show";
    public static final String NORMAL_REDPACK_SHOW_KEY = "sxy_normal_redpack_show";
    public static final String GROUP_REDPACK_SHOW_KEY = "sxy_group_redpack_show";
    public static final String DIS_REDPACK_SHOW_KEY = "sxy_dis_redpack_show";
    public static final String DIS_TRANSFER_SHOW_KEY = "sxy_dis_transfer_show";

    static void setCachedSwitch(SxyWalletSwitchResponse resp) {
        cachedSwitch = resp;
    }

    // The last entry matching the key decides the result
    public static boolean isSwitchEnabled(SxyWalletSwitchResponse resp, String key) {
        List<SxyWalletSwitchResponse.ResultDataBean> resultData;
        boolean result = false;
        if (null != resp) {
            resultData = resp.getResultData();
        } else {
            resultData = null;
        }
        if (null != resultData && !resultData.isEmpty()) {
            for (SxyWalletSwitchResponse.ResultDataBean resultDataBean : resultData) {
                if (null != resultDataBean && TextUtils.equals(key, resultDataBean.getKey())) {
                    // Both flags must equal 1. For example, block_status 1 with status 2 marks the
                    // switch off, even if an earlier entry with the same key had turned it on.
                    if (resultDataBean.getBlock_status() == 1 && resultDataBean.getStatus() == 1) {
                        result = true;
                    } else {
                        result = false;
                    }
                }
            }
        }
        return result;
    }

    /**
     * onStart is called before every request. onSwitchLoaded is called only for a non-null
     * successful response. A failure or a null response calls nothing further, so a caller that
     * began work in onStart gets no closing call.
     */
    private static void fetchSwitch(final SwitchCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        BalanceWalletApi.getWalletSwitch("2", "1.0.4", new NimAccountApi.ResultCallback<SxyWalletSwitchResponse>() {
            public void onSuccess(SxyWalletSwitchResponse resp) {
                if (null == resp) {
                    return;
                }
                // Memory is updated before the callback runs, so a callback that calls getSwitch
                // sees the new list. The disk write follows the callback.
                SxyWalletSwitchManager.setCachedSwitch(resp);
                if (null != callback) {
                    callback.onSwitchLoaded(resp);
                }
                CacheDiskStaticUtils.put("KEY_SXY_SWITCH", resp);
            }

            public void onFailed(String code, String errorMsg) {
            }
        });
    }

    public static SxyWalletSwitchResponse getSwitch() {
        return getSwitch(null);
    }

    /**
     * Returns whatever cachedSwitch holds after the lookup. When a request had to be started and
     * has not completed by then, the result is null and the response reaches only the callback.
     */
    public static SxyWalletSwitchResponse getSwitch(SwitchCallback callback) {
        // Lookup order is memory, then CacheDiskStaticUtils, then the network. A cached object of another type
        // counts as absent.
        if (null == cachedSwitch) {
            Object cached = CacheDiskStaticUtils.getSerializable("KEY_SXY_SWITCH");
            cachedSwitch = cached instanceof SxyWalletSwitchResponse ? (SxyWalletSwitchResponse) cached : null;
        }
        if (null == cachedSwitch) {
            fetchSwitch(callback);
        }
        return cachedSwitch;
    }

    /**
     * Reports whether any entry carries the key, whatever its status or block_status. Once a match
     * is found, the result stays true.
     */
    public static boolean containsKey(SxyWalletSwitchResponse resp, String key) {
        List<SxyWalletSwitchResponse.ResultDataBean> resultData;
        boolean result = false;
        if (null != resp) {
            resultData = resp.getResultData();
        } else {
            resultData = null;
        }
        if (null != resultData && !resultData.isEmpty()) {
            for (SxyWalletSwitchResponse.ResultDataBean resultDataBean : resultData) {
                if (null != resultDataBean && TextUtils.equals(key, resultDataBean.getKey())) {
                    result = TextUtils.equals(key, resultDataBean.getKey());
                }
            }
        }
        return result;
    }

    /**
     * Fetches without a callback and without checking memory or disk first. forceRefreshSwitch
     * below does exactly the same.
     */
    public static void refreshSwitch() {
        fetchSwitch(null);
    }

    public static void forceRefreshSwitch() {
        fetchSwitch(null);
    }

    public interface SwitchCallback {
        void onStart();
        void onSwitchLoaded(SxyWalletSwitchResponse response);
    }
}
