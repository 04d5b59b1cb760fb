/*
 * Response envelope whose data holds an encrypted payload string pyd and a number t.
 * SecurityResponseConverter passes t through AesUtils.generateCode to decrypt pyd.
 */
package com.welraria.kernel.http.security;

import com.welraria.kernel.http.bean.BaseResponse;

import java.io.Serializable;

class SecurityResponse extends BaseResponse<SecurityResponse.SecurityBody> {

    public static final class SecurityBody implements Serializable {
        private String pyd;
        private long t;

        public String getPyd() {
            return pyd;
        }

        public long getT() {
            return t;
        }

        public void setPyd(String pyd) {
            this.pyd = pyd;
        }

        public void setT(long t) {
            this.t = t;
        }
    }

}
