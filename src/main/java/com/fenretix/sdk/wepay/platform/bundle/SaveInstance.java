package com.fenretix.sdk.wepay.platform.bundle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A screen field kept across recreation under the key: filled from the saved state, or at first
 * from the screen's saveInstancePool() supplier of that key.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SaveInstance {
    String value();
}
