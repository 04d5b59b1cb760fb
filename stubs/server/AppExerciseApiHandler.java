/*
 * Part of the stand-in for the app's REST server (see BackendServer): the paths of
 * app.api.ExerciseApi. The two uploads are multipart forms (UploadExecVideoRequest,
 * UploadExecFrameRequest) whose answer the app does not read; the video and frames are kept on the
 * record in ExerciseRecordBook. The pk lists are computed from the pk outcomes in PkRecordBook.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import server.BackendServer.ApiError;
import server.BackendServer.Request;

import static server.Store.str;

final class AppExerciseApiHandler {

    private AppExerciseApiHandler() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        ExerciseRecordBook book = ExerciseRecordBook.of(store);
        // norberioId, equipment, exerciseRecordId, projectNumber, video (file)
        server.route("POST", "norberio/record/uploadExerciseVideo", 0,
                r -> uploadVideo(store, book, r, MultipartReader.of(r)));
        // norberioId, exerciseRecordId, images (files), imageInfos ([{projectNumber, index}], one per image)
        server.route("POST", "norberio/record/uploadVideoFrames", 0,
                r -> uploadFrames(store, book, r, MultipartReader.of(r)));
        // norberioId, exerciseRecordId, projectNumber -> GetRemoteVideoUrlResult of the uploaded video.
        server.route("GET", "sports-core/norberio/record/getExerciseVideoUrl", 0, r -> {
            String norberioId = r.query("norberioId");
            JsonObject record = RecordQueryApiHandler.own(store, book, r, norberioId, r.query("exerciseRecordId"));
            String number = r.required("projectNumber");
            JsonObject video = record.getAsJsonObject("videos").getAsJsonObject(String.valueOf(number));
            if (video == null) {
                throw new ApiError(40062, "no video uploaded for project " + number);
            }
            JsonObject result = new JsonObject();
            result.addProperty("equipmentEnum", str(video, "equipmentEnum"));
            result.addProperty("exerciseRecordId", str(record, "id"));
            result.addProperty("norberioId", norberioId);
            result.addProperty("projectNumber", Integer.parseInt(number));
            result.addProperty("url", r.absolute(str(video, "url")));
            return result;
        });
        // The pks others made against this record of the exerciser: GetChallengedMySelfListResult.
        server.route("GET", "sports-core/pk/getChallengedMySelfList", 0, r -> {
            String norberioId = r.query("norberioId");
            store.exerciserOf(r.account, norberioId);
            String recordId = r.query("recordId");
            JsonArray list = new JsonArray();
            for (JsonObject pk : PkRecordBook.of(store).pks.values()) {
                if (norberioId.equals(str(pk, "recipientId")) && (recordId == null || recordId.equals(str(pk, "recipientRecordId")))) {
                    list.add(info(store, pk, true));
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("norberioId", norberioId);
            result.add("exercisePKRecordInfos", list);
            return result;
        });
        // Every pk the exerciser made or received: GetPkRecordListResult, newest first.
        server.route("GET", "sports-core/pk/getPkRecordList", 0, r -> {
            String norberioId = r.query("norberioId");
            store.exerciserOf(r.account, norberioId);
            JsonArray list = new JsonArray();
            for (JsonObject pk : PkRecordBook.of(store).pks.values()) {
                if (norberioId.equals(str(pk, "challengerId")) || norberioId.equals(str(pk, "recipientId"))) {
                    list.add(info(store, pk, false));
                }
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) {
                newestFirst.add(list.get(i));
            }
            JsonObject result = new JsonObject();
            result.addProperty("norberioId", norberioId);
            result.add("exercisePKRecordInfos", newestFirst);
            return result;
        });
    }

    private static Object uploadVideo(Store store, ExerciseRecordBook book, Request r, MultipartReader form) throws ApiError {
        String norberioId = form.required("norberioId");
        JsonObject record = RecordQueryApiHandler.own(store, book, r, norberioId, form.required("exerciseRecordId"));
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

    private static Object uploadFrames(Store store, ExerciseRecordBook book, Request r, MultipartReader form) throws ApiError {
        String norberioId = form.required("norberioId");
        JsonObject record = RecordQueryApiHandler.own(store, book, r, norberioId, form.required("exerciseRecordId"));
        List<MultipartReader.Part> images = form.all("images");
        String infosText = form.field("imageInfos");
        JsonElement infos = infosText == null ? new JsonArray() : JsonParser.parseString(infosText);
        if (!infos.isJsonArray() || infos.getAsJsonArray().size() != images.size()) {
            throw new ApiError(400, "imageInfos does not describe the images");
        }
        for (int i = 0; i < images.size(); i++) {
            JsonObject frame = infos.getAsJsonArray().get(i).getAsJsonObject().deepCopy();
            frame.addProperty("filename", images.get(i).filename);
            frame.addProperty("size", images.get(i).data.length);
            record.getAsJsonArray("frames").add(frame);
        }
        return true;
    }

    /** A pk outcome (PkRecordResult form) as ExercisePKRecordInfosDTO, with names (and avatars). */
    private static JsonObject info(Store store, JsonObject pk, boolean avatars) {
        JsonObject challenger = store.exercisers.getOrDefault(str(pk, "challengerId"), new JsonObject());
        JsonObject recipient = store.exercisers.getOrDefault(str(pk, "recipientId"), new JsonObject());
        JsonObject i = new JsonObject();
        for (String field : new String[]{"challengeDate", "challengeRecordId", "challengeScore", "challengerId",
                "recipientId", "recipientRecordId", "recipientScore"}) {
            if (pk.has(field)) {
                i.add(field, pk.get(field));
            }
        }
        i.addProperty("challengerName", str(challenger, "name"));
        i.addProperty("recipientName", str(recipient, "name"));
        if (avatars) {
            i.addProperty("challengerAvatar", str(challenger, "avatar"));
            i.addProperty("recipientAvatar", str(recipient, "avatar"));
        }
        return i;
    }
}
