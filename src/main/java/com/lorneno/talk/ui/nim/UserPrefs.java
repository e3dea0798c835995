/*
 * Stores account, payment-binding, server and chat settings in four SharedPreferences files, each
 * with its own readers and writers. lorneno holds most account, payment and display values and is
 * wiped by clearAll together with lornenoEx; lornenoUc holds values such as the server address and
 * agreement flags; lornenoUcChatConfig holds per-key chat values and poke times, written with
 * apply and optionally with a change listener. Writers built on commit block until the file is
 * written, and some return its success flag; writers built on apply update memory at once and
 * write to disk in the background. A missing key reads as "", null, false, 0 or 1 depending on the
 * reader.
 */
package com.lorneno.talk.ui.nim;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nim.uikit.UserCache;

import java.util.Set;

/**
 * 第三方应用个人SharedPreference存储区域.
 */
public class UserPrefs {
    /**
     * Each key string below is the name written to disk; changing one leaves values already stored
     * under the old name unreadable through these methods.
     */
    private static final String ACCOUNT = "account";
    private static final String PWD = "pwd";
    private static final String TOKEN = "token";
    private static final String IM_TOKEN = "im_token";
    private static final String SALT = "salt";
    private static final String ID = "id";
    private static final String NAME = "name";
    private static final String IS_SET_PAY_PWD = "isSetPayPwd";
    private static final String PHONE = "phone";
    private static final String EMAIL = "email";
    private static final String BALANCE = "balance";
    private static final String IS_SEARCH_FLAG = "isSearchFlag";
    private static final String IS_SEARCH_CXY = "isSearchCxy";
    private static final String UPDATE_ENABLE = "updateEnable";
    private static final String IS_BINDING_WEXI = "isBindingWexi";
    private static final String WEXIN_NICKNAME = "wexinickname";
    private static final String WEXIN_PAY_OPENID = "wexinPayOpenid";
    private static final String IS_BINDING_ALI = "isBindingAli";
    private static final String ALI_NICKNAME = "alinickname";
    private static final String ALI_PAY_USERID = "aliPayUserid";
    private static final String LAST_SELECT_ACCOUNT_TYPE = "lastselectaccounttype";
    private static final String AREA = "area";
    private static final String CHAT_TEXT_SIZE = "chattextsize";
    private static final String FIRST_REQUEST_CONTACT = "first_request_contact";
    private static final String FIRST_REQUEST_TEAM_GROUP = "first_request_team_group";
    private static final String FIRST_REQUEST_TRIBE_GROUP = "first_request_tribe_group";
    private static final String CREDIT_HINT = "credit_hint";
    private static final String MSGID = "msgid";
    private static final String IS_SHOW_AD = "is_show_ad";
    private static final String SERVICE_AGREEMENT_CHECK_BOX_STATE = "serviceagreement_and_privacypolicy_check_box_state";
    private static final String SERVICE_AGREEMENT_STATE = "serviceagreement_and_privacypolicy_state";
    private static final String DEBUG_SERVER = "debug_server";
    private static final String CX_SUPPORT_SOTER = "cx_support_Soter";
    private static final String CX_FINGERPRINT_PAYMENT_CLOSE_HINT = "cx_fingerprint_payment_close_hint";
    private static final String CX_FINGERPRINT_PAYMENT_SWITCH = "cx_fingerprint_payment_switch";
    private static final String PUSH_HINT_STATE = "push_hint_state";
    private static final String CX_APP_SWITCH = "cx_app_switch";
    private static final String CX_ADVERTISEMENT_INFO = "cx_advertisement_info";
    /**
     * A prefix, not a full key: recordPokeStampTime appends the session id, so session sessionA is
     * stored under poke_stamp_time_tag_sessionA.
     */
    private static final String POKE_STAMP_TIME_TAG_PREFIX = "poke_stamp_time_tag_";
    private static final String FOUND_FUNCTIONS = "found_fuctions";
    private static final String CX_STICKER_LIST = "cx_sticker_list";
    private static final String ENCRYPT_ACCID = "encrypt_accid";
    private static final String WX_OPENID = "wx_openid";
    private static final String USER_AUTH_STATE = "user_auth_state";
    private static final String SXY_BIND_STATE = "sxy_bind_state";
    private static final String SXY_WALLET_ID = "sxy_wallet_id";
    private static final String OPEN_CLAW_BIND_STATE = "open_claw_bind_state";
    private static final String SERVER_ADDRESS = "server_address";

