/*
 * Serializable holder for one contact row: a display name, a phone number, a contact id and an
 * account id. The constructor sets all four, and the setters can change them later.
 */
package com.lorneno.talk.ui.team.bean;

import java.io.Serializable;

public class MobileBean implements Serializable {

    private String name;

    private String phone;

    /**
     * Boxed Long rather than long, so it can be null. getContactid returns it as is, and unboxing
     * a null into a long throws a NullPointerException, so callers must check for null first.
     */
    private Long contactid;

    private String accid;

    public MobileBean(String name, String phone, Long contactid, String accid) {
        this.name = name;
        this.phone = phone;
        this.contactid = contactid;
        this.accid = accid;
    }

    public String getAccid() {
        return accid;
    }

    public Long getContactid() {
        return contactid;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setContactid(Long contactid) {
        this.contactid = contactid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
