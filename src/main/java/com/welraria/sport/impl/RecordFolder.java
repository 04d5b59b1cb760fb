/*
 * Builds the on-disk folders for one record session under a root named by a time in milliseconds.
 * The root sits in the app record directory, or in the debug record directory when a debug
 * preference is set. Under it, each project nests its start time, then its project code, then
 * image or video, and missing folders are created when asked for; deleteRecordFolder removes the
 * whole root.
 */
package com.welraria.sport.impl;

import com.welraria.sport.impl.engine.IProjectInfo;
import com.welraria.sport.prefs.ISportDebugPref;

import app.context.AppUtils;
import app.core2.Services;
import storage.AppPathProvider;
import app.util.CacheFileUtils;
import app.util.StringFormatUtils;

import java.io.File;

/**
 * 目录结构管理
 *
 *  --time
 *    -- projectStartTime
 *        -- projectCode
 *            -- image
 *            -- video
 *
 */

public class RecordFolder {

    private final File rootRecordFile;

    private static final String TYPE_VIDEO = "video";

    private static final String TYPE_IMAGE = "image";

    private static String getProjectCode(IProjectInfo info) {
        return StringFormatUtils.removeSpecialChars(info.getProject().getCode());
    }

    public RecordFolder() {
        // The preference is read once here, so a later change does not move this folder.
        boolean useDebugPath = Services.getService(ISportDebugPref.class).isForceUseDebugRecordPath();
        this.rootRecordFile = useDebugPath ?
                new File(AppPathProvider.getDebugRecordDir(AppUtils.getContext()), String.valueOf(System.currentTimeMillis()))
                : new File(AppPathProvider.getRecordDir(AppUtils.getContext()), String.valueOf(System.currentTimeMillis()));
    }

    public RecordFolder(long time) {
        boolean useDebugPath = Services.getService(ISportDebugPref.class).isForceUseDebugRecordPath();
        this.rootRecordFile = useDebugPath ?
                new File(AppPathProvider.getDebugRecordDir(AppUtils.getContext()), String.valueOf(time))
                : new File(AppPathProvider.getRecordDir(AppUtils.getContext()), String.valueOf(time));
    }

    public File getProjectRecordFolder(IProjectInfo info) {
        // Example: root <record dir>/42, start time 7 and cleaned code c give <record dir>/42/7/c.
        File file = new File(rootRecordFile, info.getProjectStartTime() + File.separator + getProjectCode(info));
        if (!file.exists()) {
            // mkdirs also creates the parents. Its result is not checked, so the returned File may
            // not exist if creation fails.
            file.mkdirs();
        }
        return file;
    }

    public File getRecordImageFolder(IProjectInfo info) {
        File file = new File(rootRecordFile, info.getProjectStartTime() + File.separator
                + getProjectCode(info) + File.separator + TYPE_IMAGE);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public File getRecordVideoFolder(IProjectInfo info) {
        File file = new File(rootRecordFile, info.getProjectStartTime() + File.separator
                + getProjectCode(info) + File.separator + TYPE_VIDEO);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Deletes every project under this root, not just one.
     */
    public void deleteRecordFolder() {
        if (rootRecordFile != null) {
            CacheFileUtils.deleteFile(rootRecordFile);
        }
    }
}
