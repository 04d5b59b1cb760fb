/*
 * Holds the upload parameters for a combination: the inherited upload fields plus a collection id,
 * an official collection id and a plan name. Values are set only through the nested Builder. The
 * Builder writes straight into one CombUploadingParam and hands that same object back from
 * builder().
 */
package com.welraria.comb.bean;

import com.welraria.train.bean.UploadingParam;

public class CombUploadingParam extends UploadingParam {
    private String collectionId;
    private String officialCollectionId;
    private String planName;

    public String getCollectionId() {
        return collectionId;
    }

    public String getOfficialCollectionId() {
        return officialCollectionId;
    }

    public String getPlanName() {
        return planName;
    }

    public static class Builder extends UploadingParam.Builder {

        /**
         * This is the single instance that every setter mutates. builder() returns it directly, so
         * setters called after builder() still change the object already handed out.
         */
        private final CombUploadingParam uploadingParam;

        public Builder() {
            this.uploadingParam = new CombUploadingParam();
        }

        @Override
        public CombUploadingParam builder() {
            return uploadingParam;
        }

        @Override
        public Builder setFlavor(int flavor) {
            uploadingParam.flavor = flavor;
            return this;
        }

        @Override
        public Builder setFrom(int from) {
            uploadingParam.from = from;
            return this;
        }

        public Builder setCollectionId(String collectionId) {
            uploadingParam.collectionId = collectionId;
            return Builder.this;
        }

        public Builder setOfficialCollectionId(String id) {
            uploadingParam.officialCollectionId = id;
            return this;
        }

        public Builder setPlanName(String planName) {
            uploadingParam.planName = planName;
            return this;
        }
    }
}
