/*
 * Part of the stand-in for the app's REST server (see BackendServer): the paths of
 * app.version.VersionApi. Versions come from the seed's "appVersions"; logs are kept in memory
 * and written to the server's log.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class VersionApiHandler {

    private VersionApiHandler() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        // platform + installed version -> CheckVersionUpdateResult of the newest release of that
        // platform (null data when the seed has none); current tells whether it is the installed one.
        server.route("GET", "sports-core/appVersion/checkVersion", 0, r -> {
            int platform = Integer.parseInt(r.required("platform"));
            int installed = Integer.parseInt(r.required("version"));
            JsonObject newest = null;
            for (JsonElement e : store.array("appVersions")) {
                JsonObject v = e.getAsJsonObject();
                if (v.get("platform").getAsInt() == platform
                        && (newest == null || v.get("version").getAsInt() > newest.get("version").getAsInt())) {
                    newest = v;
                }
            }
            if (newest == null) {
                return null;
            }
            JsonObject result = newest.deepCopy();
            result.addProperty("current", result.get("version").getAsInt() == installed);
            result.addProperty("packageUrl", r.absolute(Store.str(result, "packageUrl")));
            return result;
        });
        // PostLogRequest{message, params}; postLog and postRemoteLog share the path.
        server.route("POST", "sports-core/common/writeLog", 0, r -> {
            JsonObject entry = new JsonObject();
            entry.addProperty("accountId", r.account.id);
            entry.addProperty("time", System.currentTimeMillis());
            entry.addProperty("message", r.field("message"));
            entry.add("params", r.body().get("params"));
            store.logs.add(entry);
            BackendServer.log("app log from " + r.account.id + ": " + r.field("message"));
            return true;
        });
    }
}
