/*
 * Each login path's existing handler, as server.handler returns it at registration, is wrapped so
 * that a successful login records its device. Every other endpoint here goes through signedIn,
 * which resolves the session and lazily creates the caller's Personal record in a map keyed by
 * accid. The public readers feedback and settings lock on the Accounts object and return copies or
 * a default record.
 */
package stubserver.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.api.Accounts.User;
import stubserver.api.ApiServer.Reply;
import stubserver.api.ApiServer.Request;

/**
 * Personal-centre endpoints of the API stand-in (PersonalPresenter and the settings calls of
 * NimAccountApi), state in memory: favourites and their storage quota, the devices an account has
 * logged in on (noted at each login), real-name records, the search flags, feedback, the
 * like/comment notice switches and the assistant ("Claw") switches. Face verification has no
 * result here (the face SDK's service is not), so confirming a face token is refused.
 */
public final class PersonalArea implements ApiServer.Area {
    static final String NOT_REAL_NAMED = "20002";
    static final String NOT_FOUND = "10404";
    static final String FACE_NOT_VERIFIED = "20010";
    static final long QUOTA = 1024L * 1024 * 1024;
    private static final int PAGE = 20;
    private static final String[] LOGINS = {"user/login", "user/firstLogin", "user/phoneLogin", "user/emailLogin", "user/codeLogin"};

    /** One account's settings and records. */
    private static final class Personal {
        final List<JsonObject> favorites = new ArrayList<>();
        final List<JsonObject> devices = new ArrayList<>();
        String realName, idCard;
        String searchFlag = "1", cxnoSearchFlag = "0";
        int likeNotify = 1, commentNotify = 1;
        boolean clawBound, clawReply;
    }

    private final Map<String, Personal> people = new HashMap<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private Accounts accounts;
    private ApiServer server;
    private int nextId = 1;

    @Override
    public void register(ApiServer server) {
        this.server = server;
        accounts = server.accounts();
        for (String path : LOGINS) {
            ApiServer.Handler login = server.handler(path);
            server.on(path, r -> noteDevice(r, login.handle(r)));
        }
        server.on("favorites/favoritesList", r -> signedIn(r, this::favorites));
        server.on("favorites/deleteFavorites", r -> signedIn(r, this::deleteFavorites));
        server.on("favorites/reportFileMessage", r -> signedIn(r, this::addFavorite));
        server.on("favorites/uploadFavoritesByHash", r -> signedIn(r, this::uploadByHash));
        server.on("user/equipmentInfo", r -> signedIn(r, (q, u, p) -> Reply.ok(p.devices)));
        server.on("user/unbindDevice", r -> signedIn(r, this::unbindDevice));
        server.on("user/authenticateRealName", r -> signedIn(r, this::authenticate));
        server.on("user/authenticationInfo", r -> signedIn(r, this::authenticationInfo));
        server.on("user/updateRealName", r -> signedIn(r, this::checkRealName));
        server.on("user/phoneChangeCheck", r -> signedIn(r, (q, u, p) -> p.realName == null ? Reply.fail(NOT_REAL_NAMED, "real name not verified") : Reply.ok(null)));
        server.on("user/faceVerify", r -> signedIn(r, this::faceVerify));
        server.on("user/verifyFaceToken", r -> signedIn(r, (q, u, p) -> Reply.fail(FACE_NOT_VERIFIED, "the face verification has no result")));
        server.on("user/updateCxnoSearchFlag", r -> signedIn(r, (q, u, p) -> flag(p, q.param("isCxnoSearchFlag"))));
        server.on("user/sendPhoneMessage", r -> signedIn(r, this::changePhone));
        server.on("app/submitTypedFeedback", r -> signedIn(r, this::feedback));
        server.on("user/updateNotify", r -> signedIn(r, this::updateNotify));
        server.on("user/notifyStatus", r -> signedIn(r, (q, u, p) -> Reply.ok(clawList(p))));
        server.on("user/logout", r -> signedIn(r, (q, u, p) -> claw(p, true, p.clawReply)));
        server.on("user/syncAccount", r -> signedIn(r, (q, u, p) -> claw(p, false, false)));
        server.on("user/kikBind", r -> signedIn(r, (q, u, p) -> p.clawBound ? claw(p, true, true) : Reply.fail(NOT_FOUND, "the assistant is off")));
        server.on("user/checkAuth", r -> signedIn(r, (q, u, p) -> claw(p, p.clawBound, false)));
        server.on("user/accountStatus", r -> signedIn(r, (q, u, p) -> Reply.ok(status(p.clawReply))));
        server.on("user/kikAccount", r -> signedIn(r, (q, u, p) -> Reply.ok(walletShow())));
    }

