/*
 * Holds one user's display data for a list adapter, plus a mutable selection flag. All state is
 * plain fields read and written through the paired accessors, with no validation and no defaults
 * beyond Java's null and false.
 */
package com.welraria.user.bean.adapterBean;

import java.io.Serializable;

public class UserListData implements Serializable {
    private String avatar;
    private String classes;
    private String norberioId;
    private String name;
    private String school;
    /**
     * Selection state is kept alongside the user's data, so a serialized copy carries whether the
     * row was checked; it starts false.
     */
    private boolean isChecked;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getClasses() {
        return classes;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public String getNorberioId() {
        return norberioId;
    }

    public void setNorberioId(String norberioId) {
        this.norberioId = norberioId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
