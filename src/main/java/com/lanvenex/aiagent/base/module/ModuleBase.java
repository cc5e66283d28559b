package com.lanvenex.aiagent.base.module;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the agent's modules; each module class has one instance, made on first use through
 * {@link #getInstance(Class)} with its no-argument constructor, which may be private.
 */
public abstract class ModuleBase implements IModule {

    private static final Map<Class<?>, ModuleBase> sInstances = new HashMap<>();

    @SuppressWarnings("unchecked")
    protected static <T extends ModuleBase> T getInstance(Class<T> clazz) {
        synchronized (sInstances) {
            ModuleBase instance = sInstances.get(clazz);
            if (instance == null) {
                try {
                    Constructor<T> constructor = clazz.getDeclaredConstructor();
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
}
