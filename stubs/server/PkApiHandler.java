/*
 * Part of the stand-in for the app's REST server (see BackendServer): the paths of pkapi.PkApi.
 * A pk is prepared from the challenged exerciser's best record kept in ExerciseRecordBook: the recipient
 * (name, avatar, record, score) and, per project of that record, the seed project and the score
 * changes the recipient made, which the app plays back against the challenger.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import server.BackendServer.ApiError;
import server.BackendServer.Request;

import static server.Store.str;

final class PkApiHandler {

    private PkApiHandler() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        ExerciseRecordBook book = ExerciseRecordBook.of(store);
        // norberioId (the account's exerciser) challenges challengerId's best record.
        server.route("GET", "sports-core/pk/getChallengeData", 0, r -> {
            store.exerciserOf(r.account, r.required("norberioId"));
            String recipientId = r.required("challengerId");
            JsonObject record = PkRecordBook.best(book, recipientId);
            if (record == null) {
                throw new ApiError(40061, "the challenged exerciser has no record yet");
            }
            return prepare(store, r, record);
        });
        // A pk against a record picked from the class or rank lists: recipientId's record
        // recipientRecordId (of recipientExerciseDate); norberioId is the account's own exerciser.
        server.route("GET", "sports-core/pk/getClassesChallengeData", 0, r -> {
            store.exerciserOf(r.account, r.required("norberioId"));
            JsonObject record = book.record(r.required("recipientId"), r.required("recipientRecordId"));
            return prepare(store, r, record);
        });
    }

    /** PkPrepareResult{recipient, taskInfoForPk, components[{project, scoreChange}]} of a record. */
    private static JsonObject prepare(Store store, Request r, JsonObject record) {
        JsonObject exerciser = store.exercisers.getOrDefault(str(record, "norberioId"), new JsonObject());
        JsonObject recipient = new JsonObject();
        recipient.addProperty("recipientId", str(record, "norberioId"));
        recipient.addProperty("recipientName", str(exerciser, "name"));
        recipient.addProperty("recipientAvatar", r.absolute(str(exerciser, "avatar")));
        recipient.addProperty("recipientRecordId", str(record, "id"));
        recipient.addProperty("recipientDate", ExerciseRecordBook.date(record));
        recipient.addProperty("recipientScore", (int) Math.round(PkRecordBook.score(record)));
        JsonArray components = new JsonArray();
        for (JsonObject section : ExerciseRecordBook.sections(record, false)) {
            JsonObject project = LeagueExerciseApiHandler.project(store, r, str(section, "code"));
            if (project == null) {
                continue;
            }
            JsonObject component = new JsonObject();
            component.add("project", project);
            if (section.has("scoreChange")) {
                component.add("scoreChange", section.get("scoreChange"));
            }
            components.add(component);
        }
        JsonObject result = new JsonObject();
        result.add("recipient", recipient);
        result.add("components", components);
        return result;
    }
}
