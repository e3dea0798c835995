/*
 * Wraps a ranked topic list in a code, a message and a payload. Each entry adds nothing to the
 * post list's topic type, so entries can go wherever that type is taken.
 */
package com.lorneno.talk.ui.square.topic.bean;

import com.lorneno.talk.ui.square.bean.SquareDynamicData;

import java.io.Serializable;
import java.util.List;

/** Reply of the hot-topic ranking and of the top hot topics: topics by rank. */
public class HotTopicData implements Serializable {
    private static final long serialVersionUID = 7404690183402371452L;
    private String code;
    private String msg;
    private ResultDataBean resultData;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public ResultDataBean getResultData() { return resultData; }

    public static class ResultDataBean implements Serializable {
        private static final long serialVersionUID = 2120418452905003165L;
        /**
         * Topics in the order received. The list is null when the reply has none.
         */
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean extends SquareDynamicData.ResultDataBean.PostsBean.TopicsBean {
            private static final long serialVersionUID = 1L;
        }
    }
}
