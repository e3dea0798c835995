package com.lorneno.talk.ui.personal.model;

/**
 * The version and switches reply; its floating icons are promotions shown over the main screen.
 */
public class CheckForUpdateResponse {

    public static class ResultDataEntity {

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
        }

        public static class FloatingControlBean {
        }
    }
}
