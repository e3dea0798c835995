// Stand-in for the NetEase NRTC engine (not served): the registered compat sources; a value is taken
// from the source of lowest order that has it.
package com.netease.nrtc.compat.store;

import com.netease.nrtc.compat.source.CompatSource;
import com.netease.nrtc.compat.source.OverwriteCompat;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class CompatStore {
    private final List<CompatSource> sources = new ArrayList<>();
    private boolean grayReleased;

    public synchronized void register(CompatSource source) {
        sources.add(source);
        sources.sort(Comparator.comparingInt(s -> s.type.order));
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(String key) {
        for (CompatSource source : sources) {
            Object value = source.get(key);
            if (value != null) return (T) value;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> getList(String key) {
        Object value = get(key);
        return value instanceof List ? (List<T>) value : null;
    }

    /** A key is enabled when some source sets it to anything but false. */
    public synchronized boolean isEnabled(String key) {
        Object value = get(key);
        return value != null && !Boolean.FALSE.equals(value);
    }

    public synchronized OverwriteCompat getOverwriteCompat() {
        for (CompatSource source : sources) {
            if (source instanceof OverwriteCompat) return (OverwriteCompat) source;
        }
        return null;
    }

    public synchronized void setGrayReleased(boolean grayReleased) {
        this.grayReleased = grayReleased;
    }

    /** Puts a gray-release level's values ahead of all others; ignored unless gray release is on. */
    public synchronized void apply(Map<String, ?> grayLevel) {
        OverwriteCompat overwrite = getOverwriteCompat();
        if (grayReleased && overwrite != null && grayLevel != null) overwrite.putAll(grayLevel);
    }

    public synchronized void release() {
        sources.clear();
    }
}
