/*
 * Request bean that carries a bearer token in a public field, with accessors and a toString that
 * prints the token value.
 */
package com.welraria.kernel.http.bean;

import androidx.annotation.NonNull;

public class BaseTokenRequest extends NetRequest {

    public String Bearer;

    public String getBearer() {
        return Bearer;
    }

    public void setBearer(String bearer) {
        Bearer = bearer;
    }

    @NonNull
    @Override
    public String toString() {
        return "TokenBaseRequest{" +
                "Bearer='" + Bearer + '\'' +
                '}';
    }
}
