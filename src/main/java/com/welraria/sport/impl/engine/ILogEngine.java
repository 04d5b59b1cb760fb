/*
 * Event logging contract plus two tables of int codes with debug labels. addEvent records an
 * operation id and a related id, optionally with an error code and an error message, and init
 * takes the OriginData. STAGE lists the phases of a session and STATE lists user and lifecycle
 * events; each table has a debug method that maps a code to a readable label.
 */
package com.welraria.sport.impl.engine;

import com.welraria.sport.impl.record.OriginData;

public interface ILogEngine {

  /**
   * 记录用户事件,UserEvent operId,后续记录
   *
   * @param operId     operId
   * @param relateId   relateId
   */
  void addEvent(int operId, int relateId);

  /**
   * 记录用户事件,UserEvent operId,后续记录
   *
   * @param operId     operId
   * @param relateId   relateId
   * @param errorCode  errorCode
   */
  void addEvent(int operId, int relateId, int errorCode);

  /**
   * 记录用户事件,UserEvent operId,后续记录
   *
   * @param operId     operId
   * @param relateId   relateId
   * @param errorCode  errorCode
   * @param errorMsg   errorMsg
   */
  void addEvent(int operId, int relateId, int errorCode, String errorMsg);

  void init(OriginData originData);

  /**
   * Stage codes run from 0 to 7. They overlap numerically with STATE codes but mean different
   * things: STAGE_CHECK is 1 while STATE.START_CHECK is 5, and STATE code 1 is START_PROJECT. So a
   * stage code must go to debugStage2String, never to debugState2String.
   */
  class STAGE {

    /** 错误 */
    public static final int      STAGE_ERROR    = 0;
    /** 识别过程 */
    public static final  int     STAGE_CHECK    = 1;
    /** 运动阶段 */
    public static final int      STAGE_MOVEMENT = 2;
    /** 运动项目的休息 */
    public static final int      STAGE_REST     = 3;
    /** 热身视频 */
    public static final int      STAGE_WARM     = 4;
    /** 拉伸视频 */
    public static final int      STAGE_STRETCH  = 5;
    /** 示例视频 */
    public static final int      STAGE_SAMPLE   = 6;
    /** 旋转屏幕 */
    public static final int      STAGE_SCREEN   = 7;

    /**
     * Labels STAGE_ERROR in English and the other seven stages in Chinese. Any other value, such
     * as 8 or -1, matches no case and falls through to the empty string.
     */
    public static String debugStage2String(int stage) {
      switch (stage) {
        case STAGE_ERROR:
          return "STAGE_ERROR";
        case STAGE_CHECK:
          return "识别过程";
        case STAGE_MOVEMENT:
          return "运动过程";
        case STAGE_REST:
          return "休息过程";
        case STAGE_WARM:
          return "热身视频";
        case STAGE_STRETCH:
          return "拉伸视频";
        case STAGE_SAMPLE:
          return "首次视频";
        case STAGE_SCREEN:
          return "旋转屏幕";
      }
      return "";
    }

  }


  /**
   * Event codes run from 1 to 17 with no gaps and no 0, and each has a case in debugState2String.
   */
  class STATE {

    /** 开始运动 */
    public static final int      START_PROJECT    = 1;
    /** 首次进入APP使用教学视频 */
    public static final int      START_SAMPLE     = 2;
    /** 进入热身视频 */
    public static final int      START_WARM_UP    = 3;
    /** 进入动作示例视频 */
    public static final int      START_REST       = 4;
    /** 进入识别状态 */
    public static final int      START_CHECK      = 5;
    /** 识别成功 */
    public static final int      FINISH_CHECK     = 6;
    /** 进入运动状态 */
    public static final int      START_MOVEMENT   = 7;
    /** 完成单个运动 */
    public static final int      FINISH_MOVEMENT  = 8;
    /** 完成整个运动 */
    public static final int      FINISH_PROJECT   = 9;
    /** 进入拉伸视频 */
    public static final int      START_STRETCH    = 10;
    /** 跳过 */
    public static final int      JUMP             = 11;
    /** 点击暂停 */
    public static final int      SUSPEND          = 12;
    /** 继续训练 */
    public static final int      CONTINUE         = 13;
    /** 退出 */
    public static final int      QUIT             = 14;
    /** 暂停不在前台运行 */
    public static final int      ON_PAUSE         = 15;
    /** 恢复前台运行 */
    public static final int      ON_RESUME        = 16;
    /** 旋转屏幕 */
    public static final int      START_SCREEN     = 17;

    /**
     * Returns the label for codes 1 to 17 and the empty string otherwise. For example, both 0 and
     * 18 give an empty string, so an empty label means the code is unknown rather than unnamed.
     */
    public static String debugState2String(int state) {

      switch (state) {
        case START_PROJECT:
          return "开始运动";
        case START_SAMPLE:
          return "首次进入APP使用教学视频";
        case START_WARM_UP:
          return "进入热身视频";
        case START_REST:
          return "进入动作示例视频";
        case START_CHECK:
          return "进入识别状态";
        case FINISH_CHECK:
          return "识别成功";
        case START_MOVEMENT:
          return "进入运动状态";
        case FINISH_MOVEMENT:
          return "完成单个运动";
        case FINISH_PROJECT:
          return "完成整个运动";
        case START_STRETCH:
          return "进入拉伸视频";
        case JUMP:
          return "跳过";
        case SUSPEND:
          return "点击暂停";
        case CONTINUE:
          return "继续训练";
        case QUIT:
          return "退出";
        case ON_PAUSE:
          return "暂停不在前台运行";
        case ON_RESUME:
          return "恢复前台运行";
        case START_SCREEN:
          return "旋转屏幕";
      }
      return "";
    }

  }


}
