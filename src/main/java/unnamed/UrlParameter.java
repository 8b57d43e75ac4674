/*
 * Marks a method parameter with a name in value and an encoded flag that defaults to false, and is
 * kept at run time.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
public @interface UrlParameter {
    boolean encoded() default false;

    String value();
}
