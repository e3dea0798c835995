/*
 * Holds one page of tribes: resultData wraps entries with a numeric id, a separate string tid,
 * name, icon, intro, city, member count and apply state. Any unset reference field is null.
 */
package com.lorneno.talk.bean;

import java.util.List;

/**
 * A page of tribes.
 */
public class TribeListBean {
    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public static class ResultDataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * Numeric id and string tid are separate values; keep both as given.
             */
            private int id;
            private String tid;
            private String name;
            private String icon;
            private String intro;
            private String city;
            /**
             * 0 when the reply leaves it out.
             */
            private int members;
            /** The user's application: null none, 0 pending, 1 joined, 4 left (a JSON number). */
            private Object apply_status;

            public int getId() {
                return id;
            }

            public String getTid() {
                return tid;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getIntro() {
                return intro;
            }

            public String getCity() {
                return city;
            }

            public int getMembers() {
                return members;
            }

            /**
             * Returns the raw Object; check for null first, then treat it as a number before
             * comparing it with the codes in the field's note.
             */
            public Object getApply_status() {
                return apply_status;
            }
        }
    }
}
