/*
 * Serves as both the request and response rewriter for protected requests. Request JSON passes
 * through as its string form. Responses are checked for two error codes; either one is reported as
 * a tracking point and raised as WbxResultException. It also loads the current merchant's
 * certificate bytes from app assets, caches them per merchant id, and builds the path from a
 * configured directory. The pointReport overloads log the failing URL and send a user-behavior
 * point with url, method, merchant and wallet ids plus optional extras.
 */
package com.fenretix.sdk.wepay.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Pair;

import device.DeviceInfoHolder;

import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.sdk.wepay.kernel.biz.bo.WalletPairBO;
import com.fenretix.sdk.wepay.platform.exception.ErrorCode;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.sdk.wepay.utlis.PLogUtil;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.StringX;
import com.fenretix.volley.oio.ProtectedRequest;
import com.fenretix.volley.oio.RewriteRequestBody;
import com.fenretix.volley.oio.RewriteResponseBody;
import com.google.gson.JsonElement;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * WBX请求/响应处理
 *
 * */
public class BaseWbxRewriteBody implements RewriteRequestBody, RewriteResponseBody {

    /**
     * Static and keyed by merchant id, so every instance shares it; entries are added only by
     * getX509Bytes after a read completes without an exception.
     */
    public static final Map<String, byte[]> PK_CACHE = new HashMap<>();

    public static final String DECRYPT_KEY = "encryptKey";

    /**
     * Delegates with no extras.
     */
    public void pointReport(ProtectedRequest request, ErrorCode errorCode, String storeId, String mchnOrderNo) {
        pointReport(request, errorCode, storeId, mchnOrderNo, null);
    }

    /**
     * storeId is recorded as merchantId and mchnOrderNo as walletId; extras are merged after the
     * four base keys, so an extra keyed "url", "method", "merchantId" or "walletId" replaces the
     * base value. The code's description is both logged and used as the event name.
     */
    public void pointReport(ProtectedRequest request, ErrorCode errorCode, String storeId, String mchnOrderNo, Map<String, String> extras) {
        PLogUtil.e(String.format("%s -> %s", request.uri().toString(), errorCode.getDesc()));
        Map<String, String> detail = MapX.toMap(
                new Pair<>("url", request.uri().toString()),
                new Pair<>("method", request.method()),
                new Pair<>("merchantId", storeId),
                new Pair<>("walletId", mchnOrderNo)
        );
        if (null != extras) {
            detail.putAll(extras);
        }
        UserBehaviorTrackService.point(StringX.empty(), errorCode.getDesc(), null, null, detail);
    }

    /**
     * Delegates with no extras.
     */
    public void pointReport(ProtectedRequest request, String errorMessage, String storeId, String mchnOrderNo) {
        pointReport(request, errorMessage, storeId, mchnOrderNo, null);
    }

    /**
     * Same as the ErrorCode overload, but the raw message is both logged and used as the event
     * name.
     */
    public void pointReport(ProtectedRequest request, String errorMessage, String storeId, String mchnOrderNo, Map<String, String> extras) {
        PLogUtil.e(String.format("%s -> %s", request.uri().toString(), errorMessage));
        Map<String, String> detail = MapX.toMap(
                new Pair<>("url", request.uri().toString()),
                new Pair<>("method", request.method()),
                new Pair<>("merchantId", storeId),
                new Pair<>("walletId", mchnOrderNo)
        );
        if (null != extras) {
            detail.putAll(extras);
        }
        UserBehaviorTrackService.point(StringX.empty(), errorMessage, null, null, detail);
    }

    /**
     * Used for asset access and package-manager lookups when loading certificates.
     */
    private final Context context;

    public BaseWbxRewriteBody(Context context) {
        this.context = context;
    }

    /**
     * The element is serialized unchanged.
     */
    @Override
    public String onRequestJsonElement(ProtectedRequest protectedRequest, JsonElement element) {
        return element.toString();
    }

