/*
 * Models one friends-circle notice. Content names the actor (fromuser), the operation code op with
 * its message, and the moment it touched. Time sits beside content rather than inside it and has
 * the only setter, so it is filled in after the content is read.
 */
package com.lorneno.talk.ui.friendscircle.entity;

import java.io.Serializable;

/**
 * A friends-circle notice as stored in FriendCircleNoticeDatabaseEntity.content: who did what (op
 * 1 comment, 2 like, 3 and 5 deleted comment, 4 reply) on which moment; time comes from the row.
 */
public class FrienCircleNoticeEntity implements Serializable {
    private static final long serialVersionUID = -8803347010427311542L;
    private ContentBean content;
    /**
     * Stays 0 until setTime copies the row's time in.
     */
    private long time;

    public ContentBean getContent() { return content; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }

    public static class ContentBean implements Serializable {
        private static final long serialVersionUID = 1173062493380675526L;
        /**
         * Any value other than the listed ones gets no meaning from this class.
         */
        private int op;
        private String opmsg;
        private FromUserBean fromuser;
        /**
         * Uses the same MomentsBean type as the details reply, so both carry one moment shape.
         */
        private MomentsBean moment;

        public int getOp() { return op; }
        public String getOpmsg() { return opmsg; }
        public FromUserBean getFromuser() { return fromuser; }
        public MomentsBean getMoment() { return moment; }
    }

    public static class FromUserBean implements Serializable {
        private static final long serialVersionUID = -2993340148617624583L;
        private String accid;
        private String name;
        private String icon;

        public String getAccid() { return accid; }
        public String getName() { return name; }
        public String getIcon() { return icon; }
    }
}
