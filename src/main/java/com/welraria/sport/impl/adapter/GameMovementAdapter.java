/*
 * Runs the same per-frame, per-tick message pipeline as the movement adapter, but for a game in
 * which each result arrives as a signed score delta. Pose frames schedule 1 s delayed position
 * errors, which a valid frame cancels. Ticks and results meet in collectData, which shares
 * totalScore and lastRecoTime between them. Every message reaches the listener through a
 * main-looper Handler, and notifyState throttles repeated errors.
 */
package com.welraria.sport.impl.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import cn.welraria.ai.model.PosePoint;
import cn.welraria.ai.model.RecognitionResult;

import com.welraria.sport.impl.data.HumanPosition;
import com.welraria.sport.impl.record.OriginData;
import com.welraria.sport.param.ExerciseProject;

import app.util.LogUtils;

public class GameMovementAdapter {

    public static final int STATE_NOTIFY_NORMAL_SOUND = 0;
    public static final int STATE_NOTIFY_PREFECT_SOUND = 1;
    public static final int STATE_NOTIFY_COUNT_DOWN_SOUND = 2;
    public static final int STATE_NOTIFY_EXPLAIN_VOICE = 3;
    public static final int STATE_NOTIFY_PERFECT_START_VOICE = 4;
    public static final int STATE_NOTIFY_COUNT_10_VOICE = 5;
    public static final int STATE_NOTIFY_LAST_5_VOICE = 6;
    public static final int STATE_NOTIFY_SCORE = 7;
    public static final int STATE_NOTIFY_REFRESH_POSITION = 8;
    public static final int STATE_NOTIFY_LETS_MOVE = 9;
    public static final int STATE_NOTIFY_TAKE_SCREEN_SHOT = 10;
    /**
     * Negative codes are errors throttled in notifyState; zero and positive codes go straight
     * through.
     */
    public static final int STATE_NOTIFY_ERROR_SHOULD_FAR = -1;
    public static final int STATE_NOTIFY_ERROR_SHOULD_NEAR = -2;
    public static final int STATE_NOTIFY_ERROR_MUST_FAR = -3;
    public static final int STATE_NOTIFY_ERROR_MUST_NEAR = -4;
    public static final int STATE_NOTIFY_ERROR_MUST_IN_SCREEN = -5;
    /**
     * Milliseconds for which the same error code is not delivered again.
     */
    private static final long ERROR_TIME = 6000;
    private static final int STOP_MOVE_TIME = 6;
    public static final int COUNT_DOWN_LINE = 5;
    /**
     * Not read by this class's shown logic, since there is no perfect streak here.
     */
    private static final int PREFECT_START_COUNT = 3;
    private int totalScore;
    private final boolean isEnableScreenshot;
    /**
     * Main-looper Handler, so delayed errors and prompts all land on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            notifyState(msg);
        }
    };
    private long lastNotifyErrorTime;
    private Integer lastNotifyErrorMsg;
    private final int screenShotTime;
    private final AdapterListener callback;
    private long currentTime;
    /**
     * Begins at the keep time and follows the tick of the last nonzero score or lets-move prompt.
     */
    private long lastRecoTime;
    private final HumanPosition humanPosition;

    public GameMovementAdapter(ExerciseProject exerciseProject, OriginData originData, AdapterListener callback) {
        lastRecoTime = exerciseProject.getKeepTime();
        // Half the keep time: 60 gives 30, and 61 also gives 30.
        screenShotTime = (int) (lastRecoTime >> 1);
        isEnableScreenshot = originData.isEnableScreenShot();
        this.callback = callback;
        this.humanPosition = new HumanPosition();
        LogUtils.debug("TAG_SPORT", "GameMovementAdapter isEnableScreenshot: " + isEnableScreenshot + " screenShotTime " + screenShotTime);
    }

    /**
     * 通用人体位置收集
     */
    public void anaHumanPosition(PosePoint[] posePoints) {
        humanPosition.humanPointCallback(posePoints);
        int code = humanPosition.calculating();
        humanPosition.refresh();
        // The code mapping is -1 to MUST_NEAR, -2 to SHOULD_NEAR, -3 to MUST_FAR, -4 to
        // SHOULD_FAR, and -5 or -6 to MUST_IN_SCREEN; the case order has no effect.
        switch (code) {
            case -1:
                // An error already waiting keeps its timer; a new one first clears the whole
                // queue, pending prompts included.
                if (!handler.hasMessages(STATE_NOTIFY_ERROR_MUST_NEAR)) {
                    handler.removeCallbacksAndMessages(null);
                    // The HumanPosition is sent by reference, so its fields are read when the
                    // message is handled.
                    sendDelayMessage(STATE_NOTIFY_ERROR_MUST_NEAR, humanPosition);
                }
                break;
            case -4:
                if (!handler.hasMessages(STATE_NOTIFY_ERROR_SHOULD_FAR)) {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(STATE_NOTIFY_ERROR_SHOULD_FAR, 1000L);
                }
                break;
            case -2:
                if (!handler.hasMessages(STATE_NOTIFY_ERROR_SHOULD_NEAR)) {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(STATE_NOTIFY_ERROR_SHOULD_NEAR, 1000L);
                }
                break;
            case -5:
            case -6:
                if (!handler.hasMessages(STATE_NOTIFY_ERROR_MUST_IN_SCREEN)) {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(STATE_NOTIFY_ERROR_MUST_IN_SCREEN, 1000L);
                }
                break;
            case -3:
                if (!handler.hasMessages(STATE_NOTIFY_ERROR_MUST_FAR)) {
                    handler.removeCallbacksAndMessages(null);
                    sendDelayMessage(STATE_NOTIFY_ERROR_MUST_FAR, humanPosition);
                }
                break;
            default:
                // Cancels errors still inside their 1 s delay before reporting the good position.
                removeDelayMessage();
                sendMessage(STATE_NOTIFY_REFRESH_POSITION, humanPosition.refresh());
                break;
        }
    }

