/*
 * Part of the stand-in for the app's REST server (see BackendServer): the paths of api.rope.RopeApi.
 * Rope records are kept per exerciser as uploaded (RopeBook); the history, the statistics and the
 * day's rope task status are computed from them.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import server.BackendServer.ApiError;

final class RopeApiHandler {

    private RopeApiHandler() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        RopeBook book = RopeBook.of(store);
        // UploadRopeRecordBody{norberioId, ropeRecords[{total, time, itimes, calorie, maxCSkip, timeStamp}]}
        server.route("POST", "sports-core/rope/record/upload", 0, r -> {
            String norberioId = r.required("norberioId");
            store.exerciserOf(r.account, norberioId);
            JsonElement sent = r.body().get("ropeRecords");
            if (sent != null && sent.isJsonArray()) {
                for (JsonElement e : sent.getAsJsonArray()) {
                    JsonObject in = e.getAsJsonObject();
                    book.add(norberioId, (int) ExerciseRecordBook.num(in, "total"), (int) ExerciseRecordBook.num(in, "time"),
                            (int) ExerciseRecordBook.num(in, "itimes"), (int) ExerciseRecordBook.num(in, "calorie"),
                            (int) ExerciseRecordBook.num(in, "maxCSkip"), ExerciseRecordBook.lng(in, "timeStamp"));
                }
            }
            return true;
        });
        // UploadRopeRecordByUserBody{norberioSelectedPlanRecordId, count, ropeKeepTime (s)}: a record
        // typed in for the exerciser's rope task, ending now.
        server.route("POST", "sports-core/rope/record/uploadByUser", 0, r -> {
            JsonObject exerciser = TrainBook.selected(store, r.account, r.required("norberioSelectedPlanRecordId"))[1];
            int count = r.intField("count", 0);
            int keepTime = r.intField("ropeKeepTime", 0);
            if (count <= 0 || keepTime <= 0) {
                throw new ApiError(400, "count and ropeKeepTime must be positive");
            }
            book.add(Store.str(exerciser, "id"), count, keepTime, 0, 0, 0, System.currentTimeMillis() - keepTime * 1000L);
            return true;
        });
        // GetRopeHistoryRequestBody{norberioId, page (from 1), size} -> {items}, newest first.
        server.route("POST", "sports-core/rope/record/list", 0, r -> {
            String norberioId = r.required("norberioId");
            store.exerciserOf(r.account, norberioId);
            int page = Math.max(1, r.intField("page", 1));
            int size = Math.max(1, r.intField("size", 15));
            List<JsonObject> sorted = new ArrayList<>(book.recordsOf(norberioId));
            sorted.sort(Comparator.comparingLong((JsonObject o) -> o.get("timeStamp").getAsLong()).reversed());
            int from = Math.min(sorted.size(), (page - 1) * size);
            JsonObject result = new JsonObject();
            result.add("items", BackendServer.GSON.toJsonTree(sorted.subList(from, Math.min(sorted.size(), from + size))));
            return result;
        });
        server.route("GET", "sports-core/rope/statistic/all", 0, r -> {
            String norberioId = r.required("norberioId");
            store.exerciserOf(r.account, norberioId);
            return RopeBook.summary(book.recordsOf(norberioId));
        });
        server.route("GET", "sports-core/rope/statistic/day", 0, r -> {
            String norberioId = r.required("norberioId");
            store.exerciserOf(r.account, norberioId);
            return RopeBook.summary(book.ofDay(norberioId, Long.parseLong(r.required("date"))));
        });
        server.route("GET", "sports-core/rope/task/completionProgress", 0, r -> {
            JsonObject exerciser = store.exerciserOf(r.account, r.required("norberioId"));
            return book.taskStatus(store, exerciser, Long.parseLong(r.required("date")));
        });
    }
}
