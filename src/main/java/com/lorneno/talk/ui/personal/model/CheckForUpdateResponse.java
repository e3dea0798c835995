package com.lorneno.talk.ui.personal.model;

import com.petterp.floatingx.listener.control.IFxScopeControl;

import java.util.List;

/**
 * The version and switches reply; its floating icons are promotions shown over the main screen.
 */
public class CheckForUpdateResponse {
    private ResultDataEntity resultData;

    public ResultDataEntity getResultData() {
        return resultData;
    }

    public static class ResultDataEntity {
        private List<FloatingIconBean> floatingIcon;

        public List<FloatingIconBean> getFloatingIcon() {
            return floatingIcon;
        }

        public static class FloatingIconBean {
            /** Screen corner: "lt", "rt", "lb" or "rb". */
            private String position;
            private String imageUrl;
            private String linkUrl;
            /** Width and height as "w*h". */
            private String appSize;
            private int closed;
            private int startType;
            private int displayType;
            /** Main-screen tabs the icon shows on: "message", "contact", "mine"... */
            private List<String> pages;

            public String getPosition() {
                return position;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public String getAppSize() {
                return appSize;
            }

            public int getClosed() {
                return closed;
            }

            public int getStartType() {
                return startType;
            }

            public int getDisplayType() {
                return displayType;
            }

            public List<String> getPages() {
                return pages;
            }
        }

        /** A floating icon shown on the main screen and the tabs it shows on. */
        public static class FloatingControlBean {
            private final IFxScopeControl iFxScopeControl;
            private final List<String> pages;

            public FloatingControlBean(IFxScopeControl iFxScopeControl, List<String> pages) {
                this.iFxScopeControl = iFxScopeControl;
                this.pages = pages;
            }

            public IFxScopeControl getiFxScopeControl() {
                return iFxScopeControl;
            }

            public List<String> getPages() {
                return pages;
            }
        }
    }
}
