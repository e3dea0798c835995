/*
 * Offers null-tolerant list helpers for filtering, searching, mapping, reversing, slicing and
 * converting, each driven by a Function or Function1 callback. A null or empty input generally
 * yields false, true, null or an empty result rather than an exception. Most results are new
 * collections that leave the input untouched. Empty results from filter, filterNotNull, reversed
 * and the Collection form of map come from Collections.emptyList, which cannot be modified, while
 * non-empty results are ArrayLists.
 */
package com.fenretix.utils.extentions;

import com.fenretix.utils.function.Function;
import com.fenretix.utils.function.Function1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ListX {

    /**
     * Stops at the first element for which function returns true; a null or empty container gives
     * false without calling function.
     */
    public static <T> boolean any(Collection<T> container, Function<T, Boolean> function) {
        if (container == null || container.isEmpty()) {
            return false;
        }
        for (T data : container) {
            if (function.apply(data)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps insertion order and drops elements whose key is null. When two elements share a key,
     * the later element replaces the earlier value while the key keeps its first position.
     * Example: keys a, b, a for elements x, y, z give {a=z, b=y}.
     */
    public static <K, T> Map<K, T> asMapToKey(List<T> container, Function<T, K> keyProvider) {
        if (keyProvider == null || container == null || container.isEmpty()) {
            return new LinkedHashMap<>();
        }
        Map<K, T> map = new LinkedHashMap<>();
        for (T data : container) {
            K key = keyProvider.apply(data);
            if (key == null) {
                continue;
            }
            map.put(key, data);
        }
        return map;
    }

    /**
     * Each element becomes a key mapped to its computed value; equal elements collapse into one
     * entry that holds the value computed last.
     */
    public static <V, T> Map<T, V> asMapToValue(List<T> container, Function<T, V> valueProvider) {
        if (valueProvider == null || container == null || container.isEmpty()) {
            return new LinkedHashMap<>();
        }
        Map<T, V> map = new LinkedHashMap<>();
        for (T data : container) {
            map.put(data, valueProvider.apply(data));
        }
        return map;
    }

    public static <T> List<T> filter(Collection<T> collection, Function<T, Boolean> predicate) {
        if (collection == null || collection.isEmpty()) {
            return Collections.emptyList();
        }
        Iterator<T> iterator = collection.iterator();
        List<T> result = new ArrayList<>();
        while (iterator.hasNext()) {
            T t = iterator.next();
            Boolean b = predicate.apply(t);
            if (b) {
                result.add(t);
            }
        }
        return result;
    }

    public static <T> List<T> filterNotNull(List<T> list) {
        if (list == null || list.isEmpty()) {
            return Collections.emptyList();
        }
        Iterator<T> iterator = list.iterator();
        List<T> result = new ArrayList<>();
        while (iterator.hasNext()) {
            T t = iterator.next();
            if (t != null) {
                result.add(t);
            }
        }
        return result;
    }

    /**
     * Returns the first element that matches function, or defaultVal when nothing matches or
     * container is null.
     */
    public static <T> T find(Collection<T> container, Function<T, Boolean> function, T defaultVal) {
        Collection<T> list = container == null ? Collections.emptyList() : container;
        for (T data : list) {
            if (function.apply(data)) {
                return data;
            }
        }
        return defaultVal;
    }

    public static <T> T find(Collection<T> container, Function<T, Boolean> predicate) {
        return find(container, predicate, null);
    }

    public static <T> T first(List<T> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    public static <T, R> List<R> flatMap(List<T> container, Function<T, Collection<R>> block) {
        // A null container yields an empty ArrayList; every collection returned by block is
        // appended in order.
        container = container == null ? Collections.emptyList() : container;
        List<R> r = new ArrayList<>(container.size());
        for (T data : container) {
            r.addAll(block.apply(data));
        }
        return r;
    }

    public static <T> T last(List<T> list) {
        return list != null && list.size() > 0 ? list.get(list.size() - 1) : null;
    }

    /**
     * The callback receives the zero-based index along with each element, which is read through
     * get(idx).
     */
    public static <T, R> List<R> map(List<T> container, Function1<Integer, T, R> block) {
        container = container == null ? Collections.emptyList() : container;
        List<R> r = new ArrayList<>(container.size());
        for (int idx = 0; idx < container.size(); idx++) {
            T data = container.get(idx);
            r.add(block.apply(idx, data));
        }
        return r;
    }

    public static <T, R> List<R> map(Collection<T> container, Function<T, R> block) {
        if (container == null) {
            return Collections.emptyList();
        }
        List<R> r = new ArrayList<>(container.size());
        for (T data : container) {
            r.add(block.apply(data));
        }
        return r;
    }

    public static <T, R> List<R> mapNotNull(List<T> container, Function<T, R> block) {
        container = container == null ? Collections.emptyList() : container;
        List<R> r = new ArrayList<>(container.size());
        for (T t : container) {
            R d = block.apply(t);
            if (d != null) {
                r.add(d);
            }
        }
        return r;
    }

    /**
     * The reverse of any: true for a null or empty list, false as soon as one element satisfies
     * function.
     */
    public static <T> boolean none(List<T> container, Function<T, Boolean> function) {
        if (container == null || container.isEmpty()) {
            return true;
        }
        for (T data : container) {
            if (function.apply(data)) {
                return false;
            }
        }
        return true;
    }

    public static <T> List<T> reversed(List<T> list) {
        if (list == null || list.isEmpty()) {
            return Collections.emptyList();
        }
        List<T> l = new ArrayList<>(list.size());
        for (int i = list.size() - 1; i >= 0; i--) {
            l.add(list.get(i));
        }
        return l;
    }

    /**
     * A null list, or a begin greater than the size, returns the argument itself rather than a
     * copy. end is clamped to the size, so with five elements, begin 2 and end 10 copy indexes 2,
     * 3 and 4. A begin equal to the size gives an empty list.
     */
    public static <T> List<T> subList(List<T> list, int begin, int end) {
        if (list == null || list.size() < begin) {
            return list;
        }
        end = Math.min(list.size(), end);
        List<T> l = new ArrayList<>(end);
        for (int i = begin; i < end; i++) {
            l.add(list.get(i));
        }
        return l;
    }

    /**
     * Concatenates each element's toString with no separator; a null list gives an empty string.
     */
    public static <T> CharSequence toCharSequence(List<T> container) {
        if (container == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (T data : container) {
            builder.append(data.toString());
        }
        return builder.toString();
    }

    /**
     * Each value is boxed, so this list holds Double values, and the overloads below hold Float,
     * Integer or Long.
     */
    public static List<Number> toNumber(double[] container) {
        List<Number> list = new ArrayList<>();
        for (double data : container) {
            list.add(data);
        }
        return list;
    }

    public static List<Number> toNumber(float[] container) {
        List<Number> list = new ArrayList<>();
        for (float data : container) {
            list.add(data);
        }
        return list;
    }

    public static List<Number> toNumber(int[] container) {
        List<Number> list = new ArrayList<>();
        for (int data : container) {
            list.add(data);
        }
        return list;
    }

    public static List<Number> toNumber(long[] container) {
        List<Number> list = new ArrayList<>();
        for (long data : container) {
            list.add(data);
        }
        return list;
    }

}
