/*
 * Runtime-retained method annotation that carries event tags and a thread, defaulting to no tags
 * and the main thread; runtime retention lets reflection read it.
 */
package bus;

import com.hwangjr.rxbus.thread.EventThread;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BusProduce {

    public EventTag[] tags() default {};

    public EventThread thread() default EventThread.MAIN_THREAD;
}
