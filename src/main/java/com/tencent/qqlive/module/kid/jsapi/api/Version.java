/*
 * Holds the bridge's fixed version constants and a settable runtime version, and checks whether
 * the two match.
 */
package com.tencent.qqlive.module.kid.jsapi.api;

public class Version {

    public static final String JAVA_VERSION_NAME = "1.1.1";
    public static final int JAVA_VERSION = 11;

    /**
     * Starts at 0, so isMatchVersion returns false until this is set to 11.
     */
    public static int sVersion = 0;
    public static String sVersionName = "";

    /**
     * 版本一致性校验
     */
    public static boolean isMatchVersion() {
        return sVersion == JAVA_VERSION;
    }

}
