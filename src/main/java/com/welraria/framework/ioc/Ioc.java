/*
 * Provides a small dependency container that maps string keys to bean holders, so callers can ask
 * for shared or freshly built objects by key, class or instance. Callers first register a key, a
 * target and an instance type; a class target is also stored under its class name. getBean then
 * finds the holder through keyOf and, on first use, walks class-valued dependencies to reject
 * cycles. After that check passes, create returns the prebuilt target, a lazily built singleton or
 * a new prototype. injectFields then writes each dependency into a same-named declared field,
 * resolving class or name values through getBean.
 */
package com.welraria.framework.ioc;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

import app.registry.ReflectUtil;

public class Ioc {

    /**
     * Process-wide shared container; other instances can be created but do not share its map.
     */
    public static final Ioc instance = new Ioc();
    /**
     * Concurrent map, so registration and lookup may happen on different threads; register always
     * stores String keys, and keyOf turns every lookup key into a String.
     */
    public final Map<Object, BeanHolder> beans = new ConcurrentHashMap<>();


    /**
     * Object returns the registered target as is; Singleton builds one instance per holder on
     * first request; prototype builds a new instance on every request, passing the getBean
     * arguments.
     */
    @Keep
    public enum InstanceType {
        Object,
        Singleton,
        prototype
    }


    /**
     * Holds one registration: what to build or return, how often, and which fields to fill from
     * which values.
     */
    public static class BeanHolder {
        public final InstanceType type;
        public final Map<String, Object> dependencies;
        public final Object key;
        public final Object target;
        public Object instance;
        /**
         * Set only after the first successful cycle check, so later getBean calls skip the
         * dependency walk; volatile so other threads see it.
         */
        public volatile boolean initialized;
        /**
         * Back-reference used to resolve dependency values through the same container the holder
         * was registered in.
         */
        public Ioc container;

        public BeanHolder(Ioc container, Object target, Object key, InstanceType type, Map<String, Object> dependencies) {
            this.container = container;
            this.key = key;
            this.target = target;
            this.type = type;
            this.dependencies = dependencies;
        }

        /**
         * Checks the dependencies for cycles.
         *
         * @param trace trace cycle
         * @return true if pass
         */
        public boolean checkCycles(Stack<String> trace) throws Exception {
            if (trace == null) {
                return false;
            }
            String thisKey;
            // Class targets enter the trace as Class.toString(), e.g. "class com.x.A", the same
            // way for every holder, so comparisons still match.
            if (isClassOrName(target)) {
                thisKey = target.toString();
            } else {
                thisKey = target.getClass().getName();
            }
            //Checking if there has cycles
            if (trace.contains(thisKey)) {
                String topKey = trace.peek();
                throw new Exception("there has cycle dependence between " + thisKey + " and " + topKey);
            }
            //if it is empty
            if (dependencies == null) {
                return true;
            }
            trace.push(thisKey);
            for (Map.Entry<String, Object> e : dependencies.entrySet()) {
                if (e.getValue() instanceof Class) {
                    BeanHolder v = holderOf(container, e.getValue());
                    // A dependency on a class that has no registration fails here rather than
                    // during injection.
                    if (v == null) {
                        throw new Exception("Please register interface (" + e.getValue() + ") before getBean");
                    }
                    if (!v.checkCycles(trace)) {
                        // Pops before returning so the shared trace stays balanced for sibling
                        // branches.
                        trace.pop();
                        return false;
                    }
                }
            }
            trace.pop();
            return true;
        }

        /**
         * The args are used only for prototype construction; Object and Singleton ignore them.
         */
        public Object create(Object... args) throws Exception {
            Object ret = null;
            if (type == InstanceType.Object) {
                ret = target;
            } else if (type == InstanceType.Singleton) {
                // Locking on the holder means concurrent first requests build the singleton once;
                // a null result from newInstanceSafely leaves instance null, so the next call
                // tries again.
                synchronized (this) {
                    if (instance == null) {
                        Object o = ReflectUtil.newInstanceSafely(target);
                        instance = o;
                        injectFields(o, dependencies);
                    }
                    ret = instance;
                }
                if (ret == null) {
                    throw new Exception("Please implement default construct method " + " key = " + key + " , instance = " + target);
                }
            } else if (type == InstanceType.prototype) {
                ret = ReflectUtil.newInstanceOrNull(target, args);
                if (ret == null) {
                    throw new Exception("Please implement default construct method " + " key = " + key + " , instance = " + target);
                }
                // Each prototype gets its own injection pass, so its class or name dependencies
                // are looked up again on every create.
                injectFields(ret, dependencies);
            }
            return ret;
        }

