/*
 * Prepares a picked image for sending on a background AsyncTask, then hands the resulting file to
 * the caller's callback in onPostExecute. An original image is copied into the app image directory
 * under its content MD5. Any other image is scaled and then given a thumbnail. A null result, from
 * an empty path or a failed scale, ends the task without calling back.
 */
package com.netease.nim.uikit.session.helper;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.netease.nim.uikit.common.util.string.MD5;

import app.config.AppConfig;

import java.io.File;

public class SendImageNewHelper  {

    /**
     * A null media shows an error toast and starts no task. The wrapping callback forwards to the
     * caller only when the caller's callback is non-null.
     */
    public static void sendImageAfterSelfImagePicker(final Context context, final LocalMedia media,
                                                     boolean isOrg, final Callback callback) {
        if (media == null) {
            Toast.makeText(context, R.string.picker_image_error, Toast.LENGTH_LONG).show();
            return;
        }
        new SendImageTask(context, isOrg, media, new Callback() {

            @Override
            public void sendImage(File file, boolean isOrig) {
                if (callback != null) {
                    callback.sendImage(file, isOrig);
                }
            }
        }).execute();
    }

    /**
     * Receives the prepared file and whether it is the original image.
     */
    public interface Callback {
        void sendImage(File file, boolean isOrig);
    }

    public static class SendImageTask extends AsyncTask<Void, Void, File> {
        private Context context;
        private Callback callback;
        private LocalMedia localMedia;
        private boolean isOrig;

        public SendImageTask(Context context, boolean isOrig, LocalMedia localMedia, Callback callback) {
            this.context =context;
            this.isOrig = isOrig;
            this.localMedia = localMedia;
            this.callback = callback;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected File doInBackground(Void... args) {
            // The cropped path wins when present; otherwise the real path is used.
            String imagePath =
                    TextUtils.isEmpty(localMedia.getCutPath()) ? localMedia.getRealPath() : localMedia.getCutPath();
            if (TextUtils.isEmpty(imagePath)) {
                return null;
            }
            File file = null;
            // Naming the copy by the MD5 of its content maps the same picture picked twice to one
            // destination, for example IMAGE_DIR/<md5>.jpg for a .jpg file. The early return skips
            // scaling and the thumbnail.
            if (isOrig) {
                // 原图
                String md5 = MD5.getStreamMD5(imagePath);
                String ext = FileUtil.getExtensionName(imagePath);
                String desPath = AppConfig.IMAGE_DIR+ File.separator +md5+"."+ext;
                AttachmentStore.copy(imagePath,desPath);
                file = new File(desPath);
                return file;
            } else {
                file = new File(imagePath);
            }
            // 压缩
            String format = FileUtil.getExtensionName(imagePath);
            File resultFile = ImageUtil.getScaledImageFileWithMD5New(file, format);
            if (resultFile == null) {
                // doInBackground runs off the main thread, so the error toast is posted through a
                // Handler on the main looper.
                Handler handler = new Handler(context.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context,R.string.picker_image_error,Toast.LENGTH_LONG).show();
                    }
                });
                return null;
            }
            // 生成微缩图
            ImageUtil.makeThumbnail(context, resultFile);
            return resultFile;
        }

        @Override
        protected void onPostExecute(File result) {
            super.onPostExecute(result);
            // A null result ends here with no callback; any error toast was already posted from
            // the background step.
            if (result==null) {
                return;
            }
            if (callback != null) {
                FileUtil.getFileNameNoEx(FileUtil.getFileNameFromPath(result.getAbsolutePath()));
                if (callback != null) {
                    callback.sendImage(result, isOrig);
                }
            }
        }


    }

}
