package com.lorneno.common.commonutils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GenericUtils {
    /**
     * A new instance of the i-th type argument of o's generic superclass, or null when that
     * argument is missing, not a class, or cannot be instantiated (an interface, no public no-arg
     * constructor).
     */
    @SuppressWarnings("unchecked")
    public static <T> T getGenericType(Object o, int i) {
        Type type = o.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type[] args = ((ParameterizedType) type).getActualTypeArguments();
        if (i >= args.length || !(args[i] instanceof Class)) {
            return null;
        }
        try {
            return ((Class<T>) args[i]).getDeclaredConstructor().newInstance();
        } catch (Exception | LinkageError e) {
            return null;
        }
    }
}
