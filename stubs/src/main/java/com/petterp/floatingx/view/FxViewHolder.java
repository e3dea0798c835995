// Stand-in for FloatingX 2.x (not served): the floating view's content.
package com.petterp.floatingx.view;

import android.view.View;

public class FxViewHolder {
    public final View itemView;

    public FxViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
