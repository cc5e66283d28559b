/*
 * Stand-in for the ADB client library (AdbLib, package com.cgutman.adblib): how the host encodes
 * base64 for the public key that is sent to the device.
 */
package com.cgutman.adblib;

public interface AdbBase64 {
    String encodeToString(byte[] data);
}
