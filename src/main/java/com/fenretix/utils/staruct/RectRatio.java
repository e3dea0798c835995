/*
 * Immutable rectangle whose edges are stored as fractions of a whole area's width and height
 * rather than as pixels. A pixel position comes from multiplying by that area's size: for example,
 * left 0.25 on a 400-pixel width is x = 100.
 */
package com.fenretix.utils.staruct;

/** A rectangle given as fractions (0..1) of a whole area's width and height. */
public class RectRatio {
    private final float left;
    private final float top;
    private final float right;
    private final float bottom;

    public RectRatio(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }
}
