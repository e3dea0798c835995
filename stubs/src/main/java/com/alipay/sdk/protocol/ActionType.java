// Stand-in for the Alipay SDK's internal protocol action type (not served; the vendor's class has only
// an obfuscated name): the action a server reply names, by the word before its arguments.
package com.alipay.sdk.protocol;

public enum ActionType {
    None(""),
    Update("update");

    private final String word;

    ActionType(String word) {
        this.word = word;
    }

    /** The action an entry such as "update('tid','x','y')" names; None when it names no known one. */
    public static ActionType fromName(String entry) {
        if (entry == null) return None;
        int paren = entry.indexOf('(');
        String name = (paren < 0 ? entry : entry.substring(0, paren)).trim();
        for (ActionType type : values()) {
            if (type != None && type.word.equals(name)) return type;
        }
        return None;
    }
}
