/*
 * Holds a response made of a status code, a message and a two-level list of result entries, with
 * getters and setters for each part. The outer list holds inner lists of ResultDataEntity, so
 * entries arrive already split into groups and the order of both levels is kept exactly as set.
 * Both classes implement Serializable with fixed serialVersionUID values, so instances can be
 * written out and read back while those values stay unchanged.
 */
package com.lorneno.talk.ui.personal.model;

import java.io.Serializable;
import java.util.List;

public class FoundResponse implements Serializable {
    private static final long serialVersionUID = 2645278841459638310L;

    /**
     * Outer list of groups, each an inner list of entries; it stays null until setResultData is
     * called, so readers must check for null before walking it.
     */
    private List<List<ResultDataEntity>> resultData;
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<List<ResultDataEntity>> getResultData() {
        return resultData;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResultData(List<List<ResultDataEntity>> resultData) {
        this.resultData = resultData;
    }

    /**
     * One entry inside a group; apart from spacing, type and unreadCount, every field is a String
     * kept exactly as set, with no parsing or checks.
     */
    public static class ResultDataEntity implements Serializable{
        private static final long serialVersionUID = 8936739453870425074L;

        private String createtime;
        private String flag;
        private String icon;
        private String id;
        private String is_full;
        private String link;
        private String param;
        /**
         * Primitive int, so it reads 0 until set.
         */
        private int spacing;
        private String tip;
        private String title;
        private int type;
        private String updatetime;
        /**
         * Primitive int defaulting to 0; it is the only field here that has no matching JSON-style
         * underscore or lowercase naming.
         */
        private int unreadCount;

        public String getCreatetime() {
            return createtime;
        }

        public String getFlag() {
            return flag;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public String getIs_full() {
            return is_full;
        }

        public String getLink() {
            return link;
        }

        public String getParam() {
            return param;
        }

        public int getSpacing() {
            return spacing;
        }

        public String getTip() {
            return tip;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public int getUnreadCount() {
            return unreadCount;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_full(String is_full) {
            this.is_full = is_full;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setParam(String param) {
            this.param = param;
        }

        /**
         * Returns this rather than void, so a caller can chain it, for example
         * entity.setSpacing(8).setUnreadCount(3).
         */
        public ResultDataEntity setSpacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Also returns this for chaining; together with setSpacing these are the only two setters
         * in the class that do.
         */
        public ResultDataEntity setUnreadCount(int unreadCount) {
            this.unreadCount = unreadCount;
            return this;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }
    }

}
