package com.tencent.qmethod.pandoraex.api;

/**
 * Gives the value a monitored API returns when its call is not let through.
 *
 * @param <T> the API's return type
 */
public interface IDefaultReturnValueCall<T> {
    String getAPIName();

    T getDefaultValue(String module, Object originReturn, Object... originArgument) throws Throwable;
}
