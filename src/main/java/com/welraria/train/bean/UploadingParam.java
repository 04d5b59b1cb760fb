/*
 * Holds one finished workout for upload. Flavor and from are set through a Builder subclass, and
 * sportResult carries the workout as JSON. isIllegal parses that JSON to reject records that have
 * no projects or no sections.
 */
package com.welraria.train.bean;

import com.google.gson.Gson;
import com.welraria.base.utils.XUtil;
import com.welraria.sport.param.ExerciseRecord;

import java.io.Serializable;

/**
 * Two separate numbering schemes follow: flavors run from 0 to 7 and exercise types from 1 to 6.
 * Nothing here checks the flavor field against either list.
 */
public class UploadingParam implements Serializable {
    public static final int FLAVOR_AI = 0;
    public static final int FLAVOR_VIDEO = 1;
    public static final int FLAVOR_AI_PK = 2;
    public static final int FLAVOR_AI_LEAGUE = 3;
    public static final int FLAVOR_AI_COMB = 4;
    public static final int FLAVOR_AI_TASK = 5;
    public static final int FLAVOR_AI_SINGLE = 6;
    public static final int FLAVOR_AI_CUSTOM_PLAN = 7;
    public static final int EXERCISE_TYPE_SINGLE = 1;
    public static final int EXERCISE_TYPE_TASK = 2;
    public static final int EXERCISE_TYPE_COMB = 3;
    public static final int EXERCISE_TYPE_SELF = 4;
    public static final int EXERCISE_TYPE_PK = 5;
    public static final int EXERCISE_TYPE_CUSTOM_PLAN = 6;
    public int flavor;

    public int from;

    public String sportResult;

    public boolean isIllegal() {
        if (XUtil.isEmpty(sportResult)){
            return true;
        }
        // A new Gson is made on each call, and malformed JSON makes fromJson throw instead of
        // returning true.
        ExerciseRecord record = new Gson().fromJson(sportResult, ExerciseRecord.class);
        return record == null || XUtil.isEmpty(record.getProjects()) || XUtil.isEmpty(record.getSections());
    }

    public int getFlavor() {
        return flavor;
    }

    public int getFrom() {
        return from;
    }

    public String getSportResult() {
        return sportResult;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public UploadingParam setSportResult(String sportResult) {
        this.sportResult = sportResult;
        return this;
    }

    public static abstract class Builder{

        /**
         * Each Builder writes into its own UploadingParam, which a subclass hands back from
         * builder().
         */
        public UploadingParam param = new UploadingParam();

        public abstract UploadingParam builder();

        public Builder setFlavor(int flavor){
            param.flavor = flavor;
            return this;
        }

        public Builder setFrom(int from){
            param.from = from;
            return this;
        }
    }
}
