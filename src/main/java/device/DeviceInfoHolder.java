package device;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.util.Pair;

import com.fenretix.sdk.wepay.interfaces.EvokeResultStatus;
import com.fenretix.sdk.wepay.kernel.api.ServiceManager;
import com.fenretix.sdk.wepay.kernel.biz.KeyStorage;
import com.fenretix.sdk.wepay.kernel.biz.bo.WalletPairBO;
import com.fenretix.sdk.wepay.platform.exception.Failure;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.result.Either;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Map;

import runtime.SdkRuntime;

/**
 * The payment SDK's device and wallet state: the wallet now served, its certificate (PFX) in the
 * key storage and whether that certificate is enabled, and the data that identifies this device.
 */
public final class DeviceInfoHolder {
    private static final DeviceInfoHolder INSTANCE = new DeviceInfoHolder();
    private static final KeyStorage KEY_STORAGE = new KeyStorage();
    private static final String PREFS = "WBX_CACHE";
    private static final String KEY_ENABLE_CERT = "ENABLE_CERT_";

    private volatile WalletPairBO wallet = WalletPairBO.NULLABLE;
    private volatile String requestId;

    private DeviceInfoHolder() {
    }

    public static DeviceInfoHolder getInstance() {
        return INSTANCE;
    }

    public static DeviceInfoHolder getDeviceInfo() {
        return INSTANCE;
    }

    public static KeyStorage getKeyStorage() {
        return KEY_STORAGE;
    }

    /**
     * The client id of an evoke that names none: this device's number.
     */
    public static String getDefaultValue() {
        return INSTANCE.getDeviceNumber();
    }

    /**
     * The wallet whose real-name information is asked for.
     */
    public static WalletPairBO getInfo() {
        return INSTANCE.getWallet();
    }

    /**
     * The device description sent when a bank card is bound.
     */
    public static String getDeviceData() {
        try {
            return new JSONObject()
                    .put("deviceName", INSTANCE.getDeviceName())
                    .put("osVersion", INSTANCE.getOSVersion())
                    .put("deviceNumber", INSTANCE.getDeviceNumber())
                    .put("root", INSTANCE.isRoot())
                    .toString();
        } catch (JSONException e) {
            return "";
        }
    }

    public WalletPairBO getWallet() {
        return wallet;
    }

    public void setWallet(WalletPairBO wallet) {
        this.wallet = wallet == null ? WalletPairBO.NULLABLE : wallet;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * The certificate of the current wallet, or NotFoundPrivateKeyError when it has none.
     */
    public Either<Failure, byte[]> checkPfx() {
        return KEY_STORAGE.loadPfx(wallet);
    }

    public boolean checkPfx(WalletPairBO wallet) {
        return KEY_STORAGE.loadPfx(wallet).isRight();
    }

    public byte[] getPfxBytes() {
        return checkPfx().either(failure -> null, bytes -> bytes);
    }

    public boolean enableCert() {
        return prefs().getBoolean(KEY_ENABLE_CERT + wallet.getWalletId(), false);
    }

    public void setEnableCert(boolean enable) {
        prefs().edit().putBoolean(KEY_ENABLE_CERT + wallet.getWalletId(), enable).apply();
    }

    /**
     * Forgets the wallet served so far; the next evoke sets it again.
     */
    public void clearCache() {
        wallet = WalletPairBO.NULLABLE;
        requestId = null;
    }

    /**
     * Deletes the wallet's certificate; the map says {"result": SUCCESS} or FAILED with a cause.
     */
    public Map<String, Object> deleteCer(WalletPairBO wallet) {
        prefs().edit().remove(KEY_ENABLE_CERT + wallet.getWalletId()).apply();
        if (KEY_STORAGE.deletePfx(wallet)) {
            return MapX.toMap(new Pair[]{new Pair<>("result", EvokeResultStatus.SUCCESS)});
        }
        return MapX.toMap(new Pair[]{new Pair<>("result", EvokeResultStatus.FAILED),
                new Pair<>("cause", "数字证书不存在")});
    }

    public String getDeviceNumber() {
        return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getDeviceName() {
        return Build.MODEL;
    }

    public String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getVersion() {
        return ServiceManager.getBizApi().getSdkVersion();
    }

    public boolean isRoot() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    private static Context context() {
        return SdkRuntime.getInstance().getContext();
    }

    private static SharedPreferences prefs() {
        return context().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
