/*
 * Stand-in for Umeng U-Share's com.umeng.socialize.bean.SHARE_MEDIA, which the registry does not
 * serve: the share platforms this project offers.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE
}
