/*
 * Serializable event object carrying one type string, set at construction and only read
 * afterwards.
 */
package com.lorneno.talk.event;

import java.io.Serializable;

public class SelectTextEvent implements Serializable {

    private String type;

    public SelectTextEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
