/*
 * Pairs a stored chat message with a red packet and a status string named as the status after a
 * change. The two-argument constructor leaves redPacket null, so holders made that way need a null
 * check on getRedPacket.
 */
package com.lorneno.talk.ui.redpacket.bean;

import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;

public class RedPacketStatusHolder {
    QueryMessageBean message;
    RedPackageInfoBean redPacket;
    /**
     * This status is separate from redPacket's own status field; setting one never updates the
     * other.
     */
    String status;

    public RedPacketStatusHolder(QueryMessageBean targetMessageBean, RedPackageInfoBean targetRedPacket, String afterChangeStatus) {
        this.message = targetMessageBean;
        this.redPacket = targetRedPacket;
        this.status = afterChangeStatus;
    }

    public String getStatus() {
        return status;
    }

    public QueryMessageBean getMessage() {
        return message;
    }

    public RedPackageInfoBean getRedPacket() {
        return redPacket;
    }

    public void setStatus(String afterChangeStatus) {
        this.status = afterChangeStatus;
    }

    public void setMessage(QueryMessageBean targetMessageBean) {
        this.message = targetMessageBean;
    }

    public void setRedPacket(RedPackageInfoBean targetRedPacket) {
        this.redPacket = targetRedPacket;
    }

    /**
     * Leaves redPacket null until setRedPacket is called.
     */
    public RedPacketStatusHolder(QueryMessageBean targetMessageBean, String afterChangeStatus) {
        this.message = targetMessageBean;
        this.status = afterChangeStatus;
    }
}
