package stubserver.api;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

import stubserver.api.Accounts.User;
import stubserver.api.ApiServer.Reply;
import stubserver.api.ApiServer.Request;
import stubserver.im.ImServer;

/**
 * Account endpoints of the API stand-in: image captchas, SMS and mail codes (kept in Accounts, not
 * sent), msgid tickets for checked codes, registration, login by password, code or ticket, password
 * reset, and the user's own profile. A login starts a new session (cxuser.token) and carries an IM
 * token minted by the IM stand-in for the user's accid.
 */
final class AccountApi implements ApiServer.Area {
    static final String NO_ACCOUNT = "10001";
    static final String WRONG_PASSWORD = "10002";
    static final String WRONG_CODE = "10003";
    static final String WRONG_TICKET = "10004";
    static final String NO_SESSION = "10005";
    static final String WRONG_CAPTCHA = "10006";
    static final String NO_PASSWORD = "434";
    static final String MISSING_PARAM = "400";
    static final String ALREADY_REGISTERED = "21409";
    static final String NO_EMAIL_ACCOUNT = "9001";
    static final String CAPTCHA_NOT_NEEDED = "9081";

    private Accounts accounts;
    private ApiServer server;

    @Override
    public void register(ApiServer server) {
        accounts = server.accounts();
        this.server = server;
        server.on("user/phoneCaptcha", r -> captcha(r, r.param("phone")));
        server.on("user/emailCaptcha", r -> captcha(r, r.param("email")));
        server.on("user/captchaImage", r -> Reply.bytes("image/png", png(accounts.lastCaptcha(r.param("to")))));
        server.on("user/sendPhoneCode", r -> sendCode(r, r.param("phone")));
        server.on("user/sendEmailCode", r -> sendCode(r, r.param("email")));
        server.on("user/verifySmsCode", this::phoneMessage);
        server.on("user/verifyEmailCode", this::verifyEmailCode);
        server.on("user/emailMessage", r -> ticketForCode(r.param("email"), r.param("message")));
        server.on("user/phoneMessage", this::phoneMessage);
        server.on("user/checkAccount", this::checkAccount);
        server.on("user/registerPhone", r -> registerByCode(r.param("phone"), null, r.param("message"), r.param("wx_openid"), null));
        server.on("user/registerEmail", r -> registerByCode(null, r.param("email"), r.param("message"), null, r.param("google_openid")));
        server.on("user/register", this::register);
        server.on("user/login", this::loginByPassword);
        server.on("user/firstLogin", this::loginByPassword);
        server.on("user/phoneLogin", r -> loginByTicket(r.param("phone"), r.param("msgid"), NO_ACCOUNT));
        server.on("user/emailLogin", r -> loginByTicket(r.param("email"), r.param("msgid"), NO_EMAIL_ACCOUNT));
        server.on("user/codeLogin", this::loginByCode);
        server.on("user/resetPassword", this::resetPassword);
        server.on("user/userInfo", this::userInfo);
        server.on("user/updateUserInfo", this::updateUserInfo);
    }

    private Reply captcha(Request r, String target) {
        if (target.isEmpty()) {
            return Reply.fail(MISSING_PARAM, "phone or email missing");
        }
        accounts.newCaptcha(target);
        return Reply.ok(r.server.url() + "user/captchaImage?to=" + URLEncoder.encode(target, StandardCharsets.UTF_8));
    }

    /** A captcha, when given, must be the one last shown for the target. */
    private Reply sendCode(Request r, String target) {
        if (target.isEmpty()) {
            return Reply.fail(MISSING_PARAM, "phone or email missing");
        }
        if (!r.param("captcha").isEmpty() && !accounts.checkCaptcha(target, r.param("captcha"))) {
            return Reply.fail(WRONG_CAPTCHA, "wrong captcha");
        }
        accounts.sendCode(target);
        return Reply.ok(null);
    }