    /**
     * 是否绑定了勾账
     */
    public static boolean isOpenClawBound() {
        // Lives in lornenoUc, so clearAll leaves it in place. Reads false until it is first set.
        return getUcBoolean(OPEN_CLAW_BIND_STATE);
    }

    /**
     * 设置勾账的绑定状态
     *
     * @param clawBindFlag
     */
    public static void setOpenClawBound(boolean clawBindFlag) {
        // Written with apply, so a read in the same process sees the new value at once, even
        // before the disk write completes.
        putUcBooleanAsync(OPEN_CLAW_BIND_STATE, clawBindFlag);
    }

    public static String getSxyBindState() {
        // Returns "" when never set, like every getter built on getLornenoString.
        return getLornenoString(SXY_BIND_STATE);
    }

    public static void setSxyBindState(String sxyBindFlag) {
        // setStringSync commits synchronously and drops the success flag; passing null removes the
        // key, after which getSxyBindState reads "".
        setStringSync(SXY_BIND_STATE, sxyBindFlag);
    }

    public static String getSxyWalletId() {
        return getLornenoString(SXY_WALLET_ID);
    }

    public static void setSxyWalletId(String sxyWalletId) {
        setStringSync(SXY_WALLET_ID, sxyWalletId);
    }

    public static void setKeyAccountType(String type) {
        setStringSync(LAST_SELECT_ACCOUNT_TYPE, type);
    }

    public static String getKeyAccountType() {
        return getLornenoString(LAST_SELECT_ACCOUNT_TYPE);
    }

    /**
     * The binding flags are stored as text, not booleans, so readers compare the stored string; an
     * unset flag reads "".
     */
    public static void setIsBindingWexi(String isBindingWexi) {
        setStringSync(IS_BINDING_WEXI, isBindingWexi);
    }

    public static String getIsBindingWexi() {
        return getLornenoString(IS_BINDING_WEXI);
    }

    public static void setWxNickname(String wxname) {
        setStringSync(WEXIN_NICKNAME, wxname);
    }

    public static String getWxNickname() {
        return getLornenoString(WEXIN_NICKNAME);
    }

    public static void setIsBindingAli(String isBindingAli) {
        setStringSync(IS_BINDING_ALI, isBindingAli);
    }

    public static String getIsBindingAli() {
        return getLornenoString(IS_BINDING_ALI);
    }

    public static void setAliNickname(String aliname) {
        setStringSync(ALI_NICKNAME, aliname);
    }

    public static String getAliNickname() {
        return getLornenoString(ALI_NICKNAME);
    }

    public static void setAliPayUserId(String aliUserID) {
        setStringSync(ALI_PAY_USERID, aliUserID);
    }

    public static String getAliPayUserId() {
        return getLornenoString(ALI_PAY_USERID);
    }

    public static void setWxPayOpenid(String mWxPayOpenID) {
        setStringSync(WEXIN_PAY_OPENID, mWxPayOpenID);
    }

    public static String getWxPayOpenid() {
        return getLornenoString(WEXIN_PAY_OPENID);
    }

    public static void setAccount(String account) {
        setStringSync(ACCOUNT, account);
    }

    public static String getAccount() {
        return getLornenoString(ACCOUNT);
    }

    /**
     * Writes the PWD key; the pay-password setters write IS_SET_PAY_PWD instead, so the two values
     * never overwrite each other.
     */
    public static void setPwd(String pwd) {
        setStringSync(PWD, pwd);
    }

    public static String getPwd() {
        return getLornenoString(PWD);
    }

    public static void setToken(String token) {
        setStringSync(TOKEN, token);
    }

    public static String getToken() {
        return getLornenoString(TOKEN);
    }

    public static boolean setCxAppSwitch(String cxAppSwitch) {
        // Returns the commit result, false when writing lornenoUc to disk failed.
        return putUcStringSyncResult(CX_APP_SWITCH, cxAppSwitch);
    }

    public static String getCxAppSwitch() {
        return getUcString(CX_APP_SWITCH);
    }

    public static void setEncryptAccid(String account) {
        setStringSync(ENCRYPT_ACCID, account);
    }

    public static String getEncryptAccid() {
        return getLornenoString(ENCRYPT_ACCID);
    }

