package com.fenretix.sdk.wepay.utlis;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;

import com.fenretix.utils.function.Consumer;

import java.io.Serializable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public final class LocationUtils {
    private LocationUtils() {
    }

    /** A latitude and longitude as sent with tracking points. */
    public static class LocationRecord implements Serializable {
        public final double latitude;
        public final double longitude;

        public LocationRecord(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    /**
     * Reads the last known location on the task handler and hands it (null when none, denied or
     * later than the timeout) to the consumer on the loader handler.
     */
    public static void fetchLastKnownLocationByAsync(Context context, Handler taskHandler, Handler loaderHandler,
            long timeoutMillis, Consumer<Location> consumer) {
        FutureTask<Location> task = new FutureTask<>(() -> {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (lm == null) return null;
            Location best = null;
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
            return best;
        });
        taskHandler.post(task);
        loaderHandler.post(() -> {
            Location location = null;
            try {
                location = task.get(timeoutMillis, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                task.cancel(true);
            }
            consumer.accept(location);
        });
    }
}
