/*
 * Holds the full description of one exercise: counts, times, media, recognition settings and
 * descriptive text, mostly as strings, ints and lists. It implements IExerciseProject through
 * plain getters that return fields unchanged, and adds setters that overwrite them. The fields are
 * public as well, so code can read or write them directly and bypass any getter a subclass
 * overrides. The class is package-private, so code outside com.welraria.sport.param reaches it
 * only through subclasses or the interface.
 */
package com.welraria.sport.param;

import java.util.List;
import java.util.Map;

class AtomProject implements IExerciseProject {
    public String ability;
    public String actionExplain;
    /**
     * A double, unlike the int keepTime fields; setActionKeepTime takes a boxed Double and unboxes
     * it.
     */
    public double actionKeepTime;
    /**
     * Stored by reference from setAttributeMap and returned as is by getAttributeMap, so edits
     * through either side change the same map; values are boxed Integers and may be null.
     */
    public Map<String, Integer> attributeMap;
    public String bodyPart;
    public String brief;
    public String code;
    /**
     * Primitive ints like count default to 0, so an unset count and a count of zero look the same
     * to callers.
     */
    public int count;
    public String countType;
    public String equipment;
    public AudioBean explainAudio;
    public String id;
    public String image;
    public int keepTime;
    /**
     * maxCount, minCount, maxKeepTime and minKeepTime are plain ints, and nothing here enforces
     * that min is at most max or that count lies between them.
     */
    public int maxCount;
    public int maxKeepTime;
    /**
     * Stored as a whole-number long, so a fractional value cannot be held here.
     */
    public long met;
    public int minCount;
    public int minKeepTime;
    public String name;
    public String prepareFrameImage;
    public String profileUri;
    public String projectLevel;
    public String projectMethod;
    /**
     * A list of strings, so one exercise can carry several project types; stored and returned by
     * reference.
     */
    public List<String> projectType;
    public String recognitionDirection;
    public String recognitionPrepareAction;
    public int restTime;
    public String screenOrientation;
    /**
     * Stored and returned by reference like projectType; the order is the list's own order.
     */
    public List<String> step;
    public int suggestionCountPerMinute;
    public String type;
    public String video;
    /**
     * Size value paired with video; both start at null and 0 until set.
     */
    public long videoSize;

    /**
     * Leaves every field at its default: null for objects, 0 for numbers.
     */
    public AtomProject() {
    }

    /**
     * Returns the field as stored, with no null or default handling; the other getters here work
     * the same way.
     */
    @Override // com.welraria.sport.param.IExerciseProject
    public String getAbility() {
        return this.ability;
    }

    @Override // com.welraria.sport.param.IExerciseProject
    public String getActionExplain() {
        return this.actionExplain;
    }

    @Override // com.welraria.sport.param.IExerciseProject
    public double getActionKeepTime() {
        return this.actionKeepTime;
    }

    public Map<String, Integer> getAttributeMap() {
        return this.attributeMap;
    }

    public String getBodyPart() {
        return this.bodyPart;
    }

    public String getBrief() {
        return this.brief;
    }

    @Override // com.welraria.sport.param.IExerciseProject
    public String getCode() {
        return this.code;
    }

    @Override // com.welraria.sport.param.IExerciseProject
    public int getCount() {
        return this.count;
    }

    @Override // com.welraria.sport.param.IExerciseProject
    public String getCountType() {
        return this.countType;
    }

    @Override // com.welraria.sport.param.IExerciseProject
    public String getEquipment() {
        return this.equipment;
    }

    @Override // com.welraria.sport.param.IExerciseProject
    public AudioBean getExplainAudio() {
        return this.explainAudio;
    }

    @Override // com.welraria.sport.param.IExerciseProject
    public String getId() {
        return this.id;
    }

    @Override // com.welraria.sport.param.IExerciseProject
    public String getImage() {
        return this.image;
    }

    @Override // com.welraria.sport.param.IExerciseProject
    public int getKeepTime() {
        return this.keepTime;
    }

    public int getMaxCount() {
        return this.maxCount;
    }

    @Override // com.welraria.sport.param.IExerciseProject
    public int getMaxKeepTime() {
        return this.maxKeepTime;
    }

    @Override // com.welraria.sport.param.IExerciseProject
    public long getMet() {
        return this.met;
    }

    @Override // com.welraria.sport.param.IExerciseProject
    public int getMinCount() {
        return this.minCount;
    }

