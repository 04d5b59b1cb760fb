package com.welraria.framework;

import androidx.annotation.Keep;

import com.welraria.framework.ioc.Ioc;

/**
 * PROCESS_ALL is 3 (1 | 2). LZ.load tests initProcess() against 1 in the main process and against
 * 2 when the process name contains ':'.
 */
@Keep
public interface ICompInitTask {
    /**
     * 在主进程中初始化
     */
    int PROCESS_MAIN = 0x0001;
    /**
     * 在非主进程初始化
     */
    int PROCESS_UNI = 0x0002;
    /**
     * 在所有进程初始化
     */
    int PROCESS_ALL = PROCESS_MAIN | PROCESS_UNI;

    /**
     * 第一步预初始化，在框架启动优先调用执行
     *
     * @param frameworkContext 全局Context
     */
    void onPreInit(FrameworkContext frameworkContext);

    /**
     * 初始化组件api
     * 可借助 {@link SimpleCompInitTask#postInit(Runnable)} 进行复杂的初始化
     *
     * @param registerOfApis 依赖注入容器
     */
    void onInitApi(Ioc registerOfApis);

    /**
     * 初始化Combiner
     * 可借助 {@link SimpleCompInitTask#postInit(Runnable)} 进行复杂的初始化
     *
     * @param registerOfCombiners 依赖注入容器
     */
    void onInitCombiner(Ioc registerOfCombiners);

    /**
     * 初始化组件自身
     * 可借助 {@link SimpleCompInitTask#postInit(Runnable)} 进行复杂的初始化
     *
     * @param frameworkContext 全局Context
     * @param registerOfApis 依赖注入容器
     * @param registerOfCombiners 依赖注入容器
     */
    void onInitSelf(FrameworkContext frameworkContext, Ioc registerOfApis, Ioc registerOfCombiners);

    /**
     * postInit 拿api也会出现空对象，api要等待init后再拿
     */
    void onInitObserver(LZ.IocAccessor accessor);

    /**
     * Runs last, after onInitObserver has been called for every component matching this process.
     */
    void onPostInit(FrameworkContext frameworkContext);

    /**
     * 依赖项，根据实际情况填空
     *
     * @return classof()数组
     */
    Class<?>[] initDependsOn();

    /**
     * 初始化所在进程
     *
     * @return 所在进程
     */
    int initProcess();
}
