package com.lorneno.talk.ui.square.bean;

import java.io.Serializable;

/** One report reason offered by the report screen. */
public class ReportEntity implements Serializable {
    private static final long serialVersionUID = -8232693812170335641L;
    private String reason;

    public String getReason() { return reason; }
    public void setReason(String reason) { this.reason = reason; }
}
