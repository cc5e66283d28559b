package com.lanvenex.aiagent.base.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Invocation handler of a dynamic proxy that forwards each call to the object it was given;
 * subclasses override invoke to act around the calls.
 */
public abstract class AbsInvocationHandler<T> implements InvocationHandler {

    protected T mInvokeObject;

    public void setInvokeObject(T invokeObject) {
        mInvokeObject = invokeObject;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(mInvokeObject, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
