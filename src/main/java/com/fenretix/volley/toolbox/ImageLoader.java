package com.fenretix.volley.toolbox;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fenretix.volley.RequestQueue;

/**
 * Volley's image loader on a queue of this client; its downloads are {@link ImageRequest}s, so a
 * queue can cancel them by type.
 */
public class ImageLoader extends com.android.volley.toolbox.ImageLoader {

    public interface ImageCache extends com.android.volley.toolbox.ImageLoader.ImageCache {
    }

    public ImageLoader(RequestQueue queue, ImageCache imageCache) {
        super(queue, imageCache);
    }

    @Override
    protected com.android.volley.Request<Bitmap> makeImageRequest(String requestUrl, int maxWidth, int maxHeight,
            ImageView.ScaleType scaleType, String cacheKey) {
        return new ImageRequest(requestUrl, bitmap -> onGetImageSuccess(cacheKey, bitmap), maxWidth, maxHeight,
                scaleType, Bitmap.Config.RGB_565, error -> onGetImageError(cacheKey, error));
    }
}
