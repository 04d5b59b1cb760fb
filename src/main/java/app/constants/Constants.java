/*
 * Holds app-wide constants, currently a single default integer value.
 */
package app.constants;

/**
 * 定义常用常量
 */
public class Constants {
    public static final int DEFAULT_VALUE = 2;//默认值

}
