package com.lorneno.talk.utils;

public class StringUtils {
    /** True for null, empty or whitespace-only text. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
