/*
 * Holds an open id reply nested as resultData, then user, then openid; any level is null when it
 * was never set.
 */
package com.lorneno.talk.ad.bean;

/**
 * Reply of the channel open id query.
 */
public class ADChannelId {
    private ResultData resultData;

    public ResultData getResultData() {
        return resultData;
    }

    public static class ResultData {
        private User user;

        public User getUser() {
            return user;
        }
    }

    public static class User {
        private String openid;

        public String getOpenid() {
            return openid;
        }
    }
}
