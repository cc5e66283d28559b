package org.cybergarage.upnp;

import java.util.ArrayList;

/**
 * A list of UPnP devices.
 */
public class DeviceList extends ArrayList<Device> {

    public Device getDevice(int n) {
        return get(n);
    }
}
