/*
 * Serializable response for a team's shared files: the outer message and code wrap a result with a
 * StatsBean of totals and a list of ListBean file records. Each record ties a file's name, size,
 * url, thumbnail and status to the message it came from (message id, time, user, session id and
 * session type) and to a team id and an account. No class here computes or checks anything. The
 * StatsBean totals are stored as given and are not derived from the list.
 */
package com.lorneno.talk.ui.team.bean;

import java.io.Serializable;
import java.util.List;

public class TeamShareFileEssenceBean implements Serializable {
    private static final long serialVersionUID = 18626937743161347L;

    private String msg;
    private String code;
    private ResultDataBean resultData;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean implements Serializable {
        private static final long serialVersionUID = 86325743161347L;

        /**
         * stats and list are independent fields, so either can be null while the other is set.
         */
        private StatsBean stats;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public StatsBean getStats() {
            return stats;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setStats(StatsBean stats) {
            this.stats = stats;
        }

        public static class StatsBean implements Serializable {
            private static final long serialVersionUID = 7862653161347L;

            /**
             * The totals are ints and each can hold at most 2,147,483,647, while a single file's
             * size in ListBean is a long. Summing file sizes to compare with these totals should
             * be done in a long.
             */
            private int totalQuota;
            private int totalFile;
            private int totalUsage;

            public int getTotalFile() {
                return totalFile;
            }

            public int getTotalQuota() {
                return totalQuota;
            }

            public int getTotalUsage() {
                return totalUsage;
            }

            public void setTotalFile(int totalFile) {
                this.totalFile = totalFile;
            }

            public void setTotalQuota(int totalQuota) {
                this.totalQuota = totalQuota;
            }

            public void setTotalUsage(int totalUsage) {
                this.totalUsage = totalUsage;
            }
        }

        public static class ListBean implements Serializable {
            private static final long serialVersionUID = 9872557743161347L;

            private String accid;
            private String content;
            /**
             * createtime and msgtime are raw strings. Any date parsing or ordering by time happens
             * outside this class.
             */
            private String createtime;
            /**
             * digest, filestatus, type and sessiontype are raw ints. This class gives no meaning
             * to their values, and an unset one reads 0.
             */
            private int digest;
            private String filename;
            /**
             * A long, unlike the int totals in StatsBean, so a single file size beyond the int
             * range still fits.
             */
            private long filesize;
            private int filestatus;
            private String fileurl;
            private int id;
            private String msgid;
            private String msgtime;
            private String msguser;
            private String sessionid;
            private int sessiontype;
            private String source;
            private String thumbnail;
            /**
             * A String here, while TeamSameBean stores its tid as a long. Matching records across
             * the two classes needs a conversion.
             */
            private String tid;
            private int type;
            /**
             * uid and id are ints while accid and msguser are strings, and nothing here ties them
             * together.
             */
            private int uid;

            public String getAccid() {
                return accid;
            }

            public String getContent() {
                return content;
            }

            public String getCreatetime() {
                return createtime;
            }

            public int getDigest() {
                return digest;
            }

            public String getFilename() {
                return filename;
            }

            /**
             * Returns the long size exactly as stored, with no conversion.
             */
            public long getFilesize() {
                return filesize;
            }

            public int getFilestatus() {
                return filestatus;
            }

            public String getFileurl() {
                return fileurl;
            }

            public int getId() {
                return id;
            }

            public String getMsgid() {
                return msgid;
            }

            public String getMsgtime() {
                return msgtime;
            }

            public String getMsguser() {
                return msguser;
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

            public String getThumbnail() {
                return thumbnail;
            }

            public String getTid() {
                return tid;
            }

            public int getType() {
                return type;
            }

            public int getUid() {
                return uid;
            }

            public void setAccid(String accid) {
                this.accid = accid;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public void setDigest(int digest) {
                this.digest = digest;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }

            /**
             * Takes a long like the field, so an int size passed in widens without loss.
             */
            public void setFilesize(long filesize) {
                this.filesize = filesize;
            }

            public void setFilestatus(int filestatus) {
                this.filestatus = filestatus;
            }

            public void setFileurl(String fileurl) {
                this.fileurl = fileurl;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMsgid(String msgid) {
                this.msgid = msgid;
            }

            public void setMsgtime(String msgtime) {
                this.msgtime = msgtime;
            }

            public void setMsguser(String msguser) {
                this.msguser = msguser;
            }

            public void setSessionid(String sessionid) {
                this.sessionid = sessionid;
            }

            public void setSessiontype(int sessiontype) {
                this.sessiontype = sessiontype;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            /**
             * Takes a String, keeping whatever form the id was given in. Nothing here checks that
             * it is numeric.
             */
            public void setTid(String tid) {
                this.tid = tid;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Like every setter in this class, it stores its argument without validation.
             */
            public void setUid(int uid) {
                this.uid = uid;
            }
        }
    }
}
