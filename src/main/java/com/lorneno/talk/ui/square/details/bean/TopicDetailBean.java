/*
 * Wraps one topic in a code, a message and a payload. The topic type adds no fields to the post
 * list's topic type, so a detail topic can be used wherever that type is expected.
 */
package com.lorneno.talk.ui.square.details.bean;

import com.lorneno.talk.ui.square.bean.SquareDynamicData;

import java.io.Serializable;

/** Reply of the topic detail: the topic with its counters, rank and cover. */
public class TopicDetailBean implements Serializable {
    private static final long serialVersionUID = -7127736380449560221L;
    private String code;
    private String msg;
    private ResultDataBean resultData;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public ResultDataBean getResultData() { return resultData; }

    public static class ResultDataBean implements Serializable {
        private static final long serialVersionUID = 1488210353400960231L;
        /**
         * Stays null when the reply carries no topic, so check it before reading counters or the
         * cover.
         */
        private TopicBean topic;

        public TopicBean getTopic() { return topic; }

        public static class TopicBean extends SquareDynamicData.ResultDataBean.PostsBean.TopicsBean {
            private static final long serialVersionUID = 1L;
        }
    }
}
