package com.welraria.downloader.core.cause;

/**
 * 下载任务结束的原因
 */
public enum EndCause {
    /**
     * 任务下载完成
     */
    COMPLETED,

    /**
     * 下载过程中出现错误
     */
    ERROR,

    /**
     * 任务被取消
     */
    CANCELED,

    /**
     * 文件正在被占用
     */
    FILE_BUSY,

    /**
     * 相同的任务正在进行
     */
    SAME_TASK_BUSY,

    /**
     * 预分配空间失败
     */
    PRE_ALLOCATE_FAILED;
}
