/*
 * Subclasses Volley's image request and passes every argument straight through unchanged.
 * Downloads made by this client's ImageLoader therefore carry their own type and can be matched by
 * class.
 */
package com.fenretix.volley.toolbox;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;

/** An image download of this client, decoded by Volley. */
public class ImageRequest extends com.android.volley.toolbox.ImageRequest {

    public ImageRequest(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
            ImageView.ScaleType scaleType, Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
        super(url, listener, maxWidth, maxHeight, scaleType, decodeConfig, errorListener);
    }
}
