/*
 * Reads incoming SMS messages from a broadcast. For each message received within the last three
 * minutes, it extracts a code with SmsCodeReader and hands it to the registered callback as an
 * int. It passes -1 when the extracted text is not a number.
 */
package com.lorneno.talk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.telephony.SmsMessage;

public class SmsReceiver extends BroadcastReceiver {

    /**
     * May be null, in which case parsed codes are dropped.
     */
    SmsCodeReader.CodeCallback callback;


    public void setCallback(SmsCodeReader.CodeCallback callback) {
        this.callback = callback;
    }


    @SuppressWarnings("deprecation")
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        BaseBundle bundle = intent.getExtras();
        if (bundle == null) return;
        Object[] objects = (Object[]) bundle.get("pdus");
        if (objects == null || objects.length == 0) return;
        for (Object object : objects) {
            // A null PDU or unparsable message stops the loop, skipping any remaining parts.
            if (object == null) return;
            SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) object);
            if (smsMessage == null) return;
            // Age is the current time minus the message timestamp, so the window is 3 * 60 * 1000
            // = 180000 ms.
            long timestampMillis = System.currentTimeMillis() - smsMessage.getTimestampMillis();
            if (timestampMillis < 3 * 60 * 1000) {
                String messageBody = smsMessage.getDisplayMessageBody();
                String code = SmsCodeReader.extractCode(messageBody);
                try {
                    // Leading zeros are lost, so "0123" reports 123. A null code also throws
                    // NumberFormatException and reports -1.
                    int smsCode = Integer.parseInt(code);
                    if (callback != null) callback.onCodeReceived(smsCode);

                } catch (NumberFormatException e) {
                    if (callback != null) callback.onCodeReceived(-1);
                }
            }

        }
    }
}
