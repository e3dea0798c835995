/*
 * Wraps the id the server gives a newly published comment in a code, a message and a payload.
 * comment_id reads 0 when the payload leaves it out.
 */
package com.lorneno.talk.ui.square.dynamic.bean;

import java.io.Serializable;

/** Reply of publishing a comment: the new comment's id. */
public class PubLishCommentBean implements Serializable {
    private static final long serialVersionUID = 5093356601316129420L;
    private String code;
    private String msg;
    private ResultDataBean resultData;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public ResultDataBean getResultData() { return resultData; }

    public static class ResultDataBean implements Serializable {
        private static final long serialVersionUID = -2747283062187431160L;
        private int comment_id;

        public int getComment_id() { return comment_id; }
    }
}
