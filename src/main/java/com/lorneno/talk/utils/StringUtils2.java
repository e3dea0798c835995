package com.lorneno.talk.utils;

public class StringUtils2 {
    public static boolean isEmpty(String s) {
        return StringUtils.isEmpty(s);
    }
}
