/*
 * A Serializable data holder whose top level has a code, a msg and a nested ResultDataBean. That
 * bean carries the strings faceId, nonce, sign, ticket, tradeno, userId, version and wbappId.
 * Plain getters and setters are the only access, with no validation, so any field reads null until
 * it is set. The class and its nested bean can travel in Bundles or Intents as Serializable
 * extras.
 */
package com.lorneno.talk.tencentfaceverify.bean;

import java.io.Serializable;

public class TencentUserVerifyEntity implements Serializable {

    /**
     * Changing this value breaks deserialization of instances that were serialized earlier, with
     * an InvalidClassException.
     */
    private static final long serialVersionUID = 12889969919599L;

    private String code;
    private String msg;
    /**
     * Null until set, so callers must null-check before reading the nested fields.
     */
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

    /**
     * Static nested, so it serializes without a reference to an enclosing TencentUserVerifyEntity,
     * and it keeps its own serialVersionUID.
     */
    public static class ResultDataBean implements Serializable {


        /**
         * The same rule applies here: altering this value makes previously stored ResultDataBean
         * instances unreadable.
         */
        private static final long serialVersionUID = 12889932159599L;

        private String faceId;
        private String nonce;
        private String sign;
        private String ticket;
        private String tradeno;
        private String userId;
        private String version;
        private String wbappId;

        public String getFaceId() {
            return faceId;
        }

        public String getNonce() {
            return nonce;
        }

        public String getSign() {
            return sign;
        }

        public String getTicket() {
            return ticket;
        }

        public String getTradeno() {
            return tradeno;
        }

        public String getUserId() {
            return userId;
        }

        public String getVersion() {
            return version;
        }

        public String getWbappId() {
            return wbappId;
        }

        public void setFaceId(String faceId) {
            this.faceId = faceId;
        }

        public void setNonce(String nonce) {
            this.nonce = nonce;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }

        public void setTradeno(String tradeno) {
            this.tradeno = tradeno;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setWbappId(String wbappId) {
            this.wbappId = wbappId;
        }
    }

}