    /**
     * The response JSON is returned unchanged, except a refused login or merchant credential,
     * which ends the call as a WbxResultException.
     */
    @Override
    public JsonElement onResponseJson(ProtectedRequest protectedRequest, JsonElement element) throws Exception {
        // Only JSON objects that carry "code" are inspected; arrays, primitives and objects
        // without "code" pass through.
        if (element.isJsonObject() && element.getAsJsonObject().has("code")) {
            ErrorCode code = ErrorCode.toEnum(element.getAsJsonObject().get("code").getAsString());
            // Every other code is returned as-is, so other business errors reach the caller inside
            // the normal response.
            if (code == ErrorCode.EJ0000998 || code == ErrorCode.EM0000998) {
                WalletPairBO wallet = DeviceInfoHolder.getInstance().getWallet();
                pointReport(protectedRequest, code, wallet.getMerchantId(), wallet.getWalletId());
                JsonElement cause = element.getAsJsonObject().get("cause");
                // The exception takes the enum name as its code; its message is the "cause" field
                // when present and non-null, otherwise the code's description.
                throw new WbxResultException(code.name(), cause == null || cause.isJsonNull() ? code.getDesc() : cause.getAsString());
            }
        }
        return element;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Looks up the current wallet's merchant id and returns cached bytes when present; otherwise
     * it reads the asset. If decodePublicKey returns null because the asset is missing,
     * in.available() throws, the exception is printed, nothing is cached, and null is returned.
     */
    public byte[] getX509Bytes() {
        String key = DeviceInfoHolder.getInstance().getWallet().getMerchantId();
        InputStream in = null;
        byte[] buffer = PK_CACHE.get(key);
        if (null == buffer) {
            try {
                in = decodePublicKey(key);
                // The buffer is sized by in.available() and filled with a single read call.
                buffer = new byte[in.available()];
                in.read(buffer);
                PK_CACHE.put(key, buffer);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closes the stream on every path, including a null stream.
                ObjectX.autoClose(in);
            }
        }
        return buffer;
    }

    /**
     * Builds the asset path: directory "certs" with merchant "M1" gives "certs/M1.cer", an empty
     * directory gives "M1.cer", and an empty merchant id gives "certs/". An open failure sends a
     * tracking point, logs, and returns null.
     */
    private InputStream decodePublicKey(String merchantId) {
        String cerDirectory = getCerDirectory();
        String cerFileName;
        if (!TextUtils.isEmpty(merchantId)) {
            cerFileName = merchantId + ".cer";
        } else {
            cerFileName = StringX.empty();
        }
        String prefix;
        if (!TextUtils.isEmpty(cerDirectory)) {
            prefix = cerDirectory + "/";
        } else {
            prefix = StringX.empty();
        }
        String openFilePath = prefix + cerFileName;
        AssetManager assets = context.getAssets();
        InputStream in = null;
        DebugLogUtils.d(String.format("DecodePublicKey >>> cerDirectory=%s, merchantId=%s, openFilePath=%s", cerDirectory, cerFileName, openFilePath));
        try {
            in = assets.open(openFilePath);
        } catch (Exception e) {
            UserBehaviorTrackService.point(
                    "",
                    "商编证书获取失败",
                    null,
                    null,
                    MapX.toMap(
                            new Pair<>("throwable", e),
                            new Pair<>("merchantId", merchantId)
                    )
            );
            PLogUtil.w("商编证书获取失败, 商编ID -> " + merchantId, e);
        }
        return in;
    }

    /**
     * Resolution order is global config, then meta-data "com.fenretix:android-webox:cert-dir", then
     * meta-data "certificateDirectory"; the first non-empty value wins. If metaData is missing,
     * the exception is caught and the global value, possibly empty, is returned.
     */
    private String getCerDirectory() {
        String cerDirectory = WbxSdkConstants.GlobalConfig.getCertificateDirectory();
        try {
            // The meta-data lookup runs even when the global config already supplied a value, so a
            // missing metaData bundle still sends a tracking point in that case.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (TextUtils.isEmpty(cerDirectory)) {
                cerDirectory = info.metaData.getString("com.fenretix:android-webox:cert-dir");
            }
            if (TextUtils.isEmpty(cerDirectory)) {
                cerDirectory = info.metaData.getString("certificateDirectory");
            }
        } catch (Exception e) {
            UserBehaviorTrackService.point(
                    "",
                    "商编证书获取失败",
                    null,
                    null,
                    MapX.toMap(
                            new Pair<>("throwable", e)
                    )
            );
            PLogUtil.w(e.getMessage());
        }
        return cerDirectory;
    }

}
