/*
 * Bit flags selecting which media kinds to fetch, plus two code strings; flags combine with
 * bitwise OR, and the composites PROJECT_ALL and ALL are built that way.
 */
package com.welraria.sport.param;

/**
 * 该类对应是资源类型位图
 */
public class MediaType {
    public final static String COMMON_VIDEO_CODE = "common_video";
    public final static String EXPLAIN_VIDEO_CODE = "explain_video";

    //视频
    //一级
    public final static int COMMON_SAMPLE_VIDEO = 0b00000001;           //示例video
    public final static int COMMON_WARM_UP_VIDEO = 0b00000010;          //热身video
    /**
     * EXPLAIN_VIDEO is 7, the same bits as 1 | 2 | 4, so it overlaps the sample, warm-up and
     * stretching flags.
     */
    public final static int EXPLAIN_VIDEO = 0b00000111;                 //说明video
    public final static int COMMON_STRETCHING_VIDEO = 0b00000100;       //拉伸video
    public final static int PROJECT_TEACHING_VIDEO = 0b00001000;        //项目教学video

    //二级
    public final static int EXPLAIN_MOTION_SENSE_VIDEO = 0b00000010;    //体感说明video
    /**
     * Second-level values reuse 1, 2 and 4, which equal first-level flags, so an int on its own
     * cannot tell the two levels apart.
     */
    public final static int EXPLAIN_PLACE_PHONE_VIDEO = 0b00000001;     //手机摆放video
    public final static int EXPLAIN_SCORE_EXPLAIN_VIDEO = 0b00000100;   //评分说明video

    //项目音频
    public final static int PROJECT_ACTION_AUDIO = 0b000010000;         //动作音频
    public final static int PROJECT_DEMO_AUDIO = 0b000100000;           //动作示范音频
    public final static int PROJECT_ESSENTIALS_AUDIO = 0b001000000;     //动作要点音频
    public final static int PROJECT_STANDARD_AUDIO = 0b010000000;       //动作标准音频
    public final static int PROJECT_START_ACTION_AUDIO = 0b100000000;   //起始姿势音频


    /**
     * 8 | 16 | 32 | 64 | 128 | 256 gives 504; ALL adds EXPLAIN_VIDEO's 7 for 511.
     */
    public final static int PROJECT_ALL =
            PROJECT_TEACHING_VIDEO | PROJECT_ACTION_AUDIO | PROJECT_DEMO_AUDIO | PROJECT_ESSENTIALS_AUDIO | PROJECT_STANDARD_AUDIO | PROJECT_START_ACTION_AUDIO ;
    public final static int ALL =
                    EXPLAIN_VIDEO |  PROJECT_ALL ;


}
