/*
 * Holds one shared integer constant whose value is zero.
 */
package app.constants2;

public class Constants {

    // 默认值
    public static final int defaultValue = 0;

}
