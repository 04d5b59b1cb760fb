package com.welraria.sport.param;

import com.welraria.base.utils.XUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ExerciseCombination implements Serializable {
    private String backImage;
    private String brief;
    private String createOrganizationIcon;
    private String createOrganizationId;
    private String createOrganizationName;
    private String createdDate;
    private List<ExerciseWrapperV1> exerciseParts;
    private String id;
    private String modifiedDate;
    private String name;
    private String source;
    private List<String> tag;

    /**
     * Flattens the components of every exercise part into one new list, in part order and then
     * component order, keeping duplicates. It returns an empty list, never null, when
     * exerciseParts is null or empty. The list is new but holds the same ExerciseProject objects, so
     * changing an element changes that part's component.
     */
    public List<ExerciseProject> trans2ListExerciseProject() {
        ArrayList arrayList = new ArrayList();
        if (XUtil.isCollectionNotEmpty(this.exerciseParts)) {
            // Each part is dereferenced without a check, so exerciseParts must not hold null
            // entries.
            for (ExerciseWrapperV1 exerciseWrapperV1 : this.exerciseParts) {
                List<ExerciseProject> components = exerciseWrapperV1.getComponents();
                // A part whose components are null or empty adds nothing, and the loop moves on to
                // the next part.
                if (XUtil.isCollectionNotEmpty(components)) {
                    arrayList.addAll(components);
                }
            }
        }
        return arrayList;
    }

    public String getBackImage() {
        return this.backImage;
    }

    public String getBrief() {
        return this.brief;
    }

    public String getCreateOrganizationIcon() {
        return this.createOrganizationIcon;
    }

    public String getCreateOrganizationId() {
        return this.createOrganizationId;
    }

    public String getCreateOrganizationName() {
        return this.createOrganizationName;
    }

    public String getCreatedDate() {
        return this.createdDate;
    }

    public List<ExerciseWrapperV1> getExerciseParts() {
        return this.exerciseParts;
    }

    public String getId() {
        return this.id;
    }

    public String getModifiedDate() {
        return this.modifiedDate;
    }

    public String getName() {
        return this.name;
    }

    public String getSource() {
        return this.source;
    }

    public List<String> getTag() {
        return this.tag;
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

    public void setExerciseParts(List<ExerciseWrapperV1> exerciseParts) {
        this.exerciseParts = exerciseParts;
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

    public void setSource(String source) {
        this.source = source;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }
}
