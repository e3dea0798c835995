/*
 * Process-wide singleton that gathers device compatibility settings from several sources and
 * answers typed lookups by key. init builds the device profile and gives the shared config its
 * match tags. It then registers, in order, an overwrite source, an optional local nrtc.cfg file,
 * an optional official URL queried with device parameters, and built-in SDK defaults. More URL or
 * file sources can be added later. Lookups return null, false or the given default before init and
 * after release. Most public methods are synchronized on the class.
 */
package com.netease.nrtc.compat;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.netease.nrtc.compat.store.CompatStore;
import com.netease.nrtc.compat.source.BuiltinCompat;
import com.netease.nrtc.compat.source.CompatSource;
import com.netease.nrtc.compat.source.CompatType;
import com.netease.nrtc.compat.source.OverwriteCompat;
import com.netease.nrtc.compat.config.CompatConfig;
import com.netease.nrtc.base.Trace;
import com.netease.nrtc.base.StringUtils;
import com.netease.nrtc.base.codec.UrlEncoder;
import com.netease.nrtc.engine.impl.EngineConfig;
import com.netease.nrtc.engine.rawapi.IRtcEngine;
import com.netease.nrtc.engine.rawapi.RtcChannelProfile;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class NrtcCompat {

    /**
     * One config, built from CompatConstants.COMPAT_URL, is shared by the local, custom and
     * official types. The match tags set in init live on it, so all three work with the same
     * device tags.
     */
    private static final CompatConfig sourceCache =
            new CompatConfig(CompatConstants.COMPAT_URL);

    /**
     * Each source type pairs a name with a number from 0 to 4. The overwrite and sdk types carry
     * no config.
     */
    private static final CompatType OVERWRITE_TYPE = new CompatType("overwrite", 0, null);
    private static final CompatType LOCAL_TYPE = new CompatType("local", 1, sourceCache);
    private static final CompatType CUSTOM_TYPE = new CompatType("custom", 2, sourceCache);
    private static final CompatType OFFICIAL_TYPE = new CompatType("official", 3, sourceCache);
    private static final CompatType SDK_TYPE = new CompatType("sdk", 4, null);

    private static NrtcCompat instance = null;
    private final CompatStore compatStore = new CompatStore();
    private final DeviceInfo deviceInfo;

    private NrtcCompat(Context context) {
        this.deviceInfo = DeviceInfo.create(context);
    }

    /**
     * Tags run from general to specific: "common", then each single device field, then #-joined
     * combinations. For example, manufacturer M, model X and board B give M#X, M#B, B#X and M#B#X.
     * The uvc tags are added only when a uvc id exists.
     */
    private static List<String> buildMatchTags(DeviceInfo deviceInfo) {
        final List<String> tags = new LinkedList<>();
        final String uvcId = deviceInfo.getUvcId();
        tags.add("common");
        tags.add(deviceInfo.getManufacturer());
        tags.add(deviceInfo.getModel());
        tags.add(deviceInfo.getBoard());
        if (!StringUtils.isEmpty((CharSequence) uvcId))
            tags.add(uvcId);
        tags.add(deviceInfo.getManufacturer() + '#' + deviceInfo.getModel());
        tags.add(deviceInfo.getManufacturer() + '#' + deviceInfo.getBoard());
        tags.add(deviceInfo.getBoard() + '#' + deviceInfo.getModel());
        tags.add(deviceInfo.getManufacturer() + '#' + deviceInfo.getBoard() + '#' + deviceInfo.getModel());
        if (!StringUtils.isEmpty((CharSequence) uvcId))
            tags.add(deviceInfo.getManufacturer() + '#' + deviceInfo.getBoard() + '#' + deviceInfo.getModel() + '#' + deviceInfo.getUvcId());
        return tags;
    }

    /**
     * clientType=1 and sdkVersion are always included. Each device field, the app key and the TV
     * or Watch subtype are added only when present. The whole string is then passed through
     * UrlEncoder, and an encoding failure returns null.
     */
    private static String buildQueryString(DeviceInfo deviceInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append("clientType=");
        sb.append("1");
        sb.append("&sdkVersion=");
        sb.append(IRtcEngine.versionName());
        if (StringUtils.isNotEmpty(deviceInfo.getManufacturer())) {
            sb.append("&manufacturer=");
            sb.append(deviceInfo.getManufacturer());
        }
        if (StringUtils.isNotEmpty(deviceInfo.getBoard())) {
            sb.append("&board=");
            sb.append(deviceInfo.getBoard());
        }
        if (StringUtils.isNotEmpty(deviceInfo.getModel())) {
            sb.append("&model=");
            sb.append(deviceInfo.getModel());
        }
        if (StringUtils.isNotEmpty(deviceInfo.getUvcId())) {
            sb.append("&uvcId=");
            sb.append(deviceInfo.getUvcId());
        }
        if (StringUtils.isNotEmpty(EngineConfig.appKey)) {
            sb.append("&appKey=");
            sb.append(EngineConfig.appKey);
        }
        // device type: 6 = TV, 256 = watch
        switch (EngineConfig.deviceType) {
            case 6:
                sb.append("&clientSubType=TV");
                break;

            case 256:
                sb.append("&clientSubType=Watch");
                break;

            default:
                break;
        }
        Trace.debug("Compat", "query string->" + sb.toString());
        String result = null;
        try {
            result = UrlEncoder.encode(sb.toString(), "UTF-8");

        } catch (Exception e) {
            Trace.error("Compat", e.getMessage());
        }
        return result;
    }

    private CompatStore getCompatStore() {
        return this.compatStore;
    }

    /**
     * Returns null before init. Unlike getCompat, this method does not check key.disabled.
     */
    public static synchronized <T> List<T> getCompatList(CompatConstants.Key key) {
        return instance != null ? instance.getCompatStore().getList(key.key) : null;
    }

    public static DeviceInfo getDeviceInfo() {
        return instance != null ? instance.deviceInfo : null;
    }

    /**
     * Only the first call does any work. Later calls, even with a different URL, are ignored until
     * release clears the instance.
     */
    public static synchronized void init(Context context, String officialUrl) {
        if (instance == null) {
            long start = SystemClock.elapsedRealtime();
            instance = new NrtcCompat(context);
            CompatStore store = instance.getCompatStore();
            DeviceInfo deviceInfo = instance.deviceInfo;
            Trace.info("Compat", "Compat device info -> " + deviceInfo.toString());
            sourceCache.setMatchTags(buildMatchTags(deviceInfo));

            // reg overwrite compat
            store.register(new OverwriteCompat(OVERWRITE_TYPE));

            // reg file compat
            String localFile = findCompatFile(context);
            if (!StringUtils.isEmpty((CharSequence) localFile)) {
                Trace.info("Compat", "register file compat from " + localFile);
                store.register(CompatSource.fromFile(localFile, LOCAL_TYPE));
            }

            // reg official url compat
            if (!StringUtils.isEmpty((CharSequence) officialUrl)) {
                Trace.info("Compat", "register official compat");
                // The query string follows '?' on the official URL. 24 * 3600 * 1000L is one day
                // in milliseconds, passed to fromUrl together with the config directory.
                store.register(
                        CompatSource.fromUrl(
                                officialUrl + '?' + buildQueryString(deviceInfo),
                                getConfigDir(context),
                                24 * 3600 * 1000L,
                                OFFICIAL_TYPE));
            }

            // builtin compatibilities
            Trace.info("Compat", "register builtin compat");
            store.register(new BuiltinCompat(SDK_TYPE));

            long cost = SystemClock.elapsedRealtime() - start;
            Trace.info("Compat", "compat initialized used " + cost + " ms");
        }
    }

    /**
     * Does nothing for an empty URL, a URL not starting with "http", or a call before init.
     * Otherwise the URL is registered as the custom type with the same directory and one-day value
     * as the official source.
     */
    public static synchronized void registerUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) return;
        if (!(url.startsWith("http") || url.startsWith("https"))) return;
        if (instance != null)
            instance.getCompatStore().register(
                    CompatSource.fromUrl(url,
                            getConfigDir(context),
                            24 * 3600 * 1000L,
                            CUSTOM_TYPE));
    }

    /**
     * Releases the store and clears the instance, so a later init builds a fresh one.
     */
    public static synchronized void release() {
        if (instance != null) {
            instance.getCompatStore().release();
            instance = null;
        }
    }

    /**
     * Returns null before init or when the key is disabled. The cast to T is unchecked, so a type
     * mismatch shows up only where the caller uses the value.
     */
    public static synchronized <T> T getCompat(CompatConstants.Key key) {
        return instance != null && !key.disabled ? instance.getCompatStore().get(key.key) : null;
    }

    /**
     * Falls back to the internal cache directory when the external files directory is null, so URL
     * sources always receive a path.
     */
    private static String getConfigDir(Context context) {
        File file = context.getExternalFilesDir("nrtc_config");
        if (file == null)
            file = context.getCacheDir();

        return file.getAbsolutePath();
    }

    /**
     * Does nothing before init. audioProfile 1 applies gray level one and 0 applies gray level
     * zero; any other value only sets the gray-released flag.
     */
    public static synchronized void applyGrayConfig(boolean isGrayReleased, int audioProfile) {
        if (instance == null) {
            return;
        }
        CompatStore compatStore = instance.getCompatStore();
        Trace.info("Compat", "load grayReleased:" + isGrayReleased
                + ", audioProfile:" + RtcChannelProfile.toString(EngineConfig.audioProfile));
        compatStore.setGrayReleased(isGrayReleased);
        switch (audioProfile) {
            case 1:
                compatStore.apply(CompatConstants.GRAY_LEVEL_ONE);
                break;
            case 0:
                compatStore.apply(CompatConstants.GRAY_LEVEL_ZERO);
                break;
        }
    }

    private static String findCompatFile(Context context) {
        File file = context.getExternalFilesDir("nrtc_config");
        if (file != null) {
            file = new File(file, "nrtc.cfg");
            if (file.exists() && file.isFile())
                return file.getAbsolutePath();
        }
        return null;
    }

    public static synchronized void registerLocalFile(String url) {
        if (TextUtils.isEmpty(url)) return;
        if (instance != null)
            instance.getCompatStore().register(CompatSource.fromFile(url, LOCAL_TYPE));
    }

    /**
     * Unlike most methods here, this one is not synchronized. It does nothing before init or when
     * the store has no overwrite source.
     */
    public static void setCompatLevel(int level) {
        if (instance == null) {
            return;
        }
        OverwriteCompat overwriteCompat = instance.getCompatStore().getOverwriteCompat();
        if (overwriteCompat == null) {
            return;
        }
        overwriteCompat.setLevel(level);
    }

    /**
     * False before init, when the key is disabled, or when the store reports the key as off.
     */
    public static synchronized boolean isCompatEnabled(CompatConstants.Key key) {
        return instance != null && !key.disabled && instance.getCompatStore().isEnabled(key.key);
    }

    /**
     * getBoolean, getInt and getFloat box the default and delegate to getOrDefault.
     */
    public static synchronized boolean getBoolean(CompatConstants.Key key, boolean defaultValue) {
        return getOrDefault(key, defaultValue);
    }

    public static synchronized int getInt(CompatConstants.Key key, int defaultValue) {
        return getOrDefault(key, defaultValue);
    }

    public static synchronized float getFloat(CompatConstants.Key key, float defaultValue) {
        return getOrDefault(key, defaultValue);
    }

    /**
     * A missing value or an exception thrown by the store returns defaultValue, as do a missing
     * instance and a disabled key.
     */
    public static synchronized <T> T getOrDefault(CompatConstants.Key key, T defaultValue) {
        try {
            if (instance != null && !key.disabled) {
                Object value = instance.getCompatStore().get(key.key);
                return value != null ? (T) value : defaultValue;
            }
        } catch (Exception e) {
            //just ignore
        }
        return defaultValue;
    }

}
