// Stand-in for the RAFT service framework (com.tencent.raft), which can't be had. Its build-time
// registry of @RServiceImpl classes is written out here by hand; services are made on first use.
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
