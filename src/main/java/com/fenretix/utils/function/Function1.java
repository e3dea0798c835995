package com.fenretix.utils.function;

/** Maps two values to a result. */
public interface Function1<T1, T2, R> {
    R apply(T1 t1, T2 t2);
}
