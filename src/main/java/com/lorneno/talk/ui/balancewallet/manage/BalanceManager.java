/*
 * Keeps the user's wallet balance as a static BigDecimal, mirrored as a plain-number string in
 * AsyncCacheUtils under the same group and key by every method. Writers update memory first, post
 * EVENT_REFRESH_SXY_BALABCE on RxBus so listeners re-read getBalance, and then persist the new
 * value. refreshBalance pulls the server value through setBalance, and loadBalanceFromCache
 * restores the stored value asynchronously.
 */
package com.lorneno.talk.ui.balancewallet.manage;

import android.text.TextUtils;

import com.lorneno.common.baserx.RxBus;
import com.lorneno.talk.ui.balancewallet.api.BalanceWalletApi;
import com.lorneno.talk.ui.balancewallet.bean.BwBalanceResponse;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.utils.AmountUtils;
import com.lorneno.talk.utils.AsyncCacheUtils;

import java.math.BigDecimal;

public class BalanceManager {

    /**
     * Null until first read or written. getBalance fills it on demand, so callers should read
     * through getBalance rather than this field.
     */
    private static BigDecimal cachedBalance;

    static void setCachedBalance(BigDecimal balance) {
        cachedBalance = balance;
    }

    /**
     * Lazily loads the stored string once and keeps it in memory. An empty or missing value
     * becomes "0", so a fresh install reads zero. A non-numeric stored string makes new BigDecimal
     * throw NumberFormatException.
     */
    public static BigDecimal getBalance() {
        if (null == cachedBalance) {
            String json = AsyncCacheUtils.getString("CACHE_SXY_BALABCE", "KEY_SXY_BALABCE");
            if (TextUtils.isEmpty(json)) {
                json = "0";
            }
            BigDecimal balanceObj = new BigDecimal(json);
            cachedBalance = balanceObj;
        }
        return cachedBalance;
    }

    /**
     * Empty input is ignored. Otherwise the stored balance and the amount are summed by
     * AmountUtils as plain strings, e.g. "10.00" plus "2.50" gives 12.50. Listeners are notified
     * before the asynchronous save.
     */
    public static void addBalance(String blance) {
        if (!TextUtils.isEmpty(blance)) {
            cachedBalance = new BigDecimal(AmountUtils.add(getBalance().toPlainString(), TextUtils.isEmpty(blance) ? "0.00" : blance));
            RxBus.getDefault().post("EVENT_REFRESH_SXY_BALABCE", null);
            AsyncCacheUtils.putStringAsync("CACHE_SXY_BALABCE", "KEY_SXY_BALABCE", cachedBalance.toPlainString());
        }
    }

    /**
     * Replaces the balance with the given string exactly as given. Memory is set first, so a
     * listener reacting to the event already sees the new value.
     */
    public static void setBalance(String blance) {
        if (!TextUtils.isEmpty(blance)) {
            cachedBalance = new BigDecimal(blance);
            AsyncCacheUtils.putStringAsync("CACHE_SXY_BALABCE", "KEY_SXY_BALABCE", blance);
            RxBus.getDefault().post("EVENT_REFRESH_SXY_BALABCE", null);
        }
    }

    /**
     * Reads the stored value off the calling thread. A value that is not a number is ignored and
     * leaves the memory value unchanged, with no event posted.
     */
    public static void loadBalanceFromCache() {
        AsyncCacheUtils.getStringAsync("CACHE_SXY_BALABCE", "KEY_SXY_BALABCE", new AsyncCacheUtils.ResultCallback<String>() {
            public void onCall(String result) {
                try {
                    setCachedBalance(new BigDecimal(result));
                    RxBus.getDefault().post("EVENT_REFRESH_SXY_BALABCE", null);
                } catch (NumberFormatException e) {
                }
            }
        });
    }

    /**
     * Asks the server for the balance and applies it through setBalance only when the response,
     * its data and its balance are all present. A failure leaves the current value untouched.
     */
    public static void refreshBalance() {
        BalanceWalletApi.getBalance(new NimAccountApi.ResultCallback<BwBalanceResponse>() {
            public void onSuccess(BwBalanceResponse resp) {
                if (null != resp && null != resp.getResultData() && null != resp.getResultData().getBalance()) {
                    BalanceManager.setBalance(resp.getResultData().getBalance().toPlainString());
                }
            }

            public void onFailed(String code, String errorMsg) {
            }
        });
    }

    /**
     * Empty input is ignored. Otherwise AmountUtils.subtract is given the amount first and the
     * current balance second, and its result becomes the new balance, which is then broadcast and
     * saved.
     */
    public static void subtractBalance(String blance) {
        if (!TextUtils.isEmpty(blance)) {
            cachedBalance = new BigDecimal(AmountUtils.subtract(TextUtils.isEmpty(blance) ? "0.00" : blance, getBalance().toPlainString()));
            RxBus.getDefault().post("EVENT_REFRESH_SXY_BALABCE", null);
            AsyncCacheUtils.putStringAsync("CACHE_SXY_BALABCE", "KEY_SXY_BALABCE", cachedBalance.toPlainString());
        }
    }
}
