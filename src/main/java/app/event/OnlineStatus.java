/*
 * Snapshot of one client's status, made of a client type plus network and online state codes, and
 * it has no setters. The int constructor maps raw numbers to codes through NetStateCode and
 * OnlineStateCode; OnlineStateJson.fromJson uses it that way.
 */
package app.event;

import com.lorneno.talk.event.NetStateCode;
import com.lorneno.talk.event.OnlineStateCode;

public class OnlineStatus {
    /**
     * Client type as passed in, stored without conversion.
     */
    private int onlineClient;
    private NetStateCode netState;
    private OnlineStateCode onlineState;

    public OnlineStatus(int onlineClient, NetStateCode netState, OnlineStateCode onlineState) {
        this.onlineClient = onlineClient;
        this.netState = netState;
        this.onlineState = onlineState;
    }

    public OnlineStatus(int onlineClient, int netState, int onlineState) {
        this.onlineClient = onlineClient;
        this.netState = NetStateCode.getNetStateCode(netState);
        this.onlineState = OnlineStateCode.getOnlineStateCode(onlineState);
    }

    /**
     * 网络状态
     */
    public NetStateCode getNetState() {
        return this.netState;
    }

    /**
     * 终端类型
     */
    public int getOnlineClient() {
        return this.onlineClient;
    }

    /**
     * 在线状态
     */
    public OnlineStateCode getOnlineState() {
        return this.onlineState;
    }
}
