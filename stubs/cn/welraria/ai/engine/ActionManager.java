/*
 * STAND-IN for the pose engine of the maker's AI SDK (cn.welraria.ai.engine.ActionManager), which
 * no registry serves (its licence entry is cn.welraria.ai.util.Rengis). It has the members that
 * com.welraria.sport.impl.camera2.RecoUseCase calls. It holds no pose model: the camera frames
 * handed to processImage are only closed, and the engine runs on its own clock, replaying the
 * pose frames of the sample file a setting names (see PoseSample) on a thread of its own.
 * startWithActionConfig loads the file and sets count and status to 0; nothing is sent until
 * reProcess. Then, frame by frame, onPosePointDetected gets the frame's 33 landmarks and
 * onRecognitionResult the result: status 1 once a standing pose has been held over two frames or
 * more, and on each full down-and-up of the hips count + 1 with a score 0..100 from its depth,
 * grade 3 (above 80), 2 (above 20) or 1, and the running average. The file replays from its start
 * when it ends. setPause stops frames and results without resetting the count; reProcess goes
 * on; stop ends the thread.
 */
package cn.welraria.ai.engine;

import android.content.Context;
import android.media.Image;

import java.util.List;

import cn.welraria.ai.model.PosePoint;
import cn.welraria.ai.model.RecognitionResult;

public abstract class ActionManager {

    /**
     * How the engine runs the pose detector.
     */
    public enum POSE_MODE {
        GG_ASYNC
    }

    private static final int LEFT_HIP = 23;
    private static final int RIGHT_HIP = 24;
    private static final int LEFT_KNEE = 25;
    private static final int RIGHT_KNEE = 26;
    /**
     * Frames a standing pose must be held before status turns 1.
     */
    private static final int STANDING_FRAMES = 2;
    /**
     * The hips are down below this share of the standing hip-to-knee height, and up again above
     * UP_SHARE of it.
     */
    private static final float DOWN_SHARE = 0.85f;
    private static final float UP_SHARE = 0.95f;

    private final int frameWidth;
    private final int frameHeight;
    private final POSE_MODE mode;
    private String actionConfig;
    private List<PosePoint[]> frames;
    private long frameMillis;
    private int next;
    private boolean running;
    private boolean stopped;
    private Thread thread;

    private int status;
    private int standingFrames;
    private float standingThigh;
    private boolean down;
    private float lowestThigh;
    private int count;
    private float score;
    private float scoreSum;
    private int grade;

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
     * True while a camera frame is being analysed; the stand-in analyses none.
     */
    public boolean isProcessing() {
        return false;
    }

    /**
     * Takes one camera frame and closes it: the poses come from the sample file.
     */
    public void processImage(Image image, boolean isFrontCamera, int rotationDegrees) {
        image.close();
    }

    /**
     * Loads the sample file for the action configuration (the project's JSON) and starts counting
     * from 0.
     */
    public synchronized void startWithActionConfig(String config) {
        actionConfig = config;
        PoseSample sample = PoseSample.load();
        frames = sample.frames;
        frameMillis = sample.frameMillis();
        next = 0;
        running = false;
        status = 0;
        standingFrames = 0;
        standingThigh = 0;
        down = false;
        count = 0;
        score = 0;
        scoreSum = 0;
        grade = 0;
    }

    /**
     * Starts (again) sending frames and results.
     */
    public synchronized void reProcess() {
        if (stopped || frames == null || frames.isEmpty()) {
            return;
        }
        running = true;
        if (thread == null) {
            thread = new Thread(this::replay, "pose-engine-stand-in");
            thread.setDaemon(true);
            thread.start();
        }
        notifyAll();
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
        notifyAll();
    }

    private void replay() {
        while (true) {
            PosePoint[] frame;
            RecognitionResult result;
            long sleep;
            synchronized (this) {
                while (!running && !stopped) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (stopped) {
                    return;
                }
                frame = frames.get(next);
                next = (next + 1) % frames.size();
                result = recognise(frame);
                sleep = frameMillis;
            }
            onPosePointDetected(frame);
            onRecognitionResult(result);
            try {
                Thread.sleep(sleep);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Follows the hips against the knees: the hip-to-knee height of the standing pose is the
     * reference, a repetition is the hips going below DOWN_SHARE of it and back above UP_SHARE,
     * and its score is how far down they went (100 when the hips reached the knees).
     */
    private RecognitionResult recognise(PosePoint[] frame) {
        float thigh = (frame[LEFT_KNEE].y + frame[RIGHT_KNEE].y - frame[LEFT_HIP].y - frame[RIGHT_HIP].y) / 2;
        if (status == 0) {
            if (standingThigh > 0 && Math.abs(thigh - standingThigh) <= standingThigh * (1 - UP_SHARE)) {
                standingFrames++;
            } else {
                standingThigh = thigh;
                standingFrames = 1;
            }
            if (standingFrames >= STANDING_FRAMES && thigh > 0) {
                status = 1;
            }
        } else if (!down && thigh < standingThigh * DOWN_SHARE) {
            down = true;
            lowestThigh = thigh;
        } else if (down) {
            lowestThigh = Math.min(lowestThigh, thigh);
            if (thigh > standingThigh * UP_SHARE) {
                down = false;
                count++;
                score = Math.max(0, Math.min(100, Math.round((1 - lowestThigh / standingThigh) * 100)));
                scoreSum += score;
                grade = score > 80 ? 3 : score > 20 ? 2 : 1;
            }
        }
        return new RecognitionResult(count, score, count > 0 ? scoreSum / count : 0, grade, status);
    }
}
