package com.tencent.qqlive.modules.vbrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an activity reachable by a route path (the route tables list it under that path).
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RoutePage {
    String path();

    String group() default "";

    String name() default "";
}
