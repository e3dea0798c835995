/*
 * Keeps one static OSS client that every upload method shares, and uses it to put local files into
 * object-storage buckets. refreshOssToken fetches temporary credentials through FriendsCircleApi
 * and passes them to createOssClient, which replaces the shared client. Each upload method checks
 * for that client first and skips the upload without it. The three list methods compress each
 * image with Tiny and record its size. They then upload on a ThreadUtils IO thread and write the
 * resulting URL back into the same list items before calling the caller's task. The single-file
 * methods upload asynchronously and report through callbacks.
 */
package com.lorneno.talk.ui.friendscircle.utils;

import android.text.TextUtils;

import com.lorneno.talk.ui.nim.UserSession;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.FileUtils;
import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.ui.friendscircle.entity.MomentsBean;
import com.lorneno.talk.ui.friendscircle.entity.OssTokenEntity;
import com.lorneno.talk.ui.friendscircle.entity.PhotoEntity;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.square.bean.PicDataBean;
import com.lorneno.talk.utils.SpUtils;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.common.FileWithBitmapResult;

import java.util.List;

public class OssUploadUtils {
    /** The object store's address; runs and tests point it elsewhere with "talk.oss.endpoint". */
    public static final String OSS_ENDPOINT = "https://cn-hongkong.oss.aliyuncs.com";
    /**
     * Null until createOssClient first runs, and replaced by every later call; a task that already
     * fetched the old instance keeps using it.
     */
    private static OSS ossClient;


    /*获取OssClient客户端*/
    public static OSS getOssClient() {
        // May be null before the first successful token refresh. The batch tasks call this from
        // inside doInBackground, after the field was checked on the calling thread.
        return ossClient;
    }

    /**
     * Asynchronous: it returns before any credentials arrive, so an upload that just failed for
     * lack of a client must be retried later. On failure nothing changes, and any earlier client
     * stays in place.
     */
    public static void refreshOssToken() {
        FriendsCircleApi.INSTANCE.getOssToken(new NimAccountApi.ResultCallback<OssTokenEntity>() {
            @Override
            public void onSuccess(OssTokenEntity t) {
                // Expects t, its resultData and its credentials to be non-null, because all three
                // are dereferenced directly.
                createOssClient(t.getResultData().getCredentials().getAccessKeyId(),
                        t.getResultData().getCredentials().getAccessKeySecret(),
                        t.getResultData().getCredentials().getSecurityToken());
            }

            @Override
            public void onFailed(String code, String errorMsg) {

            }
        });

    };

