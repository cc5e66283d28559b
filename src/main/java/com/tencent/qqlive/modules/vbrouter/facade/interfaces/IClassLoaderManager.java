package com.tencent.qqlive.modules.vbrouter.facade.interfaces;

/**
 * Finds the class loader that an index names (for arguments from other processes).
 */
public interface IClassLoaderManager {
    ClassLoader findClassLoader(String index);
}
