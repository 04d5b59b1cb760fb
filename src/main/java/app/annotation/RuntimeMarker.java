/*
 * A marker annotation with no members. It is kept at runtime so reflection can find it on methods
 * and parameters.
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)  // 注解在运行时生效
@Target({ElementType.METHOD, ElementType.PARAMETER}) // 作用于方法和参数
public @interface RuntimeMarker {
}
