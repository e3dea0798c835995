/*
 * Keeps tribes as JSON objects keyed by the IM group id that ImServer.createGroup returns. Tribe
 * queries merge that JSON with live member counts and the caller's recorded join application, and
 * tribes with no members are left out of the list. Tribe edits and partner protection first ask
 * ImServer whether the caller manages the group, then write to the IM group as well. The complaint
 * endpoints skip the session check and parse multipart bodies by hand, counting file parts without
 * keeping them.
 */
package stubserver.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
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
import stubserver.im.ImServer;

/**
 * Group and tribe endpoints of the API stand-in (TribeApi, NimAccountApi's group calls), state in
 * memory. A tribe is an IM group (made on the IM stand-in, its remote extension tagged "3") with
 * the tribe's type, picture, intro and area kept here. Also: users' public status, the real-name
 * check (accounts named by {@link #certifyRealName}, the stand-in of the real-name service), group
 * member protection, group and chat complaints, and the province/city list.
 */
public final class TribeArea implements ApiServer.Area {
    static final String NOT_MANAGER = "10401";
    static final String NO_TRIBE = "10404";
    private static final String[][] TYPES = {{"1", "Hobbies"}, {"2", "Sports"}, {"3", "Study"}, {"4", "Work"}, {"5", "Local life"}};
    private static final String[][] AREAS = {{"Beijing", "Dongcheng", "Xicheng", "Haidian"}, {"Guangdong", "Guangzhou", "Shenzhen"},
            {"Zhejiang", "Hangzhou", "Ningbo"}, {"Sichuan", "Chengdu", "Mianyang"}};

    private final Map<String, JsonObject> tribes = new LinkedHashMap<>();
    private final Map<String, Map<String, Integer>> applies = new HashMap<>();
    private final Set<String> realNamed = new HashSet<>();
    private final List<Map<String, String>> complaints = new ArrayList<>();
    private Accounts accounts;

    @Override
    public void register(ApiServer server) {
        accounts = server.accounts();
        server.on("tribe/userStatus", r -> signedIn(r, this::userStatus));
        server.on("tribe/ossToken", r -> signedIn(r, (q, u) -> ossToken()));
        server.on("tribe/tribeTypes", r -> signedIn(r, (q, u) -> Reply.ok(types())));
        server.on("tribe/createTribe", r -> signedIn(r, this::createTribe));
        server.on("tribe/tribeData", r -> signedIn(r, this::tribeData));
        server.on("tribe/updateTribe", r -> signedIn(r, this::updateTribe));
        server.on("tribe/tribeList", r -> signedIn(r, this::tribeList));
        server.on("tribe/applyJoinTribe", r -> signedIn(r, this::applyJoin));
        server.on("tribe/commonTeams", r -> signedIn(r, this::commonTeams));
        server.on("tribe/checkRealAuth", r -> signedIn(r, this::checkRealAuth));
        server.on("team/bindGroupPartner", r -> signedIn(r, this::bindGroupPartner));
        server.on("app/teamComplaint", r -> complaint(r, "tid"));
        server.on("app/p2pComplaint", r -> complaint(r, "user_accid"));
        server.on("app/areaJson", r -> Reply.plain(areas()));
        server.on("app/areaData", r -> Reply.plain(areas()));
    }

    /** Marks an account as having passed the real-name check. */
    public void certifyRealName(String accid) {
        synchronized (accounts) {
            realNamed.add(accid);
        }
    }

    /** The complaints received, each with its form fields and "images" (the number of pictures). */
    public List<Map<String, String>> complaints() {
        synchronized (accounts) {
            return new ArrayList<>(complaints);
        }
    }

    private interface UserHandler {
        Reply handle(Request r, User me) throws Exception;
    }

    private Reply signedIn(Request r, UserHandler handler) throws Exception {
        User user = accounts.session(r);
        return user == null ? Reply.fail(AccountApi.NO_SESSION, "not logged in") : handler.handle(r, user);
    }

