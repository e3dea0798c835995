/*
 * Pairs a header text with the search results listed under it; the adapter draws one header row
 * per instance and then one row per child, and a null children list leaves only the header.
 */
package com.lorneno.talk.ui.search;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchResultGroupedEntity implements Serializable {

    private String header;
    private ArrayList<SearchResultEntity> children;

    public SearchResultGroupedEntity(String header, ArrayList<SearchResultEntity> children) {
        this.header = header;
        this.children = children;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public ArrayList<SearchResultEntity> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<SearchResultEntity> children) {
        this.children = children;
    }
}
