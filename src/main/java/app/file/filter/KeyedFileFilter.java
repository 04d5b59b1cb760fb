package app.file.filter;

// 定义一个接口，该接口继承自FileCondition接口，并额外提供键和版本号
public interface KeyedFileFilter extends FileCondition {
    // 根据给定的字符串和整数生成键
    String keyFor(final String original, final int multiplier);

    // 返回版本号
    int getVersion();
}
