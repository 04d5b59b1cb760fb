/*
 * Serialises a request subclass's own fields to JSON with Gson and wraps the text as a UTF-8 JSON
 * OkHttp request body.
 */
package com.welraria.kernel.http.bean;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseRequest extends NetRequest{
    @NonNull
    public RequestBody create() {
        String content = new Gson().toJson(this);
        return RequestBody.create(
                content, MediaType.parse("application/json; charset=utf-8"));
    }
}
