package com.jalsaren.customize.siv.range;

import android.content.Context;
import android.graphics.RectF;

/**
 * Group avatar layout: one picture fills the view; 2 to 4 go in a 2-column grid, 5 to 9 in a
 * 3-column grid (at most 9). Rows are centred, and a short first row is centred on its own.
 */
public class GroupAvatarLayoutManager implements ILayoutManager {
    private final float gap;

    public GroupAvatarLayoutManager(Context context) {
        gap = 2 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public RectF[] layout(int count, int width, int height) {
        count = Math.min(count, 9);
        if (count <= 1) {
            return count == 1 ? new RectF[]{new RectF(0, 0, width, height)} : new RectF[0];
        }
        int columns = count <= 4 ? 2 : 3;
        int rows = (count + columns - 1) / columns;
        float size = (Math.min(width, height) - gap * (columns + 1)) / columns;
        float top = (height - rows * size - (rows - 1) * gap) / 2;
        RectF[] cells = new RectF[count];
        int firstRow = count % columns == 0 ? columns : count % columns;
        int index = 0;
        for (int row = 0; row < rows; row++) {
            int inRow = row == 0 ? firstRow : columns;
            float left = (width - inRow * size - (inRow - 1) * gap) / 2;
            float y = top + row * (size + gap);
            for (int c = 0; c < inRow; c++, index++) {
                float x = left + c * (size + gap);
                cells[index] = new RectF(x, y, x + size, y + size);
            }
        }
        return cells;
    }
}
