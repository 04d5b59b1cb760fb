package com.welraria.comb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.welraria.client.SportScreens;
import com.welraria.client.TestAccount;
import com.welraria.comb.viewmodel.CombinationViewModel;
import com.welraria.sport.impl.SportAiModeActivity;
import com.welraria.sport.impl.record.ExerciseRecorder;
import com.welraria.sport.impl.record.IRecordDao;
import com.welraria.sport.impl.record.ProjectRecorder;
import com.welraria.sport.param.ExerciseCombination;
import com.welraria.sport.param.ExerciseRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import dao.DaoLocator;

/** The hand-games combination: the pose stand-in's hands touch the points, the sums and the moles. */
@RunWith(RobolectricTestRunner.class)
public class HandGamesSessionTest {

    @Rule
    public final ExternalResource signedIn = SportScreens.signedInWithCamera();

    @Before
    public void handsSweep() {
        System.setProperty("welraria.pose.sample", "src/test/resources/pose/hands_sweep.txt");
    }

    @After
    public void clearSample() {
        System.clearProperty("welraria.pose.sample");
    }

    @Test
    public void eachGameScoresTheHandsTouchesIntoTheRecord() throws Exception {
        ExerciseCombination games = null;
        for (ExerciseCombination combination : TestAccount.await(new CombinationViewModel(RuntimeEnvironment.getApplication()).combinations)) {
            games = "c-games".equals(combination.getId()) ? combination : games;
        }
        SportAiModeActivity sport = SportScreens.startCombination(games).get();
        // Animation frames wait for runUntil's steps: unpaused, each frame pushes the looper's clock
        // ahead of real time, and the sums' answer boxes (at rest some 40 ms of it) pass between poses.
        ShadowChoreographer.setPaused(true);
        Intent result = SportScreens.feelAndResult(sport);
        assertEquals("com.welraria.uploading", result.getAction());
        ExerciseRecord record = new Gson().fromJson(result.getStringExtra("sport_result"), ExerciseRecord.class);
        Map<String, ExerciseRecord.ProjectRecord> sections = new HashMap<>();
        for (ExerciseRecord.ProjectRecord section : record.getSections()) {
            sections.put(section.code + section.type, section);
        }
        // Bonus points score plus, each counted: the hands touched some.
        assertTrue(sections.get("TOUCH_POINTSEXERCISE").count > 0 && record.getQualityScore() > 0);
        assertTrue(sections.containsKey("QUICK_SUMSEXERCISE") && sections.containsKey("WHACK_A_MOLEEXERCISE"));
        // A sum's answer or a mole scores plus or minus (a wrong answer, a purple mole); the stored record keeps each touch's score.
        List<ExerciseRecorder> stored = Executors.newSingleThreadExecutor().submit(() -> DaoLocator.getDao(IRecordDao.class).getAllRecord()).get();
        for (ProjectRecorder section : stored.get(stored.size() - 1).getSections()) {
            if ("EXERCISE".equals(section.getType())) {
                assertFalse(section.getCode() + " scored no touch", section.getScores().isEmpty());
            }
        }
    }
}
