package com.lorneno.talk.ui.square.bean;

import com.lorneno.talk.ui.friendscircle.entity.OssTokenEntity;

import java.io.Serializable;

/**
 * Reply of the square upload token endpoint: temporary STS credentials and the public address that
 * uploaded object keys are appended to.
 */
public class SquareOssTokenEntity implements Serializable {
    private static final long serialVersionUID = -6385071190564316212L;
    private String code;
    private String msg;
    private ResultDataBean resultData;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public ResultDataBean getResultData() { return resultData; }

    public static class ResultDataBean implements Serializable {
        private static final long serialVersionUID = 5424116738020964305L;
        private OssTokenEntity.CredentialsBean credentials;
        private String upload_url;

        public OssTokenEntity.CredentialsBean getCredentials() { return credentials; }
        public String getUpload_url() { return upload_url; }
    }
}
