/*
 * Draws a list of pictures in one clipped view. Setters store state and call postInvalidate.
 * Picture changes happen under the lock on the pictures list, and each replacement bumps
 * loadGeneration so that setPicture ignores Glide results from an earlier URL set. onDraw copies
 * the list, builds one clip path from the display type, asks the layout manager for a cell per
 * picture, draws each picture in its cell through drawInCell, and then strokes the border along
 * the same path.
 */
package com.jalsaren.customize.siv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalsaren.customize.siv.range.ILayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Several pictures drawn in one view (group avatars, post previews). A layout manager places
 * the pictures; the whole view is cut to a display type (0 rectangle, 1 rounded rectangle,
 * 2 circle, 3 oval) and may get a border. Each picture fills its cell by the scale type
 * (0 fit XY, 1 centre inside, 2 centre crop). Pictures come as bitmaps (setBitmaps), a resource
 * (setIdRes) or urls (setImageUrls, showing the loading picture while loading and the error one on failure).
 * Setters may be called off the main thread.
 */
public class SImageView extends AppCompatImageView {
    public static final int TYPE_RECT = 0;
    public static final int TYPE_ROUND_RECT = 1;
    public static final int TYPE_CIRCLE = 2;
    public static final int TYPE_OVAL = 3;
    public static final int SCALE_FIT_XY = 0;
    public static final int SCALE_CENTER_INSIDE = 1;
    public static final int SCALE_CENTER_CROP = 2;

    /**
     * Also the lock for loadGeneration; a null entry leaves its cell blank.
     */
    private final List<Drawable> pictures = new ArrayList<>();
    private ILayoutManager layoutManager;
    private boolean showBorder;
    private float borderWidth;
    private int borderColor = Color.WHITE;
    private int displayType = TYPE_RECT;
    private int scaleType = SCALE_CENTER_CROP;
    private int loadingRes;
    private int errorRes;
    /**
     * Counts picture replacements; URL callbacks carry the value that was current when they
     * started.
     */
    private int loadGeneration;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public SImageView(Context context) {
        super(context);
    }

    public SImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        postInvalidate();
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        postInvalidate();
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
        postInvalidate();
    }

    public void setPictureScaleType(int scaleType) {
        this.scaleType = scaleType;
        postInvalidate();
    }

    public void setLayoutManager(ILayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        postInvalidate();
    }

    public void setLoadingRes(int loadingRes) {
        this.loadingRes = loadingRes;
    }

    public void setErrorRes(int errorRes) {
        this.errorRes = errorRes;
    }

    public void setBitmaps(List<Bitmap> bitmaps) {
        synchronized (pictures) {
            // Bumping the counter here also discards any URL loads still running.
            loadGeneration++;
            pictures.clear();
            for (Bitmap bitmap : bitmaps) {
                pictures.add(new BitmapDrawable(getResources(), bitmap));
            }
        }
        postInvalidate();
    }

    public void setIdRes(int resId) {
        synchronized (pictures) {
            loadGeneration++;
            pictures.clear();
            pictures.add(ContextCompat.getDrawable(getContext(), resId));
        }
        postInvalidate();
    }

    public void setImageUrls(List<String> urls) {
        int generation;
        synchronized (pictures) {
            generation = ++loadGeneration;
            pictures.clear();
            for (int k = 0; k < urls.size(); k++) {
                // One slot per URL keeps the indexes matching. With no loading resource the slot
                // is null, and its cell stays empty until the load ends.
                pictures.add(loadingRes != 0 ? ContextCompat.getDrawable(getContext(), loadingRes) : null);
            }
        }
        postInvalidate();
        // Requests start after the lock is released, each capturing its own index and the
        // generation read above.
        for (int k = 0; k < urls.size(); k++) {
            final int index = k;
            Glide.with(this).asBitmap().load(urls.get(k)).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    setPicture(generation, index, new BitmapDrawable(getResources(), resource));
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // With no error resource the slot becomes null, so a failed picture leaves a
                    // blank cell.
                    setPicture(generation, index, errorRes != 0 ? ContextCompat.getDrawable(getContext(), errorRes) : null);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    private void setPicture(int generation, int index, Drawable drawable) {
        synchronized (pictures) {
            // Example: two setImageUrls calls take generations 1 and 2. A late result from the
            // first carries 1, which differs from 2, so it is dropped.
            if (generation != loadGeneration || index >= pictures.size()) {
                return;
            }
            pictures.set(index, drawable);
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<Drawable> current;
        synchronized (pictures) {
            // Drawing works on a copy, so the lock is held only while copying, even as other
            // threads replace pictures.
            current = new ArrayList<>(pictures);
        }
        if (current.isEmpty()) {
            // With no pictures the view falls back to plain ImageView drawing.
            super.onDraw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        // The corner radius is a tenth of the shorter side, e.g. 200x100 gives 10.
        float corner = Math.min(getWidth(), getHeight()) / 10f;
        switch (displayType) {
            case TYPE_ROUND_RECT:
                clip.addRoundRect(bounds, corner, corner, Path.Direction.CW);
                break;
            case TYPE_CIRCLE:
                clip.addCircle(bounds.centerX(), bounds.centerY(), Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
                break;
            case TYPE_OVAL:
                clip.addOval(bounds, Path.Direction.CW);
                break;
            // Covers TYPE_RECT and any unknown value.
            default:
                clip.addRect(bounds, Path.Direction.CW);
                break;
        }
        canvas.save();
        canvas.clipPath(clip);
        // Without a layout manager the single cell is the whole view, so only the first picture is
        // drawn.
        RectF[] cells = layoutManager != null ? layoutManager.layout(current.size(), getWidth(), getHeight())
                : new RectF[]{new RectF(bounds)};
        // Stops at the shorter of cells and pictures, so any extra pictures or cells are skipped.
        for (int k = 0; k < cells.length && k < current.size(); k++) {
            if (current.get(k) != null) {
                drawInCell(canvas, current.get(k), cells[k]);
            }
        }
        // Restored before the border, so the stroke is limited only by the view's clip and not by
        // the shape clip.
        canvas.restore();
        if (showBorder && borderWidth > 0) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            canvas.drawPath(clip, borderPaint);
        }
    }

    private void drawInCell(Canvas canvas, Drawable drawable, RectF cell) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Rect dst = new Rect();
        // A drawable reporting no intrinsic size is stretched over the cell whatever the scale
        // type.
        if (scaleType == SCALE_FIT_XY || w <= 0 || h <= 0) {
            cell.round(dst);
        } else {
            // Example for a 100x50 cell and a 200x200 picture: centre crop takes max(0.5, 0.25) =
            // 0.5, a 100x100 square overflowing top and bottom by 25; centre inside takes min(1,
            // 0.25) = 0.25, a 50x50 square, and never scales above 1.
            float scale = scaleType == SCALE_CENTER_CROP ? Math.max(cell.width() / w, cell.height() / h)
                    : Math.min(1f, Math.min(cell.width() / w, cell.height() / h));
            float dw = w * scale;
            float dh = h * scale;
            new RectF(cell.centerX() - dw / 2, cell.centerY() - dh / 2, cell.centerX() + dw / 2, cell.centerY() + dh / 2).round(dst);
        }
        canvas.save();
        // Clipping to the cell trims the centre-crop overflow so it does not spill into
        // neighbouring cells.
        canvas.clipRect(cell);
        drawable.setBounds(dst);
        drawable.draw(canvas);
        canvas.restore();
    }
}
