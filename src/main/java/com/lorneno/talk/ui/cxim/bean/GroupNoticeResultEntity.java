/*
 * Serializable holder that pairs one header string with a list of ApplyGroupBean entries, both set
 * through the constructor and replaceable through the setters.
 */
package com.lorneno.talk.ui.cxim.bean;

import com.selbelia.mpImSdk.Bean.ApplyGroupBean;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupNoticeResultEntity implements Serializable {

    /**
     * Stores both references as passed, without copying, so later changes to the caller's list
     * show through getChildren.
     */
    public GroupNoticeResultEntity(String header, ArrayList<ApplyGroupBean> children) {
        this.header = header;
        this.children = children;
    }

    private String header;
    private ArrayList<ApplyGroupBean> children;

    public ArrayList<ApplyGroupBean> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<ApplyGroupBean> children) {
        this.children = children;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
