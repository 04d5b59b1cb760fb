/*
 * Pause and resume scopes, each ONLY_RECO or ALL; the engines here take int bitmasks instead.
 */
package com.welraria.sport.impl.engine;

public class Type {

    public enum PauseType {
        ONLY_RECO,

        /**
         * 暂停所有
         */
        ALL
    }

    public enum ResumeType {
        ONLY_RECO,
        /**
         * 恢复所有
         */
        ALL
    }
}
