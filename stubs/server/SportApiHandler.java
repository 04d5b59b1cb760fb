/*
 * Part of the stand-in for the app's REST server (see BackendServer): the paths of
 * com.welraria.sport.apiservice.ISportService: exercise tags, projects (ExerciseProject JSON),
 * official combinations (ExerciseCombination JSON), project media (ProjectMediaResponse) and
 * project profile/config URLs. All of it is computed from the seed's "exerciseTags",
 * "exerciseProjects", "officialCombinations" and "commonMedia"; media URLs are answered absolute.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer.ApiError;
import server.BackendServer.Request;

import static server.Store.str;

final class SportApiHandler {

    /** Seed audio key -> the ProjectAudioMedia list it fills. */
    private static final String[][] AUDIO_LISTS = {
            {"action", "actionAudios"},
            {"essentials", "actionEssentialsAudios"},
            {"standard", "actionStandardAudios"},
            {"demonstration", "demonstrationAudios"},
            {"start", "startActionAudios"},
    };

    /** The common videos of ProjectMediaResponse; each has a "...Size" sibling. */
    private static final String[] COMMON_VIDEOS = {"placePhoneVideo", "sampleVideo", "scoreDescriptionVideo",
            "somatosensoryPauseVideo", "stretchingVideo", "warmUpVideo"};

    private SportApiHandler() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        // ProjectMediaResponse for the comma-separated projectCodes (MediaResParam.createResParam).
        server.route("GET", "sports-core/exerciseProject/getProjectActionAudio", 0, r -> {
            JsonArray list = new JsonArray();
            for (String code : r.required("projectCodes").split(",")) {
                JsonObject project = rawProject(store, code.trim());
                if (project != null) {
                    list.add(projectMedia(r, project));
                }
            }
            JsonObject response = new JsonObject();
            response.add("exerciseProjectAudioVoList", list);
            JsonObject common = store.object("commonMedia");
            for (String video : COMMON_VIDEOS) {
                response.addProperty(video, r.absolute(str(common, video)));
                response.addProperty(video + "Size", common.has(video + "Size") ? common.get(video + "Size").getAsLong() : 0L);
            }
            return response;
        });
        // code -> {code: profile URL}; empty when the project has none.
        server.route("GET", "sports-core/exerciseProject/projectProfile", 0, r -> {
            List<String> codes = new ArrayList<>();
            codes.add(r.required("code"));
            return profiles(store, r, codes);
        });
        // ConfigRequest{codes} -> {code: profile URL} of every known code.
        server.route("POST", "sports-core/exerciseProject/batchGetProjectProfile", 0, r -> {
            List<String> codes = new ArrayList<>();
            if (r.body().has("codes") && r.body().get("codes").isJsonArray()) {
                for (JsonElement e : r.body().getAsJsonArray("codes")) {
                    codes.add(e.getAsString());
                }
            }
            return profiles(store, r, codes);
        });
        // CombinationRequest{page, size} -> CombinationResponse, pages counted from 1.
        server.route("POST", "sports-core/combination/listExerciseCombinations", 0, r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : store.array("officialCombinations")) {
                all.add(combination(store, r, e.getAsJsonObject()));
            }
            return page(r, all);
        });
        server.route("GET", "sports-core/freeExercise/listAllProjectToFreeExercise", 0, r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : store.array("exerciseProjects")) {
                all.add(project(r, e.getAsJsonObject()));
            }
            return all;
        });
        server.route("GET", "sports-core/freeExercise/listAllExerciseProjectTags", 0, r -> store.array("exerciseTags"));
        // ExerciseByTagRequest{page, size, projectType} -> ExerciseByTagResponse; no projectType
        // (the app's default "hot" tag) lists every project.
        server.route("POST", "sports-core/freeExercise/listExerciseProjectWithPage", 0, r -> {
            String type = r.field("projectType");
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : store.array("exerciseProjects")) {
                JsonObject p = e.getAsJsonObject();
                if (type == null || type.isEmpty() || hasType(p, type)) {
                    all.add(project(r, p));
                }
            }
            return page(r, all);
        });
    }

    /** The seed project of that code, or null. */
    static JsonObject rawProject(Store store, String code) {
        for (JsonElement e : store.array("exerciseProjects")) {
            if (code.equals(str(e.getAsJsonObject(), "code"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A seed project in the app's ExerciseProject form (seed-only keys dropped, URLs absolute). */
    static JsonObject project(Request r, JsonObject seed) {
        JsonObject p = seed.deepCopy();
        p.remove("audios");
        for (String url : new String[]{"image", "video", "profileUri", "prepareFrameImage"}) {
            if (p.has(url)) {
                p.addProperty(url, r.absolute(str(p, url)));
            }
        }
        if (p.has("explainAudio")) {
            JsonObject audio = p.getAsJsonObject("explainAudio");
            audio.addProperty("url", r.absolute(str(audio, "url")));
        }
        return p;
    }

    /** A seed combination as ExerciseCombination: its parts' project codes become components. */
    static JsonObject combination(Store store, Request r, JsonObject seed) {
        JsonObject c = seed.deepCopy();
        c.remove("parts");
        c.addProperty("backImage", r.absolute(str(c, "backImage")));
        JsonArray parts = new JsonArray();
        if (seed.has("parts")) {
            for (JsonElement e : seed.getAsJsonArray("parts")) {
                JsonObject part = e.getAsJsonObject();
                JsonObject wrapper = new JsonObject();
                wrapper.addProperty("name", str(part, "name"));
                wrapper.addProperty("estimatedTime", str(part, "estimatedTime"));
                JsonArray components = new JsonArray();
                for (JsonElement code : part.getAsJsonArray("projectCodes")) {
                    JsonObject project = rawProject(store, code.getAsString());
                    if (project != null) {
                        components.add(project(r, project));
                    }
                }
                wrapper.add("components", components);
                parts.add(wrapper);
            }
        }
        c.add("exerciseParts", parts);
        return c;
    }

    /** The seed combination of that id, or null. */
    static JsonObject rawCombination(Store store, String id) {
        for (JsonElement e : store.array("officialCombinations")) {
            if (id != null && id.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean hasType(JsonObject project, String type) {
        if (project.has("projectType")) {
            for (JsonElement e : project.getAsJsonArray("projectType")) {
                if (type.equalsIgnoreCase(e.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Map<String, String> profiles(Store store, Request r, List<String> codes) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String code : codes) {
            JsonObject project = rawProject(store, code);
            if (project != null && str(project, "profileUri") != null) {
                map.put(code, r.absolute(str(project, "profileUri")));
            }
        }
        return map;
    }

    /** A project's ProjectAllMedia: its video and its audios by kind. */
    private static JsonObject projectMedia(Request r, JsonObject project) {
        JsonObject media = new JsonObject();
        media.addProperty("projectCode", str(project, "code"));
        media.addProperty("projectName", str(project, "name"));
        media.addProperty("video", r.absolute(str(project, "video")));
        media.addProperty("videoSize", project.has("videoSize") ? project.get("videoSize").getAsLong() : 0L);
        JsonObject audios = project.has("audios") ? project.getAsJsonObject("audios") : new JsonObject();
        JsonObject audio = new JsonObject();
        for (String[] kind : AUDIO_LISTS) {
            JsonArray list = new JsonArray();
            JsonElement value = audios.get(kind[0]);
            if (value != null && !value.isJsonNull()) {
                // A URL, or {url, size}.
                JsonObject given = value.isJsonObject() ? value.getAsJsonObject() : null;
                String url = given != null ? str(given, "url") : value.getAsString();
                JsonObject bean = new JsonObject();
                bean.addProperty("name", url.substring(url.lastIndexOf('/') + 1));
                bean.addProperty("size", given != null && given.has("size") ? given.get("size").getAsLong() : 0L);
                bean.addProperty("sort", 1);
                bean.addProperty("url", r.absolute(url));
                list.add(bean);
            }
            audio.add(kind[1], list);
        }
        media.add("projectAudio", audio);
        return media;
    }

    /** One page ({items, pageNum, pageSize, total}) of the body's page (from 1) and size. */
    static JsonObject page(Request r, List<JsonObject> all) throws ApiError {
        int page = Math.max(1, r.intField("page", 1));
        int size = r.intField("size", 20);
        if (size <= 0) {
            throw new ApiError(400, "size must be positive");
        }
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            items.add(all.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("items", items);
        result.addProperty("pageNum", page);
        result.addProperty("pageSize", size);
        result.addProperty("total", all.size());
        return result;
    }
}
