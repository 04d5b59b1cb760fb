package com.welraria.sport.impl.engine;

/**
 * 多个页面的使用方法
 */
public interface IProcessHandle {

    /**
     * 当前的过程跳过
     */
    void onJumpProject();

    /**
     * 当前的过程跳过
     * 1. TO_NEXT_PROJECT  跳下个项目
     * 2. TO_THIS_REST  跳过正在休息
     */
    void onJumpProject(IProcessEngine.JUMP_TO to);

    void finish();

    void onInterrupt();

    /**
     * Pause and resume reasons use the same Type values as IPoseEngine's overloads.
     */
    void pauseEngine(Type.PauseType type);

    void resumeEngine(Type.ResumeType type);


    /**
     * 播放提示
     * @param sound  提示类型
     */
    void playMessage(int sound);
}
