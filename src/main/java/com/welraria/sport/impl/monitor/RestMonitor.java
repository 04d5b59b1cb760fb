/*
 * Records the timing of a rest interval and turns it into a ProjectRecorder of type REST.
 * markStart stamps the start time and the summary id, markPauseStart and markPauseFinish pair up
 * into pause entries, and finishInRest stamps the end. createRecord then copies those values with
 * the project's metadata. Call createRecord after finishInRest, otherwise the end time is still 0.
 */
package com.welraria.sport.impl.monitor;

import com.welraria.sport.impl.engine.IProjectInfo;
import com.welraria.sport.impl.record.DataUnit;
import com.welraria.sport.impl.record.ProjectRecorder;

import java.util.ArrayList;
import java.util.List;

/**
 * 休息监控器
 */
public class RestMonitor extends BaseMonitor implements IRestMonitor {

    /**
     * Completed pauses in the order they ended; the list's size becomes the record's pause count.
     */
    private final List<ProjectRecorder.PauseDetail> pauseDetails = new ArrayList<>();

    //休息开始时间
    private long startTime;
    //休息结束时间
    private long endTime;
    /**
     * Type and start of the pause currently open; markPauseFinish reads both, so a finish with no
     * earlier start yields an entry starting at 0 with a null type.
     */
    private String lastPauseType;

    private long lastPauseTime;

    public RestMonitor(IProjectInfo IProjectInfo, DataUnit dataUnit) {
        super(IProjectInfo, dataUnit);
    }

    /**
     * Sets identity, expected values, timestamps and pauses only; calorie, time, finish rate and
     * actual counts are left unset for rest records.
     */
    private ProjectRecorder saveData() {

        //创建一个ProjectRecorder对象
        ProjectRecorder projectRecorder = new ProjectRecorder();
        //设置项目摘要ID
        projectRecorder.setProjectSummaryId(projectSummaryId);
        //设置运动员ID
        projectRecorder.setNorberioId(getNorberioId());
        //设置项目类型为休息
        projectRecorder.setType("REST");
        //设置暂停详情
        projectRecorder.setPauseDetail(pauseDetails);
        //设置项目的预期次数
        projectRecorder.setExpectedNumber(project.getCount());
        //设置项目的预期时间
        projectRecorder.setExpectedTime(project.getKeepTime());
        //设置项目的编码
        projectRecorder.setCode(project.getCode());
        //设置项目的名称
        projectRecorder.setName(project.getName());
        //设置项目的计数类型
        projectRecorder.setCountType(project.getCountType());
        //设置项目的图片URL
        projectRecorder.setImageUrl(project.getImage());
        //设置项目的开始时间
        projectRecorder.setStartTime(startTime);
        //设置项目的结束时间
        projectRecorder.setEndTime(endTime);
        //设置项目的暂停次数
        projectRecorder.setPauseCount(pauseDetails.size());
        //设置项目的休息时间
        projectRecorder.setRestTime(project.getRestTime());
        //设置项目的代谢当量
        projectRecorder.setMet(project.getMet());
        //返回创建的ProjectRecorder对象
        return projectRecorder;
    }

    @Override
    public IRestMonitor finishInRest() {
        endTime = System.currentTimeMillis();
        toLog("finishInRest", endTime);
        return this;
    }

    /**
     * No pausing flag guards this, so every call appends an entry, and repeated calls reuse the
     * same pause start and type.
     */
    @Override
    public IRestMonitor markPauseFinish() {
        //创建一个新的暂停详情对象
        ProjectRecorder.PauseDetail pauseDetail = new ProjectRecorder.PauseDetail();
        //获取当前时间
        long endTime = System.currentTimeMillis();
        //设置暂停详情的结束时间为当前时间
        pauseDetail.setEndTime(endTime);
        //设置暂停详情的开始时间
        pauseDetail.setStartTime(lastPauseTime);
        //设置暂停详情的类型
        pauseDetail.setType(lastPauseType);
        //将暂停详情添加到暂停详情列表中
        pauseDetails.add(pauseDetail);
        //打印日志，记录暂停结束的时间
        toLog("markPauseFinish", pauseDetail.getEndTime());
        //返回当前监控器
        return this;
    }

    @Override
    public IRestMonitor markPauseStart() {
        long time = System.currentTimeMillis();
        lastPauseTime = time;
        lastPauseType = "PAUSE";
        toLog("markPauseStart", time);
        return this;
    }

    @Override
    public IRestMonitor markStart() {
        long time = System.currentTimeMillis();
        startTime = time;
        // The start timestamp doubles as the summary id, so two monitors started in the same
        // millisecond share an id.
        projectSummaryId = time;
        toLog("markStart", time);
        return this;
    }

    /**
     * Same as markPauseStart but with a caller-supplied pause type and no log entry.
     */
    @Override
    public IRestMonitor markPauseStart(String status) {
        lastPauseTime = System.currentTimeMillis();
        lastPauseType = status;
        return this;
    }

    @Override
    public ProjectRecorder createRecord() {
        return saveData();
    }

    @Override
    public long getStartTime() {
        return startTime;
    }
}
