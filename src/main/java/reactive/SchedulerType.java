/*
 * Runtime-retained annotation for methods and types whose value() names a scheduler. The constants
 * here supply the scheduler names, including NONE and CUSTOM.
 */
package reactive;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.TYPE })
public @interface SchedulerType {

    String COMPUTATION = "io.reactivex:computation";
    String IO = "io.reactivex:io";
    String NONE = "none";
    String NEW_THREAD = "io.reactivex:new-thread";
    String TRAMPOLINE = "io.reactivex:trampoline";
    String CUSTOM = "custom";

    String value();
}
