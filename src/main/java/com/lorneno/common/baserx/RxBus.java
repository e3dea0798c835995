/*
 * Routes events by tag: register adds a fresh subject under the tag, post pushes content into each
 * subject of that tag, and unregister removes one, dropping the tag when none remain.
 */
package com.lorneno.common.baserx;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Events by tag: each register(tag) gets its own subject, and post(tag, content) reaches all of
 * them.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    /**
     * The per-tag lists are plain ArrayLists, so every read or change of them happens under this
     * instance's lock.
     */
    private final ConcurrentHashMap<Object, List<Subject<Object, Object>>> subjects = new ConcurrentHashMap<>();

    public static RxBus getDefault() {
        return INSTANCE;
    }

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public synchronized <T> Observable<T> register(Object tag) {
        List<Subject<Object, Object>> list = subjects.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            subjects.put(tag, list);
        }
        // Serialized so that onNext calls from several posting threads reach subscribers one at a
        // time.
        Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());
        list.add(subject);
        @SuppressWarnings("unchecked")
        Observable<T> observable = (Observable<T>) (Observable<?>) subject;
        return observable;
    }

    public synchronized void unregister(Object tag, Observable<?> observable) {
        List<Subject<Object, Object>> list = subjects.get(tag);
        if (list != null) {
            list.remove(observable);
            if (list.isEmpty()) {
                subjects.remove(tag);
            }
        }
    }

    public void post(Object tag, Object content) {
        List<Subject<Object, Object>> list;
        synchronized (this) {
            list = subjects.get(tag);
            if (list == null) {
                return;
            }
            // Delivery runs on a copy outside the lock, so subscribers may register or unregister
            // meanwhile; a post to a tag with no listeners is dropped.
            list = new ArrayList<>(list);
        }
        for (Subject<Object, Object> subject : list) {
            subject.onNext(content);
        }
    }
}
