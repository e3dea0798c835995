// Stand-in for Tiny (not served): compresses an image file to a JPEG (scaled down to at most 1920 px,
// at the given quality, lowered until the file fits the given size in KB) with Android's BitmapFactory.
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileCallback;
import com.zxy.tiny.common.FileWithBitmapResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Source and FileCompressor chain a file into a JPEG compression, which the sync call does in
 * place and compress runs on its own thread, posting the outcome to the main looper. Any
 * IOException or RuntimeException yields a result with success false and the throwable set. Output
 * goes to a "tiny" folder under the JVM temp directory.
 */
public final class Tiny {
    private static final Tiny INSTANCE = new Tiny();
    private static final int MAX_SIDE = 1920;
    private static final AtomicInteger COUNTER = new AtomicInteger();

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public static class FileCompressOptions {
        /** JPEG quality, 0..100. */
        public int quality = 76;
        /** Largest file size in KB; 0 keeps the quality as given. */
        public float size;
    }

    public Source source(String path) {
        return new Source(path == null ? null : new File(path));
    }

    public Source source(File file) {
        return new Source(file);
    }

    public static final class Source {
        private final File file;

        Source(File file) {
            this.file = file;
        }

        public FileCompressor asFile() {
            return new FileCompressor(file);
        }
    }

    public static final class FileCompressor {
        private final File source;
        private FileCompressOptions options = new FileCompressOptions();

        FileCompressor(File source) {
            this.source = source;
        }

        public FileCompressor withOptions(FileCompressOptions options) {
            if (options != null) this.options = options;
            return this;
        }

        /** Compresses on a worker thread and reports on the main thread. */
        public void compress(FileCallback callback) {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                FileWithBitmapResult result = compressWithReturnBitmapSync();
                if (callback != null) main.post(() -> callback.callback(result.success, result.outfile, result.throwable));
            }, "tiny-compress").start();
        }

        public FileWithBitmapResult compressWithReturnBitmapSync() {
            FileWithBitmapResult result = new FileWithBitmapResult();
            try {
                if (source == null || !source.isFile()) throw new FileNotFoundException(String.valueOf(source));
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(source.getPath(), bounds);
                BitmapFactory.Options decode = new BitmapFactory.Options();
                decode.inSampleSize = 1;
                while (Math.max(bounds.outWidth, bounds.outHeight) / decode.inSampleSize > MAX_SIDE) decode.inSampleSize *= 2;
                Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), decode);
                if (bitmap == null) throw new IOException("not an image: " + source);
                int quality = Math.max(0, Math.min(100, options.quality));
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
                while (options.size > 0 && bytes.size() > options.size * 1024 && quality > 10) {
                    quality -= 6;
                    bytes.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
                }
                File dir = new File(System.getProperty("java.io.tmpdir"), "tiny");
                if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
                File out = new File(dir, System.currentTimeMillis() + "_" + COUNTER.incrementAndGet() + ".jpg");
                try (OutputStream stream = new FileOutputStream(out)) {
                    bytes.writeTo(stream);
                }
                result.bitmap = bitmap;
                result.outfile = out.getAbsolutePath();
                result.success = true;
            } catch (IOException | RuntimeException e) {
                result.throwable = e;
            }
            return result;
        }
    }
}
