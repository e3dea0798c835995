/*
 * The card list page's presenter: it provides the adapter and reloads the list.
 */
package com.fenretix.sdk.wepay.features.bank;

public interface OwnerBankCardListPresenterApi {

    OwnerBankCardListAdapter getAdapter();

    void onHttpFetchAllCardList();
}
