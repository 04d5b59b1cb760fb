/*
 * Creates an object through reflection by matching argument values against declared constructors,
 * returning null instead of throwing.
 */
package app.util;

import java.lang.reflect.Constructor;

/**
 * 反射工具类
 */
public final class ReflectUtils {

    private ReflectUtils() {
    }

    /**
     * Creates an instance through the first constructor whose parameters accept the arguments.
     * Returns null when there is none or the creation fails.
     */
    public static Object tryNewInstanceWithArgs(Class<?> cls, Object... args) {
        try {
            for (Constructor<?> constructor : cls.getDeclaredConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                // Only constructors with exactly as many parameters as arguments are considered.
                if (types.length != args.length) {
                    continue;
                }
                boolean match = true;
                for (int i = 0; i < types.length; i++) {
                    // A null argument matches any parameter type, so the first constructor with
                    // the right count and fitting non-null arguments wins.
                    if (args[i] != null && !wrap(types[i]).isInstance(args[i])) {
                        match = false;
                        break;
                    }
                }
                if (match) {
                    // setAccessible lets private constructors be used too.
                    constructor.setAccessible(true);
                    // If newInstance fails here, for example a null given for a primitive, the
                    // exception is logged and null is returned without trying later constructors.
                    return constructor.newInstance(args);
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return null;
    }

    /**
     * Boxed arguments never pass isInstance on a primitive class, so an int parameter is checked
     * against Integer.
     */
    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        // char is the one primitive left here, since a parameter type is never void.
        return Character.class;
    }
}