    public static void setWxOpenid(String wxOpenId) {
        setStringSync(WX_OPENID, wxOpenId);
    }

    public static String getWxOpenid() {
        return getLornenoString(WX_OPENID);
    }

    public static void setImToken(String token) {
        setStringSync(IM_TOKEN, token);
    }

    public static String getImToken() {
        return getLornenoString(IM_TOKEN);
    }

    public static void setSalt(String salt) {
        setStringSync(SALT, salt);
    }

    public static String getSalt() {
        return getLornenoString(SALT);
    }

    public static void setId(String id) {
        setStringSync(ID, id);
    }

    public static String getId() {
        return getLornenoString(ID);
    }

    public static void setName(String name) {
        setStringSync(NAME, name);
    }

    public static String getName() {
        return getLornenoString(NAME);
    }

    public static void setPayPwd(String payPwd) {
        // Despite the setter's name, the value goes under IS_SET_PAY_PWD, the key read by
        // getIsSetPayPwd and getPayPasswordFlag.
        setStringSync(IS_SET_PAY_PWD, payPwd);
    }

    public static String getIsSetPayPwd() {
        return getLornenoString(IS_SET_PAY_PWD);
    }

    public static void setPhone(String phone) {
        setStringSync(PHONE, phone);
    }

    public static String getPhone() {
        return getLornenoString(PHONE);
    }

    public static void setEmail(String email) {
        setStringSync(EMAIL, email);
    }

    public static String getEmail() {
        return getLornenoString(EMAIL);
    }

    public static void setBalance(String balance) {
        // The balance is kept as text exactly as given; no number parsing happens here.
        setStringSync(BALANCE, balance);
    }

    public static String getBalance() {
        return getLornenoString(BALANCE);
    }

    public static void setIsSearchFlag(String isSearchFlag) {
        setStringSync(IS_SEARCH_FLAG, isSearchFlag);
    }

    public static String getIsSearchFlag() {
        return getLornenoString(IS_SEARCH_FLAG);
    }

    public static void setIsSearchCxy(String isSearchFlag) {
        setStringSync(IS_SEARCH_CXY, isSearchFlag);
    }

    public static String getIsSearchCxy() {
        return getLornenoString(IS_SEARCH_CXY);
    }

    //是否设置过可升级
    public static void setUpdateEnable(String updateEnable) {
        setStringSync(UPDATE_ENABLE, updateEnable);
    }

    public static String getUpdateEnable() {
        return getLornenoString(UPDATE_ENABLE);
    }

    public static void setArea(String area) {
        setStringSync(AREA, area);
    }

    public static String getArea() {
        return getLornenoString(AREA);
    }

    /**
     * Reads the main lorneno file, and a missing key gives "". Reading a key that was stored there
     * with another type throws ClassCastException, so each key must keep one type.
     */
    private static String getLornenoString(String key) {
        return getLornenoPrefs().getString(key, "");
    }

    /**
     * There are four files: lorneno, lornenoUc, lornenoUcChatConfig and lornenoEx. The same key name
     * in two files holds two independent values.
     */
    private static SharedPreferences getLornenoPrefs() {
        // Each call asks the context again; Android caches the instance per file name, so every
        // caller shares one in-memory copy of the file.
        return UserCache.getContext ().getSharedPreferences("lorneno", Context.MODE_PRIVATE);
    }

    private static SharedPreferences getLornenoUcPrefs() {
        return UserCache.getContext ().getSharedPreferences("lornenoUc", Context.MODE_PRIVATE);
    }

    private static SharedPreferences getChatConfigPrefs() {
        return UserCache.getContext ().getSharedPreferences("lornenoUcChatConfig", Context.MODE_PRIVATE);
    }

    private static SharedPreferences getLornenoExPrefs() {
        return UserCache.getContext ().getSharedPreferences("lornenoEx", Context.MODE_PRIVATE);
    }

    public static void setChatTextSize(int size) {
        // Stored as an int in lorneno; getChatTextSize reads 0 until a size is saved and again
        // after clearAll.
        putIntSync(CHAT_TEXT_SIZE, size);
    }

    public static int getChatTextSize() {
        return getLornenoIntDefaultZero(CHAT_TEXT_SIZE);
    }

    private static int getLornenoIntDefaultZero(String key) {
        return getLornenoPrefs().getInt(key, 0);
    }

