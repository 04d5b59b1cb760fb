/*
 * Serializable description of the client device and app build: identity, OS, hardware vendor and
 * model, screen size, app and browser versions, locale and CPU details, filled through public
 * fields or setters. It offers two text forms: a short summary, also returned by clientInfoMD5,
 * that normalises screen orientation and leaves out version and locale fields, and a full
 * toString. equals compares most fields, hashCode mixes a subset of those, and getUserAgent builds
 * and caches a user-agent string from the version and platform fields on first use.
 */
package com.welraria.base.hardware;

import android.text.TextUtils;

import com.welraria.base.utils.XUtil;

import java.io.Serializable;
import java.util.Objects;

/**
 * 设备客户端信息
 *
 */
public class ClientInfo implements Serializable {
    /**
     * Values for clientType; only CLIENT_TYPE_MOBILE is tested here, by didClientTypeMobile.
     */
    public static final int CLIENT_TYPE_ANDROID_PAD = 2;
    public static final int CLIENT_TYPE_MOBILE = 1;
    /**
     * Kept fixed so serialized data stays readable when compatible fields are added; changing it
     * makes previously written instances unreadable.
     */
    private static final long serialVersionUID = 1L;
    // 本地设备唯一标识
    public String clientNativeId;
    // 客户端类型
    public int clientType;
    // 系统名称
    public String osName;
    // 系统版本号
    public String osVersion;
    // 硬件供应商
    public String platformVendor;
    // 硬件型号
    public String platformModel;
    // 客户端屏幕宽度
    public int screenWidth;
    // 客户端屏幕高度
    public int screenHeight;
    // 应用程序主版本号
    public String versionMajor;
    // 应用程序次版本号
    public int versionMin;
    public int browserVersion;
    // 压缩算法类型
    public int compressType = 3;
    /**
     * Cache for getUserAgent; if set beforehand to a value XUtil.isEmpty does not treat as empty,
     * that value is returned instead of a built one.
     */
    public String userAgent;
    // 语言type
    public String locale;
    // 版本
    public int edition;
    public int sound;
    // cpu 信息
    public String cpuInfo;

    /**
     * isPad() returns this flag as stored; it is not derived from clientType.
     */
    public boolean isPad;

    /**
     * Returns the summary string itself, unhashed, so two instances give the same value whenever
     * their summarised fields match.
     */
    public String clientInfoMD5() {
        return toSummaryString();
    }

    /**
     * Final so subclasses cannot change the summary. Width is the smaller and height the larger
     * screen dimension, so rotation does not change the text: 1920x1080 and 1080x1920 both give
     * screenWidth=1080, screenHeight=1920. osVersion, app versions, locale, edition, sound and
     * cpuInfo are left out, so changing them keeps the summary the same.
     */
    public final String toSummaryString() {
        return "ClientInfo{" +
                "clientNativeId='" + clientNativeId + '\'' +
                ", clientType=" + clientType +
                ", osName='" + osName + '\'' +
                ", platformVendor='" + platformVendor + '\'' +
                ", platformModel='" + platformModel + '\'' +
                ", screenWidth=" + Math.min(screenWidth, screenHeight) +
                ", screenHeight=" + Math.max(screenWidth, screenHeight) +
                ", compressType=" + compressType +
                '}';
    }

    public boolean didClientTypeMobile() {
        return this.clientType == CLIENT_TYPE_MOBILE;
    }

    /**
     * getClass rather than instanceof means a subclass instance never equals a plain ClientInfo.
     * Screen sizes are compared as stored, so 1080x1920 is unequal to 1920x1080 even though their
     * summaries match. browserVersion, userAgent and isPad are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ClientInfo that = (ClientInfo) o;
        if (clientType != that.clientType) return false;
        if (screenWidth != that.screenWidth) return false;
        if (screenHeight != that.screenHeight) return false;
        if (compressType != that.compressType) return false;
        if (edition != that.edition) return false;
        if (sound != that.sound) return false;
        if (!Objects.equals(clientNativeId, that.clientNativeId)) return false;
        if (!Objects.equals(osName, that.osName)) return false;
        if (!Objects.equals(osVersion, that.osVersion)) return false;
        if (!Objects.equals(platformVendor, that.platformVendor))
            return false;
        if (!Objects.equals(platformModel, that.platformModel))
            return false;
        if (!Objects.equals(versionMajor, that.versionMajor))
            return false;
        // versionMin is an int, so Objects.equals boxes both sides; the result is the same as a
        // plain == test.
        if (!Objects.equals(versionMin, that.versionMin))
            return false;
        if (!Objects.equals(locale, that.locale)) return false;
        return Objects.equals(cpuInfo, that.cpuInfo);
    }

    /**
     * Built only while userAgent is empty and then stored, so later changes to the version or
     * platform fields do not reach a value already built. With osVersion 13, versionMajor 2.1,
     * versionMin 4, browserVersion 0, vendor V and model M the result is Android/13 version/2.1:4
     * browserVersion/0 platform/V:M; null string fields appear as null.
     */
    public String getUserAgent() {
        if (XUtil.isEmpty(userAgent)) {
            StringBuilder builder = new StringBuilder();
            builder.append("Android/").append(osVersion).append(" version/").append(versionMajor).append(":").append(versionMin).append(" ");
            builder.append("browserVersion/").append(browserVersion).append(" platform/").append(platformVendor).append(":").append(platformModel);
            userAgent = builder.toString();
        }
        return userAgent;
    }

