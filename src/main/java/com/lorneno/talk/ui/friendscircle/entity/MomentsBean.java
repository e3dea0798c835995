package com.lorneno.talk.ui.friendscircle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One moment of the friends circle as the server sends it, plus the local fields the feed keeps:
 * mSendState (0 sent, above 0 uploading, below 0 failed), mYear and mShowTime (preview grouping).
 */
public class MomentsBean implements Serializable {
    private static final long serialVersionUID = 3127364711023874231L;
    private int id;
    private String user_id;
    private String accid;
    private String name;
    private String icon;
    private String content;
    private String create_time;
    private String link;
    private int link_type;
    private int replynum;
    private int likeid;
    private int likenum;
    private int status;
    private List<ImagesBean> images;
    private List<LikesBean> likes;
    private List<RepliesBean> replies;
    public int mSendState;
    public int mYear;
    private String[] mShowTime;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public String getAccid() { return accid; }
    public void setAccid(String accid) { this.accid = accid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCreate_time() { return create_time; }
    public void setCreate_time(String create_time) { this.create_time = create_time; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public int getLink_type() { return link_type; }
    public void setLink_type(int link_type) { this.link_type = link_type; }
    public int getReplynum() { return replynum; }
    public void setReplynum(int replynum) { this.replynum = replynum; }
    public int getLikeid() { return likeid; }
    public void setLikeid(int likeid) { this.likeid = likeid; }
    public int getLikenum() { return likenum; }
    public void setLikenum(int likenum) { this.likenum = likenum; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public List<ImagesBean> getImages() { return images; }
    public void setImages(List<ImagesBean> images) { this.images = images; }
    public List<LikesBean> getLikes() { return likes; }
    public void setLikes(List<LikesBean> likes) { this.likes = likes; }
    public List<RepliesBean> getReplies() { return replies; }
    public void setReplies(List<RepliesBean> replies) { this.replies = replies; }
    public void setmSendState(int mSendState) { this.mSendState = mSendState; }
    public int getmYear() { return mYear; }
    public MomentsBean setmYear(int mYear) { this.mYear = mYear; return this; }
    public String[] getmShowTime() { return mShowTime; }
    public MomentsBean setmShowTime(String[] mShowTime) { this.mShowTime = mShowTime; return this; }

    /** An image: url is the uploaded address, thumbnail the local file before upload. */
    public static class ImagesBean implements Serializable {
        private static final long serialVersionUID = -2201847316429910452L;
        private String url;
        private String thumbnail;
        private int width;
        private int height;

        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public String getThumbnail() { return thumbnail; }
        public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }
        public int getWidth() { return width; }
        public void setWidth(int width) { this.width = width; }
        public int getHeight() { return height; }
        public void setHeight(int height) { this.height = height; }
    }

    /** A like; id is the like record's id, which unliking sends. */
    public static class LikesBean implements Serializable {
        private static final long serialVersionUID = 5306631944470287395L;
        private int id;
        private String user_id;
        private String accid;
        private String icon;
        private String create_time;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getUser_id() { return user_id; }
        public void setUser_id(String user_id) { this.user_id = user_id; }
        public String getAccid() { return accid; }
        public void setAccid(String accid) { this.accid = accid; }
        public String getIcon() { return icon; }
        public void setIcon(String icon) { this.icon = icon; }
        public String getCreate_time() { return create_time; }
        public void setCreate_time(String create_time) { this.create_time = create_time; }
    }

    /** A comment, or a reply to to_user_name when that is set. */
    public static class RepliesBean implements Serializable {
        private static final long serialVersionUID = -7514160237723592266L;
        private int id;
        private int moment_id;
        private int user_id;
        private String accid;
        private String name;
        private String icon;
        private String content;
        private String create_time;
        private String to_user_name;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public int getMoment_id() { return moment_id; }
        public void setMoment_id(int moment_id) { this.moment_id = moment_id; }
        public int getUser_id() { return user_id; }
        public void setUser_id(int user_id) { this.user_id = user_id; }
        public String getAccid() { return accid; }
        public void setAccid(String accid) { this.accid = accid; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getIcon() { return icon; }
        public void setIcon(String icon) { this.icon = icon; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getCreate_time() { return create_time; }
        public void setCreate_time(String create_time) { this.create_time = create_time; }
        public String getTo_user_name() { return to_user_name; }
        public void setTo_user_name(String to_user_name) { this.to_user_name = to_user_name; }
    }
}
