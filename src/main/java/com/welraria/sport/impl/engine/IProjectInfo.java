/*
 * Identifies one running project by its position, its ExerciseProject and its start time.
 */
package com.welraria.sport.impl.engine;

import com.welraria.sport.param.ExerciseProject;

public interface IProjectInfo {

  int getPosition();

  ExerciseProject getProject();

  /**
   * 获取开始时间
   */
  long getProjectStartTime();

}
