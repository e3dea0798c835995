package errors;

import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.talk.R;

/**
 * Text shown for the error codes of the fingerprint payment flow.
 */
public final class ErrorMessages {
    /**
     * The payment server gave no usable reply.
     */
    public static final int NO_REPLY = 32;

    private ErrorMessages() {
    }

    public static String getMessage(int code) {
        return BaseApplication.getAppResources().getString(code == NO_REPLY ? R.string.common_network_unavailable : R.string.fail);
    }
}
