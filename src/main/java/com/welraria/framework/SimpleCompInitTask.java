/*
 * Base init task with no-op callbacks, no dependencies and main-process-only placement, plus a
 * shared background runner for postInit work. The executor keeps at most one thread, created on
 * demand and ended after one idle second, so posted tasks run one at a time in queue order. Up to
 * 128 tasks can wait; once the queue is full, the oldest waiting task is dropped to admit the new
 * one.
 */
package com.welraria.framework;

import androidx.annotation.Keep;

import com.welraria.framework.ioc.Ioc;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@Keep
public class SimpleCompInitTask implements ICompInitTask {
    private static final ThreadPoolExecutor compExecutor = new ThreadPoolExecutor(
            0, 1, 1L,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(128), ThreadUtil.createThreadFactory("LZ-COMP"),
            new ThreadPoolExecutor.DiscardOldestPolicy()
    );

    public static <T> void postInit(Runnable task) {
        ThreadUtil.exec(compExecutor, task);
    }

    @Override
    public void onPreInit(FrameworkContext frameworkContext) {

    }

    @Override
    public void onInitApi(Ioc registerOfApis) {

    }

    @Override
    public void onInitCombiner(Ioc registerOfCombiners) {

    }

    @Override
    public void onInitObserver(LZ.IocAccessor registerOfObservables) {

    }

    @Override
    public void onInitSelf(FrameworkContext frameworkContext, Ioc registerOfApis, Ioc registerOfCombiners) {

    }

    @Override
    public void onPostInit(FrameworkContext frameworkContext) {

    }

    @Override
    public Class<?>[] initDependsOn() {
        return new Class<?>[0];
    }

    @Override
    public int initProcess() {
        return ICompInitTask.PROCESS_MAIN;
    }
}