    /**
     * num is a tick, or -1 when a score arrives; scoreAll 0 means no score on this call.
     */
    private void collectData(long num, int scoreAll) {
        // Tick 5 only announces the last five and skips the idle and explanation checks.
        if (num == COUNT_DOWN_LINE) {
            // 最后5秒提示
            sendMessage(STATE_NOTIFY_LAST_5_VOICE);
            return;
        }
        if (num > -1 && num < COUNT_DOWN_LINE) {
            //倒数
            sendMessage(STATE_NOTIFY_COUNT_DOWN_SOUND);
        }
        // Any nonzero delta, negative too, counts as activity for the idle check.
        if (scoreAll != 0) {
            lastRecoTime = currentTime;
            // 运算分数
            totalScore = Math.max(0, totalScore + scoreAll);
            // arg1 is the delta, arg2 the floored total, and obj is null.
            sendMessage(STATE_NOTIFY_SCORE, scoreAll, totalScore, null);
        }
        // With a keep time of 60 and no scores, ticks 54, 48 and so on trigger this, since
        // lastRecoTime steps down to each firing tick.
        if (lastRecoTime - currentTime >= STOP_MOVE_TIME) {
            lastRecoTime = currentTime;
            sendMessage(STATE_NOTIFY_LETS_MOVE);
            return;
        }
        // 说明
        if (num > COUNT_DOWN_LINE && num % 10 == 2) {
            sendMessage(STATE_NOTIFY_EXPLAIN_VOICE);
        }
    }

    /**
     * A delta of 0 changes no score but still runs the idle check against the last tick.
     */
    public void updateResult(int scoreAll) {
        collectData(-1, scoreAll);
    }

    public void updateTime(long currentTime) {
        this.currentTime = currentTime;
        // The screenshot message fires only when the tick equals screenShotTime exactly; arg1 is
        // screenShotTime minus 1 and arg2 is the total.
        if (isEnableScreenshot && currentTime == screenShotTime) {
            // 触发截屏功能
            sendMessage(STATE_NOTIFY_TAKE_SCREEN_SHOT, screenShotTime - 1);
        }
        collectData(currentTime, 0);
    }

    private void notifyState(Message msg) {
        int what = msg.what;
        if (callback != null) {
            if (what < 0) {
                long currentTimeMillis = System.currentTimeMillis();
                // Passes when over 6000 ms have gone since the last delivered error, when none has
                // been delivered, or when the code differs; SHOULD_NEAR at 0 s and again at 4 s
                // delivers once, and again at 7 s delivers twice.
                if (currentTimeMillis - lastNotifyErrorTime > ERROR_TIME || lastNotifyErrorMsg == null || lastNotifyErrorMsg != msg.what) {
                    lastNotifyErrorMsg = msg.what;
                    lastNotifyErrorTime = currentTimeMillis;
                    callback.notifyState(msg);
                }
            } else {
                callback.notifyState(msg);
            }
        }
    }

    /**
     * Removes all pending messages of every kind.
     */
    public void clear() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Removes only pending errors; queued scores and prompts remain.
     */
    public void onPause() {
        handler.removeMessages(STATE_NOTIFY_ERROR_SHOULD_FAR);
        handler.removeMessages(STATE_NOTIFY_ERROR_SHOULD_NEAR);
        handler.removeMessages(STATE_NOTIFY_ERROR_MUST_FAR);
        handler.removeMessages(STATE_NOTIFY_ERROR_MUST_NEAR);
        handler.removeMessages(STATE_NOTIFY_ERROR_MUST_IN_SCREEN);
    }

    /**
     * Thresholds: above 80 gives 5, above 20 gives 3, and 80 or less down to any value gives 3 or
     * 1.
     */
    public static int anaScore(RecognitionResult result) {
        float score = result.getScore();
        if (score > 80) {
            return 5;
        } else if (score > 20) {
            return 3;
        } else {
            return 1;
        }
    }

    private void removeDelayMessage() {
        handler.removeMessages(STATE_NOTIFY_ERROR_SHOULD_FAR);
        handler.removeMessages(STATE_NOTIFY_ERROR_SHOULD_NEAR);
        handler.removeMessages(STATE_NOTIFY_ERROR_MUST_FAR);
        handler.removeMessages(STATE_NOTIFY_ERROR_MUST_NEAR);
        handler.removeMessages(STATE_NOTIFY_ERROR_MUST_IN_SCREEN);
    }

    private void sendMessage(int type) {
        handler.sendEmptyMessage(type);
    }

    /**
     * arg2 is filled with the total score for every caller.
     */
    private void sendMessage(int type, int code) {
        Message message = Message.obtain();
        message.what = type;
        message.arg1 = code;
        message.arg2 = totalScore;
        handler.sendMessage(message);
    }

    private void sendMessage(int type, Object body) {
        Message message = Message.obtain();
        message.what = type;
        message.obj = body;
        handler.sendMessage(message);
    }

    private void sendMessage(int type, int code, int totalScore, Object body) {
        Message message = Message.obtain();
        message.what = type;
        message.arg1 = code;
        message.arg2 = totalScore;
        message.obj = body;
        handler.sendMessage(message);
    }

    /**
     * Delays the message by 1 s with its body attached, matching the empty error messages.
     */
    private void sendDelayMessage(int type, Object body) {
        Message message = Message.obtain();
        message.what = type;
        message.obj = body;
        handler.sendMessageDelayed(message, 1000L);
    }
}
