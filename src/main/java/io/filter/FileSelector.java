package io.filter;

import java.io.File;

/**
 * Decides which files an operation picks. Returning true selects the file.
 */
public interface FileSelector {
    /**
     * Returns whether the given file is selected.
     *
     * @param sourceFile
     *            file to check
     * @return true if the file is selected
     */
    boolean accept(File sourceFile);
}
