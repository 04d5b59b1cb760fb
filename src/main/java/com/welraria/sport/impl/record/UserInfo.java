/*
 * Holds the trainee's profile for a session. The StartParams constructor copies only the id and
 * weight, so name stays null and sex and height stay 0. The no-argument constructor leaves every
 * field at its default.
 */
package com.welraria.sport.impl.record;

import com.welraria.sport.param.StartParams;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private String norberioId;
    private String norberioName;
    private int sex;
    private double height;
    private double weight;

    public UserInfo(StartParams params) {
        this.norberioId = params.getNorberioId();
        this.weight = params.getNorberioWeight();
    }

    public UserInfo() {

    }

    public String getNorberioId() {
        return norberioId;
    }

    public String getNorberioName() {
        return norberioName;
    }

    public double getHeight() {
        return height;
    }

    public int getSex() {
        return sex;
    }

    public double getWeight() {
        return weight;
    }
}
