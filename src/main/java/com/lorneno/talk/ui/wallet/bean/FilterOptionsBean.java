/*
 * Carries the raw option rows from the reply and, beside them, a list of FilterOptionEntity items
 * that callers build and store with setmFilterOptionEntities.
 */
package com.lorneno.talk.ui.wallet.bean;

import java.util.List;

/**
 * Reply of the bill filter options: resultData lists each option as [type, ..., name]; the screens
 * turn them into FilterOptionEntity items.
 */
public class FilterOptionsBean {

    private String code;
    private String msg;
    private List<List<String>> resultData;
    /**
     * Transient, so Gson neither fills nor writes this field; it stays null until
     * setmFilterOptionEntities is called.
     */
    private transient List<FilterOptionEntity> mFilterOptionEntities;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<List<String>> getResultData() {
        return resultData;
    }

    public List<FilterOptionEntity> getmFilterOptionEntities() {
        return mFilterOptionEntities;
    }

    public void setmFilterOptionEntities(List<FilterOptionEntity> entities) {
        mFilterOptionEntities = entities;
    }

    public static class FilterOptionEntity {
        private String type;
        private String name;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
