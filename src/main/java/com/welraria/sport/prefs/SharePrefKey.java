/*
 * Holds the file names and key strings used by the three preference wrappers. There is one nested
 * holder per preferences file: runtime, state and debug config. The wrappers pass these strings
 * straight to BasePref, so a value here is the key stored on the device.
 */
package com.welraria.sport.prefs;

/**
 * Package-private, so only the wrappers in this package see these keys. Changing a string value
 * makes data saved under the old key unreachable.
 */
class SharePrefKey {

    /**
     * Has no instance state, because every member is a static nested holder.
     */
    public SharePrefKey() {}

    /**
     * 运行时状态工具类
     */
    public static class SPORT_RUNTIME {
        /**
         * SportRuntimePrefWrapper returns this from getBaseName. Mode, orientation, sign key and
         * runtime backup all live in this file. The sign key is stored under KEY_START_TIME.
         */
        public static String FILE_NAME = "welraria_sport_";
        /**
         * 存储键
         */
        public static String KEY_RUNTIME_DATA = "runtime_data";
        /**
         * 存储键 健康上次的 session key
         */
        public static String KEY_START_TIME = "start_time";

        /**
         * 运动是否完成
         */
        public static String KEY_HAS_FINISH = "has_finish";

        /**
         * 健康运动是否横屏
         */
        public static String KEY_RUNTIME_IS_LAND= "runtime_is_land";


        /**
         * 运行时key
         */
        public static String KEY_RUNTIME_MODE = "runtime_mode";
    }
    
    /**
     * 运行时状态工具类
     */
    public static class SPORT_STATE {
        /**
         * SportStatePrefWrapper's file. The first-exercise flag is read from it with a default of
         * true.
         */
        public static String FILE_NAME = "welraria_sport_state";
        /**
         * 存储键，最近一次运动模式和保存时间，只保存最近一次的一个
         */
        public static String KEY_LAST_SPORT_SDK_FPS = "last_sport_sdk_fps";
        /**
         * 存储键 是否是第一次运动
         */
        public static String KEY_FIRST_EXERCISE = "is_first_exercise";

    }

    /**
     * 运行时 调试相关配置项
     */
    public static class SPORT_DEBUG_CONFIG {
        /**
         * SportDebugPrefWrapper's file. Every key below is written as a boolean and read with a
         * default of false.
         */
        public static String FILE_NAME = "welraria_sport_debug_config";
        /**
         * 存储键，强制使用后置镜头
         */
        public static String DEBUG_BACK_CAMERA = "debug_use_back_camera";
        /**
         * 存储键，强制使用【视频】模式
         */
        public static String DEBUG_FORCE_VIDEO_MODE = "debug_use_video_mode";
        /**
         * 存储键，强制使用【截图】模式
         */
        public static String DEBUG_FORCE_TAKE_SCREEN = "debug_force_take_screen";
        /**
         * 存储键，强制使用【录像】模式
         */
        public static String DEBUG_FORCE_TAKE_RECORD_VIDEO = "debug_force_take_record_video";
        /**
         * 存储键，强制使用【记录文件路径】
         */
        public static String DEBUG_FORCE_SAVE_RECORD_FILE = "debug_force_save_record_file";

        /**
         * 存储键，强制关闭速度传感器
         */
        public static String DEBUG_FORCE_CLOSE_SPEED_SENSOR = "debug_close_speed_sensor";
        /**
         * 存储键，强制关闭角度校验
         */
        public static String DEBUG_FORCE_CLOSE_ANGLE_CHECK = "debug_close_angle_check";
        /**
         * 存储键，强制使用【素材路径】
         */
        public static String DEBUG_MEDIA_PATH = "debug_use_media_path";
        /**
         * 存储键，强制使用【记录路径】
         */
        public static String DEBUG_RECORD_PATH = "debug_use_record_path";
        /**
         * 存储键，强制显示人体框
         */
        public static String DEBUG_FORCE_SHOW_HUMAN_RECT = "debug_show_human_rect";
        /**
         * 存储键，强制作为低规格手机
         */
        public static String DEBUG_FORCE_AS_OLD_DEVICE = "debug_as_old_device";

        /**
         * 是否显示运动暂停功能
         */
        public static String DEBUG_SHOW_MOTION_PAUSE= "debug_force_show_motion_pause";
    }
}
