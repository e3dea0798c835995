/*
 * Holds a share target's name, int icon and action string; action can be set but has no getter
 * here.
 */
package com.lorneno.talk.bean;

/**
 * A share target: its name, icon and action.
 */
public class ShareBean {
    private String name;
    /**
     * 0 until setIcon is called.
     */
    private int icon;
    private String action;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
