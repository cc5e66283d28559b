/*
 * Holds one static app-supplied IPhoneInfoBridge and exposes its session, user id, appid and
 * platform values through static getters. Each getter returns an empty string while no bridge is
 * set. Once a bridge is set, its return value is passed through as is, including null.
 */
package com.lanvenex.icsdk.common.bridge;

public class PhoneInfoBridge
{
    private static IPhoneInfoBridge mPhoneInfoBridge;

    public interface IPhoneInfoBridge
    {
        String onGetVuSession();
        String onGetVuserId();
        String onGetAppid();
        String onGetPlatform();
    }

    /**
     * Replaces the previous bridge; passing null restores the empty-string defaults.
     */
    public static void setIPhoneInfoBridge(IPhoneInfoBridge onPhoneInfo)
    {
        mPhoneInfoBridge = onPhoneInfo;
    }

    public static String getVuSession()
    {
        if (null != mPhoneInfoBridge) {
            return mPhoneInfoBridge.onGetVuSession();
        }
        return "";
    }

    public static String getVuserId()
    {
        if (null != mPhoneInfoBridge) {
            return mPhoneInfoBridge.onGetVuserId();
        }
        return "";
    }

    public static String getAppid()
    {
        if (mPhoneInfoBridge != null) {
            return mPhoneInfoBridge.onGetAppid();
        }
        return "";
    }

    public static String getPlatform()
    {
        if (null != mPhoneInfoBridge) {
            return mPhoneInfoBridge.onGetPlatform();
        }
        return "";
    }

}
