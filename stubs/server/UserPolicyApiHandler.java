/*
 * Part of the stand-in for the app's REST server (see BackendServer): the paths of
 * app.network2.UserPolicyApi. The seed's "policy" names the current policy version and the type of
 * popup that asks for it; each account keeps the version it agreed to per type and its teen mode.
 * refreshToken is one of the app's @RuntimeMarker methods, so its answer is encrypted.
 */
package server;

import com.google.gson.JsonObject;

import static server.BackendServer.ENCRYPTED;
import static server.BackendServer.OPEN;

final class UserPolicyApiHandler {

    private UserPolicyApiHandler() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        // TeenModeRequest{teenMode} -> the mode now set.
        server.route("POST", "authorization/user/teen-mode", 0, r -> {
            r.account.teenMode = r.boolField("teenMode");
            return r.account.teenMode;
        });
        // AgreePolicyRequest{type}: the account agrees to the current version of that type.
        server.route("POST", "authorization/user/agree-policy", 0, r -> {
            r.account.agreedPolicies.put(r.intField("type", 0), store.object("policy").get("version").getAsInt());
            return true;
        });
        // PolicyUpdateResponse{type, teenMode, needPopup}: a popup while the account has not
        // agreed to the current version of the seed's popup type.
        server.route("GET", "authorization/user/policy-popup", 0, r -> {
            JsonObject policy = store.object("policy");
            int type = policy.get("popupType").getAsInt();
            int version = policy.get("version").getAsInt();
            JsonObject result = new JsonObject();
            result.addProperty("type", type);
            result.addProperty("teenMode", r.account.teenMode);
            result.addProperty("needPopup", r.account.agreedPolicies.getOrDefault(type, 0) < version);
            return result;
        });
        // RefreshTokenRequest{refreshToken} -> a new RefreshTokenResponse (sent without a token).
        server.route("POST", "authorization/user/refreshToken", OPEN | ENCRYPTED, r -> store.refresh(r.field("refreshToken")));
    }
}
