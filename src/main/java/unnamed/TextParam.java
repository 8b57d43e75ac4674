/*
 * Parameter annotation kept at runtime so that reflection can read its value and encoding;
 * encoding defaults to "binary".
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface TextParam {
    String encoding() default "binary";

    String value() default "";
}
