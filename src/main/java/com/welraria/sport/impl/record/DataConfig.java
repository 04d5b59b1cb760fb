/*
 * Keeps a static snapshot of one DataUnit's OriginData and UserInfo, set by initialize and read by
 * the static getters; each initialize call replaces the previous snapshot.
 */
package com.welraria.sport.impl.record;

import androidx.annotation.NonNull;

public class DataConfig {

    private static DataConfig instance;

    private final OriginData originData;
    private final UserInfo userInfo;

    private DataConfig(DataUnit dataUnit) {
        originData = dataUnit.getOriginData();
        userInfo = dataUnit.getUserInfo();
    }

    @NonNull
    public static OriginData getDataUnit() {
        // Throws NullPointerException until initialize has run.
        return instance.originData;
    }

    public static UserInfo getUserInfo() {
        return instance.userInfo;
    }

    public static void initialize(DataUnit dataUnit) {
        instance = new DataConfig(dataUnit);
    }
}
