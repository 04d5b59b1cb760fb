/*
 * Part of the stand-in for the app's REST server (see BackendServer): the paths of
 * data.api.NorberioApi that are not derived from exercise records (those, and the favourite
 * combinations, are other handlers'; getSchoolRollByNameAndNumber is ExerciserApiHandler's):
 * roles, the class homework task, medals, common questions, the exerciser's basic data, signing
 * off, mailing personal data, the report page, feedback and log uploads. Tasks, medals, questions,
 * roles and the report page come from the seed; the rest is computed from the app's calls.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import server.BackendServer.ApiError;

import static server.Store.str;

final class DataNorberioApiHandler {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private DataNorberioApiHandler() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        NorberioState state = NorberioState.of(store);
        // AuthRoles of the signed-in account: the seed roles given to its mobile, else none.
        server.route("GET", "authorization/getAuthInfo", 0, r -> {
            JsonObject roles = new JsonObject();
            roles.addProperty("userId", r.account.id);
            JsonArray list = new JsonArray();
            for (JsonElement e : store.array("authRoles")) {
                JsonObject a = e.getAsJsonObject();
                if (r.account.mobile.equals(str(a, "mobile"))) {
                    list.addAll(a.getAsJsonArray("roles"));
                    roles.addProperty("organizationId", str(a, "organizationId"));
                }
            }
            roles.add("authRoles", list);
            return roles;
        });
        // TaskFinishStatus of today's homework task of the exerciser's class; null data when none.
        server.route("GET", "sports-core/appHome/task", 0, r -> {
            JsonObject exerciser = store.exerciserOf(r.account, r.query("norberioId"));
            LocalDate today = LocalDate.now(NorberioState.ZONE);
            JsonObject task = state.task(exerciser, today);
            if (task == null) {
                return null;
            }
            JsonObject status = new JsonObject();
            status.addProperty("domainTaskId", str(task, "id"));
            status.addProperty("date", NorberioState.millis(today));
            status.addProperty("currentDayIndex", NorberioState.dayIndex(today));
            status.addProperty("currentWeekIndex", TrainBook.weekOf(task, today));
            status.addProperty("hasAiTask", !TrainBook.restWeekday(task, today)
                    && task.has("hasAiTask") && task.get("hasAiTask").getAsBoolean());
            // Done when today is a finished day of the task (TrainBook: a record counting for it, or its clock-in).
            String recordId = TrainBook.selectedPlanRecordId(task, exerciser);
            status.addProperty("aiIsFinish", TrainBook.of(store).taskDays(store, recordId, task, exerciser).containsKey(today));
            status.addProperty("selectedRecordId", recordId);
            status.addProperty("planImageUrl", r.absolute(str(task, "aiTaskImageUrl")));
            status.addProperty("sex", exerciser.has("gender") ? exerciser.get("gender").getAsInt() : 0);
            return status;
        });
        // The seed medals by league, with the award date of those the exerciser's roll holds.
        server.route("GET", "sports-core/medal/norberio/getNorberioMedalDetails", 0, r -> {
            JsonObject exerciser = store.exerciserOf(r.account, r.query("norberioId"));
            Map<String, Long> awards = state.awards(exerciser);
            Map<String, JsonObject> leagues = new LinkedHashMap<>();
            for (JsonElement e : store.array("medals")) {
                JsonObject m = e.getAsJsonObject();
                JsonObject league = leagues.computeIfAbsent(str(m, "leagueId"), id -> {
                    JsonObject l = new JsonObject();
                    l.addProperty("leagueId", id);
                    l.addProperty("leagueName", str(m, "leagueName"));
                    l.addProperty("startDate", NorberioState.millis(LocalDate.parse(str(m, "leagueStartDate"))));
                    l.add("norberioMedalDetails", new JsonArray());
                    return l;
                });
                league.getAsJsonArray("norberioMedalDetails").add(NorberioState.medal(r, m, awards.get(str(m, "medalId"))));
            }
            JsonObject result = new JsonObject();
            result.add("norberioLeagueMedalDetailsList", BackendServer.GSON.toJsonTree(new ArrayList<>(leagues.values())));
            return result;
        });
        // How many medals the exerciser holds and the latest num of them.
        server.route("GET", "sports-core/medal/norberio/getNorberioMedalAbstract", 0, r -> {
            JsonObject exerciser = store.exerciserOf(r.account, r.query("norberioId"));
            int num = r.query("num") == null ? 3 : Integer.parseInt(r.query("num"));
            Map<String, Long> awards = state.awards(exerciser);
            List<JsonObject> held = new ArrayList<>();
            for (JsonElement e : store.array("medals")) {
                JsonObject m = e.getAsJsonObject();
                if (awards.containsKey(str(m, "medalId"))) {
                    held.add(NorberioState.medal(r, m, awards.get(str(m, "medalId"))));
                }
            }
            held.sort(Comparator.comparingLong((JsonObject m) -> m.get("date").getAsLong()).reversed());
            JsonObject result = new JsonObject();
            result.addProperty("count", held.size());
            result.add("norberioMedalDetails", BackendServer.GSON.toJsonTree(held.subList(0, Math.min(Math.max(num, 0), held.size()))));
            return result;
        });
        server.route("GET", "sports-core/commonQuestion/getAllQuestion", BackendServer.OPEN, r -> {
            List<JsonObject> questions = new ArrayList<>();
            for (JsonElement e : store.array("commonQuestions")) {
                JsonObject q = new JsonObject();
                q.addProperty("id", str(e.getAsJsonObject(), "id"));
                q.addProperty("title", str(e.getAsJsonObject(), "title"));
                questions.add(q);
            }
            return questions;
        });
        // QuestionDetailActivity opens the base URL with the question's id appended: its answer as a page.
        for (JsonElement e : store.array("commonQuestions")) {
            JsonObject q = e.getAsJsonObject();
            server.route("GET", str(q, "id"), BackendServer.OPEN,
                    r -> new BackendServer.Page("<html><body><h3>" + str(q, "title") + "</h3><p>" + str(q, "answer") + "</p></body></html>"));
        }
        // Keeps whether the answer helped the account (the last state sent counts).
        server.route("POST", "sports-core/commonQuestion/updateQuestionStatus", 0, r -> {
            String id = r.required("id");
            boolean known = false;
            for (JsonElement e : store.array("commonQuestions")) {
                known |= id.equals(str(e.getAsJsonObject(), "id"));
            }
            if (!known) {
                throw new ApiError(40081, "no such question: " + id);
            }
            state.questionStates.computeIfAbsent(r.account.id, k -> new HashMap<>()).put(id, r.boolField("state"));
            return true;
        });
        // ModifyUserRequest: the fields sent replace the exerciser's; the answer is the exerciser.
        // A height or weight of 0 is the app's "not set yet" (no BMI chosen) and counts as not sent.
        server.route("POST", "authorization/norberio/modifyNorberioBasicInfo", 0, r -> {
            JsonObject exerciser = store.exerciserOf(r.account, r.required("norberioId"));
            String birth = r.field("birthDate");
            if (birth != null) {
                LocalDate date;
                try {
                    date = LocalDate.parse(birth);
                } catch (DateTimeParseException e) {
                    throw new ApiError(400, "birthDate is not yyyy-MM-dd: " + birth);
                }
                if (date.isAfter(LocalDate.now(NorberioState.ZONE))) {
                    throw new ApiError(400, "birthDate is in the future");
                }
                exerciser.addProperty("birthDate", birth);
                exerciser.addProperty("age", Period.between(date, LocalDate.now(NorberioState.ZONE)).getYears());
            }
            if (r.field("gender") != null) {
                exerciser.addProperty("gender", r.intField("gender", 0));
            }
            for (String field : new String[]{"height", "weight"}) {
                if (r.field(field) != null) {
                    double value = r.body().get(field).getAsDouble();
                    if (value == 0) {
                        continue;
                    }
                    if (value < 0) {
                        throw new ApiError(400, field + " must be positive");
                    }
                    exerciser.addProperty(field, value);
                }
            }
            String realName = r.field("realName");
            if (realName != null && !realName.trim().isEmpty()) {
                exerciser.addProperty("realName", realName.trim());
                exerciser.addProperty("name", realName.trim());
            }
            return exerciser;
        });
        // Closes the account: its exercisers go (their rolls become free) and its tokens end.
        server.route("POST", "authorization/user/logoff", 0, r -> {
            Store.Account account = r.account;
            for (String id : new ArrayList<>(account.exerciserIds)) {
                store.detachRoll(store.exercisers.get(id));
                store.exercisers.remove(id);
            }
            account.exerciserIds.clear();
            store.accounts.remove(account.id);
            store.sessions.values().removeIf(s -> s.accountId.equals(account.id));
            store.refreshSessions.values().removeIf(s -> s.accountId.equals(account.id));
            state.questionStates.remove(account.id);
            BackendServer.log("account " + account.id + " (" + account.mobile + ") closed");
            return true;
        });
        // Mails the account's personal data; the log stands in for the mail gateway.
        server.route("POST", "authorization/user/sendInfoToEmail", 0, r -> {
            String email = r.required("email").trim();
            if (!EMAIL.matcher(email).matches()) {
                throw new ApiError(40082, "email address invalid");
            }
            JsonObject info = new JsonObject();
            info.addProperty("mobile", r.account.mobile);
            info.add("exercisers", BackendServer.GSON.toJsonTree(store.exercisersOf(r.account)));
            BackendServer.log("mail to " + email + ": " + BackendServer.GSON.toJson(info));
            return true;
        });
        // The report page of an exerciser with a school roll; code 1000 (no report) otherwise.
        server.route("GET", "authorization/norberio/getXMReportUrl", 0, r -> {
            JsonObject exerciser = store.exerciserOf(r.account, r.query("norberioId"));
            String url = str(store.object("xmReport"), "url");
            if (url == null || str(exerciser, "schoolRollId") == null) {
                throw new ApiError(1000, "no report for this exerciser");
            }
            return r.absolute(url) + "?norberioId=" + str(exerciser, "id");
        });
        // Multipart: text parts norberioId and content, file parts "files".
        server.route("POST", "sports-core/problem/addFeedback", 0, r -> {
            MultipartReader form = MultipartReader.of(r);
            String norberioId = form.field("norberioId");
            if (norberioId != null) {
                store.exerciserOf(r.account, norberioId);
            }
            JsonArray files = new JsonArray();
            for (MultipartReader.Part p : form.all("files")) {
                files.add(p.filename);
            }
            String content = form.field("content");
            if ((content == null || content.trim().isEmpty()) && files.size() == 0) {
                throw new ApiError(400, "empty feedback");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("id", store.newId("fb"));
            feedback.addProperty("accountId", r.account.id);
            feedback.addProperty("norberioId", norberioId);
            feedback.addProperty("content", content);
            feedback.add("files", files);
            feedback.addProperty("time", System.currentTimeMillis());
            state.feedbacks.add(feedback);
            BackendServer.log("feedback " + feedback);
            return true;
        });
        // Multipart: one file part "logFile" (OtherViewModel.uploadLogFile).
        server.route("POST", "oam/log/file/upload", 0, r -> {
            List<MultipartReader.Part> files = MultipartReader.of(r).all("logFile");
            if (files.isEmpty()) {
                throw new ApiError(400, "no log file");
            }
            for (MultipartReader.Part p : files) {
                JsonObject log = new JsonObject();
                log.addProperty("accountId", r.account.id);
                log.addProperty("name", p.filename);
                log.addProperty("size", p.data.length);
                log.addProperty("time", System.currentTimeMillis());
                state.logFiles.add(log);
            }
            return true;
        });
    }
}
