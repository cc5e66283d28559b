/*
 * Listener that Kid notifies when its profile fields change.
 */
package com.tencent.qqlivekid.theme.protocol;

public interface IKidInfoCallback {
    void onKidInfoChange();
}
