// Stand-in for FloatingX 2.x (not served): what a caller can do with a floating view.
package com.petterp.floatingx.listener.control;

import android.view.View;

public interface IFxControl {
    void show();

    void hide();

    /** Replaces the floating view's content. */
    void updateView(View view);
}
