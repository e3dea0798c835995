package com.fenretix.utils.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describes a method or class in plain words, as one line or several.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Description {
    String value() default "";

    String[] lines() default {};
}
