package com.netease.nim.uikit.contact.core.query;

/** A search text; t9 when it is all digits, so it is also matched as keypad digits. */
public class TextQuery {
    public final String text;
    public final boolean t9;

    public TextQuery(String text) {
        this.text = text;
        this.t9 = text != null && text.matches("[0-9]+");
    }
}
