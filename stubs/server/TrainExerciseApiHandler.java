/*
 * Part of the stand-in for the app's REST server (see BackendServer): the paths of
 * app.train.api.ExerciseApi (school tasks and special plans of the Train tab), over TrainBook.
 * A task day's content is the seed's official combination of its week (in turn, week 1 the
 * first); a special-plan day takes the plan's "projectCodes" (else every seed project), rotated
 * by the day's index. Times and calories follow the app's ExerciseDetailUtil (50 kg).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.BackendServer.ApiError;
import server.BackendServer.Request;

import static server.Store.str;

final class TrainExerciseApiHandler {

    private TrainExerciseApiHandler() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        TrainBook book = TrainBook.of(store);
        // GetTaskCompleteCountResult of the selected task up to today.
        server.route("GET", "sports-core/v2/domainTask/norberio/getTaskCompleteCount", 0, r -> {
            // Either id may be left out (the app sends "" without a plan): without the record id,
            // the exerciser's own task counts; no task counts nothing.
            String recordId = r.query("norberioSelectedPlanRecordId");
            String norberioId = r.query("norberioId");
            JsonObject result = new JsonObject();
            if (recordId == null || recordId.isEmpty()) {
                JsonObject exerciser = store.exerciserOf(r.account, norberioId);
                JsonObject task = TrainBook.taskOf(store, exerciser);
                if (task == null) {
                    for (String count : new String[]{"allExerciseDayCount", "completeCount", "appCompleteCount",
                            "teacherClockInCount", "appletCompleteCount"}) {
                        result.addProperty(count, 0);
                    }
                    return result;
                }
                recordId = TrainBook.selectedPlanRecordId(task, exerciser);
            }
            JsonObject[] sel = TrainBook.selected(store, r.account, recordId);
            if (norberioId != null && !norberioId.equals(str(sel[1], "id"))) {
                throw new ApiError(40041, "the selected plan is not this exerciser's");
            }
            LocalDate today = LocalDate.now(TrainBook.ZONE);
            int app = 0;
            int clock = 0;
            int applet = 0;
            for (Map.Entry<LocalDate, JsonObject> e : book.taskDays(store, recordId, sel[0], sel[1]).entrySet()) {
                String mode = str(e.getValue(), "mode");
                if ("CLOCKIN".equals(mode)) {
                    clock++;
                } else if ("APPLET".equals(mode)) {
                    applet++;
                } else {
                    app++;
                }
            }
            result.addProperty("allExerciseDayCount", TrainBook.exerciseDays(sel[0], today).size());
            result.addProperty("completeCount", app + clock + applet);
            result.addProperty("appCompleteCount", app);
            result.addProperty("teacherClockInCount", clock);
            result.addProperty("appletCompleteCount", applet);
            return result;
        });
        // Exercise days of the exerciser's whole task term (0 without a task).
        server.route("GET", "authorization/domain/task/getTaskSum", 0, r -> {
            JsonObject task = TrainBook.taskOf(store, store.exerciserOf(r.account, r.required("norberioId")));
            return task == null ? 0 : TrainBook.exerciseDays(task, TrainBook.date(task, "endDate")).size();
        });
        // DailyTaskDetail of one day.
        server.route("GET", "sports-core/task/getExerciseDetailOfTask", 0, r -> {
            String recordId = r.required("norberioSelectedPlanRecordId");
            JsonObject[] sel = TrainBook.selected(store, r.account, recordId);
            LocalDate day = TrainBook.day(Long.parseLong(r.required("date")));
            boolean exerciseDay = TrainBook.exerciseDay(sel[0], day);
            JsonObject detail = new JsonObject();
            detail.addProperty("taskId", str(sel[0], "id"));
            detail.addProperty("exerciseDay", exerciseDay);
            detail.add("planDetailOfDay", exerciseDay ? dayPlan(store, r, sel[0], day, null, intQuery(r, "sex")) : null);
            detail.add("dayOfExercisePlanResult", result(book.taskDays(store, recordId, sel[0], sel[1]).get(day)));
            return detail;
        });
        // GetTaskRecordResult: each exercise day of the term up to today.
        server.route("GET", "sports-core/domainTask/norberio/taskRecord", 0, r -> {
            String recordId = r.required("norberioSelectedPlanRecordId");
            JsonObject[] sel = TrainBook.selected(store, r.account, recordId);
            JsonArray statuses = new JsonArray();
            Map<LocalDate, JsonObject> finished = book.taskDays(store, recordId, sel[0], sel[1]);
            for (LocalDate day : TrainBook.exerciseDays(sel[0], LocalDate.now(TrainBook.ZONE))) {
                JsonObject done = finished.get(day);
                JsonObject s = new JsonObject();
                s.addProperty("date", TrainBook.millis(day));
                s.addProperty("finished", done != null);
                if (done != null) {
                    s.add("exerciseDate", done.get("exerciseDate"));
                    s.add("exerciseRecordId", done.get("exerciseRecordId"));
                    s.add("mode", done.get("mode"));
                }
                statuses.add(s);
            }
            JsonObject result = new JsonObject();
            result.add("dayOfSemesterTaskFinishStatuses", statuses);
            result.addProperty("norberioSelectedPlanRecordId", recordId);
            result.addProperty("taskId", str(sel[0], "id"));
            return result;
        });
        // ExerciseDayPlan of one day of the selected task.
        server.route("GET", "sports-core/plan/norberio/getExerciseDetailOfPlan", 0, r -> {
            String recordId = r.required("norberioSelectedPlanRecordId");
            JsonObject[] sel = TrainBook.selected(store, r.account, recordId);
            JsonObject task = sel[0];
            LocalDate day = TrainBook.day(Long.parseLong(r.required("date")));
            LocalDate today = LocalDate.now(TrainBook.ZONE);
            Map<LocalDate, JsonObject> done = book.taskDays(store, recordId, task, sel[1]);
            boolean exerciseDay = TrainBook.exerciseDay(task, day);
            JsonObject plan = new JsonObject();
            plan.addProperty("dateScope", day.isBefore(today) ? -1 : day.isAfter(today) ? 1 : 0);
            plan.addProperty("type", exerciseDay ? 1 : 0);
            plan.add("planDetailOfDay", exerciseDay ? dayPlan(store, r, task, day, intQuery(r, "week"), intQuery(r, "sex")) : null);
            JsonObject finished = done.get(day);
            plan.add("dayOfExercisePlanResult", result(finished));
            plan.add("skipProjects", finished == null ? new JsonArray() : finished.get("skipProjects"));
            plan.addProperty("provider", str(task, "provider"));
            plan.addProperty("providerIcon", r.absolute(str(task, "providerIcon")));
            JsonArray truancy = new JsonArray();
            for (LocalDate d : TrainBook.exerciseDays(task, today.minusDays(1))) {
                if (!done.containsKey(d)) {
                    truancy.add(TrainBook.millis(d));
                }
            }
            plan.add("truancyDateList", truancy);
            // Finished exercise days in a row, back from today (an unfinished today does not break it).
            List<LocalDate> days = TrainBook.exerciseDays(task, today);
            int streak = 0;
            for (int i = days.size() - 1; i >= 0; i--) {
                if (done.containsKey(days.get(i))) {
                    streak++;
                } else if (!days.get(i).equals(today)) {
                    break;
                }
            }
            plan.addProperty("completeDay", streak);
            return plan;
        });
        // Finished states of the seven days of a task week (1 = the week of its start).
        server.route("GET", "sports-core/planRecord/getTaskFinishStatesOfWeek", 0, r -> {
            String recordId = r.required("planRecordId");
            JsonObject[] sel = TrainBook.selected(store, r.account, recordId);
            int week = Integer.parseInt(r.required("week"));
            Map<LocalDate, JsonObject> finished = book.taskDays(store, recordId, sel[0], sel[1]);
            LocalDate monday = TrainBook.date(sel[0], "startDate").with(java.time.DayOfWeek.MONDAY).plusWeeks(week - 1L);
            JsonArray states = new JsonArray();
            for (int i = 0; i < 7; i++) {
                LocalDate day = monday.plusDays(i);
                JsonObject s = new JsonObject();
                s.addProperty("date", TrainBook.millis(day));
                s.addProperty("finished", finished.containsKey(day));
                // No teacher acts here: nothing is applauded.
                s.addProperty("applaud", false);
                states.add(s);
            }
            JsonObject result = new JsonObject();
            result.add("dayOfTaskFinishStates", states);
            return result;
        });
        // Marks a past or current exercise day of the task finished (CLOCKIN).
        server.route("GET", "sports-core/record/fastClockIn", 0, r -> {
            String recordId = r.required("norberioSelectedPlanRecordId");
            JsonObject[] sel = TrainBook.selected(store, r.account, recordId);
            long date = Long.parseLong(r.required("date"));
            LocalDate day = TrainBook.day(date);
            if (!TrainBook.exerciseDay(sel[0], day) || day.isAfter(LocalDate.now(TrainBook.ZONE))) {
                throw new ApiError(40063, "not an exercise day that can be clocked in");
            }
            if (!book.taskDays(store, recordId, sel[0], sel[1]).containsKey(day)) {
                book.clockIn(recordId, day, str(sel[0], "name"));
            }
            return true;
        });
        // PlanInfo: the special plan's training days.
        server.route("GET", "sports-core/custom/plan/customPlanDetail", 0, r -> {
            JsonObject[] sel = book.customPlan(store, r.account, r.required("customPlanId"));
            JsonObject plan = sel[0];
            LocalDate start = TrainBook.date(plan, "startDate");
            LocalDate last = TrainBook.lastDay(plan);
            Map<LocalDate, JsonObject> done = book.customDays(store, plan, sel[1]);
            LocalDate firstMonday = start.with(java.time.DayOfWeek.MONDAY);
            JsonArray days = new JsonArray();
            for (LocalDate d = start; !d.isAfter(last); d = d.plusDays(1)) {
                if (TrainBook.restWeekday(plan, d)) {
                    continue;
                }
                JsonArray projects = customProjects(store, r, plan, d);
                JsonObject day = new JsonObject();
                day.addProperty("date", TrainBook.millis(d));
                // Week 0 holds the start (PlanCalendarViewModel dates a missing day as the first
                // day's Monday + week * 7 days + dayOfWeek).
                day.addProperty("week", (int) ChronoUnit.WEEKS.between(firstMonday, d.with(java.time.DayOfWeek.MONDAY)));
                day.addProperty("dayOfWeek", d.getDayOfWeek().getValue() - 1);
                day.addProperty("estimatedTime", minutes(projects));
                JsonObject combination = new JsonObject();
                combination.addProperty("calorie", calorie(projects));
                combination.addProperty("estimatedTime", minutes(projects));
                combination.add("components", projects);
                day.add("aiCombination", combination);
                JsonObject finished = done.get(d);
                day.addProperty("aiFinished", finished != null);
                if (finished != null) {
                    day.add("aiRecordId", finished.get("aiRecordId"));
                    day.add("score", finished.get("score"));
                    day.add("rating", finished.get("rating"));
                }
                days.add(day);
            }
            JsonObject info = new JsonObject();
            info.addProperty("id", str(plan, "id"));
            info.addProperty("name", str(plan, "name"));
            info.addProperty("norberioId", str(sel[1], "id"));
            info.addProperty("weeks", (int) ChronoUnit.WEEKS.between(firstMonday, last.with(java.time.DayOfWeek.MONDAY)) + 1);
            info.add("dayCustomPlans", days);
            return info;
        });
        // GetDayCustomPlanResult of the exerciser's special plan on that day; aiFinished null on a
        // rest day. Without a plan covering it, a refusal: the page shows its empty state on a
        // failure (a null data would complete the app's handleResult chain empty, showing nothing).
        server.route("GET", "sports-core/custom/plan/dayCustomPlan", 0, r -> {
            JsonObject exerciser = store.exerciserOf(r.account, r.required("norberioId"));
            JsonObject plan = book.customPlanOf(store, exerciser);
            LocalDate d = TrainBook.day(Long.parseLong(r.required("date")));
            if (plan == null || d.isBefore(TrainBook.date(plan, "startDate")) || d.isAfter(TrainBook.lastDay(plan))) {
                throw new ApiError(40064, "no special plan on that day");
            }
            JsonObject result = new JsonObject();
            result.addProperty("date", TrainBook.millis(d));
            result.addProperty("planId", str(plan, "id"));
            result.addProperty("planName", str(plan, "name"));
            if (!TrainBook.restWeekday(plan, d)) {
                JsonArray projects = customProjects(store, r, plan, d);
                JsonObject combination = new JsonObject();
                combination.addProperty("calorie", calorie(projects));
                combination.addProperty("estimatedTime", minutes(projects));
                combination.add("project", projects);
                result.add("aiCombination", combination);
                JsonObject finished = book.customDays(store, plan, exerciser).get(d);
                result.addProperty("aiFinished", finished != null);
                if (finished != null) {
                    result.add("aiRecordId", finished.get("aiRecordId"));
                    result.add("score", finished.get("score"));
                    result.add("rating", finished.get("rating"));
                }
            }
            return result;
        });
        server.route("GET", "sports-core/custom/plan/delete", 0, r -> {
            JsonObject[] sel = book.customPlan(store, r.account, r.required("customPlanId"));
            book.deletedPlans.add(str(sel[0], "id") + "|" + str(sel[1], "id"));
            return true;
        });
    }

    private static Integer intQuery(Request r, String name) {
        String v = r.query(name);
        return v == null || v.isEmpty() ? null : Integer.valueOf(v);
    }

    /** DayOfExercisePlanResult of a finished day, or null. */
    private static JsonObject result(JsonObject finished) {
        if (finished == null) {
            return null;
        }
        JsonObject copy = finished.deepCopy();
        copy.remove("skipProjects");
        return copy;
    }

    /** The DayPlan of an exercise day: the official combination of the day's week. */
    private static JsonObject dayPlan(Store store, Request r, JsonObject task, LocalDate day, Integer week, Integer sex) {
        JsonArray combinations = store.array("officialCombinations");
        int w = week != null ? week : TrainBook.weekOf(task, day);
        JsonObject plan = new JsonObject();
        plan.addProperty("type", 1);
        plan.addProperty("taskSex", sex);
        plan.addProperty("week", w);
        if (combinations.size() == 0) {
            plan.add("exerciseParts", new JsonArray());
            plan.addProperty("estimatedTime", 0);
            return plan;
        }
        JsonObject seed = combinations.get(Math.floorMod(w - 1, combinations.size())).getAsJsonObject();
        JsonObject combination = SportApiHandler.combination(store, r, seed);
        int minutes = 0;
        for (JsonElement part : seed.getAsJsonArray("parts")) {
            minutes += Integer.parseInt(str(part.getAsJsonObject(), "estimatedTime"));
        }
        plan.addProperty("estimatedTime", minutes);
        plan.addProperty("combinationTemplateId", str(seed, "id"));
        plan.add("exerciseParts", combination.get("exerciseParts"));
        return plan;
    }

    /** The projects of a special-plan day: the plan's list rotated by the day's index. */
    private static JsonArray customProjects(Store store, Request r, JsonObject plan, LocalDate d) {
        List<JsonObject> pool = new ArrayList<>();
        if (plan.has("projectCodes")) {
            for (JsonElement code : plan.getAsJsonArray("projectCodes")) {
                JsonObject p = SportApiHandler.rawProject(store, code.getAsString());
                if (p != null) {
                    pool.add(p);
                }
            }
        } else {
            for (JsonElement e : store.array("exerciseProjects")) {
                pool.add(e.getAsJsonObject());
            }
        }
        JsonArray projects = new JsonArray();
        int index = (int) ChronoUnit.DAYS.between(TrainBook.date(plan, "startDate"), d);
        for (int i = 0; i < pool.size(); i++) {
            projects.add(SportApiHandler.project(r, pool.get(Math.floorMod(index + i, pool.size()))));
        }
        return projects;
    }

    /** Exercise seconds of a project as ExerciseDetailUtil counts them (rest excluded). */
    private static double seconds(JsonObject p) {
        if ("COUNT".equals(str(p, "countType"))) {
            return p.has("count") && p.has("actionKeepTime") ? p.get("count").getAsInt() * p.get("actionKeepTime").getAsDouble() : 0;
        }
        return p.has("keepTime") ? p.get("keepTime").getAsInt() : 0;
    }

    private static int minutes(JsonArray projects) {
        double total = 0;
        for (JsonElement e : projects) {
            JsonObject p = e.getAsJsonObject();
            total += seconds(p) + (p.has("restTime") ? p.get("restTime").getAsInt() : 0);
        }
        return (int) Math.ceil(total / 60.0);
    }

    /** met x 0.0175 x 50 kg x minutes, summed. */
    private static double calorie(JsonArray projects) {
        double total = 0;
        for (JsonElement e : projects) {
            JsonObject p = e.getAsJsonObject();
            total += (p.has("met") ? p.get("met").getAsDouble() : 0) * 0.0175 * 50.0 * seconds(p) / 60.0;
        }
        return Math.round(total * 10) / 10.0;
    }
}
