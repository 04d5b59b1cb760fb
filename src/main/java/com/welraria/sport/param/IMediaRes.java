/*
 * Describes one media resource by id, remote and local address, byte size and file count.
 */
package com.welraria.sport.param;

public interface IMediaRes {

    String getId();
    /**
     * 远程地址
     */
    String getRemoteUrl();
    /**
     * 本地地址
     */
    String getLocalUrl();

    /**
     * 资源文件大小
     */
    long getMediaResSize();

    /**
     * 资源文件个数
     */
    int getMediaResCount();

}
