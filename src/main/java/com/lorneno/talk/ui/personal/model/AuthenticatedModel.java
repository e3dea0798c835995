package com.lorneno.talk.ui.personal.model;

/**
 * One row of the real-name details: a title and its value.
 */
public class AuthenticatedModel {
    private final String title;
    private final String value;

    public AuthenticatedModel(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
