/*
 * Carries a group's extended settings as strings plus one boolean mute flag, and moves them
 * between Android components through Parcel. The no-argument constructor seeds three defaults. The
 * Parcel constructor, used by CREATOR, restores all ten fields in the exact order writeToParcel
 * writes them, so those two methods must change together.
 */
package com.lorneno.talk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 群拓展
 */
public class TeamExpandBean implements Parcelable {

    private String qropen;
    private String expiration;
    private String qrcreattime;
    private String prtopen;
    private String nickopen;
    private String mode;
    private String allmute;
    /**
     * Kept apart from the string field allmute: each is set and parcelled on its own, and neither
     * setter updates the other.
     */
    private boolean isAllMute;
    private String teamessencenormalopen;
    private String teamfilenormalopen;

    /**
     * Defaults qropen to "1", expiration to a fixed string and qrcreattime to empty; every other
     * field stays null until it is set.
     */
    public TeamExpandBean() {
        this.qropen = "1";
        this.expiration = "31536000";
        this.qrcreattime = "";
    }

    public String getAllmute() {
        return allmute;
    }

    public String getExpiration() {
        return expiration;
    }

    public boolean isAllMute() {
        return isAllMute;
    }

    public String getMode() {
        return mode;
    }

    public String getNickopen() {
        return nickopen;
    }

    public String getPrtopen() {
        return prtopen;
    }

    public String getQrcreattime() {
        return qrcreattime;
    }

    public String getQropen() {
        return qropen;
    }

    public String getTeamessencenormalopen() {
        return teamessencenormalopen;
    }

    public String getTeamfilenormalopen() {
        return teamfilenormalopen;
    }

    /**
     * Returns this, as setAllMute and setMode also do, so those three calls can be chained; the
     * other setters return void.
     */
    public TeamExpandBean setAllmute(String allmute) {
        this.allmute = allmute;
        return this;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public TeamExpandBean setAllMute(boolean allMute) {
        isAllMute = allMute;
        return this;
    }

    public TeamExpandBean setMode(String mode) {
        this.mode = mode;
        return this;
    }

    public void setNickopen(String nickopen) {
        this.nickopen = nickopen;
    }

    public void setPrtopen(String prtopen) {
        this.prtopen = prtopen;
    }

    public void setQrcreattime(String qrcreattime) {
        this.qrcreattime = qrcreattime;
    }

    public void setQropen(String qropen) {
        this.qropen = qropen;
    }

    public void setTeamessencenormalopen(String teamessencenormalopen) {
        this.teamessencenormalopen = teamessencenormalopen;
    }

    public void setTeamfilenormalopen(String teamfilenormalopen) {
        this.teamfilenormalopen = teamfilenormalopen;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.qropen);
        dest.writeString(this.expiration);
        dest.writeString(this.qrcreattime);
        dest.writeString(this.prtopen);
        dest.writeString(this.nickopen);
        dest.writeString(this.mode);
        dest.writeString(this.teamessencenormalopen);
        dest.writeString(this.teamfilenormalopen);
        // Written as a byte, 1 for true and 0 for false, between teamfilenormalopen and allmute;
        // the Parcel constructor reads it at the same position.
        dest.writeByte(this.isAllMute ? (byte) 1 : (byte) 0);
        dest.writeString(this.allmute);
    }

    protected TeamExpandBean(Parcel in) {
        this.qropen = in.readString();
        this.expiration = in.readString();
        this.qrcreattime = in.readString();
        this.prtopen = in.readString();
        this.nickopen = in.readString();
        this.mode = in.readString();
        this.teamessencenormalopen = in.readString();
        this.teamfilenormalopen = in.readString();
        // Any non-zero byte reads as true, so a parcel written with isAllMute true holds byte 1
        // and restores true.
        this.isAllMute = in.readByte() != 0;
        this.allmute = in.readString();
    }

    /**
     * Parcelable requires this field so the platform can rebuild instances; createFromParcel
     * delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<TeamExpandBean> CREATOR = new Parcelable.Creator<TeamExpandBean>() {
        @Override
        public TeamExpandBean createFromParcel(Parcel source) {
            return new TeamExpandBean(source);
        }

        @Override
        public TeamExpandBean[] newArray(int size) {
            return new TeamExpandBean[size];
        }
    };
}
