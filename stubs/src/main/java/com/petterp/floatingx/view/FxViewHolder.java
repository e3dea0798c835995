// Stand-in for FloatingX 2.x (not served): the floating view's content, with lookup by id.
package com.petterp.floatingx.view;

import android.view.View;

public class FxViewHolder {
    public final View itemView;

    public FxViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public <T extends View> T getView(int id) {
        return itemView.findViewById(id);
    }
}
