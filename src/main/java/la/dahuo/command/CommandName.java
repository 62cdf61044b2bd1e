package la.dahuo.command;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Add this annotation to a command implementation to mark it as a custom command.
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface CommandName {
    /**
     * Source retention: the annotation is gone after compilation, so only build-time processing
     * can read it.
     */
    String value() default "";
}
