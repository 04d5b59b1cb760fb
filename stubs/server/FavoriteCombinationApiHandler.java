/*
 * Part of the stand-in for the app's REST server (see BackendServer): the paths of
 * api.favorite.FavoriteCombinationApi (data.api.NorberioApi.listCollections/deleteCollections share
 * list and delete): each exerciser's favourite combinations, kept in memory per server. Added
 * components are completed from the seed project of their code (images, video, met...), the
 * values the app sent (counts, times) taking precedence.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Store.str;

final class FavoriteCombinationApiHandler {

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Exerciser id -> favourite id -> the favourite in the app's CollectionItem form. */
    private final Map<String, Map<String, JsonObject>> favorites = new HashMap<>();

    private FavoriteCombinationApiHandler() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        FavoriteCombinationApiHandler state = new FavoriteCombinationApiHandler();
        // AddCollectionRequest -> AddCollectionResult. Adding an official combination the
        // exerciser already holds answers the held favourite.
        server.route("POST", "sports-core/norberioFavoriteCombination/add", 0, r -> {
            String norberioId = r.required("norberioId");
            store.exerciserOf(r.account, norberioId);
            Map<String, JsonObject> own = state.of(norberioId);
            String official = r.field("officialCombinationId");
            if (official != null && !official.isEmpty()) {
                for (JsonObject held : own.values()) {
                    if (official.equals(str(held, "officialCombinationId"))) {
                        return result(held);
                    }
                }
            }
            JsonObject body = r.body();
            JsonObject item = new JsonObject();
            item.addProperty("id", store.newId("fav"));
            item.addProperty("norberioId", norberioId);
            JsonArray parts = parts(store, r, body);
            // A self-selected combination is sent without a name; it is named after its projects,
            // six characters around their comma-joined names, the form by which the app's
            // SelfSelectedDetailActivity.onCollectionsLoaded recognises it.
            String name = r.field("name");
            item.addProperty("name", name == null || name.isEmpty() ? selfSelectedName(parts) : name);
            for (String field : new String[]{"officialCombinationId", "backImage", "brief", "createOrganizationIcon",
                    "createOrganizationId", "createOrganizationName"}) {
                item.addProperty(field, r.field(field));
            }
            item.add("tags", body.has("tag") && body.get("tag").isJsonArray() ? body.get("tag").deepCopy() : new JsonArray());
            item.add("exerciseParts", parts);
            item.addProperty("selfExerciseCount", 0);
            String now = LocalDateTime.now().format(DATE_TIME);
            item.addProperty("createdDate", now);
            item.addProperty("modifiedDate", now);
            own.put(str(item, "id"), item);
            return result(item);
        });
        // DeleteCollectionsRequest{norberioId, ids} -> the ids that were removed.
        server.route("POST", "sports-core/norberioFavoriteCombination/delete", 0, r -> {
            String norberioId = r.required("norberioId");
            store.exerciserOf(r.account, norberioId);
            Map<String, JsonObject> own = state.of(norberioId);
            List<String> removed = new ArrayList<>();
            if (r.body().has("ids") && r.body().get("ids").isJsonArray()) {
                for (JsonElement e : r.body().getAsJsonArray("ids")) {
                    if (own.remove(e.getAsString()) != null) {
                        removed.add(e.getAsString());
                    }
                }
            }
            return removed;
        });
        // GetCollectionListBody{norberioId, page, size} -> GetCollectionListResult{items}, newest first.
        server.route("POST", "sports-core/norberioFavoriteCombination/list", 0, r -> {
            String norberioId = r.required("norberioId");
            store.exerciserOf(r.account, norberioId);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject item : state.of(norberioId).values()) {
                all.add(0, item.deepCopy());
            }
            JsonObject page = SportApiHandler.page(r, all);
            JsonObject result = new JsonObject();
            result.add("items", page.get("items"));
            return result;
        });
    }

    private Map<String, JsonObject> of(String norberioId) {
        return favorites.computeIfAbsent(norberioId, k -> new LinkedHashMap<>());
    }

    /** The request's parts as ExerciseWrapperV1 (estimatedTime as text, components as projects). */
    private static JsonArray parts(Store store, BackendServer.Request r, JsonObject body) {
        JsonArray parts = new JsonArray();
        if (!body.has("exerciseParts") || !body.get("exerciseParts").isJsonArray()) {
            return parts;
        }
        for (JsonElement e : body.getAsJsonArray("exerciseParts")) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject part = new JsonObject();
            part.addProperty("name", str(sent, "name"));
            part.addProperty("estimatedTime", str(sent, "estimatedTime"));
            JsonArray components = new JsonArray();
            if (sent.has("components") && sent.get("components").isJsonArray()) {
                for (JsonElement c : sent.getAsJsonArray("components")) {
                    JsonObject given = c.getAsJsonObject();
                    String code = str(given, "code");
                    JsonObject seed = code == null ? null : SportApiHandler.rawProject(store, code);
                    JsonObject component = seed == null ? new JsonObject() : SportApiHandler.project(r, seed);
                    for (Map.Entry<String, JsonElement> field : given.entrySet()) {
                        component.add(field.getKey(), field.getValue());
                    }
                    components.add(component);
                }
            }
            part.add("components", components);
            parts.add(part);
        }
        return parts;
    }

    /** "自选组合（A,B）" for the projects A and B of the parts. */
    private static String selfSelectedName(JsonArray parts) {
        List<String> names = new ArrayList<>();
        for (JsonElement part : parts) {
            for (JsonElement component : part.getAsJsonObject().getAsJsonArray("components")) {
                names.add(str(component.getAsJsonObject(), "name"));
            }
        }
        return "\u81ea\u9009\u7ec4\u5408\uff08" + String.join(",", names) + "\uff09";
    }

    /** A favourite in the AddCollectionResult form. */
    private static JsonObject result(JsonObject item) {
        JsonObject result = new JsonObject();
        for (String field : new String[]{"id", "norberioId", "name", "officialCombinationId", "backImage", "brief",
                "createOrganizationIcon", "createOrganizationId", "createOrganizationName", "createdDate",
                "modifiedDate", "selfExerciseCount"}) {
            if (item.has(field)) {
                result.add(field, item.get(field));
            }
        }
        result.add("tag", item.get("tags"));
        result.addProperty("dataStatus", 1);
        return result;
    }
}
