package com.fenretix.utils.function;

/** Takes one value and may throw. */
public interface ConsumerOrThrows<T> {
    void accept(T t) throws Exception;
}
