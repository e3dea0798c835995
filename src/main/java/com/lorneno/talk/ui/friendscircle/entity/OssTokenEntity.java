package com.lorneno.talk.ui.friendscircle.entity;

import java.io.Serializable;

/** Reply of the OSS token endpoint: temporary STS credentials for uploading moment images. */
public class OssTokenEntity implements Serializable {
    private static final long serialVersionUID = 6659710364207154917L;
    private String code;
    private String msg;
    private ResultDataBean resultData;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public ResultDataBean getResultData() { return resultData; }

    public static class ResultDataBean implements Serializable {
        private static final long serialVersionUID = -478162953003217795L;
        private CredentialsBean credentials;

        public CredentialsBean getCredentials() { return credentials; }
    }

    public static class CredentialsBean implements Serializable {
        private static final long serialVersionUID = 3856604731873902266L;
        private String AccessKeyId;
        private String AccessKeySecret;
        private String SecurityToken;
        private String Expiration;

        public String getAccessKeyId() { return AccessKeyId; }
        public String getAccessKeySecret() { return AccessKeySecret; }
        public String getSecurityToken() { return SecurityToken; }
        public String getExpiration() { return Expiration; }
    }
}
