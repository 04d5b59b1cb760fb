/*
 * Assembles the data of one exercise session from StartParams: original data, user info, a
 * SportMaster, the sign key and fresh runtime progress. create reads the params as JSON from the
 * "sport_param" intent extra and normally builds a new unit from them. It deserializes the stored
 * runtime backup instead only when backup is enabled, the incoming and stored sign keys are both
 * present, legal and equal, and a backup exists. The boolean checks derive completion, PK mode and
 * video mode from the held parts, and clear wipes the runtime data and the stored preferences.
 */
package com.welraria.sport.impl.record;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.room.Ignore;

import com.google.gson.Gson;
import com.welraria.base.utils.XUtil;
import com.welraria.sport.param.StartParams;
import com.welraria.sport.prefs.ISportRuntimePref;

import app.util.LogUtils;

import app.core2.Services;

public class DataUnit {

    private final OriginData originData;
    private final RunTimeData runTimeData;
    private final SportMaster sportMaster;
    private final UserInfo userInfo;
    private final StartParams.SignKey signKey;

    public DataUnit(StartParams params) {
        signKey = params.getSignKey();
        userInfo = new UserInfo(params);
        originData = new OriginData(params);
        sportMaster = new SportMaster(params);
        // Runtime progress always starts empty here; only a restored backup carries earlier
        // progress.
        runTimeData = new RunTimeData();
    }

    /**
     * 创建数据单元, 如果本地备份的签名与新参数一致则从备份恢复
     */
    @Ignore
    public static DataUnit create(Intent intent) {
        ISportRuntimePref pref = Services.getService(ISportRuntimePref.class);
        String param = intent.getStringExtra("sport_param");
        Gson gson = new Gson();
        StartParams newP = gson.fromJson(param, StartParams.class);
        StartParams.SignKey newSignKey = newP.getSignKey();

        if (!newP.isEnableBackup()) {
            LogUtils.debug("TAG_SPORT", "create runtime no need backup");

            return new DataUnit(newP);
        }
        if (newSignKey == null) {
            LogUtils.error("TAG_SPORT", "create runtime new key is null");
            return new DataUnit(newP);
        }
        if (newSignKey.isIllegal()) {
            LogUtils.error("TAG_SPORT", "create runtime key is isIllegal");
            return new DataUnit(newP);
        }

        String localSignKey = pref.getSignKey();
        if (TextUtils.isEmpty(localSignKey)) {
            LogUtils.error("TAG_SPORT", "create runtime localSignKey is null");
            return new DataUnit(newP);
        }
        // The stored key is kept as JSON text and parsed back into a SignKey for the comparison
        // below.
        StartParams.SignKey local = new Gson().fromJson(localSignKey, StartParams.SignKey.class);

        if (local.isIllegal()) {
            LogUtils.error("TAG_SPORT", "create runtime localSignKey is isIllegal");
            return new DataUnit(newP);
        }

        if (!newSignKey.equals(local)) {
            LogUtils.error("TAG_SPORT", "create runtime localSignKey is not equals");
            return new DataUnit(newP);
        }

        String backupJson = pref.getRuntimeBackup();
        if (TextUtils.isEmpty(backupJson))  {
            LogUtils.error("TAG_SPORT", "create runtime backupJson is null");
            return new DataUnit(newP);
        }
        // Gson fills the final fields straight from the backup JSON without running the
        // constructor, so newP is not used on this path.
        return new Gson().fromJson(backupJson, DataUnit.class);
    }

    public void clear(Context ctx) {
        runTimeData.clear(ctx);
        Services.getService(ISportRuntimePref.class).clear();
    }

    @Ignore
    public OriginData getOriginData() {
        return originData;
    }

    @Ignore
    public RunTimeData getRunTimeData() {
        return runTimeData;
    }

    @Ignore
    public StartParams.SignKey getSignKey() {
       return signKey;
    }

    public SportMaster getSportMaster() {
        return sportMaster;
    }


    @Ignore
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public boolean isCompleted() {
        // Completed once the last position reaches the project count, e.g. 3 projects with
        // lastPosition 3 gives true, lastPosition 2 gives false.
        return runTimeData.getLastPosition() == originData.getProjectCount();
    }

    public boolean isIllegal() {
        return XUtil.isEmpty(originData.getProjects());
    }

    public boolean isPkMode() {
        return XUtil.isCollectionNotEmpty(sportMaster.getScorePoints());
    }
    public boolean isVideoMode (){
        // TextUtils.equals treats two nulls as equal and null against a value as unequal, so a
        // missing sport mode is not video mode.
        return TextUtils.equals(originData.getSportMode(),ExerciseRecorder.EXE_VIDEO_MODE);
    }
}
