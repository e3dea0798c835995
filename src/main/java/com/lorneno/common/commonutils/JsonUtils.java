/*
 * Wraps a shared Gson instance for mapping between objects and JSON, and org.json's JSONObject for
 * reading single top-level fields. Each read method catches its exception, prints the stack trace
 * and returns a fallback (null, or 0 for getIntField) instead of throwing. The field readers parse
 * the whole string again on every call, so reading several fields means several parses.
 */
package com.lorneno.common.commonutils;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * json 解析
 */

public class JsonUtils {

    /**
     * One Gson instance serves all calls; Gson instances are thread-safe, so concurrent use needs
     * no locking.
     */
    private static Gson gson = new Gson();

    private JsonUtils() {
    }

    public static <T> Object fromJsonClass(String json, Class<T> classOfT) {
        try {
            // Gson returns null for null or empty input. Only JsonSyntaxException is caught, so
            // other parse failures still reach the caller.
            return gson.fromJson(json, (Type) classOfT);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Object fromJsonType(String json, Type typeOfT) {
        try {
            return gson.fromJson(json, typeOfT);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static Double getDoubleField(String json, String key) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            return jsonObject.getDouble(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getIntField(String json, String key) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing key, a bad value and invalid JSON all return 0 from the catch below, so 0
            // cannot be told apart from a stored 0.
            return jsonObject.getInt(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getListField(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            return jsonObject.getString("list");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getStringField(String json, String key) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            return jsonObject.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String toJson(Object obj) {
        if (obj == null) {
            // A null object serialises as the JSON literal "null", not as a null String.
            return gson.toJson(JsonNull.INSTANCE);
        }
        try {
            return gson.toJson(obj);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }


}
