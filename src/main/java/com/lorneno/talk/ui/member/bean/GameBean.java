/*
 * Nests a list of game items inside resultData, each item with an image address and a name; only
 * the items expose getters.
 */
package com.lorneno.talk.ui.member.bean;

import java.util.List;

public class GameBean {
    private ResultData resultData;

    public static class ResultData {
        private List<DataItem> data;

        public static class DataItem {
            private String img_url;
            private String name;

            public String getImg_url() {
                return img_url;
            }

            public String getName() {
                return name;
            }
        }
    }
}
