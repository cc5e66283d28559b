package com.lanvenex.tvagent.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 配置项声明：用于将一个Config Key的路径映射到一个成员属性上去
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ConfigTag {

    /**
     * 配置路径列表，标注所有需要映射该路径的配置值
     */
    String[] tags() default {};

}
