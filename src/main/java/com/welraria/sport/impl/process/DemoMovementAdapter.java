/*
 * Turns pose frames, recognition results, clock ticks and heart-rate readings into state codes and
 * delivers them to an AdapterListener on the main thread. Each input becomes a Message posted to a
 * main-looper Handler. That Handler's handleMessage calls notifyState, which forwards codes of
 * zero or above at once and throttles negative error codes. Pose frames go through HumanPosition,
 * whose status becomes either a one-second delayed warning or an immediate position refresh.
 * Recognition results add to the score when their count grows, and lastCount, totalScore and the
 * time fields are shared between the result and time paths.
 */
package com.welraria.sport.impl.process;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import cn.welraria.ai.model.PosePoint;
import cn.welraria.ai.model.RecognitionResult;

import com.welraria.base.utils.XUtil;
import com.welraria.sport.impl.adapter.AdapterListener;
import com.welraria.sport.impl.data.HumanPosition;
import com.welraria.sport.impl.engine.IGameExport;
import com.welraria.sport.impl.engine.IHeartRateExport;
import com.welraria.sport.impl.engine.IPoseExport;

public class DemoMovementAdapter implements IGameExport, IPoseExport, IHeartRateExport
{
    /**
     * Six seconds in milliseconds: an error code equal to the last one delivered is dropped until
     * more than this has passed since that delivery.
     */
    private static final long ERROR_TIME = 4 * 1000 + 2000;
    private static final int PREFECT_START_COUNT = 3;
    private static final int STOP_MOVE_TIME = 6;
    public static final int COUNT_DOWN_LINE = 5;
    // 评估结果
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
    public static final int STATE_NOTIFY_HEART_BIT = 11;

    // 异常说明
    public static final int STATE_NOTIFY_ERROR_SHOULD_FAR = -1;
    public static final int STATE_NOTIFY_ERROR_SHOULD_NEAR = -2;
    public static final int STATE_NOTIFY_ERROR_MUST_FAR = -3;
    public static final int STATE_NOTIFY_ERROR_MUST_NEAR = -4;
    public static final int STATE_NOTIFY_ERROR_MUST_IN_SCREEN = -5;

