package com.lorneno.talk.ui.cxim.bean;

/**
 * A saved login offered by the account switcher: phone, password and a display name.
 */
public class AccountEntity {
    private final String phone;
    private final String pwd;
    private final String name;

    public AccountEntity(String phone, String pwd, String name) {
        this.phone = phone;
        this.pwd = pwd;
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPwd() {
        return pwd;
    }

    public String getName() {
        return name;
    }
}
