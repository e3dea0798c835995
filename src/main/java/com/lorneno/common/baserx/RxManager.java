/*
 * Collects one owner's RxBus registrations and subscriptions. on registers with the bus, remembers
 * the tag and observable, and subscribes on the main thread into a CompositeSubscription. clear
 * unsubscribes that composite and unregisters every remembered observable.
 */
package com.lorneno.common.baserx;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * The RxBus listeners and subscriptions of one owner (screen, presenter), all released by clear().
 */
public class RxManager {
    private final RxBus mRxBus = RxBus.getDefault();
    private final List<Map.Entry<String, Observable<?>>> mObservables = new ArrayList<>();
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * Listens for events posted under eventName; the action runs on the main thread.
     */
    public <T> void on(String eventName, Action1<T> action1) {
        Observable<T> observable = mRxBus.register(eventName);
        mObservables.add(new AbstractMap.SimpleEntry<>(eventName, observable));
        // Errors only have their stack trace printed.
        mCompositeSubscription.add(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(action1, Throwable::printStackTrace));
    }

    public void add(Subscription m) {
        mCompositeSubscription.add(m);
    }

    public void addSubscription(Subscription m) {
        add(m);
    }

    public void post(Object tag, Object content) {
        mRxBus.post(tag, content);
    }

    public void clear() {
        // An unsubscribed CompositeSubscription unsubscribes anything added later at once, so
        // after clear this manager no longer delivers through on or add.
        mCompositeSubscription.unsubscribe();
        for (Map.Entry<String, Observable<?>> entry : mObservables) {
            mRxBus.unregister(entry.getKey(), entry.getValue());
        }
        mObservables.clear();
    }
}
