package com.fenretix.utils.function;

/** Takes two values and returns nothing. */
public interface Consumer2<T1, T2> {
    void accept(T1 t1, T2 t2);
}
