package com.lorneno.talk.utils;

import android.content.Context;

import com.lorneno.talk.R;

/**
 * Text for an IM error code when the server sent none: 301 (no connection) is the network
 * message, any other code the general failure text with the code.
 */
public class ErrorMessages {
    public static final int CODE_NETWORK = 301;
    private static ErrorMessages instance;
    private final Context context;

    private ErrorMessages(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ErrorMessages getInstance(Context context) {
        if (instance == null) {
            instance = new ErrorMessages(context);
        }
        return instance;
    }

    public String getErrorMessage(int code) {
        if (code == CODE_NETWORK) {
            return context.getString(R.string.common_network_unavailable);
        }
        return context.getString(R.string.fail) + " (" + code + ")";
    }

    public String getMessage(int code) {
        return getErrorMessage(code);
    }
}
