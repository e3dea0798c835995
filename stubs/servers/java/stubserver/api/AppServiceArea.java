package stubserver.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.api.Accounts.User;
import stubserver.api.ApiServer.Reply;
import stubserver.api.ApiServer.Request;

/**
 * App service endpoints of the API stand-in, state in memory: reports with pictures (signed with
 * the key the app signs them with), the users' event log, the catalogue of apps users search
 * (tests publish apps), and the chat messages users deleted and the conversations they cleared.
 */
public final class AppServiceArea implements ApiServer.Area {
    /** NimAccountApi.submitReport signs its fields with this key. */
    static final String REPORT_SIGN_KEY = "YOUR_SIGN_KEY";
    private static final int PAGE = 20;

    private final List<Map<String, String>> reports = new ArrayList<>();
    private final Map<String, List<String>> events = new HashMap<>();
    private final List<JsonObject> apps = new ArrayList<>();
    private final Map<String, Set<String>> deleted = new HashMap<>();
    private final Map<String, Map<String, Long>> cleared = new HashMap<>();
    private Accounts accounts;
    private int nextId = 1;

    @Override
    public void register(ApiServer server) {
        accounts = server.accounts();
        server.on("app/report", this::report);
        server.on("app/eventLog", r -> signedIn(r, this::logEvent));
        server.on("app/searchApp", r -> signedIn(r, this::searchApp));
        server.on("team/syncDeletedMessages", r -> signedIn(r, this::syncDeleted));
    }

    /** The reports received, each with its form fields and "images" (the number of pictures). */
    public List<Map<String, String>> reports() {
        synchronized (accounts) {
            return new ArrayList<>(reports);
        }
    }

    /** The events a user logged, oldest first. */
    public List<String> events(String accid) {
        synchronized (accounts) {
            return new ArrayList<>(events.getOrDefault(accid, List.of()));
        }
    }

    /** Adds an app to the catalogue users search by name. */
    public void publishApp(String name, String packagename, String androidUrl, String note) {
        synchronized (accounts) {
            JsonObject app = new JsonObject();
            app.addProperty("id", nextId++);
            app.addProperty("name", name);
            app.addProperty("packagename", packagename);
            app.addProperty("android_url", androidUrl);
            app.addProperty("appnote", note);
            app.addProperty("status", 1);
            app.addProperty("createtime", WalletArea.now());
            apps.add(app);
        }
    }

    /** The ids of the messages a user deleted. */
    public Set<String> deletedMessages(String accid) {
        synchronized (accounts) {
            return new LinkedHashSet<>(deleted.getOrDefault(accid, Set.of()));
        }
    }

    /** The conversations a user cleared, each with the time of its latest clearing. */
    public Map<String, Long> clearedConversations(String accid) {
        synchronized (accounts) {
            return new LinkedHashMap<>(cleared.getOrDefault(accid, Map.of()));
        }
    }

    private interface UserHandler {
        Reply handle(Request r, User user) throws Exception;
    }

    private Reply signedIn(Request r, UserHandler handler) throws Exception {
        User user = accounts.session(r);
        return user == null ? Reply.fail(AccountApi.NO_SESSION, "not logged in") : handler.handle(r, user);
    }

    /** A multipart form with the pictures under "img"; answered as plain JSON. */
    private Reply report(Request r) {
        Map<String, String> f = new LinkedHashMap<>();
        int images = TribeArea.multipart(r, f);
        String signed = "cxuserid=" + f.get("cxuserid") + "&reasons=" + f.get("reasons") + "&content=" + f.get("content")
                + "&key=" + REPORT_SIGN_KEY;
        JsonObject reply = new JsonObject();
        if (!WalletArea.md5(signed).toUpperCase().equals(f.get("sign"))) {
            reply.addProperty("code", WalletArea.WRONG_SIGN);
            reply.addProperty("msg", "bad sign");
        } else if (f.getOrDefault("reasons", "").isEmpty()) {
            reply.addProperty("code", AccountApi.MISSING_PARAM);
            reply.addProperty("msg", "reason missing");
        } else {
            f.put("images", String.valueOf(images));
            reports.add(f);
            reply.addProperty("code", "0");
            reply.addProperty("msg", "success");
        }
        return Reply.plain(reply);
    }

    private Reply logEvent(Request r, User user) {
        if (r.param("event_name").isEmpty()) {
            return Reply.fail(AccountApi.MISSING_PARAM, "event name missing");
        }
        events.computeIfAbsent(user.accid, k -> new ArrayList<>()).add(r.param("event_name"));
        return Reply.ok(null);
    }

    /** Apps whose name contains the words searched, case ignored; 20 a page. */
    private Reply searchApp(Request r, User user) {
        String name = r.param("name").trim().toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject app : apps) {
            if (!name.isEmpty() && app.get("name").getAsString().toLowerCase().contains(name)) {
                found.add(app);
            }
        }
        int page = Math.max(1, r.param("page").isEmpty() ? 1 : Integer.parseInt(r.param("page")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(found.size(), page * PAGE); i++) {
            list.add(found.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalNum", found.size());
        data.add("dataList", list);
        return Reply.ok(data);
    }

    /** deleteinfo and emptyinfo: JSON lists of {session_id, msg_id, timetag, flag}. */
    private Reply syncDeleted(Request r, User user) {
        JsonArray deleteInfo, emptyInfo;
        try {
            deleteInfo = JsonParser.parseString(r.param("deleteinfo")).getAsJsonArray();
            emptyInfo = JsonParser.parseString(r.param("emptyinfo")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Reply.fail(AccountApi.MISSING_PARAM, "deleteinfo or emptyinfo is not a list");
        }
        Set<String> ids = deleted.computeIfAbsent(user.accid, k -> new LinkedHashSet<>());
        for (JsonElement e : deleteInfo) {
            if (e.getAsJsonObject().has("msg_id")) {
                ids.add(e.getAsJsonObject().get("msg_id").getAsString());
            }
        }
        Map<String, Long> sessions = cleared.computeIfAbsent(user.accid, k -> new LinkedHashMap<>());
        for (JsonElement e : emptyInfo) {
            JsonObject c = e.getAsJsonObject();
            sessions.merge(c.get("session_id").getAsString(), c.get("timetag").getAsLong(), Math::max);
        }
        return Reply.ok(null);
    }
}
