package com.tencent.adcore.utility;

/**
 * The ad core's device checks. The splash SDK releases Huawei's ad check when it starts; this build
 * holds no such check, so there is nothing to release.
 */
public class AdCheckUtils {
    public static void destroyHuaweiAdCheck() {
    }
}
