package com.welraria.sport.impl.data;

import com.welraria.sport.impl.RecordFolder;
import com.welraria.sport.impl.engine.IProjectInfo;

import java.io.File;

/**
 * Where one project page writes its screenshot and video, under the session's RecordFolder:
 * root/projectStartTime/projectCode/{image,video}.
 *
 * The input files are the ones the engines write: each getInputImageFile or getInputVideo call
 * names a new file after the current millis. The output files are the ones the record keeps: the
 * last screenshot asked for (null while none was), and the project's video, which RecordEngine
 * merges from every segment in the video folder when it does not exist yet.
 */
public class LzFileOutputOptions {

    private static final String SUFFIX_IMAGE = ".jpg";

    private static final String SUFFIX_VIDEO = ".mp4";

    /**
     * Name of the merged video; the segments are named by millis, so they never take it.
     */
    private static final String OUTPUT_VIDEO_NAME = "output" + SUFFIX_VIDEO;

    private final RecordFolder recordFolder;

    private final IProjectInfo projectInfo;

    private File imageFile;

    public LzFileOutputOptions(RecordFolder recordFolder, IProjectInfo projectInfo) {
        this.recordFolder = recordFolder;
        this.projectInfo = projectInfo;
    }

    /**
     * A new file for the next screenshot; it also becomes the output image.
     */
    public File getInputImageFile() {
        imageFile = new File(recordFolder.getRecordImageFolder(projectInfo), System.currentTimeMillis() + SUFFIX_IMAGE);
        return imageFile;
    }

    /**
     * A new file for the next video segment, in the project's video folder.
     */
    public File getInputVideo() {
        return new File(recordFolder.getRecordVideoFolder(projectInfo), System.currentTimeMillis() + SUFFIX_VIDEO);
    }

    /**
     * The last screenshot file asked for, or null when none was. The file may not have been
     * written.
     */
    public File getOutputImageFile() {
        return imageFile;
    }

    /**
     * The project's video file, beside its segments.
     */
    public File getOutputVideFile() {
        return new File(getOutputVideoFolder(), OUTPUT_VIDEO_NAME);
    }

    public File getOutputVideoFolder() {
        return recordFolder.getRecordVideoFolder(projectInfo);
    }

    /**
     * The project's folder, holding its image and video folders.
     */
    public File getProjectOutFile() {
        return recordFolder.getProjectRecordFolder(projectInfo);
    }
}
