package stubserver.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.api.ApiServer.Reply;
import stubserver.api.ApiServer.Request;

/**
 * App information endpoints of the API stand-in: the newest version, whether the caller's version
 * should update, the app's feature switches (SplashActivity stores the whole reply) and the
 * promotion icons shown over the main screen (no switches are set here), and the found page's
 * entries for a signed-in user: groups of entries, a friends-circle entry and a web page by default.
 * Tests set the published version and the icons through this area.
 */
public final class AppApi implements ApiServer.Area {
    private String latestVersion = "1.0.0";
    private String downloadUrl = "";
    private String transferMoneyLimit = "50000.00";
    private final List<JsonObject> floatingIcons = new ArrayList<>();
    private final List<List<JsonObject>> foundGroups = new ArrayList<>();
    private Accounts accounts;

    @Override
    public void register(ApiServer server) {
        accounts = server.accounts();
        server.on("app/versionInfo", this::versionInfo);
        server.on("app/foundPage", this::foundPage);
        server.on("app/advertisement", this::advertisement);
        // Each group is set apart by its spacing (dp).
        foundGroups.add(List.of(foundEntry("1", "Moments", "friend_circle", "", "0", 10)));
        foundGroups.add(List.of(foundEntry("2", "Help centre", "web", "https://app.example/help/", "1", 10)));
    }

    /** An entry of the found page: flag "friend_circle" opens the moments feed, else link opens in the browser (is_full "1": full screen). */
    private static JsonObject foundEntry(String id, String title, String flag, String link, String isFull, int spacing) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", id);
        entry.addProperty("title", title);
        entry.addProperty("icon", "");
        entry.addProperty("flag", flag);
        entry.addProperty("link", link);
        entry.addProperty("is_full", isFull);
        entry.addProperty("spacing", spacing);
        return entry;
    }

    private Reply foundPage(Request r) {
        if (accounts.session(r) == null) {
            return Reply.fail(AccountApi.NO_SESSION, "not logged in");
        }
        JsonArray groups = new JsonArray();
        for (List<JsonObject> group : foundGroups) {
            JsonArray entries = new JsonArray();
            group.forEach(entries::add);
            groups.add(entries);
        }
        return Reply.ok(groups);
    }

    /** The wallet result pages' advertisements for a signed-in user: this stand-in places none. */
    private Reply advertisement(Request r) {
        if (accounts.session(r) == null) {
            return Reply.fail(AccountApi.NO_SESSION, "not logged in");
        }
        return Reply.ok(new JsonArray());
    }

    public synchronized void publish(String version, String url) {
        latestVersion = version;
        downloadUrl = url;
    }

    /**
     * A promotion icon: its corner ("lt", "rt", "lb", "rb"), picture, link, size in dp ("w*h"),
     * whether it has a close button, how the link opens (startType 0 in the app, else a browser;
     * displayType 1 full screen) and the main-screen tabs it shows on.
     */
    public synchronized void addFloatingIcon(String position, String imageUrl, String linkUrl, String appSize,
                                             boolean closable, int startType, int displayType, String... pages) {
        JsonObject icon = new JsonObject();
        icon.addProperty("position", position);
        icon.addProperty("imageUrl", imageUrl);
        icon.addProperty("linkUrl", linkUrl);
        icon.addProperty("appSize", appSize);
        icon.addProperty("closed", closable ? 1 : 0);
        icon.addProperty("startType", startType);
        icon.addProperty("displayType", displayType);
        JsonArray tabs = new JsonArray();
        for (String page : pages) {
            tabs.add(page);
        }
        icon.add("pages", tabs);
        floatingIcons.add(icon);
    }

    public synchronized void clearFloatingIcons() {
        floatingIcons.clear();
    }

    private synchronized Reply versionInfo(Request r) {
        String current = r.param("current_version");
        JsonObject data = new JsonObject();
        data.addProperty("version", latestVersion);
        data.addProperty("url", downloadUrl);
        data.addProperty("update", !current.isEmpty() && compare(latestVersion, current) > 0 ? "1" : "0");
        data.add("switches", new JsonObject());
        JsonObject limits = new JsonObject();
        limits.addProperty("transferMoneyLimit", transferMoneyLimit);
        data.add("limitConfig", limits);
        JsonArray icons = new JsonArray();
        floatingIcons.forEach(icons::add);
        data.add("floatingIcon", icons);
        return Reply.ok(data);
    }

    /** Compares dotted version numbers part by part ("1.0.10" is newer than "1.0.9"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
