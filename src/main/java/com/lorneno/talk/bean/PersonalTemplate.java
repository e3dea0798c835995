package com.lorneno.talk.bean;

/**
 * A row of the Me tab: type 0 a menu item (its code is the item's tag), 4 a group spacer.
 */
public class PersonalTemplate {
    private final int code;
    private final String title;
    private final int type;

    public PersonalTemplate(int code, String title) {
        this(code, title, 0);
    }

    private PersonalTemplate(int code, String title, int type) {
        this.code = code;
        this.title = title;
        this.type = type;
    }

    public static PersonalTemplate divider() {
        return new PersonalTemplate(0, null, 4);
    }

    public int getCode() {
        return code;
    }

    public int getTag() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
