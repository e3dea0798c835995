/*
 * Holds the tribe category list: resultData wraps entries of id, name and icon. Entries are
 * Serializable, so one can be passed whole in an Intent or Bundle.
 */
package com.lorneno.talk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The tribe categories.
 */
public class TribeTypeBean {
    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public static class ResultDataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Serializable, so a chosen category can travel as a single extra.
         */
        public static class ListBean implements Serializable {
            private int id;
            private String name;
            private String icon;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
