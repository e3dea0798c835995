package com.fenretix.utils.function;

/** Maps three values to a result. */
public interface Function2<T1, T2, T3, R> {
    R apply(T1 t1, T2 t2, T3 t3);
}
