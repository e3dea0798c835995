package faceresult;

/**
 * Why a face verification failed: the error domain, its code, the message shown to the user and the
 * detailed face check message.
 */
public class FaceVerifyError {
    private String domain;
    private String code;
    private String showMsg;
    private String faceMsg;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getShowMsg() {
        return showMsg;
    }

    public void setShowMsg(String showMsg) {
        this.showMsg = showMsg;
    }

    public String getFaceMsg() {
        return faceMsg;
    }

    public void setFaceMsg(String faceMsg) {
        this.faceMsg = faceMsg;
    }
}
