/*
 * Serializable holder that bundles a list of AaBean entries with a title, an info string, a tid
 * and a status. It is built through one of three constructors or filled through setters.
 */
package com.lorneno.talk.ui.team.aa.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupAabean implements Serializable {

    private ArrayList<AaBean> aaBeans;

    private String title;

    private String groupAaInfo;

    private String tid;

    private String status;

    /**
     * This is the full constructor. The four-argument one below leaves status null, and the
     * no-argument one leaves every field null.
     */
    public GroupAabean(ArrayList<AaBean> aaBeans, String title, String groupAaInfo, String tid, String status) {
        this.aaBeans = aaBeans;
        this.title = title;
        this.groupAaInfo = groupAaInfo;
        this.tid = tid;
        this.status = status;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this object.
     */
    public ArrayList<AaBean> getAaBeans() {
        return aaBeans;
    }

    public String getGroupAaInfo() {
        return groupAaInfo;
    }

    public String getStatus() {
        return status;
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public void setAaBeans(ArrayList<AaBean> aaBeans) {
        this.aaBeans = aaBeans;
    }

    public void setGroupAaInfo(String groupAaInfo) {
        this.groupAaInfo = groupAaInfo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public GroupAabean(ArrayList<AaBean> aaBeans, String title, String groupAaInfo, String tid) {
        this.aaBeans = aaBeans;
        this.title = title;
        this.groupAaInfo = groupAaInfo;
        this.tid = tid;
    }

    public GroupAabean() {
    }
}
