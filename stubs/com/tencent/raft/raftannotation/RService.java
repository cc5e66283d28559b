/*
 * Stand-in for the RAFT service framework's annotation (outside SDK): marks a service interface,
 * with the processes it lives in and its scope ("Singleton" or "Prototype").
 */
package com.tencent.raft.raftannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RService {
    String process() default "ALL";

    String scope() default "Singleton";
}
