/*
 * Decides whether a launch of this start screen goes on or simply closes. When the activity is not
 * the root of its task, a repeated launcher start is finished at once, and a browsable VIEW link
 * is finished unless the view model accepts it and no sport mode screen is live in the process.
 * Every other path hands the intent to the view model's login jump. The live-screen check reads
 * the framework's ActivityThread through reflection.
 */
package com.welraria.client.activity;

import android.content.Intent;
import android.os.Bundle;

import com.welraria.base.mvvm.BaseActivity;
import com.welraria.client.R;
import com.welraria.client.presenter.StartPageViewModel;
import com.gyf.immersionbar.ImmersionBar;
import com.welraria.sport.impl.SportAiModeActivity;
import com.welraria.sport.impl.SportVideoModeActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ui.binding2.StartPageBinding;

public class StartPageActivity extends BaseActivity<StartPageBinding, StartPageViewModel> {

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_start;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .autoDarkModeEnable(true)
                .transparentBar()
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * 获取当前活动页面栈
     */
    public List<String> getActiveActivities() {
        // Returns simple class names of the activities the process tracks; on any reflection
        // failure it logs and returns what was gathered so far, possibly an empty list.
        List<String> activeActivities = new ArrayList<>();
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThreadMethod = activityThreadClass.getDeclaredMethod("currentActivityThread");
            currentActivityThreadMethod.setAccessible(true);
            Object activityThread = currentActivityThreadMethod.invoke(null);
            // 获取当前活动记录的map
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map<?, ?> activities = (Map<?, ?>) activitiesField.get(activityThread);
            for (Map.Entry<?, ?> entry : activities.entrySet()) {
                Object activityRecord = entry.getValue();
                Field activityField = activityRecord.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Object activity = activityField.get(activityRecord);
                // Records whose activity field is null are skipped.
                if (activity != null) {
                    activeActivities.add(activity.getClass().getSimpleName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activeActivities;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // As task root this is a normal cold start, so no filtering applies.
        if (!isTaskRoot() && intent != null) {
            String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intentAction)) {
                // Tapping the launcher icon while the app already runs would stack a second start
                // screen; finishing leaves the existing task in front.
                finish();
                return;
            } else if (intent.hasCategory(Intent.CATEGORY_BROWSABLE) && Intent.ACTION_VIEW.equals(intentAction)) {
                if (!viewModel.force2Main(intent)) {
                    finish();
                    return;
                }
                // A link is dropped while either sport mode screen is open, so it cannot interrupt
                // that screen.
                List<String> activities = getActiveActivities();
                if (activities.contains(SportAiModeActivity.class.getSimpleName())
                    || activities.contains(SportVideoModeActivity.class.getSimpleName())) {
                    finish();
                    return;
                }
            }
        }
        // Reached for task-root starts, for non-root intents of other kinds, and for accepted
        // links.
        viewModel.onJumpLoginActivity(intent);
    }
}
