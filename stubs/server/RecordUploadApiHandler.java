/*
 * Part of the stand-in for the app's REST server (see BackendServer): the paths of
 * recordapi.RecordUploadApi. Uploaded records are kept per exerciser in ExerciseRecordBook (where
 * PkApiHandler finds them to be challenged). uploadExerciseDataByAI and
 * uploadExerciseDataByVideo are @RuntimeMarker methods: their answers are encrypted.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.BackendServer.ApiError;

import static server.BackendServer.ENCRYPTED;
import static server.Store.str;

final class RecordUploadApiHandler {

    private RecordUploadApiHandler() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        ExerciseRecordBook book = ExerciseRecordBook.of(store);
        // UploadScreenSnapRequest{norberioId, recordId, taskId, leagueId, exerciseDate, projectSnapVOs}:
        // the check-in screenshots are kept on the record.
        server.route("POST", "sports-core/record/exerciseRecordSnap", 0, r -> {
            store.exerciserOf(r.account, r.required("norberioId"));
            JsonObject record = book.record(r.field("norberioId"), r.required("recordId"));
            JsonElement snaps = r.body().get("projectSnapVOs");
            if (snaps != null && snaps.isJsonArray()) {
                for (JsonElement e : snaps.getAsJsonArray()) {
                    JsonObject snap = e.getAsJsonObject().deepCopy();
                    snap.addProperty("taskId", r.field("taskId"));
                    snap.addProperty("leagueId", r.field("leagueId"));
                    record.getAsJsonArray("snaps").add(snap);
                }
            }
            return true;
        });
        // UploadExerciseTimeBody{norberioId, id, officialCombinationId}: marks the record as an
        // exercise of that official combination. The app reads the raw body.
        server.route("POST", "sports-core/record/norberio/uploadExerciseTime", 0, r -> {
            store.exerciserOf(r.account, r.required("norberioId"));
            JsonObject record = book.record(r.field("norberioId"), r.required("id"));
            record.addProperty("officialCombinationId", r.field("officialCombinationId"));
            return true;
        });
        // UploadSportRecordBody{id (exerciser), exerciseRecord, fields, gender, keyword}
        server.route("POST", "sports-core/record/uploadExerciseDataByAI", ENCRYPTED, r -> {
            JsonObject record = upload(store, book, r, ExerciseRecordBook.AI);
            return book.aiResult(record);
        });
        server.route("POST", "sports-core/record/uploadExerciseDataByVideo", ENCRYPTED, r -> {
            JsonObject record = upload(store, book, r, ExerciseRecordBook.VIDEO);
            return book.videoResult(record);
        });
        // MarkActiveRequest{norberioId}
        server.route("POST", "authorization/norberio/active", 0, r -> {
            JsonObject exerciser = store.exerciserOf(r.account, r.required("norberioId"));
            book.activeAt.put(str(exerciser, "id"), System.currentTimeMillis());
            return true;
        });
    }

    private static JsonObject upload(Store store, ExerciseRecordBook book, BackendServer.Request r, String kind) throws ApiError {
        JsonObject exerciser = store.exerciserOf(r.account, r.required("id"));
        return book.add(exerciser, r.body(), kind);
    }
}
