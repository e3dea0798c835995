package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * One entry of a message's long-press menu: tag names the action, lower priority comes first,
 * confirm asks before running it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ContextMenuItem {
    String tag();

    int priority() default 0;

    boolean confirm() default true;
}
