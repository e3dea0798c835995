package registry;

/**
 * The signer held by InstanceHolder; callers may replace the default one.
 */
public interface SignUtils {
}
