/*
 * Reflection helpers that create objects from a Class or a class name, through the public no-arg
 * constructor or through a constructor chosen by argument types, plus null-returning wrappers and
 * small emptiness and bit-flag checks. newInstanceWithArgs drops to newInstanceSafely when given
 * no args, and newInstanceOrNull wraps it so any exception becomes null.
 */
package app.registry;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

public class ReflectUtil {

    /**
     * Returns null unless any is a Class or a String; a missing public no-arg constructor or a
     * failing constructor throws to the caller.
     */
    @Nullable
    public static Object newDefaultInstance(Object any) throws Exception {
        // class constructor
        if (any instanceof Class) {
            Class<?> actionClass = (Class<?>) any;
            // Takes the public no-arg constructor; throws if there is
            // none.
            Constructor<?> declaredConstructor = actionClass.getConstructor();
            declaredConstructor.setAccessible(true);
            return declaredConstructor.newInstance();
        }

        // class name constructor
        if (any instanceof String) {
            Class<?> actionClass = Class.forName((String) any);
            Constructor<?> declaredConstructor = actionClass.getConstructor();
            declaredConstructor.setAccessible(true);
            return declaredConstructor.newInstance();
        }

        return null;
    }

    /**
     * @param any ref type
     * @param args ref args，传入实参时需带上形参信息.
     */
    @Nullable
    public static Object newInstanceWithArgs(Object any, Object[] args) throws Exception {

        // Null or empty args take the no-arg path, where failures give null rather than an
        // exception.
        if (isEmptyArray(args))
            return newInstanceSafely(any);

        // param
        Object[] ccArgs = new Object[args.length];

        // args(class) 0,1,2,...
        Class<?>[] type = new Class[args.length];

        // Each element is either a bare value, whose runtime class becomes the parameter type, or
        // an Object[] pair {Class, value}: {int.class, 5} matches a constructor taking int, while
        // a bare 5 gives Integer.class and would need one taking Integer.
        for (int i = 0; i < args.length; i++) {
            Object[] packedRef;
            try {
                // 带形参信息时为 {Class, 值} 数组
                packedRef = (Object[]) args[i];
            } catch (Exception e) {
                // The failed cast marks this element as a bare value.
                packedRef = null;
            }

            // 可能只传递了参数值,这样直接获取class
            if (packedRef == null) {
                type[i] = args[i].getClass();
                ccArgs[i] = args[i];
            } else {
                type[i] = (Class<?>) packedRef[0];
                ccArgs[i] = packedRef[1];
            }
        }

        Constructor<?> declaredConstructor = null;

        // whether instance of class or class name
        if (any instanceof Class) {
            // If the exact lookup throws, every declared constructor is scanned for parameter
            // types equal to type, element by element.
            try {
                // 形参类型不完全匹配时会抛出异常
                declaredConstructor = ((Class<?>) any).getDeclaredConstructor(type);
            } catch (Exception e) {

                Constructor<?>[] declaredConstructors = ((Class<?>) any).getDeclaredConstructors();
                for (Constructor<?> dc : declaredConstructors) {
                    // 判断形参类型是否一致即可，不比较形参名
                    if (Arrays.equals(type, dc.getParameterTypes())) {
                        declaredConstructor = dc;
                        break;
                    }
                }
            }
            if (declaredConstructor == null)
                throw new NoSuchMethodException();

            // avoid IllegalAccessException
            if (!declaredConstructor.isAccessible())
                declaredConstructor.setAccessible(true);


            // instance
            return declaredConstructor.newInstance(ccArgs);


        }
        // The class-name branch has no scan: an unknown class or unmatched signature throws
        // straight out.
        if (any instanceof String) {
            declaredConstructor = Class.forName((String) any).getDeclaredConstructor(type);
            if (!declaredConstructor.isAccessible())
                declaredConstructor.setAccessible(true);
            return declaredConstructor.newInstance(ccArgs);
        }

        return null;
    }

    /**
     * Returns the first index whose element equals key, or -1 for a null or empty array, a null
     * key or no match; equals is called on each element, so elements must be non-null.
     */
    public static <T> int indexOf(T[] array, T key) {
        if (array == null || array.length == 0 || key == null) {
            return -1;
        }
        for (int i = 0; i < array.length; i++) {
            if (array[i].equals(key))
                return i;
        }
        return -1;
    }


    /**
     * Any exception from newDefaultInstance, such as an unknown class name or no public no-arg
     * constructor, ends as null.
     */
    @Nullable
    public static Object newInstanceSafely(Object any) {
        try {
            Object actionObj = newDefaultInstance(any);
            if (actionObj != null) {
                return actionObj;
            }
        } catch (Exception ignored) {
        }
        return null;
    }


    @Nullable
    public static Object newInstanceOrNull(Object any, Object... args) {
        try {
            return newInstanceWithArgs(any, args);
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Only ClassNotFoundException is caught; errors such as a failing static initializer still
     * propagate.
     */
    @Nullable
    public static Class<?> forNameOrNull(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * True only when every bit of flag is set: hasFlag(0b110, 0b100) is true, hasFlag(0b110,
     * 0b101) is false, and a zero flag is always true.
     */
    public static boolean hasFlag(int union, int flag) {
        return (union & flag) == flag;
    }

    public static boolean isEmptyString(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isEmptyCollection(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmptyMap(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmptyArray(Object[] array) {
        return array == null || array.length == 0;
    }


}
