package com.fenretix.utils.clone;

import java.util.Map;

/**
 * An immutable bean that can make a changed copy of itself: from another bean's properties, or
 * from a map of property names to new values (see {@link CopyUtils}).
 */
public interface Copy<T> {

    T copy(T source);

    T copy(Map<String, ?> properties);
}
