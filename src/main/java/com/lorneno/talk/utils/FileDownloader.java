/*
 * Downloads a URL to a file on OkHttp worker threads and reports progress, completion or failure
 * to a listener. downloadFileNamed first checks the scheme and sanitizes the given name, then
 * enqueues the request. The response callback resolves the name, falling back to the last URL path
 * segment, and creates the target directory. It rejects any target whose canonical path leaves
 * that directory, then streams the body to disk in 2048-byte chunks. Listener methods run on the
 * OkHttp thread, so UiDownloadListener re-posts them through the shared static Handler; download
 * adapts the Callback interface onto DownloadListener.
 */
package com.lorneno.talk.utils;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <p>Description:文件下载</p>
 *
 *         //下载文件（指定文件），并监听下载结果
 *         FileDownloader.downloadFile(url, dir, new FileDownloader.DownloadListener() {
 *
 *             @Override
 *             public void onProgress(int progress) {
 *                 Log.d(TAG,"progress:"+progress);
 *             }
 *
 *             @Override
 *             public void onComplete(File file) {
 *                 Log.d(TAG,"complete");
 *             }
 *
 *             @Override
 *             public void onFail() {
 *                 Log.d(TAG,"fail");
 *             }
 *        });
 *
 *         //下载文件(文件名，监听结果)
 *         FileDownloader.downloadFileNamed(url,dir,fileName,new FileDownloader.DownloadListener() {
 *
 *             @Override
 *             public void onProgress(int progress) {
 *                 Log.d(TAG,"progress:"+progress);
 *             }
 *
 *             @Override
 *             public void onComplete(File file) {
 *                 Log.d(TAG,"complete");
 *             }
 *
 *             @Override
 *             public void onFail() {
 *                 Log.d(TAG,"fail");
 *             }
 *        });
 *
 */
public class FileDownloader {

    /**
     * new Handler() binds to the Looper of the thread that first loads this class, so that thread
     * must have one. UiDownloadListener posts its hooks there.
     */
    private static Handler mainHandler = new Handler();
    /**
     * A single client serves every download, so they share its connection pool and dispatcher
     * threads.
     */
    private static final OkHttpClient httpClient = new OkHttpClient();

    public static void downloadFile(final String url, final String saveDir, final DownloadListener listener) {
        // an empty name makes the file name come from the url
        downloadFileNamed(url, saveDir, "", listener);
    }

