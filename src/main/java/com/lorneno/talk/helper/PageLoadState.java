/*
 * Holds one process-wide flag recording whether a page has finished loading, shared through a
 * lazily created singleton; it starts false and changes only through setPageLoadFinished.
 */
package com.lorneno.talk.helper;

public class PageLoadState {

    private static volatile PageLoadState instance;
    private boolean pageLoadFinished;

    /**
     * Public, so separate instances with their own flag can also be created.
     */
    public PageLoadState() {
        pageLoadFinished = false;
    }

    public static PageLoadState getInstance() {
        if (instance == null) {
            synchronized (PageLoadState.class) {
                if (instance == null) {
                    instance = new PageLoadState();
                }
            }
        }
        return instance;
    }

    public boolean isPageLoadFinished() {
        return pageLoadFinished;
    }

    public void setPageLoadFinished(boolean pageLoadFinished) {
        this.pageLoadFinished = pageLoadFinished;
    }
}
