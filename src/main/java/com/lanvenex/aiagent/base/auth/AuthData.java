/*
 * Holds an access token, its lifetime and its absolute expiry time on the
 * SystemClock.elapsedRealtime clock, and reports whether the token has expired or is about to.
 * expiredTime must use that same since-boot millisecond base for the checks to hold.
 */
package com.lanvenex.aiagent.base.auth;

import android.os.SystemClock;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.BuildConfig;

public class AuthData {
    // TEST, 刷新token,务必只在test_before_release下生效
    public static final boolean DEBUG_TOKEN = BuildConfig.TEST_BEFORE_RELEASE && false;
    // 模拟过期token的逻辑,同刷新逻辑,务必只在test_before_release下生效
    public static final boolean DEBUG_TTL = BuildConfig.TEST_BEFORE_RELEASE && false;
    public static final long DEBUG_TTL_OF_AUTH = 10 * 1000;
    public static final long DEBUG_EXPIRED_BUFFER_TIME = 2000;  // 模拟是10秒时间，所以缓冲时间相应的改为2秒
    /**
     * Advance warning window: 300000 ms (5 minutes) normally, 2000 ms when TEST_BEFORE_RELEASE is
     * set.
     */
    public static final long EXPIRED_BUFFER_TIME = BuildConfig.TEST_BEFORE_RELEASE ? DEBUG_EXPIRED_BUFFER_TIME : 5 * 60 * 1000;

    public static final String DEBUG_INVALID_TOKEN = "w9dIITp75PNVfQc/J4kBpsQZOxSy6aS7S9JHxStseUL9mWGaJ1zoG3ZiKQChX552Qneg1DPrf+EOZBFex06hi3UYucrKx3yQpLuOOAipfvo=";

    /**
     * 动态生成的标识，使用该标识调用服务
     */
    public String token;
    /**
     * Access Token的有效期，以毫秒为单位。
     */
    public long ttl;

    /**
     * 计算出Access Token过期的系统时间
     */
    public long expiredTime;

    /**
     * Field-by-field copy; the token String reference is shared, which is harmless because strings
     * are immutable.
     */
    public AuthData copy() {
        AuthData clone = new AuthData();
        clone.token = this.token;
        clone.ttl = this.ttl;
        clone.expiredTime = this.expiredTime;
        return clone;
    }

    /**
     * With expiredTime 1000000 and a 300000 buffer, this returns true from current 700001 onward.
     */
    public boolean isAlmostExpired() {
        long current = SystemClock.elapsedRealtime();
        return current + EXPIRED_BUFFER_TIME > expiredTime;
    }

    /**
     * Strict comparison: at current == expiredTime the token still counts as valid.
     */
    public boolean isExpired() {
        long current = SystemClock.elapsedRealtime();
        return current > expiredTime;
    }

    @Override
    public String toString() {
        // The output includes token and ttl but not expiredTime.
        StringBuilder builder = LogStringUtil.newBuilderWithString("{token=");
        builder.append(token).append(" ttl=");
        return LogStringUtil.appendLongStringToString(builder, ttl, "}");
    }
}
