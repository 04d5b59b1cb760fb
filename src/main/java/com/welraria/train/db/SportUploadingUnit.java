/*
 * Room entity for one pending workout upload, keyed by timeStamp. It holds parameters and body as
 * JSON, with state, retries, error text and version code. SportUploadingCache adds decoded views
 * of the JSON.
 */
package com.welraria.train.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(indices = {@Index(value = {"timeStamp"}, unique = true)})
public class SportUploadingUnit implements Serializable {

    // Primary key and unique index at once, so under the DAO's REPLACE inserts a second record
    // with the same timestamp overwrites the first.
    @PrimaryKey
    public long timeStamp;
    @ColumnInfo
    public String paramString;
    @ColumnInfo
    public String bodyString;
    // Boxed because MIGRATION_2_3 added this column with no default. For example, a row saved at
    // version 2 and upgraded to 5 reads back null here until setRetryCount runs.
    @ColumnInfo
    public Integer retryCount;
    @ColumnInfo
    public int versionCode;
    @ColumnInfo
    public int stateCode;
    @ColumnInfo
    public String errorMsg;
    @ColumnInfo
    public String norberioId;

    public String getBodyString() {
        return bodyString;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getNorberioId() {
        return norberioId;
    }

    public String getParamString() {
        return paramString;
    }

    public Integer getRetryCount() {
        return retryCount;
    }

    public int getStateCode() {
        return stateCode;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setBodyString(String bodyString) {
        this.bodyString = bodyString;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setNorberioId(String norberioId) {
        this.norberioId = norberioId;
    }

    public void setParamString(String paramString) {
        this.paramString = paramString;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