        @Nullable
        public Object injectFields(Object instance, Map<String, Object> dependencies) throws Exception {
            if (instance == null || ReflectUtil.isEmptyMap(dependencies)) {
                return null;
            }
            for (Map.Entry<String, Object> fieldInfo : dependencies.entrySet()) {
                Object value;
                if (isClassOrName(fieldInfo.getValue())) {
                    value = container.getBean(fieldInfo.getValue());
                } else {
                    value = fieldInfo.getValue();
                }
                String name = fieldInfo.getKey();
                Class<?> targetType;
                if (fieldInfo.getValue() instanceof Class) {
                    targetType = (Class<?>) fieldInfo.getValue();
                } else if (fieldInfo.getValue() instanceof String) {
                    // A String value must also load as a class, otherwise the next check throws
                    // even if getBean found a bean under that name.
                    targetType = ReflectUtil.forNameOrNull((String) fieldInfo.getValue());
                } else {
                    targetType = fieldInfo.getValue().getClass();
                }
                if (targetType == null) {
                    throw new Exception("Could not find class from key = " + name);
                }
                // getDeclaredField only sees fields declared on the runtime class itself, so an
                // inherited field name throws NoSuchFieldException.
                Field field = instance.getClass().getDeclaredField(name);
                field.setAccessible(true);
                field.set(instance, value);
            }
            return instance;
        }
    }


    @Keep
    public void registerObject(String key, Object beanOrClz, Map<String, Object> dependents) {
        register(key, beanOrClz, InstanceType.Object, dependents);
    }


    @Keep
    public void registerSingleton(String key, Class<?> clz) {
        register(key, clz, InstanceType.Singleton, declaredFieldsOf(clz));
    }

    @Keep
    public void registerSingleton(String key, Class<?> clz, Map<String, Object> dependents) {
        register(key, clz, InstanceType.Singleton, dependents);
    }

    @Keep
    public void registerPrototype(String key, Class<?> clz) {
        register(key, clz, InstanceType.prototype, declaredFieldsOf(clz));
    }

    @Keep
    public void registerPrototype(String key, Class<?> clz, Map<String, Object> dependents) {
        register(key, clz, InstanceType.prototype, dependents);
    }

    @Keep
    private void register(String key, Object beanOrClz, InstanceType type, Map<String, Object> dependencies) {
        BeanHolder holder = new BeanHolder(this, beanOrClz, key, type, dependencies);
        beans.put(key, holder);
        if (beanOrClz instanceof Class) {
            String name = ((Class<?>) beanOrClz).getName();
            if (!TextUtils.equals(key, name)) {
                beans.put(name, holder);
            }
        }
    }

    @Keep
    @Nullable
    public Object getBean(Object key, Object... params) {
        Object result = null;
        try {
            BeanHolder holder = findHolder(key);
            if (holder == null) {
                return null;
            }
            if (holder.initialized) {
                result = holder.create(params);

            } else {
                if (!holder.checkCycles(new Stack<>())) {
                    return null;
                }
                holder.initialized = true;
                result = holder.create(params);
            }
        } catch (Exception e) {
            Log.e("Ioc", "getBean failed for key = " + key, e);
        }
        return result;
    }


    @Keep
    public void clear() {
        beans.clear();
    }

    @Keep
    public void unRegister(CharSequence key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        beans.remove(key);
    }

    @Keep
    @Nullable
    public <T> T getBean(Class<T> clz, Object... params) {
        return (T) getBean((Object) clz, params);
    }

    @Keep
    @NonNull
    public Object getBeanNonNull(Object key, Object... params) {
        Object t = getBean(key, params);
        if (t == null) {
            throw new IllegalArgumentException("Not found Object by key = " + key);
        }
        return t;
    }

    @Keep
    @NonNull
    public <T> T getBeanNonNull(Class<T> clz, Object... params) {
        T t = getBean(clz, params);
        if (t == null) {
            throw new IllegalArgumentException("Not found Object by key = " + clz);
        }
        return t;
    }

    /**
     * Passing a bean instance looks it up by its runtime class name; a null argument throws
     * NullPointerException at getClass.
     */
    public static String keyOf(Object keyOrTarget) {
        String thisKey;
        if (keyOrTarget instanceof Class) {
            thisKey = ((Class<?>) keyOrTarget).getName();
        } else if (keyOrTarget instanceof String) {
            thisKey = (String) keyOrTarget;
        } else {
            thisKey = keyOrTarget.getClass().getName();
        }
        return thisKey;
    }

    public static boolean isKeyType(Object object) {
        return isClassOrName(object);
    }

    public static boolean isClassOrName(Object object) {
        return object instanceof Class || object instanceof String;
    }

    public static Map<String, Object> declaredFieldsOf(Class<?> target) {
        target.getDeclaredFields();
        return null;
    }

    public static BeanHolder holderOf(Ioc container, Object key) {
        return container.findHolder(key);
    }

    public final BeanHolder findHolder(Object KeyOrClsz) {
        return beans.get(keyOf(KeyOrClsz));
    }
}
