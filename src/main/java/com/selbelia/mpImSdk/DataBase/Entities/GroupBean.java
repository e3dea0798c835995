package com.selbelia.mpImSdk.DataBase.Entities;

/** A group's name and picture, as handed to ImResultCallback. */
public class GroupBean {
    private String name;
    private String avatarUrl;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAvatarUrl() { return avatarUrl; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
}
