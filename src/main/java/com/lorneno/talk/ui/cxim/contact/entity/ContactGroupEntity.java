package com.lorneno.talk.ui.cxim.contact.entity;

import java.util.List;

/**
 * One group of a grouped contact list: its header label (e.g. an index letter) and its contacts.
 */
public class ContactGroupEntity {
    private final String header;
    private final List<ContactEntity> children;

    public ContactGroupEntity(String header, List<ContactEntity> children) {
        this.header = header;
        this.children = children;
    }

    public String getHeader() {
        return header;
    }

    public List<ContactEntity> getChildren() {
        return children;
    }
}