    private Reply ticketForCode(String target, String code) {
        if (!accounts.checkCode(target, code)) {
            return Reply.fail(WRONG_CODE, "wrong or expired code");
        }
        JsonObject data = new JsonObject();
        data.addProperty("msgid", accounts.newTicket(target));
        return Reply.ok(data);
    }

    /** The forgot-pay-password check: the app stores the accid and token this reply carries. */
    private Reply verifyEmailCode(Request r) {
        User user = accounts.find(r.param("email"));
        if (user == null || !accounts.checkCode(r.param("email"), r.param("message"))) {
            return Reply.fail(WRONG_CODE, "wrong or expired code");
        }
        JsonObject data = new JsonObject();
        data.addProperty("msgid", accounts.newTicket(user.email));
        data.addProperty("accid", user.accid);
        data.addProperty("token", user.token);
        return Reply.ok(data);
    }

    /** Checks the code and names the phone's account, if it has one. */
    private Reply phoneMessage(Request r) {
        String phone = r.param("phone");
        if (!accounts.checkCode(phone, r.param("message"))) {
            return Reply.fail(WRONG_CODE, "wrong or expired code");
        }
        JsonObject data = new JsonObject();
        data.addProperty("msgid", accounts.newTicket(phone));
        User user = accounts.find(phone);
        if (user != null) {
            data.addProperty("accid", user.accid);
            data.addProperty("token", user.token);
            JsonObject cxuser = new JsonObject();
            cxuser.addProperty("email", user.email);
            data.add("cxuser", cxuser);
        }
        return Reply.ok(data);
    }

    /** Code 9081: the phone is registered and needs no image captcha; "0": a new phone needs one. */
    private Reply checkAccount(Request r) {
        if (!r.param("login_account").isEmpty()) {
            return accounts.find(r.param("login_account")) == null ? Reply.fail(NO_ACCOUNT, "account not registered") : Reply.ok(null);
        }
        return accounts.find(r.param("phone")) != null ? Reply.fail(CAPTCHA_NOT_NEEDED, "registered") : Reply.ok(null);
    }

    /** Registers a phone or mail address by its code; the reply's msgid logs the new account in. */
    private Reply registerByCode(String phone, String email, String code, String wxOpenid, String googleOpenid) {
        String target = phone != null ? phone : email;
        if (!accounts.checkCode(target, code)) {
            return Reply.fail(WRONG_CODE, "wrong or expired code");
        }
        if (accounts.find(target) != null) {
            return Reply.fail(ALREADY_REGISTERED, "already registered");
        }
        User user = accounts.create(phone, email);
        user.wxOpenid = wxOpenid;
        user.googleOpenid = googleOpenid;
        return Reply.ok(accounts.newTicket(target));
    }

    /** Registers a phone with a password and nickname, by the msgid of its checked code. */
    private Reply register(Request r) {
        String phone = r.param("phone");
        if (phone.isEmpty() || r.param("pwd").isEmpty()) {
            return Reply.fail(MISSING_PARAM, "phone or password missing");
        }
        if (!accounts.takeTicket(phone, r.param("msgid"))) {
            return Reply.fail(WRONG_TICKET, "code not verified");
        }
        if (accounts.find(phone) != null) {
            return Reply.fail(ALREADY_REGISTERED, "already registered");
        }
        User user = accounts.create(phone, null);
        user.pwd = r.param("pwd");
        user.wxOpenid = r.param("wx_openid").isEmpty() ? null : r.param("wx_openid");
        user.profile.put("name", r.param("name"));
        return Reply.ok(null);
    }

    /** pwd is the MD5 the app sends; login_account is a phone number, mail address or accid. An account made by a code alone has no password (434). */
    private Reply loginByPassword(Request r) {
        User user = accounts.find(r.param("login_account"));
        if (user == null) {
            return Reply.fail(NO_ACCOUNT, "account not registered");
        }
        if (user.pwd == null) {
            return Reply.fail(NO_PASSWORD, "no password set, log in by SMS code");
        }
        if (!user.pwd.equalsIgnoreCase(r.param("pwd"))) {
            return Reply.fail(WRONG_PASSWORD, "wrong password");
        }
        return Reply.ok(login(user));
    }

