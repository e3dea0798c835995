/*
 * A plain mutable bean that the verification flow fills through setters before handing it on. Each
 * field keeps its default, false or null, until a setter assigns it, and no setter checks or
 * copies its argument.
 */
package faceresult;

import com.tencent.cloud.huiyansdkface.facelight.net.model.result.RiskInfo;

/**
 * Outcome of one face verification, handed to the result listener; error is null on success.
 */
public class FaceVerifyResult {
    private boolean success;
    private String liveType;
    private String sign;
    /**
     * Stored by reference, so later changes to that RiskInfo object are visible through this
     * result.
     */
    private RiskInfo riskInfo;
    /**
     * The live rate and the similarity are kept as strings, not parsed as numbers.
     */
    private String liveRate;
    private String similarity;
    private String userImage;
    /**
     * Nothing here ties error to success; whoever builds the result must leave error null when
     * success is true.
     */
    private FaceVerifyError error;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setRiskInfo(RiskInfo riskInfo) {
        this.riskInfo = riskInfo;
    }

    public void setLiveRate(String liveRate) {
        this.liveRate = liveRate;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public FaceVerifyError getError() {
        return error;
    }

    public void setError(FaceVerifyError error) {
        this.error = error;
    }
}
