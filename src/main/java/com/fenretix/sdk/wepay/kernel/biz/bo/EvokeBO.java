/*
 * Carries the state of one evoke as an immutable Parcelable. It holds the wallet, token,
 * requestId, current and origin pay modes, an EvokePlusBO, certificate status, kaptchaId, password
 * and pay-code check types, and a cash-counter result label. The constructors chain downward.
 * (token, requestId) reads the wallet from DeviceInfoHolder, the three-argument form fills UNKNOWN
 * enums, StringX.empty() strings and EvokePlusBO.nullable(), and the full constructor assigns the
 * fields. Updated copies come from copy through CopyUtils, and the Parcel constructor must read in
 * writeToParcel's order.
 */
package com.fenretix.sdk.wepay.kernel.biz.bo;

import android.os.Parcel;
import android.os.Parcelable;

import device.DeviceInfoHolder;

import com.fenretix.sdk.wepay.kernel.biz.PayAuthTypeBizProxy;
import com.fenretix.utils.clone.Copy;
import com.fenretix.utils.clone.CopyUtils;
import com.fenretix.utils.extentions.StringX;

import java.util.Map;

public final class EvokeBO implements Parcelable, Copy<EvokeBO> {

    /**
     * 钱包数据
     */
    private final WalletPairBO wallet;
    private final String token;
    private final String requestId;
    private final PayAuthTypeBizProxy payMode;
    private final PayAuthTypeBizProxy originPayMode;
    private final EvokePlusBO plusBO;
    private final CertStatus certStatus;
    private final String kaptchaId;
    private final CheckPasswordType checkPwdType;
    private final CheckPaycodeType checkPaycodeType;
    private final String cashCounterResultLabel;

    /**
     * Chains to the (String, String) constructor, so even empty() reads the wallet from
     * DeviceInfoHolder; only token and requestId get StringX.empty().
     */
    private EvokeBO() {
        this(StringX.empty(), StringX.empty());
    }

    /**
     * Converts the repository to properties and delegates to copy(Map). Exceptions are printed and
     * null is returned, so callers must check the result.
     */
    @Override
    public EvokeBO copy(EvokeBO repository) {
        EvokeBO retVal = null;
        try {
            retVal = this.copy(CopyUtils.toProperties(repository));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retVal;
    }

    @Override
    public EvokeBO copy(Map<String, ?> properties) {
        EvokeBO retVal = null;
        try {
            // Only these property names are handed to CopyUtils; a new field needs its name added
            // here as well.
            retVal = CopyUtils.copy(this, properties, new String[]{"wallet", "token", "requestId", "payMode", "originPayMode", "plusBO", "certStatus", "kaptchaId", "checkPwdType", "checkPaycodeType", "cashCounterResultLabel"});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retVal;
    }

    /**
     * This constructor is private, so parcel reads go through CREATOR. The order mirrors
     * writeToParcel: wallet, token, requestId, payMode, originPayMode, plusBO, certStatus,
     * kaptchaId, both check types, then the label.
     */
    private EvokeBO(Parcel in) {
        wallet = in.readParcelable(WalletPairBO.class.getClassLoader());
        token = in.readString();
        requestId = in.readString();
        payMode = in.readParcelable(PayAuthTypeBizProxy.class.getClassLoader());
        originPayMode = in.readParcelable(PayAuthTypeBizProxy.class.getClassLoader());
        plusBO = in.readParcelable(EvokePlusBO.class.getClassLoader());
        certStatus = in.readParcelable(CertStatus.class.getClassLoader());
        kaptchaId = in.readString();
        checkPwdType = in.readParcelable(CheckPasswordType.class.getClassLoader());
        checkPaycodeType = in.readParcelable(CheckPaycodeType.class.getClassLoader());
        cashCounterResultLabel = in.readString();
    }

    /**
     * Both pay modes start as UNKNOWN and plusBO as EvokePlusBO.nullable(), and the remaining
     * enums and strings get their UNKNOWN or empty defaults.
     */
    public EvokeBO(WalletPairBO wallet, String token, String requestId) {
        this(wallet, token, requestId, PayAuthTypeBizProxy.UNKNOWN,
                PayAuthTypeBizProxy.UNKNOWN, EvokePlusBO.nullable(),
                CertStatus.UNKNOWN, StringX.empty(), CheckPasswordType.UNKNOWN,
                CheckPaycodeType.UNKNOWN, StringX.empty());
    }

    public EvokeBO(WalletPairBO wallet, String token, String requestId, PayAuthTypeBizProxy payMode, PayAuthTypeBizProxy originPayMode, EvokePlusBO plusBO, CertStatus certStatus, String kaptchaId, CheckPasswordType checkPwdType, CheckPaycodeType checkPaycodeType, String cashCounterResultLabel) {
        this.wallet = wallet;
        this.token = token;
        this.requestId = requestId;
        this.payMode = payMode;
        this.originPayMode = originPayMode;
        this.plusBO = plusBO;
        this.certStatus = certStatus;
        this.kaptchaId = kaptchaId;
        this.checkPwdType = checkPwdType;
        this.checkPaycodeType = checkPaycodeType;
        this.cashCounterResultLabel = cashCounterResultLabel;
    }

    public EvokeBO(String token, String requestId) {
        // The wallet is taken from DeviceInfoHolder at the moment this object is built.
        this(DeviceInfoHolder.getInstance().getWallet(), token, requestId);
    }

    /**
     * Returns a fresh instance on each call, built by the private no-argument constructor.
     */
    public static EvokeBO empty() {
        return new EvokeBO();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCashCounterResultLabel() {
        return cashCounterResultLabel;
    }

    public CertStatus getCertStatus() {
        return certStatus;
    }

    public CheckPaycodeType getCheckPaycodeType() {
        return checkPaycodeType;
    }

    public CheckPasswordType getCheckPwdType() {
        return checkPwdType;
    }

    public String getKaptchaId() {
        return kaptchaId;
    }

    public PayAuthTypeBizProxy getOriginPayMode() {
        return originPayMode;
    }

    public PayAuthTypeBizProxy getPayMode() {
        return payMode;
    }

    public EvokePlusBO getPlusBO() {
        return plusBO;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getToken() {
        return token;
    }

    public WalletPairBO getWallet() {
        return wallet;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(wallet, flags);
        dest.writeString(token);
        dest.writeString(requestId);
        dest.writeParcelable(payMode, flags);
        dest.writeParcelable(originPayMode, flags);
        dest.writeParcelable(plusBO, flags);
        dest.writeParcelable(certStatus, flags);
        dest.writeString(kaptchaId);
        dest.writeParcelable(checkPwdType, flags);
        dest.writeParcelable(checkPaycodeType, flags);
        dest.writeString(cashCounterResultLabel);
    }

    /**
     * createFromParcel goes through the private Parcel constructor.
     */
    public static final Creator<EvokeBO> CREATOR = new Creator<EvokeBO>() {
        @Override
        public EvokeBO createFromParcel(Parcel source) {
            return new EvokeBO(source);
        }

        @Override
        public EvokeBO[] newArray(int size) {
            return new EvokeBO[size];
        }
    };
}
