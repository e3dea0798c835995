/*
 * Holds one red packet's text fields and amount, built empty and filled through setters.
 * toContentString turns all fields except money into a JSON string.
 */
package com.lorneno.talk.ui.redpacket.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class RedPackageInfoBean implements Serializable {
    private String content;
    /**
     * money is never written by toContentString, so it is lost when the packet goes through that
     * content string.
     */
    private double money;
    private String redPackageInfo;
    private String specified;
    private String status;
    private String title;


    public RedPackageInfoBean() {

    }

    public String getContent() {
        return content;
    }

    public double getMoney() {
        return money;
    }

    public String getRedPackageInfo() {
        return redPackageInfo;
    }

    public String getSpecified() {
        return specified;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setRedPackageInfo(String redPackageInfo) {
        this.redPackageInfo = redPackageInfo;
    }

    public void setSpecified(String specified) {
        this.specified = specified;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Builds a JSONObject from the redpackageinfo, title, content, specified and status fields and
     * returns its text. Android's org.json drops a key whose value is null, so unset fields are
     * missing from the output rather than written as null.
     */
    public String toContentString() {
        try {
            JSONObject object = new JSONObject();
            object.put("redpackageinfo", redPackageInfo);
            object.put("title", title);
            object.put("content", content);
            object.put("specified", specified);
            object.put("status", status);

            return object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
