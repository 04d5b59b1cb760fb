/*
 * Holds one step of a flow: a page, its position, its orientation and an optional project. It
 * turns these into an IProcess through the page's createProcess the first time it is loaded. The
 * orientation is either given directly or derived from the project. The built process is cached,
 * so every later load reuses it.
 */
package com.welraria.sport.impl.process.unit;

import com.welraria.sport.impl.engine.IProcess;
import com.welraria.sport.impl.engine.IProcessEngine;
import com.welraria.sport.impl.record.OriginData;
import com.welraria.sport.param.ExerciseProject;

/**
 * 流程单元
 */
public class ProcessUnit {
    public int position;   // 位置
    public Page page;      // 当前页面
    public LzOrientation orientation; // 页面方向
    public ExerciseProject project;

    /**
     * Null until the first load and never replaced after that, so later loads return the same
     * instance.
     */
    private IProcess process;  // 具体流程

    public ProcessUnit(Page page, int position, LzOrientation orientation) {
        this.page = page;
        this.position = position;
        this.orientation = orientation;
    }

    public ProcessUnit(Page page, int position, ExerciseProject project) {
        this.page = page;
        this.position = position;
        this.project = project;
        // A null project yields Default, and a Default unit never asks for an orientation change.
        this.orientation = LzOrientation.get(project);
    }

    public static ProcessUnit create(int position, Page page) {
        return new ProcessUnit(page, position, LzOrientation.Default);
    }

    public static ProcessUnit create(int position, Page page, LzOrientation orientation) {
        return new ProcessUnit(page, position, orientation);
    }

    public static ProcessUnit create(int position, Page page, ExerciseProject project) {
        return new ProcessUnit(page, position, project);
    }

    /**
     * 判断页面是否需要改变屏幕
     */
    public boolean isNeedChangeOri(LzOrientation orientation, OriginData data) {
        boolean isLimit = data.isForceLandScope() || data.isVideoModel();// 强制横屏或视频模式时不切换方向
        // Example: a Portrait unit asked about LandScape, with neither flag set, returns true. The
        // same unit with video mode on, or a Default unit, returns false.
        return !isLimit && (this.orientation != LzOrientation.Default) && (orientation != this.orientation);
    }

    /**
     * 加载流程
     */
    public IProcess load(IProcessEngine engine) {
        if (process == null) {
            process = page.createProcess(engine, project, orientation);
        }
        return process;
    }

    /**
     * The orientation argument is used only when no process exists yet and is not stored in the
     * field. Once a process is cached, the argument has no effect.
     */
    public IProcess load(IProcessEngine engine, LzOrientation orientation) {
        if (process == null) {
            process = page.createProcess(engine, project, orientation);
        }
        return process;
    }
}
