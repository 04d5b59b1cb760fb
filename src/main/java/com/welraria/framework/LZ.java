/*
 * Holds one process-wide framework instance that loads components and runs their init callbacks in
 * phases, and gives static access to two Ioc containers. init() stores a new instance built from
 * the application and a component source. load() then orders the components, tells main from
 * secondary process by the process name, and calls each matching task's callbacks phase by phase.
 * The static api and combiner lookups go through IocAccessor, which falls back to an accessor with
 * no container while no instance exists.
 */
package com.welraria.framework;

import android.app.Application;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welraria.framework.ioc.Ioc;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.registry.ReflectUtil;

@Keep
public final class LZ {

    /**
     * Each init() call replaces the stored instance, and ins() returns null until the first call.
     */
    private static AtomicReference<LZ> instance = new AtomicReference<>();
    private final CompLoader loader;
    private final FrameworkContext frameworkContext;
    private final String processName;

    private final IocAccessor api;
    private final IocAccessor combiner;
    /**
     * Used while no instance exists: get() returns null and getNonNull() throws
     * IllegalArgumentException.
     */
    private static final IocAccessor EMPTY = new IocAccessor(null);

    private LZ(Application application, CompLoaderSource source) {
        // The process name is read once here and is null if reading fails.
        this.processName = getCurProcessNameInner(application);
        this.loader = new CompLoader(source);
        this.frameworkContext = new FrameworkContext(application);
        this.api = new IocAccessor(frameworkContext.getRegisterOfApis());
        this.combiner = new IocAccessor(frameworkContext.getRegisterOfCombiners());
    }

    public static IocAccessor api() {
        return ins() == null ? EMPTY : ins().api;
    }

    public static IocAccessor combiner() {
        return ins() == null ? EMPTY : ins().combiner;
    }

    /**
     * 获取当前的进程名
     * @return process name
     */
    private static String getCurProcessNameInner(Application application) {
        // trim() also strips the trailing NUL characters of the cmdline file, since they fall
        // below the space character. Any failure, including an empty file where readLine() returns
        // null, is printed and yields null.
        try {
            // 通过/proc读取当前进程名
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            BufferedReader mBufferedReader;
            //读取指定文件
            mBufferedReader = new BufferedReader(new FileReader(file));
            //将读取内容作为返回
            String processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            return processName;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Phases run in this order: onPreInit, then onInitApi together with onInitCombiner for each
     * task, then onInitSelf, onInitObserver and onPostInit. Each phase finishes for every matching
     * task before the next phase starts.
     */
    public void load() throws Exception {
        // loader load config
        loader.build();

        // The values 1 and 2 equal PROCESS_MAIN and PROCESS_UNI. A name with a colon, such as
        // "app:push", splits into two parts and selects 2; a plain name, or an empty or null one,
        // keeps 1.
        int topIsMain = 1;
        String processName = ReflectUtil.isEmptyString(this.processName) ? "" : this.processName;
        String[] args = processName.split(":");
        if (args.length > 1) {
            topIsMain = 2;
        }

        // pre init
        for (ICompInitTask initTask : loader.getTaskQueue()) {
            // Every phase skips tasks that ReflectUtil.hasFlag rejects for their initProcess()
            // against this value; the first two phases follow taskQueue, so dependencies run
            // first.
            if (ReflectUtil.hasFlag(initTask.initProcess(), topIsMain)) {
                initTask.onPreInit(frameworkContext);
            }
        }

        // init API
        for (ICompInitTask initTask : loader.getTaskQueue()) {
            if (!ReflectUtil.hasFlag(initTask.initProcess(), topIsMain)) {
                continue;
            }
            initTask.onInitApi(frameworkContext.getRegisterOfApis());
            // init COMBINER
            initTask.onInitCombiner(frameworkContext.getRegisterOfCombiners());
        }

        // The last three phases walk the filtered source list in source order, not in dependency
        // order, and they include components that build() left out of the order.
        List<IComponent> components = loader.getSourceOnFilterInitTask(null);
        // init Component
        for (IComponent component : components) {
            ICompInitTask initTask = component.initTask();
            if (!ReflectUtil.hasFlag(initTask.initProcess(), topIsMain)) {
                continue;
            }
            // init components
            initTask.onInitSelf(frameworkContext, frameworkContext.getRegisterOfApis(), frameworkContext.getRegisterOfCombiners());
        }
        // 拿api也会出现空对象，api要等待init后再拿
        for (IComponent component : components) {
            ICompInitTask initTask = component.initTask();
            if (!ReflectUtil.hasFlag(initTask.initProcess(), topIsMain)) {
                continue;
            }
            // Observers receive the combiner accessor, not the api one.
            initTask.onInitObserver(combiner);
        }
        // post
        for (IComponent component : components) {
            ICompInitTask initTask = component.initTask();
            if (!ReflectUtil.hasFlag(initTask.initProcess(), topIsMain)) {
                continue;
            }
            initTask.onPostInit(frameworkContext);
        }
    }

    // API相关调用

    @Nullable
    public static <T> T api(Class<T> cls, Object... parameters) {
        return api().get(cls, parameters);
    }

    @Nullable
    public static <T> T combiner(Class<T> cls, Object... parameters) {
        return combiner().get(cls, parameters);
    }

    @NonNull
    public static <T> T apiNonNull(Class<T> cls, Object... parameters) {
        // Throws IllegalArgumentException while no instance exists; otherwise the result comes
        // from Ioc.getBeanNonNull.
        return api().getNonNull(cls, parameters);
    }

    @NonNull
    public static <T> T combinerNonNull(Class<T> cls, Object... parameters) {
        return combiner().getNonNull(cls, parameters);
    }

    public static void init(Application application, CompLoaderSource source) {
        // Only builds and stores the instance; components are initialized when load() is called on
        // it.
        instance.set(new LZ(application, source));
    }

    public static LZ ins() {
        return instance.get();
    }

    public FrameworkContext context() {
        return frameworkContext;
    }

    public boolean contains(int componentId) {
        // Any exception from the loader's scan is reported as false.
        try {
            return loader.contains(componentId);
        } catch (Exception e) {
            return false;
        }
    }

    public static class IocAccessor {
        public final Ioc ioc;

        public IocAccessor(Ioc ioc) {
            this.ioc = ioc;
        }

        @NonNull
        public <T> T getNonNull(Class<T> cls, Object... parameters) {
            if (ioc == null) {
                throw new IllegalArgumentException("ioc is null!");
            }
            return ioc.getBeanNonNull(cls, parameters);
        }

        @Nullable
        public <T> T get(Class<T> cls, Object... parameters) {
            return ioc == null ? null : ioc.getBean(cls, parameters);
        }
    }
}
