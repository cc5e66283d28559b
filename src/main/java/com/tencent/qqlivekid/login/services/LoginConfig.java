/*
 * Holds one process-wide handler that the login code calls to fetch values from outside, keyed by
 * a string with a Bundle of parameters.
 */
package com.tencent.qqlivekid.login.services;

import android.os.Bundle;

public class LoginConfig {

    public interface GetValueHandler {
        /**
         * 获取值接口，登录服务依赖此接口与外界进行传值
         * @param key key值
         * @return key对应的值
         */
        Bundle getValue(String key, Bundle params);
    }

    /**
     * Null until setGetValueHandler is called; each set replaces the previous handler, and a null
     * argument clears it.
     */
    private static GetValueHandler sGetValueHandler;

    public static GetValueHandler getGetValueHandler() {
        return sGetValueHandler;
    }

    public static void setGetValueHandler(GetValueHandler getValueHandler) {
        sGetValueHandler = getValueHandler;
    }
}