    /**
     * Uses only fields that equals also compares, so equal objects hash alike; versionMin and
     * sound are compared by equals but left out here, which can only make more unequal objects
     * share a hash.
     */
    @Override
    public int hashCode() {
        int result = clientNativeId != null ? clientNativeId.hashCode() : 0;
        result = 31 * result + clientType;
        result = 31 * result + (osName != null ? osName.hashCode() : 0);
        result = 31 * result + (osVersion != null ? osVersion.hashCode() : 0);
        result = 31 * result + (platformVendor != null ? platformVendor.hashCode() : 0);
        result = 31 * result + (platformModel != null ? platformModel.hashCode() : 0);
        result = 31 * result + screenWidth;
        result = 31 * result + screenHeight;
        result = 31 * result + (versionMajor != null ? versionMajor.hashCode() : 0);
        result = 31 * result + compressType;
        result = 31 * result + (locale != null ? locale.hashCode() : 0);
        result = 31 * result + edition;
        result = 31 * result + (cpuInfo != null ? cpuInfo.hashCode() : 0);
        return result;
    }



    public int getBrowserVersion() {
        return browserVersion;
    }

    public String getClientNativeId() {
        return clientNativeId;
    }

    public int getClientType() {
        return clientType;
    }

    public int getCompressType() {
        return compressType;
    }

    public String getCpuInfo() {
        return cpuInfo;
    }

    public int getEdition() {
        return edition;
    }

    public String getLocale() {
        return locale;
    }

    public String getOsName() {
        return osName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPlatformModel() {
        return platformModel;
    }

    public String getPlatformVendor() {
        return platformVendor;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getSound() {
        return sound;
    }

    public String getVersionMajor() {
        return versionMajor;
    }

    public int getVersionMin() {
        return versionMin;
    }

    /**
     * Exact, case-sensitive match on osName; a null osName returns false against this literal.
     */
    public boolean isMac() {
        return TextUtils.equals("Mac OS", osName);
    }

    public boolean isPad() {
        return isPad;
    }

    public void setBrowserVersion(int browserVersion) {
        this.browserVersion = browserVersion;
    }

    public void setClientNativeId(String clientNativeId) {
        this.clientNativeId = clientNativeId;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setCompressType(int compressType) {
        this.compressType = compressType;
    }

    public void setCpuInfo(String cpuInfo) {
        this.cpuInfo = cpuInfo;
    }

    public void setEdition(int edition) {
        this.edition = edition;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPlatformModel(String platformModel) {
        this.platformModel = platformModel;
    }

    public void setPlatformVendor(String platformVendor) {
        this.platformVendor = platformVendor;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }

    public void setVersionMajor(String versionMajor) {
        this.versionMajor = versionMajor;
    }

    public void setVersionMin(int versionMin) {
        this.versionMin = versionMin;
    }

    /**
     * Full dump with raw screen sizes; cpuInfo is printed under the platformInfo label and
     * versionMin is quoted like a string. browserVersion, userAgent and isPad are not included.
     */
    @Override
    public String toString() {
        return "ClientInfo{" +
                "clientNativeId='" + clientNativeId + '\'' +
                ", clientType=" + clientType +
                ", osName='" + osName + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", platformVendor='" + platformVendor + '\'' +
                ", platformModel='" + platformModel + '\'' +
                ", screenWidth=" + screenWidth +
                ", screenHeight=" + screenHeight +
                ", versionMajor='" + versionMajor + '\'' +
                ", versionMin='" + versionMin + '\'' +
                ", compressType=" + compressType +
                ", locale='" + locale + '\'' +
                ", edition=" + edition +
                ", sound=" + sound +
                ", platformInfo='" + cpuInfo + '\'' +
                '}';
    }
}
