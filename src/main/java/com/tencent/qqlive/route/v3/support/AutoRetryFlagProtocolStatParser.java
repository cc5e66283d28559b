/*
 * Reads the auto-retry flag that a caller put into the extra request head map under
 * "auto_retry_flag" and turns it into an int. It falls back to 0 (no retry) when the map is null
 * or empty, the key is missing or empty, or the value is not a decimal integer.
 */
package com.tencent.qqlive.route.v3.support;

import android.text.TextUtils;

import com.tencent.qqlive.route.Log;

import java.util.Map;

public class AutoRetryFlagProtocolStatParser {

    public static final String TAG = "AutoRetryFlagProtocolStatParser";
    // 通用协议层定义的 Key
    public static final String EXTRA_REQUEST_HEAD_AUTO_RETRY_FLAG = "auto_retry_flag";

    // 通用协议层定义的自动重试策略 Flag 值
    // 不重试
    public static final String AUTO_RETRY_FLAG_RETRT_REASON_NONE = "0";
    //平台问题需要重试的 ErrorCode 定义
    public static final String AUTO_RETRY_FLAG_RETRT_REASON_COMMON_LAYER = "1";
    // 业务问题需要重试的 ErrorCode 定义
    public static final String AUTO_RETRY_FLAG_RETRT_REASON_BUSSINESS_LAYER = "2";

    public static int parse(Map<String, String> exps) {
        int autoReyF = Integer.valueOf(AUTO_RETRY_FLAG_RETRT_REASON_NONE);
        if(exps != null && !exps.isEmpty()) {
            String val = exps.get(EXTRA_REQUEST_HEAD_AUTO_RETRY_FLAG);
            if(TextUtils.isEmpty(val)) {
                return autoReyF;
            }

            try {
                // Any parsed integer is returned as is, with no check against "0", "1" or "2": "7"
                // yields 7, while " 1" with a space fails to parse and yields 0.
                Integer tmp = Integer.valueOf(val);
                if(tmp != null) {
                    autoReyF = tmp;
                }
            } catch (NumberFormatException ex) {
                Log.d(TAG, "error msg: " + ex.getLocalizedMessage());
            }
        }

        return autoReyF;
    }
}
