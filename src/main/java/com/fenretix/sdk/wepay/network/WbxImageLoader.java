/*
 * Loads remote images into ImageViews through a Volley ImageLoader. Every instance shares one
 * process-wide bitmap LruCache keyed by URL and one RequestQueue. Each instance tags the requests
 * it creates with itself, so cancel can drop only those. The load overloads differ only in which
 * placeholder, error drawable, size limits and scale type they pass to ImageLoader.get.
 */
package com.fenretix.sdk.wepay.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.fenretix.volley.Request;
import com.fenretix.volley.RequestQueue;
import com.fenretix.volley.toolbox.ImageLoader;
import com.fenretix.volley.toolbox.Volley;

public class WbxImageLoader {

    /**
     * Capacity is one eighth of the heap size in KiB at class load. sizeOf returns each bitmap's
     * size in KiB, so a 64 MiB heap gives 8192 KiB of bitmaps.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().totalMemory() / 1024 / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Integer division counts bitmaps under 1024 bytes as 0; for example, 1000 bytes gives
            // 0 and 4096 bytes gives 4.
            return value.getByteCount() / 1024;
        }
    };

    /**
     * Created lazily inside the class lock in the constructor, then never replaced.
     */
    private static RequestQueue sRequestQueue;

    private final RequestQueue mRequestQueue;
    private final ImageLoader mImageLoader;

    /**
     * All loaders share one RequestQueue, started once on the application context, and the static
     * bitmap cache; each loader tags its own image requests.
     */
    public WbxImageLoader(final Context context) {
        synchronized (WbxImageLoader.class) {
            if (sRequestQueue == null) {
                sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
            }
        }
        mRequestQueue = sRequestQueue;
        // The cache adapter reads and writes the static CACHE, so a bitmap fetched by one loader
        // serves every loader.
        mImageLoader = new ImageLoader(mRequestQueue, new ImageLoader.ImageCache() {

            @Nullable
            @Override
            public Bitmap getBitmap(String url) {
                return CACHE.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                CACHE.put(url, bitmap);
            }
        }) {
            @Override
            protected com.android.volley.Request<Bitmap> makeImageRequest(String requestUrl, int maxWidth, int maxHeight,
                    ImageView.ScaleType scaleType, String cacheKey) {
                com.android.volley.Request<Bitmap> request = super.makeImageRequest(requestUrl, maxWidth, maxHeight, scaleType, cacheKey);
                // cancel() matches on this tag, so it must be the outer loader instance.
                request.setTag(WbxImageLoader.this);
                return request;
            }
        };
    }

    public void load(ImageView imageView, String requestUrl, @DrawableRes int defaultDrawable) {
        // The same drawable is shown while loading and on error.
        mImageLoader.get(requestUrl, ImageLoader.getImageListener(imageView, defaultDrawable, defaultDrawable));
    }

    public void load(ImageView imageView, String requestUrl, @DrawableRes int defaultDrawable, @DrawableRes int errorDrawable) {
        mImageLoader.get(requestUrl, ImageLoader.getImageListener(imageView, defaultDrawable, errorDrawable));
    }

    public void load(ImageView imageView, String requestUrl, @DrawableRes int defaultDrawable, @DrawableRes int errorDrawable, int maxWidth, int maxHeight) {
        // maxWidth and maxHeight go to ImageLoader.get as the size limits for this request.
        mImageLoader.get(requestUrl, ImageLoader.getImageListener(imageView, defaultDrawable, errorDrawable), maxWidth, maxHeight);
    }

    public void load(ImageView imageView, String requestUrl, @DrawableRes int defaultDrawable, @DrawableRes int errorDrawable, int maxWidth, int maxHeight, ImageView.ScaleType scaleType) {
        // The scale type is passed along with the size limits to ImageLoader.get.
        mImageLoader.get(requestUrl, ImageLoader.getImageListener(imageView, defaultDrawable, errorDrawable), maxWidth, maxHeight, scaleType);
    }

    /**
     * Cancels only this loader's image requests on the shared queue, leaving other loaders untouched.
     */
    public void cancel() {
        mRequestQueue.cancelAll(this);
    }
}