    @Override // com.welraria.sport.param.IExerciseProject
    public int getMinKeepTime() {
        return this.minKeepTime;
    }

    @Override // com.welraria.sport.param.IExerciseProject
    public String getName() {
        return this.name;
    }

    @Override // com.welraria.sport.param.IExerciseProject
    public String getPrepareFrameImage() {
        return this.prepareFrameImage;
    }

    @Override // com.welraria.sport.param.IExerciseProject
    public String getProfileUri() {
        return this.profileUri;
    }

    public String getProjectLevel() {
        return this.projectLevel;
    }

    public String getProjectMethod() {
        return this.projectMethod;
    }

    public List<String> getProjectType() {
        return this.projectType;
    }

    public String getRecognitionDirection() {
        return this.recognitionDirection;
    }

    public String getRecognitionPrepareAction() {
        return this.recognitionPrepareAction;
    }

    @Override // com.welraria.sport.param.IExerciseProject
    public int getRestTime() {
        return this.restTime;
    }

    @Override // com.welraria.sport.param.IExerciseProject
    public String getScreenOrientation() {
        return this.screenOrientation;
    }

    @Override // com.welraria.sport.param.IExerciseProject
    public List<String> getStep() {
        return this.step;
    }

    public int getSuggestionCountPerMinute() {
        return this.suggestionCountPerMinute;
    }

    @Override // com.welraria.sport.param.IExerciseProject
    public String getType() {
        return this.type;
    }

    public String getVideo() {
        return this.video;
    }

    public long getVideoSize() {
        return this.videoSize;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public void setActionExplain(String actionExplain) {
        this.actionExplain = actionExplain;
    }

    /**
     * Unboxes its Double argument, so null throws NullPointerException; the setters taking Integer
     * or Long (count, keepTime, met, restTime, suggestionCountPerMinute) behave the same.
     */
    public void setActionKeepTime(Double actionKeepTime) {
        this.actionKeepTime = actionKeepTime;
    }

    public void setAttributeMap(Map<String, Integer> attributeMap) {
        this.attributeMap = attributeMap;
    }

    public void setBodyPart(String bodyPart) {
        this.bodyPart = bodyPart;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setCountType(String countType) {
        this.countType = countType;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    /**
     * Stores the AudioBean reference as given; null is accepted and getExplainAudio then returns
     * null.
     */
    public void setExplainAudio(AudioBean explainAudio) {
        this.explainAudio = explainAudio;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setKeepTime(Integer keepTime) {
        this.keepTime = keepTime;
    }

    /**
     * Takes a primitive int, so it cannot receive null; setMinCount, setMaxKeepTime,
     * setMinKeepTime and setVideoSize take primitives too.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMaxKeepTime(int maxKeepTime) {
        this.maxKeepTime = maxKeepTime;
    }

    public void setMet(Long met) {
        this.met = met;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public void setMinKeepTime(int minKeepTime) {
        this.minKeepTime = minKeepTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrepareFrameImage(String prepareFrameImage) {
        this.prepareFrameImage = prepareFrameImage;
    }

    public void setProfileUri(String profileUri) {
        this.profileUri = profileUri;
    }

    public void setProjectLevel(String projectLevel) {
        this.projectLevel = projectLevel;
    }

    public void setProjectMethod(String projectMethod) {
        this.projectMethod = projectMethod;
    }

    /**
     * Stores the list by reference; an empty list and null both count as stored values, with no
     * conversion between them.
     */
    public void setProjectType(List<String> projectType) {
        this.projectType = projectType;
    }

    public void setRecognitionDirection(String recognitionDirection) {
        this.recognitionDirection = recognitionDirection;
    }

    public void setRecognitionPrepareAction(String recognitionPrepareAction) {
        this.recognitionPrepareAction = recognitionPrepareAction;
    }

    public void setRestTime(Integer restTime) {
        this.restTime = restTime;
    }

    public void setScreenOrientation(String screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    /**
     * Stores the caller's list itself, so later edits to that list show through getStep.
     */
    public void setStep(List<String> step) {
        this.step = step;
    }

    public void setSuggestionCountPerMinute(Integer suggestionCountPerMinute) {
        this.suggestionCountPerMinute = suggestionCountPerMinute;
    }

    /**
     * Overwrites only this object's field; in an ExerciseProject with a non-null project, getType
     * ignores this value.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }
}
