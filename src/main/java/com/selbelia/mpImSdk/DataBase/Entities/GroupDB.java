/*
 * Room maps this class to a table named group, with one column per public field and group_id as
 * the only key. GROUP is an SQL keyword, so any handwritten SQL must back-quote the table name, as
 * ImDatabase_Impl's create statement does.
 */
package com.selbelia.mpImSdk.DataBase.Entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A group this account has seen; status 2 marks a dismissed group. */
@Entity(tableName = "group")
public class GroupDB {
    /**
     * This is the only NOT NULL text column, so inserting a null group_id fails.
     */
    @PrimaryKey @NonNull public String group_id;
    public String name;
    public String portrait;
    public String owner;
    public int mute;
    public int join_type;
    /**
     * member_count and member_total are separate stored ints. Nothing here links them to each
     * other or checks them against the group_member rows.
     */
    public int member_count;
    public int history_message;
    /**
     * create_dt is a long whose unit this code does not state; it reads as 0 when unset.
     */
    public long create_dt;
    /**
     * status is a plain int with no range check, and any value other than 2 is stored as given.
     */
    public int status;
    public int scan;
    public int approve;
    public int member_total;
    public String localExt;
    public String remoteExt;

    public String getGroup_id() { return group_id; }
    public void setGroup_id(String group_id) { this.group_id = group_id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPortrait() { return portrait; }
    public void setPortrait(String portrait) { this.portrait = portrait; }
    public String getOwner() { return owner; }
    public void setOwner(String owner) { this.owner = owner; }
    public int getMute() { return mute; }
    public void setMute(int mute) { this.mute = mute; }
    public int getJoin_type() { return join_type; }
    public void setJoin_type(int join_type) { this.join_type = join_type; }
    public int getMember_count() { return member_count; }
    public void setMember_count(int member_count) { this.member_count = member_count; }
    public int getHistory_message() { return history_message; }
    public void setHistory_message(int history_message) { this.history_message = history_message; }
    public long getCreate_dt() { return create_dt; }
    public void setCreate_dt(long create_dt) { this.create_dt = create_dt; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getScan() { return scan; }
    public void setScan(int scan) { this.scan = scan; }
    public int getApprove() { return approve; }
    public void setApprove(int approve) { this.approve = approve; }
    public int getMember_total() { return member_total; }
    public void setMember_total(int member_total) { this.member_total = member_total; }
    public String getLocalExt() { return localExt; }
    public void setLocalExt(String localExt) { this.localExt = localExt; }
    public String getRemoteExt() { return remoteExt; }
    public void setRemoteExt(String remoteExt) { this.remoteExt = remoteExt; }
}
