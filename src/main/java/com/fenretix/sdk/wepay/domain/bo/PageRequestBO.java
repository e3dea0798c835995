package com.fenretix.sdk.wepay.domain.bo;

/** One page of a list: its index (from 1) and size. */
public class PageRequestBO extends EncryptionBO {
    private final int pageIndex;
    private final int limit;

    public PageRequestBO(int pageIndex, int limit) {
        super(true);
        this.pageIndex = pageIndex;
        this.limit = limit;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getLimit() {
        return limit;
    }
}
