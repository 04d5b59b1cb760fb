/*
 * STAND-IN for the speed test of the maker's AI SDK (cn.welraria.ai.util.PoseHelper), which no
 * registry serves. Constructing it measures how many frames per second the pose engine processes
 * and reports the value to onGetFPS (used by com.welraria.sport.sdk.SportSdk.getSdkAIFps). The
 * stand-in engine (cn.welraria.ai.engine.ActionManager) replays the pose sample file a setting
 * names, so this replays up to one second of that file at the file's pace, timed by the clock,
 * and reports the rate it really reached.
 */
package cn.welraria.ai.util;

import android.content.Context;

import cn.welraria.ai.engine.PoseSample;
import cn.welraria.ai.model.PosePoint;

public class PoseHelper {

    public PoseHelper(Context context) {
        PoseSample sample = PoseSample.load();
        int frames = (int) Math.min(sample.frames.size(), Math.max(1, sample.fps));
        long start = System.nanoTime();
        int replayed = 0;
        for (PosePoint[] ignored : sample.frames.subList(0, frames)) {
            try {
                Thread.sleep(sample.frameMillis());
            } catch (InterruptedException e) {
                break;
            }
            replayed++;
        }
        float seconds = (System.nanoTime() - start) / 1e9f;
        onGetFPS(seconds > 0 ? replayed / seconds : 0);
    }

    /**
     * Receives the measured speed, in frames per second. Overridden by the callers.
     */
    public void onGetFPS(float fps) {
    }
}
