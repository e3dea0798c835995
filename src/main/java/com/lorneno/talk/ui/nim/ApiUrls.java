/*
 * Builds the app's server endpoints as string constants. serverAddress picks a base and makes it
 * end in '/', and each constant appends a fixed path. The paths are grouped by their first
 * segment: user, app, favorites, team, square, moments, soter, balance, transfer, wallet and
 * redpackage. All of them are static final fields computed from baseUrl during class
 * initialization, so they share one base for as long as the class is loaded. baseUrl must stay the
 * first field, because the others read it in their initializers.
 */
package com.lorneno.talk.ui.nim;

import android.text.TextUtils;

import app.config.AppConstants;

/**
 * The app's API server endpoints. The server address is a setting: the one saved with
 * UserPrefs.setServerAddress (ChangeServerActivity), else the "talk.server" system property, else
 * this machine. It is read once, when this class loads.
 */
public class ApiUrls {
    /**
     * Must stay first. The other initializers name it directly, and Java rejects that forward
     * reference at compile time. A qualified ApiUrls.baseUrl read from an earlier field would see
     * null and build paths starting with "null".
     */
    public static final String baseUrl = serverAddress();
    /**
     * Upper-case alias holding the same String as baseUrl, so either name gives the full base with
     * its trailing slash.
     */
    public static final String BASE_URL = baseUrl;
    /**
     * baseUrl already ends in '/', so this yields base + "h5/", and a page path can be appended
     * directly without adding a separator.
     */
    public static final String WEB_BASE_URL = baseUrl + "h5/";
    /**
     * Alias of WEB_BASE_URL with the identical value.
     */
    public static final String H5_BASE_URL = WEB_BASE_URL;
    /**
     * Same h5 path but without the trailing slash, so it differs from WEB_BASE_URL by one
     * character; anything joined to it needs its own leading '/'.
     */
    public static final String webBaseUrl = baseUrl + "h5";
    /**
     * Built on WEB_BASE_URL, so it inherits the h5 prefix and becomes base + "h5/recharge/".
     */
    public static final String RECHARGE_BASE_URL = WEB_BASE_URL + "recharge/";
    /**
     * ShareConfig.SHARE_URL reuses this value, so changing this path also changes the link that
     * shared cards point to.
     */
    public static final String QR_CODE_URL = baseUrl + "qrcode";

    /** The app's own notice and customer-service accounts. */
    public static final String ACCOUNT_ID = "talk_notice";
    /**
     * Like ACCOUNT_ID, a plain account id rather than a URL; it does not use baseUrl and stays the
     * same whichever server is configured.
     */
    public static final String SERVICE_ACCOUNT = "talk_service";
    /**
     * Taken from AppConstants so it can be reached through ApiUrls; its value is set there and
     * does not depend on the server address.
     */
    public static final String WX_APP_ID = AppConstants.WX_APP_ID;

