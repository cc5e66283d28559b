/*
 * Reports a theme initialization result as an error code and a success flag.
 */
package com.tencent.qqlivekid.theme;

public interface IThemeCallback {
    void onThemeInit(int errorCode, boolean success);
}
