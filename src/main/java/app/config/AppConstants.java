package app.config;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class AppConstants {
    /** WeChat app id: none is held here, so WeChat sign-in and sharing stay unavailable. */
    public static final String WX_APP_ID = "";
    /** The app's id at the payment SDK. */
    public static final String SXY_APP_ID = "talk";

    public static DateFormat getDateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }
}
