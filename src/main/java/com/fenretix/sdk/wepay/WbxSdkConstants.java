package com.fenretix.sdk.wepay;

import android.app.Activity;
import android.text.TextUtils;

import com.fenretix.permissions.PermissionDeniedStatementImpl;
import com.fenretix.permissions.PermissionGroup;
import com.fenretix.permissions.PermissionSettings;
import com.fenretix.sdk.wepay.interfaces.CustomPermission;
import com.fenretix.utils.function.Function;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * The SDK's settings: the server environment, global switches and the HTTP timeout.
 */
public enum WbxSdkConstants {
    INSTANCE;

    private volatile Environment environment = Environment.PRODUCT;

    public Environment getEnvironment() {
        return environment;
    }

    public void setEnvironment(Environment environment) {
        this.environment = environment == null ? Environment.PRODUCT : environment;
    }

    /**
     * The payment server of each environment. The server address setting
     * ({@link GlobalConfig#setServerAddress}) takes the place of the environment's own address.
     */
    public enum Environment {
        PRODUCT("https://webox.pay.example/"),
        TEST("https://webox-test.pay.example/");

        private final String defaultBaseUrl;

        Environment(String defaultBaseUrl) {
            this.defaultBaseUrl = defaultBaseUrl;
        }

        /** Unknown names give PRODUCT. */
        public static Environment toEnum(String name) {
            for (Environment e : values()) {
                if (e.name().equalsIgnoreCase(name)) return e;
            }
            return PRODUCT;
        }

        public String getBaseUrl() {
            String address = GlobalConfig.getServerAddress();
            if (TextUtils.isEmpty(address)) return defaultBaseUrl;
            return address.endsWith("/") ? address : address + "/";
        }

        public String getPaymentCodeAgreementUrl() {
            return getBaseUrl() + "webox/agreement/paymentCode.html";
        }

        public String getDirectionsForUseUrl() {
            return getBaseUrl() + "webox/agreement/directionsForUse.html";
        }
    }

    public static final class GlobalConfig {
        private static volatile boolean debug;
        private static volatile boolean disableSensitivePermissions;
        private static volatile String certificateDirectory;
        /** The server address setting: -Dtalk.wepay.server in runs, else the local server. */
        private static volatile String serverAddress = System.getProperty("talk.wepay.server", "http://127.0.0.1:8091/");
        private static final Collection<Class<? extends Activity>> NOT_REQUIRED_SCREEN_ADAPT = new HashSet<>();

        private GlobalConfig() {
        }

        public static boolean isDebug() {
            return debug;
        }

        public static void setDebug(boolean isDebug) {
            debug = isDebug;
        }

        public static boolean isDisableSensitivePermissions() {
            return disableSensitivePermissions;
        }

        public static void setDisableSensitivePermissions(boolean disable) {
            disableSensitivePermissions = disable;
        }

        public static String getCertificateDirectory() {
            return certificateDirectory;
        }

        public static void setCertificateDirectory(String directory) {
            certificateDirectory = directory;
        }

        /** The payment server's address in place of the environment's own; null or empty for none. */
        public static String getServerAddress() {
            return serverAddress;
        }

        public static void setServerAddress(String address) {
            serverAddress = address;
        }

        /** App pages registered as needing no screen adaptation; none by default. */
        public static Collection<Class<? extends Activity>> getNotRequiredScreenAdaptList() {
            return NOT_REQUIRED_SCREEN_ADAPT;
        }

        public static boolean isDisableToolbarGradientDrawableCornerRadius() {
            return false;
        }
    }

    public static final class Http {
        private Http() {
        }

        public static long getTimeoutSeconds() {
            return 30L;
        }
    }

    /** The SDK's own permission hints, used until the app sets others. */
    public static class WbxCustomPermission extends PermissionDeniedStatementImpl implements CustomPermission {

        public static CharSequence toHintMessage(List<PermissionGroup> groups, Function<PermissionGroup, CharSequence> mapper) {
            return PermissionSettings.INSTANCE.toHintMessage(groups, mapper);
        }
    }
}
