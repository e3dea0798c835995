/*
 * Maps a favourites reply: resultData holds the list of saved items and the storage quota. Each
 * item carries its kind, its text or file fields, and the message and session it came from. There
 * are only getters, so values come from a mapper. Only the item type is Serializable, so one entry
 * can be put in an Intent or Bundle on its own; its fields are all primitives or Strings, which
 * keeps that working.
 */
package com.lorneno.talk.ui.personal.model;

import java.util.List;

public class FavoritesListEntity {
    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public static class ResultDataBean {
        private List<CollectsBean> collects;
        private QuotaBean quota;

        public List<CollectsBean> getCollects() {
            return collects;
        }

        public QuotaBean getQuota() {
            return quota;
        }

        /** Storage of the favourites, in bytes. */
        public static class QuotaBean {
            /**
             * used over total gives the share taken; both are longs, so convert before dividing or
             * 512 over 1024 gives 0 instead of 0.5.
             */
            private long total;
            private long used;

            public long getTotal() {
                return total;
            }

            public long getUsed() {
                return used;
            }
        }

        /** One favourite; type 1 text, 2 image, 3 file, 4 video. */
        public static class CollectsBean implements java.io.Serializable {
            private long id;
            /**
             * Kept as read, so a value outside 1 to 4 is not rejected here.
             */
            private int type;
            private String content;
            private String fileurl;
            private String thumbnail;
            private String filename;
            /**
             * A long, so sizes above the int limit of 2147483647 still fit.
             */
            private long filesize;
            private String msgid;
            private String sessionid;
            private int sessiontype;
            private String source;
            /**
             * Kept as the server's text; nothing here parses it into a date.
             */
            private String createtime;

            public long getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getContent() {
                return content;
            }

            public String getFileurl() {
                return fileurl;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getFilename() {
                return filename;
            }

            public long getFilesize() {
                return filesize;
            }

            public String getMsgid() {
                return msgid;
            }

            public String getSessionid() {
                return sessionid;
            }

            public int getSessiontype() {
                return sessiontype;
            }

            public String getSource() {
                return source;
            }

            public String getCreatetime() {
                return createtime;
            }
        }
    }
}
