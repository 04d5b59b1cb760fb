/*
 * Represents an exercise that can either carry its own values or stand in front of another
 * AtomProject held in project. Each getter it overrides from AtomProject, which is all of them,
 * picks its source per call: the whole value comes from project when it is non-null and from the
 * inherited fields otherwise, with no merging field by field. The inherited setters and public
 * fields always write this object's own fields, so while project is set those writes do not show
 * through the getters. isGameProject builds on getType and so follows the same choice.
 */
package com.welraria.sport.param;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

/** 运动项目；设置了 project 时各 getter 取 project 的值 */
public class ExerciseProject extends AtomProject {
    public static final String PROJECT_TYPE_AGILITY = "AGILITY";
    public static final String PROJECT_TYPE_ENDURANCE = "ENDURANCE";
    public static final String PROJECT_TYPE_FLEXIBILITY = "FLEXIBILITY";
    public static final String PROJECT_TYPE_SPEED = "SPEED";
    public static final String PROJECT_TYPE_STRENGTH = "STRENGTH";
    public static final String TYPE_COUNT = "COUNT";
    public static final String TYPE_COUNT_TIME = "COUNTANDTIME";
    public static final String TYPE_TIME = "TIME";
    /**
     * Optional delegate; while null this object answers from its own fields. It is only read in
     * this class, and it may itself be an ExerciseProject, in which case calls on it dispatch to
     * that object's overrides and delegation continues down the chain.
     */
    private AtomProject project;

    @Override // com.welraria.sport.param.AtomProject, com.welraria.sport.param.IExerciseProject
    public String getAbility() {
        // Copies the field into a local once so the null check and the call use the same reference
        // even if project is reassigned between them; every getter below repeats this pattern.
        AtomProject atomProject = this.project;
        // No per-field fallback: with project set and its ability null, this returns null even
        // when this object's own ability is filled.
        return atomProject != null ? atomProject.getAbility() : super.getAbility();
    }

    @Override // com.welraria.sport.param.AtomProject, com.welraria.sport.param.IExerciseProject
    public String getActionExplain() {
        AtomProject atomProject = this.project;
        return atomProject != null ? atomProject.getActionExplain() : super.getActionExplain();
    }

    @Override // com.welraria.sport.param.AtomProject, com.welraria.sport.param.IExerciseProject
    public double getActionKeepTime() {
        AtomProject atomProject = this.project;
        // For primitives the same rule holds: a project whose actionKeepTime is 0.0 yields 0.0
        // here, not this object's value.
        return atomProject != null ? atomProject.getActionKeepTime() : super.getActionKeepTime();
    }

    @Override // com.welraria.sport.param.AtomProject
    public Map<String, Integer> getAttributeMap() {
        AtomProject atomProject = this.project;
        // Returns the map object itself from whichever source wins, so edits to the result change
        // that object's map.
        return atomProject != null ? atomProject.getAttributeMap() : super.getAttributeMap();
    }

    @Override // com.welraria.sport.param.AtomProject
    public String getBodyPart() {
        AtomProject atomProject = this.project;
        return atomProject != null ? atomProject.getBodyPart() : super.getBodyPart();
    }

    @Override // com.welraria.sport.param.AtomProject
    public String getBrief() {
        AtomProject atomProject = this.project;
        return atomProject != null ? atomProject.getBrief() : super.getBrief();
    }

    @Override // com.welraria.sport.param.AtomProject, com.welraria.sport.param.IExerciseProject
    public String getCode() {
        AtomProject atomProject = this.project;
        return atomProject != null ? atomProject.getCode() : super.getCode();
    }

    @Override // com.welraria.sport.param.AtomProject, com.welraria.sport.param.IExerciseProject
    public int getCount() {
        AtomProject atomProject = this.project;
        // Example: own count 10 and project count 0 gives 0; with project null it gives 10.
        return atomProject != null ? atomProject.getCount() : super.getCount();
    }

    @Override // com.welraria.sport.param.AtomProject, com.welraria.sport.param.IExerciseProject
    public String getCountType() {
        AtomProject atomProject = this.project;
        return atomProject != null ? atomProject.getCountType() : super.getCountType();
    }

    @Override // com.welraria.sport.param.AtomProject
    public String getEquipment() {
        AtomProject atomProject = this.project;
        return atomProject != null ? atomProject.getEquipment() : super.getEquipment();
    }

    @Override // com.welraria.sport.param.AtomProject
    public AudioBean getExplainAudio() {
        AtomProject atomProject = this.project;
        // May return null from either source; callers get no default AudioBean.
        return atomProject != null ? atomProject.getExplainAudio() : super.getExplainAudio();
    }

    @Override // com.welraria.sport.param.AtomProject, com.welraria.sport.param.IExerciseProject
    public String getId() {
        AtomProject atomProject = this.project;
        // With project set, this reports the delegate's id, so two ExerciseProject objects
        // wrapping the same AtomProject report the same id, name and other values.
        return atomProject != null ? atomProject.getId() : super.getId();
    }

    @Override // com.welraria.sport.param.AtomProject, com.welraria.sport.param.IExerciseProject
    public String getImage() {
        AtomProject atomProject = this.project;
        return atomProject != null ? atomProject.getImage() : super.getImage();
    }

    @Override // com.welraria.sport.param.AtomProject, com.welraria.sport.param.IExerciseProject
    public int getKeepTime() {
        AtomProject atomProject = this.project;
        return atomProject != null ? atomProject.getKeepTime() : super.getKeepTime();
    }

    @Override // com.welraria.sport.param.AtomProject
    public int getMaxCount() {
        AtomProject atomProject = this.project;
        return atomProject != null ? atomProject.getMaxCount() : super.getMaxCount();
    }

