/*
 * One roll entry shown as a selectable list item: class, grade, year, gender, name, school, roll
 * id, identity level and whether it is already bound. Only level has a setter. RollBindFragment
 * pairs isBind with a non-empty user id to decide whether to warn before binding.
 */
package com.welraria.auth.bean;

import java.io.Serializable;

public class RollDetailBean implements Serializable {

    public static final int ROLL_MAN = 1;

    //班级
    private Integer classNumber;
    //性别
    private Integer gender;
    //年级
    private Integer gradeNumber;
    //用户身份等级
    private int level;
    //名字
    private String name;
    //学校名
    private String schoolName;
    //学校账号id
    private String schoolRollId;
    //花名册账号年份
    private Integer year;
    //是否已被绑定
    private boolean bind;


    public Integer getClassNumber() {
        return classNumber;
    }

    public Integer getGender() {
        return gender;
    }

    public Integer getGradeNumber() {
        return gradeNumber;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSchoolRollId() {
        return schoolRollId;
    }

    public Integer getYear() {
        return year;
    }

    public boolean isBind() {
        return bind;
    }

    /**
     * The Integer is unboxed into the int field, so the argument must not be null.
     */
    public void setLevel(Integer level) {
        this.level = level;
    }
}
