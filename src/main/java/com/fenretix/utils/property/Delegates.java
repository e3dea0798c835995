package com.fenretix.utils.property;

import com.fenretix.utils.function.Consumer2;
import com.fenretix.utils.function.Function1;
import com.fenretix.utils.function.Supplier;

/**
 * Holds one value that may be replaced. A veto predicate (old, new) decides whether a new value is
 * taken; an observer (old, new) is told after each change; a lazy initializer gives the value on
 * the first read when none was set. Subclasses may override getValue to decide what a read returns.
 */
public class Delegates<T> {

    private final Supplier<T> initializer;
    private final Function1<T, T, Boolean> veto;
    private final Consumer2<T, T> observer;
    private volatile boolean initialized;
    private volatile T mValue;

    public Delegates(T value) {
        this(null, value, null, null);
    }

    public Delegates(T value, Function1<T, T, Boolean> veto) {
        this(null, value, veto, null);
    }

    public Delegates(T value, Consumer2<T, T> observer) {
        this(null, value, null, observer);
    }

    public Delegates(Supplier<T> initializer, T value, Consumer2<T, T> observer) {
        this(initializer, value, null, observer);
    }

    private Delegates(Supplier<T> initializer, T value, Function1<T, T, Boolean> veto, Consumer2<T, T> observer) {
        this.initializer = initializer;
        this.mValue = value;
        this.initialized = initializer == null;
        this.veto = veto;
        this.observer = observer;
    }

    public synchronized T getValue() {
        if (!initialized) {
            mValue = initializer.get();
            initialized = true;
        }
        return mValue;
    }

    public void setValue(T value) {
        T old;
        synchronized (this) {
            old = initialized ? mValue : null;
            if (veto != null && !veto.apply(old, value)) return;
            mValue = value;
            initialized = true;
        }
        if (observer != null) observer.accept(old, value);
    }
}
