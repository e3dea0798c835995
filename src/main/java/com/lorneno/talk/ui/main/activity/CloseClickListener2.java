package com.lorneno.talk.ui.main.activity;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
    final FloatingIconCallback2 callback;
    final View view;

    CloseClickListener2(final FloatingIconCallback2 callback, final View view) {
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Hides the whole floating view, not just the button. INVISIBLE keeps its layout space.
        view.setVisibility(View.INVISIBLE);
    }
}
