/*
 * STAND-IN for the speed test of the maker's AI SDK (cn.welraria.ai.util.PoseHelper), which no
 * registry serves. Constructing it measures how many frames per second the pose engine processes
 * and reports the value to onGetFPS (used by com.welraria.sport.sdk.SportSdk.getSdkAIFps).
 * This build has no pose engine (see cn.welraria.ai.engine.ActionManager), which processes no
 * frames at all, so the measured value is 0: callers then pick the video mode, which works without
 * pose recognition.
 */
package cn.welraria.ai.util;

import android.content.Context;

public class PoseHelper {

    /**
     * Frames per second that the pose engine of this build processes: it has none.
     */
    private static final float ENGINE_FPS = 0f;

    public PoseHelper(Context context) {
        onGetFPS(ENGINE_FPS);
    }

    /**
     * Receives the measured speed, in frames per second. Overridden by the callers.
     */
    public void onGetFPS(float fps) {
    }
}
