package org.cybergarage.upnp.device;

import org.cybergarage.upnp.Device;

/**
 * Devices that appear on or leave the network.
 */
public interface DeviceChangeListener {
    void deviceAdded(Device dev);

    void deviceRemoved(Device dev);
}