    /** The feedback received, each with its form fields. */
    public List<Map<String, String>> feedback() {
        synchronized (accounts) {
            return new ArrayList<>(feedback);
        }
    }

    /** An account's flags: search by phone, search by account number ("0" allowed), like and comment notices. */
    public String[] settings(String accid) {
        synchronized (accounts) {
            Personal p = people.getOrDefault(accid, new Personal());
            return new String[]{p.searchFlag, p.cxnoSearchFlag, String.valueOf(p.likeNotify), String.valueOf(p.commentNotify)};
        }
    }

    /** Login fields the settings screens read: the search flag and the real-name state. */
    void fillLogin(JsonObject cxuser, User user) {
        Personal p = person(user);
        cxuser.addProperty("isSearchFlag", p.searchFlag);
        cxuser.addProperty("is_auth_user", p.realName == null ? "0" : "1");
    }

    private interface PersonalHandler {
        Reply handle(Request r, User user, Personal personal) throws Exception;
    }

    private Reply signedIn(Request r, PersonalHandler handler) throws Exception {
        User user = accounts.session(r);
        return user == null ? Reply.fail(AccountApi.NO_SESSION, "not logged in") : handler.handle(r, user, person(user));
    }

    private Personal person(User user) {
        return people.computeIfAbsent(user.accid, k -> new Personal());
    }

    /** A login that succeeded adds its device, or refreshes its time when already listed. */
    private Reply noteDevice(Request r, Reply reply) {
        JsonObject json = reply.json == null ? null : reply.json.getAsJsonObject();
        if (json == null || !"0".equals(json.get("code").getAsString()) || !json.has("resultData")) {
            return reply;
        }
        User user = accounts.find(json.getAsJsonObject("resultData").getAsJsonObject("cxuser").get("accid").getAsString());
        String token = r.param("deviceToken");
        List<JsonObject> devices = person(user).devices;
        devices.removeIf(d -> d.get("device_token").getAsString().equals(token));
        JsonObject device = new JsonObject();
        device.addProperty("id", nextId++);
        device.addProperty("device_token", token);
        device.addProperty("device_name", r.param("device_name"));
        device.addProperty("createtime", now());
        devices.add(0, device);
        return reply;
    }

    private Reply unbindDevice(Request r, User user, Personal p) {
        boolean removed = p.devices.removeIf(d -> d.get("id").getAsString().equals(r.param("device_id")));
        return removed ? Reply.ok(null) : Reply.fail(NOT_FOUND, "no such device");
    }

