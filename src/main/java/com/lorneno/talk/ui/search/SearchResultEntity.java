/*
 * Carries one hit for the grouped search list: display name, portrait, and the target id used both
 * for the group-info lookup and to match chosen conversations. type 0 hides the group badge and
 * type 1 picks the group placeholder. searchType 3 marks a chat-record hit, and the matched
 * messages feed the row's description.
 */
package com.lorneno.talk.ui.search;

import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;

import java.io.Serializable;
import java.util.List;

public class SearchResultEntity implements Serializable {
    private String name;
    private String portrait;
    private String target;
    private int type;
    /**
     * When non-empty, the adapter shows the name without highlighting and puts the count or the
     * single matched message in the description line.
     */
    private List<QueryMessageBean> queryMessageBeans;
    private int searchType;//分类，3--聊天记录
    private String remoteExt;

    public String getRemoteExt() {
        return remoteExt;
    }

    public void setRemoteExt(String remoteExt) {
        this.remoteExt = remoteExt;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<QueryMessageBean> getQueryMessageBeans() {
        return queryMessageBeans;
    }

    public void setQueryMessageBeans(List<QueryMessageBean> queryMessageBeans) {
        this.queryMessageBeans = queryMessageBeans;
    }
}
