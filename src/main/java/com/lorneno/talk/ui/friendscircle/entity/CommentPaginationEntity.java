/*
 * A serializable holder for one page of a moment's comments, with a code, a message and a nested
 * result whose replies reuse MomentsBean's reply type.
 */
package com.lorneno.talk.ui.friendscircle.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of the comment page endpoint: one page of a moment's comments. */
public class CommentPaginationEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1905773452019467350L;
    private String code;
    private String msg;
    private ResultDataBean resultData;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public ResultDataBean getResultData() { return resultData; }

    public static class ResultDataBean implements Serializable {
        private static final long serialVersionUID = 7360925487101263335L;
        /**
         * No setter or constructor fills this list, so it stays null unless populated from
         * outside.
         */
        private List<MomentsBean.RepliesBean> replies;

        public List<MomentsBean.RepliesBean> getReplies() { return replies; }
    }
}
