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
 * promotion icons shown over the main screen (no switches are set here). Tests set the published
 * version and the icons through this area.
 */
public final class AppApi implements ApiServer.Area {
    private String latestVersion = "1.0.0";
    private String downloadUrl = "";
    private String transferMoneyLimit = "50000.00";
    private final List<JsonObject> floatingIcons = new ArrayList<>();

    @Override
    public void register(ApiServer server) {
        server.on("app/versionInfo", this::versionInfo);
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
