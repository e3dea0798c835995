/*
 * Sets up process-wide state when the app starts. onCreate makes the storage directories, sets a
 * per-process WebView data suffix, and starts the chat and IM SDKs once the service agreement has
 * been accepted. In the main process only, it also sets up the database helper, HTTP client, crash
 * recovery, pinyin, logging, Soter and WeChat, then loads cleared-message records. Static fields
 * cache the DAO session, server address, user item, adverts and response beans, and most of them
 * are filled lazily from UserPrefs or the object cache. A lifecycle callback counts started
 * activities to track foreground state. uploadDeletedMessages sends unsynced delete and clear
 * records and marks them as synced once the server accepts them.
 */
package com.lorneno.talk.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.camera.camera2.Camera2Config;
import androidx.camera.core.CameraXConfig;

import com.bumptech.glide.request.target.ViewTarget;
import com.google.gson.Gson;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.common.baserx.RxManager;
import com.lorneno.common.commonutils.LogUtils;
import com.lorneno.talk.LanguageManager;
import com.lorneno.talk.R;
import com.lorneno.talk.bean.CxAppSwitchBean;
import com.lorneno.talk.greendao.Entity.DeletedAndClearedMessages;
import com.lorneno.talk.greendao.Entity.UserItem;
import com.lorneno.talk.greendao.gen.DaoMaster;
import com.lorneno.talk.greendao.gen.DaoSession;
import com.lorneno.talk.greendao.gen.DeletedAndClearedMessagesDao;
import com.lorneno.talk.soter.net.RemoteSupportSoterCheck;
import com.lorneno.talk.ui.main.activity.MainActivity;
import com.lorneno.talk.ui.member.bean.AdvertisementResponse;
import com.lorneno.talk.ui.member.bean.CXStickerResponse;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.utils.AppInitUtil;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.utils.DelayedTaskUtil;
import com.lorneno.talk.utils.ObjectCacheUtil;
import com.lorneno.talk.utils.UserConstants;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.contact.core.query.PinYin;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.soter.wrapper.SoterWrapperApi;
import com.tencent.soter.wrapper.wrap_callback.SoterProcessCallback;
import com.tencent.soter.wrapper.wrap_callback.SoterProcessNoExtResult;
import com.tencent.soter.wrapper.wrap_task.InitializeParam;
import com.zxy.recovery.callback.RecoveryCallback;
import com.zxy.recovery.core.Recovery;

import app.config.AppConfig;
import config.ThirdPartyKeys;
import database.DbOpenHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;

/**
 * Implements CameraXConfig.Provider so that CameraX takes its configuration from getCameraXConfig.
 */
public class AppApplication extends BaseApplication implements CameraXConfig.Provider {
    public static final String TAG = "AppApplication";
    /**
     * Assigned in onCreate. getDaoSession uses it as the Context for a lazily built helper, so
     * that path needs onCreate to have run first.
     */
    public static AppApplication mAppApplication;
    public static int unReadcount;
    public static UserItem userItem;
    private static DaoMaster mDaoMaster;
    public static DaoSession mDaoSession;
    /**
     * Filled only by getDaoSession, so getDb returns null until a session has been requested.
     */
    private static Database db;
    @SuppressLint("StaticFieldLeak")
    private static DbOpenHelper mHelper;
    private static String mServerAddress;
    /**
     * Shared list that initClearedMessages clears and refills in place, so references from
     * getmClearedMessages always see the latest contents.
     */
    private static List<DeletedAndClearedMessages> mClearedMessages = new ArrayList<>();
    public static List<AdvertisementResponse.ResultDataEntity> mAdvInfo;
    private static CxAppSwitchBean mCXAppSwitchBean;
    private static CXStickerResponse mCXStickerResponse;
    public static String walletHead;
    private RxManager mRxManager;
    /**
     * Number of activities started and not yet stopped. The lifecycle callback changes it, and 0
     * means the app is in the background.
     */
    private int activityCount = 0;
    private boolean isForeground = false;
    /**
     * Time in epoch milliseconds when the count last fell to 0. It stays 0 until the first time
     * that happens.
     */
    private long backGroundTime = 0;

    /**
     * Static accessors that take the instance. The anonymous lifecycle callback reads and writes
     * the private fields through them.
     */
    static int getActivityCount(AppApplication application) {
        return application.activityCount;
    }

