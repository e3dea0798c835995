package com.fenretix.utils.function;

/** Supplies a value. */
public interface Supplier<T> {
    T get();
}
