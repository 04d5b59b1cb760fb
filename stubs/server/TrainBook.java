/*
 * Part of the stand-in for the app's REST server (see BackendServer): the training plans of the
 * Train tab and their completions, one book per Store. Plans come from the seed: a "domainTasks"
 * entry is the school task of the exercisers whose roll is in its school, grade and class; a
 * "customPlans" entry is the special plan of the exercisers holding one of its schoolRollIds.
 * Completions are computed from the app's calls: the uploaded records that name the task or plan
 * (ExerciseRecordBook; the day is the record's targetDate, else its date; the best score wins),
 * and fastClockIn for task days that have no record.
 *
 * The id of an exerciser's selected task ("norberioSelectedPlanRecordId") is
 * selectedPlanRecordId(task, exerciser); every handler that hands it out must use that form.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;

import server.BackendServer.ApiError;

import static server.Store.str;

public final class TrainBook {

    private static final Map<Store, TrainBook> BOOKS = new WeakHashMap<>();
    static final ZoneId ZONE = ZoneId.systemDefault();

    /** Selected plan record id -> day -> the clock-in (DayOfExercisePlanResult JSON) of fastClockIn. */
    final Map<String, TreeMap<LocalDate, JsonObject>> clockIns = new HashMap<>();
    /** planId|exerciserId of the deleted custom plans. */
    final Set<String> deletedPlans = new HashSet<>();

    private TrainBook() {
    }

    public static TrainBook of(Store store) {
        synchronized (BOOKS) {
            return BOOKS.computeIfAbsent(store, s -> new TrainBook());
        }
    }

    // ---- dates ------------------------------------------------------------------------------

    static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZONE).toLocalDate();
    }

    static long millis(LocalDate day) {
        return day.atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    static LocalDate date(JsonObject o, String name) {
        return LocalDate.parse(str(o, name));
    }

    /** Whether the ISO weekday (1 Monday .. 7 Sunday) is among the entry's "restWeekdays". */
    static boolean restWeekday(JsonObject plan, LocalDate day) {
        if (plan.has("restWeekdays")) {
            for (JsonElement e : plan.getAsJsonArray("restWeekdays")) {
                if (e.getAsInt() == day.getDayOfWeek().getValue()) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- school tasks -----------------------------------------------------------------------

    public static String selectedPlanRecordId(JsonObject task, JsonObject exerciser) {
        return "spr-" + str(task, "id") + "-" + str(exerciser, "id");
    }

    /** The seed task of the exerciser's school, grade and class, or null. */
    public static JsonObject taskOf(Store store, JsonObject exerciser) {
        String school = str(exerciser, "organizationId");
        JsonObject extract = exerciser.has("extractData") ? exerciser.getAsJsonObject("extractData") : null;
        if (school == null || extract == null) {
            return null;
        }
        for (JsonElement e : store.array("domainTasks")) {
            JsonObject task = e.getAsJsonObject();
            if (school.equals(str(task, "schoolId"))
                    && (!task.has("gradeNumber") || task.get("gradeNumber").getAsInt() == extract.get("gradeNumber").getAsInt())
                    && (!task.has("classNumber") || task.get("classNumber").getAsInt() == extract.get("classNumber").getAsInt())) {
                return task;
            }
        }
        return null;
    }

    /** A selected task of one of the account's exercisers: {task, exerciser}. */
    static JsonObject[] selected(Store store, Store.Account account, String recordId) throws ApiError {
        if (recordId != null) {
            for (JsonObject exerciser : store.exercisersOf(account)) {
                JsonObject task = taskOf(store, exerciser);
                if (task != null && recordId.equals(selectedPlanRecordId(task, exerciser))) {
                    return new JsonObject[]{task, exerciser};
                }
            }
        }
        throw new ApiError(40061, "no such selected plan on this account: " + recordId);
    }

    static boolean exerciseDay(JsonObject task, LocalDate day) {
        return !day.isBefore(date(task, "startDate")) && !day.isAfter(date(task, "endDate")) && !restWeekday(task, day);
    }

    /** Exercise days of the task from its start to last (inclusive, capped at its end). */
    static List<LocalDate> exerciseDays(JsonObject task, LocalDate last) {
        List<LocalDate> days = new ArrayList<>();
        LocalDate end = date(task, "endDate").isBefore(last) ? date(task, "endDate") : last;
        for (LocalDate d = date(task, "startDate"); !d.isAfter(end); d = d.plusDays(1)) {
            if (!restWeekday(task, d)) {
                days.add(d);
            }
        }
        return days;
    }

    /** Week of the task (1 = the week, Monday first, holding its start date). */
    static int weekOf(JsonObject task, LocalDate day) {
        LocalDate first = date(task, "startDate").with(DayOfWeek.MONDAY);
        return (int) ChronoUnit.WEEKS.between(first, day.with(DayOfWeek.MONDAY)) + 1;
    }

    /** The records of the exerciser whose dto field names that id. */
    static List<JsonObject> recordsNaming(Store store, JsonObject exerciser, String field, String id) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : ExerciseRecordBook.of(store).records.getOrDefault(str(exerciser, "id"), new ArrayList<>())) {
            if (id != null && id.equals(str(r.getAsJsonObject("dto"), field))) {
                list.add(r);
            }
        }
        return list;
    }

    /** The day a record counts for: its targetDate (a make-up of a past day), else its date. */
    static LocalDate recordDay(JsonObject r) {
        JsonElement target = r.getAsJsonObject("dto").get("targetDate");
        return day(target != null && !target.isJsonNull() ? target.getAsLong() : ExerciseRecordBook.date(r));
    }

    static double score(JsonObject r) {
        return ExerciseRecordBook.num(r.getAsJsonObject("dto"), "qualityScore");
    }

    /**
     * Day -> DayOfExercisePlanResult (plus "skipProjects") of the finished days of the exerciser's
     * selected task: its best record of that day, else the day's clock-in.
     */
    TreeMap<LocalDate, JsonObject> taskDays(Store store, String recordId, JsonObject task, JsonObject exerciser) {
        TreeMap<LocalDate, JsonObject> best = new TreeMap<>();
        List<JsonObject> records = recordsNaming(store, exerciser, "norberioSelectedPlanRecordId", recordId);
        for (JsonObject r : recordsNaming(store, exerciser, "taskId", str(task, "id"))) {
            if (!records.contains(r)) {
                records.add(r);
            }
        }
        Map<LocalDate, JsonObject> bestRecord = new HashMap<>();
        for (JsonObject r : records) {
            LocalDate d = recordDay(r);
            JsonObject held = bestRecord.get(d);
            if (held == null || score(r) > score(held)) {
                bestRecord.put(d, r);
            }
        }
        for (Map.Entry<LocalDate, JsonObject> e : bestRecord.entrySet()) {
            best.put(e.getKey(), result(e.getValue(), e.getKey()));
        }
        for (Map.Entry<LocalDate, JsonObject> e : clockIns.getOrDefault(recordId, new TreeMap<>()).entrySet()) {
            best.putIfAbsent(e.getKey(), e.getValue());
        }
        return best;
    }

    /** A record as DayOfExercisePlanResult, its skipped sections as SkipProjects. */
    private static JsonObject result(JsonObject r, LocalDate day) {
        JsonObject dto = r.getAsJsonObject("dto");
        int complete = 0;
        JsonArray skipped = new JsonArray();
        for (JsonObject section : ExerciseRecordBook.sections(r, false)) {
            if ("SKIP".equals(str(section, "type"))) {
                JsonObject p = new JsonObject();
                for (String[] f : new String[][]{{"actualNumber", "actualNumber"}, {"actualTime", "actualTime"},
                        {"countType", "countType"}, {"expectedNumber", "expectedNumber"}, {"expectedTime", "expectedTime"},
                        {"image", "imageUrl"}, {"met", "met"}, {"projectCode", "code"}, {"projectName", "name"},
                        {"restTime", "restTime"}}) {
                    if (section.has(f[1])) {
                        p.add(f[0], section.get(f[1]));
                    }
                }
                skipped.add(p);
            } else if ("EXERCISE".equals(str(section, "type"))) {
                complete++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("exerciseRecordId", str(r, "id"));
        o.addProperty("dayOfPlanName", str(dto, "dayOfPlanName"));
        o.addProperty("completeCount", complete);
        o.addProperty("skipCount", skipped.size());
        o.addProperty("mode", ExerciseRecordBook.mode(r));
        o.add("fullScore", dto.get("fullScore"));
        o.addProperty("qualityScore", score(r));
        o.addProperty("exerciseDate", ExerciseRecordBook.date(r));
        o.addProperty("targetDate", millis(day));
        o.add("skipProjects", skipped);
        return o;
    }

    /** Marks a task day finished by a clock-in (mode CLOCKIN). */
    void clockIn(String recordId, LocalDate day, String dayOfPlanName) {
        JsonObject o = new JsonObject();
        o.addProperty("dayOfPlanName", dayOfPlanName);
        o.addProperty("completeCount", 0);
        o.addProperty("skipCount", 0);
        o.addProperty("mode", "CLOCKIN");
        o.addProperty("exerciseDate", System.currentTimeMillis());
        o.addProperty("targetDate", millis(day));
        o.add("skipProjects", new JsonArray());
        clockIns.computeIfAbsent(recordId, k -> new TreeMap<>()).put(day, o);
    }

    // ---- custom plans -----------------------------------------------------------------------

    /** The seed custom plan the exerciser's roll is in, unless deleted for it; or null. */
    JsonObject customPlanOf(Store store, JsonObject exerciser) {
        String roll = str(exerciser, "schoolRollId");
        if (roll == null) {
            return null;
        }
        for (JsonElement e : store.array("customPlans")) {
            JsonObject plan = e.getAsJsonObject();
            if (plan.has("schoolRollIds") && plan.getAsJsonArray("schoolRollIds").toString().contains("\"" + roll + "\"")
                    && !deletedPlans.contains(str(plan, "id") + "|" + str(exerciser, "id"))) {
                return plan;
            }
        }
        return null;
    }

    /** {plan, exerciser} for a custom plan id one of the account's exercisers holds. */
    JsonObject[] customPlan(Store store, Store.Account account, String planId) throws ApiError {
        if (planId != null) {
            for (JsonObject exerciser : store.exercisersOf(account)) {
                JsonObject plan = customPlanOf(store, exerciser);
                if (plan != null && planId.equals(str(plan, "id"))) {
                    return new JsonObject[]{plan, exerciser};
                }
            }
        }
        throw new ApiError(40062, "no such custom plan on this account: " + planId);
    }

    static LocalDate lastDay(JsonObject plan) {
        return date(plan, "startDate").plusDays(plan.get("days").getAsInt() - 1);
    }

    /** Day -> {aiRecordId, score, rating} of the best record naming the plan on that day. */
    TreeMap<LocalDate, JsonObject> customDays(Store store, JsonObject plan, JsonObject exerciser) {
        Map<LocalDate, JsonObject> bestRecord = new HashMap<>();
        for (JsonObject r : recordsNaming(store, exerciser, "planId", str(plan, "id"))) {
            LocalDate d = recordDay(r);
            JsonObject held = bestRecord.get(d);
            if (held == null || score(r) > score(held)) {
                bestRecord.put(d, r);
            }
        }
        TreeMap<LocalDate, JsonObject> days = new TreeMap<>();
        for (Map.Entry<LocalDate, JsonObject> e : bestRecord.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("aiRecordId", str(e.getValue(), "id"));
            o.addProperty("score", score(e.getValue()));
            o.addProperty("rating", ExerciseRecordBook.rating(e.getValue()));
            days.put(e.getKey(), o);
        }
        return days;
    }
}
