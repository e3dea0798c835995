/*
 * Holds a tribe's details as plain fields filled from the reply by name. TribeApi.getTribeData
 * maps the whole reply with Gson, so each field name, cate_name included, must match its key. A
 * key the reply lacks leaves null, or 0 for cid.
 */
package com.lorneno.talk.ui.team.bean;

/**
 * A tribe's data as the server answers it: the reply's code and msg, and resultData.tribe.
 */
public class TribeDataBean {
    private String code;
    private String msg;
    /**
     * Null when the reply has no resultData object, so check it before calling getTribe, which may
     * itself return null.
     */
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

    public static class ResultDataBean {
        private TribeBean tribe;

        public TribeBean getTribe() {
            return tribe;
        }

        /** cid is the tribe type's id and cate_name its name. */
        public static class TribeBean {
            private String tid;
            private String name;
            private String icon;
            private String intro;
            private String province;
            private String city;
            /**
             * An int, so a missing or null cid in the reply reads as 0 rather than null.
             */
            private int cid;
            private String cate_name;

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

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public int getCid() {
                return cid;
            }

            public String getCate_name() {
                return cate_name;
            }
        }
    }
}
