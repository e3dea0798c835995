/*
 * Serializable holder of ten string fields, such as money, pay style, message body, arrival count,
 * arrival time, refund message and app name. Values are filled through setters and read through
 * getters with no conversion or checks.
 */
package com.lorneno.talk.ui.team.aa.bean;

import java.io.Serializable;

public class AssistantBean implements Serializable {
    /**
     * Every value, including money and times, is a String, so callers parse and format them
     * themselves. Any field that is never set stays null.
     */
    private String mark;
    private String payStyle;
    private String money;
    private String msgBody;
    private String arrivalCount;
    private String refundMsg;
    private String notify;
    private String time;
    private String arrivalTime;
    private String appName;

    public String getAppName() {
        return appName;
    }

    public String getArrivalCount() {
        return arrivalCount;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getMark() {
        return mark;
    }

    public String getMoney() {
        return money;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public String getNotify() {
        return notify;
    }

    public String getPayStyle() {
        return payStyle;
    }

    public String getRefundMsg() {
        return refundMsg;
    }

    public String getTime() {
        return time;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setArrivalCount(String arrivalCount) {
        this.arrivalCount = arrivalCount;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * This is the only setter that returns this, so it can be chained. For example, new
     * AssistantBean().setMsgBody(body) yields the same object with msgBody set. The other setters
     * return void and cannot be chained.
     */
    public AssistantBean setMsgBody(String msgBody) {
        this.msgBody = msgBody;
        return this;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }

    public void setPayStyle(String payStyle) {
        this.payStyle = payStyle;
    }

    public void setRefundMsg(String refundMsg) {
        this.refundMsg = refundMsg;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
