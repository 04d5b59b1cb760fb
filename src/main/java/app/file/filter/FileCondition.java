/*
 * Single-method test that decides whether a given file is accepted.
 */
package app.file.filter;

import java.io.File;

/**
 * 对单个文件进行判断的接口
 */
public interface FileCondition {
    boolean accept(File file);
}
