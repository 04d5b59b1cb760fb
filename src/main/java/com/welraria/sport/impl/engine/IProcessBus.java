/*
 * Keeps the set of live IProcess steps, switches the screen orientation, and finishes every page
 * with one result Intent.
 */
package com.welraria.sport.impl.engine;

import android.content.Intent;

import com.welraria.sport.impl.process.unit.LzOrientation;

public interface IProcessBus {

  void addProcess(IProcess process);

  void removeProcess(IProcess process);

  /**
   * 切换界面的横竖屏
   *
   * @param horizontal 横屏
   */
  void changeOrientation(LzOrientation horizontal);

  /**
   * 结束当前引路的所有页面
   */
  void finishAll(Intent result);

}
