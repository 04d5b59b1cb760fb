package com.welraria.sport.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.welraria.sport.R;
import com.welraria.sport.impl.camera2.CameraConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.welraria.ai.model.PosePoint;

/** The touch games' rules: a hand (landmark 19 or 20) inside a shown point scores that point once, elsewhere nothing; a mole scores only while up. */
@RunWith(RobolectricTestRunner.class)
public class GameScoringTest {

    private static void idle(int millis) throws InterruptedException {
        for (int t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    /** A pose with every landmark in the bottom-right corner, where no point can be, and one hand at (x, y) px. */
    private static PosePoint[] handAt(View game, int hand, float x, float y) {
        PosePoint[] pose = new PosePoint[33];
        for (int i = 0; i < pose.length; i++) {
            pose[i] = new PosePoint();
            pose[i].x = 0.999f;
            pose[i].y = 0.999f;
        }
        pose[hand].x = x / game.getWidth();
        pose[hand].y = y / game.getHeight();
        return pose;
    }

    @Test
    public void handOnAPointScoresItOnceAndAMissScoresNothing() throws Exception {
        ComponentActivity screen = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        CameraConfig.initForce(screen);
        PointLayout game = new PointLayout(screen, false);
        List<String> scored = new ArrayList<>();
        game.setOnPointChangeListener(new PointLayout.onPointChangeListener() {
            @Override
            public void touchBonusPoint(int score) {
                scored.add("+" + score);
            }

            @Override
            public void touchDeductionPoint(int score) {
                scored.add("-" + score);
            }

            @Override
            public void onPointFinish(PointerView pointerView) {
            }
        });
        screen.setContentView(game, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        idle(100);
        PointerView bonus = new PointerView(screen, false, 80, 60, 5000, 0, 3);
        PointerView deduction = new PointerView(screen, true, 80, 60, 5000, 0, 5);
        game.addPointItem(bonus);
        game.addPointItem(deduction);
        // Each point can be hit from the start of its enter animation.
        for (int i = 0; i < 100 && (bonus.isTouched() || deduction.isTouched()); i++) {
            idle(20);
        }

        game.setCurrentPose(handAt(game, 20, game.getWidth() - 1, game.getHeight() - 1));
        assertEquals(new ArrayList<>(), scored);

        float half = bonus.getWidth() / 2f;
        game.setCurrentPose(handAt(game, 20, bonus.getX() + half, bonus.getY() + half));
        game.setCurrentPose(handAt(game, 20, bonus.getX() + half, bonus.getY() + half));
        game.setCurrentPose(handAt(game, 19, deduction.getX() + half, deduction.getY() + half));
        assertEquals(List.of("+3", "-5"), scored);
    }

    /** The mole game: a hand on a mole scores only while the mole is up, not while it is still rising. */
    @Test
    public void handOnAMoleScoresOnlyOnceItIsUp() throws Exception {
        ComponentActivity screen = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        CameraConfig.initForce(screen);
        MouseLayout game = new MouseLayout(screen, 1, 60000, 0, 0, 0, 0, 0, 0, 0);
        List<Integer> scored = new ArrayList<>();
        game.setonStateChangeListener(new MouseLayout.onStateChangeListener() {
            @Override
            public void mouseEnter() {
            }

            @Override
            public void mouseOut() {
            }

            @Override
            public void mouseHit(boolean isPurple, int score) {
                scored.add(score);
            }
        });
        screen.setContentView(game, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        idle(100);
        // The one mole's touch view, and its animation (the only animation that marks a hole), which
        // is held at a frame as its run would reach it.
        View mole = null;
        LottieAnimationView rising = null;
        ViewGroup holes = (ViewGroup) game.getChildAt(0);
        for (int i = 0; i < holes.getChildCount(); i++) {
            View child = holes.getChildAt(i);
            if (Integer.valueOf(1).equals(child.getTag(R.id.tag_mouse_type))) {
                mole = child;
            } else if (child instanceof LottieAnimationView && child.getTag(R.id.tag_mouse_hole_index) != null) {
                rising = (LottieAnimationView) child;
            }
        }
        for (int i = 0; i < 250 && rising.getComposition() == null; i++) {
            idle(20);
        }
        rising.pauseAnimation();
        float half = mole.getWidth() / 2f;

        rising.setFrame(50);
        game.setCurrentPose(handAt(game, 20, mole.getX() + half, mole.getY() + half));
        assertEquals(new ArrayList<>(), scored);
        // Up from frame 113.
        rising.setFrame(120);
        game.setCurrentPose(handAt(game, 20, mole.getX() + half, mole.getY() + half));
        assertEquals(List.of(5), scored);
    }
}
