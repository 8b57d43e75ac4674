package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Parameter annotation carrying an {@code encoded} switch.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface Encoded {

    /**
     * Switch defining, whether {@code encoded} interpretation is enabled.
     *
     * @return {@code true} if {@code encoded} interpretation is enabled,
     *         {@code false} otherwise.
     */
    boolean encoded() default false;

}
