package com.welraria.sport.impl.process.unit;

import com.welraria.sport.impl.engine.IProcess;
import com.welraria.sport.impl.engine.IProcessEngine;
import com.welraria.sport.param.ExerciseProject;

/**
 * 页面和流程
 */
public interface CreatePage {
    /**
     * 创建流程
     */
    IProcess createProcess(IProcessEngine engine, ExerciseProject project, LzOrientation orientation);
}
