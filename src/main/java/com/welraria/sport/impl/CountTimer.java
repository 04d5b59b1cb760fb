/*
 * Emits a countdown or count-up to an RxJava observer on the Android main thread, ticking every
 * intervalTimeInMils milliseconds. start() sets the total and picks startCountDown or startCount
 * by order, and each builds an interval stream whose map step stores the tick's time in
 * currentTimeInMils before the optional whole-second filter. pause() and finish() dispose the
 * subscription, and resume() restarts from currentTimeInMils, so that field carries a stopped run
 * into the next one.
 */
package com.welraria.sport.impl;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CountTimer {

    public enum Order {
        Positive,//正序计时器
        Reverse,//倒序计时器
    }

    /**
     * Set in onSubscribe of the current run; pause() disposes and clears it, which stops emission
     * without onComplete or onError reaching the observer.
     */
    private Disposable disposable;

    /**
     * When true, only ticks at exact multiples of 1000 ms pass, and they are delivered divided by
     * 1000, so the observer gets whole seconds.
     */
    private final boolean outInSecond;
    private static final int INTERVAL_TIME = 100;
    /**
     * Kept across starts: start(long) does not reset it, so it reuses any interval set by an
     * earlier two-argument start.
     */
    private long intervalTimeInMils = INTERVAL_TIME;
    private long totalTimeInMils;
    /**
     * Written in map for every tick, including ticks the seconds filter drops; resume() reads it.
     */
    private long currentTimeInMils;
    /**
     * Count-up start point, zero after start() and set to currentTimeInMils by resume().
     */
    private long startInMils;
    private final Observer<Long> observer;
    private final Order order;

    public CountTimer(Observer<Long> observer) {
        this.observer = observer;
        this.outInSecond = true;
        this.order = Order.Reverse;
    }

    public CountTimer(Observer<Long> observer, boolean outInSecond) {
        this.observer = observer;
        this.outInSecond = outInSecond;
        this.order = Order.Reverse;
    }

    public CountTimer(Observer<Long> observer, Order order) {
        this.observer = observer;
        this.order = order;
        this.outInSecond = true;
    }

    private void startCount() {
        // interval emits 0, 1, 2, ... from time zero, and take limits it so the last value is the
        // total; for example, start 2300, total 5000 and interval 100 give 28 ticks that map to
        // 2300, 2400, ..., 5000.
        Observable<Long> timer = Observable.interval(0, intervalTimeInMils, TimeUnit.MILLISECONDS).take((totalTimeInMils - startInMils) / intervalTimeInMils + 1);
        timer
                //正序
                .map(aLong -> {
                    currentTimeInMils = startInMils + aLong * intervalTimeInMils;
                    return currentTimeInMils;
                })
                //是否按秒输出
                .filter(aLong -> !outInSecond || aLong % 1000 == 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }


                    @Override
                    public void onNext(@NonNull Long aLong) {
                        observer.onNext(outInSecond ? aLong / 1000 : aLong);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        observer.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        observer.onComplete();
                    }
                });
    }

    private void startCountDown() {
        // Integer division sets the tick count: total 3000 at interval 100 gives 31 ticks, 3000
        // down to 0, and with outInSecond the observer sees 3, 2, 1, 0. A total of 250 gives 3
        // ticks, 250, 150 and 50, so zero is not reached.
        Observable<Long> timer = Observable.interval(0, intervalTimeInMils, TimeUnit.MILLISECONDS).take(totalTimeInMils / intervalTimeInMils + 1);
        timer
                //倒序
                .map(aLong -> {
                    currentTimeInMils = totalTimeInMils - aLong * intervalTimeInMils;
                    return currentTimeInMils;
                })
                //是否按秒输出
                .filter(aLong -> !outInSecond || aLong % 1000 == 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }


                    @Override
                    public void onNext(@NonNull Long aLong) {
                        observer.onNext(outInSecond ? aLong / 1000 : aLong);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        observer.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        observer.onComplete();
                    }
                });
    }

    /**
     * Each start resets the position; for Reverse, resume() passes the last emitted value as the new total.
     */
    private void startInner(long milSeconds) {
        // startInner does not dispose a running subscription; resume() calls pause() first so that
        // only one run is live.
        this.totalTimeInMils = milSeconds;
        this.currentTimeInMils = 0;
        this.startInMils = 0;
        if (this.order == Order.Reverse) {
            startCountDown();
        } else {
            startCount();
        }
    }

    public void start(long seconds) {
        startInner(seconds * 1000);
    }

    public void start(long milSeconds, long intervalTimeInMils) {
        this.intervalTimeInMils = intervalTimeInMils;
        startInner(milSeconds);
    }

    /**
     * Does nothing if no run is live or the run has already been disposed.
     */
    public void pause() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Reverse restarts with the last emitted value as the new total; at 0 nothing restarts, and
     * this continues from the remaining time. Positive continues from the elapsed time toward the original total.
     */
    public void resume() {
        pause();
        if (this.order == Order.Positive) {
            // At or past the total there is nothing left to count, so the run stays stopped.
            if (this.currentTimeInMils < this.totalTimeInMils) {
                this.startInMils = this.currentTimeInMils;
                startCount();
            }
        } else if (this.currentTimeInMils > 0) {
            startInner(this.currentTimeInMils);
        }
    }

    /**
     * Only disposes the run, so the observer gets no onComplete.
     */
    public void finish() {
        pause();
    }

    /**
     * No-op Observer for callers that override only the callbacks they need.
     */
    public static class SimpleCountTimer implements Observer<Long> {

        @Override
        public void onSubscribe(@NonNull Disposable d) {
        }

        @Override
        public void onNext(@NonNull Long aLong) {
        }

        @Override
        public void onError(@NonNull Throwable e) {
        }

        @Override
        public void onComplete() {
        }
    }

}
