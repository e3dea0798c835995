/*
 * Creates one holder of the application context on the first getInstance call. Double-checked
 * locking makes concurrent first calls build it only once, and later calls skip the lock.
 */
package sdk;

import android.content.Context;

import com.lorneno.common.baseapp.BaseApplication;

/**
 * Holds the context the payment protocol handling works in: the application's.
 */
public final class SdkContext {
    /**
     * The field is volatile so a thread that reads it outside the lock sees a fully built holder,
     * not a half-initialised one.
     */
    private static volatile SdkContext instance;

    public final Context context;

    private SdkContext(Context context) {
        this.context = context;
    }

    public static SdkContext getInstance() {
        if (instance == null) {
            synchronized (SdkContext.class) {
                if (instance == null) {
                    instance = new SdkContext(BaseApplication.getAppContext());
                }
            }
        }
        return instance;
    }
}