    private static int getLornenoIntDefaultOne(String key) {
        // Used only by getIsShowAd, so with nothing saved, or after clearAll, the ad flag reads 1
        // rather than 0.
        return getLornenoPrefs().getInt(key, 1);
    }

    public static String getUcString(String key) {
        // Uc strings default to "", the same as the lorneno getters.
        return getLornenoUcPrefs().getString(key, "");
    }

    private static boolean getUcBoolean(String key) {
        // Backs every lornenoUc boolean getter except isDebugServer, which needs a true default.
        return getLornenoUcPrefs().getBoolean(key, false);
    }

    private static boolean getUcBooleanOrDefault(String key, boolean defaultValue) {
        return getLornenoUcPrefs().getBoolean(key, defaultValue);
    }

    public static String getExString(String key) {
        // The Ex and chat config readers default to null, unlike the lorneno and Uc string getters.
        return getLornenoExPrefs().getString(key, null);
    }

    public static boolean putUcStringSyncResult(String key, String value) {
        SharedPreferences.Editor editor = getLornenoUcPrefs().edit();
        editor.putString(key, value);
        // Returns whether commit wrote lornenoUc to disk; setCxAppSwitch passes this result on,
        // while setServerAddress drops it.
        return editor.commit();
    }

    public static void putUcStringAsync(String key, String value) {
        SharedPreferences.Editor editor = getLornenoUcPrefs().edit();
        editor.putString(key, value);
        // apply returns at once with no result, so a failed disk write is not reported;
        // setFoundFunctions and setStickerList write through this method.
        editor.apply();
    }

    private static boolean putStringSyncResult(String key, String value) {
        SharedPreferences.Editor editor = getLornenoPrefs().edit();
        editor.putString(key, value);
        return editor.commit();
    }

