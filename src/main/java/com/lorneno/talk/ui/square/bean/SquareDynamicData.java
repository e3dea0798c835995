/*
 * Maps one page of the square post list: code and msg give the outcome, and resultData holds the
 * posts. Each post carries its author, text, an images JSON string, place, counts and topics.
 * setLikes and setLike_id let a like or unlike update a post in place. TopicsBean is the shared
 * topic type; it has setters for building a topic locally and is compared by name only.
 */
package com.lorneno.talk.ui.square.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/** Reply of the square post list: one page of posts (20 make a full page). */
public class SquareDynamicData implements Serializable {
    private static final long serialVersionUID = -5030316942557109848L;
    private String code;
    private String msg;
    private ResultDataBean resultData;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public ResultDataBean getResultData() { return resultData; }

    public static class ResultDataBean implements Serializable {
        private static final long serialVersionUID = 8001416210254630271L;
        private List<PostsBean> posts;

        public List<PostsBean> getPosts() { return posts; }

        /**
         * A square post. images is a JSON array of {url, thumbnail, width, height}; like_id is the
         * caller's like (0 when not liked); distance is in metres (0 when unknown).
         */
        public static class PostsBean implements Serializable {
            private static final long serialVersionUID = 1296046775806235391L;
            private int id;
            private int user_id;
            private String nickname;
            private int gender;
            private String age_group;
            private String content;
            /**
             * Raw JSON text that must be parsed before use, for example into PicDataBean entries,
             * whose fields match the ones listed above.
             */
            private String images;
            private String location;
            private double lng;
            private double lat;
            /**
             * An int in metres, so 1500 reads as 1.5 km after dividing by 1000; 0 cannot be told
             * apart from a post made on the spot.
             */
            private int distance;
            private String create_time;
            /**
             * The displayed count. setLikes lets a like change it without reloading, so 4 becomes
             * 5.
             */
            private int likes;
            private int comments;
            private int shares;
            /**
             * Non-zero means the caller liked the post. A like stores the new id here, and an
             * unlike stores 0.
             */
            private int like_id;
            /**
             * List contains and remove use TopicsBean.equals, so they match topics by name.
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
            public void setLikes(int likes) { this.likes = likes; }
            public int getComments() { return comments; }
            public int getShares() { return shares; }
            public int getLike_id() { return like_id; }
            public void setLike_id(int like_id) { this.like_id = like_id; }
            public List<TopicsBean> getTopics() { return topics; }

            /**
             * A topic. The other topic beans of the square extend this one; two topics are the
             * same topic when their names are equal.
             */
            public static class TopicsBean implements Serializable {
                private static final long serialVersionUID = -1879460427305616018L;
                private int id;
                /**
                 * The only field equals and hashCode read. Two topics with equal names but
                 * different ids count as one, and two null names are equal.
                 */
                private String name;
                private int type;
                private int status;
                private int recommend;
                private int rank;
                private int hot_type;
                private int score;
                private int views;
                private int likes;
                private int posts;
                private int comments;
                private String image_url;
                private String cover_url;
                private String create_time;

                public int getId() { return id; }
                /**
                 * Setters let a topic be filled in on the device, since mapped fields otherwise
                 * come only from replies.
                 */
                public void setId(int id) { this.id = id; }
                public String getName() { return name; }
                public void setName(String name) { this.name = name; }
                public int getType() { return type; }
                public void setType(int type) { this.type = type; }
                public int getStatus() { return status; }
                public void setStatus(int status) { this.status = status; }
                public int getRecommend() { return recommend; }
                public void setRecommend(int recommend) { this.recommend = recommend; }
                public int getRank() { return rank; }
                public void setRank(int rank) { this.rank = rank; }
                public int getHot_type() { return hot_type; }
                public int getScore() { return score; }
                public void setScore(int score) { this.score = score; }
                public int getViews() { return views; }
                public void setViews(int views) { this.views = views; }
                public int getLikes() { return likes; }
                public void setLikes(int likes) { this.likes = likes; }
                public int getPosts() { return posts; }
                public void setPosts(int posts) { this.posts = posts; }
                public int getComments() { return comments; }
                public void setComments(int comments) { this.comments = comments; }
                public String getImage_url() { return image_url; }
                public void setImage_url(String image_url) { this.image_url = image_url; }
                public String getCover_url() { return cover_url; }
                public String getCreate_time() { return create_time; }
                public void setCreate_time(String create_time) { this.create_time = create_time; }

                /**
                 * instanceof accepts subclasses too, so a SearchTopicData ListBean and a
                 * TopicsBean with the same name are equal both ways, and a HashSet keeps only one
                 * of them.
                 */
                @Override
                public boolean equals(Object o) {
                    return o instanceof TopicsBean && Objects.equals(name, ((TopicsBean) o).name);
                }

                @Override
                public int hashCode() {
                    // Hashes name alone to stay consistent with equals; Objects.hashCode gives 0
                    // for a null name.
                    return Objects.hashCode(name);
                }
            }
        }
    }
}
