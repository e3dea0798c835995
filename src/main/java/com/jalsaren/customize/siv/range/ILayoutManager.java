package com.jalsaren.customize.siv.range;

import android.graphics.RectF;

/**
 * Places the pictures of a SImageView: the cell of each picture inside a view of the given size.
 */
public interface ILayoutManager {
    RectF[] layout(int count, int width, int height);
}