    public static void downloadFileNamed(final String url, final String saveDir, String fileName, final DownloadListener listener) {

        // Any URL not starting with "http" (which covers https too) shows a toast and returns
        // without calling the listener at all.
        if (!url.startsWith("http") && !url.startsWith("https")) {
            ToastUtils.show(R.string.auto_downloadmanager_toast_uitl_435cc8b7);
            return;
        }

        //替换特殊字符
        String newFileName = fileName.replace(" ", "_")
                .replace("-", "_")
                .replace("+", "_")
                .replace("【】", "_")
                .replace("{}", "_")
                .replace("[]", "_")
                .replace("【", "_")
                .replace("】", "_")
                .replace("{", "_")
                .replace("}", "_")
                .replace("[", "_")
                .replace("]", "_");

        // newFileName above maps spaces, '-', '+' and brackets to '_'. Pairs such as "[]" are
        // replaced first, so they collapse to one underscore: "a b-[1].apk" becomes "a_b__1_.apk"
        // and "x[]" becomes "x_".
        final Request request = new Request.Builder()
                .url(url)
                .build();

        // enqueue returns at once, and both callbacks below run on an OkHttp worker thread rather
        // than the caller's thread.
        httpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors and cancellations end here, before any file is opened.
                listener.onFail();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                //判断文件目录，并获取
                String savePath = null;
                // Stays false if the directory cannot be created or canonicalized, so the check
                // below fails the download.
                boolean inside = false;

                //获取文件名称
                String fileName = TextUtils.isEmpty(newFileName) ? getFileNameFromUrl(url) : newFileName;
                try {
                    savePath = createDirectory(saveDir);
                    // For example, with saveDir /sdcard/d and the name "../x", the canonical
                    // target is /sdcard/x, which lacks the prefix "/sdcard/d/", so it is rejected.
                    inside = isInsideDirectory(savePath, new File(savePath, fileName));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Non-2xx responses and names that escape saveDir are closed and reported as
                // failures before any file is created.
                if (!response.isSuccessful() || !inside) {
                    response.close();
                    listener.onFail();
                    return;
                }
                try {
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    File file = new File(savePath, fileName);
                    // FileOutputStream truncates, so an existing file with the same name is
                    // overwritten.
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Progress is the percentage of bytes so far: 1024 of 4096 gives 25.
                        // onProgress fires once per chunk, so the same value can repeat.
                        int progress = (int) (sum * 1.0f / total * 100);
                        listener.onProgress(progress);
                    }
                    fos.flush();
                    // onComplete runs inside the try, so an exception it throws also deletes the
                    // file and triggers onFail.
                    listener.onComplete(file);
                } catch (Exception e) {
                    // Any read, write or listener error removes the partially written file before
                    // onFail is reported.
                    File file = new File(savePath, fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                    e.printStackTrace();
                    listener.onFail();
                } finally {
                    // The streams are closed after both success and failure; errors from close are
                    // ignored.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        });
    }

    @NonNull
    private static String getFileNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    private static boolean isInsideDirectory(String dirPath, File file) throws IOException {
        String dir = new File(dirPath).getCanonicalPath();
        // The separator suffix keeps a sibling such as /data/dlx from passing as inside /data/dl.
        String prefix = dir.endsWith(File.separator) ? dir : dir + File.separator;
        return file.getCanonicalPath().startsWith(prefix);
    }

    private static String createDirectory(String saveDir) throws IOException {
        File dir = new File(saveDir);
        // mkdirs also creates missing parent directories; an existing path is returned as its
        // absolute path without further checks.
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                throw new IOException("Failed to create directory: " + saveDir);
            }
        }
        return dir.getAbsolutePath();
    }

    //md5
    public static String md5(String string) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Hashes the bytes in the default charset; the method returns null only when MD5 is
            // unavailable.
            md.update(string.getBytes());
            byte[] bytes = md.digest();
            StringBuilder hash = new StringBuilder();
            for (byte b : bytes) {
                hash.append(Integer.toHexString(b & 0xFF));
            }
            return hash.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String fileNameFromUrl(String url) {
        return md5(url);
    }

    //监听器样例
    public static class UiDownloadListener implements DownloadListener {
        @Override
        public final void onProgress(final int progress) {
            // The callbacks are final, so subclasses override only the *Ui hooks, which run on
            // mainHandler's thread; the default hooks do nothing.
            mainHandler.post(() -> onProgressUi(progress));
        }
        public void onProgressUi(int progress) {
        }

        @Override
        public final void onComplete(final File file) {
            mainHandler.post(() -> onCompleteUi(file));
        }
        public void onCompleteUi(File file) {
        }

        @Override
        public final void onFail() {
            mainHandler.post(() -> onFailureUi());
        }

        public void onFailureUi() {
        }
    }

    /**
     * Downloads url into saveDir/fileName, reporting to callback as Callback's events.
     */
    public static void download(String url, String saveDir, String fileName, final Callback callback) {
        // Maps onComplete to Callback.onSuccess, while progress and failure pass straight through.
        downloadFileNamed(url, saveDir, fileName, new DownloadListener() {
            @Override
            public void onProgress(int progress) {
                callback.onProgress(progress);
            }

            @Override
            public void onComplete(File file) {
                callback.onSuccess(file);
            }

            @Override
            public void onFail() {
                callback.onFail();
            }
        });
    }

    public interface Callback {
        void onProgress(int progress);

        void onSuccess(File file);

        void onFail();
    }

    //定义监听，下载通知
    public interface DownloadListener {
        void onProgress(int progress);   //进度

        void onComplete(File file);   //完成

        void onFail();  //失败
    }
}
