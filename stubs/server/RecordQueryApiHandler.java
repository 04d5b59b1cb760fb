/*
 * Part of the stand-in for the app's REST server (see BackendServer): the paths of
 * recordapi.RecordQueryApi, answered from the records kept in ExerciseRecordBook.
 */
package server;

import com.google.gson.JsonObject;

import java.util.Map;

import server.BackendServer.ApiError;
import server.BackendServer.Request;

import static server.Store.str;

final class RecordQueryApiHandler {

    private RecordQueryApiHandler() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        ExerciseRecordBook book = ExerciseRecordBook.of(store);
        // norberioId, recordId, date -> GetSportRecordInfoResult
        server.route("GET", "sports-core/plan/norberio/getExerciseResultConcise", 0,
                r -> book.videoResult(own(store, book, r, r.query("norberioId"), r.query("recordId"))));
        // norberioId, recordId, date -> GetSportRecordInfoAIResult
        server.route("GET", "sports-core/record/ExerciseResult", 0,
                r -> book.aiResult(own(store, book, r, r.query("norberioId"), r.query("recordId"))));
        // exerciseRecordId -> the record's applauds as GetRecordLikeResult{avatar, name, timestamp}.
        server.route("GET", "sports-core/manager/getExerciseApplaud", 0, r -> {
            JsonObject record = book.anyRecord(r.query("exerciseRecordId"));
            if (record == null) {
                throw new ApiError(40061, "no such exercise record: " + r.query("exerciseRecordId"));
            }
            store.exerciserOf(r.account, str(record, "norberioId"));
            return record.getAsJsonArray("applauds");
        });
        // GetShareUrlIdBody{type, norberioId, recordId, date} -> the share id; one id per
        // type and record.
        server.route("POST", "sports-core/norberio/record/share", 0, r -> {
            String norberioId = r.required("norberioId");
            // A league share (LeagueRankViewMode) names the league: its latest record of the exerciser.
            JsonObject record = "LEAGUE_ACTIVITY".equals(r.field("type"))
                    ? LeagueExerciseApiHandler.leagueRecord(store, book, r, norberioId, r.required("recordId"))
                    : own(store, book, r, norberioId, r.required("recordId"));
            String type = r.field("type");
            for (Map.Entry<String, JsonObject> e : book.shares.entrySet()) {
                JsonObject s = e.getValue();
                if (str(record, "id").equals(str(s, "recordId")) && String.valueOf(type).equals(String.valueOf(str(s, "type")))) {
                    return e.getKey();
                }
            }
            String id = store.newId("share");
            JsonObject share = new JsonObject();
            share.addProperty("type", type);
            share.addProperty("norberioId", norberioId);
            share.addProperty("recordId", str(record, "id"));
            share.addProperty("date", r.body().has("date") ? r.body().get("date").getAsLong() : ExerciseRecordBook.date(record));
            book.shares.put(id, share);
            return id;
        });
    }

    /** The record of an exerciser of the signed-in account. */
    static JsonObject own(Store store, ExerciseRecordBook book, Request r, String norberioId, String recordId) throws ApiError {
        store.exerciserOf(r.account, norberioId);
        if (recordId == null || recordId.isEmpty()) {
            throw new ApiError(400, "missing recordId");
        }
        return book.record(norberioId, recordId);
    }
}
