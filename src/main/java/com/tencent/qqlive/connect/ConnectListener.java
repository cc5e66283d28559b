package com.tencent.qqlive.connect;

/**
 * A screen that follows the state of the connection to a casting device, registered with
 * {@link ConnectManager}.
 */
public interface ConnectListener {
}