    // Account, login, profile and settings
    public static final String ACCOUNT_REQUEST = baseUrl + "user/accountRequest";
    /**
     * Each path in this group begins with "user/" and is appended to the normalised base. With a
     * base ending in "api/", this one becomes "api/user/accountStatus". No constant here carries a
     * query string.
     */
    public static final String ACCOUNT_STATUS_URL = baseUrl + "user/accountStatus";
    public static final String AUTHENTICATE_REAL_NAME = baseUrl + "user/authenticateRealName";
    public static final String AUTHENTICATION_INFO = baseUrl + "user/authenticationInfo";
    public static final String CHANGE_LOGIN_PASSWORD = baseUrl + "user/changeLoginPassword";
    public static final String CHECK_ACCOUNT_URL = baseUrl + "user/checkAccount";
    public static final String CHECK_AUTH_URL = baseUrl + "user/checkAuth";
    public static final String CHECK_GOOGLE_EMAIL_REGISTERED = baseUrl + "user/checkGoogleEmailRegistered";
    public static final String CHECK_PHONE_REGISTERED = baseUrl + "user/checkPhoneRegistered";
    public static final String CHECK_WECHAT_REGISTERED = baseUrl + "user/checkWechatRegistered";
    /**
     * The login constants in this group each point to their own path (codeLogin, emailLogin,
     * googleLogin, login, phoneLogin, wechatLogin and the WeChat variants). None aliases another,
     * so editing one leaves the rest unchanged.
     */
    public static final String CODE_LOGIN_URL = baseUrl + "user/codeLogin";
    public static final String EDIT_NICKNAME_URL = baseUrl + "user/editNickname";
    public static final String EMAIL_CAPTCHA_URL = baseUrl + "user/emailCaptcha";
    public static final String EMAIL_LOGIN = baseUrl + "user/emailLogin";
    public static final String EMAIL_MESSAGE_URL = baseUrl + "user/emailMessage";
    public static final String FACE_VERIFY = baseUrl + "user/faceVerify";
    public static final String FIRST_LOGIN_URL = baseUrl + "user/firstLogin";
    public static final String GOOGLE_LOGIN = baseUrl + "user/googleLogin";
    public static final String KIK_ACCOUNT_URL = baseUrl + "user/kikAccount";
    public static final String KIK_BIND_URL = baseUrl + "user/kikBind";
    public static final String LOGIN_URL = baseUrl + "user/login";
    public static final String LOGOUT = baseUrl + "user/phoneChangeCheck";
    public static final String LOGOUT_URL = baseUrl + "user/logout";
    public static final String PHONE_CAPTCHA_URL = baseUrl + "user/phoneCaptcha";
    public static final String PHONE_LOGIN_URL = baseUrl + "user/phoneLogin";
    public static final String PHONE_MESSAGE_URL = baseUrl + "user/phoneMessage";
    public static final String REGISTER_PHONE_URL = baseUrl + "user/registerPhone";
    public static final String REGISTER_URL = baseUrl + "user/register";
    public static final String RESET_LOGIN_PASSWORD = baseUrl + "user/resetLoginPassword";
    public static final String RESET_PASSWORD = baseUrl + "user/resetPassword";
    /**
     * sendEmailCode and sendPhoneCode are separate paths from the emailCaptcha, phoneCaptcha,
     * emailMessage and phoneMessage ones above. Each name maps to its own path, so none can stand
     * in for another.
     */
    public static final String SEND_EMAIL_CODE_URL = baseUrl + "user/sendEmailCode";
    public static final String SEND_PHONE_CODE_URL = baseUrl + "user/sendPhoneCode";
    public static final String SEND_PHONE_MESSAGE = baseUrl + "user/sendPhoneMessage";
    public static final String SUBMIT_VERIFICATION_CODE = baseUrl + "user/submitVerificationCode";
    public static final String UPDATE_CXNO_SEARCH_FLAG = baseUrl + "user/updateCxnoSearchFlag";
    public static final String UPDATE_PROFILE_URL = baseUrl + "user/updateProfile";
    public static final String UPDATE_REAL_NAME = baseUrl + "user/updateRealName";
    public static final String UPDATE_SEARCH_FLAG = baseUrl + "user/updateSearchFlag";
    public static final String UPDATE_USER_INFO = baseUrl + "user/updateUserInfo";
    public static final String UPDATE_WECHAT_PROFILE = baseUrl + "user/updateWechatProfile";
    /**
     * Names in this group mix prefix and suffix styles (URL_REGISTER_EMAIL, REGISTER_URL,
     * REGISTER_PHONE_URL). The path after "user/" decides the endpoint, not the constant's name.
     */
    public static final String URL_REGISTER_EMAIL = baseUrl + "user/registerEmail";
    public static final String URL_SET_CX_NO = baseUrl + "user/setCxNo";
    public static final String URL_SYNC_ACCOUNT = baseUrl + "user/syncAccount";
    public static final String USER_INFO_URL = baseUrl + "user/userInfo";
    public static final String VERIFY_ACCOUNT = baseUrl + "user/verifyAccount";
    public static final String VERIFY_EMAIL_CODE_URL = baseUrl + "user/verifyEmailCode";
    public static final String VERIFY_FACE_TOKEN = baseUrl + "user/verifyFaceToken";
    public static final String VERIFY_SESSION_URL = baseUrl + "user/verifySession";
    public static final String VERIFY_SMS_CODE_URL = baseUrl + "user/verifySmsCode";
    public static final String WECHAT_EMAIL_LOGIN = baseUrl + "user/wechatEmailLogin";
    public static final String WECHAT_LOGIN = baseUrl + "user/wechatLogin";
    public static final String WECHAT_PHONE_LOGIN = baseUrl + "user/wechatPhoneLogin";
    public static final String QUERY_ACCID = baseUrl + "user/queryAccid";
    public static final String SEARCH_FRIEND_BY_PHONE = baseUrl + "user/searchFriendByPhone";
    public static final String CONTACT_MOBILES = baseUrl + "user/contactMobiles";
    public static final String DEVICE_TOKEN_SYNC = baseUrl + "user/deviceTokenSync";
    public static final String UPDATE_NOTIFY_URL = baseUrl + "user/updateNotify";
    public static final String NOTIFY_STATUS = baseUrl + "user/notifyStatus";
    public static final String EQUIPMENT_INFO = baseUrl + "user/equipmentInfo";
    public static final String UNBIND_DEVICE = baseUrl + "user/unbindDevice";
    public static final String UPDATE_VARIATE_URL = baseUrl + "user/updateVariate";
    public static final String CHANNEL_OPEN_ID_URL = baseUrl + "user/channelOpenId";
    public static final String CHAT_PUBLIC_KEY_URL = baseUrl + "user/chatPublicKey";
    public static final String SUBMIT_PAYOUT_INFO = baseUrl + "user/submitPayoutInfo";

