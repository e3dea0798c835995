/*
 * Resolves host names through dnsjava classes loaded by reflection, against a fixed list of DNS
 * servers, and falls back to OIODnsResolver.DEFAULT. Static state shared by all instances counts
 * network failures reported through onRewriteUrlException. Once that count reaches MAX_TIMES
 * within the time window, every instance skips the reflective path and goes straight to the
 * fallback.
 */
package com.fenretix.sdk.wepay.network;

import androidx.annotation.NonNull;

import com.fenretix.dns.OIODnsResolver;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.utils.extentions.ClassX;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.volley.oio.Dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class WbxDnsResolver implements Dns {

    /**
     * Shared instance whose four server addresses are handed to the dnsjava ExtendedResolver in
     * lookup.
     */
    public static final WbxDnsResolver DEFAULT = new WbxDnsResolver(new String[]{
            "223.5.5.5",
            "119.29.29.29",
            "223.6.6.6",
            "182.254.116.116"
    });

    /**
     * Number of failures within the window that switches lookups to the fallback resolver.
     */
    private static final int MAX_TIMES = 2;

    /**
     * 900000 ms is 15 minutes, measured from the previous reported failure.
     */
    private static final long INTERVAL_DATE_TIME = 900000L;

    /**
     * When true, lookup bypasses the reflective dnsjava path entirely.
     */
    private static volatile boolean enableOioDnsResolver = false;

    private static volatile long lastTriggerDateTime = 0;

    private static volatile long currentNetworkFailureNumberTimes = 0;

    private final String[] dns;

    public WbxDnsResolver(@NonNull String[] dns) {
        this.dns = dns;
    }

    /**
     * Example: the first failure (no previous time) sets the count to 1, and the flag stays false.
     * A second failure within 15 minutes gives 2, and the flag turns true. A failure 15 or more
     * minutes after the previous one resets the count to 0 and clears the flag, so two more
     * failures are needed after that. The log line reads the count outside the lock.
     */
    public static void runSwitchResolver() {

        synchronized (WbxDnsResolver.class) {
            if (lastTriggerDateTime <= 0) {
                currentNetworkFailureNumberTimes++;
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                long intervalTime = currentTimeMillis - lastTriggerDateTime;
                if (intervalTime >= INTERVAL_DATE_TIME) {
                    currentNetworkFailureNumberTimes = 0;
                } else {
                    currentNetworkFailureNumberTimes++;
                }
            }
            enableOioDnsResolver = currentNetworkFailureNumberTimes >= MAX_TIMES;
            lastTriggerDateTime = System.currentTimeMillis();
        }
        DebugLogUtils.d("WBX-DNS", String.format(Locale.CHINA, "Current network failure number times = %d", currentNetworkFailureNumberTimes), null);
    }

    /**
     * Created lazily on the first lookup and reused; it stays null if the Cache class cannot be
     * instantiated, and the next lookup tries again.
     */
    private static transient Object CACHE;

    @Override
    public List<InetAddress> lookup(String url) throws UnknownHostException {
        if (!enableOioDnsResolver) {
            if (null == CACHE) {
                try {
                    CACHE = ClassX.newInstance("org.xbill.DNS.Cache");
                } catch (Exception e) {
                    DebugLogUtils.w("WBX-DNS", e + e.getMessage(), null);
                }
            }
            try {
                // Throws when java.time.Duration is absent, which sends control to the catch and
                // then the fallback.
                Class.forName("java.time.Duration");
                // Builds a Lookup for the host with the two int arguments given here; the resolver
                // and cache are attached before run.
                Object instance = ClassX.newInstance(
                        "org.xbill.DNS.Lookup",
                        new Class<?>[]{String.class, int.class, int.class},
                        new Object[]{url, 1, 1}
                );
                Object extendedResolver = ClassX.newInstance(
                        "org.xbill.DNS.ExtendedResolver",
                        new Class<?>[]{String[].class},
                        new Object[]{dns}
                );
                ClassX.method(
                        instance,
                        "setResolver",
                        new Class<?>[]{Class.forName("org.xbill.DNS.Resolver")},
                        new Object[]{extendedResolver}
                );
                ClassX.method(
                        instance,
                        "setCache",
                        new Class<?>[]{Class.forName("org.xbill.DNS.Cache")},
                        new Object[]{CACHE}
                );
                Object[] records = (Object[]) ClassX.method(
                        instance,
                        "run"
                );
                Integer result = (Integer) ClassX.method(instance, "getResult");
                // Only a getResult of 0 with non-null records is accepted.
                if (null != result && result.equals(0)) {
                    if (null != records) {
                        List<Object> recordList = Arrays.asList(records);
                        // Records whose getAddress call fails map to null and are dropped; if none
                        // remain, control falls through to the fallback.
                        List<InetAddress> inets = ListX.mapNotNull(recordList, record -> {
                            try {
                                return (InetAddress) ClassX.method(record, "getAddress");
                            } catch (Exception e) {
                                DebugLogUtils.w("DNS", e + e.getMessage(), null);
                            }
                            return null;
                        });
                        if (!inets.isEmpty()) {
                            DebugLogUtils.d("WBX-DNS", String.format(Locale.CHINA, "The address resolved list: %s", inets), null);
                            return inets;
                        }
                    }
                }
            } catch (Exception e) {
                DebugLogUtils.w("WBX-DNS", e + e.getMessage(), null);
            }
        }
        // Reached when the flag is set, any reflective step throws, the result is not 0, or no
        // addresses were found.
        return OIODnsResolver.DEFAULT.lookup(url);
    }

    @Override
    public void onRewriteUrlException(Exception e) {
        runSwitchResolver();
    }

}
