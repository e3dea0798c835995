/*
 * Singleton that clears Glide's disk and memory caches, deletes cache folders and reports the size
 * of Glide's disk cache folder. The diskCleared and memoryCleared flags plus the listener are
 * shared across calls. Whichever clear finishes second on the main-thread path invokes
 * onCacheCleared, so the listener should be set before clearing.
 */
package com.lorneno.talk.utils;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;

public class CacheManager {
    private static CacheManager instance;
    /**
     * Reset at the start of each clear and set true when its half completes.
     */
    private boolean diskCleared;
    private boolean memoryCleared;
    private CacheClearListener clearListener;


    /**
     * Deletes the children first, then the target itself when asked. A directory is removed only
     * if it is now empty. An exception, such as listFiles returning null, is printed and ends only
     * the current branch.
     */
    private void deleteRecursively(String targetPath, boolean deleteTargetPath) {
        if (TextUtils.isEmpty(targetPath)) return;
        try {
            File targetFile = new File(targetPath);
            if (targetFile.isDirectory()) {
                File[] subFiles = targetFile.listFiles();
                for (File file : subFiles) {
                    deleteRecursively(file.getAbsolutePath(), true);
                }
            }
            if (deleteTargetPath) {
                if (targetFile.isDirectory()) {
                    if (targetFile.listFiles().length == 0) {
                        targetFile.delete();
                    }
                } else {
                    targetFile.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds the lengths of all files under the folder recursively. If the folder is missing or
     * unreadable, listFiles yields null, the exception is printed and the total so far, often 0,
     * is returned.
     */
    private long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (File f : fileList) {
                if (f.isDirectory()) {
                    size += getFolderSize(f);
                } else {
                    size = size + f.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Picks the first unit below 1024 and rounds half-up to two decimals. For example, 1536 bytes
     * gives 1.5 KB, shown as "1.50KB", and 5242880 bytes gives "5.00MB".
     */
    private static String formatSize(double size) {
        double kiloByte = size / 1024;
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }


    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }


    /**
     * Clears disk then memory, so the memory step sees diskCleared as false unless the background
     * disk clear has already finished. It then deletes Glide's folder under the external cache
     * dir.
     */
    public CacheManager clearAllCache(Context context) {
        clearDiskCache(context);
        clearMemoryCache(context);
        deleteRecursively((context.getExternalCacheDir() + "/image_manager_disk_cache"), true);
        return instance;
    }

    public CacheManager clearDiskCache(final Context context) {
        diskCleared = false;
        try {
            // Glide's disk clear must run off the main thread, so on the main thread it moves to a
            // new thread. Off the main thread it runs synchronously, diskCleared stays false and
            // the listener is not called from this path.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        com.bumptech.glide.Glide.get(context).clearDiskCache();
                        diskCleared = true;
                        // The memory half may already be done, so this thread fires the listener
                        // when it finishes second.
                        if (diskCleared && memoryCleared) {
                            if (clearListener != null) {
                                clearListener.onCacheCleared();
                            }
                        }
                    }
                }).start();
            } else {
                com.bumptech.glide.Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return instance;
    }


    public CacheManager clearMemoryCache(Context context) {
        memoryCleared = false;
        try {
            // Glide's memory clear must run on the main thread, so nothing is cleared from other
            // threads.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                com.bumptech.glide.Glide.get(context).clearMemory();
                memoryCleared = true;
                // Fires only if the disk clear already completed; otherwise the disk thread fires
                // it later.
                if (diskCleared) clearListener.onCacheCleared();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return instance;
    }


    public String getCacheSize(Context context) {
        try {
            // Measures Glide's folder under the internal cache dir, not the external one that
            // clearAllCache deletes.
            File cacheDir = new File(context.getCacheDir() + "/image_manager_disk_cache");
            return formatSize(getFolderSize(cacheDir));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the shared instance so calls can be chained, for example
     * setClearListener(l).clearAllCache(ctx).
     */
    public CacheManager setClearListener(CacheClearListener clearListener) {
        this.clearListener = clearListener;
        return instance;
    }

    public interface CacheClearListener {
        void onCacheCleared();
    }

}