    // App information, feedback and reports
    public static final String VERSION_INFO = baseUrl + "app/versionInfo";
    /**
     * Paths from here to the favourites group begin with "app/". VERSION_INFO and
     * CHECK_APP_VERSION have different paths and are not aliases.
     */
    public static final String CHECK_APP_VERSION = baseUrl + "app/checkAppVersion";
    public static final String ADVERTISEMENT = baseUrl + "app/advertisement";
    public static final String STICKER_LIST = baseUrl + "app/stickerList";
    public static final String CLOUD_NEWS = baseUrl + "app/cloudNews";
    public static final String FOUND_PAGE = baseUrl + "app/foundPage";
    public static final String EVENT_LOG = baseUrl + "app/eventLog";
    public static final String SEARCH_APP = baseUrl + "app/searchApp";
    public static final String URL_GAME_LIST = baseUrl + "app/gameList";
    public static final String SUBMIT_FEEDBACK = baseUrl + "app/submitFeedback";
    public static final String SUBMIT_TYPED_FEEDBACK = baseUrl + "app/submitTypedFeedback";
    /**
     * REPORT_URL ("app/report") and URL_REPORT ("square/report") share the last segment but not
     * the prefix, so they are two endpoints.
     */
    public static final String REPORT_URL = baseUrl + "app/report";
    public static final String URL_UPLOAD_VIDEO = baseUrl + "app/uploadVideo";
    public static final String P2P_COMPLAINT_URL = baseUrl + "app/p2pComplaint";
    public static final String TEAM_COMPLAINT_URL = baseUrl + "app/teamComplaint";
    /**
     * The three area constants differ only in the last segment (area, areaJson, areaData), so
     * mixing them up still builds a well-formed address, just for another endpoint.
     */
    public static final String AREA_URL = baseUrl + "app/area";
    public static final String AREA_JSON_URL = baseUrl + "app/areaJson";
    public static final String AREA_DATA_URL = baseUrl + "app/areaData";
    public static final String FORCE_PUSH_MESSAGE = baseUrl + "app/forcePushMessage";
    public static final String CUSTOM_MESSAGE = baseUrl + "app/customMessage";
    public static final String CXSDK_DATA_URL = baseUrl + "app/cxsdkData";
    public static final String CXSDK_REQUEST_URL = baseUrl + "app/cxsdkRequest";
    public static final String VERIFY_URL = baseUrl + "app/verify";
    public static final String STATUS_URL = baseUrl + "app/status";

