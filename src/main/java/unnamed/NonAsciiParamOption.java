/*
 * Marks method parameters with one flag, allowUnsafeNonAsciiValues, which is false unless set and
 * readable through reflection at run time.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface NonAsciiParamOption {
    boolean allowUnsafeNonAsciiValues() default false;
}
