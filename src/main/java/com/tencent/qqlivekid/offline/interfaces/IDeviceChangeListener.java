/*
 * Single no-argument callback for a device change; it carries no details.
 */
package com.tencent.qqlivekid.offline.interfaces;

public interface IDeviceChangeListener {
    void onDeviceChange();
}
