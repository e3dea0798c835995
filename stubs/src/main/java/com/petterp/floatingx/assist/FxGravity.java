// Stand-in for FloatingX 2.x (not served): the corner a floating view starts in.
package com.petterp.floatingx.assist;

public enum FxGravity {
    LEFT_OR_TOP(false, false),
    LEFT_OR_BOTTOM(false, true),
    RIGHT_OR_TOP(true, false),
    RIGHT_OR_BOTTOM(true, true);

    public final boolean right;
    public final boolean bottom;

    FxGravity(boolean right, boolean bottom) {
        this.right = right;
        this.bottom = bottom;
    }
}
