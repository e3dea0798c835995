/*
 * Declares an empty final class with no members.
 */
package com.lorneno.talk.ui.wallet.walletutils;

public final class ReservedWalletFour {
}
