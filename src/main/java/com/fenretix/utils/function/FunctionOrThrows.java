package com.fenretix.utils.function;

/** Maps one value to a result and may throw. */
public interface FunctionOrThrows<T, R> {
    R apply(T t) throws Exception;
}
