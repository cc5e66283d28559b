package com.tencent.qqlive.moduleupdate.manager;

import com.tencent.qqlive.moduleupdate.TVKUpdateLibHelper;

/**
 * Where the updated native modules are installed.
 */
public class ModuleUpdateManager {

    private static final ModuleUpdateManager INSTANCE = new ModuleUpdateManager();

    private ModuleUpdateManager() {
    }

    public static ModuleUpdateManager getInstance() {
        return INSTANCE;
    }

    /** The installed path of a library of a module, or "" when it is not installed. */
    public String getLibraryPath(String moduleName, String libraryName) {
        return TVKUpdateLibHelper.GetLocalFilePath(moduleName, libraryName);
    }
}