    // Favourites
    public static final String FAVORITES_LIST = baseUrl + "favorites/favoritesList";
    /**
     * Every constant in this group uses the same "favorites/" prefix.
     */
    public static final String DELETE_FAVORITES = baseUrl + "favorites/deleteFavorites";
    public static final String UPLOAD_FAVORITES_BY_HASH = baseUrl + "favorites/uploadFavoritesByHash";
    public static final String REPORT_FILE_MESSAGE = baseUrl + "favorites/reportFileMessage";

    // Groups and conversations
    public static final String CREATE_TEAM = baseUrl + "team/createTeam";
    /**
     * Team paths use the "team/" prefix. TEAM_COMPLAINT_URL is not in this group but under "app/".
     */
    public static final String UPDATE_TEAM_NAME = baseUrl + "team/updateTeamName";
    public static final String TEAM_STATE_URL = baseUrl + "team/teamState";
    public static final String BIND_GROUP_PARTNER_URL = baseUrl + "team/bindGroupPartner";
    public static final String SYNC_DELETED_MESSAGES = baseUrl + "team/syncDeletedMessages";

    // Square
    public static final String SQUARE_DYNAMIC_LIST = baseUrl + "square/squareDynamicList";
    public static final String SQUARE_HOME = baseUrl + "square/squareHome";
    public static final String SQUARE_USER_INFO_URL = baseUrl + "square/squareUserInfo";
    public static final String TOPIC_DETAIL_URL = baseUrl + "square/topicDetail";
    public static final String SEARCH_TOPIC_URL = baseUrl + "square/searchTopic";
    public static final String HOT_TOPIC_LIST = baseUrl + "square/hotTopicList";
    public static final String TOP_HOT_TOPICS = baseUrl + "square/topHotTopics";
    /**
     * MOMENT_DETAIL_URL ("square/momentDetail") and momentDetailsUrl ("moments/momentDetails")
     * differ in both prefix and the final 's', so they reach different endpoints.
     */
    public static final String MOMENT_DETAIL_URL = baseUrl + "square/momentDetail";
    public static final String DYNAMIC_DETAIL = baseUrl + "square/dynamicDetail";
    public static final String PUBLISH_DYNAMIC_URL = baseUrl + "square/publishDynamic";
    public static final String PUBLISH_COMMENT_URL = baseUrl + "square/publishComment";
    public static final String COMMENT_LIKE_URL = baseUrl + "square/commentLike";
    public static final String QUERY_POST_URL = baseUrl + "square/queryPost";
    /**
     * DELETE_POST_URL and URL_DELETE_POST on the next line build the identical string. Either name
     * reaches the same endpoint, and editing one path without the other makes them diverge.
     */
    public static final String DELETE_POST_URL = baseUrl + "square/deletePost";
    public static final String URL_DELETE_POST = baseUrl + "square/deletePost";
    public static final String URL_DELETE_COMMENT = baseUrl + "square/deleteComment";
    public static final String URL_REPORT = baseUrl + "square/report";
    /**
     * UPLOAD_TOKEN_URL sits under "square/", while ossTokenUrl is under "moments/"; they are
     * separate paths.
     */
    public static final String UPLOAD_TOKEN_URL = baseUrl + "square/uploadToken";

