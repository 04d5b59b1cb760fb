/*
 * Part of the stand-in for the app's REST server (see BackendServer): the paths of
 * home.api.NorberioApi: one exerciser, the home page (banners, today's homework task, hot
 * projects and combinations, the open reminder), banners and popups, the custom plan abstract, and
 * the membership check. Banners, popups, tasks, plans and reminders come from the seed; which
 * reminder is still open is computed from the app's calls (NorberioState).
 * Membership is a purchase: no code ever redeems, memberInfo reports no membership.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import server.BackendServer.ApiError;
import server.BackendServer.Request;

import static server.Store.str;

final class HomeNorberioApiHandler {

    private HomeNorberioApiHandler() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        NorberioState state = NorberioState.of(store);
        server.route("GET", "authorization/norberio/getNorberioInfo", 0, r -> store.exerciserOf(r.account, r.query("norberioId")));
        // HomeInfoBean; the id is the path's last segment (a {name} segment matches any one segment).
        server.route("GET", "sports-core/appHome/norberio/{norberioId}", 0,
                r -> home(store, state, r, r.path.substring(r.path.lastIndexOf('/') + 1)));
        server.route("GET", "sports-core/oam/activity/bannerDetail", 0, r -> {
            String id = r.required("bannerId");
            for (JsonElement e : store.array("banners")) {
                if (id.equals(str(e.getAsJsonObject(), "id"))) {
                    return operation(r, e.getAsJsonObject(), "bannerImageUrl");
                }
            }
            throw new ApiError(40061, "no such banner: " + id);
        });
        // The popups running today for the exerciser's school (all schools when the popup names none).
        server.route("GET", "sports-core/activity/getPopups", 0, r -> {
            JsonObject exerciser = store.exerciserOf(r.account, r.query("norberioId"));
            LocalDate today = LocalDate.now(NorberioState.ZONE);
            List<JsonObject> popups = new ArrayList<>();
            for (JsonElement e : store.array("popups")) {
                JsonObject p = e.getAsJsonObject();
                if (NorberioState.within(p, today) && forSchool(p, str(exerciser, "organizationId"))) {
                    popups.add(operation(r, p, "popupImageUrl"));
                }
            }
            popups.sort(Comparator.comparingInt(p -> p.get("sort").getAsInt()));
            return popups;
        });
        server.route("GET", "authorization/benchmark/redeemMembers", 0, r -> {
            store.exerciserOf(r.account, r.query("norberioId"));
            r.required("code");
            throw new ApiError(40071, "redeem code invalid");
        });
        // GetArchivesInfo: the exerciser's body data and a web-page token; no membership (memberStatus 0, no end date).
        server.route("GET", "authorization/benchmark/memberInfo", 0, r -> {
            JsonObject exerciser = store.exerciserOf(r.account, r.query("norberioId"));
            JsonObject info = new JsonObject();
            info.addProperty("name", str(exerciser, "realName") != null ? str(exerciser, "realName") : str(exerciser, "name"));
            JsonObject extract = exerciser.has("extractData") ? exerciser.getAsJsonObject("extractData") : null;
            if (extract != null) {
                info.addProperty("className", extract.get("gradeNumber").getAsInt() + "-" + extract.get("classNumber").getAsInt());
            }
            double height = exerciser.has("height") ? exerciser.get("height").getAsDouble() : 0;
            double weight = exerciser.has("weight") ? exerciser.get("weight").getAsDouble() : 0;
            if (height > 0 && weight > 0) {
                double bmi = Math.round(weight / Math.pow(height / 100, 2) * 10) / 10.0;
                info.addProperty("height", height);
                info.addProperty("weight", weight);
                info.addProperty("bmi", bmi);
                // 1 normal, 2 underweight, 3 overweight, 4 obese (TestFragment.getBmiLevel).
                info.addProperty("bmiStatus", bmi < 18.5 ? 2 : bmi < 24 ? 1 : bmi < 28 ? 3 : 4);
            }
            info.addProperty("memberStatus", 0);
            info.addProperty("schoolBusinessStatus", 0);
            // The token the archive's web pages are opened with (TestFragment's four entries).
            info.addProperty("h5Token", store.randomToken());
            return info;
        });
        // Takes away the exerciser's oldest open reminder.
        server.route("GET", "sports-core/domain/statistic/removeOneRemind", 0,
                r -> state.removeReminder(store.exerciserOf(r.account, r.query("norberioId"))));
        // GetCompleteAbstractResult of the custom plan covering the date (ms), no data without one;
        // hasPlan is false on the plan's rest days.
        server.route("GET", "sports-core/custom/plan/completeAbstract", 0, r -> {
            JsonObject exerciser = store.exerciserOf(r.account, r.query("norberioId"));
            LocalDate day = NorberioState.day(Long.parseLong(r.required("date")));
            JsonObject plan = state.customPlan(exerciser, day);
            if (plan == null) {
                return null;
            }
            JsonObject result = new JsonObject();
            result.addProperty("hasPlan", !TrainBook.restWeekday(plan, day));
            LocalDate start = LocalDate.parse(str(plan, "startDate"));
            int allDay = plan.get("days").getAsInt();
            int day1 = (int) ChronoUnit.DAYS.between(start, day) + 1;
            result.addProperty("customPlanId", str(plan, "id"));
            result.addProperty("allDay", allDay);
            result.addProperty("day", Math.min(day1, allDay));
            result.addProperty("startDate", NorberioState.millis(start));
            // From the records that name the plan: that day done, and as many days done as the plan has.
            result.addProperty("dayFinished", state.recordFor(exerciser, day, "planId", str(plan, "id")) != null);
            result.addProperty("finished", state.planDays(exerciser, str(plan, "id")) >= allDay);
            return result;
        });
    }

    /** HomeInfoBean for the exerciser. */
    static JsonObject home(Store store, NorberioState state, Request r, String norberioId) throws ApiError {
        JsonObject exerciser = store.exerciserOf(r.account, norberioId);
        LocalDate today = LocalDate.now(NorberioState.ZONE);
        JsonObject home = new JsonObject();
        List<JsonObject> banners = new ArrayList<>();
        for (JsonElement e : store.array("banners")) {
            if (NorberioState.within(e.getAsJsonObject(), today)) {
                banners.add(operation(r, e.getAsJsonObject(), "bannerImageUrl"));
            }
        }
        banners.sort(Comparator.comparingInt(b -> b.get("sort").getAsInt()));
        home.add("banners", BackendServer.GSON.toJsonTree(banners));
        JsonArray plans = new JsonArray();
        JsonObject task = state.task(exerciser, today);
        if (task != null) {
            plans.add(planOfToday(r, store, exerciser, task, today));
        }
        home.add("plansOfToday", plans);
        home.addProperty("inAnyPlan", task != null || state.customPlan(exerciser, today) != null);
        String who = state.reminder(exerciser);
        if (who != null) {
            JsonObject remind = new JsonObject();
            remind.addProperty("whoInitiatedReminder", who);
            home.add("ramindRecord", remind);
        }
        JsonObject config = store.object("home");
        JsonArray projects = new JsonArray();
        for (JsonElement code : config.has("hotProjectCodes") ? config.getAsJsonArray("hotProjectCodes") : new JsonArray()) {
            for (JsonElement e : store.array("exerciseProjects")) {
                if (code.getAsString().equals(str(e.getAsJsonObject(), "code"))) {
                    projects.add(project(r, e.getAsJsonObject()));
                }
            }
        }
        home.add("hotExerciseProjects", projects);
        JsonArray combinations = new JsonArray();
        for (JsonElement id : config.has("hotCombinationIds") ? config.getAsJsonArray("hotCombinationIds") : new JsonArray()) {
            for (JsonElement e : store.array("officialCombinations")) {
                if (id.getAsString().equals(str(e.getAsJsonObject(), "id"))) {
                    combinations.add(combination(r, e.getAsJsonObject()));
                }
            }
        }
        home.add("hotExerciseCombinations", combinations);
        home.addProperty("noPlanImageUrl", r.absolute(str(config, "noPlanImageUrl")));
        // Today's calories and seconds, and the seconds of this week (from Monday), from the records.
        int calorie = 0;
        int secondsToday = 0;
        int secondsWeek = 0;
        for (LocalDate d = today.with(java.time.DayOfWeek.MONDAY); !d.isAfter(today); d = d.plusDays(1)) {
            for (JsonObject rec : state.recordsOfDay(exerciser, d)) {
                int seconds = (int) ExerciseRecordBook.num(rec.getAsJsonObject("dto"), "exerciseTime");
                secondsWeek += seconds;
                if (d.equals(today)) {
                    secondsToday += seconds;
                    calorie += (int) ExerciseRecordBook.num(rec.getAsJsonObject("dto"), "calorie");
                }
            }
        }
        home.addProperty("calorie", calorie);
        home.addProperty("exerciseTimeOfToday", secondsToday);
        home.addProperty("exerciseTimeOfWeek", secondsWeek);
        return home;
    }

    /** A seed homework task as HomePlansOfToday. */
    static JsonObject planOfToday(Request r, Store store, JsonObject exerciser, JsonObject task, LocalDate day) {
        JsonObject p = new JsonObject();
        p.addProperty("domainTaskId", str(task, "id"));
        p.addProperty("currentDayIndex", NorberioState.dayIndex(day));
        p.addProperty("currentWeekIndex", TrainBook.weekOf(task, day));
        boolean rest = TrainBook.restWeekday(task, day);
        p.addProperty("hasAiTask", !rest && task.has("hasAiTask") && task.get("hasAiTask").getAsBoolean());
        p.addProperty("hasRopeTask", !rest && task.has("hasRopeTask") && task.get("hasRopeTask").getAsBoolean());
        p.addProperty("aiTaskImageUrl", r.absolute(str(task, "aiTaskImageUrl")));
        p.addProperty("ropeTaskImageUrl", r.absolute(str(task, "ropeTaskImageUrl")));
        p.addProperty("planRestImageUrl", r.absolute(str(task, "planRestImageUrl")));
        p.addProperty("skipProjectCount", task.has("skipProjectCount") ? task.get("skipProjectCount").getAsInt() : 0);
        p.addProperty("sex", exerciser.has("gender") ? exerciser.get("gender").getAsInt() : 0);
        // The AI part is done when the day is a finished day of the task (TrainBook: a record
        // counting for that day, or its clock-in); the rope part when the day's rope records reach
        // the task's target (RopeBook). The app reads the task's details and records under
        // selectedRecordId, the id of the exerciser's selected task (TrainBook).
        String recordId = TrainBook.selectedPlanRecordId(task, exerciser);
        p.addProperty("aiIsFinish", TrainBook.of(store).taskDays(store, recordId, task, exerciser).containsKey(day));
        p.addProperty("selectedRecordId", recordId);
        JsonObject rope = RopeBook.of(store).taskStatus(store, exerciser, NorberioState.millis(day));
        p.addProperty("ropeIsFinish", rope.has("ropeFinish") && rope.get("ropeFinish").getAsBoolean());
        return p;
    }

    /** A seed banner or popup in the OperationConfigBean form. */
    static JsonObject operation(Request r, JsonObject o, String imageField) {
        JsonObject c = new JsonObject();
        c.addProperty("id", str(o, "id"));
        c.addProperty("name", str(o, "name"));
        c.addProperty("activityUrl", r.absolute(str(o, "activityUrl")));
        c.addProperty("skipType", str(o, "skipType"));
        c.addProperty("sort", o.has("sort") ? o.get("sort").getAsInt() : 0);
        c.addProperty(imageField, r.absolute(str(o, imageField)));
        return c;
    }

    private static boolean forSchool(JsonObject o, String schoolId) {
        if (!o.has("schoolIds")) {
            return true;
        }
        for (JsonElement e : o.getAsJsonArray("schoolIds")) {
            if (e.getAsString().equals(schoolId)) {
                return true;
            }
        }
        return false;
    }

    /** A seed project in the app's ExerciseProject (AtomProject) form: its own fields, media absolute. */
    static JsonObject project(Request r, JsonObject seed) {
        JsonObject p = seed.deepCopy();
        p.remove("audios");
        for (String media : new String[]{"image", "video", "profileUri"}) {
            if (p.has(media)) {
                p.addProperty(media, r.absolute(str(p, media)));
            }
        }
        return p;
    }

    /** A seed combination in the app's ExerciseCombination form (without its parts). */
    static JsonObject combination(Request r, JsonObject seed) {
        JsonObject c = seed.deepCopy();
        c.remove("parts");
        c.addProperty("backImage", r.absolute(str(c, "backImage")));
        return c;
    }
}
