package app.file.filter;

import java.io.File;

/**
 * Accepts files whose length exceeds the given size.
 */
@Deprecated
public class MaxSizeFileFilter implements FileCondition {
    public long maxSize;

    public MaxSizeFileFilter(long maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public boolean accept(final File file) {
        // Only a length strictly greater than maxSize passes. File.length() is 0 for a missing
        // file, so with maxSize >= 0 a missing file is rejected.
        return file.length() > maxSize;
    }
}
