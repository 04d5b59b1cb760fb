/*
 * Status codes: SUCCESS is zero, and each ERROR value is a distinct single bit, so several can
 * share one int mask.
 */
package com.welraria.sport.impl;

class Constants {

    public Constants() {
    }

    public static final class ERROR {

        public static final int FPS_ERROR = 2;
        public static final int SETTING_ERROR = 1 << 3;
        public static final int PARAM_ERROR = 1 << 2;
        public static final int PERMISSION_ERROR = 1;
        public static final int PERMISSION_WARN = 1 << 4;
    }

    public static final int SUCCESS = 0;

}
