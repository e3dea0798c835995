/*
 * Holds one page of comments as a code, a message and a list payload. Each comment carries its
 * author, text, counters and the caller's like. It links to two others: the newest reply, which is
 * itself a full comment, and the author of the comment it answers, which holds only an id and a
 * nickname. Most comment fields have setters, so a parsed comment can be changed in place without
 * asking the server again.
 */
package com.lorneno.talk.ui.square.dynamic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the post's comment list: one page of comments ("hot" or "latest"), or of one comment's
 * replies when comment_id is given.
 */
public class DetailMomentBean implements Serializable {
    private static final long serialVersionUID = 1602447301917463405L;
    private String code;
    private String msg;
    private ResultDataBean resultData;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public ResultDataBean getResultData() { return resultData; }

    public static class ResultDataBean implements Serializable {
        private static final long serialVersionUID = 5576034418107225318L;
        /**
         * Comments in the order the server sends them. The list is null when the reply has none,
         * so check it before iterating.
         */
        private List<CommentsBean> comments;

        public List<CommentsBean> getComments() { return comments; }

        /**
         * A comment. status 1 is live, any other value deleted. replies counts its replies and
         * last_reply is the newest; reply is the reply this one answers. like_id is the caller's
         * like (0 when not liked).
         */
        public static class CommentsBean implements Serializable {
            private static final long serialVersionUID = -6944120937702581420L;
            private int id;
            private int user_id;
            private int to_user_id;
            private String nickname;
            private int gender;
            private String age_group;
            private String message;
            private String create_time;
            private int status;
            /**
             * likes counts every like, while like_id only records the caller's own like. A local
             * change to the caller's like should update both, or the count and the liked state
             * drift apart.
             */
            private int likes;
            private int like_id;
            private int replies;
            /**
             * Because the newest reply is a full comment, it has its own last_reply and reply
             * fields, so the nesting can go deeper than one level.
             */
            private LastReplyBean last_reply;
            /**
             * Unlike most fields here it has no setter, so only parsing sets it.
             */
            private ReplyBean reply;

            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            public int getUser_id() { return user_id; }
            public void setUser_id(int user_id) { this.user_id = user_id; }
            public void setTo_user_id(int to_user_id) { this.to_user_id = to_user_id; }
            public String getNickname() { return nickname; }
            public void setNickname(String nickname) { this.nickname = nickname; }
            public int getGender() { return gender; }
            public void setGender(int gender) { this.gender = gender; }
            public String getAge_group() { return age_group; }
            public void setAge_group(String age_group) { this.age_group = age_group; }
            public String getMessage() { return message; }
            public void setMessage(String message) { this.message = message; }
            public String getCreate_time() { return create_time; }
            public void setCreate_time(String create_time) { this.create_time = create_time; }
            public int getStatus() { return status; }
            public void setStatus(int status) { this.status = status; }
            public int getLikes() { return likes; }
            public void setLikes(int likes) { this.likes = likes; }
            public int getLike_id() { return like_id; }
            public void setLike_id(int like_id) { this.like_id = like_id; }
            public int getReplies() { return replies; }
            public void setReplies(int replies) { this.replies = replies; }
            public LastReplyBean getLast_reply() { return last_reply; }
            public void setLast_reply(LastReplyBean last_reply) { this.last_reply = last_reply; }
            public ReplyBean getReply() { return reply; }

            /** The newest reply of a comment. */
            public static class LastReplyBean extends CommentsBean {
                private static final long serialVersionUID = 1L;
            }

            /** The author of the comment a reply answers. */
            public static class ReplyBean implements Serializable {
                private static final long serialVersionUID = 3996513770934108112L;
                private int user_id;
                private String nickname;

                public int getUser_id() { return user_id; }
                public String getNickname() { return nickname; }
            }
        }
    }
}
