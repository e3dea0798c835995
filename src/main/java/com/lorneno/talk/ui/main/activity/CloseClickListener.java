/*
 * Handles a tap on the floating icon's close button by making the given icon view invisible, which
 * keeps its layout space rather than removing it.
 */
package com.lorneno.talk.ui.main.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final FloatingIconCallback callback;
    final View view;

    CloseClickListener(final FloatingIconCallback callback, final View view) {
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.setVisibility(View.INVISIBLE);
    }
}
