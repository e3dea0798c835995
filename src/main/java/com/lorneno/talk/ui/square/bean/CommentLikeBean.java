/*
 * Maps the like-comment reply: code and msg give the outcome, and resultData carries one int. All
 * fields have getters only.
 */
package com.lorneno.talk.ui.square.bean;

import java.io.Serializable;

/** Reply of liking a comment: like_id is the new like, 0 after an unlike. */
public class CommentLikeBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps stored copies readable after compatible field changes.
     */
    private static final long serialVersionUID = 8876101725043651934L;
    private String code;
    private String msg;
    private ResultDataBean resultData;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public ResultDataBean getResultData() { return resultData; }

    public static class ResultDataBean implements Serializable {
        private static final long serialVersionUID = -1016449210830542117L;
        private int like_id;

        public int getLike_id() { return like_id; }
    }
}
