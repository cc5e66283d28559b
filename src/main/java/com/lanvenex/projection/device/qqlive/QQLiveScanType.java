package com.lanvenex.projection.device.qqlive;

/**
 * Where a QQLive TV device was searched: on the local network or through the server (WAN).
 */
public enum QQLiveScanType {
    LAN,
    WAN
}
