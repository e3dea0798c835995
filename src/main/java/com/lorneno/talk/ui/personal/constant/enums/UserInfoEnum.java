/*
 * Maps integer codes to user-profile fields, pairing each field with the Java type of its value,
 * and resolves a code back to its constant.
 */
package com.lorneno.talk.ui.personal.constant.enums;

public enum UserInfoEnum {
    undefined(-1, null),
    accid(0, String.class),
    kik_username(1, String.class),
    kik_usertoken(2, String.class),
    name(3, String.class),
    icon(4, String.class),
    sign(5, String.class),
    gender(6, Integer.class),
    email(7, String.class),
    birth(8, String.class),
    mobile(9, String.class),
    ex(10, String.class);

    private int value;
    private Class<? extends Object> fieldType;

    UserInfoEnum(int value, Class<? extends Object> fieldType) {
        this.value = value;
        this.fieldType = fieldType;
    }

    /**
     * Scans values() in order; any code outside 0 to 10, such as 11 or -5, yields undefined, as
     * does -1 itself.
     */
    public static UserInfoEnum typeOfValue(final int value) {
        for (UserInfoEnum type : values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return undefined;
    }

    public final Class<? extends Object> getFieldType() {
        return fieldType;
    }

    public final int getValue() {
        return value;
    }
}