    // Friends circle
    public static final String friendsCircleOfUrl = baseUrl + "moments/friendsCircleOf";
    /**
     * The camelCase names in this group are the same kind of static final string, built from
     * baseUrl with a "moments/" prefix.
     */
    public static final String friendsCircleListUrl = baseUrl + "moments/friendsCircleList";
    /**
     * postDynamicUrl ("moments/postDynamic") and PUBLISH_DYNAMIC_URL ("square/publishDynamic") are
     * different endpoints despite the similar names.
     */
    public static final String postDynamicUrl = baseUrl + "moments/postDynamic";
    public static final String ossTokenUrl = baseUrl + "moments/ossToken";
    public static final String likeMomentUrl = baseUrl + "moments/likeMoment";
    public static final String friendsCircleByAccidUrl = baseUrl + "moments/friendsCircleByAccid";
    public static final String momentDetailsUrl = baseUrl + "moments/momentDetails";
    public static final String reportMomentUrl = baseUrl + "moments/reportMoment";
    public static final String sendCommentUrl = baseUrl + "moments/sendComment";
    public static final String commentPageUrl = baseUrl + "moments/commentPage";
    public static final String addFriendUrl = baseUrl + "moments/addFriend";
    public static final String removeFriendUrl = baseUrl + "moments/removeFriend";
    public static final String deleteMomentUrl = baseUrl + "moments/deleteMoment";
    public static final String deleteLikeUrl = baseUrl + "moments/deleteLike";
    public static final String deleteCommentUrl = baseUrl + "moments/deleteComment";

    // Fingerprint payment
    public static final String SUPPORT_SOTER = baseUrl + "soter/supportSoter";
    /**
     * Paths under "soter/". The red packet constants here (single, team and exclusive, each with a
     * Newest variant) are separate from those under "balance/" and "redpackage/".
     */
    public static final String OPEN_FINGERPRINT_PAY = baseUrl + "soter/openFingerprintPay";
    public static final String UPLOAD_PAY_AUTH_KEY = baseUrl + "soter/uploadPayAuthKey";
    public static final String SINGLE_REDPACKET = baseUrl + "soter/singleRedpacket";
    public static final String SINGLE_REDPACKET_NEWEST = baseUrl + "soter/singleRedpacketNewest";
    public static final String TEAM_REDPACKET = baseUrl + "soter/teamRedpacket";
    public static final String TEAM_REDPACKET_NEWEST = baseUrl + "soter/teamRedpacketNewest";
    public static final String EXCLUSIVE_REDPACKET = baseUrl + "soter/exclusiveRedpacket";
    public static final String EXCLUSIVE_REDPACKET_NEWEST = baseUrl + "soter/exclusiveRedpacketNewest";
    public static final String WALLET_MANAGEMENT = baseUrl + "soter/walletManagement";
    public static final String BANK_CARD_WITHDRAWAL = baseUrl + "soter/bankCardWithdrawal";
    public static final String PAY_ORDER = baseUrl + "soter/payOrder";

    // Balance wallet
    public static final String BALANCE_URL = baseUrl + "balance/balance";
    public static final String BUSINESS_INFO_URL = baseUrl + "balance/businessInfo";
    public static final String GRAB_GROUP_RED_PACKET_URL = baseUrl + "balance/grabGroupRedPacket";
    public static final String MAC_BINDING_URL = baseUrl + "balance/macBinding";
    public static final String OPEN_DIRECTIONAL_RED_PACKET_URL = baseUrl + "balance/openDirectionalRedPacket";
    public static final String OPEN_GROUP_RED_PACKET_URL = baseUrl + "balance/openGroupRedPacket";
    public static final String ORDER_PAY_STATE_URL = baseUrl + "balance/orderPayState";
    public static final String QUERY_DIRECTIONAL_RED_PACKET_URL = baseUrl + "balance/queryDirectionalRedPacket";
    public static final String QUERY_GROUP_RED_PACKET_URL = baseUrl + "balance/queryGroupRedPacket";
    public static final String RECHARGE_PRE_ORDER_URL = baseUrl + "balance/rechargePreOrder";
    public static final String RECHARGE_STATE_URL = baseUrl + "balance/rechargeState";
    public static final String RED_PACKET_MESSAGE_BY_INFO_URL = baseUrl + "balance/redPacketMessageByInfo";
    public static final String RED_PACKET_MESSAGE_URL = baseUrl + "balance/redPacketMessage";
    /**
     * SEND_RED_PACKET_URL ("balance/sendRedPacket") and sendRedPacketUrl
     * ("redpackage/sendRedPacket") end in the same segment but differ in prefix, so they are two
     * endpoints.
     */
    public static final String SEND_RED_PACKET_URL = baseUrl + "balance/sendRedPacket";
    public static final String TRANSFER_TO_ADDRESS_URL = baseUrl + "balance/transferToAddress";
    public static final String WALLET_SWITCH_URL = baseUrl + "balance/walletSwitch";
    public static final String WITHDRAW_PRE_ORDER_URL = baseUrl + "balance/withdrawPreOrder";
    public static final String WITHDRAW_STATE_URL = baseUrl + "balance/withdrawState";

