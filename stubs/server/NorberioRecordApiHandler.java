/*
 * Part of the stand-in for the app's REST server (see BackendServer): the paths of
 * data.api.NorberioApi that are computed from exercise records (ExerciseRecordBook): the calendar
 * (abstract, payloadOfDay), the personal statistics and their histogram, the first record date,
 * the all-time totals, and the class/district views (exercise duration, single-project rankings,
 * exercise dynamics) over the exercisers of a school and its domain.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import server.BackendServer.ApiError;
import server.BackendServer.Request;

import static server.ExerciseRecordBook.date;
import static server.ExerciseRecordBook.dayStart;
import static server.ExerciseRecordBook.millis;
import static server.ExerciseRecordBook.num;
import static server.Store.str;

final class NorberioRecordApiHandler {

    /** How many entries the exercise dynamics list. */
    private static final int DYNAMICS = 20;

    private NorberioRecordApiHandler() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        ExerciseRecordBook book = ExerciseRecordBook.of(store);
        // CalendarAbstract{currentDate, dates (days with records), payloadOfToday}
        server.route("GET", "sports-core/norberio/calendar/abstract", 0, r -> {
            String id = exerciser(store, r);
            long now = System.currentTimeMillis();
            JsonObject today = new JsonObject();
            today.addProperty("date", dayStart(now));
            today.add("sportsRecords", book.recordsOfDay(id, now));
            JsonArray dates = new JsonArray();
            for (long day : book.days(id)) {
                dates.add(day);
            }
            JsonObject calendar = new JsonObject();
            calendar.addProperty("currentDate", now);
            calendar.add("dates", dates);
            calendar.add("payloadOfToday", today);
            return calendar;
        });
        // date (millis, any time of the day) -> CalendarRecordsOfOneDay{date, sportsRecords}
        server.route("GET", "sports-core/norberio/calendar/payloadOfDay", 0, r -> {
            String id = exerciser(store, r);
            long date = longQuery(r, "date");
            JsonObject day = new JsonObject();
            day.addProperty("date", dayStart(date));
            day.add("sportsRecords", book.recordsOfDay(id, date));
            return day;
        });
        // startTime, type, endTime -> PersonalStatisticsResult over the records between start and
        // end (both ends included); type 3 (the total tab, sent with 0 and 0) takes every record.
        server.route("GET", "sports-core/statistic/norberio/personalStatistic", 0, r -> {
            String id = exerciser(store, r);
            long start = longQuery(r, "startTime");
            long end = longQuery(r, "endTime");
            boolean all = "3".equals(r.query("type")) || (start == 0 && end == 0);
            List<JsonObject> chosen = new ArrayList<>();
            for (JsonObject rec : book.recordsOf(id)) {
                if (all || (date(rec) >= start && date(rec) <= end)) {
                    chosen.add(rec);
                }
            }
            return statistic(chosen);
        });
        // type (0 day, 1 week, 2 month), size (bars a page), page (from 1) -> histogram bars,
        // newest first, of the exerciser's calorie and exercise seconds; none before the first record.
        server.route("GET", "sports-core/statistic/norberio/personalStatisticAbstract", 0, r -> {
            String id = exerciser(store, r);
            int unit = intQuery(r, "type", 0);
            int size = Math.max(1, intQuery(r, "size", 10));
            int page = Math.max(1, intQuery(r, "page", 1));
            TreeSet<Long> days = book.days(id);
            JsonArray list = new JsonArray();
            if (!days.isEmpty()) {
                LocalDate first = ExerciseRecordBook.day(days.first());
                LocalDate start = ExerciseRecordBook.periodStart(LocalDate.now(), unit);
                for (int i = 0; i < (page - 1) * size; i++) {
                    start = previous(start, unit);
                }
                for (int i = 0; i < size; i++) {
                    LocalDate next = ExerciseRecordBook.nextPeriod(start, unit);
                    if (!next.isAfter(first)) {
                        break;
                    }
                    long from = millis(start);
                    long to = millis(next) - 1;
                    int calorie = 0;
                    int seconds = 0;
                    for (JsonObject rec : book.recordsOf(id)) {
                        if (date(rec) >= from && date(rec) <= to) {
                            calorie += (int) num(rec.getAsJsonObject("dto"), "calorie");
                            seconds += (int) num(rec.getAsJsonObject("dto"), "exerciseTime");
                        }
                    }
                    JsonObject bar = new JsonObject();
                    bar.addProperty("startTime", from);
                    bar.addProperty("endTime", to);
                    bar.addProperty("calorie", calorie);
                    bar.addProperty("exerciseTime", seconds);
                    list.add(bar);
                    start = previous(start, unit);
                }
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return result;
        });
        // The day (start millis) of the exerciser's first record, 0 without records.
        server.route("GET", "sports-core/statistic/norberio/getStarDate", 0, r -> {
            TreeSet<Long> days = book.days(exerciser(store, r));
            return days.isEmpty() ? 0L : days.first();
        });
        // NorberioSummery{dayCount, calorie, keepTimes (seconds; the Me tab shows minutes)} over every record.
        server.route("GET", "sports-core/record/norberio/getAllExerciseDaysAndTimes", 0, r -> {
            String id = exerciser(store, r);
            int calorie = 0;
            int seconds = 0;
            for (JsonObject rec : book.recordsOf(id)) {
                calorie += (int) num(rec.getAsJsonObject("dto"), "calorie");
                seconds += (int) num(rec.getAsJsonObject("dto"), "exerciseTime");
            }
            JsonObject summary = new JsonObject();
            summary.addProperty("dayCount", book.days(id).size());
            summary.addProperty("calorie", calorie);
            summary.addProperty("keepTimes", seconds);
            return summary;
        });
        // StudentsExerciseDuration: this week's exercise seconds of each exerciser of the school
        // (and domain), most first.
        server.route("GET", "sports-core/domain/studentsExerciseDuration", 0, r -> {
            long weekStart = millis(ExerciseRecordBook.periodStart(LocalDate.now(), 1));
            List<JsonObject> entries = new ArrayList<>();
            for (JsonObject member : members(store, r.query("organizationId"), r.query("domainId"))) {
                int seconds = 0;
                for (JsonObject rec : book.recordsOf(str(member, "id"))) {
                    if (date(rec) >= weekStart) {
                        seconds += (int) num(rec.getAsJsonObject("dto"), "exerciseTime");
                    }
                }
                JsonObject e = new JsonObject();
                e.addProperty("exerciseDuration", seconds);
                e.addProperty("norberioId", str(member, "id"));
                e.addProperty("norberioName", str(member, "name"));
                e.addProperty("sex", (int) num(member, "gender"));
                entries.add(e);
            }
            entries.sort(Comparator.comparingDouble((JsonObject e) -> num(e, "exerciseDuration")).reversed());
            JsonArray list = new JsonArray();
            entries.forEach(list::add);
            JsonObject result = new JsonObject();
            result.add("studentsExerciseDuration", list);
            return result;
        });
        // Project code -> SingleProjectListRankings: each exerciser's best score in that project,
        // highest first, with the pks the exerciser has won.
        server.route("GET", "sports-core/domain/domainSingleRankings", 0, r -> {
            Map<String, Map<String, JsonObject>> best = new LinkedHashMap<>();
            Map<String, Integer> wins = wins(store);
            for (JsonObject member : members(store, r.query("organizationId"), r.query("domainId"))) {
                String id = str(member, "id");
                for (JsonObject rec : book.recordsOf(id)) {
                    for (JsonObject s : ExerciseRecordBook.sections(rec, false)) {
                        String code = str(s, "code");
                        if (code == null) {
                            continue;
                        }
                        Map<String, JsonObject> byMember = best.computeIfAbsent(code, k -> new LinkedHashMap<>());
                        JsonObject old = byMember.get(id);
                        double score = num(s, "qualityScore");
                        if (old == null || score > num(old, "highestScore")) {
                            JsonObject e = new JsonObject();
                            e.addProperty("exerciseDate", date(rec));
                            e.addProperty("recordId", str(rec, "id"));
                            e.addProperty("norberioId", id);
                            e.addProperty("norberioName", str(member, "name"));
                            e.addProperty("sex", (int) num(member, "gender"));
                            e.addProperty("rating", PkRecordBook.rating(score));
                            e.addProperty("pkCount", wins.getOrDefault(id, 0));
                            e.addProperty("highestScore", score);
                            byMember.put(id, e);
                        }
                    }
                }
            }
            Map<String, List<JsonObject>> rankings = new LinkedHashMap<>();
            for (Map.Entry<String, Map<String, JsonObject>> e : best.entrySet()) {
                List<JsonObject> list = new ArrayList<>(e.getValue().values());
                list.sort(Comparator.comparingDouble((JsonObject o) -> num(o, "highestScore")).reversed());
                rankings.put(e.getKey(), list);
            }
            return rankings;
        });
        // ClassmatesStatus: the latest records of the domain's exercisers, newest first.
        server.route("GET", "sports-core/domain/studentExerciseDynamics", 0, r -> {
            List<JsonObject> recent = new ArrayList<>();
            for (JsonObject member : members(store, null, r.query("domainId"))) {
                recent.addAll(book.recordsOf(str(member, "id")));
            }
            recent.sort(Comparator.comparingLong(ExerciseRecordBook::date).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject rec : recent.subList(0, Math.min(DYNAMICS, recent.size()))) {
                JsonObject member = store.exercisers.get(str(rec, "norberioId"));
                JsonObject dto = rec.getAsJsonObject("dto");
                JsonObject calendar = book.sportsRecord(rec);
                JsonObject d = new JsonObject();
                d.addProperty("avatar", str(member, "avatar"));
                d.addProperty("exerciseName", str(calendar, "title"));
                d.addProperty("exerciseType", str(dto, "exerciseTypeEnum"));
                d.addProperty("norberioEndTime", date(rec));
                d.addProperty("norberioId", str(member, "id"));
                d.addProperty("norberioName", str(member, "name"));
                d.addProperty("mode", ExerciseRecordBook.mode(rec));
                d.addProperty("rating", ExerciseRecordBook.rating(rec));
                d.addProperty("recordId", str(rec, "id"));
                d.addProperty("score", num(dto, "qualityScore"));
                d.addProperty("sex", (int) num(member, "gender"));
                d.addProperty("taskId", str(dto, "taskId"));
                list.add(d);
            }
            JsonObject result = new JsonObject();
            result.add("studentExerciseDynamics", list);
            return result;
        });
    }

    /** PersonalStatisticsResult of the records. */
    private static JsonObject statistic(List<JsonObject> records) {
        int calorie = 0;
        int seconds = 0;
        TreeSet<Long> days = new TreeSet<>();
        JsonObject star = null;
        Map<String, JsonObject> frequent = new LinkedHashMap<>();
        Map<String, JsonObject> strongest = new LinkedHashMap<>();
        for (JsonObject rec : records) {
            JsonObject dto = rec.getAsJsonObject("dto");
            calorie += (int) num(dto, "calorie");
            seconds += (int) num(dto, "exerciseTime");
            days.add(dayStart(date(rec)));
            if (num(dto, "qualityScore") > 0 && (star == null || num(dto, "qualityScore") >= num(star, "qualityScore"))) {
                star = new JsonObject();
                star.addProperty("date", date(rec));
                star.add("fullScore", dto.has("fullScore") ? dto.get("fullScore") : JsonNull.INSTANCE);
                star.addProperty("qualityScore", num(dto, "qualityScore"));
                star.addProperty("title", ExerciseRecordBook.title(rec));
            }
            for (JsonObject s : ExerciseRecordBook.sections(rec, false)) {
                String name = str(s, "name");
                if (name != null) {
                    JsonObject f = frequent.computeIfAbsent(name, k -> {
                        JsonObject o = new JsonObject();
                        o.addProperty("count", 0);
                        o.addProperty("image", str(s, "imageUrl"));
                        o.addProperty("projectName", name);
                        return o;
                    });
                    f.addProperty("count", f.get("count").getAsInt() + 1);
                }
                String code = str(s, "code") != null ? str(s, "code") : name;
                if (code != null && num(s, "qualityScore") > 0) {
                    JsonObject old = strongest.get(code);
                    if (old == null || num(s, "qualityScore") > num(old, "qualityScore")) {
                        JsonObject o = new JsonObject();
                        o.addProperty("date", date(rec));
                        o.add("fullScore", s.has("fullScore") ? s.get("fullScore") : JsonNull.INSTANCE);
                        o.addProperty("image", str(s, "imageUrl"));
                        o.addProperty("projectCode", str(s, "code"));
                        o.addProperty("projectName", name);
                        o.addProperty("qualityScore", num(s, "qualityScore"));
                        strongest.put(code, o);
                    }
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("calorie", calorie);
        result.addProperty("days", days.size());
        result.addProperty("exerciseTime", seconds);
        result.add("exerciseStar", star);
        result.add("mostFrequentlySingles", top(frequent.values(), "count"));
        result.add("strongestSingle", top(strongest.values(), "qualityScore"));
        return result;
    }

    /** The three entries with the highest value of the field. */
    private static JsonArray top(java.util.Collection<JsonObject> entries, String field) {
        List<JsonObject> list = new ArrayList<>(entries);
        list.sort(Comparator.comparingDouble((JsonObject o) -> num(o, field)).reversed());
        JsonArray array = new JsonArray();
        list.subList(0, Math.min(3, list.size())).forEach(array::add);
        return array;
    }

    /** Exercisers of the school (when given) in the domain (when given). */
    private static List<JsonObject> members(Store store, String organizationId, String domainId) throws ApiError {
        if ((organizationId == null || organizationId.isEmpty()) && (domainId == null || domainId.isEmpty())) {
            throw new ApiError(400, "missing organizationId or domainId");
        }
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject e : store.exercisers.values()) {
            if ((organizationId == null || organizationId.isEmpty() || organizationId.equals(str(e, "organizationId")))
                    && (domainId == null || domainId.isEmpty() || domainId.equals(str(e, "organizationDomainId")))) {
                members.add(e);
            }
        }
        return members;
    }

    /** Exerciser id -> the pks it has won (the higher score wins). */
    private static Map<String, Integer> wins(Store store) {
        Map<String, Integer> wins = new HashMap<>();
        for (JsonObject pk : PkRecordBook.of(store).pks.values()) {
            double challenge = num(pk, "challengeScore");
            double recipient = num(pk, "recipientScore");
            String winner = challenge > recipient ? str(pk, "challengerId") : recipient > challenge ? str(pk, "recipientId") : null;
            if (winner != null) {
                wins.merge(winner, 1, Integer::sum);
            }
        }
        return wins;
    }

    private static LocalDate previous(LocalDate start, int unit) {
        switch (unit) {
            case 0:
                return start.minusDays(1);
            case 1:
                return start.minusWeeks(1);
            case 2:
                return start.minusMonths(1);
            default:
                return start.minusYears(1);
        }
    }

    /** The norberioId of the call, which must be an exerciser of the signed-in account. */
    private static String exerciser(Store store, Request r) throws ApiError {
        return str(store.exerciserOf(r.account, r.query("norberioId")), "id");
    }

    private static long longQuery(Request r, String name) throws ApiError {
        try {
            String value = r.query(name);
            return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new ApiError(400, "not a number: " + name);
        }
    }

    private static int intQuery(Request r, String name, int fallback) throws ApiError {
        String value = r.query(name);
        return value == null || value.isEmpty() ? fallback : (int) longQuery(r, name);
    }
}
