package com.lorneno.talk.widget;

/**
 * Marks the text of an @mention in the input box: either one member's uid or @all.
 */
public class MentionSpan {
    private final String uid;
    private final boolean atAll;

    public MentionSpan(String uid) {
        this.uid = uid;
        this.atAll = false;
    }

    public MentionSpan(boolean atAll) {
        this.uid = null;
        this.atAll = atAll;
    }

    public String getUid() {
        return uid;
    }

    public boolean isAtAll() {
        return atAll;
    }
}
