/*
 * Holds one tracking point in the form it is uploaded. Device, user, parameter, return and
 * exception data are maps, while appInfo and createTime are plain strings. All fields are public
 * and final, and only the constructor sets them.
 */
package com.fenretix.sdk.tracker.base.domain.vo;

import java.util.Map;

/** A tracking point as uploaded: the JSON parts as maps. */
public class PointVo {
    public final int id;
    public final int pid;
    public final long tid;
    public final String appName;
    public final String packageName;
    public final Map<String, Object> deviceInfo;
    public final String appInfo;
    public final Map<String, Object> userInfo;
    public final String createTime;
    public final String source;
    public final String event;
    public final String method;
    public final Map<String, Object> paramsValue;
    public final Map<String, Object> returnValue;
    public final Map<String, Object> exception;
    public final int uploadCate;
    public final String walletId;

    /**
     * Every argument is assigned unchanged and nothing is checked for null. The maps are kept by
     * reference, so a later change to a passed map shows in this point.
     */
    public PointVo(int id, int pid, long tid, String appName, String packageName, Map<String, Object> deviceInfo,
            String appInfo, Map<String, Object> userInfo, String createTime, String source, String event, String method,
            Map<String, Object> paramsValue, Map<String, Object> returnValue, Map<String, Object> exception,
            int uploadCate, String walletId) {
        this.id = id;
        this.pid = pid;
        this.tid = tid;
        this.appName = appName;
        this.packageName = packageName;
        this.deviceInfo = deviceInfo;
        this.appInfo = appInfo;
        this.userInfo = userInfo;
        this.createTime = createTime;
        this.source = source;
        this.event = event;
        this.method = method;
        this.paramsValue = paramsValue;
        this.returnValue = returnValue;
        this.exception = exception;
        this.uploadCate = uploadCate;
        this.walletId = walletId;
    }
}
