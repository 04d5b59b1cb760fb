/*
 * Runtime-retained method annotation for subscriber methods, carrying event tags and a handler
 * thread that default to none and EventThread.MAIN_THREAD.
 */
package bus;

import com.hwangjr.rxbus.thread.EventThread;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * BUS事件标签
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BusSubscribe {

    /**
     * The empty default means the annotation names no tags unless the method lists them.
     */
    public EventTag[] tags() default {};

    /**
     * event handler's executed thread
     *
     * @return EventThread
     */
    public EventThread thread() default EventThread.MAIN_THREAD;
}
