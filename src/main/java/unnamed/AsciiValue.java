package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a parameter whose value is expected to be ASCII.
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface AsciiValue {

    /**
     * The value being marked; allowUnsafeNonAsciiValues opts out of the ASCII expectation.
     */
    String value();

    boolean allowUnsafeNonAsciiValues() default false;
}
