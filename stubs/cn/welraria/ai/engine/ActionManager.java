/*
 * STAND-IN for the pose engine of the maker's AI SDK (cn.welraria.ai.engine.ActionManager), which
 * no registry serves (its licence entry is cn.welraria.ai.util.Rengis). It has the members that
 * com.welraria.sport.impl.camera2.RecoUseCase calls, and lets the session screens run, but it has
 * no pose model: it detects no landmarks and counts nothing. Each frame handed to processImage is
 * closed, as the engine owns it; once per start the engine reports through onPoseFailure that no
 * recognition is available. onRecognitionResult and onPosePointDetected are never called.
 */
package cn.welraria.ai.engine;

import android.content.Context;
import android.media.Image;

import cn.welraria.ai.model.PosePoint;
import cn.welraria.ai.model.RecognitionResult;

public abstract class ActionManager {

    /**
     * How the engine runs the pose detector.
     */
    public enum POSE_MODE {
        GG_ASYNC
    }

    private final int frameWidth;
    private final int frameHeight;
    private final POSE_MODE mode;
    private String actionConfig;
    private boolean running;
    private boolean stopped;
    private boolean failureReported;

    /**
     * @param frameWidth  width of the frames given to processImage
     * @param frameHeight height of the frames given to processImage
     * @param option      the caller passes 10; the stand-in does not use it
     * @param mode        detector mode
     */
    public ActionManager(Context context, int frameWidth, int frameHeight, int option, POSE_MODE mode) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.mode = mode;
    }

    public abstract void onRecognitionResult(RecognitionResult recognitionResult);

    public abstract void onComplete();

    public abstract void onPoseFailure(Exception e);

    public abstract void onPosePointDetected(PosePoint[] posePoints);

    /**
     * True while a frame is being analysed; the stand-in analyses none.
     */
    public boolean isProcessing() {
        return false;
    }

    /**
     * Takes one YUV_420_888 frame and closes it.
     */
    public void processImage(Image image, boolean isFrontCamera, int rotationDegrees) {
        boolean report;
        synchronized (this) {
            report = running && !stopped && !failureReported;
            if (report) {
                failureReported = true;
            }
        }
        image.close();
        if (report) {
            onPoseFailure(new UnsupportedOperationException(
                    "pose recognition is not available: this build has a stand-in for the AI SDK"));
        }
    }

    /**
     * Sets the action configuration (the project's JSON) used from the next start.
     */
    public synchronized void startWithActionConfig(String config) {
        actionConfig = config;
    }

    /**
     * Starts (again) with the current configuration.
     */
    public synchronized void reProcess() {
        if (!stopped) {
            running = true;
            failureReported = false;
        }
    }

    public synchronized void setPause() {
        running = false;
    }

    /**
     * Ends the engine; it takes no more work.
     */
    public synchronized void stop() {
        running = false;
        stopped = true;
    }
}
