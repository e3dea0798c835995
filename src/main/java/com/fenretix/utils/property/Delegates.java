package com.fenretix.utils.property;

/**
 * Holds one value that may be replaced; subclasses may override getValue to decide what a read
 * returns.
 */
public class Delegates<T> {

    private volatile T mValue;

    public Delegates(T value) {
        this.mValue = value;
    }

    public T getValue() {
        return mValue;
    }

    public void setValue(T value) {
        this.mValue = value;
    }
}
