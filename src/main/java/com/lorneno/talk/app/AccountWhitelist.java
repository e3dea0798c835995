/*
 * Keeps one shared, mutable list of account ids for the app to treat as built in. It starts from a
 * fixed array and then adds two ApiUrls accounts and one literal id. getDefaultAccounts takes out
 * the signed-in user's account, and getAccountsWithCurrent puts it back. Both methods change and
 * return the same static list, so a reference from one call also sees what later calls do.
 */
package com.lorneno.talk.app;

import com.lorneno.talk.ui.nim.ApiUrls;
import com.netease.nim.uikit.UserCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AccountWhitelist {
    /**
     * Starting ids used when AppApplication.isServerDebug() is false, which is always the case in
     * the code shown.
     */
    private static String[] releaseAccountIds = new String[]{
            "b3cca5afd8a13c2eaa81f33e1894ee71", "c6ce86ae8d62b808e06e17f18ff14981", "833dce62131d972b1f8ebdf179a6b257", "f4cd6dd45775325497df82f434d4479f",
            "bae7f644e6fe8bcd95b44b2952c034c0", "c04013af812f4f2babad22b04cc49e91", "1fb55b8683a3b49f480bebdb5c9d0ab7",
            "9db0e01ec4b17650572f55340a4ed7f3", "974c1ff8e56cc9faebff9fdde9496a35", "1fae6229ef3e09fe1c34e3d5ca67a49b",
    };
    /**
     * Starting ids used when isServerDebug() returns true.
     */
    private static String[] debugAccountIds = new String[]{
            "ec81173428f853d9973344ea97eb6154", "6591c3248afa211be05d12fa054a24b8", "2a968afc726f1b77e495e4389e8951d5", "13abd164080fab0b9c6968d251d95f83"
            , "ae5c669f2d422d5409f7664b42944f43", "e4ef35f6b4f84a9579534bdbcc45014b", "b1a07717316a8919c2b8eefd70f1b61c", "0eb117d6ab62abe12782017b4beb2abc"
            , "3b0ec356c40e5470af51c7cfba7c9d5e", "5d4d91f1276e7f3a6cb57fe0fbd50868", "c37f0499b9c8ff9bafd75b237352b061",
    };
    /**
     * Copied into an ArrayList because the list returned by Arrays.asList has a fixed size and
     * would throw on the add and remove calls below.
     */
    private static List<String> accountList = new ArrayList<>(Arrays.asList(AppApplication.isServerDebug() ? debugAccountIds : releaseAccountIds));

    /**
     * Each step checks contains first, so repeated calls never add duplicates. The returned list
     * is the shared static list, not a copy.
     */
    public static List<String> getDefaultAccounts() {
        if (!accountList.contains(ApiUrls.ACCOUNT_ID))
            accountList.add(ApiUrls.ACCOUNT_ID);
        if (!accountList.contains(ApiUrls.SERVICE_ACCOUNT))
            accountList.add(ApiUrls.SERVICE_ACCOUNT);
        // Takes the current user's account out, so a caller listing default accounts never gets
        // itself back.
        if (accountList.contains(UserCache.getAccount()))
            accountList.remove(UserCache.getAccount());
        if (!accountList.contains("skthspqmth6ak9nduu4tsnrbfttltgbc"))
            accountList.add("skthspqmth6ak9nduu4tsnrbfttltgbc");
        return accountList;
    }

    /**
     * Runs getDefaultAccounts first, which may remove the current account, and then appends that
     * account again. The current account therefore ends up last, and it stays in the shared list
     * until getDefaultAccounts runs again.
     */
    public static List<String> getAccountsWithCurrent() {
        getDefaultAccounts();
        if (!accountList.contains(UserCache.getAccount()))
            accountList.add(UserCache.getAccount());
        return accountList;
    }
}
