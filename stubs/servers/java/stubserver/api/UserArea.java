package stubserver.api;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.api.Accounts.User;
import stubserver.api.ApiServer.Reply;
import stubserver.api.ApiServer.Request;

/**
 * Account endpoints of the API stand-in beside AccountApi, state in memory: WeChat and Google
 * sign-in by the openid an account was registered or bound with (the sign-in services are not
 * here: an openid the server has not seen is "not bound", which leads to the binding screens),
 * the binding checks and bind-and-login by code, checking and changing the login password,
 * cancelling the account, disabled accounts (logins refused) with their video appeals and payout
 * applications, web logins confirmed by scanning their QR code, finding a user by phone or mail,
 * and partner-channel openids. Tests disable an account with {@link #freeze} and show a web login
 * QR code with {@link #newWebLogin}.
 */
public final class UserArea implements ApiServer.Area {
    static final String DISABLED = "21408";
    static final String REGISTERED = "21409";
    static final String NOT_REGISTERED = "21410";
    static final String BOUND_ELSEWHERE = "21411";
    static final String WX_NOT_BOUND = "30001";
    static final String GOOGLE_NOT_BOUND = "30006";
    static final String WRONG_LOGIN_PWD = "435";
    /** AppealActivity and the appeal check show this code's message in a dialog that ends the appeal. */
    static final String NO_APPEAL = "400";
    private static final String[][] LOGINS = {{"user/login", "login_account"}, {"user/firstLogin", "login_account"},
            {"user/phoneLogin", "phone"}, {"user/emailLogin", "email"}, {"user/codeLogin", "phone"}};

    /** A web login's QR code: the account that scanned it, and whether that account confirmed. */
    private static final class WebLogin {
        String accid;
        boolean confirmed;
    }

    private final Set<String> frozen = new HashSet<>();
    private final Map<String, Map<String, String>> appeals = new LinkedHashMap<>();
    private final List<Map<String, String>> payouts = new ArrayList<>();
    private final Map<String, WebLogin> webLogins = new HashMap<>();
    private final Map<String, String> channelOpenids = new HashMap<>();
    private Accounts accounts;
    private ApiServer server;

    @Override
    public void register(ApiServer server) {
        this.server = server;
        accounts = server.accounts();
        for (String[] login : LOGINS) {
            ApiServer.Handler inner = server.handler(login[0]);
            server.on(login[0], r -> isFrozen(accounts.find(r.param(login[1]))) ? disabled() : inner.handle(r));
        }
        ApiServer.Handler checkAccount = server.handler("user/checkAccount");
        server.on("user/checkAccount", r -> appealCheck(r, checkAccount));
        server.on("user/wechatLogin", r -> openidLogin(r.param("wx_openid"), WX_NOT_BOUND));
        server.on("user/googleLogin", r -> r.param("google_id_token").isEmpty() ? missing("id token missing")
                : openidLogin(r.param("google_openid"), GOOGLE_NOT_BOUND));
        server.on("user/wechatPhoneLogin", r -> bindAndLogin(r, r.param("phone"), true));
        server.on("user/wechatEmailLogin", r -> bindAndLogin(r, r.param("email"), false));
        server.on("user/checkPhoneRegistered", r -> registered(r.param("phone"), r.param("wx_openid"), true));
        server.on("user/checkWechatRegistered", r -> registered(r.param("phone"), r.param("wx_openid"), true));
        server.on("user/checkGoogleEmailRegistered", r -> registered(r.param("email"), r.param("google_openid"), false));
        server.on("user/resetLoginPassword", r -> signedIn(r, this::checkLoginPassword));
        server.on("user/changeLoginPassword", r -> signedIn(r, this::changeLoginPassword));
        server.on("user/submitVerificationCode", r -> signedIn(r, this::cancelAccount));
        server.on("app/uploadVideo", this::appeal);
        server.on("user/submitPayoutInfo", this::payoutInfo);
        server.on("user/updateVariate", r -> signedIn(r, this::webLogin));
        server.on("user/searchFriendByPhone", r -> signedIn(r, this::search));
        server.on("user/channelOpenId", r -> signedIn(r, this::channelOpenid));
    }

    /** Disables (or enables again) the account with this phone, mail address or accid. */
    public void freeze(String account, boolean disabled) {
        synchronized (accounts) {
            String accid = accounts.find(account).accid;
            if (disabled) {
                frozen.add(accid);
            } else {
                frozen.remove(accid);
                appeals.remove(accid);
            }
        }
    }

