/*
 * Holds a static prepare hook whose body is empty, so calling it does nothing.
 */
package com.lorneno.talk.ui.wallet.walletutils;

public final class KeyStorePreparer {
    public static void prepare() {
    }
}
