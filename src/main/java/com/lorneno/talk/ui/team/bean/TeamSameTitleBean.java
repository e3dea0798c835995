package com.lorneno.talk.ui.team.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A section title row of the common-groups list (TeamSameAdapter item type 1).
 */
public class TeamSameTitleBean implements MultiItemEntity {
    private final int itemType;
    private final String name;

    public TeamSameTitleBean(int itemType, String name) {
        this.itemType = itemType;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
