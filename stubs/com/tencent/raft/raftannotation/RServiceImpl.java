/*
 * Stand-in for the RAFT service framework's annotation (outside SDK): marks the class that RAFT
 * hands out for the bound service interface.
 */
package com.tencent.raft.raftannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RServiceImpl {
    Class<?> bindInterface();
}
