/*
 * Serializable pair of a GroupMemberDb record and an int image value, set and read through plain
 * accessors with no checks.
 */
package com.lorneno.talk.ui.cxim.bean;

import com.selbelia.mpImSdk.DataBase.Entities.GroupMemberDb;

import java.io.Serializable;

public class TeamHeadBeanNew implements Serializable {
    private GroupMemberDb groupMemberDb;
    /**
     * Stays 0 until setImage is called.
     */
    private int image;

    public GroupMemberDb getGroupMemberDb() {
        return groupMemberDb;
    }

    public int getImage() {
        return image;
    }

    public void setGroupMemberDb(GroupMemberDb groupMemberDb) {
        this.groupMemberDb = groupMemberDb;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
