package com.fenretix.utils.function;

/** A block of code with no input and no result. */
public interface Blocker {
    void block();
}
