package com.tencent.qqlive.modules.vbrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class that the router hands out for the given interfaces, under a group and name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RouteApi {
    String group() default "";

    String name() default "";

    Class<?>[] interfaces() default {};

    boolean isSingleton() default false;
}
