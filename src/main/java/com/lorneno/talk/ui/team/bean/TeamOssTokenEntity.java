/*
 * Serializable response that carries upload credentials. The outer message and code wrap a result
 * that holds an upload_url and a CredentialsBean with an access key id, a key secret, a security
 * token and an expiration. A caller reads getResultData, then getCredentials, then the four
 * strings. No level creates the next one, so each of these getters can return null.
 */
package com.lorneno.talk.ui.team.bean;

import java.io.Serializable;

public class TeamOssTokenEntity implements Serializable {
    /**
     * Each class in this file has a fixed serialVersionUID, which keeps saved instances readable
     * after recompiling. Changing any of them makes older serialized data fail to load.
     */
    private static final long serialVersionUID = 985233161347L;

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
        private static final long serialVersionUID = 147633161347L;

        private CredentialsBean credentials;
        /**
         * Kept apart from the credentials object, so a result can carry a url with null
         * credentials or the reverse. Nothing here checks either case.
         */
        private String upload_url;

        public CredentialsBean getCredentials() {
            return credentials;
        }

        public String getUpload_url() {
            return upload_url;
        }

        public void setCredentials(CredentialsBean credentials) {
            this.credentials = credentials;
        }

        public void setUpload_url(String upload_url) {
            this.upload_url = upload_url;
        }

        /**
         * Four plain strings, with no validation or parsing in this class.
         */
        public static class CredentialsBean implements Serializable {
            private static final long serialVersionUID = 1369861347L;

            private String accessKeyId;
            private String accessKeySecret;
            private String securityToken;
            /**
             * Stored as the raw string it was given. Comparing it against the clock requires the
             * caller to parse it.
             */
            private String expiration;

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
