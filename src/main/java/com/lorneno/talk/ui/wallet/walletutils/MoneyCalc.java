/*
 * Updates the locally stored balance in UserPrefs. addAmount sums, setAmount overwrites and
 * subtractAmount computes a difference; a null or empty argument leaves the balance untouched.
 */
package com.lorneno.talk.ui.wallet.walletutils;

import android.text.TextUtils;

import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.utils.AmountUtils;

public class MoneyCalc {
    public static void addAmount(String addjinbi){
        if(!TextUtils.isEmpty(addjinbi)) {
            // An empty stored balance counts as "0.00", so adding "5.00" to nothing stores the
            // AmountUtils sum of "0.00" and "5.00".
            String amount = AmountUtils.add(TextUtils.isEmpty(UserPrefs.getBalance()) ? "0.00" : UserPrefs.getBalance(), TextUtils.isEmpty(addjinbi) ? "0.00" : addjinbi);
            UserPrefs.setBalance(amount);
        }
    }

    public static void setAmount(String addjinbi){
        if(!TextUtils.isEmpty(addjinbi)) {
            String amount = addjinbi;
            UserPrefs.setBalance(amount);
        }
    }

    public static void subtractAmount(String jianjinbi){
        if(!TextUtils.isEmpty(jianjinbi)) {
            // AmountUtils.subtract receives the argument first and the stored balance second, with
            // an empty balance taken as "0.00".
            String amount = AmountUtils.subtract(TextUtils.isEmpty(jianjinbi) ? "0.00" : jianjinbi, TextUtils.isEmpty(UserPrefs.getBalance()) ? "0.00" : UserPrefs.getBalance());
            UserPrefs.setBalance(amount);
        }
    }


}
