/*
 * Network kind passed to INetworkConfig.sendRequest; its default overload ignores it.
 */
package com.tencent.qqlive.route;

public enum NetWorkType {
    NORMAL,
    TRY_MOBILE
}
