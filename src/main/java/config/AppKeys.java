/*
 * Exposes the app id from AppConstants under the config package.
 */
package config;

import app.config.AppConstants;

public class AppKeys {
    public static final String WX_APP_ID = AppConstants.WX_APP_ID;
}