    private Reply userStatus(Request r, User me) {
        User user = accounts.find(r.param("accid"));
        if (user == null) {
            return Reply.fail(AccountApi.NO_ACCOUNT, "no such user");
        }
        JsonObject data = new JsonObject();
        data.addProperty("name", user.profile.getOrDefault("name", ""));
        data.addProperty("icon", user.profile.getOrDefault("icon", ""));
        data.addProperty("cx_no", user.profile.getOrDefault("cx_no", ""));
        data.addProperty("status", 1);
        data.addProperty("needkick", "false");
        data.addProperty("is_real_name", realNamed.contains(user.accid) ? 1 : 0);
        data.addProperty("is_virtual", 0);
        return Reply.ok(data);
    }

    private static Reply ossToken() {
        JsonObject key = MomentsApi.ossToken().getAsJsonObject("credentials");
        JsonObject credentials = new JsonObject();
        for (String k : new String[]{"AccessKeyId", "AccessKeySecret", "SecurityToken", "Expiration"}) {
            credentials.add(Character.toLowerCase(k.charAt(0)) + k.substring(1), key.get(k));
        }
        JsonObject data = new JsonObject();
        data.add("credentials", credentials);
        data.addProperty("upload_url", System.getProperty("talk.oss.endpoint", "http://127.0.0.1") + "/lorneno-collect/");
        return Reply.ok(data);
    }

    private static JsonObject types() {
        JsonArray list = new JsonArray();
        for (String[] t : TYPES) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Integer.parseInt(t[0]));
            o.addProperty("name", t[1]);
            o.addProperty("icon", "");
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private static String typeName(int cid) {
        return cid >= 1 && cid <= TYPES.length ? TYPES[cid - 1][1] : null;
    }

    private Reply createTribe(Request r, User me) {
        int cid = number(r.param("cid"));
        if (r.param("name").trim().isEmpty() || typeName(cid) == null) {
            return Reply.fail(AccountApi.MISSING_PARAM, "tribe name or type missing");
        }
        JsonObject ext = new JsonObject();
        ext.addProperty("tag", "3");
        String tid = ImServer.createGroup(me.accid, r.param("name").trim(), r.param("icon"), ext);
        JsonObject tribe = new JsonObject();
        tribe.addProperty("id", tribes.size() + 1);
        tribe.addProperty("tid", tid);
        for (String field : new String[]{"icon", "intro", "province", "city"}) {
            tribe.addProperty(field, r.param(field));
        }
        tribe.addProperty("name", r.param("name").trim());
        tribe.addProperty("cid", cid);
        tribe.addProperty("cate_name", typeName(cid));
        tribes.put(tid, tribe);
        return Reply.ok(Map.of("tid", tid));
    }

    private Reply tribeData(Request r, User me) {
        JsonObject tribe = tribes.get(r.param("tid"));
        if (tribe == null) {
            return Reply.fail(NO_TRIBE, "no such tribe");
        }
        JsonObject data = new JsonObject();
        data.add("tribe", tribe);
        return Reply.ok(data);
    }

    /** Changes the fields given (cid when not 0); only the owner or a manager may. */
    private Reply updateTribe(Request r, User me) {
        JsonObject tribe = tribes.get(r.param("tid"));
        if (tribe == null) {
            return Reply.fail(NO_TRIBE, "no such tribe");
        }
        if (!ImServer.isManager(r.param("tid"), me.accid)) {
            return Reply.fail(NOT_MANAGER, "only the owner or a manager may edit the tribe");
        }
        int cid = number(r.param("cid"));
        if (cid != 0 && typeName(cid) == null) {
            return Reply.fail(AccountApi.MISSING_PARAM, "no such tribe type");
        }
        for (String field : new String[]{"name", "icon", "intro", "province", "city"}) {
            if (r.params().containsKey(field)) {
                tribe.addProperty(field, r.param(field));
            }
        }
        if (cid != 0) {
            tribe.addProperty("cid", cid);
            tribe.addProperty("cate_name", typeName(cid));
        }
        ImServer.setGroupProfile(r.param("tid"), r.param("name"), r.param("icon"));
        return Reply.ok(null);
    }

