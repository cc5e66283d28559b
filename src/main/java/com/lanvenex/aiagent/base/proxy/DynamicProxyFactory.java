/*
 * Builds a JDK dynamic proxy for a single interface. It loads an implementation class by name,
 * instantiates it, hands that instance to the handler as its call target, and wraps the handler in
 * a proxy that implements only clzz.
 */
package com.lanvenex.aiagent.base.proxy;

import android.text.TextUtils;

import com.lanvenex.aiagent.base.log.ALog;

import java.lang.reflect.Proxy;

public class DynamicProxyFactory {

    private static final String TAG = "DynamicProxyFactory";

    /**
     * Returns null if the name is empty or an argument is null. It also returns null if loading,
     * instantiating (which needs a public no-arg constructor) or proxying throws.
     */
    public static <T> T get(String impClassName, Class<T> clzz, AbsInvocationHandler<T> handler) {
        if (TextUtils.isEmpty(impClassName) || null == clzz || null == handler) {
            return null;
        }
        try {
            Class<?> impClass = Class.forName(impClassName);
            T impObject = (T) impClass.newInstance();
            handler.setInvokeObject(impObject);
            ClassLoader classLoader = impObject.getClass().getClassLoader();
            Class<?>[] interfaces = new Class<?>[]{clzz};
            T proxyInstance = (T) Proxy.newProxyInstance(classLoader, interfaces, handler);
            return proxyInstance;
        } catch (Exception exception) {
            ALog.e(TAG, "dynamic proxy error: " + exception);
            return null;
        }
    }
}
