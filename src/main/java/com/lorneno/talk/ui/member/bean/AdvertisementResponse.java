/*
 * Holds a parsed advertisement reply: resultData is a list of entries, each with a position id,
 * name, image address and link. All fields are read through getters only; nothing in the class
 * assigns them.
 */
package com.lorneno.talk.ui.member.bean;

import java.util.List;

public class AdvertisementResponse {
    /**
     * Null until filled in; getResultData returns it as is, so a reply without entries can reach
     * callers as null rather than an empty list.
     */
    private List<ResultDataEntity> resultData;

    public List<ResultDataEntity> getResultData() {
        return resultData;
    }

    public static class ResultDataEntity {
        private String position_id;
        private String name;
        private String img_url;
        private String link;

        public String getPosition_id() {
            return position_id;
        }

        public String getName() {
            return name;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getLink() {
            return link;
        }
    }
}