    static RxManager getRxManager(AppApplication application) {
        return application.mRxManager;
    }

    static void setActivityCount(AppApplication application, int activityCount) {
        application.activityCount = activityCount;
    }

    static void setBackGroundTime(AppApplication application, long backGroundTime) {
        application.backGroundTime = backGroundTime;
    }

    static void setForeground(AppApplication application, boolean isForeground) {
        application.isForeground = isForeground;
    }

    /**
     * Builds each missing piece in order: helper, then writable database, then DaoMaster, then
     * session. An earlier piece is reused if it already exists, for example the helper made by
     * setDatabase in onCreate. Later calls return the cached session.
     */
    public static DaoSession getDaoSession() {
        if (AppApplication.mDaoSession == null) {
            if (AppApplication.mHelper == null) {
                AppApplication.mHelper = new DbOpenHelper(AppApplication.mAppApplication, "VelsaNorTalk.db", null);
            }
            if (AppApplication.db == null) {
                AppApplication.db = AppApplication.mHelper.getWritableDb();
            }
            if (AppApplication.mDaoMaster == null) {
                AppApplication.mDaoMaster = new DaoMaster(AppApplication.db);
                // The second argument (true) means create only the tables that don't exist yet, so
                // existing data is kept.
                DaoMaster.createAllTables(AppApplication.db, true);
            }
            if (AppApplication.mDaoSession == null) {
                AppApplication.mDaoSession = AppApplication.mDaoMaster.newSession();
            }
        }
        return AppApplication.mDaoSession;
    }

    public static AppApplication getInstance() {
        return AppApplication.mAppApplication;
    }

