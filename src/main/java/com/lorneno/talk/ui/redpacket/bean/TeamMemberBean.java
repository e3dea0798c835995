/*
 * Models one selectable member entry: a display name, character and initial, plus a selection
 * flag. Being Parcelable, it can pass through Android Bundles and Intents. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, and Android rebuilds instances
 * through CREATOR.
 */
package com.lorneno.talk.ui.redpacket.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选择成员的 bean 实体
 */

public class TeamMemberBean implements Parcelable{
    private String displayName;
    private String character;
    private String initial;

    /**
     * Starts false on a new bean; a bean rebuilt from a Parcel takes it from the stored byte.
     */
    private boolean selected;  //选择状态 选择或者不选择

    public TeamMemberBean() {

    }

    public String getCharacter() {
        return character;
    }

    public String getDisplayName() {

        return displayName;
    }

    public String getInitial() {
        return initial;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.displayName);
        dest.writeString(this.character);
        dest.writeString(this.initial);
        // The flag is written as one byte, 1 for selected and 0 otherwise.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads back in exactly the written order: displayName, character, initial, then the flag,
     * where any nonzero byte means selected. A new field must go at the same position in both
     * methods, or every later value is read into the wrong field.
     */
    protected TeamMemberBean(Parcel in) {
        this.displayName = in.readString();
        this.character = in.readString();
        this.initial = in.readString();
        this.selected = in.readByte() != 0;
    }

    /**
     * Android's Parcelable support looks up this public static field by the name CREATOR. newArray
     * only allocates an array of the given size, filled with nulls.
     */
    public static final Parcelable.Creator<TeamMemberBean> CREATOR = new Parcelable.Creator<TeamMemberBean>() {
        @Override
        public TeamMemberBean createFromParcel(Parcel source) {
            return new TeamMemberBean(source);
        }

        @Override
        public TeamMemberBean[] newArray(int size) {
            return new TeamMemberBean[size];
        }
    };
}
