package com.jalsaren.customize.siv.range;

import android.content.Context;
import android.graphics.RectF;

/**
 * Post preview layout for up to 4 pictures: one fills the view, two split it into left and
 * right halves, three put one on the left and two stacked on the right, four make a 2x2 grid.
 */
public class PreviewLayoutManager implements ILayoutManager {
    private final float gap;

    public PreviewLayoutManager(Context context) {
        gap = 2 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public RectF[] layout(int count, int width, int height) {
        float halfW = (width - gap) / 2;
        float halfH = (height - gap) / 2;
        RectF left = new RectF(0, 0, halfW, height);
        switch (Math.min(count, 4)) {
            case 0:
                return new RectF[0];
            case 1:
                return new RectF[]{new RectF(0, 0, width, height)};
            case 2:
                return new RectF[]{left, new RectF(width - halfW, 0, width, height)};
            case 3:
                return new RectF[]{left, new RectF(width - halfW, 0, width, halfH),
                        new RectF(width - halfW, height - halfH, width, height)};
            default:
                return new RectF[]{new RectF(0, 0, halfW, halfH), new RectF(width - halfW, 0, width, halfH),
                        new RectF(0, height - halfH, halfW, height), new RectF(width - halfW, height - halfH, width, height)};
        }
    }
}
