/*
 * Rejects every file, null included, by always returning false.
 */
package io.filter;

import java.io.File;

public class RejectAllFileSelector implements FileSelector {

    @Override
    public boolean accept(File sourceFile) {
        return false;
    }
}
