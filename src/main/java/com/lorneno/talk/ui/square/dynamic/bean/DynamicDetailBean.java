/*
 * Wraps a single post in a code, a message and a payload. The post type repeats the post list's
 * fields instead of extending that type, so any field change to one post type has to be made to
 * the other by hand. Its topics extend the shared topic type, so they can go wherever that type is
 * taken.
 */
package com.lorneno.talk.ui.square.dynamic.bean;

import com.lorneno.talk.ui.square.bean.SquareDynamicData;

import java.io.Serializable;
import java.util.List;

/** Reply of the post detail: the post as in the post list. */
public class DynamicDetailBean implements Serializable {
    private static final long serialVersionUID = 2381556027917745540L;
    private String code;
    private String msg;
    private ResultDataBean resultData;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public ResultDataBean getResultData() { return resultData; }

    public static class ResultDataBean implements Serializable {
        private static final long serialVersionUID = -8790713046813342297L;
        /**
         * Null when the reply carries no post, so check it before reading any field.
         */
        private PostBean post;

        public PostBean getPost() { return post; }

        /** The same fields as SquareDynamicData's PostsBean. */
        public static class PostBean implements Serializable {
            private static final long serialVersionUID = -2364519930873290615L;
            private int id;
            private int user_id;
            private String nickname;
            private int gender;
            private String age_group;
            private String content;
            /**
             * images is one string rather than a list, so any split into separate images happens
             * where it is read.
             */
            private String images;
            private String location;
            private double lng;
            private double lat;
            private int distance;
            /**
             * Kept as the server's text; it is not parsed into a time value here.
             */
            private String create_time;
            private int likes;
            private int comments;
            private int shares;
            private int like_id;
            /**
             * The topics the post belongs to. The list is null when the reply leaves them out.
             */
            private List<TopicsBean> topics;

            public int getId() { return id; }
            public int getUser_id() { return user_id; }
            public String getNickname() { return nickname; }
            public int getGender() { return gender; }
            public String getAge_group() { return age_group; }
            public String getContent() { return content; }
            public String getImages() { return images; }
            public String getLocation() { return location; }
            public double getLng() { return lng; }
            public double getLat() { return lat; }
            public int getDistance() { return distance; }
            public String getCreate_time() { return create_time; }
            public int getLikes() { return likes; }
            public int getComments() { return comments; }
            public int getShares() { return shares; }
            public int getLike_id() { return like_id; }
            public List<TopicsBean> getTopics() { return topics; }

            /**
             * Adds no fields. It only names the topic type within this reply.
             */
            public static class TopicsBean extends SquareDynamicData.ResultDataBean.PostsBean.TopicsBean {
                private static final long serialVersionUID = 1L;
            }
        }
    }
}
