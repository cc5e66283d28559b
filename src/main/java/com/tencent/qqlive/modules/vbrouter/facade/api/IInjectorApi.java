package com.tencent.qqlive.modules.vbrouter.facade.api;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Makes the instance of a routed class, with the constructor that fits.
 */
public interface IInjectorApi<T> {
    Constructor<? extends T> getClassConstructor() throws NoSuchMethodException;

    T newInstance() throws NoSuchMethodException, IllegalAccessException, InvocationTargetException,
            InstantiationException;
}
