/*
 * Builds one tracking record for a user-behaviour event, captures the process, thread, device,
 * wallet and time context around it, and converts it into the forms other layers use. The short
 * constructor collects that context at the call site and passes it to the full constructor. A
 * record then travels between processes as a Parcel, is stored as ContentValues, or becomes a
 * PointVo whose JSON strings are parsed back into maps. The app name lives in one static field
 * that every instance shares, so it is never carried inside the Parcel and is read in whichever
 * process uses it.
 */
package com.fenretix.sdk.tracker;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;
import android.text.TextUtils;

import device.DeviceInfoHolder;

import com.fenretix.sdk.tracker.base.domain.vo.PointVo;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PointInfo implements Serializable, Parcelable {
    private static final Gson GSON = new Gson();
    /**
     * Filled once when the class loads and serialized to JSON for each record built by the short
     * constructor, so every such record carries the same device snapshot.
     */
    private static final Map<String, Object> DEVICE_INFO_MAP = new HashMap<>();
    public static final transient SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private final int id;
    private final int pid;
    private final long tid;
    /**
     * Static, so the constructor's assignment changes the value that every existing instance,
     * toContentValues and toVo see.
     */
    private static String appName;
    private final String packageName;
    /**
     * Constant, so it is neither written to nor read from the Parcel.
     */
    private final String platform = "android";
    private final String deviceInfo;
    private final String appInfo;
    private final String userInfo;
    private final String createTime;
    private final String source;
    private final String event;
    /**
     * Left null by the short constructor and set afterwards through setMethod, so it is the only
     * field that is not final.
     */
    private String method;
    private final String paramsValue;
    private final String returnValue;
    private final String exception;
    private final int uploadCate;
    private final String walletId;

    static {
        DEVICE_INFO_MAP.put("MODEL", Build.MODEL);
        DEVICE_INFO_MAP.put("VERSION", Build.VERSION.RELEASE);
        DEVICE_INFO_MAP.put("ANDROID_ID", DeviceInfoHolder.getInstance().getDeviceNumber());
        DEVICE_INFO_MAP.put("ROOT", DeviceInfoHolder.getInstance().isRoot());
    }

    public PointInfo(int id
            , int pid
            , long tid
            , String appName
            , String packageName
            , String deviceInfo
            , String appInfo
            , String userInfo
            , String createTime
            , String source
            , String event
            , String method
            , String paramsValue
            , String returnValue
            , String exception
            , int uploadCate
            , String walletId) {
        this.id = id;
        this.pid = pid;
        this.tid = tid;
        // Overwrites the shared static value for all instances, not just this one.
        PointInfo.appName = appName;
        this.packageName = packageName;
        this.deviceInfo = deviceInfo;
        this.userInfo = userInfo;
        this.appInfo = appInfo;
        this.createTime = createTime;
        this.source = source;
        this.event = event;
        this.method = method;
        this.paramsValue = paramsValue;
        this.returnValue = returnValue;
        this.exception = exception;
        this.uploadCate = uploadCate;
        this.walletId = walletId;
    }

    public PointInfo(String source
            , String event
            , String paramsValue
            , String returnValue
            , String exception
            , int uploadCate) {
        // The -1 id, the caller's pid and the current thread id describe where the event was
        // raised. The app name is looked up only while the cached one is empty, so a failed lookup
        // that returns "" is retried on the next record. A new SimpleDateFormat is made per call,
        // so concurrent callers share no formatter state. The method is passed as null.
        this(-1
                , Process.myPid()
                , Thread.currentThread().getId()
                , (appName = TextUtils.isEmpty(appName) ? kAppName() : appName)
                , kPackageName()
                , GSON.toJson(DEVICE_INFO_MAP)
                , "WeBoxSDK:" + DeviceInfoHolder.getInstance().getVersion()
                , getUserInfoJsonStr()
                , new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date())
                , source
                , event
                , null
                , paramsValue
                , returnValue
                , exception
                , uploadCate
                , DeviceInfoHolder.getInstance().getWallet().getWalletId());
    }

    /**
     * Builds a two-key JSON object, such as {"merchantId":…,"walletId":…}, from the current
     * wallet. Each call reads the holder again, so the output follows wallet changes.
     */
    public static String getUserInfoJsonStr() {
        Map<String, Object> userInfo = new HashMap<>();
        userInfo.put("merchantId", DeviceInfoHolder.getInstance().getWallet().getMerchantId());
        userInfo.put("walletId", DeviceInfoHolder.getInstance().getWallet().getWalletId());
        return GSON.toJson(userInfo);
    }

    /**
     * Reads the application label through its resource id. Any failure, including a label with no
     * resource id, which makes getString throw, is caught and yields "".
     */
    private static String kAppName() {
        try {
            Context context = WbxContext.getInstance().getApplicationContext();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            return context.getString(packageInfo.applicationInfo.labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns "" instead of throwing when the application context cannot be reached.
     */
    private static String kPackageName() {
        try {
            Context context = WbxContext.getInstance().getApplicationContext();
            return context.getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them. A shift in either method
     * reads each value into the wrong field. The app name and platform are not read here.
     */
    public PointInfo(Parcel in) {
        this.id = in.readInt();
        this.pid = in.readInt();
        this.tid = in.readLong();
        this.packageName = in.readString();
        this.deviceInfo = in.readString();
        this.appInfo = in.readString();
        this.userInfo = in.readString();
        this.createTime = in.readString();
        this.source = in.readString();
        this.event = in.readString();
        this.method = in.readString();
        this.paramsValue = in.readString();
        this.returnValue = in.readString();
        this.exception = in.readString();
        this.uploadCate = in.readInt();
        this.walletId = in.readString();
    }

    public static final Creator<PointInfo> CREATOR = new Creator<PointInfo>() {
        @Override
        public PointInfo createFromParcel(Parcel in) {
            return new PointInfo(in);
        }

        @Override
        public PointInfo[] newArray(int size) {
            return new PointInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format that PointInfo(Parcel) reads back.
        dest.writeInt(id);
        dest.writeInt(pid);
        dest.writeLong(tid);
        dest.writeString(packageName);
        dest.writeString(deviceInfo);
        dest.writeString(appInfo);
        dest.writeString(userInfo);
        dest.writeString(createTime);
        dest.writeString(source);
        dest.writeString(event);
        dest.writeString(method);
        dest.writeString(paramsValue);
        dest.writeString(returnValue);
        dest.writeString(exception);
        dest.writeInt(uploadCate);
        dest.writeString(walletId);
    }

    /**
     * The id is not stored, and UPLOAD_TYPE is always "0" for a new row. The app name comes from
     * the shared static field, not from the record.
     */
    public static ContentValues toContentValues(PointInfo pi) {
        ContentValues cv = new ContentValues();
        cv.put("PID", pi.pid);
        cv.put("TID", pi.tid);
        cv.put("APP_NAME", appName);
        cv.put("PACKAGE_NAME", pi.packageName);
        cv.put("PLATFORM", pi.platform);
        cv.put("DEVICE_INFO", pi.deviceInfo);
        cv.put("APP_INFO", pi.appInfo);
        cv.put("USER_INFO", pi.userInfo);
        cv.put("CREATE_TIME", pi.createTime);
        cv.put("SOURCE", pi.source);
        cv.put("EVENT", pi.event);
        cv.put("METHOD", pi.method);
        cv.put("PARAMS_VALUE", pi.paramsValue);
        cv.put("RETURN_VALUE", pi.returnValue);
        cv.put("EXCEPTION", pi.exception);
        cv.put("UPLOAD_TYPE", "0");
        cv.put("UPLOAD_CATE", pi.uploadCate);
        cv.put("WALLET_ID", pi.walletId);
        return cv;
    }

    /**
     * Parses each JSON string into a HashMap. A null string gives a null map. Gson turns JSON
     * numbers into Double, so {"count":5} comes back with 5.0.
     */
    public static PointVo toVo(PointInfo pi) {
        Type t = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        Object _deviceInfo = GSON.fromJson(pi.deviceInfo, t);
        Object _userInfo = GSON.fromJson(pi.userInfo, t);
        Object _paramsValue = GSON.fromJson(pi.paramsValue, t);
        Object _returnValue = GSON.fromJson(pi.returnValue, t);
        Object _exception = GSON.fromJson(pi.exception, t);
        return new PointVo(pi.id, pi.pid, pi.tid
                , appName, pi.packageName
                , (Map<String, Object>) _deviceInfo, pi.appInfo, (Map<String, Object>) _userInfo, pi.createTime, pi.source, pi.event, pi.method
                , (Map<String, Object>) _paramsValue, (Map<String, Object>) _returnValue, (Map<String, Object>) _exception
                , pi.uploadCate
                , pi.walletId);
    }

    public int getId() {
        return id;
    }

    public int getPid() {
        return pid;
    }

    public long getTid() {
        return tid;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPlatform() {
        return platform;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public String getAppInfo() {
        return appInfo;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSource() {
        return source;
    }

    public String getEvent() {
        return event;
    }

    public String getMethod() {
        return method;
    }

    public String getParamsValue() {
        return paramsValue;
    }

    public String getReturnValue() {
        return returnValue;
    }

    public String getException() {
        return exception;
    }

    public int getUploadCate() {
        return uploadCate;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
