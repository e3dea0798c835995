/*
 * Holds string parameters in a thread-safe map behind a lazily created singleton; callers merge
 * maps in, read single keys or the whole map, and clear it.
 */
package com.lorneno.talk.helper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ParamCache {

    private static ParamCache instance;
    private Map<String, String> params;

    public ParamCache() {
        params = new ConcurrentHashMap<>();
    }

    synchronized public static ParamCache getInstance() {
        if (instance == null) {
            synchronized (ParamCache.class) {
                if (instance == null) {
                    instance = new ParamCache();
                }
            }
        }
        return instance;
    }

    /**
     * ConcurrentHashMap rejects null keys and values, so a map containing any throws
     * NullPointerException.
     */
    public void addParams(Map<String, String> m) {
        params.putAll(m);
    }

    public void clearParams() {
        params.clear();
    }

    /**
     * Returns the live map itself, so changes made through it affect the cache.
     */
    public Map<String, String> getParams() {
        return params;
    }

    public String getParam(String key) {
        return params.get(key);
    }

}
