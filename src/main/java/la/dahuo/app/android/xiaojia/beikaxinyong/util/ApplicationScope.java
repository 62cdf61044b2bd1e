/*
 * A javax.inject scope annotation, kept at runtime, for marking bindings that share one instance
 * within a component of this scope.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.util;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ApplicationScope {
}
