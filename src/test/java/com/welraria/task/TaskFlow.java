package com.welraria.task;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welraria.client.Screens;
import com.welraria.client.TestAccount;
import com.welraria.client.activity.MainActivity;
import com.welraria.data.bean.HomePlansOfToday;
import com.welraria.home.viewmodel.HomeViewModel;
import com.welraria.report.UploadingViewModel;
import com.welraria.task.activity.TaskHostActivity;
import com.welraria.task.model.TaskCommonViewModel;
import com.welraria.task.model.TaskDetailViewModel;
import com.welraria.ui.widget.LooperPagerViewLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The steps that lead into the homework task page and out of a finished exercise. */
public final class TaskFlow {

    private TaskFlow() {
    }

    /** Today's plan as the home page hands it to the task page (plan_param), read there. */
    public static HomePlansOfToday planFromHome(String norberioId) throws Exception {
        HomeViewModel home = new HomeViewModel(RuntimeEnvironment.getApplication());
        home.updateExerciseHomeInfo(norberioId);
        HomePlansOfToday plan = TestAccount.await(home.homeInfoResult).getPlansOfToday().get(0);
        TaskCommonViewModel common = new TaskCommonViewModel(RuntimeEnvironment.getApplication());
        common.initData(new Intent().putExtra("plan_param", new Gson().toJson(plan)));
        return common.planOfToday.getValue();
    }

    /**
     * The intent the sport SDK fires when an exercise started from the task page ends: the upload
     * param the page built for that mode, and a one-project record of score 80.
     */
    public static Intent finishedExercise(TaskDetailViewModel detail, String mode) {
        return finishedExercise(new Gson().toJson(detail.createUploadingParam(mode)), mode);
    }

    /** The same for the upload param (JSON) a page built. */
    public static Intent finishedExercise(String uploadParam, String mode) {
        long end = System.currentTimeMillis();
        JsonObject section = new JsonObject();
        section.addProperty("type", "EXERCISE");
        section.addProperty("code", "JUMPING_JACK");
        section.addProperty("name", "Jumping jack");
        section.addProperty("countType", "COUNT");
        section.addProperty("actualNumber", 20);
        section.addProperty("qualityScore", 80.0);
        section.addProperty("fullScore", 100.0);
        JsonArray sections = new JsonArray();
        sections.add(section);
        JsonArray projects = new JsonArray();
        projects.add("JUMPING_JACK");
        JsonObject record = new JsonObject();
        record.addProperty("startTime", end - 60_000);
        record.addProperty("endTime", end);
        record.addProperty("exerciseTime", 60);
        record.addProperty("calorie", 5);
        record.addProperty("qualityScore", 80.0);
        record.addProperty("fullScore", 100.0);
        record.addProperty("mode", mode);
        record.add("projects", projects);
        record.add("sections", sections);
        Map<String, String> custom = new HashMap<>();
        custom.put("key_upload_param", uploadParam);
        return new Intent("com.welraria.uploading")
                .putExtra("sport_result", record.toString())
                .putExtra("sport_custom_data", new Gson().toJson(custom));
    }

    /** Uploads the finished exercise as the uploading screen does and returns its screen state. */
    public static UploadingViewModel upload(Intent finished) {
        UploadingViewModel uploading = new UploadingViewModel(RuntimeEnvironment.getApplication());
        uploading.parse(finished);
        return uploading;
    }

    /** Today's task page as the Home tab's plan card opens it (a tap on the card). */
    public static TaskHostActivity todaysTaskFromHome() throws Exception {
        MainActivity main = Screens.main();
        LooperPagerViewLayout plans = main.findViewById(R.id.task_looper_view);
        View card = plans.viewPager;
        idleUntil(() -> plans.adapter != null && plans.adapter.getRealCount() > 0 && card.isShown());
        Screens.tappable(card);
        long now = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        return Robolectric.buildActivity(TaskHostActivity.class, Screens.started()).setup().get();
    }

    /** Runs the main looper until the condition holds (15 s at most), for results that may be null. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }
}
