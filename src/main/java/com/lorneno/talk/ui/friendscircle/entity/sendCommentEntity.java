/*
 * Serializable response holder with a code, a message and a nested ResultDataBean that carries a
 * reply and its int replyid. Plain accessors copy values in and out unchanged.
 */
package com.lorneno.talk.ui.friendscircle.entity;

import java.io.Serializable;

public class sendCommentEntity implements Serializable {

    private static final long serialVersionUID = -6816675652299995428L;
    private String code;
    private String msg;
    private ResultDataBean resultData;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean implements Serializable {

        private static final long serialVersionUID = 7218969896967723189L;
        /**
         * Serializing a non-null reply needs the RepliesBean value to be Serializable as well, or
         * Java serialization fails at runtime.
         */
        private MomentsBean.RepliesBean reply;
        private int replyid;

        public MomentsBean.RepliesBean getReply() {
            return reply;
        }

        public int getReplyid() {
            return replyid;
        }

        /**
         * Returns this so that setting the reply can be chained, while setReplyid returns nothing.
         */
        public ResultDataBean setReply(MomentsBean.RepliesBean reply) {
            this.reply = reply;
            return this;
        }

        public void setReplyid(int replyid) {
            this.replyid = replyid;
        }

    }
}
