/*
 * Request body extending BaseRequest that carries the user id and roll id for a bind call; it
 * declares setters only.
 */
package com.welraria.auth.bean;

import com.welraria.kernel.http.bean.BaseRequest;

public class RollBindRequest extends BaseRequest {

    //用户id
    private String norberioId;
    //花名册id
    private String schoolRollId;

    public void setNorberioId(String norberioId) {
        this.norberioId = norberioId;
    }

    public void setSchoolRollId(String schoolRollId) {
        this.schoolRollId = schoolRollId;
    }

}
