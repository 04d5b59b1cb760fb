/*
 * Part of the stand-in for the app's REST server (see BackendServer): the exercise records the app
 * uploads (recordapi.RecordUploadApi), kept per exerciser in memory, and what is computed from
 * them: the record results (GetSportRecordInfoAIResult / GetSportRecordInfoResult), the calendar's
 * SportsRecords, the statistics and the domain rankings. One book per Store.
 *
 * A record is kept as the ExerciseRecordDTO JSON the app sent ("dto") plus server fields: id,
 * norberioId, kind (AI or VIDEO), fields, applauds, snaps, videos, frames. Times are epoch millis,
 * exerciseTime in seconds; days are local days of the server's zone.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.WeakHashMap;

import server.BackendServer.ApiError;

import static server.Store.str;

final class ExerciseRecordBook {

    static final String AI = "AI";
    static final String VIDEO = "VIDEO";

    private static final Map<Store, ExerciseRecordBook> BOOKS = new WeakHashMap<>();
    private static final ZoneId ZONE = ZoneId.systemDefault();

    final Store store;
    /** Exerciser id -> its records, oldest first. */
    final Map<String, List<JsonObject>> records = new LinkedHashMap<>();
    /** Share id -> {norberioId, recordId, type, date}. */
    final Map<String, JsonObject> shares = new LinkedHashMap<>();
    /** Exerciser id -> when the app last marked it active. */
    final Map<String, Long> activeAt = new HashMap<>();
    /** "recordId/projectNumber" -> the uploaded video's bytes. */
    final Map<String, byte[]> videoFiles = new HashMap<>();

    private ExerciseRecordBook(Store store) {
        this.store = store;
    }

    static ExerciseRecordBook of(Store store) {
        synchronized (BOOKS) {
            return BOOKS.computeIfAbsent(store, ExerciseRecordBook::new);
        }
    }

    // ---- keeping records -------------------------------------------------------------------

    /**
     * Keeps an UploadSportRecordBody of the exerciser. The app retries failed uploads from its
     * cache: a second upload of the same start and end time answers the record already kept.
     */
    JsonObject add(JsonObject exerciser, JsonObject body, String kind) throws ApiError {
        JsonElement e = body.get("exerciseRecord");
        if (e == null || !e.isJsonObject()) {
            throw new ApiError(400, "missing exerciseRecord");
        }
        JsonObject dto = e.getAsJsonObject();
        String norberioId = str(exerciser, "id");
        List<JsonObject> list = records.computeIfAbsent(norberioId, k -> new ArrayList<>());
        for (JsonObject r : list) {
            JsonObject old = r.getAsJsonObject("dto");
            if (lng(old, "startTime") == lng(dto, "startTime") && lng(old, "endTime") == lng(dto, "endTime")
                    && kind.equals(str(r, "kind"))) {
                return r;
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", store.newId("rec"));
        r.addProperty("norberioId", norberioId);
        r.addProperty("kind", kind);
        r.add("dto", dto.deepCopy());
        r.add("fields", body.has("fields") && body.get("fields").isJsonArray() ? body.get("fields") : new JsonArray());
        r.addProperty("challengedRecordId", str(body, "exerciseRecordId"));
        r.add("applauds", new JsonArray());
        r.add("snaps", new JsonArray());
        r.add("videos", new JsonObject());
        r.add("frames", new JsonArray());
        list.add(r);
        return r;
    }

    /** The record of that id kept for that exerciser, or a refusal. */
    JsonObject record(String norberioId, String recordId) throws ApiError {
        for (JsonObject r : records.getOrDefault(norberioId, new ArrayList<>())) {
            if (str(r, "id").equals(recordId)) {
                return r;
            }
        }
        throw new ApiError(40061, "no such exercise record: " + recordId);
    }

    /** The record of that id of any exerciser, or null. */
    JsonObject anyRecord(String recordId) {
        for (List<JsonObject> list : records.values()) {
            for (JsonObject r : list) {
                if (str(r, "id").equals(recordId)) {
                    return r;
                }
            }
        }
        return null;
    }

    List<JsonObject> recordsOf(String norberioId) {
        return records.getOrDefault(norberioId, new ArrayList<>());
    }

    // ---- record results ----------------------------------------------------------------------

    /** GetSportRecordInfoAIResult of a record. */
    JsonObject aiResult(JsonObject r) {
        JsonObject dto = r.getAsJsonObject("dto");
        JsonObject exerciser = store.exercisers.getOrDefault(str(r, "norberioId"), new JsonObject());
        JsonObject a = new JsonObject();
        a.addProperty("avatar", str(exerciser, "avatar"));
        a.addProperty("calorie", (int) num(dto, "calorie"));
        a.addProperty("exerciseDate", date(r));
        a.addProperty("exerciseRecordId", str(r, "id"));
        a.addProperty("norberioId", str(r, "norberioId"));
        a.addProperty("norberioName", str(exerciser, "name"));
        a.add("fullScore", dto.has("fullScore") ? dto.get("fullScore") : JsonNull.INSTANCE);
        a.addProperty("keepTime", (int) num(dto, "exerciseTime"));
        a.addProperty("qualityScore", num(dto, "qualityScore"));
        a.addProperty("rating", rating(r));
        JsonArray projects = new JsonArray();
        for (JsonObject s : sections(r, false)) {
            JsonObject p = new JsonObject();
            p.addProperty("code", str(s, "code"));
            p.addProperty("count", (int) num(s, "count"));
            p.addProperty("name", str(s, "name"));
            p.addProperty("score", num(s, "qualityScore"));
            projects.add(p);
        }
        a.addProperty("itemCount", projects.size());
        a.add("projects", projects);
        return a;
    }

    /** GetSportRecordInfoResult of a record (the concise result of a video record). */
    JsonObject videoResult(JsonObject r) {
        JsonObject dto = r.getAsJsonObject("dto");
        List<JsonObject> sections = sections(r, false);
        int skipped = 0;
        JsonArray details = new JsonArray();
        JsonArray items = new JsonArray();
        int passed = 0;
        for (JsonObject s : sections) {
            if ("SKIP".equals(str(s, "type"))) {
                skipped++;
                continue;
            }
            if (num(s, "finishRate") >= 1) {
                passed++;
            }
            JsonObject d = new JsonObject();
            d.addProperty("calorie", (int) num(s, "calorie"));
            d.addProperty("exerciseTime", (int) num(s, "time"));
            d.addProperty("localImgUrl", str(s, "imageUrl"));
            d.addProperty("name", str(s, "name"));
            d.addProperty("timestamp", lng(s, "startTime"));
            if (num(s, "count") > 0) {
                d.addProperty("skipTime", (int) num(s, "count"));
            }
            // ExerciseProjectVideo: the project's place in the record and whether its video came.
            JsonObject video = new JsonObject();
            video.addProperty("projectCode", str(s, "code"));
            video.addProperty("number", details.size());
            video.addProperty("uploadState", r.getAsJsonObject("videos").has(String.valueOf(details.size())));
            d.add("exerciseProjectVideo", video);
            details.add(d);
            JsonObject item = new JsonObject();
            item.addProperty("count", (int) num(s, "count"));
            item.addProperty("countType", str(s, "countType"));
            item.addProperty("exerciseTime", (int) num(s, "time"));
            item.addProperty("finishRate", num(s, "finishRate"));
            item.add("fullScore", s.has("fullScore") ? s.get("fullScore") : JsonNull.INSTANCE);
            item.addProperty("imageUrl", str(s, "imageUrl"));
            item.addProperty("name", str(s, "name"));
            item.addProperty("passedRate", num(s, "finishRate") >= 1 ? 1.0 : 0.0);
            item.addProperty("score", num(s, "qualityScore"));
            item.addProperty("sportId", str(s, "code"));
            item.addProperty("startTime", lng(s, "startTime"));
            items.add(item);
        }
        double passedRate = items.size() == 0 ? 0 : (double) passed / items.size();
        JsonArray concise = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("fields")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject c = new JsonObject();
            c.addProperty("fieldId", str(f, "fieldId"));
            c.addProperty("fieldName", str(f, "fieldName"));
            c.addProperty("fieldNumber", str(f, "fieldNumber"));
            c.addProperty("level", (int) num(f, "level"));
            // How many of the exerciser's records so far trained this field.
            int times = 0;
            for (JsonObject other : recordsOf(str(r, "norberioId"))) {
                for (JsonElement of : other.getAsJsonArray("fields")) {
                    if (str(f, "fieldId") != null && str(f, "fieldId").equals(str(of.getAsJsonObject(), "fieldId"))) {
                        times++;
                        break;
                    }
                }
            }
            c.addProperty("totalTimes", times);
            c.addProperty("passedRate", passedRate);
            c.add("itemsResults", items);
            concise.add(c);
        }
        JsonObject v = new JsonObject();
        v.addProperty("completeCount", details.size());
        v.addProperty("skipCount", skipped);
        v.add("conciseStatistic", concise);
        v.addProperty("date", lng(dto, "endTime"));
        v.addProperty("startTime", lng(dto, "startTime"));
        v.addProperty("dayOfPlanName", str(dto, "dayOfPlanName"));
        v.addProperty("dayOfWeek", day(date(r)).getDayOfWeek().getValue());
        v.addProperty("finishRate", num(dto, "finishRate"));
        v.addProperty("mode", mode(r));
        v.addProperty("planId", str(dto, "planId"));
        v.add("projectFinishDetails", details);
        if (str(dto, "planId") != null || str(dto, "taskId") != null) {
            v.add("planFinishDetail", planFinishDetail(r));
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("calorie", (int) num(dto, "calorie"));
        summary.addProperty("exerciseTime", (int) num(dto, "exerciseTime"));
        summary.addProperty("feedBack", str(dto, "feedBack"));
        summary.add("fullScore", dto.has("fullScore") ? dto.get("fullScore") : JsonNull.INSTANCE);
        summary.addProperty("keepTime", (int) Math.max(0, (lng(dto, "endTime") - lng(dto, "startTime")) / 1000));
        summary.addProperty("pauseCount", (int) sum(sections, "pauseCount"));
        summary.addProperty("pauseTime", (int) sum(sections, "pauseTime"));
        summary.addProperty("qualityScore", num(dto, "qualityScore"));
        summary.addProperty("recordId", str(r, "id"));
        summary.addProperty("restTime", (int) sum(sections, "restTime"));
        v.add("recordSumary", summary);
        return v;
    }

    /**
     * PlanFinishDetail: the plan's days done so far, from the exerciser's records of that plan.
     * For a seed school task (see TrainBook) the days done, the total and the dates are the task's
     * as the Train tab computes them.
     */
    private JsonObject planFinishDetail(JsonObject r) {
        JsonObject dto = r.getAsJsonObject("dto");
        TreeSet<Long> days = new TreeSet<>();
        for (JsonObject other : recordsOf(str(r, "norberioId"))) {
            if (samePlan(dto, other.getAsJsonObject("dto"))) {
                days.add(dayStart(date(other)));
            }
        }
        int completed = days.size();
        int total = 0;
        long startDate = days.isEmpty() ? 0 : days.first();
        long endDate = days.isEmpty() ? 0 : days.last();
        JsonObject task = task(str(dto, "taskId"));
        JsonObject exerciser = store.exercisers.get(str(r, "norberioId"));
        if (task != null && exerciser != null) {
            completed = TrainBook.of(store).taskDays(store, TrainBook.selectedPlanRecordId(task, exerciser), task, exerciser).size();
            total = TrainBook.exerciseDays(task, TrainBook.date(task, "endDate")).size();
            startDate = millis(TrainBook.date(task, "startDate"));
            endDate = millis(TrainBook.date(task, "endDate"));
        }
        JsonObject p = new JsonObject();
        p.addProperty("planId", str(dto, "planId"));
        p.addProperty("taskId", str(dto, "taskId"));
        p.addProperty("planCompletedDay", completed);
        p.addProperty("planTotalDay", total);
        p.addProperty("startDate", startDate);
        p.addProperty("endDate", endDate);
        p.addProperty("sex", (int) num(dto, "taskSex"));
        p.addProperty("week", (int) num(dto, "week"));
        p.addProperty("title", str(dto, "planName"));
        p.addProperty("subTitle", str(dto, "dayOfPlanName"));
        p.add("targetDate", dto.has("targetDate") ? dto.get("targetDate") : JsonNull.INSTANCE);
        return p;
    }

    /** The seed school task of that id, or null. */
    private JsonObject task(String taskId) {
        if (taskId != null) {
            for (JsonElement e : store.array("domainTasks")) {
                if (taskId.equals(str(e.getAsJsonObject(), "id"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static boolean samePlan(JsonObject a, JsonObject b) {
        String taskA = str(a, "taskId");
        if (taskA != null) {
            return taskA.equals(str(b, "taskId"));
        }
        return str(a, "planId") != null && str(a, "planId").equals(str(b, "planId"));
    }

    // ---- calendar ----------------------------------------------------------------------------

    /** The calendar's SportsRecords of a record. */
    JsonObject sportsRecord(JsonObject r) {
        JsonObject dto = r.getAsJsonObject("dto");
        List<JsonObject> sections = sections(r, false);
        String type = str(dto, "exerciseTypeEnum");
        int sportType = "TASK".equals(type) ? 1 : "MIX".equals(type) ? 3 : "PLAN".equals(type) ? 4 : 2;
        JsonObject s = new JsonObject();
        s.addProperty("id", str(r, "id"));
        s.addProperty("calorie", (int) num(dto, "calorie"));
        s.addProperty("startTime", lng(dto, "startTime"));
        s.addProperty("endTme", lng(dto, "endTime"));
        s.add("fullScore", dto.has("fullScore") ? dto.get("fullScore") : JsonNull.INSTANCE);
        s.addProperty("image", sections.isEmpty() ? null : str(sections.get(0), "imageUrl"));
        s.addProperty("mode", mode(r));
        s.addProperty("rating", rating(r));
        s.addProperty("restTime", (long) sum(sections, "restTime"));
        s.addProperty("score", num(dto, "qualityScore"));
        s.addProperty("sportType", sportType);
        s.addProperty("title", title(r));
        JsonArray projects = new JsonArray();
        if (dto.has("projects") && dto.get("projects").isJsonArray()) {
            projects = dto.getAsJsonArray("projects");
        } else {
            for (JsonObject section : sections) {
                projects.add(str(section, "name"));
            }
        }
        s.add("projects", projects);
        if (sportType == 1) {
            JsonObject finish = planFinishDetail(r);
            JsonObject plan = new JsonObject();
            plan.addProperty("dayOfPlanName", str(dto, "dayOfPlanName"));
            plan.addProperty("domainTaskId", str(dto, "taskId"));
            plan.addProperty("norberioSelectedPlanRecordId", str(dto, "norberioSelectedPlanRecordId"));
            plan.addProperty("planCompletedDay", finish.get("planCompletedDay").getAsInt());
            plan.addProperty("planTotalDay", finish.get("planTotalDay").getAsInt());
            plan.addProperty("redo", dto.has("redo") && dto.get("redo").getAsBoolean());
            plan.add("targetDate", dto.has("targetDate") ? dto.get("targetDate") : JsonNull.INSTANCE);
            plan.addProperty("taskSex", (int) num(dto, "taskSex"));
            plan.addProperty("week", (int) num(dto, "week"));
            s.add("planInfo", plan);
        }
        return s;
    }

    /** The exerciser's SportsRecords of the local day holding the instant, newest first. */
    JsonArray recordsOfDay(String norberioId, long instant) {
        long day = dayStart(instant);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : recordsOf(norberioId)) {
            if (dayStart(date(r)) == day) {
                found.add(r);
            }
        }
        found.sort(Comparator.comparingLong(ExerciseRecordBook::date).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject r : found) {
            list.add(sportsRecord(r));
        }
        return list;
    }

    /** The local days (start millis) with records of the exerciser, oldest first. */
    TreeSet<Long> days(String norberioId) {
        TreeSet<Long> days = new TreeSet<>();
        for (JsonObject r : recordsOf(norberioId)) {
            days.add(dayStart(date(r)));
        }
        return days;
    }

    // ---- helpers -----------------------------------------------------------------------------

    /** The non-REST sections of a record (withRest: all of them). */
    static List<JsonObject> sections(JsonObject r, boolean withRest) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject dto = r.getAsJsonObject("dto");
        if (dto.has("sections") && dto.get("sections").isJsonArray()) {
            for (JsonElement e : dto.getAsJsonArray("sections")) {
                if (e.isJsonObject() && (withRest || !"REST".equals(str(e.getAsJsonObject(), "type")))) {
                    list.add(e.getAsJsonObject());
                }
            }
        }
        return list;
    }

    /** The title the calendar shows: the plan or combination name, a single project's name. */
    static String title(JsonObject r) {
        JsonObject dto = r.getAsJsonObject("dto");
        List<JsonObject> sections = sections(r, false);
        String type = str(dto, "exerciseTypeEnum");
        boolean single = !"TASK".equals(type) && !"MIX".equals(type) && !"PLAN".equals(type);
        return single && !sections.isEmpty() ? str(sections.get(0), "name") : str(dto, "planName");
    }

    /** When a record counts as done: its end time, else its start, else its upload. */
    static long date(JsonObject r) {
        JsonObject dto = r.getAsJsonObject("dto");
        long end = lng(dto, "endTime");
        return end > 0 ? end : lng(dto, "startTime");
    }

    /** The mode as sent; a record sent without one takes the mode of its upload path. */
    static String mode(JsonObject r) {
        String mode = str(r.getAsJsonObject("dto"), "mode");
        return mode != null ? mode : AI.equals(str(r, "kind")) ? "AIMODE" : "VIDEOMODE";
    }

    static String rating(JsonObject r) {
        return PkRecordBook.rating(num(r.getAsJsonObject("dto"), "qualityScore"));
    }

    static LocalDate day(long instant) {
        return Instant.ofEpochMilli(instant).atZone(ZONE).toLocalDate();
    }

    static long dayStart(long instant) {
        return millis(day(instant));
    }

    static long millis(LocalDate day) {
        return day.atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    /** The first day of the period (0 day, 1 week from Monday, 2 month, else year) holding the day. */
    static LocalDate periodStart(LocalDate day, int unit) {
        switch (unit) {
            case 0:
                return day;
            case 1:
                return day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
            case 2:
                return day.withDayOfMonth(1);
            default:
                return day.withDayOfYear(1);
        }
    }

    static LocalDate nextPeriod(LocalDate start, int unit) {
        switch (unit) {
            case 0:
                return start.plusDays(1);
            case 1:
                return start.plusWeeks(1);
            case 2:
                return start.plusMonths(1);
            default:
                return start.plusYears(1);
        }
    }

    static double sum(List<JsonObject> items, String name) {
        double total = 0;
        for (JsonObject o : items) {
            total += num(o, name);
        }
        return total;
    }

    static double num(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? 0 : e.getAsDouble();
    }

    static long lng(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? 0 : e.getAsLong();
    }
}
