package com.fenretix.utils.property;

import com.fenretix.utils.function.Supplier;

/**
 * A value made by the supplier on first read. dispose() drops it and marks the holder disposed;
 * a later read makes a new value and clears the mark.
 */
public class Lazy<T> {

    private final Supplier<T> mInitializer;

    private T mValue;

    private boolean mInitialized;

    private boolean mDisposed;

    public Lazy(Supplier<T> initializer) {
        this.mInitializer = initializer;
    }

    public synchronized T getValue() {
        if (!mInitialized) {
            mValue = mInitializer.get();
            mInitialized = true;
            mDisposed = false;
        }
        return mValue;
    }

    public synchronized boolean isInitialized() {
        return mInitialized;
    }

    public synchronized boolean isDispose() {
        return mDisposed;
    }

    public synchronized void dispose() {
        mValue = null;
        mInitialized = false;
        mDisposed = true;
    }
}