    private Reply favorites(Request r, User user, Personal p) {
        int page = Math.max(1, number(r.param("page")));
        JsonArray collects = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(p.favorites.size(), page * PAGE); i++) {
            collects.add(p.favorites.get(i));
        }
        long used = 0;
        for (JsonObject f : p.favorites) {
            used += f.get("filesize").getAsLong();
        }
        JsonObject quota = new JsonObject();
        quota.addProperty("total", QUOTA);
        quota.addProperty("used", used);
        JsonObject data = new JsonObject();
        data.add("collects", collects);
        data.add("quota", quota);
        return Reply.ok(data);
    }

    /** Favourite types: 1 text (content), 2 image, 3 file, 4 video (a file URL). Newest first. */
    private Reply addFavorite(Request r, User user, Personal p) {
        int type = number(r.param("type"));
        if (type < 1 || type > 4 || (type == 1 ? r.param("content") : r.param("fileurl")).isEmpty()) {
            return Reply.fail(AccountApi.MISSING_PARAM, "type, content or file missing");
        }
        JsonObject f = new JsonObject();
        f.addProperty("id", nextId++);
        f.addProperty("type", type);
        for (String field : new String[]{"content", "fileurl", "thumbnail", "filename", "msgid", "sessionid", "source", "file_hash"}) {
            f.addProperty(field, r.param(field));
        }
        f.addProperty("filesize", Math.max(0, (long) number(r.param("filesize"))));
        f.addProperty("sessiontype", number(r.param("sessiontype")));
        f.addProperty("createtime", now());
        p.favorites.add(0, f);
        return Reply.ok(null);
    }

    /** Ids come as "5,9,"; only the caller's own favourites are removed. */
    private Reply deleteFavorites(Request r, User user, Personal p) {
        List<String> ids = List.of(r.param("id").split(","));
        return p.favorites.removeIf(f -> ids.contains(f.get("id").getAsString())) ? Reply.ok(null) : Reply.fail(NOT_FOUND, "no such favourite");
    }

    /** A file whose hash is already stored is not uploaded again; else upload credentials. */
    private Reply uploadByHash(Request r, User user, Personal p) {
        String hash = r.param("file_hash");
        JsonObject data = new JsonObject();
        for (Personal other : people.values()) {
            for (JsonObject f : other.favorites) {
                if (!hash.isEmpty() && hash.equals(f.get("file_hash").getAsString())) {
                    data.addProperty("file_exists", true);
                    data.addProperty("url", f.get("fileurl").getAsString());
                    return Reply.ok(data);
                }
            }
        }
        JsonObject key = MomentsApi.ossToken().getAsJsonObject("credentials");
        JsonObject credentials = new JsonObject();
        for (String k : new String[]{"AccessKeyId", "AccessKeySecret", "SecurityToken", "Expiration"}) {
            credentials.add(Character.toLowerCase(k.charAt(0)) + k.substring(1), key.get(k));
        }
        data.addProperty("file_exists", false);
        data.add("credentials", credentials);
        data.addProperty("upload_url", System.getProperty("talk.oss.endpoint", "http://127.0.0.1") + "/lorneno-collect/");
        return Reply.ok(data);
    }

    /** Mainland ID numbers: 17 digits and a digit or X. */
    private Reply authenticate(Request r, User user, Personal p) {
        String name = r.param("realname").trim(), idCard = r.param("idcard").trim().toUpperCase();
        if (name.isEmpty() || !idCard.matches("\\d{17}[\\dX]")) {
            return Reply.fail(AccountApi.MISSING_PARAM, "real name or ID number invalid");
        }
        p.realName = name;
        p.idCard = idCard;
        server.area(TribeArea.class).certifyRealName(user.accid);
        return Reply.ok(null);
    }

    /** The record sits under "data" (AuthenticatedInfo), the ID number's last four hidden. */
    private Reply authenticationInfo(Request r, User user, Personal p) {
        if (p.realName == null) {
            return Reply.fail(NOT_REAL_NAMED, "real name not verified");
        }
        JsonObject data = new JsonObject();
        data.addProperty("realname", p.realName);
        data.addProperty("idcard", p.idCard.substring(0, p.idCard.length() - 4) + "****");
        JsonObject json = new JsonObject();
        json.addProperty("code", "0");
        json.addProperty("msg", "success");
        json.add("data", data);
        return Reply.plain(json);
    }

    /** Confirms the user knows the verified name and ID number. */
    private Reply checkRealName(Request r, User user, Personal p) {
        if (p.realName == null) {
            return Reply.fail(NOT_REAL_NAMED, "real name not verified");
        }
        boolean same = p.realName.equals(r.param("realname")) && p.idCard.equalsIgnoreCase(r.param("idcard"));
        return same ? Reply.ok(null) : Reply.fail(AccountApi.MISSING_PARAM, "real name or ID number does not match");
    }

    /** The new phone's code is checked; the reply carries the face-verification order. */
    private Reply faceVerify(Request r, User user, Personal p) {
        if (p.realName == null) {
            return Reply.fail(NOT_REAL_NAMED, "real name not verified");
        }
        if (!accounts.checkCode(r.param("phone"), r.param("message"))) {
            return Reply.fail(AccountApi.WRONG_CODE, "wrong or expired code");
        }
        JsonObject data = new JsonObject();
        data.addProperty("faceId", Accounts.random("0123456789abcdef", 32));
        data.addProperty("tradeno", "face" + nextId++);
        data.addProperty("nonce", Accounts.random("0123456789abcdef", 32));
        data.addProperty("userId", user.accid);
        data.addProperty("version", "1.0.0");
        data.addProperty("wbappId", "");
        data.addProperty("sign", "");
        return Reply.ok(data);
    }

    private Reply flag(Personal p, String value) {
        if (!value.equals("0") && !value.equals("1")) {
            return Reply.fail(AccountApi.MISSING_PARAM, "flag must be 0 or 1");
        }
        p.cxnoSearchFlag = value;
        return ok200();
    }

    /** Binds a new phone to the account by the code sent to it. */
    private Reply changePhone(Request r, User user, Personal p) {
        String phone = r.param("phone");
        if (!accounts.checkCode(phone, r.param("message"))) {
            return Reply.fail(AccountApi.WRONG_CODE, "wrong or expired code");
        }
        if (accounts.find(phone) != null) {
            return Reply.fail(AccountApi.ALREADY_REGISTERED, "the phone belongs to an account");
        }
        user.phone = phone;
        return ok200();
    }

    /** The screens that read the reply's code themselves take success as "200". */
    private static Reply ok200() {
        JsonObject json = new JsonObject();
        json.addProperty("code", "200");
        json.addProperty("msg", "success");
        return Reply.plain(json);
    }

    private Reply feedback(Request r, User user, Personal p) {
        if (r.param("content").trim().isEmpty()) {
            return Reply.fail(AccountApi.MISSING_PARAM, "content missing");
        }
        Map<String, String> item = new LinkedHashMap<>(r.params());
        item.remove("kik_usertoken");
        feedback.add(item);
        return Reply.ok(null);
    }

    /** One switch a call: like_notify or comment_notify, 0 or 1. */
    private Reply updateNotify(Request r, User user, Personal p) {
        String key = r.params().containsKey("like_notify") ? "like_notify" : "comment_notify";
        int value = number(r.param(key));
        if (value != 0 && value != 1) {
            return Reply.fail(AccountApi.MISSING_PARAM, key + " must be 0 or 1");
        }
        if (key.equals("like_notify")) {
            p.likeNotify = value;
        } else {
            p.commentNotify = value;
        }
        return Reply.ok(null);
    }

    private Reply claw(Personal p, boolean bound, boolean reply) {
        p.clawBound = bound;
        p.clawReply = bound && reply;
        return Reply.ok(null);
    }

    /** The assistants working for the account: the Claw while it is on. */
    private static JsonArray clawList(Personal p) {
        JsonArray list = new JsonArray();
        if (p.clawBound) {
            JsonObject claw = new JsonObject();
            claw.addProperty("name", "Lorneno_Claw");
            claw.addProperty("status", "running");
            list.add(claw);
        }
        return list;
    }

    private static JsonObject status(boolean on) {
        JsonObject data = new JsonObject();
        data.addProperty("status", on ? "1" : "0");
        return data;
    }

    private static JsonObject walletShow() {
        JsonObject data = new JsonObject();
        data.addProperty("old_wallet_show", 1);
        return data;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
