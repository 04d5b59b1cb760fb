package app.file.filter;

import java.io.File;

/**
 * 表示一个拒绝所有文件的过滤器。
 * 此过滤器实现了FileCondition接口，提供了一种方法来排除所有文件。
 */
public class RejectAllFileFilter implements FileCondition {
    /**
     * 判断给定的文件是否被接受。
     * 总是返回false，表示所有文件都被拒绝。
     *
     * @param file 待检查的文件。
     * @return 总是返回false，表示文件被拒绝。
     */
    @Override
    public boolean accept(File file) {
        // The argument is never read, so the file system is not touched.
        return false;
    }
}