    /** The appeal sent for an account (its form fields and "videos"), or null. */
    public Map<String, String> appeal(String accid) {
        synchronized (accounts) {
            return appeals.get(accid);
        }
    }

    /** The payout applications received, each with its form fields. */
    public List<Map<String, String>> payoutApplications() {
        synchronized (accounts) {
            return new ArrayList<>(payouts);
        }
    }

    /** A new web login QR code, as the web page shows it. */
    public String newWebLogin() {
        synchronized (accounts) {
            String code = "weblogin-" + Accounts.random("0123456789abcdef", 24);
            webLogins.put(code, new WebLogin());
            return code;
        }
    }

    /** The accid a web login was confirmed for, or null while it waits. */
    public String webLoginAccount(String code) {
        synchronized (accounts) {
            WebLogin w = webLogins.get(code);
            return w != null && w.confirmed ? w.accid : null;
        }
    }

    private interface UserHandler {
        Reply handle(Request r, User user) throws Exception;
    }

    private Reply signedIn(Request r, UserHandler handler) throws Exception {
        User user = accounts.session(r);
        return user == null ? Reply.fail(AccountApi.NO_SESSION, "not logged in") : handler.handle(r, user);
    }

    /** The account of a phone, mail address, accid or third-party openid, or null. */
    private User resolve(String account) {
        User user = accounts.find(account);
        return user != null ? user : accounts.findByOpenid(account);
    }

    private boolean isFrozen(User user) {
        return user != null && frozen.contains(user.accid);
    }

    private static Reply disabled() {
        return Reply.fail(DISABLED, "this account has been disabled");
    }

    private static Reply missing(String msg) {
        return Reply.fail(AccountApi.MISSING_PARAM, msg);
    }

    private Reply login(User user) {
        return isFrozen(user) ? disabled() : Reply.ok(server.area(AccountApi.class).login(user));
    }

    /**
     * Before an appeal (login_account, answered as plain JSON as NimAccountApi.checkLoginAccount
     * reads it): the account exists and has no appeal under review.
     */
    private Reply appealCheck(Request r, ApiServer.Handler inner) throws Exception {
        if (r.param("login_account").isEmpty()) {
            return inner.handle(r);
        }
        User user = resolve(r.param("login_account"));
        return user == null ? plain(AccountApi.NO_ACCOUNT, "account not registered")
                : appeals.containsKey(user.accid) ? plain(NO_APPEAL, "your appeal is being reviewed") : plain("0", "success");
    }

    private Reply openidLogin(String openid, String notBound) {
        User user = accounts.findByOpenid(openid);
        return user == null ? Reply.fail(notBound, "no account is bound to this sign-in") : login(user);
    }

    /** Binds the openid to the account of the phone (WeChat) or mail address (Google) by its code, then logs in. */
    private Reply bindAndLogin(Request r, String target, boolean wx) {
        String openid = r.param("wx_openid");
        if (openid.isEmpty() || target.isEmpty()) {
            return missing("openid or account missing");
        }
        if (!accounts.checkCode(target, r.param("message"))) {
            return Reply.fail(AccountApi.WRONG_CODE, "wrong or expired code");
        }
        User user = accounts.find(target);
        if (user == null) {
            return Reply.fail(wx ? AccountApi.NO_ACCOUNT : AccountApi.NO_EMAIL_ACCOUNT, "account not registered");
        }
        String bound = bound(user, wx);
        if (bound != null && !bound.equals(openid)) {
            return Reply.fail(BOUND_ELSEWHERE, "this account is bound to another sign-in");
        }
        if (wx) {
            user.wxOpenid = openid;
        } else {
            user.googleOpenid = openid;
        }
        return login(user);
    }

    /** 21409: the account exists and may be bound; 21410: not registered; 21411: bound to another openid. */
    private Reply registered(String target, String openid, boolean wx) {
        if (target.isEmpty() || openid.isEmpty()) {
            return missing("openid or account missing");
        }
        User user = accounts.find(target);
        if (user == null) {
            return Reply.fail(NOT_REGISTERED, "not registered");
        }
        String bound = bound(user, wx);
        return bound == null || bound.equals(openid) ? Reply.fail(REGISTERED, "registered")
                : Reply.fail(BOUND_ELSEWHERE, "this account is bound to another sign-in");
    }

    /** Checks the current login password (an MD5); an account without one takes it as its first. */
    private Reply checkLoginPassword(Request r, User user) {
        String pwd = r.param("login_pwd");
        if (pwd.isEmpty()) {
            return missing("password missing");
        }
        if (user.pwd == null) {
            user.pwd = pwd;
        }
        return user.pwd.equalsIgnoreCase(pwd) ? Reply.ok(null) : Reply.fail(WRONG_LOGIN_PWD, "wrong password");
    }

