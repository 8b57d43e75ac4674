/*
 * Runtime-visible annotation for types and fields that names a bound class.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.FIELD}) @Retention(RetentionPolicy.RUNTIME)
public @interface TypeBinding {
    Class<?> value();
    // Unless stated otherwise, nullSafe is true.
    boolean nullSafe() default true;
}
