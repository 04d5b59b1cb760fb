/*
 * Extends UploadingParam with the PK recipient, task info and plan name, filled in through a
 * nested Builder that writes straight into a single PkUploadingParam and hands that same instance
 * back from builder().
 */
package com.welraria.pk.bean;

import com.welraria.train.bean.UploadingParam;

public class PkUploadingParam extends UploadingParam {
    private Recipient recipient;
    private TaskInfoForPk taskInfoForPk;
    private String planName;

    public String getPlanName() {
        return planName;
    }

    public Recipient getRecipient() {
        return recipient;
    }

    public TaskInfoForPk getTaskInfoForPk() {
        return taskInfoForPk;
    }

    public static class Builder extends UploadingParam.Builder {

        private final PkUploadingParam param;

        /**
         * Each Builder owns exactly one PkUploadingParam, so calling builder() twice returns the
         * same object, and setter calls made afterwards still change it.
         */
        public Builder() {
            param = new PkUploadingParam();
        }

        @Override
        public PkUploadingParam builder() {
            return param;
        }

        /**
         * Overridden to write into this builder's own param and to return the subclass Builder, so
         * a chain can go on to the PK setters after setFlavor or setFrom.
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

        public Builder setPlanName(String planName) {
            param.planName = planName;
            return this;
        }

        public Builder setRecipient(Recipient recipient) {
            param.recipient = recipient;
            return this;
        }

        public Builder setTaskInfoForPk(TaskInfoForPk taskInfoForPk) {
            param.taskInfoForPk = taskInfoForPk;
            return this;
        }

    }
}
