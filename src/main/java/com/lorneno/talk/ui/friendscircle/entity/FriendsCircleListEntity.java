package com.lorneno.talk.ui.friendscircle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the feed endpoints: a page of moments, the owner's status (1 = friends circle enabled),
 * whether the caller follows the owner ("1"), and the accids to recommend when the feed is empty.
 */
public class FriendsCircleListEntity implements Serializable {
    private static final long serialVersionUID = -1538265410093827716L;
    private String code;
    private String msg;
    private ResultDataBean resultData;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public ResultDataBean getResultData() { return resultData; }

    public static class ResultDataBean implements Serializable {
        private static final long serialVersionUID = 2645813020946501178L;
        private UserBean user;
        private List<MomentsBean> moments;
        private List<String> friends;
        private String followed;

        public UserBean getUser() { return user; }
        public List<MomentsBean> getMoments() { return moments; }
        public List<String> getFriends() { return friends; }
        public String getFollowed() { return followed; }
    }

    public static class UserBean implements Serializable {
        private static final long serialVersionUID = 6207358315487020932L;
        private String accid;
        private int status;

        public String getAccid() { return accid; }
        public int getStatus() { return status; }
    }
}
