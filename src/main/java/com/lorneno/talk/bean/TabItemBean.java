/*
 * Holds one tab's title and its selected and unselected icon values, and hands them out through
 * the tab.TabEntity getters so a tab layout can draw each tab.
 */
package com.lorneno.talk.bean;

public class TabItemBean implements tab.TabEntity {

    public String title;
    public int selectedIcon;
    public int unSelectedIcon;

    public TabItemBean(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public int getSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getUnselectedIcon() {
        return unSelectedIcon;
    }
}
