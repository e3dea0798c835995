package stubserver.api;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.api.ApiServer.Reply;
import stubserver.api.ApiServer.Request;

/**
 * App information endpoints of the API stand-in: the newest version, whether the caller's version
 * should update, and the app's feature switches (SplashActivity stores the whole reply). Tests set
 * the published version and the switches through this area.
 */
public final class AppApi implements ApiServer.Area {
    private String latestVersion = "1.0.0";
    private String downloadUrl = "";
    private final Map<String, String> switches = new LinkedHashMap<>();

    @Override
    public void register(ApiServer server) {
        server.on("app/versionInfo", this::versionInfo);
        server.on("app/checkAppVersion", this::versionInfo);
    }

    public synchronized void publish(String version, String url) {
        latestVersion = version;
        downloadUrl = url;
    }

    public synchronized void setSwitch(String name, String value) {
        switches.put(name, value);
    }

    private synchronized Reply versionInfo(Request r) {
        String current = r.param("current_version");
        JsonObject data = new JsonObject();
        data.addProperty("version", latestVersion);
        data.addProperty("url", downloadUrl);
        data.addProperty("update", !current.isEmpty() && compare(latestVersion, current) > 0 ? "1" : "0");
        JsonObject flags = new JsonObject();
        for (Map.Entry<String, String> entry : switches.entrySet()) {
            flags.addProperty(entry.getKey(), entry.getValue());
        }
        data.add("switches", flags);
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