    private Reply changeLoginPassword(Request r, User user) {
        if (user.pwd == null || !user.pwd.equalsIgnoreCase(r.param("old_login_pwd"))) {
            return Reply.fail(WRONG_LOGIN_PWD, "wrong password");
        }
        if (r.param("new_login_pwd").isEmpty()) {
            return missing("new password missing");
        }
        user.pwd = r.param("new_login_pwd");
        return Reply.ok(null);
    }

    /** The code sent to the account's phone cancels the account. */
    private Reply cancelAccount(Request r, User user) {
        if (user.phone == null || !accounts.checkCode(user.phone, r.param("code"))) {
            return Reply.fail(AccountApi.WRONG_CODE, "wrong or expired code");
        }
        accounts.remove(user);
        return Reply.ok(null);
    }

    /** A disabled account's appeal: a multipart form with the recorded video; answered as plain JSON. */
    private Reply appeal(Request r) {
        Map<String, String> fields = new LinkedHashMap<>();
        int videos = TribeArea.multipart(r, fields);
        User user = resolve(fields.getOrDefault("login_account", ""));
        if (user == null) {
            return plain(AccountApi.NO_ACCOUNT, "account not registered");
        }
        if (!frozen.contains(user.accid)) {
            return plain(NO_APPEAL, "this account is not disabled");
        }
        if (appeals.containsKey(user.accid)) {
            return plain(NO_APPEAL, "your appeal is being reviewed");
        }
        if (videos == 0) {
            return plain(AccountApi.MISSING_PARAM, "video missing");
        }
        fields.put("videos", String.valueOf(videos));
        appeals.put(user.accid, fields);
        return plain("0", "success");
    }

    /** A disabled account's holder names where its balance is to be paid out. */
    private Reply payoutInfo(Request r) {
        if (r.param("name").isEmpty() || r.param("join_date").isEmpty()) {
            return missing("name or registration date missing");
        }
        if (r.param("alipay_no").isEmpty() && r.param("bankcardno").isEmpty()) {
            return missing("payout account missing");
        }
        User user = accounts.find(r.param("phone"));
        if (user == null) {
            return Reply.fail(AccountApi.NO_ACCOUNT, "no account with this phone");
        }
        if (!frozen.contains(user.accid)) {
            return Reply.fail(NO_APPEAL, "this account is not disabled");
        }
        Map<String, String> fields = new LinkedHashMap<>(r.params());
        fields.put("accid", user.accid);
        payouts.add(fields);
        return Reply.ok(null);
    }

    /** type 1: the signed-in account scanned the code; type 2: it confirms the web login. */
    private Reply webLogin(Request r, User user) {
        WebLogin w = webLogins.get(r.param("variate"));
        if (w == null || w.confirmed) {
            return Reply.fail(PersonalArea.NOT_FOUND, "the QR code is invalid or expired");
        }
        if ("1".equals(r.param("type"))) {
            w.accid = user.accid;
            return Reply.ok(null);
        }
        if (!"2".equals(r.param("type")) || !user.accid.equals(w.accid)) {
            return missing("scan the QR code first");
        }
        w.confirmed = true;
        return Reply.ok(null);
    }

    /** A user found by phone or mail address, unless they turned off being found (search flag "0"). */
    private Reply search(Request r, User user) {
        User found = accounts.find(r.param("phone"));
        if (found == null || !"1".equals(server.area(PersonalArea.class).settings(found.accid)[0])) {
            return Reply.fail(PersonalArea.NOT_FOUND, "no user found");
        }
        JsonObject data = new JsonObject();
        data.addProperty("accid", found.accid);
        return Reply.ok(data);
    }

    /** The account's openid at a partner channel, the same on every call. */
    private Reply channelOpenid(Request r, User user) {
        if (r.param("channel").isEmpty()) {
            return missing("channel missing");
        }
        JsonObject u = new JsonObject();
        u.addProperty("openid", channelOpenids.computeIfAbsent(user.accid + "/" + r.param("channel"),
                k -> Accounts.random("0123456789abcdef", 32)));
        JsonObject data = new JsonObject();
        data.add("user", u);
        return Reply.ok(data);
    }

    /** The WeChat or Google openid the account is bound to, or null. */
    private static String bound(User user, boolean wx) {
        String openid = wx ? user.wxOpenid : user.googleOpenid;
        return openid == null || openid.isEmpty() ? null : openid;
    }

    private static Reply plain(String code, String msg) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        return Reply.plain(json);
    }
}
