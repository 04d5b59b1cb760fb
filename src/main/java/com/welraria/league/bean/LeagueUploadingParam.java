/*
 * Extends the training upload parameters with league fields: a plan day name, a league id, and
 * sport and stage indexes. These fields can be filled only through the nested Builder, because the
 * class has no setters for them. The Builder creates one instance up front and each setter writes
 * into it. As a result, builder() returns that same instance every time, and setter calls made
 * afterwards still change it.
 */
package com.welraria.league.bean;

import com.welraria.train.bean.UploadingParam;

public class LeagueUploadingParam extends UploadingParam {

    private String dayOfPlanName;

    private String leagueId;

    private Integer sportIndex;

    private Integer stageIndex;

    public String getDayOfPlanName() {
        return dayOfPlanName;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public Integer getSportIndex() {
        return sportIndex;
    }

    public Integer getStageIndex() {
        return stageIndex;
    }

    public static class Builder extends UploadingParam.Builder {
        /**
         * Created once for each Builder and handed out by builder(), so one Builder yields one
         * shared object, never fresh copies.
         */
        private final LeagueUploadingParam param;

        public Builder() {
            param = new LeagueUploadingParam();
        }

        /**
         * Returns the object without any validation; fields that were never set stay null.
         */
        @Override
        public LeagueUploadingParam builder() {
            return param;
        }

        /**
         * The overrides return this Builder type, so league setters can follow in the same chain.
         * flavor and from are fields inherited from UploadingParam and are written directly.
         */
        @Override
        public Builder setFlavor(int flavor) {
            param.flavor = flavor;
            return this;
        }

        @Override
        public Builder setFrom(int from) {
            param.from = from;
            return this;
        }

        public Builder setDayOfPlanName(String dayOfPlanName) {
            param.dayOfPlanName = dayOfPlanName;
            return this;
        }

        public LeagueUploadingParam.Builder setLeagueId(String leagueId) {
            param.leagueId = leagueId;
            return this;
        }

        public LeagueUploadingParam.Builder setSportIndex(Integer sportIndex) {
            param.sportIndex = sportIndex;
            return this;
        }

        public LeagueUploadingParam.Builder setStageIndex(Integer stageIndex) {
            param.stageIndex = stageIndex;
            return this;
        }
    }
}
