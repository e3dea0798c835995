package com.netease.nim.uikit.session.model;

import java.util.List;

/**
 * Body of a payment-assistant notice (parsed by Gson): title, time, subtitle, amount, an optional
 * description (sxy_title) and detail rows as parallel lists of titles and contents.
 */
public class AssistantMsgBodyEntity {
    private String title;
    private String time;
    private String sub_title;
    private String money;
    private String sxy_title;
    private List<String> titleary;
    private List<String> contentary;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getMoney() {
        return money;
    }

    public String getSxy_title() {
        return sxy_title;
    }

    public List<String> getTitleary() {
        return titleary;
    }

    public List<String> getContentary() {
        return contentary;
    }
}
