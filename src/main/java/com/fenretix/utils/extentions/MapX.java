/*
 * Builds maps from pair lists or varargs, parallel key and value arrays, "key:value" strings, or
 * lists keyed by a callback. It also derives maps by filtering or remapping the keys or values of
 * an existing map. Every new map is sized through getInitialCapacity with the shared LOAD_FACTOR
 * so it can hold its expected entries without resizing. Null or empty input to toMap with pairs or
 * strings, to append and to associateBy returns Collections.emptyMap, which cannot be modified.
 */
package com.fenretix.utils.extentions;

import android.text.TextUtils;
import android.util.Pair;

import com.fenretix.utils.function.Function;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MapX {

    public static final float LOAD_FACTOR = 0.75f;
    public static <K, V> Map<K, V> toMap(List<Pair<K, V>> source) {
        return toMap(false, source);
    }
    /**
     * cahceable picks an insertion-ordered LinkedHashMap, with access order off, over a HashMap.
     * Entries with a null key or an empty CharSequence key are skipped, and a repeated key keeps
     * the value of its last pair.
     */
    public static <K, V> Map<K, V> toMap(boolean cahceable, List<Pair<K, V>> source) {
        if (source == null || source.size() <= 0) {
            return Collections.emptyMap();
        }
        int capacity = getInitialCapacity(source.size());
        Map<K, V> target = cahceable ? new LinkedHashMap<K, V>(capacity, LOAD_FACTOR, false) : new HashMap<K, V>(capacity, LOAD_FACTOR);
        for (Pair<K, V> s : source) {
            K k = s.first;
            if (k != null) {
                if (k instanceof CharSequence && TextUtils.isEmpty((CharSequence) k)) {
                    continue;
                }
                target.put(k, s.second);
            }
        }
        return target;
    }
    @SafeVarargs
    public static <K, V> Map<K, V> toMap(Pair<K, V>... pairs) {
        return toMap(false, pairs);
    }
    @SafeVarargs
    public static <K, V> Map<K, V> toMap(boolean cahceable, Pair<K, V>... pairs) {
        if (pairs == null || pairs.length <= 0) {
            return Collections.emptyMap();
        }
        int capacity = getInitialCapacity(pairs.length);
        Map<K, V> target = cahceable ? new LinkedHashMap<K, V>(capacity, LOAD_FACTOR, false) : new HashMap<K, V>(capacity, LOAD_FACTOR);
        for (Pair<K, V> s : pairs) {
            K k = s.first;
            if (k != null) {
                if (k instanceof CharSequence && TextUtils.isEmpty((CharSequence) k)) {
                    continue;
                }
                target.put(k, s.second);
            }
        }
        return target;
    }
    /**
     * 将两个数组转换成字典
     */
    public static <K, V> Map<K, V> toMap(K[] keys, V[] values) {
        // Both arrays must have equal length. Keys are matched to values by index, null keys
        // included, and a repeated key keeps its later value.
        if (keys.length != values.length) {
            throw new ArrayIndexOutOfBoundsException("Cannot be converted to Map");
        }
        Map<K, V> map = new HashMap<>(getInitialCapacity(keys.length), LOAD_FACTOR);
        for (int i = 0; i < keys.length; i++) {
            map.put(keys[i], values[i]);
        }
        return map;
    }
    @SafeVarargs
    public static Map<String, ?> toMap(String... sources) {
        if (sources == null || sources.length <= 0) {
            return Collections.emptyMap();
        }
        Map<String, Object> map = new HashMap<>(getInitialCapacity(sources.length), LOAD_FACTOR);
        String[] kv;
        for (String s : sources) {
            // Only the first two pieces of the split are used, so "a:b:c" stores a=b. "a:" splits
            // into one piece and ":b" has an empty key, so both are skipped. Values are stored as
            // strings.
            kv = s.split(":");
            if (kv.length > 1 && !TextUtils.isEmpty(kv[0])) {
                map.put(kv[0], kv[1]);
            }
        }
        return map;
    }
    @SafeVarargs
    public static Map<String, Object> append(Map<String, Object> track, Pair<String, ?>... params) {
        // With no params the result is a new empty map, not track, even when track was given.
        if (params == null || params.length <= 0) {
            return Collections.emptyMap();
        }
        // Otherwise track is filled in place and returned, and it is created only when null; pairs
        // with a null or empty key are ignored.
        if (track == null) {
            track = new HashMap<>(getInitialCapacity(params.length), LOAD_FACTOR);
        }
        for (Pair<String, ?> param : params) {
            if (!TextUtils.isEmpty(param.first)) {
                track.put(param.first, param.second);
            }
        }
        return track;
    }
    public static <T, K> Map<K, T> associateBy(List<T> container, Function<T, K> keyProvider) {
        if (container == null || container.isEmpty()) {
            return Collections.emptyMap();
        }
        // Every element is stored under its key, null included; elements that share a key keep
        // only the last one.
        Map<K, T> map = new HashMap<>(getInitialCapacity(container.size()), LOAD_FACTOR);
        for (T data : container) {
            K k = keyProvider.apply(data);
            map.put(k, data);
        }
        return map;
    }

    public static <K, V> Map<K, V> filterKey(Map<K, V> container, Function<K, Boolean> function) {
        // container must not be null; entries whose key passes function are copied into a new
        // HashMap.
        Map<K, V> r = new HashMap<>(getInitialCapacity(container.size()), LOAD_FACTOR);
        Set<Map.Entry<K, V>> set = container.entrySet();
        K key;
        V val;
        for (Map.Entry<K, V> data : set) {
            key = data.getKey();
            if (function.apply(key)) {
                val = data.getValue();
                r.put(key, val);
            }
        }
        return r;
    }
    public static <K, V> Map<K, V> filterValue(Map<K, V> container, Function<V, Boolean> function) {
        Map<K, V> r = new HashMap<>(getInitialCapacity(container.size()), LOAD_FACTOR);
        Set<Map.Entry<K, V>> set = container.entrySet();
        K key;
        V val;
        for (Map.Entry<K, V> data : set) {
            val = data.getValue();
            if (function.apply(val)) {
                key = data.getKey();
                r.put(key, val);
            }
        }
        return r;
    }

    public static int getInitialCapacity(int size) {
        // Divides by the load factor, adds one and truncates. Size 3 gives 3 / 0.75 + 1 = 5, and
        // size 10 gives 14.33, so 14.
        return (int) ((float) size / LOAD_FACTOR + 1);
    }
    public static <T, K> Map<K, T> toFlatMapKey(List<T> list, Function<T, K> block) {
        Map<K, T> map = new HashMap<>(getInitialCapacity(list.size()), LOAD_FACTOR);
        for (T data : list) {
            map.put(block.apply(data), data);
        }
        return map;
    }

    public static <T, V> Map<T, V> toFlatMapValue(List<T> list, Function<T, V> block) {
        Map<T, V> map = new HashMap<>(getInitialCapacity(list.size()), LOAD_FACTOR);
        for (T data : list) {
            map.put(data, block.apply(data));
        }
        return map;
    }

    /**
     * When block maps several keys to one new key, only the value of the entry iterated last is
     * kept.
     */
    public static <R, K, V> Map<R, V> toMapKey(Map<K, V> container, Function<K, R> block) {
        Map<R, V> r = new HashMap<>(getInitialCapacity(container.size()), LOAD_FACTOR);
        Set<Map.Entry<K, V>> set = container.entrySet();
        K key;
        R newKey;
        V val;
        for (Map.Entry<K, V> data : set) {
            key = data.getKey();
            newKey = block.apply(key);
            val = data.getValue();
            r.put(newKey, val);
        }
        return r;
    }
    public static <R, K, V> Map<K, R> toMapValue(Map<K, V> container, Function<V, R> block) {
        Map<K, R> r = new HashMap<>(getInitialCapacity(container.size()), LOAD_FACTOR);
        Set<Map.Entry<K, V>> set = container.entrySet();
        K key;
        R newVal;
        V val;
        for (Map.Entry<K, V> data : set) {
            val = data.getValue();
            newVal = block.apply(val);
            key = data.getKey();
            r.put(key, newVal);
        }
        return r;
    }
}
