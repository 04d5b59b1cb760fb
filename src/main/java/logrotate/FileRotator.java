/*
 * Renames a file into numbered backups whose names come from a KeyedFileFilter; getVersion is the
 * maximum backup index. A positive maximum deletes the highest slot, shifts the rest up by one and
 * moves the file to slot 1. Zero moves the file into the first free slot, and a negative value
 * leaves it in place. validateMaxBackups rejects negative maxima and Integer.MAX_VALUE.
 */
package logrotate;

import java.io.File;

import app.file.filter.KeyedFileFilter;

public class FileRotator {

    //这里没有判断文件大小，也就是说你可以在任何时候执行这个功能
    public static void rotate(final File file, final KeyedFileFilter filter) {
        int maxBackupIndex = filter.getVersion();

        String filename = file.getName();
        String parentPath = file.getParent();
        // With BackupNamer every slot is name.bak, so maximum 1 deletes name.bak, skips the loop
        // and renames the file to name.bak.
        if (maxBackupIndex > 0) {
            //删除最后一个
            File lastFile = new File(parentPath, filter.keyFor(filename, maxBackupIndex));
            if (lastFile.exists()) {
                lastFile.delete();
            }
            //将那些文件名后的序号+1
            for (int index = maxBackupIndex - 1; index > 0; index--) {
                File from = new File(parentPath, filter.keyFor(filename, index));
                if (from.exists()) {
                    from.renameTo(new File(parentPath, filter.keyFor(filename, index + 1)));
                }
            }
            //文件改名再备份
            File backupTarget = new File(parentPath, filter.keyFor(filename, 1));
            file.renameTo(backupTarget);

        } else if (maxBackupIndex == 0) {
            // Zero means no limit: slots 1, 2, 3 and so on are probed, and the file takes the
            // first name that does not exist.
            for (int i = 1; i < Integer.MAX_VALUE; i++) {
                File backupTarget = new File(parentPath, filter.keyFor(filename, i));
                if (!backupTarget.exists()) {
                    file.renameTo(backupTarget);
                    break;
                }
            }
        } else {
            //Do not rotate.
        }
    }

    /**
     * Validate maxBackupIndex
     *
     * @param filter filter
     */
    public static void validateMaxBackups(KeyedFileFilter filter) {
        int maxBackupIndex = filter.getVersion();

        // Callers that want these bounds must call this before rotate, which does not check them
        // itself.
        if (maxBackupIndex < 0) {
            throw new IllegalArgumentException("Max backup index should not be less than 0");
        } else if (maxBackupIndex == Integer.MAX_VALUE) {
            throw new IllegalArgumentException("Max backup index too big: " + maxBackupIndex);
        }
    }
}
