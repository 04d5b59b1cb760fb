/*
 * Checks from pose frames whether a person is placed for recognition, and reports this to an
 * AdapterListener through a main-looper Handler. The first frame only sends START. Later frames
 * compute a position code: error codes are scheduled 1 s ahead, and a valid frame cancels them and
 * refreshes the UI. Success comes either from updateRecognizeResult after a valid position, or
 * from any valid frame once markStrictModeFinish has been called. notifyState throttles errors
 * against the last recorded code and time, which START also sets.
 */
package com.welraria.sport.impl.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import cn.welraria.ai.model.PosePoint;
import cn.welraria.ai.model.RecognitionResult;

import com.welraria.sport.impl.data.HumanPosition;

import app.util.LogUtils;

public class RecognizeAdapter {

    public static final int STATE_NOTIFY_RECOGNIZE_SUCCESS = 1;
    public static final int STATE_NOTIFY_REFRESH_UI = 2;
    public static final int STATE_NOTIFY_START = 3;
    public static final int STATE_NOTIFY_ERROR_SHOULD_FAR = -1;
    public static final int STATE_NOTIFY_ERROR_SHOULD_NEAR = -2;
    public static final int STATE_NOTIFY_ERROR_MUST_FAR = -3;
    public static final int STATE_NOTIFY_ERROR_MUST_NEAR = -4;
    public static final int STATE_NOTIFY_ERROR_MUST_IN_SCREEN = -5;
    public static final int STATE_NOTIFY_ERROR_SHOULD_MOVE = -6;

    private static final long ERROR_TIME = 6000;
    private static final int DEFAULT_COUNT = 20;
    /**
     * Main-looper Handler, so every callback runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            notifyState(msg);
        }
    };
    private final HumanPosition humanPosition;
    private final AdapterListener callback;
    /**
     * Null only before the first frame; it then holds START or the last delivered error code.
     */
    private Integer lastNotifyErrorMsg;
    private long lastNotifyErrorTime;
    private boolean isStrictMode = true;
    /**
     * Last calculated code; it stays 0 until the second frame, which keeps updateRecognizeResult
     * from succeeding before then.
     */
    private int currentPositionState;

    public RecognizeAdapter(AdapterListener callback) {
        this.callback = callback;
        this.humanPosition = new HumanPosition();
    }

    public void anaHumanPosition(PosePoint[] posePoints) {
        humanPosition.humanPointCallback(posePoints);
        // The first frame records START and returns without evaluating the position.
        if (lastNotifyErrorMsg == null) {
            lastNotifyErrorMsg = STATE_NOTIFY_START;
            sendEmptyMessage(STATE_NOTIFY_START);
            return;
        }
        currentPositionState = humanPosition.calculating();
        humanPosition.refresh();
        // Codes -5, -6, -3 and -2 post their own message. MUST_NEAR (-4) posts SHOULD_FAR (-1) and
        // SHOULD_FAR posts MUST_NEAR, so those two codes reach the listener swapped.
        switch (currentPositionState) {
            case STATE_NOTIFY_ERROR_MUST_IN_SCREEN:
                // A pending error keeps its timer; a new error first drops every queued message.
                if (!handler.hasMessages(STATE_NOTIFY_ERROR_MUST_IN_SCREEN)) {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(STATE_NOTIFY_ERROR_MUST_IN_SCREEN, 1000L);
                }
                break;
            case STATE_NOTIFY_ERROR_SHOULD_MOVE:
                if (!handler.hasMessages(STATE_NOTIFY_ERROR_SHOULD_MOVE)) {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(STATE_NOTIFY_ERROR_SHOULD_MOVE, 1000L);
                }
                break;
            case STATE_NOTIFY_ERROR_MUST_FAR:
                if (!handler.hasMessages(STATE_NOTIFY_ERROR_MUST_FAR)) {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(STATE_NOTIFY_ERROR_MUST_FAR, 1000L);
                }
                break;
            case STATE_NOTIFY_ERROR_MUST_NEAR:
                if (!handler.hasMessages(STATE_NOTIFY_ERROR_SHOULD_FAR)) {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(STATE_NOTIFY_ERROR_SHOULD_FAR, 1000L);
                }
                break;
            case STATE_NOTIFY_ERROR_SHOULD_NEAR:
                if (!handler.hasMessages(STATE_NOTIFY_ERROR_SHOULD_NEAR)) {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(STATE_NOTIFY_ERROR_SHOULD_NEAR, 1000L);
                }
                break;
            case STATE_NOTIFY_ERROR_SHOULD_FAR:
                if (!handler.hasMessages(STATE_NOTIFY_ERROR_MUST_NEAR)) {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(STATE_NOTIFY_ERROR_MUST_NEAR, 1000L);
                }
                break;
            default:
                // A valid frame cancels errors waiting out their delay.
                removeDelayMessage();
                sendMessage(STATE_NOTIFY_REFRESH_UI, humanPosition.refresh());
                // After strict mode ends, every valid frame sends another success message.
                if (!isStrictMode) {
                    LogUtils.debug("TAG_SPORT", "isStrictMode finish and int screen success");
                    sendEmptyMessage(STATE_NOTIFY_RECOGNIZE_SUCCESS);
                }
                break;
        }
    }

    public void updateRecognizeResult(RecognitionResult result) {
        // Needs status 1 and a positive last position code; codes of 0 or below give no success.
        if (result != null && result.getStatus() == 1 && currentPositionState > 0) {
            LogUtils.debug("TAG_SPORT", "check poseRecognition success");
            removeDelayMessage();
            sendEmptyMessage(STATE_NOTIFY_RECOGNIZE_SUCCESS);
        }
    }

    private void notifyState(Message msg) {
        if (callback != null) {
            int what = msg.what;
            if (what < 0) {
                // An error is delivered only if it differs from the last recorded code and over
                // 6000 ms have passed. The same error twice in a row never repeats, and START at 0
                // s blocks any error until after 6 s.
                if (lastNotifyErrorMsg == null || lastNotifyErrorMsg != msg.what) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - lastNotifyErrorTime > ERROR_TIME) {
                        lastNotifyErrorMsg = msg.what;
                        lastNotifyErrorTime = currentTimeMillis;
                        callback.notifyState(msg);
                    }
                }
            } else if (what == STATE_NOTIFY_START) {
                long currentTimeMillis = System.currentTimeMillis();
                lastNotifyErrorMsg = msg.what;
                lastNotifyErrorTime = currentTimeMillis;
                callback.notifyState(msg);
            } else {
                callback.notifyState(msg);
            }
        }
    }

    private void removeDelayMessage() {
        handler.removeMessages(STATE_NOTIFY_ERROR_SHOULD_FAR);
        handler.removeMessages(STATE_NOTIFY_ERROR_SHOULD_NEAR);
        handler.removeMessages(STATE_NOTIFY_ERROR_MUST_FAR);
        handler.removeMessages(STATE_NOTIFY_ERROR_MUST_NEAR);
        handler.removeMessages(STATE_NOTIFY_ERROR_MUST_IN_SCREEN);
        // Unlike the other adapters, this also clears SHOULD_MOVE.
        handler.removeMessages(STATE_NOTIFY_ERROR_SHOULD_MOVE);
    }

    private void sendMessage(int what, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        handler.sendMessage(message);
    }

    private void sendEmptyMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    /**
     * Drops every pending message, errors and success alike.
     */
    public void clearMessage() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Switches anaHumanPosition to reporting success on any valid frame.
     */
    public void markStrictModeFinish() {
        isStrictMode = false;
    }
}
