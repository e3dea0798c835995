/*
 * Caches string key-value pairs in a HashMap behind a lazily created singleton; the map itself is
 * created only by the first put or putAll.
 */
package com.lorneno.talk.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * 缓存K-V值
 */
public class ValueCache {

    private static ValueCache instance;
    private Map<String, String> values;

    public ValueCache() {
    }

    synchronized public static ValueCache getInstance() {
        if (instance == null) {
            synchronized (ValueCache.class) {
                if (instance == null) {
                    instance = new ValueCache();
                }
            }
        }
        return instance;
    }

    public void put(String key, String value) {
        if (values == null) {
            values = new HashMap<>();
        }
        values.put(key, value);
    }

    public void clear() {
        if (values != null) {
            values.clear();
        }
    }

    public void remove(String key) {
        if (values != null) {
            values.remove(key);
        }
    }

    /**
     * Before any put this returns an empty string, but once the map exists a missing key gives
     * null. For example, get("a") is "" at first, then null after put("b", "1").
     */
    public String get(String key) {
        return values != null ? values.get(key) : "";
    }

    /**
     * Null until the first put or putAll; after that, the live map itself.
     */
    public Map<String, String> getAll() {
        return values;
    }

    public void putAll(Map<String, String> m) {
        if (values == null) {
            values = new HashMap<>();
        }
        values.putAll(m);
    }

}
