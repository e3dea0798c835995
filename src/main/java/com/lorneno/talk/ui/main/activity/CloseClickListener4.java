package com.lorneno.talk.ui.main.activity;

import android.view.View;

class CloseClickListener4 implements View.OnClickListener {
    final FloatingIconCallback4 callback;
    final View view;

    CloseClickListener4(final FloatingIconCallback4 callback, final View view) {
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Hides the whole floating view, not just the button. INVISIBLE keeps its layout space.
        view.setVisibility(View.INVISIBLE);
    }
}
