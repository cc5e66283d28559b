package com.lanvenex.transmissionsdk.scan.listener;

/**
 * The scan listener under the name the projection service uses.
 */
public interface DeviceScanListener extends com.lanvenex.transmissionsdk.discovery.scan.DeviceScanListener {
}
