package com.fenretix.sdk.wepay.platform.exception;

import com.fenretix.sdk.wepay.network.WbxResultException;

/**
 * Why a request or a business step failed; the cause is the text shown to the user.
 */
public abstract class Failure {

    private final String cause;

    protected Failure(String cause) {
        this.cause = cause;
    }

    public String getCause() {
        return cause;
    }

    /** The server could not be reached or answered badly. */
    public static class NetworkConnectionError extends Failure {
        public NetworkConnectionError(String cause) {
            super(cause);
        }
    }

    /** The request failed on the way (timed out or cancelled). */
    public static class NetworkFailure extends Failure {
        public NetworkFailure(String cause) {
            super(cause);
        }
    }

    public static class ServerError extends Failure {
        public ServerError(String code, String cause) {
            super(cause);
        }
    }

    public static class UnknownError extends Failure {
        public UnknownError(String cause) {
            super(cause);
        }
    }

    /** The wallet has no certificate (private key) on this device. */
    public static class NotFoundPrivateKeyError extends Failure {
        public NotFoundPrivateKeyError() {
            super("未找到数字证书");
        }
    }

    public static class NotFoundWalletIdError extends Failure {
        public NotFoundWalletIdError() {
            super("钱包ID不能为空");
        }
    }

    public static class NotFoundMerchantIdError extends Failure {
        public NotFoundMerchantIdError() {
            super("商户编号不能为空");
        }
    }

    /** The server refused the business with an error code. */
    public static class WbxResultError extends Failure {
        private final ErrorCode errorEnum;

        public WbxResultError(WbxResultException exception) {
            super(exception.getMessage());
            this.errorEnum = ErrorCode.toEnum(exception.getCode());
        }

        public ErrorCode getErrorEnum() {
            return errorEnum;
        }
    }
}
