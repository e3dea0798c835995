/*
 * Builds two plain strings about the current network: the connection kind from ConnectivityManager
 * and a local IPv4 address from Java's interface list. Both methods fall back to a fixed string
 * instead of throwing.
 */
package com.fenretix.sdk.wepay.utlis;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/** Network facts reported with a failed request. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** "WIFI", "MOBILE" (with its subtype) or "NONE". */
    public static String getNetworkProviderName(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return "NONE";
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return "WIFI";
        // Any connected type other than Wi-Fi lands here. For example, an LTE link gives "MOBILE
        // LTE".
        return "MOBILE " + info.getSubtypeName();
    }

    /** The first IPv4 address of this device outside loopback, or "" when none. */
    public static String getClientIp(Context context) {
        try {
            // Interfaces and addresses are walked in the order the platform lists them, so the
            // first match wins. Any exception, such as a SocketException, ends the search with the
            // empty string.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
