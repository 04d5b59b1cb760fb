/*
 * Wraps a FileUploadingUnit row with typed param and body objects that wrapper() decodes from its
 * JSON columns.
 */
package com.welraria.train.db;

import androidx.room.Ignore;

import com.google.gson.Gson;
import com.welraria.base.utils.XUtil;

public class FileUploadingCache<T, B> extends FileUploadingUnit{

    @Ignore
    public T param;
    @Ignore
    public B body;

    /**
     * Decodes lazily: a field is parsed only while it is null and its string is non-empty, so
     * values already set are kept. The result is raw-typed.
     */
    public FileUploadingCache wrapper(Class<T> paramClass, Class<B> bodyClass){
        if (body == null && XUtil.isNotEmpty(bodyString)){
            body = new Gson().fromJson(bodyString, bodyClass);
        }
        if (param == null && XUtil.isNotEmpty(paramString)){
            param = new Gson().fromJson(paramString, paramClass);
        }
        return this;
    }

    public B getBody() {
        return body;
    }

    public T getParam() {
        return param;
    }

    public void setBody(B body) {
        this.body = body;
    }

    public void setParam(T param) {
        this.param = param;
    }

}
