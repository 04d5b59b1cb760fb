/*
 * Shared context that each step reads: the Lifecycle, the Context, the state controller, every
 * engine, and session data such as the current position, the per-project keep times and the
 * project count. It also carries flow control through jump, next, error, interrupt, start and
 * complete, and a loadIntent that reads an Intent into an Observable of Integer.
 */
package com.welraria.sport.impl.engine;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;

import com.welraria.sport.impl.process.unit.LzOrientation;
import com.welraria.sport.view.CommonStateControl;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * 各个界面引用对象，每个Process都会引用所有的Engine
 */
public interface IProcessEngine {


  Lifecycle getLifeCycle();


  Context getContext();

  CommonStateControl getStateController();

  /* Engine start */

  IPoseEngine getPoseEngine();

  ILogEngine getLogEngine();

  ISoundEngine getSoundEngine();

  IPkEngine getPkEngine();

  ISensorEngine getSensorEngine();

  IBltHeartEngine getBltHeartEngine();

  IScreenShotEngine getScreenShotEngine();

  IMediaRecordEngine getMediaRecordEngine();

  IVideoPlayerEngine  getVideoEngine();

  IResEngine getResEngine();

  ICaptureEngine getCaptureEngine();

  IRecordEngine getRecordEngine();


  /**
   * The export bus is exposed alongside the engines, so any step can register listeners on it or
   * post events through it.
   */
  IExportBus getExportEngine();

  /* Engine End*/


  /*
  基础数据
   */

  /**
   * 引路当前动作项目
   */
  int getPosition();

  List<Integer> getAllProjectsKeepTime();

  /**
   * 动作项目的总数
   */
  int getTotalExerciseCount();

  /* 数据End*/

  /**
   * 转屏
   */
  void changeScreenOrientation(LzOrientation orientation);

  /**
   * 跳过
   */
  void onJump(JUMP_TO to);

  void onJump();

  void onNext();

  void onError();

  void onInterrupt();


  Observable<Integer> loadIntent(Intent intent);

  void start();

  void onComplete();

  void onConfigurationChanged(int orientation);

  /**
   * TO_NEXT_PROJECT moves on to the following project, and TO_THIS_REST skips the rest now
   * running.
   */
  enum JUMP_TO{ TO_NEXT_PROJECT, TO_THIS_REST}

}
