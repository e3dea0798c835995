/*
 * Declares one callback that takes an integer code and a message string; the interface extends
 * Serializable.
 */
package com.lorneno.talk.ui.redpacket;

import java.io.Serializable;

/**
 * @Description 抢红包的回调
 */

public interface GrabRpCallBack extends Serializable {
    void grabRpResult(int code, String msg);
}
