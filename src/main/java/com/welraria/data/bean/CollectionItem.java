/*
 * Serializable bean for one collection entry: name, brief, images, creator organization fields, a
 * list of exercise parts, tags, a count and two boolean flags. Every accessor reads or writes its
 * field directly with no checks, so object fields stay null and the count stays 0 until set. Java
 * serialization writes all of these fields, so the lists held here and their elements must be
 * serializable as well.
 */
package com.welraria.data.bean;

import com.welraria.sport.param.ExerciseWrapperV1;

import java.io.Serializable;
import java.util.List;

public class CollectionItem implements Serializable {
    private String backImage;
    private String brief;
    /**
     * False until set; read through isChecked() and written through setChecked, whose parameter
     * name drops the "is".
     */
    private boolean isChecked;
    private String createOrganizationIcon;
    private String createOrganizationId;
    private String createOrganizationName;
    /**
     * setExerciseParts keeps the caller's list itself, not a copy, so later changes to that list
     * show through getExerciseParts.
     */
    private List<ExerciseWrapperV1> exerciseParts;
    private String norberioId;
    private String id;
    private String name;
    private String officialCombinationId;
    /**
     * Primitive, so it reads 0 both when never set and when the count really is 0.
     */
    private int selfExerciseCount;
    /**
     * Held by reference like exerciseParts, and null until setTags is called.
     */
    private List<String> tags;
    /**
     * False until setShow(true); read through isShow().
     */
    private boolean isShow;

    public String getBackImage() {
        return backImage;
    }

    public String getBrief() {
        return brief;
    }

    public String getCreateOrganizationIcon() {
        return createOrganizationIcon;
    }

    public String getCreateOrganizationId() {
        return createOrganizationId;
    }

    public String getCreateOrganizationName() {
        return createOrganizationName;
    }

    public List<ExerciseWrapperV1> getExerciseParts() {
        return exerciseParts;
    }

    public String getNorberioId() {
        return norberioId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOfficialCombinationId() {
        return officialCombinationId;
    }

    public int getSelfExerciseCount() {
        return selfExerciseCount;
    }

    public List<String> getTags() {
        return tags;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setBackImage(String backImage) {
        this.backImage = backImage;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCreateOrganizationIcon(String createOrganizationIcon) {
        this.createOrganizationIcon = createOrganizationIcon;
    }

    public void setCreateOrganizationId(String createOrganizationId) {
        this.createOrganizationId = createOrganizationId;
    }

    public void setCreateOrganizationName(String createOrganizationName) {
        this.createOrganizationName = createOrganizationName;
    }

    public void setExerciseParts(List<ExerciseWrapperV1> exerciseParts) {
        this.exerciseParts = exerciseParts;
    }

    public void setNorberioId(String norberioId) {
        this.norberioId = norberioId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfficialCombinationId(String officialCombinationId) {
        this.officialCombinationId = officialCombinationId;
    }

    public void setSelfExerciseCount(int selfExerciseCount) {
        this.selfExerciseCount = selfExerciseCount;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
