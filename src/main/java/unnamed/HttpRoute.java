/*
 * Runtime-visible method annotation naming an HTTP method, with an optional path and a body flag
 * that default to empty and false.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface HttpRoute
{
    String method();

    boolean hasBody() default false;

    String path() default "";
}