    private final AdapterListener callback;
    private int lastCount;
    private int totalScore;
    //消息在主线程分发
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            notifyState(msg);
        }
    };
    private long lastNotifyErrorTime;
    /**
     * Boxed so that null can mean no error has been delivered yet; it is compared with msg.what by
     * unboxing.
     */
    private Integer lastNotifyErrorMsg;

    public DemoMovementAdapter(AdapterListener callback) {
        this.callback = callback;

        humanPosition = new HumanPosition();
    }

    /**
     * 错误状态触发时需要在短时间内，不能重复进行通知。
     */
    private void notifyState(Message msg){
        int what = msg.what;
        if(callback == null){
            return;//所以判断一次防止NPE
        }
        //错误消息
        if(what < 0){
            long endTime = System.currentTimeMillis();
            //同一消息在ERROR_TIME内不会重复进行通知
            if((endTime - lastNotifyErrorTime) > ERROR_TIME || null == lastNotifyErrorMsg || lastNotifyErrorMsg != msg.what){
                lastNotifyErrorMsg = msg.what;
                lastNotifyErrorTime = endTime;
                callback.notifyState(msg);
            }
        }else {
            //正常态消息
            callback.notifyState(msg);
        }

    }

    private final HumanPosition humanPosition;

    private long lastRecoTime;
    private long currentTime;

    /**
     * Drops every queued message, including pending warnings and score messages, and resets the
     * repetition count so the next result with a count of 1 or more is counted.
     */
    public void clear() {
        handler.removeCallbacksAndMessages(null);
        this.lastCount = 0;
    }

    private void collectData(long count, RecognitionResult result) {
        // Only a strictly larger cumulative count counts as a new repetition, so repeated results
        // carrying the same count add nothing.
        if (result != null && result.getCount() > lastCount) {
            lastRecoTime = currentTime;
            lastCount = result.getCount();

            int score = anaScore(result);
            totalScore += score;

            // The score message carries the raw result as obj and is queued before the sound
            // message, so the listener receives them in that order.
            sendMessage(STATE_NOTIFY_SCORE, result);
            sendMessage(STATE_NOTIFY_NORMAL_SOUND);
        }
        if ((lastRecoTime - currentTime) >= STOP_MOVE_TIME) {
            lastRecoTime = currentTime;
            sendMessage(STATE_NOTIFY_LETS_MOVE);
        }
    }

    public void  anaHumanPosition(PosePoint[] humanPoint){
        humanPosition.humanPointCallback(humanPoint);

        // Negative statuses name a placement problem; any other value is handled as a satisfied
        // frame by the default branch.
        int isSatisfy = humanPosition.calculating();
        //进行每帧人体状态刷新
        humanPosition.refresh();
        switch (isSatisfy){
            //太远了
            case -1:
                // A warning is posted only if the same one is not already pending, so a steady
                // status keeps its first one-second timer instead of restarting it. A different
                // status clears every pending message, including non-error ones, and starts a new
                // timer.
                if(!handler.hasMessages(STATE_NOTIFY_ERROR_MUST_NEAR)){
                    handler.removeCallbacksAndMessages(null);
                    sendDelayMessage(STATE_NOTIFY_ERROR_MUST_NEAR, humanPosition);
                }
                break;
            case -2:
                if(!handler.hasMessages(STATE_NOTIFY_ERROR_SHOULD_NEAR)){
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(STATE_NOTIFY_ERROR_SHOULD_NEAR, 1000L);
                }
                break;
            case -3:
                if(!handler.hasMessages(STATE_NOTIFY_ERROR_MUST_FAR)){
                    handler.removeCallbacksAndMessages(null);
                    sendDelayMessage(STATE_NOTIFY_ERROR_MUST_FAR, humanPosition);
                }
                break;
            case -4:
                if(!handler.hasMessages(STATE_NOTIFY_ERROR_SHOULD_FAR)){
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(STATE_NOTIFY_ERROR_SHOULD_FAR, 1000L);
                }
                break;
            // Both -6 and -5 lead to the same must-be-in-screen warning.
            case -6:
            case -5:
                if(!handler.hasMessages(STATE_NOTIFY_ERROR_MUST_IN_SCREEN)){
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(STATE_NOTIFY_ERROR_MUST_IN_SCREEN, 1000L);
                }
                break;
            default:
                // Cancelling here means a warning reaches the listener only when no satisfied
                // frame arrives within its one-second delay. Example: -2 at 0 ms queues
                // SHOULD_NEAR for 1000 ms, and a good frame at 500 ms removes it, so nothing is
                // shown.
                removeDelayMessage();
                sendMessage(STATE_NOTIFY_REFRESH_POSITION,humanPosition.refresh());
                break;
        }
    }

    public void onPause() {
        removeDelayMessage();
    }

    /**
     * Removes only the five error codes and leaves queued score, sound and refresh messages in
     * place, unlike removeCallbacksAndMessages(null).
     */
    private void removeDelayMessage(){
        handler.removeMessages(STATE_NOTIFY_ERROR_SHOULD_FAR);
        handler.removeMessages(STATE_NOTIFY_ERROR_SHOULD_NEAR);
        handler.removeMessages(STATE_NOTIFY_ERROR_MUST_FAR);
        handler.removeMessages(STATE_NOTIFY_ERROR_MUST_NEAR);
        handler.removeMessages(STATE_NOTIFY_ERROR_MUST_IN_SCREEN);
    }

    private void sendDelayMessage(int state, Object obj){
        Message message = Message.obtain();
        message.what = state;
        message.obj = obj;
        handler.sendMessageDelayed(message, 1000L);
    }

    private void sendMessage(int statue) {
        handler.sendEmptyMessage(statue);
    }

    /**
     * arg2 always carries the current totalScore alongside the value in arg1.
     */
    private void sendMessage(int statue, int count) {
        Message message = Message.obtain();
        message.what = statue;
        message.arg1 = count;
        message.arg2 = totalScore;
        handler.sendMessage(message);
    }

    private void sendMessage(int statue, Object obj) {
        Message message = Message.obtain();
        message.what = statue;
        message.obj = obj;
        handler.sendMessage(message);
    }

    private void sendMessage(int statue, int count, int time, Object obj) {
        Message message = Message.obtain();
        message.what = statue;
        message.arg1 = count;
        message.arg2 = time;
        message.obj = obj;
        handler.sendMessage(message);
    }

    /**
     * Maps a recognition score to points: above 80 gives 5, above 20 up to 80 gives 3, and 20 or
     * below gives 1. For example, 80 yields 3 and 80.5 yields 5.
     */
    public static int anaScore(RecognitionResult result) {
        float score = result.getScore();
        if (score > 80) {
            return 5;
        }
        if (score > 20) {
            return 3;
        }
        return 1;
    }


    @Override
    public void getCurrentPose(PosePoint[] points) {
        anaHumanPosition(points);
    }

    @Override
    public void poseRecognition(final RecognitionResult result) {
        updateResult(result);
    }
    public void updateResult(RecognitionResult result) {
        collectData(-1, result);
    }
    /**
     * Stores the clock value that collectData compares against, then calls collectData with no
     * result, so only its stall check runs.
     */
    public void updateTime(long time) {
        this.currentTime = time;
        collectData(time, null);
    }

    @Override
    public void onHeartRateCallback(String heartRate) {
        // A null or empty string leaves heart at 0, which the range check rejects; a non-numeric
        // string makes Integer.parseInt throw NumberFormatException.
        int heart = 0;
        if(XUtil.isNotEmpty(heartRate)){
            heart = Integer.parseInt(heartRate);
        }
        // Only readings from 41 to 199 are forwarded, with the rate in arg1 and totalScore in
        // arg2.
        if(heart > 40 && heart <200){
            sendMessage(STATE_NOTIFY_HEART_BIT,heart);
        }
    }
}
