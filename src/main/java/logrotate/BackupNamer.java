/*
 * File filter that leaves acceptance to a wrapped FileCondition and names a backup by appending
 * .bak, ignoring the index.
 */
package logrotate;

import java.io.File;

import app.file.filter.FileCondition;
import app.file.filter.KeyedFileFilter;

public class BackupNamer implements KeyedFileFilter {
    public FileCondition filter;

    public BackupNamer(FileCondition filter) {
        this.filter = filter;
    }

    @Override
    public boolean accept(File file) {
        // filter must be non-null, as no check is made here.
        return filter.accept(file);
    }

    @Override
    public String keyFor(String next, int index) {
        return next + ".bak";
    }

    @Override
    public int getVersion() {
        // FileRotator reads this as the maximum backup index, so rotation keeps one backup.
        return 1;
    }
}
