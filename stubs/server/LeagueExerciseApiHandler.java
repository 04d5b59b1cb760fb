/*
 * Part of the stand-in for the app's REST server (see BackendServer): the paths of api.ExerciseApi,
 * the league (cloud competition). The league's sport is a seed project ("exerciseProjects", by
 * code or id) or combination ("officialCombinations", by id), in SportApiHandler's form. An
 * uploaded league record is kept with the exerciser's other records (ExerciseRecordBook, so it can
 * be challenged too) and ranked against the other exercisers' best scores of the same league,
 * sport and stage. uploadRecord's answer is read by CustomConverterFactory's DataConverter: the
 * envelope stays {code, message, data}.
 * uploadVideo (a multipart form, read by MultipartReader) keeps the video with the league record;
 * it answers 415 until BackendServer.Request keeps raw bodies (see MultipartReader.of).
 * getToken's path (authorization/norberio/getNorberioInfo) is served by HomeNorberioApiHandler.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer.ApiError;
import server.BackendServer.Request;

import static server.Store.str;

final class LeagueExerciseApiHandler {

    /** One ranking: league + sport + stage -> exerciser id -> best score. */
    private static final class Board {
        final Map<String, Double> best = new LinkedHashMap<>();
    }

    private LeagueExerciseApiHandler() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        ExerciseRecordBook book = ExerciseRecordBook.of(store);
        Map<String, Board> boards = new HashMap<>();
        server.route("GET", "sports-core/league/getExerciseProject", 0, r -> {
            JsonObject project = project(store, r, r.required("sportId"));
            if (project == null) {
                throw new ApiError(40071, "no such league sport");
            }
            return project;
        });
        server.route("GET", "sports-core/league/getExerciseCombination", 0, r -> {
            JsonObject combination = combination(store, r, r.required("sportId"));
            if (combination == null) {
                throw new ApiError(40071, "no such league sport");
            }
            return combination;
        });
        server.route("POST", "league/record/uploadExerciseVideo", 0,
                r -> uploadVideo(store, book, r, MultipartReader.of(r)));
        // LeagueRecordRequest (the UploadSportRecordBody fields, id = exerciser id, plus leagueId,
        // sportIndex, stageIndex) -> LeagueUploadResult{exerciseResult, leagueRank}.
        server.route("POST", "sports-core/league/record/uploadExerciseData", 0, r -> {
            JsonObject exerciser = store.exerciserOf(r.account, r.required("id"));
            String leagueId = r.required("leagueId");
            JsonObject record = book.add(exerciser, r.body(), ExerciseRecordBook.AI);
            if (record.has("leagueResult")) {
                // A retried upload of a record already kept answers what its first upload did.
                return record.get("leagueResult");
            }
            record.addProperty("leagueId", leagueId);
            JsonObject exerciseRecord = record.getAsJsonObject("dto");
            JsonObject exerciseResult = book.aiResult(record);
            String recordId = str(record, "id");
            Integer sportIndex = r.body().has("sportIndex") && !r.body().get("sportIndex").isJsonNull() ? r.intField("sportIndex", 0) : null;
            Integer stageIndex = r.body().has("stageIndex") && !r.body().get("stageIndex").isJsonNull() ? r.intField("stageIndex", 0) : null;
            String exerciserId = str(exerciser, "id");
            double score = PkRecordBook.score(record);

            Board board = boards.computeIfAbsent(leagueId + "|" + sportIndex + "|" + stageIndex, k -> new Board());
            Double previous = board.best.get(exerciserId);
            Integer lastRank = previous == null ? null : rank(board, exerciserId);
            if (previous == null || score > previous) {
                board.best.put(exerciserId, score);
            }
            double total = 0;
            for (Map.Entry<String, Board> e : boards.entrySet()) {
                if (e.getKey().startsWith(leagueId + "|") && e.getValue().best.containsKey(exerciserId)) {
                    total += e.getValue().best.get(exerciserId);
                }
            }

            JsonObject rank = new JsonObject();
            rank.addProperty("leagueId", leagueId);
            rank.addProperty("exerciseId", recordId);
            rank.addProperty("norberioName", str(exerciser, "name"));
            rank.addProperty("exerciseTime", ExerciseRecordBook.date(record));
            rank.addProperty("currentScore", score);
            rank.addProperty("firstHighScore", board.best.get(exerciserId));
            rank.addProperty("secondHighScore", previous);
            rank.addProperty("lastRank", lastRank);
            rank.addProperty("rank", rank(board, exerciserId));
            rank.addProperty("organizationId", str(exerciser, "organizationId"));
            rank.addProperty("organizationName", str(exerciser, "organizationName"));
            rank.addProperty("sportIndex", sportIndex);
            rank.addProperty("stageIndex", stageIndex);
            rank.addProperty("sportName", sportName(store, exerciseRecord, exerciseResult));
            rank.addProperty("totalScore", (int) Math.round(total));

            JsonObject result = new JsonObject();
            result.add("exerciseResult", exerciseResult);
            result.add("leagueRank", rank);
            record.add("leagueResult", result);
            return result;
        });
    }

    /**
     * LeagueUploadVideoRequest's form: leagueId, norberioId, equipment, exerciseRecordId,
     * projectNumber and the video file; true once kept with that league record.
     */
    private static Object uploadVideo(Store store, ExerciseRecordBook book, Request r, MultipartReader form) throws ApiError {
        String norberioId = form.required("norberioId");
        store.exerciserOf(r.account, norberioId);
        JsonObject record = book.record(norberioId, form.required("exerciseRecordId"));
        if (!form.required("leagueId").equals(str(record, "leagueId"))) {
            throw new ApiError(40072, "not a record of this league");
        }
        List<MultipartReader.Part> files = form.all("video");
        if (files.isEmpty()) {
            throw new ApiError(400, "missing video");
        }
        MultipartReader.Part file = files.get(0);
        int number = Integer.parseInt(form.required("projectNumber"));
        String name = file.filename != null ? file.filename : "video.mp4";
        JsonObject video = new JsonObject();
        video.addProperty("equipmentEnum", form.field("equipment"));
        video.addProperty("filename", name);
        video.addProperty("size", file.data.length);
        video.addProperty("url", "/media/record-videos/" + str(record, "id") + "/" + number + "/" + name);
        record.getAsJsonObject("videos").add(String.valueOf(number), video);
        book.videoFiles.put(str(record, "id") + "/" + number, file.data);
        return true;
    }

    /** The exerciser's latest record of the league (account-checked), or a refusal. */
    static JsonObject leagueRecord(Store store, ExerciseRecordBook book, Request r, String norberioId, String leagueId) throws ApiError {
        store.exerciserOf(r.account, norberioId);
        JsonObject latest = null;
        for (JsonObject record : book.recordsOf(norberioId)) {
            if (leagueId.equals(str(record, "leagueId"))
                    && (latest == null || ExerciseRecordBook.date(record) >= ExerciseRecordBook.date(latest))) {
                latest = record;
            }
        }
        if (latest == null) {
            throw new ApiError(40061, "no record of this league: " + leagueId);
        }
        return latest;
    }

    /** 1 + the number of exercisers with a better best score. */
    private static int rank(Board board, String exerciserId) {
        double mine = board.best.get(exerciserId);
        int rank = 1;
        for (double other : board.best.values()) {
            if (other > mine) {
                rank++;
            }
        }
        return rank;
    }

    private static String sportName(Store store, JsonObject exerciseRecord, JsonObject exerciseResult) {
        String combinationId = str(exerciseRecord, "combinationId");
        if (combinationId != null) {
            for (JsonElement e : store.array("officialCombinations")) {
                if (combinationId.equals(str(e.getAsJsonObject(), "id"))) {
                    return str(e.getAsJsonObject(), "name");
                }
            }
        }
        JsonArray projects = exerciseResult.getAsJsonArray("projects");
        return projects.size() == 0 ? str(exerciseRecord, "planName") : str(projects.get(0).getAsJsonObject(), "name");
    }

    /** The seed project of that code or id in the app's ExerciseProject form (SportApiHandler), or null. */
    static JsonObject project(Store store, Request r, String codeOrId) {
        if (codeOrId == null) {
            return null;
        }
        JsonObject seed = SportApiHandler.rawProject(store, codeOrId);
        for (JsonElement e : store.array("exerciseProjects")) {
            if (seed == null && codeOrId.equals(str(e.getAsJsonObject(), "id"))) {
                seed = e.getAsJsonObject();
            }
        }
        return seed == null ? null : SportApiHandler.project(r, seed);
    }

    /** The seed combination of that id in the app's ExerciseCombination form (SportApiHandler), or null. */
    static JsonObject combination(Store store, Request r, String id) {
        JsonObject seed = SportApiHandler.rawCombination(store, id);
        return seed == null ? null : SportApiHandler.combination(store, r, seed);
    }
}