    /**
     * Wraps the three temporary values in an STS credential provider, builds the client and stores
     * it in the shared field before returning it, so every later upload uses these credentials.
     */
    public static OSS createOssClient(String accessKeyId, String secretKeyId, String securityToken) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                accessKeyId,
                secretKeyId,
                securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        // The endpoint is the talk.oss.endpoint system property when it is set, otherwise
        // OSS_ENDPOINT, and the application instance supplies the client's context.
        ossClient = new OSSClient(AppApplication.getInstance(), System.getProperty("talk.oss.endpoint", OSS_ENDPOINT), credentialProvider, conf);
        return ossClient;
    }

    /**
     * Starts an asynchronous put of mFilePath into the lingxin-pyq bucket under key fileName and
     * returns the task handle, or null when there is no client. The progress and success callbacks
     * do nothing, and a failure only prints a local exception, so the caller learns the outcome
     * only through the returned OSSAsyncTask.
     */
    public static OSSAsyncTask uploadPyqImage(String fileName, String mFilePath) {
        if (ossClient == null) {
            return null;
        }
        String mfileName = fileName;
        PutObjectRequest put = new PutObjectRequest("lingxin-pyq", mfileName, mFilePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        return ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常，如网络异常等
                    clientExcepion.printStackTrace();
                }
            }
        });
    }

    /**
     * Uploads asynchronously into the lorneno-collect bucket. With no client it returns at once
     * and resultCallback is never called, so createOssClient must have run first.
     */
    public static void uploadFavoriteFile(String fileName, String mFilePath, NimAccountApi.ResultCallback<String> resultCallback) {
        if (ossClient == null) {
            return;
        }
        String mfileName = fileName;
        PutObjectRequest put = new PutObjectRequest("lorneno-collect", mfileName, mFilePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The URL is the stored file_favorites_url preference followed directly by the
                // key, e.g. prefix "base/" and fileName "doc.pdf" give "base/doc.pdf".
                String mUrl = SpUtils.getString(BaseApplication.getAppContext(), "file_favorites_url") + mfileName;
                resultCallback.onSuccess(mUrl);

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常，如网络异常等
                    clientExcepion.printStackTrace();
                    // A local exception maps to code "-1"; a service exception, checked next,
                    // passes on the server's own error code and message, and each non-null
                    // exception produces its own onFailed call.
                    resultCallback.onFailed("-1", "数据异常");
                }
                if (serviceException != null) {
                    // 服务异常
                    resultCallback.onFailed(serviceException.getErrorCode(), serviceException.getMessage());
                }
            }
        });

    }


    /**
     * Follows the same flow, bucket and failure mapping as uploadFavoriteFile; only the URL prefix
     * differs, and it is read from the oss_token_upload_url preference.
     */
    public static void uploadTokenFile(String fileName, String mFilePath, NimAccountApi.ResultCallback<String> resultCallback) {
        if (ossClient == null) {
            return;
        }
        String mfileName = fileName;
        PutObjectRequest put = new PutObjectRequest("lorneno-collect", mfileName, mFilePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String mUrl = SpUtils.getString(BaseApplication.getAppContext(), "oss_token_upload_url") + mfileName;
                resultCallback.onSuccess(mUrl);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常，如网络异常等
                    clientExcepion.printStackTrace();
                    resultCallback.onFailed("-1", "数据异常");
                }
                if (serviceException != null) {
                    // 服务异常
                    resultCallback.onFailed(serviceException.getErrorCode(), serviceException.getMessage());
                }
            }
        });

    }


    /**
     * 上传PhotoEntity
     */
    public static void uploadPhotoEntities(List<PhotoEntity> photoEntities, ThreadUtils.SimpleTask<List<PhotoEntity>> callback) {
        // Without a client, the caller's onFail receives null instead of a Throwable and a token
        // refresh starts. That refresh finishes later, so this call uploads nothing and the caller
        // has to try again.
        if (ossClient == null) {
            if (callback != null) {
                callback.onFail(null);
            }
            refreshOssToken();
            return;
        }

        if (photoEntities != null && !photoEntities.isEmpty()) {
            // This task does the work and forwards its results to callback; the doInBackground of
            // callback itself is not run here.
            ThreadUtils.SimpleTask<List<PhotoEntity>> task =
                    new ThreadUtils.SimpleTask<List<PhotoEntity>>() {
                        @Override
                        public List<PhotoEntity> doInBackground() throws Throwable {
                            // Items are handled one at a time in list order, with each compression
                            // and put blocking the IO thread, so n images take n sequential
                            // uploads.
                            for (int i = 0; i < photoEntities.size(); i++) {
                                PhotoEntity photoEntity = photoEntities.get(i);
                                // Null items and items without a path are left untouched but stay
                                // in the returned list.
                                if (photoEntity == null || TextUtils.isEmpty(photoEntity.getPath())) {
                                    continue;
                                }
                                // Compresses synchronously; outfile is the compressed file and
                                // bitmap its decoded image, so the recorded width and height are
                                // those of the compressed image, not the original.
                                FileWithBitmapResult withBitmapResult = Tiny.getInstance()
                                        .source(photoEntity.getPath())
                                        .asFile()
                                        .compressWithReturnBitmapSync();
                                if (withBitmapResult != null && withBitmapResult.bitmap != null) {
                                    photoEntity.setWidth(withBitmapResult.bitmap.getWidth());
                                    photoEntity.setHeight(withBitmapResult.bitmap.getHeight());
                                }
                                String localPath;
                                // When compression yields no output file, the original path is
                                // uploaded as it is.
                                if (withBitmapResult == null || TextUtils.isEmpty(withBitmapResult.outfile)) {
                                    localPath = photoEntity.getPath();
                                } else {
                                    localPath = withBitmapResult.outfile;
                                }
                                if (!TextUtils.isEmpty(localPath)) {
                                    // The key is built by UserSession.buildObjectKey from the name
                                    // of the file actually sent, compressed or original.
                                    String mfileName = UserSession.buildObjectKey(FileUtils.getFileName(localPath));
                                    PutObjectRequest put = new PutObjectRequest("lingxin-pyq", mfileName, localPath);
                                    try {
                                        // The client is read afresh for each item, so a client
                                        // replaced during a batch is used for the items that
                                        // remain; this local shadows the field.
                                        OSS ossClient = getOssClient();
                                        ossClient.putObject(put);
                                        // The URL is the talk.oss.pyq system property, or the
                                        // built-in prefix when it is unset, followed directly by
                                        // the key, e.g. prefix "P/" and key "k.jpg" give
                                        // "P/k.jpg", so the prefix needs its own trailing slash.
                                        String mUrl = System.getProperty("talk.oss.pyq", "http://pyq-images.example/") + mfileName;
                                        // The url is set only after a successful upload. Either
                                        // exception ends the batch and is reported through onFail.
                                        photoEntity.setUrl(mUrl);
                                    } catch (ClientException e) {
                                        e.printStackTrace();
                                        // Both exceptions are rethrown unchanged, so onFail
                                        // receives the original exception; only the client-side
                                        // one is printed first.
                                        throw e;
                                    } catch (ServiceException e) {
                                        throw e;
                                    }
                                }

                            }
                            // Returns the same list instance, changed in place. Width and height
                            // are updated where a bitmap was decoded, and url is updated on each
                            // uploaded item.
                            return photoEntities;
                        }

                        // All three overrides forward only when callback is non-null. With a null
                        // callback the upload still runs, and its results show up only in the
                        // changed list.
                        @Override
                        public void onCancel() {
                            super.onCancel();
                            if (callback != null) {
                                callback.onCancel();
                            }
                        }

                        // Reached when compression or putObject throws. Items before the failing
                        // one keep their new url, and the failing item and those after it keep
                        // their old values.
                        @Override
                        public void onFail(Throwable t) {
                            super.onFail(t);
                            if (callback != null) {
                                callback.onFail(t);
                            }
                        }

                        @Override
                        public void onSuccess(List<PhotoEntity> result) {
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        }
                    };
            // Runs on the ThreadUtils IO pool; this method returns at once and results arrive only
            // through callback.
            ThreadUtils.executeByIo(task);
        } else {
            // Null or empty input reports success with null, not with the empty list, so onSuccess
            // handlers must accept null.
            if (callback != null) {
                callback.onSuccess(null);
            }
        }
    }

    /**
     * Runs the same pipeline as uploadPhotoEntities on moment images, but reads the local file
     * from getThumbnail. Items without a thumbnail are skipped. The uploaded URL goes into setUrl,
     * and the thumbnail keeps its local path.
     */
    public static void uploadMomentImages(List<MomentsBean.ImagesBean> images, ThreadUtils.SimpleTask<List<MomentsBean.ImagesBean>> callback) {
        // Same missing-client handling as uploadPhotoEntities: onFail(null), then an asynchronous
        // token refresh.
        if (ossClient == null) {
            if (callback != null) {
                callback.onFail(null);
            }
            refreshOssToken();
            return;
        }
        if (images != null && !images.isEmpty()) {
            ThreadUtils.SimpleTask<List<MomentsBean.ImagesBean>> task =
                    new ThreadUtils.SimpleTask<List<MomentsBean.ImagesBean>>() {
                        @Override
                        public List<MomentsBean.ImagesBean> doInBackground() throws Throwable {
                            for (int i = 0; i < images.size(); i++) {
                                MomentsBean.ImagesBean beans = images.get(i);
                                if (beans == null || TextUtils.isEmpty(beans.getThumbnail())) {
                                    continue;
                                }
                                FileWithBitmapResult withBitmapResult = Tiny.getInstance()
                                        .source(beans.getThumbnail())
                                        .asFile()
                                        .compressWithReturnBitmapSync();
                                // Width and height come from the compressed bitmap, and are left
                                // unchanged when no bitmap was decoded.
                                if (withBitmapResult != null && withBitmapResult.bitmap != null) {
                                    beans.setWidth(withBitmapResult.bitmap.getWidth());
                                    beans.setHeight(withBitmapResult.bitmap.getHeight());
                                }
                                String localPath;
                                if (withBitmapResult == null || TextUtils.isEmpty(withBitmapResult.outfile)) {
                                    localPath = beans.getThumbnail();
                                } else {
                                    localPath = withBitmapResult.outfile;
                                }
                                if (!TextUtils.isEmpty(localPath)) {
                                    String mfileName = UserSession.buildObjectKey(FileUtils.getFileName(localPath));
                                    PutObjectRequest put = new PutObjectRequest("lingxin-pyq", mfileName, localPath);
                                    try {
                                        // A failed put ends the loop at this image; images before
                                        // it already have URLs, and images after it are not
                                        // uploaded.
                                        OSS ossClient = getOssClient();
                                        ossClient.putObject(put);
                                        // Uses the same talk.oss.pyq prefix as
                                        // uploadPhotoEntities, so both methods produce URLs of the
                                        // same form.
                                        String mUrl = System.getProperty("talk.oss.pyq", "http://pyq-images.example/") + mfileName;
                                        beans.setUrl(mUrl);
                                    } catch (ClientException e) {
                                        e.printStackTrace();
                                        throw e;
                                    } catch (ServiceException e) {
                                        throw e;
                                    }
                                }

                            }
                            // The same list instance comes back, so the caller's list already
                            // holds the new sizes and URLs.
                            return images;
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                            if (callback != null) {
                                callback.onCancel();
                            }
                        }

                        @Override
                        public void onFail(Throwable t) {
                            super.onFail(t);
                            if (callback != null) {
                                callback.onFail(t);
                            }
                        }

                        @Override
                        public void onSuccess(List<MomentsBean.ImagesBean> result) {
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        }
                    };
            // Results arrive asynchronously through callback once the IO task ends.
            ThreadUtils.executeByIo(task);
        } else {
            // As with photo entities, empty input reports onSuccess(null).
            if (callback != null) {
                callback.onSuccess(null);
            }
        }
    }

    /**
     * Uploads square images into the cxsquare bucket and builds URLs from the caller-supplied
     * uploadUrl instead of a system property. Compression reads getUrl; when it yields no output
     * file, the getThumbnail path is uploaded instead. Only null items are skipped.
     */
    public static void uploadPicDataImages(List<PicDataBean> picDatas, final String uploadUrl, ThreadUtils.SimpleTask<List<PicDataBean>> callback){
        if (ossClient == null) {
            if (callback != null) {
                callback.onFail(null);
            }
            refreshOssToken();
            return;
        }

        if (picDatas != null && !picDatas.isEmpty()) {
            ThreadUtils.SimpleTask<List<PicDataBean>> task =
                    new ThreadUtils.SimpleTask<List<PicDataBean>>() {
                        @Override
                        public List<PicDataBean> doInBackground() throws Throwable {
                            for (int i = 0; i < picDatas.size(); i++) {
                                PicDataBean picDataBean = picDatas.get(i);
                                if (picDataBean == null ) {
                                    continue;
                                }
                                FileWithBitmapResult withBitmapResult = Tiny.getInstance()
                                        .source(picDataBean.getUrl())
                                        .asFile()
                                        .compressWithReturnBitmapSync();
                                // The recorded size is that of the compressed bitmap, as in the
                                // other list methods.
                                if (withBitmapResult != null && withBitmapResult.bitmap != null) {
                                    picDataBean.setWidth(withBitmapResult.bitmap.getWidth());
                                    picDataBean.setHeight(withBitmapResult.bitmap.getHeight());
                                }

                                String localPath;
                                if (withBitmapResult == null || TextUtils.isEmpty(withBitmapResult.outfile)) {
                                    localPath = picDataBean.getThumbnail();
                                } else {
                                    localPath = withBitmapResult.outfile;
                                }
                                // An item whose compression gave no file and whose thumbnail is
                                // empty is passed over and keeps its old url.
                                if (!TextUtils.isEmpty(localPath)) {
                                    // The key is the bare file name with no per-user part, so two
                                    // files with the same name map to the same object key.
                                    String mfileName = FileUtils.getFileName(localPath);
                                    PutObjectRequest put = new PutObjectRequest("cxsquare", mfileName, localPath);
                                    try {
                                        OSS ossClient = getOssClient();
                                        ossClient.putObject(put);

                                        // Example: uploadUrl "P/" and key "a.jpg" give "P/a.jpg".
                                        // The item's url, which was the compression source, is
                                        // overwritten with the uploaded address.
                                        String mUrl = uploadUrl + mfileName;
                                        picDataBean.setUrl(mUrl);
                                    } catch (ClientException e) {
                                        e.printStackTrace();
                                        throw e;
                                    } catch (ServiceException e) {
                                        throw e;
                                    }
                                }

                            }
                            // The caller's own list is returned, changed in place.
                            return picDatas;
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                            if (callback != null) {
                                callback.onCancel();
                            }
                        }

                        @Override
                        public void onFail(Throwable t) {
                            super.onFail(t);
                            if (callback != null) {
                                callback.onFail(t);
                            }
                        }

                        @Override
                        public void onSuccess(List<PicDataBean> result) {
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        }
                    };
            // Results arrive asynchronously through callback once the IO task ends.
            ThreadUtils.executeByIo(task);
        } else {
            // Empty or null input reports onSuccess(null) here too.
            if (callback != null) {
                callback.onSuccess(null);
            }
        }


    }



}
