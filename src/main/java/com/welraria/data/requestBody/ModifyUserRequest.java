/*
 * Flat profile update body that puts norberioId beside the personal fields, uses boxed numeric
 * types, and has setters that return the same instance.
 */
package com.welraria.data.requestBody;

import com.welraria.kernel.http.bean.BaseRequest;

public class ModifyUserRequest extends BaseRequest {
    private String birthDate;
    private String norberioId;
    /**
     * gender, height and weight are boxed, so an unset value stays null rather than 0. Unboxing a
     * null getter result into int or double throws NullPointerException.
     */
    private Integer gender;
    private Double height;
    private String realName;
    private Double weight;

    public String getBirthDate() {
        return this.birthDate;
    }

    public String getNorberioId() {
        return this.norberioId;
    }

    public Integer getGender() {
        return this.gender;
    }

    public Double getHeight() {
        return this.height;
    }

    public String getRealName() {
        return this.realName;
    }

    public Double getWeight() {
        return this.weight;
    }

    /**
     * Setters return this so calls can be chained, e.g. new
     * ModifyUserRequest().setNorberioId(id).setHeight(170.0).
     */
    public ModifyUserRequest setBirthDate(String birthDate) {
        this.birthDate = birthDate;
        return this;
    }

    /**
     * Each setter returns this rather than a copy, so a whole chain edits one shared object.
     */
    public ModifyUserRequest setNorberioId(String norberioId) {
        this.norberioId = norberioId;
        return this;
    }

    public ModifyUserRequest setGender(Integer gender) {
        this.gender = gender;
        return this;
    }

    public ModifyUserRequest setHeight(Double height) {
        this.height = height;
        return this;
    }

    public ModifyUserRequest setRealName(String realName) {
        this.realName = realName;
        return this;
    }

    public ModifyUserRequest setWeight(Double weight) {
        this.weight = weight;
        return this;
    }
}
