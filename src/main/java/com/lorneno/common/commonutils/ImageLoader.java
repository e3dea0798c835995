/*
 * Wraps Glide in one-call loaders that put an image from a URL string, a resource id or a File
 * into an ImageView. Each loader method first throws IllegalArgumentException for a null view,
 * then returns without loading when isDestroyed reports the context unusable, and only then builds
 * a request. The request chains the source, a RequestOptions with disk cache, placeholder, error
 * drawable and transforms, an optional 500 ms cross-fade, and finally into(imageView). The class
 * keeps no state between calls. loadImage and display simply forward to loadImageWithPlaceholder.
 */
package com.lorneno.common.commonutils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lorneno.common.R;

import java.io.File;

/**
 * Glide 简化工具类
 * 这里只负责获取Glide的一些封装
 */
public class ImageLoader {

    /**
     * Returns true when a load should be skipped: a null context, or an Activity that is
     * finishing or destroyed. Any other context, such as an Application or a Service, counts as live.
     * Glide.with on an already destroyed Activity throws IllegalArgumentException, so every loader
     * below checks this first.
     */
    public static boolean isDestroyed(Context context) {
       if(context==null) return true;
       // The finishing and destroyed flags are read, and a context that is not an Activity never
       // takes this branch.
       if(context instanceof Activity && (((Activity)context).isFinishing() || ((Activity)context).isDestroyed())){
           return true;
       }
       return false;
    }


    // 根据URL加载图片
    public static void loadImageWithPlaceholder(Context context, ImageView imageView, String imageUrl) {
        // The view is checked before the context, so a null view throws even when the context is
        // dead, while a dead context with a valid view returns without touching the view. Every
        // loader below repeats this pair of checks in this order.
        if (imageView == null) throw new IllegalArgumentException("argument error");
        // Only an error drawable is set here, with no placeholder, crop or transition.
        // DiskCacheStrategy.DATA stores the fetched source bytes on disk rather than the decoded
        // or transformed result, so a later load of the same URL skips the network but still has
        // to decode unless the image is in memory.
        if (isDestroyed(context)) return;

        // Glide.with(context) ties the request to that context's lifecycle, so a load started from
        // an Activity stops with it. The URL is passed on as is; a null URL is not rejected here.
        // No corners are rounded in this loader.
        Glide.with(context)
                .load(imageUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(R.drawable.ic_image_loading))
                .into(imageView);
    }

    // 图片渐变显示加载
    public static void loadImageCrossFadeNoAnimate(Context context, ImageView imageView, String imageUrl) {
        if (imageView == null) throw new IllegalArgumentException("argument error");
        if (isDestroyed(context)) return;

        // Neither a placeholder nor an error drawable is set, so a failed load has no fallback
        // image. centerCrop scales the image until it fills both view dimensions and cuts off the
        // overflow, then the result fades in over 500 ms.
        Glide.with(context)
                .load(imageUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .centerCrop())
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(imageView);
    }