    @Override // com.welraria.sport.param.AtomProject, com.welraria.sport.param.IExerciseProject
    public int getMaxKeepTime() {
        AtomProject atomProject = this.project;
        return atomProject != null ? atomProject.getMaxKeepTime() : super.getMaxKeepTime();
    }

    @Override // com.welraria.sport.param.AtomProject, com.welraria.sport.param.IExerciseProject
    public long getMet() {
        AtomProject atomProject = this.project;
        return atomProject != null ? atomProject.getMet() : super.getMet();
    }

    @Override // com.welraria.sport.param.AtomProject
    public int getMinCount() {
        AtomProject atomProject = this.project;
        return atomProject != null ? atomProject.getMinCount() : super.getMinCount();
    }

    @Override // com.welraria.sport.param.AtomProject, com.welraria.sport.param.IExerciseProject
    public int getMinKeepTime() {
        AtomProject atomProject = this.project;
        return atomProject != null ? atomProject.getMinKeepTime() : super.getMinKeepTime();
    }

    @Override // com.welraria.sport.param.AtomProject, com.welraria.sport.param.IExerciseProject
    public String getName() {
        AtomProject atomProject = this.project;
        return atomProject != null ? atomProject.getName() : super.getName();
    }

    @Override // com.welraria.sport.param.AtomProject, com.welraria.sport.param.IExerciseProject
    public String getPrepareFrameImage() {
        AtomProject atomProject = this.project;
        return atomProject != null ? atomProject.getPrepareFrameImage() : super.getPrepareFrameImage();
    }

    @Override // com.welraria.sport.param.AtomProject, com.welraria.sport.param.IExerciseProject
    public String getProfileUri() {
        AtomProject atomProject = this.project;
        return atomProject != null ? atomProject.getProfileUri() : super.getProfileUri();
    }

    /**
     * Returns the delegate itself or null; unlike the other getters it never falls back to this
     * object.
     */
    public AtomProject getProject() {
        return this.project;
    }

    @Override // com.welraria.sport.param.AtomProject
    public String getProjectLevel() {
        AtomProject atomProject = this.project;
        return atomProject != null ? atomProject.getProjectLevel() : super.getProjectLevel();
    }

    @Override // com.welraria.sport.param.AtomProject
    public String getProjectMethod() {
        AtomProject atomProject = this.project;
        return atomProject != null ? atomProject.getProjectMethod() : super.getProjectMethod();
    }

    @Override // com.welraria.sport.param.AtomProject
    public List<String> getProjectType() {
        AtomProject atomProject = this.project;
        // The list object comes from whichever source wins, so editing it edits that object's
        // list.
        return atomProject != null ? atomProject.getProjectType() : super.getProjectType();
    }

    @Override // com.welraria.sport.param.AtomProject
    public String getRecognitionDirection() {
        AtomProject atomProject = this.project;
        return atomProject != null ? atomProject.getRecognitionDirection() : super.getRecognitionDirection();
    }

    @Override // com.welraria.sport.param.AtomProject
    public String getRecognitionPrepareAction() {
        AtomProject atomProject = this.project;
        return atomProject != null ? atomProject.getRecognitionPrepareAction() : super.getRecognitionPrepareAction();
    }

    @Override // com.welraria.sport.param.AtomProject, com.welraria.sport.param.IExerciseProject
    public int getRestTime() {
        AtomProject atomProject = this.project;
        return atomProject != null ? atomProject.getRestTime() : super.getRestTime();
    }

    @Override // com.welraria.sport.param.AtomProject, com.welraria.sport.param.IExerciseProject
    public String getScreenOrientation() {
        AtomProject atomProject = this.project;
        return atomProject != null ? atomProject.getScreenOrientation() : super.getScreenOrientation();
    }

    @Override // com.welraria.sport.param.AtomProject, com.welraria.sport.param.IExerciseProject
    public List<String> getStep() {
        AtomProject atomProject = this.project;
        // Same reference rule as getProjectType: steps come back as the stored list of whichever
        // source is chosen.
        return atomProject != null ? atomProject.getStep() : super.getStep();
    }

    @Override // com.welraria.sport.param.AtomProject
    public int getSuggestionCountPerMinute() {
        AtomProject atomProject = this.project;
        return atomProject != null ? atomProject.getSuggestionCountPerMinute() : super.getSuggestionCountPerMinute();
    }

    @Override // com.welraria.sport.param.AtomProject, com.welraria.sport.param.IExerciseProject
    public String getType() {
        AtomProject atomProject = this.project;
        // isGameProject relies on this getter, so a project whose type is GAME marks this object a
        // game project whatever its own type field holds.
        return atomProject != null ? atomProject.getType() : super.getType();
    }

    @Override // com.welraria.sport.param.AtomProject
    public String getVideo() {
        AtomProject atomProject = this.project;
        return atomProject != null ? atomProject.getVideo() : super.getVideo();
    }

    @Override // com.welraria.sport.param.AtomProject
    public long getVideoSize() {
        AtomProject atomProject = this.project;
        // video and videoSize come from the same source on each call, so they stay paired as long
        // as project is not swapped between the two calls.
        return atomProject != null ? atomProject.getVideoSize() : super.getVideoSize();
    }

    /**
     * Compares getType() with the literal GAME through TextUtils.equals, which returns false when
     * the type is null because GAME is not null, so a missing type never counts as a game.
     */
    public boolean isGameProject() {
        // Example: getType() returning GAME gives true, game gives false because the match is
        // case-sensitive, and null gives false.
        return TextUtils.equals("GAME", getType());
    }
}
