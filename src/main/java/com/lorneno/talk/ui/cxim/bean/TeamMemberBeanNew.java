/*
 * Serializable wrapper around a ContactEntity that adds a selection flag and two strings,
 * character and initial. The setters store values as given, and the getters return them unchanged.
 */
package com.lorneno.talk.ui.cxim.bean;

import com.lorneno.talk.ui.cxim.contact.entity.ContactEntity;

import java.io.Serializable;

public class TeamMemberBeanNew implements Serializable {

    /**
     * Starts false, so a new instance counts as unselected until setSelected(true) is called.
     */
    private boolean selected;
    private String character;
    private String initial;
    private ContactEntity mContactEntity;

    public String getCharacter() {
        return character;
    }

    public ContactEntity getContactEntity() {
        return mContactEntity;
    }

    public String getInitial() {
        return initial;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public void setContactEntity(ContactEntity contactEntity) {
        mContactEntity = contactEntity;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
