/*
 * Runs one lifecycle step over an array of modules in array order, skipping null entries; a null
 * array does nothing. IModule expects every module's dependencies set up before any module starts,
 * which is why there are two separate passes.
 */
package com.lanvenex.aiagent.base.module;

import android.content.Context;

/**
 * Runs a step of every module, in the order given.
 */
public class ModuleHelper {

    public static void initDependencies(Context context, IModule[] modules) {
        if (modules != null) {
            for (IModule module : modules) {
                if (module != null) {
                    module.initDependencies(context);
                }
            }
        }
    }

    public static void initModules(Context context, IModule[] modules) {
        if (modules != null) {
            for (IModule module : modules) {
                if (module != null) {
                    module.initModule(context);
                }
            }
        }
    }
}
