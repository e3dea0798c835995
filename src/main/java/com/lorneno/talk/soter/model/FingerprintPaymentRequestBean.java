/*
 * Serializable holder of payment fields; RemoteFingerprintPayment copies only the subset each
 * payment type needs into its request.
 */
package com.lorneno.talk.soter.model;

import java.io.Serializable;

public class FingerprintPaymentRequestBean implements Serializable {

    private static final long serialVersionUID = 5827671994735646621L;

    public String money;
    public String accid;
    public String num;
    public String toaccid;
    public String tid;
    public String type;
    public String bankcardno;
    public String note;

    public String payorder_no;
}
