/*
 * Collects timestamped log events in memory. The shorter addEvent overloads pass -1 as termSort
 * and null as actions to the four-argument form. That form stamps the current time and, for stage
 * type 13, the gap since the previous event. lastEventTime starts at construction, so the first
 * gap is measured from when the engine was created. init only stores the origin data and sets the
 * init flag.
 */
package com.welraria.sport.impl.engine;

import com.welraria.sport.impl.LogEventBean;
import com.welraria.sport.impl.record.OriginData;

import java.util.ArrayList;
import java.util.List;

public class LogEngine implements ILogEngine {

    private boolean isInit;
    private OriginData originData;
    private long lastEventTime;
    private List<LogEventBean.LogDetails> logDetails;


    public LogEngine() {
        this.lastEventTime = System.currentTimeMillis();
        this.logDetails = new ArrayList<>();
    }

    @Override
    public void addEvent(int type, int stageType) {
        addEvent(type, stageType, -1, null);
    }

    @Override
    public void init(OriginData originData) {
        this.isInit = true;
        this.originData = originData;
    }

    @Override
    public void addEvent(int type, int stageType, int termSort) {
        addEvent(type, stageType, termSort, null);
    }

    @Override
    public void addEvent(int type, int stageType, int termSort, String actions) {
        long currentTimeMillis = System.currentTimeMillis();
        LogEventBean.LogDetails logDetails = new LogEventBean.LogDetails();
        logDetails.setType(stageType);
        logDetails.setStageType(type);
        logDetails.setTermSort(termSort);
        logDetails.setTimeStamp(currentTimeMillis);
        logDetails.setActions(actions);
        // back click: record the time since the previous event
        if (stageType == 13) {
            logDetails.setBackClickLast(currentTimeMillis - lastEventTime);
        }
        // This is updated after every event, not only back clicks. A back-click gap therefore
        // spans from whichever event came last, of any type.
        lastEventTime = currentTimeMillis;
        this.logDetails.add(logDetails);
    }

    public void build() {
    }

}
