/*
 * Maps a topic search reply as code, msg and a list of topics. ListBean adds no fields, so each
 * result has every TopicsBean field and uses its name-only equals.
 */
package com.lorneno.talk.ui.square.bean;

import java.io.Serializable;
import java.util.List;

/** Reply of the topic search: the topics whose names contain the search text. */
public class SearchTopicData implements Serializable {
    private static final long serialVersionUID = 3344875113405917763L;
    private String code;
    private String msg;
    private ResultDataBean resultData;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public ResultDataBean getResultData() { return resultData; }

    public static class ResultDataBean implements Serializable {
        private static final long serialVersionUID = -4431097052781904402L;
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean extends SquareDynamicData.ResultDataBean.PostsBean.TopicsBean {
            /**
             * Has its own serialVersionUID, separate from the parent's, so this subclass is
             * versioned on its own.
             */
            private static final long serialVersionUID = 1L;
        }
    }
}
