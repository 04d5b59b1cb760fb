/*
 * Serializable record for one medal: an id, name and description text, two image strings and an
 * int index, plus a nullable Long date.
 */
package com.welraria.data.resultBody;

import java.io.Serializable;

public class NorberioMedalDetailsDTO implements Serializable {
    /**
     * Boxed Long that is null when unset; check it before unboxing into long.
     */
    private Long date;
    private String describe;
    /**
     * imageActivation and imageNoActivation are two independent strings; setting one leaves the
     * other as it was.
     */
    private String imageActivation;
    private String imageNoActivation;
    /**
     * A primitive int, so an unset index reads 0, the same as an explicit 0.
     */
    private int index;
    private String medalId;
    private String name;

    public Long getDate() {
        return this.date;
    }

    public String getDescribe() {
        return this.describe;
    }

    public String getImageActivation() {
        return this.imageActivation;
    }

    public String getImageNoActivation() {
        return this.imageNoActivation;
    }

    public int getIndex() {
        return this.index;
    }

    public String getMedalId() {
        return this.medalId;
    }

    public String getName() {
        return this.name;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setImageActivation(String imageActivation) {
        this.imageActivation = imageActivation;
    }

    public void setImageNoActivation(String imageNoActivation) {
        this.imageNoActivation = imageNoActivation;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMedalId(String medalId) {
        this.medalId = medalId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