    private Reply loginByTicket(String target, String msgid, String noAccountCode) {
        if (!accounts.takeTicket(target, msgid)) {
            return Reply.fail(WRONG_TICKET, "code not verified");
        }
        User user = accounts.find(target);
        return user == null ? Reply.fail(noAccountCode, "account not registered") : Reply.ok(login(user));
    }

    private Reply loginByCode(Request r) {
        String phone = r.param("phone");
        if (!accounts.checkCode(phone, r.param("message"))) {
            return Reply.fail(WRONG_CODE, "wrong or expired code");
        }
        User user = accounts.find(phone);
        return user == null ? Reply.fail(NO_ACCOUNT, "account not registered") : Reply.ok(login(user));
    }

    private Reply resetPassword(Request r) {
        String phone = r.param("phone");
        if (r.param("pwd").isEmpty()) {
            return Reply.fail(MISSING_PARAM, "password missing");
        }
        if (!accounts.takeTicket(phone, r.param("msgid"))) {
            return Reply.fail(WRONG_TICKET, "code not verified");
        }
        User user = accounts.find(phone);
        if (user == null) {
            return Reply.fail(NO_ACCOUNT, "account not registered");
        }
        user.pwd = r.param("pwd");
        return Reply.ok(null);
    }

    private Reply userInfo(Request r) {
        User user = accounts.session(r);
        return user == null ? Reply.fail(NO_SESSION, "not logged in") : Reply.ok(cxuser(user));
    }

    private Reply updateUserInfo(Request r) {
        User user = accounts.session(r);
        if (user == null) {
            return Reply.fail(NO_SESSION, "not logged in");
        }
        for (String field : new String[]{"name", "icon", "sign", "gender", "birth", "ex"}) {
            if (r.params().containsKey(field)) {
                user.profile.put(field, r.param(field));
            }
        }
        if (r.params().containsKey("email")) {
            user.email = r.param("email");
        }
        if (r.params().containsKey("mobile")) {
            user.phone = r.param("mobile");
        }
        ImServer.setProfile(user.accid, user.profile.getOrDefault("name", ""), user.profile.getOrDefault("icon", ""),
                user.profile.getOrDefault("ex", ""));
        return Reply.ok(null);
    }

    JsonObject login(User user) {
        accounts.newSession(user);
        JsonObject data = new JsonObject();
        data.addProperty("im_token", ImServer.issueToken(user.accid, user.imPassword));
        ImServer.setProfile(user.accid, user.profile.getOrDefault("name", ""), user.profile.getOrDefault("icon", ""),
                user.profile.getOrDefault("ex", ""));
        data.add("cxuser", cxuser(user));
        return data;
    }

    private JsonObject cxuser(User user) {
        JsonObject c = new JsonObject();
        c.addProperty("id", user.id);
        c.addProperty("accid", user.accid);
        c.addProperty("encryptAccid", Integer.toHexString(user.accid.hashCode()) + user.id);
        c.addProperty("token", user.token);
        c.addProperty("phone", user.phone);
        c.addProperty("email", user.email);
        c.addProperty("wx_openid", user.wxOpenid);
        c.addProperty("isSearchFlag", "1");
        c.addProperty("is_auth_user", "0");
        c.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(user.created)));
        for (String field : user.profile.keySet()) {
            c.addProperty(field, user.profile.get(field));
        }
        server.area(WalletArea.class).fillLogin(c, user);
        server.area(PersonalArea.class).fillLogin(c, user);
        return c;
    }

    private static byte[] png(String text) throws Exception {
        BufferedImage image = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 40);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
        g.drawString(text == null ? "" : text, 14, 30);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
