/*
 * Reply with the wallet owner's real-name details on top of ResultBean's status, code and cause.
 * No constructor or setter here fills the fields, so they hold whatever the reply was read with,
 * and each getter returns its field as is, null included.
 */
package com.fenretix.sdk.wepay.domain.bean;

/** The wallet owner's real-name information. */
public class UserInfoResultBean extends ResultBean {
    private String nameDesc;
    private String nationality;
    private String idCardType;
    private String idCardNoDesc;
    private String idCardPicStatus;
    private String idCardValidity;

    public String getNameDesc() {
        return nameDesc;
    }

    public String getNationality() {
        return nationality;
    }

    public String getIdCardType() {
        return idCardType;
    }

    public String getIdCardNoDesc() {
        return idCardNoDesc;
    }

    public String getIdCardPicStatus() {
        return idCardPicStatus;
    }

    public String getIdCardValidity() {
        return idCardValidity;
    }

}
