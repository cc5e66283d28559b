/*
 * Holds one module's name, its version and the listener that receives that module's update
 * callbacks. All three fields start as null and are only stored and returned by the setters and
 * getters, with no checks.
 */
package com.tencent.qqlive.moduleupdate;

import com.tencent.qqlive.moduleupdate.api.ITVKModuleUpdateListener;

public class TVKModuleInfo {

    private String moduleNameString;
    private String moduleVersionString;
    /**
     * Callback for this module's update events; stays null until setModuleUpdateListener runs.
     */
    private ITVKModuleUpdateListener mModuleUpdateListener;

    /**
     * @return the moduleNameString
     */
    public String getModuleNameString() {
        return moduleNameString;
    }

    public ITVKModuleUpdateListener getModuleUpdateListener() {
        return mModuleUpdateListener;
    }

    /**
     * @return the moduleVersionString
     */
    public String getModuleVersionString() {
        return moduleVersionString;
    }

    /**
     * @param moduleNameString the moduleNameString to set
     */
    public void setModuleNameString(String moduleNameString) {
        this.moduleNameString = moduleNameString;
    }

    public void setModuleUpdateListener(ITVKModuleUpdateListener moduleUpdateListener) {
        mModuleUpdateListener = moduleUpdateListener;
    }

    /**
     * @param moduleVersionString the moduleVersionString to set
     */
    public void setModuleVersionString(String moduleVersionString) {
        this.moduleVersionString = moduleVersionString;
    }

}
