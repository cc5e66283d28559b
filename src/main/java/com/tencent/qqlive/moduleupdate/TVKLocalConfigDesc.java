/*
 * Serializable snapshot that TVKLoadConfig writes to and reads from disk. It holds header strings
 * for the dat version, app version and build, SDK version and module directory, plus module
 * records keyed by name. Every field starts as an empty string or an empty map, so the getters
 * return non-null values unless a setter passes null.
 */
package com.tencent.qqlive.moduleupdate;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TVKLocalConfigDesc implements Serializable {
    /**
     * Kept fixed so that saved files still deserialize after a rebuild. A different value makes
     * ReadConfigFile hit an InvalidClassException, which is an IOException and returns 262.
     */
    private static final long serialVersionUID = -4181054232097245845L;
    private String datFileVersionString;
    private String appVersionString;
    private String appBuildString;
    private String sDKVersionString;
    private String moduleDirectoryString;
    private Map<String, TVKLocalInfoRecord> moduleDescMap;

    public TVKLocalConfigDesc() {
        this.datFileVersionString = "";
        this.appVersionString = "";
        this.appBuildString = "";
        this.sDKVersionString = "";
        this.moduleDirectoryString = "";
        this.moduleDescMap = new HashMap<String, TVKLocalInfoRecord>();
    }

    /**
     * Resets the fields in place and keeps the same map object, so anyone holding the map sees it
     * emptied. A null map set through setModuleDescMap throws here after the strings are reset;
     * the exception is caught and printed.
     */
    public void clear() {
        try {
            this.datFileVersionString = "";
            this.appVersionString = "";
            this.appBuildString = "";
            this.sDKVersionString = "";
            this.moduleDirectoryString = "";
            this.moduleDescMap.clear();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public String getAppBuildString() {
        return appBuildString;
    }

    public String getAppVersionString() {
        return appVersionString;
    }

    public String getDatFileVersionString() {
        return datFileVersionString;
    }

    /**
     * Returns the live map, which DeleteModuleInfo and UpdateConfigFileInfo change directly.
     */
    public Map<String, TVKLocalInfoRecord> getModuleDescMap() {
        return moduleDescMap;
    }

    public String getModuleDirectoryString() {
        return moduleDirectoryString;
    }

    public String getsDKVersionString() {
        return sDKVersionString;
    }

    public void setAppBuildString(String appBuildString) {
        this.appBuildString = appBuildString;
    }

    public void setAppVersionString(String appVersionString) {
        this.appVersionString = appVersionString;
    }

    public void setDatFileVersionString(String datFileVersionString) {
        this.datFileVersionString = datFileVersionString;
    }

    public void setModuleDescMap(Map<String, TVKLocalInfoRecord> moduleDescMap) {
        this.moduleDescMap = moduleDescMap;
    }

    public void setModuleDirectoryString(String moduleDirectoryString) {
        this.moduleDirectoryString = moduleDirectoryString;
    }

    public void setsDKVersionString(String sDKVersionString) {
        this.sDKVersionString = sDKVersionString;
    }

}
