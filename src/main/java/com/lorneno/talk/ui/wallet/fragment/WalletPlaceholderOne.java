package com.lorneno.talk.ui.wallet.fragment;

/**
 * Final and memberless, so it carries no state or behaviour.
 */
public final class WalletPlaceholderOne {
}
