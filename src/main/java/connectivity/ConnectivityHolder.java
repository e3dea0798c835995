/*
 * Eagerly created singleton that hands out the system ConnectivityManager, taking the context from
 * SdkRuntime.
 */
package connectivity;

import android.content.Context;
import android.net.ConnectivityManager;

import runtime.SdkRuntime;

/**
 * The system's connectivity service, for the payment SDK's network checks.
 */
public final class ConnectivityHolder {
    private static final ConnectivityHolder INSTANCE = new ConnectivityHolder();

    private ConnectivityHolder() {
    }

    public static ConnectivityHolder getInstance() {
        return INSTANCE;
    }

    public ConnectivityManager getConnectivityManager() {
        // Looks the service up again on each call instead of caching it, so the SdkRuntime context
        // must already be set when this is called.
        return (ConnectivityManager) SdkRuntime.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
