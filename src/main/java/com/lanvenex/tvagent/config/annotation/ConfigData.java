package com.lanvenex.tvagent.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 配置数据信息, 将一个普通POJO注册为一个配置数据标记类
 * 配置拉取的逻辑根据LoadMode的设定：
 * - LOAD_SEVER: 只从下载后台拉取数据；
 * - LOAD_SEVER_OR_LOCAL: 尝试从下载后台拉取，若失败，则读取assets范围内的默认文件
 * - LOAD_LOCAL: 直接从assets文件范围读取数据
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ConfigData {

    /**
     * 只从下载后台拉取数据；
     */
    int LOAD_SEVER = 0;

    /**
     * 尝试从下载后台拉取，若失败，则读取assets范围内的默认文件
     */
    int LOAD_SEVER_OR_LOCAL = 1;

    /**
     * 直接从assets文件范围读取数据
     */
    int LOAD_LOCAL = 2;

    /**
     * 将该路径声明为配置数据
     */
    String key();

    /**
     * 模式
     */
    int loadMode() default LOAD_SEVER;

    /**
     * 声明配置值的默认资源文件
     */
    String defaultAsset() default "";

}
