/*
 * Runtime-retained annotation for methods, holding a string array and an allowUnsafeNonAsciiValues
 * flag that defaults to false.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface HeaderValues {
  String[] value();

  boolean allowUnsafeNonAsciiValues() default false;
}
