/*
 * Part of the stand-in for the app's REST server (see BackendServer): the state that
 * HomeNorberioApiHandler and DataNorberioApiHandler compute from the app's calls (reminders
 * taken away, answers to common questions, feedback and uploaded log files), plus the seed
 * look-ups both share (homework tasks, custom plans, medals) and what they read from the exercise
 * records (ExerciseRecordBook).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import server.BackendServer.Request;

import static server.Store.str;

final class NorberioState {

    /** One state per Store (a server's life). */
    private static final Map<Store, NorberioState> STATES = new WeakHashMap<>();

    static synchronized NorberioState of(Store store) {
        return STATES.computeIfAbsent(store, NorberioState::new);
    }

    private final Store store;
    /** schoolRollId -> the reminders not yet taken away (seed "reminders"). */
    private final Map<String, Deque<String>> reminders = new HashMap<>();
    /** account id -> (question id -> whether the answer helped). */
    final Map<String, Map<String, Boolean>> questionStates = new HashMap<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    final List<JsonObject> logFiles = new ArrayList<>();

    private NorberioState(Store store) {
        this.store = store;
        for (JsonElement e : store.array("reminders")) {
            JsonObject r = e.getAsJsonObject();
            reminders.computeIfAbsent(str(r, "schoolRollId"), k -> new ArrayDeque<>()).add(str(r, "whoInitiatedReminder"));
        }
    }

    // ---- reminders ----------------------------------------------------------------------------

    /** Who sent the exerciser's oldest reminder still open, or null. */
    String reminder(JsonObject exerciser) {
        Deque<String> open = reminders.get(str(exerciser, "schoolRollId"));
        return open == null ? null : open.peekFirst();
    }

    /** Takes away the oldest open reminder; false when there was none. */
    boolean removeReminder(JsonObject exerciser) {
        Deque<String> open = reminders.get(str(exerciser, "schoolRollId"));
        return open != null && open.pollFirst() != null;
    }

    // ---- dates --------------------------------------------------------------------------------

    static final ZoneId ZONE = ZoneId.systemDefault();

    static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZONE).toLocalDate();
    }

    static long millis(LocalDate date) {
        return date.atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    static boolean within(JsonObject o, LocalDate day) {
        String start = str(o, "startDate");
        String end = str(o, "endDate");
        return (start == null || !day.isBefore(LocalDate.parse(start))) && (end == null || !day.isAfter(LocalDate.parse(end)));
    }

    // ---- homework tasks and custom plans --------------------------------------------------------

    /** The seed homework task of the exerciser's class that runs on that day, or null. */
    JsonObject task(JsonObject exerciser, LocalDate day) {
        JsonObject task = TrainBook.taskOf(store, exerciser);
        return task != null && within(task, day) ? task : null;
    }

    /** The day of the week, 0 for Monday (as DateUtils.formatDateWithWeekday reads it). */
    static int dayIndex(LocalDate day) {
        return day.getDayOfWeek().getValue() - 1;
    }

    /** The seed custom plan of the exerciser's roll (not deleted) that covers that day, else its latest one begun, or null. */
    JsonObject customPlan(JsonObject exerciser, LocalDate day) {
        String rollId = str(exerciser, "schoolRollId");
        JsonObject latest = null;
        if (rollId == null) {
            return null;
        }
        for (JsonElement e : store.array("customPlans")) {
            JsonObject p = e.getAsJsonObject();
            boolean mine = false;
            for (JsonElement id : p.getAsJsonArray("schoolRollIds")) {
                mine |= rollId.equals(id.getAsString());
            }
            LocalDate start = LocalDate.parse(str(p, "startDate"));
            // A plan the exerciser deleted (PlanCalendarViewModel.deletePlan, TrainBook) is gone.
            mine &= !TrainBook.of(store).deletedPlans.contains(str(p, "id") + "|" + str(exerciser, "id"));
            if (!mine || day.isBefore(start)) {
                continue;
            }
            if (day.isBefore(start.plusDays(p.get("days").getAsInt()))) {
                return p;
            }
            if (latest == null || start.isAfter(LocalDate.parse(str(latest, "startDate")))) {
                latest = p;
            }
        }
        return latest;
    }

    // ---- medals -------------------------------------------------------------------------------

    /** medalId -> award date (ms) of the exerciser's roll, from the seed awards. */
    Map<String, Long> awards(JsonObject exerciser) {
        Map<String, Long> awarded = new HashMap<>();
        String rollId = str(exerciser, "schoolRollId");
        for (JsonElement e : store.array("medalAwards")) {
            JsonObject a = e.getAsJsonObject();
            if (rollId != null && rollId.equals(str(a, "schoolRollId"))) {
                awarded.put(str(a, "medalId"), millis(LocalDate.parse(str(a, "date"))));
            }
        }
        return awarded;
    }

    /** A seed medal in the app's NorberioMedalDetailsDTO form; date is null while not awarded. */
    static JsonObject medal(Request r, JsonObject m, Long date) {
        JsonObject d = new JsonObject();
        d.addProperty("medalId", str(m, "medalId"));
        d.addProperty("name", str(m, "name"));
        d.addProperty("describe", str(m, "describe"));
        d.addProperty("index", m.get("index").getAsInt());
        d.addProperty("imageActivation", r.absolute(str(m, "imageActivation")));
        d.addProperty("imageNoActivation", r.absolute(str(m, "imageNoActivation")));
        d.addProperty("date", date);
        return d;
    }

    // ---- from the exercise records ------------------------------------------------------------

    /** The exerciser's records whose day is that day. */
    List<JsonObject> recordsOfDay(JsonObject exerciser, LocalDate day) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : ExerciseRecordBook.of(store).recordsOf(str(exerciser, "id"))) {
            if (ExerciseRecordBook.day(ExerciseRecordBook.date(r)).equals(day)) {
                list.add(r);
            }
        }
        return list;
    }

    /** The exerciser's record of that day done for the task or plan (dto field taskId or planId), or null. */
    JsonObject recordFor(JsonObject exerciser, LocalDate day, String field, String id) {
        for (JsonObject r : recordsOfDay(exerciser, day)) {
            if (id.equals(str(r.getAsJsonObject("dto"), field))) {
                return r;
            }
        }
        return null;
    }

    /** The days on which the exerciser has records done for the plan. */
    long planDays(JsonObject exerciser, String planId) {
        return ExerciseRecordBook.of(store).recordsOf(str(exerciser, "id")).stream()
                .filter(r -> planId.equals(str(r.getAsJsonObject("dto"), "planId")))
                .map(r -> ExerciseRecordBook.day(ExerciseRecordBook.date(r)))
                .distinct().count();
    }
}
