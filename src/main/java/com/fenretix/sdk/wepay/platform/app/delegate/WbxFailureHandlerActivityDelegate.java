/*
 * Combines the loading tip and failure handling contracts with alert and screen orientation calls.
 * It declares only signatures, so every behaviour comes from the classes that implement it.
 */
package com.fenretix.sdk.wepay.platform.app.delegate;

import com.fenretix.sdk.wepay.platform.Alert2ChooseDialog;
import com.fenretix.sdk.wepay.platform.app.HandlerLoading;
import com.fenretix.sdk.wepay.platform.exception.FailureHandler;
import com.fenretix.utils.function.Consumer;

/** Shows a page's loading tip, failures and alert messages. */
public interface WbxFailureHandlerActivityDelegate extends HandlerLoading, FailureHandler {

    void postShowAlertDialog(CharSequence message, String title, String buttonText);

    void postShowAlertDialog(CharSequence message, String title, String buttonText, Consumer<Alert2ChooseDialog> consumer);

    void setScreenOrientationPortraitBeforeCreated(boolean result);
}
