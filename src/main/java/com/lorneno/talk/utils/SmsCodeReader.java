package com.lorneno.talk.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>Description: 增加DB方式，避免广播丢失问题</p>
 */
public class SmsCodeReader {
    /**
     * Codes arrive from two sources, the SMS broadcast and the SMS content database, because the
     * broadcast alone can be missed.
     */
    private SmsObserver observer;
    private SmsReceiver receiver;

    private Uri smsUri = Uri.parse("content://sms/");
    /**
     * Bound to the Looper of the thread that creates the instance. SmsObserver.onChange and its
     * database query run on that thread.
     */
    Handler handler  = new Handler() {};
    private Context context;
    private Context receiverContext;
    private List<String> addresses;
    static private String codeMarker = "验证码"; //sms code 的标志符，如果验证码短信中出现该词，则该词之后的连续的数字[0-9]为sms code。
    private static SmsCodeReader instance;
    // -1 means no code received
    int broadcastCode = -1;
    int dbCode = -1;
    /**
     * Starts at -2, a value no real code matches, so the first code is always delivered. After
     * that, the same code arriving from both sources is delivered only once.
     */
    int lastCode = -2;

    /**
     * Get the singleton instance of {@link SmsCodeReader}
     *
     * @return
     */
    public static SmsCodeReader getInstance() {
        if (instance == null) {
            synchronized (SmsCodeReader.class) {
                if (instance == null) {
                    instance = new SmsCodeReader();
                }
            }
        }
        return instance;
    }

    /**
     * <p>Extract verification codes from SMS content.</p>
     *
     * @param str
     * @return a verification code
     */
    public static String extractCode(String str) {
        // Returns "-1" when the marker is missing or no digits follow it. Only text from the
        // marker onward is searched, so digits before it are ignored.
        String result = "-1";

        if (str.contains(codeMarker)) {

            int startIndex = str.indexOf(codeMarker);

            String regEx = "\\d+";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(str.substring(startIndex));

            if (m.find()) {
                result = m.group(0);
            }
        }
        return result;
    }

    private void deliverPendingCode(CodeCallback mCodeCallBack) {
        int code;
        if (broadcastCode == lastCode) broadcastCode = -1;
        if (dbCode == lastCode) dbCode = -1;
        if (broadcastCode != -1 || dbCode != -1) {
            if (mCodeCallBack != null) {
                // When both sources hold a code, the broadcast one wins. A pending code equal to
                // the last one delivered is discarded before this choice is made.
                code = (broadcastCode == -1) ? dbCode : broadcastCode;
                if (lastCode != code) {
                    mCodeCallBack.onCodeReceived(code);
                    lastCode = code;
                    broadcastCode = -1;
                    dbCode = -1;
                }
            }
        }
    }

    /**
     * The receiver is registered only once. Later calls keep the first callback and only replace
     * the stored context.
     */
    public SmsCodeReader registerReceiver(Context mContext, CodeCallback mCodeCallBack) {

        if (mContext == null) {
            throw new IllegalArgumentException("Context must be not null!");
        }
        context = mContext;

        /**
         * Context：用来初始化 BroadcastReceiver 对象
         * callback：用来向开发者传达从 sms 里面截取的，如果 callback 传入 null 则忽略
         */
        if (receiver == null) {
            receiver = new SmsReceiver();
            receiver.setCallback(mCodeCallBack);

            // android.provider.Telephony.SMS_RECEIVED 为短信发送的广播，具体可以查看 Android API
            IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            // Asks for the highest priority so this receiver is ordered as early as possible for
            // the broadcast.
            intentFilter.setPriority(Integer.MAX_VALUE);

            // 动态注册 BroadcastReceiver
            extras.ReceiverCompat.registerReceiver(mContext, receiver, intentFilter);
            receiverContext = mContext;
        }

        return instance;
    }

    /**
     * 增加DB方式，参考registerObserver()注释
     * @param mContext
     * @param callback
     * @return
     *
     */
    public SmsCodeReader listenForCode(Context mContext, final CodeCallback callback) {
        if (mContext == null) {
            throw new IllegalArgumentException("Context must be not null!");
        }
        this.context= mContext;
        // Each source only records its code. deliverPendingCode then merges the two and removes
        // duplicates before calling the caller's callback.
        registerReceiver(mContext, new CodeCallback(){
            @Override
            public void onCodeReceived(int code) {
                broadcastCode = code;
                deliverPendingCode(callback);
            }
        });

        registerObserver(mContext, new CodeCallback() {
            @Override
            public void onCodeReceived(int code) {
                dbCode = code;
                deliverPendingCode(callback);
            }
        });
        return instance;
    }

