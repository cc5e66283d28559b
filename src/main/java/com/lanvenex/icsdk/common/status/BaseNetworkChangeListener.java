/*
 * Implements every NetworkChangeListener callback with an empty body, so subclasses override only
 * the events they need.
 */
package com.lanvenex.icsdk.common.status;

public class BaseNetworkChangeListener implements NetworkChangeListener {
    @Override
    public void onNetworkAvailable() {

    }

    @Override
    public void onNetworkLost() {

    }

    @Override
    public void onBlueToothChange(boolean aEnable) {

    }
}
