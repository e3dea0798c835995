package config;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.tencent.cloud.huiyansdkface.facelivesdk";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 688;
    public static final String VERSION_NAME = "v4.5.4.0";
}