    // Transfers
    public static final String GET_TRANSFER_STATE = baseUrl + "transfer/getTransferState";
    /**
     * Paths under "transfer/". SEND_TRANSFER differs from transferUrl ("wallet/transfer") and
     * TRANSFER_TO_ADDRESS_URL ("balance/transferToAddress").
     */
    public static final String UPDATE_TRANSFER_STATE = baseUrl + "transfer/updateTransferState";
    public static final String SEND_TRANSFER = baseUrl + "transfer/sendTransfer";
    public static final String REQUEST_PAYMENT = baseUrl + "transfer/requestPayment";
    public static final String QUERY_TRANSFER_INFO = baseUrl + "transfer/queryTransferInfo";

    // Wallet
    public static final String WALLET_DETAILS_URL = baseUrl + "wallet/walletDetails";
    /**
     * Paths under "wallet/". Names here mix upper-case and camelCase, and both kinds are built the
     * same way from baseUrl.
     */
    public static final String ACCEPT_TRANSFER_URL = baseUrl + "wallet/acceptTransfer";
    public static final String BALANCE_LOCK_STATE_URL = baseUrl + "wallet/balanceLockState";
    public static final String BANK_CARD_DETAILS_URL = baseUrl + "wallet/bankCardDetails";
    public static final String BANK_CARD_URL = baseUrl + "wallet/bankCard";
    public static final String BANK_CONSUME_CONFIRM_URL = baseUrl + "wallet/bankConsumeConfirm";
    public static final String BANK_PAY_CONFIRM_URL = baseUrl + "wallet/bankPayConfirm";
    public static final String BANK_PAY_URL = baseUrl + "wallet/bankPay";
    public static final String BILL_DETAILS_URL = baseUrl + "wallet/billDetails";
    public static final String BIND_BANK_CARD_URL = baseUrl + "wallet/bindBankCard";
    public static final String DEVICE_REGISTERED_URL = baseUrl + "wallet/deviceRegistered";
    public static final String FILTER_OPTIONS_URL = baseUrl + "wallet/filterOptions";
    public static final String GESTURE_VERIFY_URL = baseUrl + "wallet/gestureVerify";
    public static final String PAY_PWD_VERIFY_URL = baseUrl + "wallet/payPwdVerify";
    public static final String PAY_TOKEN_URL = baseUrl + "wallet/payToken";
    public static final String SENDED_REDPACKET_DETAILS_URL = baseUrl + "wallet/sendedRedpacketDetails";
    public static final String SMS_VERIFY_URL = baseUrl + "wallet/smsVerify";
    public static final String UNBIND_BANK_CARD_URL = baseUrl + "wallet/unbindBankCard";
    public static final String VERIFY_TOKEN_URL = baseUrl + "wallet/verifyToken";
    public static final String VERIFY_TYPE_URL = baseUrl + "wallet/verifyType";
    /**
     * walletBalanceUrl further down builds the same string, so the two names are interchangeable
     * only while their paths match.
     */
    public static final String WALLET_BALANCE_URL = baseUrl + "wallet/walletBalance";
    public static final String WALLET_TYPE_URL = baseUrl + "wallet/walletType";
    /**
     * The three alt paths differ only in their last segment. They are plain concatenations, and
     * nothing chooses between them at run time.
     */
    public static final String altUrlOne = baseUrl + "wallet/altUrlOne";
    public static final String altUrlTwo = baseUrl + "wallet/altUrlTwo";
    public static final String altUrlThree = baseUrl + "wallet/altUrlThree";
    public static final String walletConfigUrl = baseUrl + "wallet/walletConfig";
    public static final String walletBalanceUrl = baseUrl + "wallet/walletBalance";
    public static final String verifyCodeUrl = baseUrl + "wallet/verifyCode";
    public static final String userBankInfoUrl = baseUrl + "wallet/userBankInfo";
    public static final String bindStatusUrl = baseUrl + "wallet/bindStatus";
    public static final String tradeStateOtherUrl = baseUrl + "wallet/tradeStateOther";
    /**
     * tradeStateOtherUrl and tradeStateUrl are separate literal paths; neither is built from the
     * other.
     */
    public static final String tradeStateUrl = baseUrl + "wallet/tradeState";
    public static final String transferUrl = baseUrl + "wallet/transfer";
    public static final String receiveCoinsUrl = baseUrl + "wallet/receiveCoins";
    public static final String withdrawUrl = baseUrl + "wallet/withdraw";
    public static final String confirmPayOrderUrl = baseUrl + "wallet/confirmPayOrder";
    public static final String modifyGestureCodeUrl = baseUrl + "wallet/modifyGestureCode";
    public static final String payByBankCardUrl = baseUrl + "wallet/payByBankCard";
    public static final String updateLockSettingsUrl = baseUrl + "wallet/updateLockSettings";

