/*
 * Process-wide wrapper over the default greenrobot EventBus that posts normal and sticky events
 * and records the subscribers it registered, along with the event classes passed in. register adds
 * a subscriber to EventBus only if it is not already there, but records the class on each call.
 * unregister and unregisterAll act only on subscribers found in that map, then drop their entries.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventBusManager {
    private static volatile EventBusManager instance;
    /**
     * Maps each subscriber to the event classes recorded by register, and duplicates are kept.
     */
    private final Map<Object, List<Class<?>>> subscriberEvents = new HashMap<>();

    /**
     * Double-checked locking, where volatile makes the constructed instance visible to other
     * threads.
     */
    public static EventBusManager getInstance(){
        if (instance == null) {
            synchronized (EventBusManager.class) {
                if (instance == null) {
                    instance = new EventBusManager();
                }
            }
        }
        return instance;
    }

    public void postEvent(Object event){
        EventBus.getDefault().post(event);
    }

    public void postStickyEvent(Object event){
        EventBus.getDefault().postSticky(event);
    }

    /**
     * True if EventBus already knows the subscriber, even one registered elsewhere, or if it has
     * an entry here.
     */
    public synchronized boolean isRegistered(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)){
            return true;
        }
        return subscriberEvents.containsKey(subscriber);
    }

    public void register(Object subscriber, Class eventClass) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }

        List<Class<?>> events = subscriberEvents.get(subscriber);
        if (events == null) {
            events = new ArrayList<>();
            subscriberEvents.put(subscriber, events);
        }
        // Calling register twice with the same class stores that class twice.
        events.add(eventClass);
    }

    /**
     * Only subscribers recorded here are unregistered; ones EventBus got by other means stay
     * registered.
     */
    public synchronized void unregisterAll() {
        for (Object subscriber : subscriberEvents.keySet()) {
            EventBus.getDefault().unregister(subscriber);
        }
        subscriberEvents.clear();
    }

    /**
     * A subscriber that EventBus knows but that never passed through register is left untouched.
     */
    public synchronized void unregister(Object subscriber) {
        if (subscriberEvents.containsKey(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
            subscriberEvents.remove(subscriber);
        }
    }
}
