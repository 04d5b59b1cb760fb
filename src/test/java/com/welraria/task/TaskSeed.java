package com.welraria.task;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/** Seed edits that put the class task "task-6-2" and the custom plan around today. */
public final class TaskSeed {

    private TaskSeed() {
    }

    /** The task, named, runs from 30 days ago to 30 days on with no rest weekday; the plan began 2 days ago. */
    public static void aroundToday(JsonObject seed) {
        LocalDate today = LocalDate.now();
        JsonObject task = seed.getAsJsonArray("domainTasks").get(0).getAsJsonObject();
        task.addProperty("name", "Class homework");
        task.addProperty("startDate", today.minusDays(30).toString());
        task.addProperty("endDate", today.plusDays(30).toString());
        task.add("restWeekdays", new JsonArray());
        JsonObject plan = seed.getAsJsonArray("customPlans").get(0).getAsJsonObject();
        plan.addProperty("startDate", today.minusDays(2).toString());
    }
}
