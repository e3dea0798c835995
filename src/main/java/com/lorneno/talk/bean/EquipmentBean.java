/*
 * Holds a reply whose resultData is a list of device records, each with a numeric id, a device
 * name and a creation time.
 */
package com.lorneno.talk.bean;

import java.util.List;

/**
 * The devices the account has logged in on.
 */
public class EquipmentBean {
    private List<resultDataEntity> resultData;

    public List<resultDataEntity> getResultData() {
        return resultData;
    }

    public static class resultDataEntity {
        private int id;
        private String device_name;
        /**
         * Stays a string; nothing here parses it into a date.
         */
        private String createtime;

        public int getId() {
            return id;
        }

        public String getDevice_name() {
            return device_name;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
