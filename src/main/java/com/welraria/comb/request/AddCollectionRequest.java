/*
 * Holds the body of an add-collection request, as passed to
 * SelfSelectedDetailPresenter.addCollection. It carries combination-level text fields, a tag list
 * and a list of parts; each part has a name, an estimated time and a list of components. Each
 * component holds a planned count and keep time with their minimum and maximum, a rest time, a
 * count type and an explanation. All three classes are plain field holders whose getters and
 * setters check nothing, and the nested part and component classes are Serializable. The toString
 * methods nest, so printing a request prints every part and, inside each part, every component.
 */
package com.welraria.comb.request;

import com.welraria.kernel.http.bean.BaseRequest;

import java.io.Serializable;
import java.util.List;

/**
 * Unset reference fields stay null. Lists are stored and returned as the same references, so a
 * caller that edits a list it passed in or got back changes this request.
 */
public class AddCollectionRequest extends BaseRequest {

    /**
     * Parts keep the order the caller gives them, and toString prints them in that order.
     */
    private List<AddExerciseParts> exerciseParts;

    private String backImage;//组合背景图片

    private String brief;//运动简介

    private String createOrganizationIcon;//创建人 单位Icon

    private String createOrganizationId;//创建人 单位id

    private String createOrganizationName;//创建人 单位名称

    private String norberioId;//运动者的编号

    private String name;//组合名称

    private String officialCombinationId;//官方组合id

    /**
     * Printed through List.toString: a list of x and y appears as tag=[x, y], and an unset list as
     * tag=null.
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

    public List<AddExerciseParts> getExerciseParts() {
        return exerciseParts;
    }

    public String getNorberioId() {
        return norberioId;
    }

    public String getName() {
        return name;
    }

    public String getOfficialCombinationId() {
        return officialCombinationId;
    }

    public List<String> getTag() {
        return tag;
    }

    /**
     * Each setter only assigns. Nothing is trimmed or validated, so empty strings and nulls are
     * stored as they are.
     */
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

    /**
     * Stores the caller's list without copying it; passing null leaves the request with no parts.
     */
    public void setExerciseParts(List<AddExerciseParts> exerciseParts) {
        this.exerciseParts = exerciseParts;
    }

    public void setNorberioId(String norberioId) {
        this.norberioId = norberioId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfficialCombinationId(String officialCombinationId) {
        this.officialCombinationId = officialCombinationId;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        // The label reads AddCollectionBody, not the class name. It prints norberio, name, brief,
        // image, official id, tag and parts, but leaves out the three createOrganization fields.
        return "AddCollectionBody{" +
                "norberioId='" + norberioId + '\'' +
                ", name='" + name + '\'' +
                ", brief='" + brief + '\'' +
                ", backImage='" + backImage + '\'' +
                ", officialCombinationId='" + officialCombinationId + '\'' +
                ", tag=" + tag +
                ", exerciseParts=" + exerciseParts +
                '}';
    }

    /**
     * One part of the combination. Its int field defaults to 0, so an estimatedTime that was never
     * set prints as 0.
     */
    public static class AddExerciseParts implements Serializable {
        private List<AddComponent> components;//项目信息

        private int estimatedTime; //预估时长

        private String name; //部分名称

        public List<AddComponent> getComponents() {
            return components;
        }

        public int getEstimatedTime() {
            return estimatedTime;
        }

        public String getName() {
            return name;
        }

        public void setComponents(List<AddComponent> components) {
            this.components = components;
        }

        public void setEstimatedTime(int estimatedTime) {
            this.estimatedTime = estimatedTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            // Trace: name A, no estimatedTime set and no components give ExerciseParts{name='A',
            // estimatedTime=0, components=null}.
            return "ExerciseParts{" +
                    "name='" + name + '\'' +
                    ", estimatedTime=" + estimatedTime +
                    ", components=" + components +
                    '}';
        }
    }

    /**
     * One exercise within a part. Counts and keep times come as min, planned and max, but the
     * setters accept any int, including negative or out-of-order values, without checks.
     */
    public static class AddComponent implements Serializable {

        private String actionExplain;//动作解释

        private String code;//项目

        private int count;//计划值

        private String countType;//计数方式

        private int keepTime;//保持时长

        private int maxCount;//最大次数

        private int maxKeepTime;//最大保持时长

        private int minCount;//最小次数

        private int minKeepTime;//最小保持时长

        private String name;

        private int restTime;//休息时长

        public String getActionExplain() {
            return actionExplain;
        }

        public String getCode() {
            return code;
        }

        public int getCount() {
            return count;
        }

        public String getCountType() {
            return countType;
        }

        public int getKeepTime() {
            return keepTime;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public int getMaxKeepTime() {
            return maxKeepTime;
        }

        public int getMinCount() {
            return minCount;
        }

        public int getMinKeepTime() {
            return minKeepTime;
        }

        public String getName() {
            return name;
        }

        public int getRestTime() {
            return restTime;
        }

        public void setActionExplain(String actionExplain) {
            this.actionExplain = actionExplain;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setCountType(String countType) {
            this.countType = countType;
        }

        public void setKeepTime(int keepTime) {
            this.keepTime = keepTime;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        public void setMaxKeepTime(int maxKeepTime) {
            this.maxKeepTime = maxKeepTime;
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

        public void setRestTime(int restTime) {
            this.restTime = restTime;
        }

        @Override
        public String toString() {
            // The code is printed under the label project and without quotes, while name,
            // countType and actionExplain are quoted. For example, name n and code c1 begin the
            // output as Component{name='n', project=c1, ...}.
            return "Component{" +
                    "name='" + name + '\'' +
                    ", project=" + code +
                    ", countType='" + countType + '\'' +
                    ", minKeepTime=" + minKeepTime +
                    ", keepTime=" + keepTime +
                    ", maxKeepTime=" + maxKeepTime +
                    ", restTime=" + restTime +
                    ", minCount=" + minCount +
                    ", count=" + count +
                    ", maxCount=" + maxCount +
                    ", actionExplain='" + actionExplain + '\'' +
                    '}';
        }
    }
}
