/*
 * Empty final holder class with no members.
 */
package com.lorneno.talk.ui.balancewallet.activity;

public final class BalanceWithdrawConstants {
}
