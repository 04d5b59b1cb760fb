/*
 * Builds the request parameter for fetching project media. A project list given through either
 * setter is reduced to its codes, and createResParam joins the distinct codes with commas. The
 * list must be non-empty and setMediaType must be given a nonzero value, otherwise isIllegal is
 * true and createResParam returns null. isIgnoreWarn starts true.
 */
package com.welraria.sport.param;

import com.welraria.base.utils.XUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class MediaResParam {

    /**
     * 表示资源 类型
     */
    private int MediaType;

    /**
     * 运动项目列表
     */
    private List<ExerciseProject> exerciseProjects;

    private List<String> projectCode;
    /**
     * 低于系统的存储空间,继续下载是否 强制
     */
    private boolean isIgnoreWarn = true;

    /**
     * Keeps list order and duplicates, unlike createResParam; an empty list maps to the shared
     * immutable Collections.emptyList.
     */
    private List<String> createProjectCode() {
        if (XUtil.isNotEmpty(exerciseProjects)) {
            List<String> pCodes = new ArrayList<>(exerciseProjects.size());
            for (ExerciseProject p : exerciseProjects) {
                pCodes.add(p.getCode());
            }
            return pCodes;
        }
        return Collections.emptyList();
    }

    /**
     * 根据传进来的运动项目（exerciseProjects）生成 下载云端请求的参数
     *
     * @return resParam->projectCode1,projectCode2...
     */
    public String createResParam() {
        if (!isIllegal()) {
            //创建 参数
            StringBuilder builder = new StringBuilder();
            // The HashSet drops duplicate codes and does not keep list order, so codes [A, B, A]
            // yield A,B or B,A.
            Set<String> projects = new HashSet<>(this.exerciseProjects.size());
            for (ExerciseProject ep : this.exerciseProjects) {
                projects.add(ep.getCode());
            }

            for (String pCode : projects) {
                builder.append(pCode).append(",");
            }
            // The set holds at least one entry because isIllegal rejected an empty list, so a
            // trailing comma is always present to remove: "A,B," becomes "A,B".
            return builder.deleteCharAt(builder.lastIndexOf(",")).toString();
        }
        return null;
    }

    public void setExerciseProjects(List<ExerciseProject> exerciseProjects) {
        this.exerciseProjects = exerciseProjects;
        // projectCode is recomputed only by these setters, so changes made to the list afterward
        // are not reflected in it.
        this.projectCode = createProjectCode();
    }

    public void setExerciseProjects(ExerciseProject project) {
        this.exerciseProjects = new ArrayList<>(1);
        this.exerciseProjects.add(project);
        this.projectCode = createProjectCode();
    }

    public int getMediaType() {
        return MediaType;
    }

    public List<String> getProjectCode() {
        return projectCode;
    }

    public boolean isIgnoreWarn() {
        return isIgnoreWarn;
    }

    public boolean isIllegal() {
        return XUtil.isEmpty(exerciseProjects) || MediaType == 0;
    }

    public void setIgnoreWarn(boolean ignoreWarn) {
        isIgnoreWarn = ignoreWarn;
    }

    public void setMediaType(int mediaType) {
        MediaType = mediaType;
    }


}
