/*
 * Part of the stand-in for the app's REST server (see BackendServer): the rope records of the
 * exercisers (RopeApiHandler), one book per Store, and what is computed from them: summaries and
 * the status of the day's rope task. A record is RopeRecord JSON: total, time (s), itimes,
 * calorie, maxCSkip, timeStamp (start, ms).
 *
 * The rope task is part of the exerciser's seed homework task (TrainBook.taskOf): on its exercise
 * days, when "hasRopeTask", its "ropeType" (1 count, 2 time in s, 3 free) and "ropeTarget" apply,
 * under the task's selected plan record id (TrainBook.selectedPlanRecordId).
 */
package server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static server.Store.str;

final class RopeBook {

    private static final Map<Store, RopeBook> BOOKS = new WeakHashMap<>();

    /** Exerciser id -> its rope records in upload order. */
    final Map<String, List<JsonObject>> records = new HashMap<>();

    private RopeBook() {
    }

    static RopeBook of(Store store) {
        synchronized (BOOKS) {
            return BOOKS.computeIfAbsent(store, s -> new RopeBook());
        }
    }

    List<JsonObject> recordsOf(String norberioId) {
        return records.computeIfAbsent(norberioId, k -> new ArrayList<>());
    }

    /** Keeps a record unless one of the same start time is held (a device syncs its history again). */
    void add(String norberioId, int total, int time, int itimes, int calorie, int maxCSkip, long timeStamp) {
        List<JsonObject> list = recordsOf(norberioId);
        for (JsonObject old : list) {
            if (old.get("timeStamp").getAsLong() == timeStamp) {
                return;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", total);
        o.addProperty("time", time);
        o.addProperty("itimes", itimes);
        o.addProperty("calorie", calorie);
        o.addProperty("maxCSkip", maxCSkip);
        o.addProperty("timeStamp", timeStamp);
        list.add(o);
    }

    /** The exerciser's records of the local day holding the instant, oldest first. */
    List<JsonObject> ofDay(String norberioId, long instant) {
        LocalDate day = ExerciseRecordBook.day(instant);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : recordsOf(norberioId)) {
            if (ExerciseRecordBook.day(o.get("timeStamp").getAsLong()).equals(day)) {
                found.add(o);
            }
        }
        found.sort(Comparator.comparingLong(o -> o.get("timeStamp").getAsLong()));
        return found;
    }

    /** RopeSportSummary: sums, and the day with the most jumps (maxCount, maxDate at its start). */
    static JsonObject summary(List<JsonObject> list) {
        int count = 0;
        int keepTimes = 0;
        int calorie = 0;
        Map<LocalDate, Integer> perDay = new LinkedHashMap<>();
        for (JsonObject o : list) {
            count += o.get("total").getAsInt();
            keepTimes += o.get("time").getAsInt();
            calorie += o.get("calorie").getAsInt();
            perDay.merge(ExerciseRecordBook.day(o.get("timeStamp").getAsLong()), o.get("total").getAsInt(), Integer::sum);
        }
        LocalDate maxDay = null;
        for (Map.Entry<LocalDate, Integer> e : perDay.entrySet()) {
            if (maxDay == null || e.getValue() > perDay.get(maxDay)) {
                maxDay = e.getKey();
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("count", count);
        s.addProperty("keepTimes", keepTimes);
        s.addProperty("calorie", calorie);
        s.addProperty("maxCount", maxDay == null ? 0 : perDay.get(maxDay));
        s.addProperty("maxDate", maxDay == null ? 0 : ExerciseRecordBook.millis(maxDay));
        return s;
    }

    /** GetRopeTaskStatusResponse of the exerciser's rope task on the local day holding the instant. */
    JsonObject taskStatus(Store store, JsonObject exerciser, long instant) {
        JsonObject status = new JsonObject();
        JsonObject task = TrainBook.taskOf(store, exerciser);
        if (task == null || !task.has("hasRopeTask") || !task.get("hasRopeTask").getAsBoolean()
                || !TrainBook.exerciseDay(task, ExerciseRecordBook.day(instant))) {
            status.addProperty("ropeType", 0);
            return status;
        }
        int type = task.has("ropeType") ? task.get("ropeType").getAsInt() : 3;
        int target = task.has("ropeTarget") ? task.get("ropeTarget").getAsInt() : 0;
        int count = 0;
        int keepTime = 0;
        long finishTime = 0;
        for (JsonObject o : ofDay(str(exerciser, "id"), instant)) {
            count += o.get("total").getAsInt();
            keepTime += o.get("time").getAsInt();
            boolean reached = type == 1 ? count >= target : type == 2 ? keepTime >= target : count > 0;
            if (reached && finishTime == 0) {
                finishTime = o.get("timeStamp").getAsLong() + o.get("time").getAsInt() * 1000L;
            }
        }
        status.addProperty("norberioSelectedPlanRecordId", TrainBook.selectedPlanRecordId(task, exerciser));
        status.addProperty("ropeType", type);
        status.addProperty("ropeTarget", target);
        status.addProperty("ropeCount", count);
        status.addProperty("ropeKeepTime", keepTime);
        status.addProperty("ropeFinish", finishTime != 0);
        status.addProperty("ropeFinishTime", finishTime);
        return status;
    }
}
