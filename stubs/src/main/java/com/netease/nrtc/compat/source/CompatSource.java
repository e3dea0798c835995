// Stand-in for the NetEase NRTC engine (not served): a set of compat values. A file source reads a JSON
// document whose sections are keyed by device tag; the sections matching the type's tags are merged,
// general first. A URL source fetches nothing here (no engine server), so it holds no values.
package com.netease.nrtc.compat.source;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CompatSource {
    public final CompatType type;
    protected final Map<String, Object> values = new HashMap<>();

    protected CompatSource(CompatType type) {
        this.type = type;
    }

    public static CompatSource fromFile(String path, CompatType type) {
        CompatSource source = new CompatSource(type);
        try {
            JSONObject doc = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            List<String> tags = type.config == null ? Collections.singletonList("common") : type.config.getMatchTags();
            for (String tag : tags) {
                JSONObject section = doc.optJSONObject(tag);
                if (section == null) continue;
                for (Iterator<String> keys = section.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    source.values.put(key, plain(section.get(key)));
                }
            }
        } catch (Exception e) {
            Log.e("Compat", "cannot read " + path + ": " + e);
        }
        return source;
    }

    public static CompatSource fromUrl(String url, String configDir, long expireMillis, CompatType type) {
        return new CompatSource(type);
    }

    private static Object plain(Object value) throws Exception {
        if (!(value instanceof JSONArray)) return value;
        JSONArray array = (JSONArray) value;
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) list.add(plain(array.get(i)));
        return list;
    }

    public Object get(String key) {
        return values.get(key);
    }
}
