/*
 * Callback receiving a result code and a message after a device control request.
 */
package com.lanvenex.aiagent.core;

public interface IIoTControlDeviceListener {

    void onDeviceControlResult(int resultCode, String msg);
}