    /**
     * <p>Register a {@link SmsObserver} with the application's {@link android.content.ContentResolver}.</p>
     * <p>Don't forget to call the {@link SmsCodeReader#release()}</p>
     *
     * @param mContext
     * @param mCodeCallBack if <code>null</code>, ignore all sms coming into phone.
     * @return
     */
    public SmsCodeReader registerObserver(Context mContext, CodeCallback mCodeCallBack) {

        if (mContext == null) {
            throw new IllegalArgumentException("Context must be not null!");
        }
        context = mContext;

        // SmsObserver 是对 ContentObserver 的继承
        if (observer == null) {
            observer = new SmsObserver(mContext, handler, mCodeCallBack);
        }
        // smsUri 看我上面的定义
        mContext.getContentResolver().registerContentObserver(smsUri, true, observer);
        return instance;
    }

    /**
     * 读取某段时间段的短信
     *
     * @param mContext
     * @param mCodeCallBack
     */
    public void queryRecentCode(Context mContext, CodeCallback mCodeCallBack) {
        //  这个 Uri 是手机短信数据库的表
        ContentResolver contentResolver = mContext.getContentResolver();
        String[] projections = new String[] {
                "_id", "address", "body", "read"
        };
        // The window is 3 * 60 * 1000 = 180000 ms, so only messages from the last three minutes
        // are read.
        final long INTERVAL_3MIN = 3 * 60 * 1000L;
        String constraint = " date >  " + (System.currentTimeMillis() - INTERVAL_3MIN);

        // Newest first. Only the first row is looked at, and only if it is unread, meaning read is
        // "0".
        Cursor cursor = contentResolver.query(smsUri, projections, constraint, null, "date desc");
        if (cursor == null) return;

        if (cursor.moveToFirst()) {
            String id = cursor.getString(cursor.getColumnIndex("_id"));
            String address    = cursor.getString(cursor.getColumnIndex("address"));
            String read    = cursor.getString(cursor.getColumnIndex("read"));
            String body    = cursor.getString(cursor.getColumnIndex("body"));

            if (TextUtils.equals(read, "0")) {
                String code = SmsCodeReader.extractCode(body);

                try {
                    // The code is passed on as an int, so leading zeros are lost, for example
                    // "0425" becomes 425. Text that does not parse, including "-1", is reported as
                    // -1.
                    int codeInt = Integer.parseInt(code);
                    if (mCodeCallBack != null) {
                        mCodeCallBack.onCodeReceived(codeInt);
                    }
                }
                catch (NumberFormatException e) {
                    if (mCodeCallBack != null) {
                        mCodeCallBack.onCodeReceived(-1);
                    }
                }
            }
        }
        cursor.close();
    }

    /**
     * Release the observer and receiver held by {@link SmsCodeReader}
     */
    public void release() {

        // Unregisters both sources and clears every reference so a later register call starts
        // fresh. handler is kept so a later observer runs on the same thread.
        if (context != null && observer != null && context.getContentResolver() != null) {
            context.getContentResolver().unregisterContentObserver(observer);
        }
        observer = null;

        if (receiverContext != null && receiver != null) {
            receiverContext.unregisterReceiver(receiver);
        }
        receiver = null;
        receiverContext = null;
        context = null;
    }

    /**
     * 短信内容观察者，当添加、更新或者删除数据后都会调用 onChange
     */
    class SmsObserver extends ContentObserver {

        private Context context;
        private CodeCallback callback;

        /**
         * Creates a content observer.
         *
         * @param mHandler The handler to run {@link #onChange} on, or null if none.
         */
        public SmsObserver(Context mContext, Handler mHandler, CodeCallback mCodeCallBack) {
            super(mHandler);
            context = mContext;
            callback = mCodeCallBack;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Called for any insert, update or delete under the SMS uri, so each change re-reads
            // the newest unread message.
            queryRecentCode(context, callback);
        }
    }

    public interface CodeCallback {
        void onCodeReceived(int code);
    }
}
