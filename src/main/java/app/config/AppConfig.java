package app.config;

import android.os.Environment;

import java.io.File;

/**
 * App-wide settings: storage folders, the IM server's addresses (settings that runs and tests point
 * at this machine through the "talk.im.mqtt" and "talk.im.http" system properties) and third-party
 * ids. Keys that this build does not hold stay empty.
 */
public class AppConfig {
    private static final String ROOT = new File(Environment.getExternalStorageDirectory(), "Talk").getPath();

    public static final String FILE_DOWNLOAD_DIR = ROOT + "/download/file";
    public static final String IMAGE_DOWNLOAD_DIR = ROOT + "/download/image";
    public static final String VIDEO_DOWNLOAD_DIR = ROOT + "/download/video";
    public static final String SAVE_DIR = ROOT + "/save";
    public static final String IMAGE_DIR = ROOT + "/image";
    public static final String IMAGE_CACHE_PATH = ROOT + "/cache/image";
    public static final String FILE_CACHE_PATH = ROOT + "/cache/file";
    public static final String VIDEO_CACHE_PATH = ROOT + "/cache/video";
    public static final String AUDIO_SAVE_PATH = ROOT + "/cache/audio";

    /** App-private folders, set by AppApplication when the process starts. */
    public static String VIDEO_DIR;
    public static String AUDIO_DIR;
    public static String PHOTO_DIR;
    public static String FILE_DIR;

    public static final String CHAT_WS_URL_ALT = System.getProperty("talk.im.mqtt", "tcp://127.0.0.1:1883");
    public static final String CHAT_HTTP_URL_ALT = System.getProperty("talk.im.http", "http://127.0.0.1:8081/");
    public static final String CHAT_BUCKET_ALT = "talk-im";
    /** Secret shared with the IM server for its request parameters. */
    public static final String CHAT_ENCRYPT_KEY_ALT = "talk-im-param-k1";

    /** Licence of the face-verify SDK: none is held here. */
    public static final String ENCRYPTED_CONFIG_VALUE = "";

    public static final String WX_APP_ID = AppConstants.WX_APP_ID;
    /** WeChat app secret: none is held here. */
    public static final String WX_APP_SECRET = "";
}
