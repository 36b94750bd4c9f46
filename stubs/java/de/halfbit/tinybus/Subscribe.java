// Stand-in for TinyBus's @Subscribe: marks a method that receives the events of its parameter's class.
package de.halfbit.tinybus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    /** 0: delivered on the main thread; 1: delivered on the bus's background thread. */
    int mode() default 0;
}