    /** Tribes whose name, intro or city holds the keyword (all for none), with my application's state. */
    private Reply tribeList(Request r, User me) {
        String keyword = r.param("keyword").trim().toLowerCase();
        JsonArray list = new JsonArray();
        for (JsonObject tribe : tribes.values()) {
            String text = (tribe.get("name").getAsString() + " " + tribe.get("intro").getAsString() + " " + tribe.get("city").getAsString()).toLowerCase();
            if (ImServer.memberCount(tribe.get("tid").getAsString()) == 0 || !text.contains(keyword)) {
                continue;
            }
            JsonObject o = tribe.deepCopy();
            o.addProperty("members", ImServer.memberCount(tribe.get("tid").getAsString()));
            Integer state = applies.getOrDefault(tribe.get("tid").getAsString(), Map.of()).get(me.accid);
            if (state != null) {
                o.addProperty("apply_status", state);
            }
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    private Reply applyJoin(Request r, User me) {
        if (!tribes.containsKey(r.param("tid"))) {
            return Reply.fail(NO_TRIBE, "no such tribe");
        }
        applies.computeIfAbsent(r.param("tid"), k -> new HashMap<>()).put(me.accid, number(r.param("type")));
        return Reply.ok(null);
    }

    private Reply commonTeams(Request r, User me) {
        JsonArray joinTeams = new JsonArray();
        for (String[] g : ImServer.commonGroups(r.param("faccid"), me.accid)) {
            JsonObject o = new JsonObject();
            o.addProperty("tid", Long.parseLong(g[0]));
            o.addProperty("tname", g[1]);
            o.addProperty("owner", g[2]);
            o.addProperty("size", Integer.parseInt(g[3]));
            joinTeams.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("joinTeams", joinTeams);
        return Reply.ok(data);
    }

    /** Sorts the accounts (comma separated) into those that passed the real-name check and the rest. */
    private Reply checkRealAuth(Request r, User me) {
        JsonArray pass = new JsonArray(), fail = new JsonArray();
        for (String accid : r.param("accids").split(",")) {
            if (!accid.isEmpty()) {
                (realNamed.contains(accid) ? pass : fail).add(accid);
            }
        }
        JsonObject data = new JsonObject();
        data.add("pass", pass);
        data.add("fail", fail);
        data.add("ban", new JsonArray());
        return Reply.ok(data);
    }

    private Reply bindGroupPartner(Request r, User me) {
        if (!ImServer.isManager(r.param("gid"), me.accid)) {
            return Reply.fail(NOT_MANAGER, "only the owner or a manager may change this");
        }
        ImServer.setGroupExt(r.param("gid"), "prtopen", "1".equals(r.param("prtopen")) ? "1" : "0");
        return Reply.ok(null);
    }

    /** A complaint sent as a multipart form with its pictures; answered as plain JSON. */
    private Reply complaint(Request r, String target) {
        Map<String, String> fields = new LinkedHashMap<>();
        int images = multipart(r, fields);
        JsonObject reply = new JsonObject();
        if (fields.getOrDefault(target, "").isEmpty() || fields.getOrDefault("type", "").isEmpty()) {
            reply.addProperty("code", AccountApi.MISSING_PARAM);
            reply.addProperty("msg", "complaint type or target missing");
        } else {
            fields.put("images", String.valueOf(images));
            complaints.add(fields);
            reply.addProperty("code", "0");
            reply.addProperty("msg", "success");
        }
        return Reply.plain(reply);
    }

    /** Reads the text fields of a multipart/form-data body into fields; answers the number of files. */
    static int multipart(Request r, Map<String, String> fields) {
        int at = r.contentType == null ? -1 : r.contentType.indexOf("boundary=");
        if (at < 0) {
            return 0;
        }
        String boundary = "--" + r.contentType.substring(at + 9).replace("\"", "");
        int files = 0;
        for (String part : new String(r.body, StandardCharsets.ISO_8859_1).split(boundary)) {
            int end = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (end < 0 || name < 0 || name > end) {
                continue;
            }
            if (part.substring(0, end).contains("filename=")) {
                files++;
                continue;
            }
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(end + 4, part.length() - 2);
            fields.put(key, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return files;
    }

    private static JsonArray areas() {
        JsonArray list = new JsonArray();
        for (String[] area : AREAS) {
            JsonObject province = new JsonObject();
            province.addProperty("name", area[0]);
            JsonArray cities = new JsonArray();
            for (int i = 1; i < area.length; i++) {
                JsonObject city = new JsonObject();
                city.addProperty("name", area[i]);
                cities.add(city);
            }
            province.add("city", cities);
            list.add(province);
        }
        return list;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