    // Red packets
    public static final String sendRedPacketUrl = baseUrl + "redpackage/sendRedPacket";
    /**
     * Paths under "redpackage/". Several differ only by a New, Newest or WithNote suffix; for
     * example, "sendRedPacket", "sendRedPacketNew" and "sendRedPacketWithNote" are three distinct
     * endpoints.
     */
    public static final String newestSendRedPacketWithNoteUrl = baseUrl + "redpackage/newestSendRedPacketWithNote";
    public static final String sendRedPacketWithNoteUrl = baseUrl + "redpackage/sendRedPacketWithNote";
    public static final String sendRedPacketToAccountUrl = baseUrl + "redpackage/sendRedPacketToAccount";
    public static final String sendAccountRedpacketNewUrl = baseUrl + "redpackage/sendAccountRedpacketNew";
    public static final String sendAccountRedpacketUrl = baseUrl + "redpackage/sendAccountRedpacket";
    public static final String sendTeamRedpacketUrl = baseUrl + "redpackage/sendTeamRedpacket";
    public static final String sendRedPacketNewUrl = baseUrl + "redpackage/sendRedPacketNew";
    /**
     * verifyTradeUrl sits under "redpackage/", not "wallet/"; moving it to another group would
     * change the request address.
     */
    public static final String verifyTradeUrl = baseUrl + "redpackage/verifyTrade";

    /**
     * Runs only inside the baseUrl initializer. If it throws, the class fails to initialize with
     * ExceptionInInitializerError, and every later use of ApiUrls fails with NoClassDefFoundError.
     * A saved value made only of spaces is not empty for TextUtils.isEmpty and is used as is.
     */
    private static String serverAddress() {
        // Read once per class load, because this method's only caller is the baseUrl initializer.
        // A value saved afterwards reaches the constants only after the class is loaded again.
        String address = UserPrefs.getServerAddress();
        if (TextUtils.isEmpty(address)) {
            // The default applies only when the property is absent. A property set to an empty
            // string is returned as empty and then becomes just "/".
            address = System.getProperty("talk.server", "http://127.0.0.1:8080");
        }
        // Keeps exactly one separator between base and path. A base ending in "api" becomes
        // "api/", and one already ending in "api/" is kept, so "user/login" never joins as
        // "apiuser/login". A base ending in "//" keeps both slashes.
        return address.endsWith("/") ? address : address + "/";
    }
}
