package registry;

/**
 * Default signer of InstanceHolder.
 */
class ApiUrls implements SignUtils {
}
