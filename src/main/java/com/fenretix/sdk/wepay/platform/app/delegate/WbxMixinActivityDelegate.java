package com.fenretix.sdk.wepay.platform.app.delegate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The delegates a screen mixes in. They replace those of its base screen, or with append = true
 * come after them.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface WbxMixinActivityDelegate {
    Class<? extends WbxActivityLifecycleDelegateAdapter>[] value();

    boolean append() default false;
}
