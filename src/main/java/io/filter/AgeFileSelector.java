/*
 * Selects files last modified more than maxAge milliseconds ago; a missing file reports time zero,
 * so it counts as old.
 */
package io.filter;

import java.io.File;

public class AgeFileSelector implements FileSelector {

    public long maxAge;

    public AgeFileSelector(long maxAge) {
        this.maxAge = maxAge;
    }

    @Override
    public boolean accept(File sourceFile) {
        long now = System.currentTimeMillis();
        long last = sourceFile.lastModified();
        long age = now - last;
        return age > maxAge;
    }
}
