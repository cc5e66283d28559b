/*
 * Stand-in for the VRouter library's route annotation (outside SDK): a page's path, group, name,
 * priority and extra flags.
 */
package com.ave.rogers.vrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Route {
    String path();

    String group() default "";

    String name() default "";

    int priority() default -1;

    int extras() default Integer.MIN_VALUE;
}
