/*
 * Runtime-visible annotation that names a dispatcher class, defaulting to Dispatcher.
 */
package app.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Dispatch
{
    Class with() default Dispatcher.class;
}
