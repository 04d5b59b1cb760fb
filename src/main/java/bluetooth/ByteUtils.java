package bluetooth;

/**
 * 跳绳蓝牙数据的字节工具。
 *
 * <p>The rope sends and expects multi-byte fields little-endian. Reading reverses the field and
 * parses its hex text (reverseBytes + toHexString); writing swaps the value's bytes (encode) and
 * splits it big-endian (toBytes), so toBytes(encode(v))[0] is the low byte of v.
 */
public class ByteUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private ByteUtils() {
    }

    /**
     * 字节数组逆序，返回新数组。{01, 02} 得到 {02, 01}。
     */
    public static byte[] reverseBytes(byte[] bytes) {
        byte[] result = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            result[i] = bytes[bytes.length - 1 - i];
        }
        return result;
    }

    /**
     * 每个字节两位十六进制，无分隔符。{01, 3C} 得到 "013C"。
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return builder.toString();
    }

    /**
     * 整数字节序翻转（大端转小端）。0x0000013C 得到 0x3C010000。
     */
    public static int encode(int value) {
        return Integer.reverseBytes(value);
    }

    /**
     * 整数按大端拆成 4 个字节。0x3C010000 得到 {3C, 01, 00, 00}。
     */
    public static byte[] toBytes(int value) {
        return new byte[]{
                (byte) (value >>> 24),
                (byte) (value >>> 16),
                (byte) (value >>> 8),
                (byte) value
        };
    }

    /**
     * 日志用的十六进制文本，字节间以空格分隔。null 得到 "null"。
     */
    public static String format(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(HEX[(bytes[i] >> 4) & 0x0F]).append(HEX[bytes[i] & 0x0F]);
        }
        return builder.toString();
    }
}