    // 根据资源ID加载图片（渐变显示）
    public static void loadResIdWithPlaceholder(Context context, ImageView imageView, int resId) {
        if (imageView == null) throw new IllegalArgumentException("argument error");
        if (isDestroyed(context)) return;

        // Same options and transition as loadFileWithPlaceholder and loadImageFade; the three
        // differ only in the source type (resource id, File, URL string), so they must be kept in
        // step if their look has to match.
        Glide.with(context)
                .load(resId)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .centerCrop()
                        .placeholder(R.drawable.ic_image_loading)
                        .error(R.drawable.ic_image_loading))
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(imageView);
    }

    // 根据文件加载图片（渐变显示）
    public static void loadFileWithPlaceholder(Context context, ImageView imageView, File file) {
        if (imageView == null) throw new IllegalArgumentException("argument error");
        if (isDestroyed(context)) return;

        // A null File is passed on to Glide as is; how it is handled is up to Glide, not this
        // method.
        Glide.with(context)
                .load(file)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .centerCrop()
                        .placeholder(R.drawable.ic_image_loading)
                        .error(R.drawable.ic_image_loading))
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(imageView);
    }

    // 根据URL加载图片（渐变显示）
    public static void loadImageFade(Context context, ImageView imageView, String imageUrl) {
        if (imageView == null) throw new IllegalArgumentException("argument error");
        if (isDestroyed(context)) return;

        // URL version of the shared centerCrop, placeholder, error and cross-fade setup.
        Glide.with(context)
                .load(imageUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .centerCrop()
                        .placeholder(R.drawable.ic_image_loading)
                        .error(R.drawable.ic_image_loading))
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(imageView);
    }

    // 根据URL加载图片，资源ID由调用方指定（渐变显示）
    public static void loadImageWithSizedPlaceholder(Context context, ImageView imageView, String imageUrl, int placeholderResId, int errorResId) {
        // The caller chooses both the placeholder and the error drawable, and no value is checked
        // here.
        if (imageView == null) throw new IllegalArgumentException("argument error");
        if (isDestroyed(context)) return;

        // No diskCacheStrategy is set, so Glide's default strategy applies, unlike the DATA used
        // by most loaders here. No crop or corner transform is applied either.
        Glide.with(context)
                .load(imageUrl)
                .apply(new RequestOptions()
                        .placeholder(placeholderResId)
                        .error(errorResId))
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(imageView);
    }

    // 以ARGB_8888格式加载图片
    public static void loadBitmapArgb(Context context, ImageView imageView, String url) {
        if (imageView == null) throw new IllegalArgumentException("argument error");
        if (isDestroyed(context)) return;

        // asBitmap makes Glide decode to a Bitmap, so an animated source shows as a still frame.
        // PREFER_ARGB_8888 asks for 4 bytes per pixel, e.g. a 1000×1000 image takes 4,000,000
        // bytes in memory. No transition is added.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(new RequestOptions()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.ic_image_loading)
                        .error(R.drawable.ic_image_loading))
                .into(imageView);
    }

    // 根据URL加载带变换的图片（渐变显示）
    public static void loadRoundedImage(Context context, ImageView imageView, String imageUrl) {
        if (imageView == null) throw new IllegalArgumentException("argument error");
        // Without centerCrop the corners are cut on the decoded bitmap, so how round they look on
        // screen also depends on how the view's scaleType scales that bitmap.
        if (isDestroyed(context)) return;

        // RoundedCorners gets 10 here. Other loaders pass 12, 50 or the caller's value, so
        // similar-looking methods give different results.
        Glide.with(context)
                .load(imageUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.ic_image_loading)
                        .error(R.drawable.ic_image_loading)
                        .transform(new RoundedCorners(10)))
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(imageView);
    }


    // 根据资源ID加载图片（渐变显示）
    public static void loadResIdFade(Context context, ImageView imageView, int resId) {
        if (imageView == null) throw new IllegalArgumentException("argument error");
        if (isDestroyed(context)) return;

        // Resource-id loader with placeholder, error and a 500 ms fade but no crop, so the view's
        // own scaleType decides the fit.
        Glide.with(context)
                .load(resId)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.ic_image_loading)
                        .error(R.drawable.ic_image_loading))
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(imageView);
    }

    // 根据URL加载头像（默认头像资源）
    public static void loadCircleAvatar(Context context, ImageView imageView, String imageUrl) {
        if (imageView == null) throw new IllegalArgumentException("argument error");
        // circleCrop cuts the largest circle centred on the image, e.g. a 300×200 image becomes a
        // circle 200 pixels across. There is no transition, so the avatar replaces the placeholder
        // at once.
        if (isDestroyed(context)) return;

        // Both placeholder and error get R.drawable.toux2, while the non-avatar loaders use
        // R.drawable.ic_image_loading.
        Glide.with(context)
                .load(imageUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.toux2)
                        .error(R.drawable.toux2)
                        .circleCrop())
                .into(imageView);
    }

    // 根据URL加载头像（默认头像资源）
    public static void loadCircleAvatarFromUrl(Context context, ImageView imageView, String imageUrl) {
        if (imageView == null) throw new IllegalArgumentException("argument error");
        if (isDestroyed(context)) return;

        // Builds exactly the same request as loadCircleAvatar, line for line.
        Glide.with(context)
                .load(imageUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.toux2)
                        .error(R.drawable.toux2)
                        .circleCrop())
                .into(imageView);
    }

    // 根据资源ID加载图片（渐变显示）
    public static void loadResIdCrossFadeCenter(Context context, ImageView imageView, int resId) {
        if (imageView == null) throw new IllegalArgumentException("argument error");
        if (isDestroyed(context)) return;

        // Resource-id twin of loadImageCrossFadeNoAnimate: centerCrop and a 500 ms fade, with no
        // placeholder or error drawable.
        Glide.with(context)
                .load(resId)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .centerCrop())
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(imageView);
    }

    // 根据URL加载图片（渐变显示）
    public static void loadUrlCrossFadeCenter(Context context, ImageView imageView, String imageUrl) {
        if (imageView == null) throw new IllegalArgumentException("argument error");
        if (isDestroyed(context)) return;

        // Same request as loadImageCrossFadeNoAnimate, including the lack of any placeholder or
        // error drawable.
        Glide.with(context)
                .load(imageUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .centerCrop())
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(imageView);
    }

    // 根据资源ID加载带变换的图片
    public static void loadResIdRoundedPlaceholder(Context context, ImageView imageView, int resId) {
        if (imageView == null) throw new IllegalArgumentException("argument error");
        // Placeholder and error drawables are set but no transition, so the image appears without
        // a fade.
        if (isDestroyed(context)) return;

        // RoundedCorners gets 50, the same value that loadUrlRoundedCenter uses for URLs.
        Glide.with(context)
                .load(resId)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.ic_image_loading)
                        .error(R.drawable.ic_image_loading)
                        .centerCrop()
                        .transform(new RoundedCorners(50)))
                .into(imageView);
    }

    // 根据文件加载组合变换的图片
    public static void loadFileRounded(Context context, ImageView imageView, File file) {
        if (imageView == null) throw new IllegalArgumentException("argument error");
        // Worked example: a 400×300 image going into a 200×200 view is scaled by max(200/400,
        // 200/300) ≈ 0.667 to about 267×200, cropped to 200×200, and then RoundedCorners(10)
        // rounds each corner of that 200×200 bitmap with a 10-pixel radius.
        if (isDestroyed(context)) return;

        // MultiTransformation applies its parts in the order listed, so CenterCrop runs before RoundedCorners;
        // swapping them changes the output.
        Glide.with(context)
                .load(file)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.ic_image_loading)
                        .error(R.drawable.ic_image_loading)
                        .centerCrop()
                        .transform(new MultiTransformation<>(
                                new CenterCrop(),
                                new RoundedCorners(10))))
                .into(imageView);
    }

    // 根据URL加载组合变换的图片
    public static void loadUrlRounded(Context context, ImageView imageView, String imageUrl) {
        if (imageView == null) throw new IllegalArgumentException("argument error");
        if (isDestroyed(context)) return;

        // URL counterpart of loadFileRounded with the same CenterCrop-then-RoundedCorners(10)
        // chain and the same drawables.
        Glide.with(context)
                .load(imageUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.ic_image_loading)
                        .error(R.drawable.ic_image_loading)
                        .centerCrop()
                        .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(10))))
                .into(imageView);
    }

    // 根据URL加载组合变换的图片，参数由调用方指定
    public static void loadUrlRoundedWithRadius(Context context, ImageView imageView, String imageUrl, int radius) {
        if (imageView == null) throw new IllegalArgumentException("argument error");
        // Apart from using the caller's radius, this request matches loadUrlRounded.
        if (isDestroyed(context)) return;

        // radius goes to RoundedCorners without any check here, so any range rule is whatever RoundedCorners enforces.
        Glide.with(context)
                .load(imageUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.ic_image_loading)
                        .error(R.drawable.ic_image_loading)
                        .centerCrop()
                        .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius))))
                .into(imageView);
    }

    // 根据URL加载带变换的图片
    public static void loadUrlErrorRadius(Context context, ImageView imageView, String imageUrl) {
        if (imageView == null) throw new IllegalArgumentException("argument error");
        if (isDestroyed(context)) return;

        // No centerCrop is applied here, so the 12-pixel corners are cut on the bitmap as decoded.
        // The order of the error and placeholder calls does not matter, because each sets its own
        // option.
        Glide.with(context)
                .load(imageUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(R.drawable.ic_image_loading)
                        .placeholder(R.drawable.ic_image_loading)
                        .transform(new RoundedCorners(12)))
                .into(imageView);
    }

    // 根据URL加载带变换的图片
    public static void loadUrlRoundedFast(Context context, ImageView imageView, String imageUrl) {
        if (imageView == null) throw new IllegalArgumentException("argument error");
        // No transition is set, so the loaded image replaces the view's content without a fade.
        if (isDestroyed(context)) return;

        // Same as loadUrlErrorRadius except that placeholder is not set.
        Glide.with(context).load(imageUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(R.drawable.ic_image_loading)
                        .transform(new RoundedCorners(12)))
                .into(imageView);
    }

    // 根据URL加载带变换的头像
    public static void loadAvatarRounded(Context context, ImageView imageView, String imageUrl) {
        if (imageView == null) throw new IllegalArgumentException("argument error");
        // Uses centerCrop followed by transform, like loadUrlRoundedCenter, but with a radius of
        // 12 and the avatar drawables.
        if (isDestroyed(context)) return;

        // Avatar variant: R.drawable.toux2 for both placeholder and error, with RoundedCorners(12).
        Glide.with(context)
                .load(imageUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.toux2)
                        .error(R.drawable.toux2)
                        .centerCrop()
                        .transform(new RoundedCorners(12)))
                .into(imageView);
    }

    // 根据URL加载带变换的图片
    public static void loadUrlRoundedCenter(Context context, ImageView imageView, String imageUrl) {
        if (imageView == null) throw new IllegalArgumentException("argument error");
        if (isDestroyed(context)) return;

        // A radius of 50 pixels turns a 100×100 bitmap into a circle, because the corner arcs meet
        // in the middle of each side; a 400×200 bitmap stays a rectangle whose corners are rounded
        // by 50 pixels.
        Glide.with(context)
                .load(imageUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.ic_image_loading)
                        .error(R.drawable.ic_image_loading)
                        .centerCrop()
                        .transform(new RoundedCorners(50)))
                .into(imageView);
    }

    // 根据URL加载带变换的图片，参数由调用方指定
    public static void loadUrlRoundedCenterWithRadius(Context context, ImageView imageView, String imageUrl, int radius) {
        if (imageView == null) throw new IllegalArgumentException("argument error");
        // A radius of at least half the shorter side makes that side fully rounded, as the worked
        // numbers for loadUrlRoundedCenter show.
        if (isDestroyed(context)) return;

        // Same as loadUrlRoundedCenter, but RoundedCorners takes the caller's radius instead of 50.
        Glide.with(context)
                .load(imageUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.ic_image_loading)
                        .error(R.drawable.ic_image_loading)
                        .centerCrop()
                        .transform(new RoundedCorners(radius)))
                .into(imageView);
    }

    // 根据资源ID加载带变换的图片
    public static void loadResIdRoundedError(Context context, ImageView imageView, int resId) {
        if (imageView == null) throw new IllegalArgumentException("argument error");
        // A failed load falls back to ic_image_loading, but while loading the view shows no
        // placeholder.
        if (isDestroyed(context)) return;

        // Resource-id counterpart of loadUrlRoundedError; placeholder is not set.
        Glide.with(context)
                .load(resId)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(R.drawable.ic_image_loading)
                        .centerCrop()
                        .transform(new RoundedCorners(12)))
                .into(imageView);
    }

    // 根据URL加载带变换的图片
    public static void loadUrlRoundedError(Context context, ImageView imageView, String imageUrl) {
        if (imageView == null) throw new IllegalArgumentException("argument error");
        if (isDestroyed(context)) return;

        // Differs from loadUrlRoundedFast only by the added centerCrop, so the bitmap is first
        // cropped to fill the view before its corners are rounded.
        Glide.with(context)
                .load(imageUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(R.drawable.ic_image_loading)
                        .centerCrop()
                        .transform(new RoundedCorners(12)))
                .into(imageView);
    }

    // 根据资源ID以Bitmap方式加载图片
    public static void loadResIdThumbnail(Context context, ImageView imageView, int resId) {
        // thumbnail(0.5f) starts a second load of the same resource at half size, e.g. 400×300 for
        // an 800×600 image, and shows it first if it finishes before the full-size load.
        if (imageView == null) throw new IllegalArgumentException("argument error");
        if (isDestroyed(context)) return;

        // No RequestOptions are applied, so Glide's default disk cache strategy is used and no
        // placeholder or error drawables are given.
        Glide.with(context)
                .asBitmap()
                .load(resId)
                .thumbnail(0.5f)
                .into(imageView);
    }

    // 根据文件以Bitmap方式加载图片
    public static void loadFileThumbnail(Context context, ImageView imageView, File file) {
        if (imageView == null) throw new IllegalArgumentException("argument error");
        // Unlike loadResIdThumbnail, this request sets DATA caching and the shared placeholder and
        // error drawables.
        if (isDestroyed(context)) return;

        // thumbnail(0.5f) is called on the request builder after apply, not inside the RequestOptions.
        Glide.with(context)
                .asBitmap()
                .load(file)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.ic_image_loading)
                        .error(R.drawable.ic_image_loading))
                .thumbnail(0.5f)
                .into(imageView);
    }

    // 根据URL以Bitmap方式加载图片
    public static void loadUrlThumbnail(Context context, ImageView imageView, String imageUrl) {
        if (imageView == null) throw new IllegalArgumentException("argument error");
        if (isDestroyed(context)) return;

        // URL counterpart of loadFileThumbnail with the same options and the same half-size
        // thumbnail.
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.ic_image_loading)
                        .error(R.drawable.ic_image_loading))
                .thumbnail(0.5f)
                .into(imageView);
    }

    // 根据URL加载带变换的图片
    public static void loadUrlRoundedErrorOnly(Context context, ImageView imageView, String imageUrl) {
        if (imageView == null) throw new IllegalArgumentException("argument error");
        if (isDestroyed(context)) return;

        // Builds exactly the same request as loadUrlRoundedFast: DATA caching, an error drawable,
        // RoundedCorners(12), and no placeholder or crop.
        Glide.with(context)
                .load(imageUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(R.drawable.ic_image_loading)
                        .transform(new RoundedCorners(12)))
                .into(imageView);
    }

    /**
     * Forwards unchanged, so it throws and returns early in the same cases and shows no
     * placeholder, only the error drawable.
     */
    public static void loadImage(Context context, ImageView imageView, String imageUrl) {
        loadImageWithPlaceholder(context, imageView, imageUrl);
    }

    // 加载本地路径或URL的图片
    public static void display(Context context, ImageView imageView, String path) {
        // The path string goes to Glide's String loading unchanged; local paths and URLs both take
        // the same route through loadImageWithPlaceholder.
        loadImageWithPlaceholder(context, imageView, path);
    }
}
