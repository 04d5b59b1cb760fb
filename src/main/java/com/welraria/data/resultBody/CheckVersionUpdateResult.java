/*
 * Serializable holder for a version record. It keeps release and audit dates as strings, a numeric
 * version with a separate text label, description lines, package and store links, and current and
 * enforce flags.
 */
package com.welraria.data.resultBody;

import java.io.Serializable;
import java.util.List;

public class CheckVersionUpdateResult implements Serializable {
    /**
     * All three date fields are raw strings; no parsing or format check happens in this class.
     */
    private String clientReleaseDate;
    private String createdDate;
    /**
     * The booleans current and enforce are read through isCurrent and isEnforce, and read false
     * when unset.
     */
    private boolean current;
    private int dataStatus;
    /**
     * A list of strings rather than one text. It stays null until setDescription runs, so callers
     * iterating it should handle null.
     */
    private List<String> description;
    private boolean enforce;
    private String id;
    private String modifiedDate;
    private String packageUrl;
    /**
     * platform and dataStatus are plain ints that read 0 when unset.
     */
    private int platform;
    private String storeJumpUri;
    /**
     * version is an int and versionLabel a String, each set on its own; nothing here derives one
     * from the other or keeps them matched.
     */
    private int version;
    private String versionLabel;

    public String getClientReleaseDate() {
        return clientReleaseDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getDataStatus() {
        return dataStatus;
    }

    public List<String> getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public int getPlatform() {
        return platform;
    }

    public Object getStoreJumpUri() {
        return storeJumpUri;
    }

    public int getVersion() {
        return version;
    }

    public String getVersionLabel() {
        return versionLabel;
    }

    public boolean isCurrent() {
        return current;
    }

    public boolean isEnforce() {
        return enforce;
    }

    public void setClientReleaseDate(String clientReleaseDate) {
        this.clientReleaseDate = clientReleaseDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public void setDataStatus(int dataStatus) {
        this.dataStatus = dataStatus;
    }

    public void setDescription(List<String> description) {
        this.description = description;
    }

    public void setEnforce(boolean enforce) {
        this.enforce = enforce;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setStoreJumpUri(String storeJumpUri) {
        this.storeJumpUri = storeJumpUri;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setVersionLabel(String versionLabel) {
        this.versionLabel = versionLabel;
    }
}
