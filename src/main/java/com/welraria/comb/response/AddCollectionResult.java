/*
 * Holds the fields of one collection as a plain mutable bean, filled through its setters and read
 * through its getters. Each getter returns its field unchanged and each setter overwrites it, with
 * no checks or conversion. It implements Serializable, so an instance can go through Java
 * serialization, for example in a Bundle, as long as the list held in tag is itself serializable.
 */
package com.welraria.comb.response;

import java.io.Serializable;
import java.util.List;

public class AddCollectionResult implements Serializable {
    private String backImage;
    private String brief;
    private String createOrganizationIcon;
    private String createOrganizationId;
    private String createOrganizationName;
    /**
     * Both dates are kept as the strings they arrived in. Nothing here parses or validates them,
     * so any format check belongs to the code that reads them.
     */
    private String createdDate;
    /**
     * Boxed Integer rather than int, so an absent value stays null instead of becoming 0. Callers
     * that unbox this or selfExerciseCount must handle null.
     */
    private Integer dataStatus;
    private String norberioId;
    private String id;
    private String modifiedDate;
    private String name;
    private String officialCombinationId;
    private Integer selfExerciseCount;
    /**
     * Null until setTag is called.
     */
    private List<String> tag;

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

    public String getCreatedDate() {
        return createdDate;
    }

    public Integer getDataStatus() {
        return dataStatus;
    }

    public String getNorberioId() {
        return norberioId;
    }

    public String getId() {
        return id;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getName() {
        return name;
    }

    public String getOfficialCombinationId() {
        return officialCombinationId;
    }

    public Integer getSelfExerciseCount() {
        return selfExerciseCount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it also show up in this
     * object.
     */
    public List<String> getTag() {
        return tag;
    }

    public void setBackImage(String backImage) {
        this.backImage = backImage;
    }

    public void setBrief(String brief) {
        this.brief = brief;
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

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDataStatus(Integer dataStatus) {
        this.dataStatus = dataStatus;
    }

    public void setNorberioId(String norberioId) {
        this.norberioId = norberioId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfficialCombinationId(String officialCombinationId) {
        this.officialCombinationId = officialCombinationId;
    }

    public void setSelfExerciseCount(Integer selfExerciseCount) {
        this.selfExerciseCount = selfExerciseCount;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }
}
