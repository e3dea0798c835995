/*
 * Every call opens the same private preferences file through the application context, so values
 * written from one screen can be read from any other. Objects and lists are stored as Gson JSON
 * strings, and getList parses them back element by element into the given class.
 */
package com.lorneno.talk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Small app settings in one preferences file; objects and lists are stored as JSON.
 */
public class SpUtils {
    private static final String NAME = "sp_utils";
    private static final Gson GSON = new Gson();

    private static SharedPreferences sp(Context context) {
        // The application context is used, so any context passed in reaches the same file.
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, but the new value is readable right away.
        sp(context).edit().putString(key, value).apply();
    }

    public static void put(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static String getString(Context context, String key) {
        // A missing key gives "", which getList treats as no stored data.
        return sp(context).getString(key, "");
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /** True when never set. */
    public static boolean getBoolean(Context context, String key) {
        // A missing key reads as true, not false.
        return sp(context).getBoolean(key, true);
    }

    public static void putObject(Context context, String key, Object value) {
        putString(context, key, GSON.toJson(value));
    }

    /** The stored object list, as getList. */
    public static <T> List<T> getObject(Context context, String key, Class<T> cls) {
        return getList(context, key, cls);
    }

    public static <T> void putList(Context context, String key, List<T> list) {
        putObject(context, key, list);
    }

    public static <T> void setDataList(Context context, String key, List<T> list) {
        putList(context, key, list);
    }

    /** The stored list (a stored single object gives a list of one), empty when there is none. */
    public static <T> List<T> getList(Context context, String key, Class<T> cls) {
        // The element class is passed in because the list's generic type is not available at run
        // time.
        List<T> list = new ArrayList<>();
        String json = getString(context, key);
        if (!json.isEmpty()) {
            // Malformed stored text makes the parser throw instead of returning an empty list.
            JsonElement root = JsonParser.parseString(json);
            // Example: stored "[{..},{..}]" gives two items, each converted to cls, while stored
            // "{..}" gives a list with one item.
            if (root.isJsonArray()) {
                for (JsonElement element : root.getAsJsonArray()) {
                    list.add(GSON.fromJson(element, cls));
                }
            } else {
                list.add(GSON.fromJson(root, cls));
            }
        }
        return list;
    }

    public static <T> List<T> getDataList(Context context, String key, Class<T> cls) {
        return getList(context, key, cls);
    }
}