    private static void setStringSync(String key, String value) {
        // The common lorneno string writer behind most setters: commit blocks the calling thread
        // until the file is written, and its result is dropped.
        SharedPreferences.Editor editor = getLornenoPrefs().edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void setExStringSync(String key, String value) {
        SharedPreferences.Editor editor = getLornenoExPrefs().edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void setExStringAsync(String key, String value) {
        SharedPreferences.Editor editor = getLornenoExPrefs().edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void putExStringSet(String key, Set<String> value) {
        SharedPreferences.Editor editor = getLornenoExPrefs().edit();
        editor.putStringSet(key, value);
        editor.commit();
    }

    public static Set<String> getExStringSet(String key) {
        // Returns null for a missing key; under the SharedPreferences contract the returned set
        // must not be changed in place, so copy it before editing and writing it back.
        return getLornenoExPrefs().getStringSet(key, null);
    }

    public static boolean removeExSync(String key) {
        // Returns the commit result for removing the key from lornenoEx.
        return getLornenoExPrefs().edit().remove(key).commit();
    }


    private static void putUcBooleanAsync(String key, boolean value) {
        SharedPreferences.Editor editor = getLornenoUcPrefs().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean removeUcSync(String key) {
        SharedPreferences.Editor editor = getLornenoUcPrefs().edit();
        editor.remove(key);
        return editor.commit();
    }

    /**
     * Used by setDebugServer and setIsSoterSupported, whose values are on disk before they return;
     * the other lornenoUc booleans go through putUcBooleanAsync.
     */
    private static void putUcBooleanSync(String key, boolean value) {
        SharedPreferences.Editor editor = getLornenoUcPrefs().edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Only lorneno and lornenoEx are wiped. lornenoUc and lornenoUcChatConfig survive, keeping the
     * server address, the debug flag, agreement states, first-request flags, the sticker list and
     * poke times.
     */
    public static void clearAll() {
        // Both clears commit, so the wipe is on disk before clearAll returns. Afterwards the
        // lorneno string getters read "", getIsShowAd reads 1, getMsgId and getChatTextSize read
        // 0, and the fingerprint flags read false.
        getLornenoPrefs().edit().clear().commit();
        getLornenoExPrefs().edit().clear().commit();
    }

    private static void putBooleanSync(String key, boolean value) {
        // Used by the fingerprint close-hint and payment-switch setters; getChatBoolean reads
        // their values back from the same file.
        SharedPreferences.Editor editor = getLornenoPrefs().edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putBooleanAsync(String key, boolean value) {
        // Public apply-based counterpart of putBooleanSync for any lorneno key; read the value
        // back with getChatBoolean, which also reads lorneno.
        SharedPreferences.Editor editor = getLornenoPrefs().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    private static void putIntSync(String key, int value) {
        // Writes the chat text size, the ad flag and the msg id, all kept in lorneno.
        SharedPreferences.Editor editor = getLornenoPrefs().edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void setFingerprintCloseHint(boolean isClose) {
        // Stored in the lorneno file. isFingerprintCloseHint reads it back through getChatBoolean,
        // which also reads lorneno.
        putBooleanSync(CX_FINGERPRINT_PAYMENT_CLOSE_HINT, isClose);
    }

    public static boolean isFingerprintCloseHint() {
        return getChatBoolean(CX_FINGERPRINT_PAYMENT_CLOSE_HINT);
    }

    //隐私总协议确认状态
    public static void setServiceAgreementState(boolean state) {
        // The agreement state and checkbox state are separate lornenoUc keys, both read false
        // until first set.
        putUcBooleanAsync(SERVICE_AGREEMENT_STATE, state);
    }

    public static boolean isServiceAgreementState() {
        return getUcBoolean(SERVICE_AGREEMENT_STATE);
    }

    //隐私总协议确认结果写入缓存
    public static void setPrivacyCheckBoxState(boolean state) {
        putUcBooleanAsync(SERVICE_AGREEMENT_CHECK_BOX_STATE, state);
    }

    public static boolean isPrivacyCheckBoxState() {
        return getUcBoolean(SERVICE_AGREEMENT_CHECK_BOX_STATE);
    }

    public static void setIsShowAd(int isShow) {
        putIntSync(IS_SHOW_AD, isShow);
    }

    public static int getIsShowAd() {
        return getLornenoIntDefaultOne(IS_SHOW_AD);
    }

    public static int getMsgId() {
        return getLornenoIntDefaultZero(MSGID);
    }

    //存储服务端地址
    public static void setServerAddress(String address) {
        // The commit's success flag is not passed back to the caller.
        putUcStringSyncResult(SERVER_ADDRESS, address);
    }

    public static String getServerAddress() {
        return getUcString(SERVER_ADDRESS);
    }

    public static void setMsgId(int msgId) {
        putIntSync(MSGID, msgId);
    }

    public static boolean isDebugServer() {
        // Reads true until setDebugServer stores a value, so a fresh install returns true.
        return getUcBooleanOrDefault(DEBUG_SERVER, true);
    }

    public static void setDebugServer(boolean isDebug) {
        putUcBooleanSync(DEBUG_SERVER, isDebug);
    }

    public static void setIsSoterSupported(boolean isSOTERSupported) {
        // Soter support is kept in lornenoUc, while the fingerprint payment switch and close hint
        // are in lorneno, so after clearAll the support flag keeps its value but the switch and
        // hint read false.
        putUcBooleanSync(CX_SUPPORT_SOTER, isSOTERSupported);
    }

    public static boolean isSoterSupported() {
        return getUcBoolean(CX_SUPPORT_SOTER);
    }

    public static void setFingerprintPaymentSwitch(boolean isOpen) {
        putBooleanSync(CX_FINGERPRINT_PAYMENT_SWITCH, isOpen);
    }

    public static boolean isFingerprintPaymentSwitch() {
        return getChatBoolean(CX_FINGERPRINT_PAYMENT_SWITCH);
    }

    public static void setPushHintState(String state) {
        // The push hint state and the advertisement info are plain lorneno strings, committed
        // synchronously.
        setStringSync(PUSH_HINT_STATE, state);
    }

    public static String getPushHintState() {
        return getLornenoString(PUSH_HINT_STATE);
    }

    public static void setAdvertisementInfo(String info) {
        setStringSync(CX_ADVERTISEMENT_INFO, info);
    }

    public static String getAdvertisementInfo() {
        return getLornenoString(CX_ADVERTISEMENT_INFO);
    }

    public static void setFoundFunctions(String mFoundFuctions) {
        // The found-functions string is a lornenoUc value written with apply and reads "" until
        // set.
        putUcStringAsync(FOUND_FUNCTIONS, mFoundFuctions);
    }

    public static String getFoundFunctions() {
        return getUcString(FOUND_FUNCTIONS);
    }

    //用法 recordPokeStampTime(sessionA)  来标记A会话拍一拍的时间
    public static void recordPokeStampTime(String sessionId) {
        // Stores the current wall-clock time in milliseconds in lornenoUcChatConfig through apply;
        // a null sessionId produces the key poke_stamp_time_tag_null.
        putLong(POKE_STAMP_TIME_TAG_PREFIX + sessionId, System.currentTimeMillis());
    }

    //返回会话 SessionId对应的上次拍一拍的时间
    public static long getPokeStampTime(String sessionId) {
        // Returns 0 for a session never recorded, so the time elapsed since it is as large as it
        // can be.
        return getChatLong(POKE_STAMP_TIME_TAG_PREFIX + sessionId);
    }

    public static long getChatLong(String key) {
        // Reads lornenoUcChatConfig, where putLong writes, with 0 for a missing key.
        return getChatConfigPrefs().getLong(key, 0);
    }

    public static void putLong(String key, long value) {
        // Passes no listener, so nothing is registered.
        putLongWithListener(key, value, null);
    }

    public static void putLongWithListener(String key, long value,
                                           SharedPreferences.OnSharedPreferenceChangeListener mOnSharedPreferenceChangeListener) {
        SharedPreferences preferences = getChatConfigPrefs();
        // The listener stays registered after this method returns and hears later changes to every
        // key in lornenoUcChatConfig, not only this one. Android holds it weakly, so the caller
        // must keep a reference for calls to keep arriving.
        if (mOnSharedPreferenceChangeListener != null) {
            preferences.registerOnSharedPreferenceChangeListener(mOnSharedPreferenceChangeListener);
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void setStickerList(String mSickerList) {
        putUcStringAsync(CX_STICKER_LIST, mSickerList);
    }

    public static String getStickerList() {
        return getUcString(CX_STICKER_LIST);
    }

    public static void setFirstRequestContact(boolean force) {
        // Each first-request flag is its own lornenoUc key, written with apply and reading false
        // until first set.
        putUcBooleanAsync(FIRST_REQUEST_CONTACT, force);
    }

    public static boolean isFirstRequestContact() {
        return getUcBoolean(FIRST_REQUEST_CONTACT);
    }

    public static void setFirstRequestTeamGroup(boolean force) {
        putUcBooleanAsync(FIRST_REQUEST_TEAM_GROUP, force);
    }

    public static boolean isFirstRequestTeamGroup() {
        return getUcBoolean(FIRST_REQUEST_TEAM_GROUP);
    }

    public static void setFirstRequestTribeGroup(boolean force) {
        putUcBooleanAsync(FIRST_REQUEST_TRIBE_GROUP, force);
    }

    public static boolean isFirstRequestTribeGroup() {
        return getUcBoolean(FIRST_REQUEST_TRIBE_GROUP);
    }

    public static void setCreditHint(String hinted) {
        setStringSync(CREDIT_HINT, hinted);
    }

    public static String getCreditHint() {
        return getLornenoString(CREDIT_HINT);
    }

    public static Set<String> getChatStringSet(String key) {
        // Returns null for a missing key, like getChatString below.
        return getChatConfigPrefs().getStringSet(key, null);
    }

    public static String getChatString(String key) {
        return getChatConfigPrefs().getString(key, null);
    }

    public static void setChatString(String key, String value) {
        putChatStringWithListener(key, value, null);
    }

    public static void putChatStringWithListener(String key, String value,
                                                 SharedPreferences.OnSharedPreferenceChangeListener mOnSharedPreferenceChangeListener) {
        SharedPreferences preferences = getChatConfigPrefs();
        if (mOnSharedPreferenceChangeListener != null) {
            // Unregistering and then registering leaves the listener registered once, however
            // often this method is called with it.
            preferences.unregisterOnSharedPreferenceChangeListener(mOnSharedPreferenceChangeListener);
            preferences.registerOnSharedPreferenceChangeListener(mOnSharedPreferenceChangeListener);
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static int getChatInt(String key) {
        return getChatConfigPrefs().getInt(key, 0);
    }

    /**
     * Reads the lorneno file, not chat config. The fingerprint flags are written there, so moving
     * either the reader or the writer breaks the pair. Use getChatBooleanValue for chat config
     * booleans.
     */
    public static boolean getChatBoolean(String key) {
        return getLornenoPrefs().getBoolean(key, false);
    }

    public static boolean getChatBooleanValue(String key) {
        // Reads lornenoUcChatConfig with a false default; a Boolean written by
        // putValueWithListener is read back here, not through getChatBoolean.
        return getChatConfigPrefs().getBoolean(key, false);
    }

    public static float getChatFloat(String key) {
        return getChatConfigPrefs().getFloat(key, 0f);
    }

    public static void putValueWithListener(final String key, final Object value,
                                            final SharedPreferences.OnSharedPreferenceChangeListener mOnSharedPreferenceChangeListener) {
        SharedPreferences preferences = getChatConfigPrefs();
        if (mOnSharedPreferenceChangeListener != null) {
            preferences.registerOnSharedPreferenceChangeListener(mOnSharedPreferenceChangeListener);
        }
        SharedPreferences.Editor editor = preferences.edit();
        // Picks the typed put from the value's runtime class: 5 stores an int, 5L a long and 5.0f
        // a float. A value of any other class, such as the double 5.0 or null, writes nothing, yet
        // the listener is still registered and apply still runs.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        }
        editor.apply();
    }

    public static void removeChatString(String key) {
        // Removes through apply with no listener, unlike removeChatSync, which commits and returns
        // the result.
        removeChatWithListener(key, null);
    }

    public static boolean removeChatSync(String key) {
        SharedPreferences.Editor editor = getChatConfigPrefs().edit();
        editor.remove(key);
        return editor.commit();
    }

    public static void removeChatWithListener(String key,
                                              SharedPreferences.OnSharedPreferenceChangeListener mOnSharedPreferenceChangeListener) {
        SharedPreferences preferences = getChatConfigPrefs();
        if (mOnSharedPreferenceChangeListener != null) {
            // As in putLongWithListener, the registration outlasts this call and covers every key
            // in the file.
            preferences.registerOnSharedPreferenceChangeListener(mOnSharedPreferenceChangeListener);
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.apply();
    }

    public static String getUserAuthState() {
        return getLornenoString(USER_AUTH_STATE);
    }

    public static void setUserAuthState(String mState) {
        setStringSync(USER_AUTH_STATE, mState);
    }

    // The same values under the names other screens use.
    public static String getUserToken() {
        return getToken();
    }

    public static String getCxUserId() {
        return getId();
    }

    public static String getUserId() {
        return getId();
    }

    public static String getUserAccount() {
        // getUserAccount and getAccountId read the ID key, as getUserId does; the account name
        // comes from getUserName or getAccid, which read ACCOUNT.
        return getId();
    }

    public static String getAccountId() {
        return getId();
    }

    public static String getUserName() {
        return getAccount();
    }

    public static String getAccid() {
        return getAccount();
    }

    public static String getPaySalt() {
        return getSalt();
    }

    public static String getWalletId() {
        // Reads the sxy wallet id from lorneno, so it reads "" after clearAll.
        return getSxyWalletId();
    }

    public static String getAreaCache() {
        return getArea();
    }

    public static void saveAreaCache(String area) {
        setArea(area);
    }

    public static String getLastSelectAccountType() {
        return getKeyAccountType();
    }

    public static void setLastSelectAccountType(String type) {
        setKeyAccountType(type);
    }

    public static String getWithdrawType() {
        // The withdraw type and the last selected account type are one stored value, so setting
        // either changes what both return.
        return getKeyAccountType();
    }

    public static String getPayPasswordFlag() {
        return getIsSetPayPwd();
    }

    public static void setHasPayPassword(String payPwd) {
        setPayPwd(payPwd);
    }

    public static void setPayPasswordSet(String payPwd) {
        setPayPwd(payPwd);
    }

    public static String getWexinNickname() {
        return getWxNickname();
    }

    public static void setWexinNickname(String wxname) {
        setWxNickname(wxname);
    }

    public static void setWxBinding(String isBindingWexi) {
        setIsBindingWexi(isBindingWexi);
    }

    public static void setAliBinding(String isBindingAli) {
        setIsBindingAli(isBindingAli);
    }

    public static boolean isFingerprintSupported() {
        return isSoterSupported();
    }

    public static boolean isFingerprintPayEnabled() {
        return isFingerprintPaymentSwitch();
    }

    /**
     * Makes the same synchronous write to lornenoUc as setIsSoterSupported.
     */
    public static void setSoterSupported(boolean supported) {
        setIsSoterSupported(supported);
    }
}
