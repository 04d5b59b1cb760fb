package com.welraria.sport.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welraria.client.Screens;
import com.welraria.client.SportScreens;
import com.welraria.client.TestAccount;
import com.welraria.comb.viewmodel.CombinationViewModel;
import com.welraria.sport.R;
import com.welraria.sport.param.ExerciseCombination;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.param.ExerciseRecord;
import com.welraria.sport.sdk.ExerciseRecordManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * A session paused, with a project skipped, and left mid-way (the app ended in the background)
 * keeps its backup, which the Home tab offers to continue at the next project. (Its own exit
 * button discards the session: onInterrupt releases the record engine, which clears the backup.)
 */
@RunWith(RobolectricTestRunner.class)
public class InterruptedSessionTest {

    @Rule
    public final ExternalResource signedIn = SportScreens.signedInWithCamera();

    @Test
    public void leftSessionResumesFromTheHomePromptAtItsNextProject() throws Exception {
        ExerciseCombination legs = TestAccount.await(new CombinationViewModel(RuntimeEnvironment.getApplication()).combinations).get(1);
        List<ExerciseProject> projects = legs.trans2ListExerciseProject();
        ActivityController<SportAiModeActivity> session = SportScreens.startCombination(legs);
        SportAiModeActivity sport = session.get();
        View back = sport.findViewById(R.id.back);
        View skip = sport.findViewById(R.id.skip);

        // The first project scores its first rep; back pauses it (no rep scores while the dialog
        // shows), "continue" goes on scoring, and skip leaves the project.
        SportScreens.runUntil("the first rep", 60, () -> sport.findViewById(R.id.reco_count) != null
                && ((TextView) sport.findViewById(R.id.reco_count)).getText().toString().matches("[1-9][0-9]*"));
        TextView firstScore = sport.findViewById(R.id.reco_count);
        String scored = firstScore.getText().toString();
        Screens.tap(back);
        Dialog pause = SportScreens.dialogWith(R.id.ai_stop_continue, 5);
        SportScreens.runFor(2);
        assertEquals(scored, firstScore.getText().toString());
        Screens.tap(pause.findViewById(R.id.ai_stop_continue));
        SportScreens.runUntil("the next rep", 10, () -> !scored.contentEquals(firstScore.getText()));
        Screens.tap(skip);
        Screens.tap(SportScreens.dialogWith(R.id.tv_right_dialog_common, 5).findViewById(R.id.tv_right_dialog_common));

        // On the second project's counting page the user leaves the app: the session pauses and
        // asks to exit or go on, and the system ends the app there.
        SportScreens.runUntil("the second counting page", 60, () -> sport.findViewById(R.id.reco_count) != null
                && sport.findViewById(R.id.reco_count) != firstScore && back.hasOnClickListeners());
        session.pause();
        SportScreens.dialogWith(R.id.ai_stop_exit, 5);
        session.stop().destroy();
        assertNotNull("the backup is gone", ExerciseRecordManager.getBackupSignKey());

        // The Home tab offers the interrupted session after the version dialog; "continue" opens it.
        Screens.main();
        Screens.tap(SportScreens.dialogWith(com.welraria.client.R.id.tv_cancel, 30).findViewById(com.welraria.client.R.id.tv_cancel));
        String continueText = RuntimeEnvironment.getApplication().getString(com.welraria.home.R.string.home_sport_interrupt_continue);
        SportScreens.runUntil("the interrupted session's prompt", 10, () -> ShadowDialog.getLatestDialog().isShowing()
                && viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), continueText) != null);
        Screens.tap(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), continueText));
        SportAiModeActivity resumed = Robolectric.buildActivity(SportAiModeActivity.class, Screens.started()).setup().get();

        // It goes on at the second project and ends with the first one skipped.
        ExerciseRecord record = new Gson().fromJson(SportScreens.feelAndResult(resumed).getStringExtra("sport_result"), ExerciseRecord.class);
        assertEquals("SKIP", record.sections.get(0).type);
        assertEquals(projects.get(0).getCode(), record.sections.get(0).code);
        assertEquals(2, record.sections.get(0).pauseDetail.size());
        assertEquals("EXERCISE", record.sections.get(1).type);
        assertEquals(projects.get(1).getCode(), record.sections.get(1).code);
    }

    private static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = viewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
