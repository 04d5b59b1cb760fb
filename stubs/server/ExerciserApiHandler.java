/*
 * Part of the stand-in for the app's REST server (see BackendServer): the paths of api.ExerciserApi
 * (app.norberio.NorberioListApi and data.api.NorberioApi.getSchoolRoll share two of them): the
 * signed-in account's exercisers (Norberio JSON) and their school-roll bindings. Rolls and schools
 * come from the seed; which exerciser holds which roll is computed from the app's calls.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import server.BackendServer.ApiError;
import server.BackendServer.Request;

import static server.Store.str;

final class ExerciserApiHandler {

    private ExerciserApiHandler() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.route("GET", "authorization/norberio/getNorberios", 0, r -> store.exercisersOf(r.account));
        // Takes onto the account the seed rolls that name its mobile as a parent's and that no
        // exerciser holds yet.
        server.route("GET", "authorization/norberio/syncRemoteNorberios", 0, r -> {
            for (JsonObject roll : store.rolls.values()) {
                String rollId = roll.get("schoolRollId").getAsString();
                if (!store.rollHolders.containsKey(rollId) && parents(roll).contains(r.account.mobile)) {
                    store.newExerciser(r.account, roll);
                }
            }
            return true;
        });
        // name + studentNumber -> the matching rolls as RollDetailBean; none is refused like an unknown roll id.
        server.route("GET", "authorization/norberio/getSchoolRollByNameAndNumber", 0, r -> {
            String name = r.required("name").trim();
            String number = r.required("studentNumber").trim();
            List<JsonObject> details = new ArrayList<>();
            for (JsonObject roll : store.rolls.values()) {
                if (name.equals(str(roll, "name")) && number.equalsIgnoreCase(str(roll, "studentNumber"))) {
                    details.add(detail(store, roll));
                }
            }
            if (details.isEmpty()) {
                throw new ApiError(40042, "no such school roll");
            }
            return details;
        });
        // An empty norberioId makes a new exerciser for the roll; else the roll moves to that one.
        server.route("POST", "authorization/norberio/bindSchoolRoll", 0, r -> {
            JsonObject roll = roll(store, r);
            String norberioId = r.field("norberioId");
            if (norberioId == null || norberioId.isEmpty()) {
                return store.newExerciser(r.account, roll);
            }
            return bindTo(store, r, roll);
        });
        server.route("POST", "authorization/norberio/authSchoolRoll", 0, r -> bindTo(store, r, roll(store, r)));
        server.route("POST", "authorization/norberio/transferSchoolRoll", 0, r -> {
            JsonObject roll = roll(store, r);
            if (!store.rollHolders.containsKey(roll.get("schoolRollId").getAsString())) {
                throw new ApiError(40043, "roll is not bound, nothing to transfer");
            }
            return bindTo(store, r, roll);
        });
        // Removes the exerciser from the account; its roll becomes free.
        server.route("GET", "authorization/norberio/unbind", 0, r -> {
            JsonObject exerciser = store.exerciserOf(r.account, r.query("norberioId"));
            store.detachRoll(exerciser);
            r.account.exerciserIds.remove(str(exerciser, "id"));
            store.exercisers.remove(str(exerciser, "id"));
            return true;
        });
        server.route("POST", "authorization/norberio/bindVisitor", 0, r -> store.newExerciser(r.account, null));
        // The account's visitor exerciser, made if it has none.
        server.route("POST", "authorization/norberio/visitorLogin", 0, r -> {
            for (JsonObject exerciser : store.exercisersOf(r.account)) {
                if ("visitor".equals(str(exerciser, "norberioType"))) {
                    return exerciser;
                }
            }
            return store.newExerciser(r.account, null);
        });
        // SignupInfo from the seed's window and limit; count is the rolls bound so far.
        server.route("GET", "authorization/norberio/signupInfo", 0, r -> {
            JsonObject signup = store.object("signup");
            ZoneId zone = ZoneId.systemDefault();
            long start = LocalDate.parse(str(signup, "startDate")).atStartOfDay(zone).toInstant().toEpochMilli();
            long end = LocalDate.parse(str(signup, "endDate")).plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli();
            int limit = signup.get("countLimit").getAsInt();
            int count = store.rollHolders.size();
            long now = System.currentTimeMillis();
            JsonObject info = new JsonObject();
            info.addProperty("canSignUp", now >= start && now < end && count < limit);
            info.addProperty("count", count);
            info.addProperty("countLimit", limit);
            info.addProperty("startTime", start);
            info.addProperty("endTime", end - 1);
            info.add("schoolNames", signup.has("schoolNames") ? signup.get("schoolNames") : new JsonArray());
            return info;
        });
    }

    /** The roll the RollBindRequest names. */
    private static JsonObject roll(Store store, Request r) throws ApiError {
        JsonObject roll = store.rolls.get(r.required("schoolRollId"));
        if (roll == null) {
            throw new ApiError(40042, "no such school roll");
        }
        return roll;
    }

    private static JsonObject bindTo(Store store, Request r, JsonObject roll) throws ApiError {
        JsonObject exerciser = store.exerciserOf(r.account, r.required("norberioId"));
        store.attachRoll(roll, exerciser);
        return exerciser;
    }

    private static List<String> parents(JsonObject roll) {
        List<String> mobiles = new ArrayList<>();
        if (roll.has("parentMobiles")) {
            for (JsonElement e : roll.getAsJsonArray("parentMobiles")) {
                mobiles.add(e.getAsString());
            }
        }
        return mobiles;
    }

    /** A roll in the app's RollDetailBean form. */
    private static JsonObject detail(Store store, JsonObject roll) {
        JsonObject school = store.schools.get(str(roll, "schoolId"));
        JsonObject d = new JsonObject();
        for (String field : new String[]{"classNumber", "gender", "gradeNumber", "level", "name", "schoolRollId", "year"}) {
            if (roll.has(field)) {
                d.add(field, roll.get(field));
            }
        }
        d.addProperty("schoolName", school == null ? null : str(school, "name"));
        d.addProperty("bind", store.rollHolders.containsKey(str(roll, "schoolRollId")));
        return d;
    }
}
