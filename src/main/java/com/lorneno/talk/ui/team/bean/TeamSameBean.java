/*
 * Serializable response that lists teams: the outer message and code wrap a result holding a list
 * of JoinTeamsBean entries. Each entry also implements MultiItemEntity from the
 * BaseRecyclerViewAdapterHelper library. A list of these entries can therefore go to a multi-type
 * adapter, which calls getItemType on each row to choose its layout.
 */
package com.lorneno.talk.ui.team.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class TeamSameBean implements Serializable {

    private static final long serialVersionUID = 16239596941647l;

    private String msg;
    private String code;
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

        private static final long serialVersionUID = 16148625847l;

        /**
         * Null until set, so a missing list and an empty list are different states for callers.
         */
        private List<JoinTeamsBean> joinTeams;

        public List<JoinTeamsBean> getJoinTeams() {
            return joinTeams;
        }

        public void setJoinTeams(List<JoinTeamsBean> joinTeams) {
            this.joinTeams = joinTeams;
        }

        public static class JoinTeamsBean implements Serializable, MultiItemEntity {

            private static final long serialVersionUID = 16148696941647l;

            private String custom;
            /**
             * maxusers and size are plain ints, and nothing checks that size stays within
             * maxusers.
             */
            private int maxusers;
            private String tname;
            /**
             * A long here, so it can hold values beyond the int range.
             */
            private long tid;
            private int size;
            private String owner;
            /**
             * No constructor sets this, so it stays 0 until setItemType is called. Every entry
             * left unset gets the same item type in the adapter.
             */
            private int itemType;

            public String getCustom() {
                return custom;
            }

            /**
             * Returns the stored value unchanged. The adapter uses it to pick the layout
             * registered for that type.
             */
            @Override
            public int getItemType() {
                return itemType;
            }

            public int getMaxusers() {
                return maxusers;
            }

            public String getOwner() {
                return owner;
            }

            public int getSize() {
                return size;
            }

            public long getTid() {
                return tid;
            }

            public String getTname() {
                return tname;
            }

            public void setCustom(String custom) {
                this.custom = custom;
            }

            /**
             * Must be called before the list reaches the adapter if entries need different
             * layouts.
             */
            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public void setMaxusers(int maxusers) {
                this.maxusers = maxusers;
            }

            public void setOwner(String owner) {
                this.owner = owner;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public void setTid(long tid) {
                this.tid = tid;
            }

            public void setTname(String tname) {
                this.tname = tname;
            }
        }
    }
}
