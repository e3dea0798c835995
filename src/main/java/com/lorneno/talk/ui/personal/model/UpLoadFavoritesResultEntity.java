/*
 * Holds the result of a favorites upload request in three nested levels. The top level has a
 * status code, a message and one ResultDataBean. That bean tells whether the file already exists
 * and carries two URL strings plus a CredentialsBean. CredentialsBean holds an access key id, a
 * secret, an expiration and a security token, all as plain strings. Each level implements
 * Serializable with its own fixed serialVersionUID, so the whole object graph can be serialized
 * together.
 */
package com.lorneno.talk.ui.personal.model;

import java.io.Serializable;

public class UpLoadFavoritesResultEntity implements Serializable {
    private static final long serialVersionUID = 6951441459638310L;

    private String code;
    private String msg;
    /**
     * A single object, not a list; it stays null until set, so callers must check for null before
     * reading the upload details.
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

    public static class ResultDataBean implements Serializable {
        private static final long serialVersionUID = 6951441961885150L;

        /**
         * Null unless set; it holds the key and token strings grouped in CredentialsBean.
         */
        private CredentialsBean credentials;

        /**
         * Primitive boolean, so it reads false until set; its getter follows the is-prefix form,
         * isFile_exists.
         */
        private boolean file_exists;
        /**
         * upload_url and url are two separate strings and are stored independently of each other.
         */
        private String upload_url;
        private String url;

        public CredentialsBean getCredentials() {
            return credentials;
        }

        public String getUpload_url() {
            return upload_url;
        }

        public String getUrl() {
            return url;
        }

        public boolean isFile_exists() {
            return file_exists;
        }

        public void setCredentials(CredentialsBean credentials) {
            this.credentials = credentials;
        }

        public void setFile_exists(boolean file_exists) {
            this.file_exists = file_exists;
        }

        public void setUpload_url(String upload_url) {
            this.upload_url = upload_url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Keeps the four credential values as raw strings; expiration is not parsed into a time
         * here, so any expiry check has to be done by the caller.
         */
        public static class CredentialsBean implements Serializable {
            private static final long serialVersionUID = 6951496184136638310L;

            private String accessKeyId;
            private String accessKeySecret;
            private String expiration;
            private String securityToken;

            public String getAccessKeyId() {
                return accessKeyId;
            }

            public String getAccessKeySecret() {
                return accessKeySecret;
            }

            public String getExpiration() {
                return expiration;
            }

            public String getSecurityToken() {
                return securityToken;
            }

            public void setAccessKeyId(String accessKeyId) {
                this.accessKeyId = accessKeyId;
            }

            public void setAccessKeySecret(String accessKeySecret) {
                this.accessKeySecret = accessKeySecret;
            }

            public void setExpiration(String expiration) {
                this.expiration = expiration;
            }

            public void setSecurityToken(String securityToken) {
                this.securityToken = securityToken;
            }
        }
    }
}
