/*
 * Keeps one instance per component subclass in a shared map, created by reflection on first
 * request, and declares the two start steps each component implements.
 */
package com.lanvenex.aiagent.base.module.component;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the components a module starts; each component class has one instance, made on first
 * use through {@link #getInstance(Class)}.
 */
public abstract class ComponentBase {

    private static final Map<Class<?>, ComponentBase> sInstances = new HashMap<>();

    @SuppressWarnings("unchecked")
    protected static <T extends ComponentBase> T getInstance(Class<T> clazz) {
        // Holding the map lock for both lookup and creation means two threads cannot build two
        // instances of the same class.
        synchronized (sInstances) {
            ComponentBase instance = sInstances.get(clazz);
            if (instance == null) {
                try {
                    Constructor<T> constructor = clazz.getDeclaredConstructor();
                    // setAccessible allows a private constructor. Any failure is rethrown as
                    // IllegalStateException and nothing is cached, so a later call tries again.
                    constructor.setAccessible(true);
                    instance = constructor.newInstance();
                } catch (Exception e) {
                    throw new IllegalStateException("cannot create " + clazz.getName(), e);
                }
                sInstances.put(clazz, instance);
            }
            return (T) instance;
        }
    }

    public abstract void initDependencies(Context context);

    public abstract void initComponent(Context context);
}
