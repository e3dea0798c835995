/*
 * Serializable pair of a session type value and a contact id, both given to the constructor.
 */
package com.lorneno.talk.ui.team.bean;

import java.io.Serializable;

public class MultiForwardSessionBean implements Serializable {

    /**
     * Fixed version id, so a serialized instance can still be read after the class is recompiled.
     * Changing it makes older serialized data fail to load.
     */
    private static final long serialVersionUID = 16936932141647l;

    public MultiForwardSessionBean(int sessionTypeValue, String contactId) {
        this.sessionTypeValue = sessionTypeValue;
        this.contactId = contactId;
    }

    private int sessionTypeValue;

    private String contactId;

    public String getContactId() {
        return contactId;
    }

    public int getSessionTypeValue() {
        return sessionTypeValue;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setSessionTypeValue(int sessionTypeValue) {
        this.sessionTypeValue = sessionTypeValue;
    }
}
