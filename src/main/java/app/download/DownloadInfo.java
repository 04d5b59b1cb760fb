/*
 * Describes a download by url, target file, temp file, tag and id, and decides whether two
 * descriptions refer to the same transfer.
 */
package app.download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public abstract class DownloadInfo {

    public static final File emptyFile = new File("");

    //判断是否是相同的下载
    public boolean isSameDownload(DownloadInfo info) {
        boolean urlSame = getUrl().equals(info.getUrl());
        if(!urlSame) {
            return false;
        }

        // The urls already match here, so a download with an empty url, or whose own target is
        // emptyFile, never matches.
        if(getUrl().equals("") || getTargetFile().equals(emptyFile) ) {
            return false;
        }

        // A shared temp file is enough even when targets differ; otherwise targets must match and
        // both tags must be non-null and equal, so tags "a" and null give false.
        if(getTempFile().equals(info.getTempFile())) {
            return true;
        }

        if(!getTargetFile().equals(info.getTargetFile())) {
            return false;
        }

        String tag1 = getTag();
        String tag2 = info.getTag();
        return tag2 != null && tag1 != null && tag2.equals(tag1);
    }

    @NonNull
    abstract public String getUrl();

    @NonNull
    abstract public File getTargetFile();

    @NonNull
    abstract public File getTempFile();

    @Nullable
    abstract public String getTag();

    abstract public int getId();

}
