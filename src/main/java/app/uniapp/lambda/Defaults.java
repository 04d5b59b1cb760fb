package app.uniapp.lambda;

/**
 * UniApp中要用到用到的常量
 */
public class Defaults {
    
    /**
     * 默认数值"0"
     */
    public static final int DEFAULT_VALUE = 0;
}
