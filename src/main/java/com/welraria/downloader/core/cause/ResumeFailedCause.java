/*
 * Enumerates why a download could not be resumed from saved progress, covering file and
 * output-stream problems and changed server responses or lengths.
 */
package com.welraria.downloader.core.cause;

/**
 * 断点续传失败的原因
 */
public enum ResumeFailedCause {

    INFO_DIRTY,

    /** 文件不存在*/
    FILE_NOT_EXIST,

    /** 输出流不支持*/
    OUTPUT_STREAM_NOT_SUPPORT,
    /** 响应头的ETag发生变化*/
    RESPONSE_ETAG_CHANGED,

    /** 响应的先决条件失败*/
    RESPONSE_PRECONDITION_FAILED,

    RESPONSE_CREATED_RANGE_NOT_FROM_0,
    RESPONSE_RESET_RANGE_NOT_FROM_0,
    CONTENT_LENGTH_CHANGED,

}