    /**
     * Returns null if the package lookup throws; the exception is only printed.
     */
    public static PackageInfo getPackageInfo() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = BaseApplication.getAppContext().getPackageManager().getPackageInfo(BaseApplication.getAppContext().getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    /**
     * A null or empty cached value is read again from UserPrefs on every call, so an address
     * stored later is still picked up.
     */
    public static String getServerAddress() {
        if (TextUtils.isEmpty(mServerAddress)) {
            mServerAddress = UserPrefs.getServerAddress();
        }
        return mServerAddress;
    }

    public static int getUnReadcount() {
        return unReadcount;
    }

    /**
     * Reloads from the object cache when there is no cached item or when its auth or uid is empty.
     * It never returns null: if the cache has nothing, it returns a new empty UserItem. That empty
     * item is not stored, so the next call reads the cache again.
     */
    public static UserItem getUserItem() {
        if (AppApplication.userItem == null || TextUtils.isEmpty(AppApplication.userItem.getAuth())
                || TextUtils.isEmpty(AppApplication.userItem.getUid()))
            AppApplication.userItem = (UserItem) ObjectCacheUtil.readObject(BaseApplication.getAppContext(), UserConstants.userBeanKey);
        return AppApplication.userItem == null ? new UserItem() : AppApplication.userItem;
    }

    public static CxAppSwitchBean getmCXAppSwitchBean() {
        return mCXAppSwitchBean;
    }

    public static CXStickerResponse getmCXStickerResponse() {
        return mCXStickerResponse;
    }

    public static List<DeletedAndClearedMessages> getmClearedMessages() {
        return mClearedMessages;
    }

    /**
     * Only creates the helper. The database and session are opened later, on the first
     * getDaoSession call.
     */
    private void setDatabase() {
        AppApplication.mHelper = new DbOpenHelper(this, "VelsaNorTalk.db", null);
    }

    public static void setUnReadcount(int unReadcount) {
        AppApplication.unReadcount = unReadcount;
    }

    public static void setmCXAppSwitchBean(CxAppSwitchBean cxAppSwitchBean) {
        mCXAppSwitchBean = cxAppSwitchBean;
    }

    public static void setmCXStickerResponse(CXStickerResponse cxStickerResponse) {
        mCXStickerResponse = cxStickerResponse;
    }

    /**
     * getDir creates each app-private directory if it is absent. The paths go into AppConfig
     * statics and are set again in every process. The app's folder in external storage, which
     * holds AppConfig's other folders (SAVE_DIR...), is made here too, by making in it the download
     * folders whose files the favourites list reads.
     */
    private void setupDirs() {
        // mkdirs returns false when the folder already exists; the result is ignored, so repeated
        // runs are harmless.
        new File(AppConfig.IMAGE_DOWNLOAD_DIR).mkdirs();
        new File(AppConfig.FILE_DOWNLOAD_DIR).mkdirs();
        new File(AppConfig.VIDEO_DOWNLOAD_DIR).mkdirs();
        // getDir gives an absolute path inside the app's private storage, and that path overwrites
        // the AppConfig static for this process.
        AppConfig.VIDEO_DIR = this.getDir("video", MODE_PRIVATE).getAbsolutePath();
        AppConfig.AUDIO_DIR = this.getDir("audio", MODE_PRIVATE).getAbsolutePath();
        AppConfig.PHOTO_DIR = this.getDir("photo", MODE_PRIVATE).getAbsolutePath();
        AppConfig.FILE_DIR = this.getDir("file", MODE_PRIVATE).getAbsolutePath();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * An item with no id has no row key to delete by, so the method returns without touching the
     * database.
     */
    public void deleteUser(UserItem userItem) {
        if (userItem == null || userItem.getId() == null)
            return;
        AppApplication.getDaoSession().getUserItemDao().delete(userItem);
    }

    public List<UserItem> getAllUsers() {
        return AppApplication.getDaoSession().getUserItemDao().loadAll();
    }

    @Override
    public AssetManager getAssets() {
        return super.getAssets();
    }

    public long getBackGroundTime() {
        return backGroundTime;
    }

    public Database getDb() {
        return db;
    }

    // Polls the running processes until the one with this pid is found.
    public String getProcessName(Context context) {
        // Each pass sleeps 100 ms and then scans again, with no limit, so the method returns only
        // a non-empty name.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String processName = null;
        while (true) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == android.os.Process.myPid()) {
                    processName = info.processName;
                    // Leaves only the inner for loop; the outer loop exits through the return
                    // below.
                    break;
                }
            }
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the saved JSON only while mAdvInfo is null. If nothing is saved, the field stays null
     * and the next call tries again.
     */
    public List<AdvertisementResponse.ResultDataEntity> getmAdvInfo() {
        if (mAdvInfo == null) {
            String advertisementInfo = UserPrefs.getAdvertisementInfo();
            if (!TextUtils.isEmpty(advertisementInfo)) {
                mAdvInfo = new Gson().fromJson(advertisementInfo, AdvertisementResponse.class).getResultData();
            }
        }
        return mAdvInfo;
    }

    public String getmPackageName() {
        return getPackageName();
    }

    /**
     * The main process's name is the package name. Each call polls the process list again through
     * getProcessName.
     */
    public boolean inMainProcess() {
        return TextUtils.equals(getPackageName(), getProcessName(this));
    }

    /**
     * Loads records with Flag "1", newest Timetag first, and swaps them into the shared list.
     */
    public void initClearedMessages() {
        List<DeletedAndClearedMessages> list = AppApplication.getDaoSession().getDeletedAndClearedMessagesDao().queryBuilder()
                .where(DeletedAndClearedMessagesDao.Properties.Flag.eq("1")).orderDesc(DeletedAndClearedMessagesDao.Properties.Timetag).list();
        getmClearedMessages().clear();
        getmClearedMessages().addAll(list);
    }

    /**
     * Scene 1 is the only scene registered. The result goes to mGetIsSupportCallback, which stores
     * the support flag in UserPrefs.
     */
    public void initSoterSupport() {
        InitializeParam config = new InitializeParam.InitializeParamBuilder()
                .setGetSupportNetWrapper(new RemoteSupportSoterCheck())
                .setScenes(1)
                .build();
        SoterWrapperApi.init(getApplicationContext(), mGetIsSupportCallback, config);
    }

    public boolean isForeground() {
        return isForeground;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setTheme(android.R.style.Theme_Light);
        UserCache.setContext(this);
        // Set early so that static getters such as getDaoSession and getInstance work for the rest
        // of startup.
        mAppApplication = this;
        mRxManager = new RxManager();
        setupDirs();
        DelayedTaskUtil.application = this;
        // From Android P, processes may not share a WebView data directory. Every process other
        // than com.lorneno.talk therefore gets its process name as a suffix, and this must be set
        // before any WebView is used in that process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On Android P and later, every process except com.lorneno.talk gets its own WebView
            // data directory suffix.
            String processName = getProcessName(this);
            if (!"com.lorneno.talk".equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // The user and SDK setup below runs only after the service agreement has been accepted.
        if (UserPrefs.isServiceAgreementState()) {
            String account = UserPrefs.getAccount();
            String token = UserPrefs.getToken();
            // The account is handed to UserCache only when both the saved account and the token
            // are non-empty.
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
                UserCache.setAccount(account);
            }
            // The OSS endpoint comes from the system property talk.oss.endpoint and falls back to
            // the given default URL when the property is unset.
            ChatManager.init(this, AppConfig.CHAT_WS_URL_ALT, AppConfig.CHAT_HTTP_URL_ALT,
                    System.getProperty("talk.oss.endpoint", "https://cn-hongkong.oss.aliyuncs.com"), AppConfig.CHAT_BUCKET_ALT,
                    "kitalkim", AppConfig.CHAT_ENCRYPT_KEY_ALT);
            if (inMainProcess()) {
                NimUIKit.init(this);
                NimUIKit.setLocalizedContext(LanguageManager.getLocalizedContext(this));
            }
        }
        // The steps below run only in the main process, because other processes don't need the
        // database, crash recovery or payment SDKs.
        if (inMainProcess()) {
            // The helper must exist before initClearedMessages below calls getDaoSession.
            setDatabase();
            NimHttpClient.getInstance().init(this);
            // In non-debug builds recovery runs silently and restores the activity stack.
            // MainActivity is both the fallback page and a page the recovery skips.
            Recovery.getInstance()
                    .debug(true)
                    .recoverInBackground(false)
                    .recoverStack(true)
                    .mainPage(MainActivity.class)
                    .recoverEnabled(true)
                    .callback(new LoggingRecoveryCallback())
                    .silent(!BaseUtil.isDebug(), Recovery.SilentMode.RECOVER_ACTIVITY_STACK)
                    .skip(MainActivity.class)
                    .init(this);
            AppInitUtil.init();
            PinYin.init(this);
            PinYin.validate();
            LogUtils.setEnabled(BaseUtil.isDebug());
            if (UserPrefs.isServiceAgreementState()) {
                initSoterSupport();
                IWXAPI wxapi = WXAPIFactory.createWXAPI(this, null);
                wxapi.registerApp(ThirdPartyKeys.WX_APP_ID);
            }
            initClearedMessages();
        }
        // Glide's ViewTarget stores its request under this id, which leaves each view's plain
        // setTag free for other uses.
        ViewTarget.setTagId(R.id.glide_tag);
        // Registered in every process, so foreground tracking also works outside the main process.
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    public void setmAdvInfo(List<AdvertisementResponse.ResultDataEntity> mAdvInfo) {
        AppApplication.mAdvInfo = mAdvInfo;
    }

    /**
     * Picks unsynced records: every cleared one (Flag "1") and at most the 10 newest deleted ones
     * (Flag "0"). For example, with 25 unsynced deletions, three successful calls send 10, then
     * 10, then 5. The progress dialog is dismissed on every path, including errors.
     */
    public void uploadDeletedMessages() {
        try {
            List<DeletedAndClearedMessages> clearedList = AppApplication.getDaoSession().getDeletedAndClearedMessagesDao().queryBuilder()
                    .where(DeletedAndClearedMessagesDao.Properties.Sync.eq("FALSE")
                            , DeletedAndClearedMessagesDao.Properties.Flag.eq("1"))
                    .orderDesc(DeletedAndClearedMessagesDao.Properties.Timetag)
                    .list();
            List<DeletedAndClearedMessages> deletedList = AppApplication.getDaoSession().getDeletedAndClearedMessagesDao().queryBuilder()
                    .where(DeletedAndClearedMessagesDao.Properties.Sync.eq("FALSE")
                            , DeletedAndClearedMessagesDao.Properties.Flag.eq("0"))
                    .orderDesc(DeletedAndClearedMessagesDao.Properties.Timetag)
                    .limit(10)
                    .list();
            // With nothing to send, no request is made and the dialog is simply closed.
            if (clearedList.isEmpty() && deletedList.isEmpty()) {
                DialogMaker.dismissProgressDialog();
            } else {
                PersonalPresenter.syncDeletedAndClearedMessages(clearedList, deletedList, new NimAccountApi.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        DialogMaker.dismissProgressDialog();
                        try {
                            // After success, each sent record gets sync set to true and is written
                            // back in one transaction, so the next call moves on to the next
                            // batch.
                            if (!clearedList.isEmpty()) {
                                for (DeletedAndClearedMessages message : clearedList) {
                                    message.setSync(true);
                                }
                                AppApplication.getDaoSession().getDeletedAndClearedMessagesDao().insertOrReplaceInTx(clearedList);
                            }
                            if (!deletedList.isEmpty()) {
                                for (DeletedAndClearedMessages message : deletedList) {
                                    message.setSync(true);
                                }
                                AppApplication.getDaoSession().getDeletedAndClearedMessagesDao().insertOrReplaceInTx(deletedList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String code, String errorMsg) {
                        // On failure nothing is marked, so the same records are picked up again on
                        // the next call.
                        DialogMaker.dismissProgressDialog();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            DialogMaker.dismissProgressDialog();
        }
    }


    @NonNull
    @Override
    public CameraXConfig getCameraXConfig() {
        // Uses the default Camera2 backend configuration.
        return Camera2Config.defaultConfig();
    }

    /**
     * Forwards crash details to LogUtils.logDebug, so output follows LogUtils.setEnabled in
     * onCreate. throwable ignores its Throwable.
     */
    public static final class LoggingRecoveryCallback implements RecoveryCallback {
        @Override
        public void stackTrace(String exceptionMessage) {
            LogUtils.logDebug("exceptionMessage : " + exceptionMessage);
        }

        @Override
        public void cause(String moreInfo) {
            LogUtils.logDebug("cause : " + moreInfo);
        }

        @Override
        public void exception(String exceptionClassName, String throwClassName, String throwMethodName, int throwLineNumber) {
            LogUtils.logDebug("exceptionClassName : " + exceptionClassName);
            LogUtils.logDebug("throwClassName : " + throwClassName);
            LogUtils.logDebug("throwMethodName : " + throwMethodName);
            LogUtils.logDebug("throwLineNumber : " + throwLineNumber);
        }

        @Override
        public void throwable(Throwable throwable) {
        }
    }

    /**
     * Created when the instance is constructed, before onCreate, so it is ready when
     * initSoterSupport passes it to SoterWrapperApi.init.
     */
    private SoterProcessCallback<SoterProcessNoExtResult> mGetIsSupportCallback = new SoterProcessCallback<SoterProcessNoExtResult>() {
        @Override
        public void onResult(@NonNull SoterProcessNoExtResult soterResult) {
            // Support is stored as true only for a non-null result with errCode equal to 0 and
            // isSupportSoter() true; every other outcome stores false.
            if ((soterResult != null) && (soterResult.getErrCode() == 0) && (SoterWrapperApi.isSupportSoter())) {
                UserPrefs.setSoterSupported(SoterWrapperApi.isSupportSoter());
            } else {
                UserPrefs.setSoterSupported(false);
            }
        }
    };

    /**
     * Tracks foreground state by counting started activities. When the count goes from 0 to 1, the
     * app is marked foreground and "switchForeground" true is posted; when it drops back to 0, the
     * time is stamped and the app is marked background, with no post. Example: A starts (count 1,
     * post sent), B starts (2), A stops (1), B stops (0, backGroundTime set).
     */
    android.app.Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // The check runs before the increment, so only the first started activity counts as
            // the switch to foreground.
            if (getActivityCount(AppApplication.this) == 0) {
                setForeground(AppApplication.this, true);
                getRxManager(AppApplication.this).post("switchForeground", true);
            }
            setActivityCount(AppApplication.this, getActivityCount(AppApplication.this) + 1);
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            setActivityCount(AppApplication.this, getActivityCount(AppApplication.this) - 1);
            if (getActivityCount(AppApplication.this) == 0) {
                setBackGroundTime(AppApplication.this, System.currentTimeMillis());
                setForeground(AppApplication.this, false);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    /**
     * Always returns false here, so AccountWhitelist starts from the release id list.
     */
    public static boolean isServerDebug() {
        return false;
    }
}
