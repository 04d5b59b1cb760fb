/*
 * Holds one shared int constant, defaultValue, set to 0.
 */
package bluetooth.protocol;

/**
 * 蓝牙协议模块的常量。
 */
public class ProtocolConstants {

    public static final int defaultValue = 0;

}
