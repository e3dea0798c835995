/*
 * Holds the parsed square home reply as a code, a message and a payload. The payload's three topic
 * types all extend the post list's shared topic type, so any of them can be handed to code that
 * takes that type. The nested profile type is the base that the other square profile replies and
 * the saved profile build on.
 */
package com.lorneno.talk.ui.square.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the square home: hot and recommended topics, the default topic of new posts, the
 * caller's square profile (null before one is made), the rule texts and the caller's post count.
 */
public class SquareHomeData implements Serializable {
    private static final long serialVersionUID = 4160986373395402185L;
    private String code;
    private String msg;
    private ResultDataBean resultData;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public ResultDataBean getResultData() { return resultData; }

    /**
     * The payload of the reply. Fields the reply leaves unset stay null, or 0 for the post count,
     * so check the lists, the default topic and the profile before using them.
     */
    public static class ResultDataBean implements Serializable {
        private static final long serialVersionUID = -3208153637413283810L;
        private List<HotTopicListBean> hotTopicList;
        private List<RecommendTopicListBean> recommendTopicList;
        private DefaultTopicBean defaultTopic;
        private UserBean user;
        private String square_tips;
        private String topic_tips;
        /**
         * The number of posts the caller has made, as the server sends it. It reads 0 both for a
         * caller with no posts and for a reply that leaves it out.
         */
        private int userPostCount;

        public List<HotTopicListBean> getHotTopicList() { return hotTopicList; }
        public List<RecommendTopicListBean> getRecommendTopicList() { return recommendTopicList; }
        public DefaultTopicBean getDefaultTopic() { return defaultTopic; }
        public UserBean getUser() { return user; }
        public String getSquare_tips() { return square_tips; }
        public String getTopic_tips() { return topic_tips; }
        public int getUserPostCount() { return userPostCount; }

        /**
         * A square profile (nickname, gender 1 male / 2 female, age group). status 0 means muted;
         * freeze_status above 0 with freeze_type 2 means the square is closed to the user.
         */
        public static class UserBean implements Serializable {
            private static final long serialVersionUID = 7782193342057000326L;
            private int id;
            private String nickname;
            private int gender;
            private String age_group;
            private int status;
            private int freeze_status;
            private int freeze_type;
            private int like_notify;
            private int comment_notify;

            public int getId() { return id; }
            public String getNickname() { return nickname; }
            public int getGender() { return gender; }
            public String getAge_group() { return age_group; }
            public int getStatus() { return status; }
            public int getFreeze_status() { return freeze_status; }
            public int getFreeze_type() { return freeze_type; }
            public int getLike_notify() { return like_notify; }
            public int getComment_notify() { return comment_notify; }
        }

        /**
         * Adds no fields. It only gives the hot list its own element type while keeping every
         * field of the shared topic type.
         */
        public static class HotTopicListBean extends SquareDynamicData.ResultDataBean.PostsBean.TopicsBean {
            private static final long serialVersionUID = 1L;
        }

        public static class RecommendTopicListBean extends SquareDynamicData.ResultDataBean.PostsBean.TopicsBean {
            private static final long serialVersionUID = 1L;
        }

        public static class DefaultTopicBean extends SquareDynamicData.ResultDataBean.PostsBean.TopicsBean {
            private static final long serialVersionUID = 1L;
        }
    }
}
