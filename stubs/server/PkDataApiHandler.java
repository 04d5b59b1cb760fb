/*
 * Part of the stand-in for the app's REST server (see BackendServer): the path of
 * app.pkapi.PkDataApi. createPkData stores the outcome of a pk in PkRecordBook: both scores are
 * read from the records ExerciseRecordBook holds, and the stored PkRecordResult is returned.
 */
package server;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;

import server.BackendServer.ApiError;

import static server.Store.str;

final class PkDataApiHandler {

    private PkDataApiHandler() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        PkRecordBook book = PkRecordBook.of(store);
        ExerciseRecordBook records = ExerciseRecordBook.of(store);
        // CreatePkDataRequest{challengerId, challengeRecordId, challengeDate, recipientId,
        // recipientRecordId, recipientDate} -> PkRecordResult.
        server.route("POST", "sports-core/pk/createPkData", 0, r -> {
            String challengerId = r.required("challengerId");
            store.exerciserOf(r.account, challengerId);
            JsonObject challenge = records.anyRecord(r.required("challengeRecordId"));
            JsonObject recipient = records.anyRecord(r.required("recipientRecordId"));
            if (challenge == null || !challengerId.equals(str(challenge, "norberioId"))) {
                throw new ApiError(40062, "no such record of the challenger");
            }
            if (recipient == null || !str(recipient, "norberioId").equals(r.field("recipientId"))) {
                throw new ApiError(40062, "no such record of the recipient");
            }
            long now = System.currentTimeMillis();
            String today = Instant.ofEpochMilli(now).atZone(ZoneId.systemDefault()).toLocalDateTime().toString();
            JsonObject pk = new JsonObject();
            pk.addProperty("id", store.newId("pk"));
            pk.addProperty("challengerId", challengerId);
            pk.addProperty("challengeRecordId", str(challenge, "id"));
            pk.addProperty("challengeDate", r.body().has("challengeDate")
                    ? r.body().get("challengeDate").getAsLong() : ExerciseRecordBook.date(challenge));
            pk.addProperty("challengeScore", PkRecordBook.score(challenge));
            pk.addProperty("recipientId", str(recipient, "norberioId"));
            pk.addProperty("recipientRecordId", str(recipient, "id"));
            pk.addProperty("recipientDate", r.body().has("recipientDate")
                    ? r.body().get("recipientDate").getAsString() : String.valueOf(ExerciseRecordBook.date(recipient)));
            pk.addProperty("recipientScore", PkRecordBook.score(recipient));
            pk.addProperty("dataStatus", 1);
            pk.addProperty("createdDate", today);
            pk.addProperty("modifiedDate", today);
            book.pks.put(str(pk, "id"), pk);
            return pk;
        });
    }
}
