package com.selbelia.mpImSdk.Utils;

import android.media.MediaMetadataRetriever;

import com.selbelia.mpImSdk.Bean.VideoParam;

/** Sizes of pictures and videos as chat bubbles show them. */
public class WeChatImageUtils {
    private static final int MAX = 240;
    private static final int MIN = 80;

    /**
     * Scales a picture so its longer side is at most MAX, keeping the aspect ratio, with the shorter
     * side no less than MIN; a size that is not positive gives {0, 0}.
     */
    public static int[] getImageSizeByOrgSizeToWeChat(int width, int height) {
        if (width <= 0 || height <= 0) {
            return new int[]{0, 0};
        }
        int longSide = Math.min(MAX, Math.max(width, height));
        int shortSide = Math.max(MIN, (int) ((long) longSide * Math.min(width, height) / Math.max(width, height)));
        return width >= height ? new int[]{longSide, shortSide} : new int[]{shortSide, longSide};
    }

    public static VideoParam getVideoParam(String path) {
        VideoParam param = new VideoParam();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            int width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotation = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            param.setWidth(rotation % 180 == 0 ? width : height);
            param.setHeight(rotation % 180 == 0 ? height : width);
            param.setDuration(parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
        } catch (RuntimeException e) {
            Logger.e("getVideoParam", String.valueOf(e.getMessage()));
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return param;
    }

    private static int parse(String value) {
        return value == null ? 0 : Integer.parseInt(value);
    }
}
