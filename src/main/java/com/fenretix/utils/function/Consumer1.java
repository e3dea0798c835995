package com.fenretix.utils.function;

/** Takes one value and returns nothing; the form the bind hooks of the SDK delegates take. */
public interface Consumer1<T> {
    void accept(T t);
}
