/*
 * Holds one process-wide SignUtils that starts as an ApiUrls. setInstance replaces it for every
 * later getInstance call.
 */
package registry;

public final class InstanceHolder {

    private static SignUtils instance = new ApiUrls();

    public static SignUtils getInstance() {
        return instance;
    }

    public static void setInstance(SignUtils instance) {
        InstanceHolder.instance = instance;
    }
}
