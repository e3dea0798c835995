/*
 * What AddBankCardActivity calls on its presenter: set the card number and phone, submit the
 * binding, and fetch its result after the bank's page.
 */
package com.fenretix.sdk.wepay.features.bank;

import android.app.Activity;

public interface AddBankCardPresenterApi {

    void onHttpFetchBindCardResult(Class<? extends Activity> clazz);

    void onHttpSubmitBindCardData();

    void setAddBankCardNumber(CharSequence addBankCardNumber);

    void setAddBankPhoneNumber(CharSequence addBankPhoneNumber);
}
