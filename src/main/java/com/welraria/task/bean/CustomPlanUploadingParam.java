/*
 * Parameter object for a custom-plan upload that adds a plan id and name to the inherited upload
 * fields. Callers fill it only through the nested Builder, because the class itself exposes
 * getters alone.
 */
package com.welraria.task.bean;

import com.welraria.train.bean.UploadingParam;

public class CustomPlanUploadingParam extends UploadingParam {

    private String planId;
    private String planName;

    public String getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    /**
     * Each builder owns one param instance, created with it, and builder() hands back that same
     * live object, so setter calls made afterwards still change it.
     */
    public static class Builder extends UploadingParam.Builder {

        private final CustomPlanUploadingParam param = new CustomPlanUploadingParam();

        @Override
        public CustomPlanUploadingParam builder() {
            return param;
        }

        /**
         * The overrides return this Builder type so a chain can go on to setPlanId and
         * setPlanName.
         */
        @Override
        public Builder setFlavor(int flavor) {
            param.flavor = flavor;
            return this;
        }

        @Override
        public Builder setFrom(int channel) {
            param.from = channel;
            return this;
        }

        public Builder setPlanId(String planId) {
            param.planId = planId;
            return this;
        }

        public Builder setPlanName(String planName) {
            param.planName = planName;
            return this;
        }
    }
}
