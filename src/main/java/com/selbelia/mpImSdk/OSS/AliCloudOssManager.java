/*
 * Uploads one local file to the object store in two async steps: an encrypted request asks the IM
 * server for short-lived credentials for the bucket, and its success handler builds an OSS client
 * from them and puts the file under objectKey. The caller's OssCallBack gets the object's URL, or
 * a string error code: the server's code, "301" when the server can't be reached or its reply
 * can't be read, the store's service code, or "-1" for local errors.
 */
package com.selbelia.mpImSdk.OSS;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.JsonObject;
import com.selbelia.mpImSdk.ImNet.ImNetCallback;
import com.selbelia.mpImSdk.ImNet.ImRequestManager;
import com.selbelia.mpImSdk.ImNet.entity.BaseResponseVo;
import com.selbelia.mpImSdk.ImNet.entity.EncryptResponseVo;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Utils.AESUtil;
import com.selbelia.mpImSdk.Utils.Logger;

import retrofit2.Call;

/**
 * Uploads chat files to the object store at ChatManager's ALIOSSENDPOINT, with a temporary access
 * key that the IM server issues (getOssToken) for each upload.
 */
public class AliCloudOssManager {
    private static final String TAG = "AliCloudOssManager";

    public static void uploadOSSFile(final String objectKey, final String localPath, final String bucket, final OssCallBack<String> callBack) {
        final ChatManager chatManager = ChatManager.Instance();
        JsonObject params = new JsonObject();
        params.addProperty("bucket", bucket);
        try {
            JsonObject body = new JsonObject();
            // The bucket name goes to the server inside the AES-encrypted data field, the body
            // shape ImRemoteService documents.
            body.addProperty("data", AESUtil.encrypt(params.toString(), chatManager.getApiParamSecret()));
            ImRequestManager.instance().getOssToken(chatManager.getToken(), body, new ImNetCallback<EncryptResponseVo>() {
                @Override
                public void onSuccess(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    // The decrypted result may already be a fastjson value; writing it out and
                    // parsing it back gives a JSONObject to read the three credential fields from.
                    JSONObject sts = JSON.parseObject(JSON.toJSONString(response.getResult()));
                    // A fresh client per upload, so each upload uses only the credentials just
                    // issued.
                    OSS oss = new OSSClient(chatManager.getApplicationContext(), chatManager.ALIOSSENDPOINT,
                            new OSSStsTokenCredentialProvider(sts.getString("AccessKeyId"), sts.getString("AccessKeySecret"), sts.getString("SecurityToken")));
                    oss.asyncPutObject(new PutObjectRequest(bucket, objectKey, localPath), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            // presignPublicObjectURL builds an unsigned URL from bucket and key
                            // without making a request.
                            callBack.onSuccess(oss.presignPublicObjectURL(bucket, objectKey));
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            // A service error carries the store's own code; otherwise the failure
                            // is client-side and is reported as "-1".
                            if (serviceException != null) {
                                callBack.onFailed(serviceException.getErrorCode(), serviceException.getRawMessage());
                            } else {
                                Logger.e(TAG, String.valueOf(clientException));
                                callBack.onFailed("-1", clientException == null ? "" : clientException.getMessage());
                            }
                        }
                    });
                }

                @Override
                public void onError(Call<EncryptResponseVo> call, BaseResponseVo response) {
                    callBack.onFailed(String.valueOf(response.getCode()), response.getMessage());
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    callBack.onFailed("301", String.valueOf(t.getMessage()));
                }
            });
        } catch (Exception e) {
            // Covers only the synchronous part: an encryption error or anything thrown before the
            // request is queued lands here, while exceptions in the later callbacks don't.
            callBack.onFailed("-1", String.valueOf(e.getMessage()));
        }
    }
}
