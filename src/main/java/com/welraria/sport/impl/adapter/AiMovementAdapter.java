/*
 * Turns a timed exercise session's pose frames, per-second clock ticks and recognition results
 * into numbered state Messages for an AdapterListener. Every message passes through a main-looper
 * Handler, so the listener is called on the main thread. Position errors are held for 1 s, and a
 * frame with a valid position cancels them. collectData keeps totalScore, the perfect streak and
 * lastRecoTime across updateTime and updateResult calls. notifyState drops repeats of the same
 * error code for six seconds.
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

public class AiMovementAdapter {

    /**
     * Positive codes are prompts and data that go straight to the listener; negative codes are
     * position errors that notifyState throttles.
     */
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
    public static final int STATE_NOTIFY_ERROR_SHOULD_FAR = -1;
    public static final int STATE_NOTIFY_ERROR_SHOULD_NEAR = -2;
    public static final int STATE_NOTIFY_ERROR_MUST_FAR = -3;
    public static final int STATE_NOTIFY_ERROR_MUST_NEAR = -4;
    public static final int STATE_NOTIFY_ERROR_MUST_IN_SCREEN = -5;
    /**
     * Milliseconds during which a repeat of the last delivered error code is suppressed; a
     * different code is delivered at once.
     */
    private static final long ERROR_TIME = 6000;
    /**
     * How far lastRecoTime may run ahead of currentTime before STATE_NOTIFY_LETS_MOVE fires.
     */
    private static final int STOP_MOVE_TIME = 6;
    /**
     * Tick 5 sends the last-5 voice and ticks 0 to 4 send the countdown sound.
     */
    public static final int COUNT_DOWN_LINE = 5;
    /**
     * A streak longer than this many perfect scores switches to the perfect sound; a streak of
     * exactly this many sends the perfect-start voice.
     */
    private static final int PREFECT_START_COUNT = 3;
    private int totalScore;
    /**
     * Consecutive results scoring 5; any lower score resets it to 0.
     */
    private int prefectCount;
    private final boolean isEnableScreenshot;
    /**
     * Bound to the main looper, so every delivery, delayed errors included, reaches notifyState on
     * the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            notifyState(msg);
        }
    };
    private long lastNotifyErrorTime;
    /**
     * Code of the last delivered error, null until the first one; it is compared by value after
     * unboxing.
     */
    private Integer lastNotifyErrorMsg;
    private final int screenShotTime;
    private final AdapterListener callback;
    private long currentTime;
    /**
     * Starts at the project's keep time and is reset to currentTime on each result or lets-move
     * prompt, so it holds the tick of the last activity.
     */
    private long lastRecoTime;
    private final HumanPosition humanPosition;

    public AiMovementAdapter(ExerciseProject exerciseProject, OriginData originData, AdapterListener callback) {
        this.lastRecoTime = exerciseProject.getKeepTime();
        // Half the keep time, rounded down for non-negative values: a keep time of 61 gives 30.
        this.screenShotTime = (int) (lastRecoTime >> 1);
        isEnableScreenshot = originData.isEnableScreenShot();
        this.callback = callback;
        this.humanPosition = new HumanPosition();
        LogUtils.debug("TAG_SPORT", "AiMovementAdapter isEnableScreenshot: " + isEnableScreenshot + " screenShotTime " + screenShotTime);
    }

    /**
     * 通用人体位置收集
     */
    public void anaHumanPosition(PosePoint[] posePoints) {
        humanPosition.humanPointCallback(posePoints);
        int code = humanPosition.calculating();
        humanPosition.refresh();
        // The calculated codes map to errors as follows: -1 to MUST_NEAR, -2 to SHOULD_NEAR, -3 to
        // MUST_FAR, -4 to SHOULD_FAR, and -5 or -6 to MUST_IN_SCREEN; any other code counts as a
        // valid position.
        switch (code) {
            case -1:
                // If the same error is already pending, the frame changes nothing, so its 1 s
                // timer is not restarted. Otherwise every queued message, non-error ones included,
                // is dropped before the new error is scheduled.
                if (!handler.hasMessages(STATE_NOTIFY_ERROR_MUST_NEAR)) {
                    handler.removeCallbacksAndMessages(null);
                    // The live HumanPosition instance is attached, so the listener reads its state
                    // at delivery time rather than as it was in this frame.
                    sendDelayMessage(STATE_NOTIFY_ERROR_MUST_NEAR, humanPosition);
                }
                break;
            case -2:
                if (!handler.hasMessages(STATE_NOTIFY_ERROR_SHOULD_NEAR)) {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(STATE_NOTIFY_ERROR_SHOULD_NEAR, 1000L);
                }
                break;
            case -3:
                if (!handler.hasMessages(STATE_NOTIFY_ERROR_MUST_FAR)) {
                    handler.removeCallbacksAndMessages(null);
                    sendDelayMessage(STATE_NOTIFY_ERROR_MUST_FAR, humanPosition);
                }
                break;
            case -4:
                if (!handler.hasMessages(STATE_NOTIFY_ERROR_SHOULD_FAR)) {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(STATE_NOTIFY_ERROR_SHOULD_FAR, 1000L);
                }
                break;
            case -5:
            case -6:
                if (!handler.hasMessages(STATE_NOTIFY_ERROR_MUST_IN_SCREEN)) {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(STATE_NOTIFY_ERROR_MUST_IN_SCREEN, 1000L);
                }
                break;
            default:
                // A valid frame cancels any error still in its delay, so an error reaches the
                // listener only if no valid frame arrives within that second.
                removeDelayMessage();
                sendMessage(STATE_NOTIFY_REFRESH_POSITION, humanPosition.refresh());
                break;
        }
    }

    /**
     * num is a clock tick from updateTime or -1 from updateResult, so the tick-based prompts never
     * fire on a result call.
     */
    private void collectData(long num, RecognitionResult result) {
        // At tick 5 only the last-5 voice goes out; the idle and explanation checks are skipped
        // for that tick.
        if (num == COUNT_DOWN_LINE) {
            // 最后5秒提示
            sendMessage(STATE_NOTIFY_LAST_5_VOICE);
            return;
        }
        if (num > -1 && num < COUNT_DOWN_LINE) {
            //倒数
            sendMessage(STATE_NOTIFY_COUNT_DOWN_SOUND);
        }
        if (result != null) {
            // Stamps activity, so the idle check below sees a difference of 0.
            lastRecoTime = currentTime;
            // 运算分数
            int score = anaScore(result);
            totalScore += score;
            if (score == 5) {
                prefectCount++;
            } else {
                prefectCount = 0;
            }
            // arg1 carries this result's score, arg2 the running total, and obj a Boolean that is
            // true while the streak exceeds 3.
            sendMessage(STATE_NOTIFY_SCORE, score, totalScore, prefectCount > PREFECT_START_COUNT);
            // 完美的状态
            if (prefectCount > PREFECT_START_COUNT) {
                // 完美语音模式
                sendMessage(STATE_NOTIFY_PREFECT_SOUND);
            } else if (prefectCount < PREFECT_START_COUNT) {
                // 恢复普通状态
                sendMessage(STATE_NOTIFY_NORMAL_SOUND);
            }
            int recoCount = result.getCount();
            // A count that is a multiple of 10, 0 included, sends the count voice and returns;
            // this takes priority over the perfect-start voice.
            if (recoCount % 10 == 0) {
                // 10个通知
                sendMessage(STATE_NOTIFY_COUNT_10_VOICE, recoCount);
                return;
            } else if (prefectCount == PREFECT_START_COUNT) {
                // 完美开始的状态
                sendMessage(STATE_NOTIFY_PERFECT_START_VOICE);
                return;
            }
        }
        // Fires only when currentTime has fallen at least 6 below lastRecoTime. With a keep time
        // of 60 and no results, ticks 54, 48 and so on each send it, because lastRecoTime moves
        // down to each tick that fired.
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
     * Passes tick -1, which skips all time-based prompts; a null result only runs the idle check
     * against the last tick.
     */
    public void updateResult(RecognitionResult result) {
        collectData(-1, result);
    }

    public void updateTime(long currentTime) {
        this.currentTime = currentTime;
        // The screenshot goes out on the single tick equal to screenShotTime, ahead of that tick's
        // other prompts. It uses the (int, int) overload, so arg1 is screenShotTime minus 1 and
        // arg2 is the total score.
        if (isEnableScreenshot && currentTime == screenShotTime) {
            // 触发截屏功能
            sendMessage(STATE_NOTIFY_TAKE_SCREEN_SHOT, screenShotTime - 1);
        }
        collectData(currentTime, null);
    }

    private void notifyState(Message msg) {
        int what = msg.what;
        // With no listener every message is consumed and the error throttle state never changes.
        if (callback != null) {
            if (what < 0) {
                long currentTimeMillis = System.currentTimeMillis();
                // MUST_NEAR delivered at 0 s is dropped if repeated at 3 s but delivered again at
                // 7 s, while SHOULD_FAR at 3 s would go through at once.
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
     * Drops every pending message, scores and prompts included.
     */
    public void clear() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Drops only pending errors, so queued prompts and score messages are still delivered.
     */
    public void onPause() {
        handler.removeMessages(STATE_NOTIFY_ERROR_SHOULD_FAR);
        handler.removeMessages(STATE_NOTIFY_ERROR_SHOULD_NEAR);
        handler.removeMessages(STATE_NOTIFY_ERROR_MUST_FAR);
        handler.removeMessages(STATE_NOTIFY_ERROR_MUST_NEAR);
        handler.removeMessages(STATE_NOTIFY_ERROR_MUST_IN_SCREEN);
    }

    /**
     * Returns 5 above 80, 3 above 20 and 1 otherwise, so exactly 80 gives 3 and exactly 20 gives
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
     * arg2 carries the current total score alongside the given code.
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

    /**
     * The totalScore parameter shadows the field; both callers pass the field's value.
     */
    private void sendMessage(int type, int code, int totalScore, Object body) {
        Message message = Message.obtain();
        message.what = type;
        message.arg1 = code;
        message.arg2 = totalScore;
        message.obj = body;
        handler.sendMessage(message);
    }

    /**
     * Used for the two MUST errors, so the HumanPosition reaches the listener with the same 1 s
     * delay as the empty error messages.
     */
    private void sendDelayMessage(int type, Object body) {
        Message message = Message.obtain();
        message.what = type;
        message.obj = body;
        handler.sendMessageDelayed(message, 1000L);
    }
}
