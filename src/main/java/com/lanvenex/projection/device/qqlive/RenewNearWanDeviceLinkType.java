/*
 * Adjusts a merged device's link type for near-WAN discovery (type 5). An update over a LAN entry
 * (1) gives 3, and an update over a WAN entry (2) gives 5. Removal picks the type that remains
 * reachable, then drops 5 from the supported set.
 */
package com.lanvenex.projection.device.qqlive;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.projection.common.entity.DeviceWrapper;

/**
 * 近场远端设备的{@link DeviceWrapper#getLinkType()} 更新器。
 */
public class RenewNearWanDeviceLinkType extends AbstractRenewDeviceLinkType {

    @Override
    public int renewLinkType() {
        return 5;
    }

    /**
     * 旧设备linkType为1时，updateDevice的linkType改成3；
     * 旧设备linkType为2时，使用近场远端类型更新。
     */
    @Override
    public void onUpdate(@NonNull DeviceWrapper updateDevice, @Nullable DeviceWrapper oldDeviceWrapper) {
        super.onUpdate(updateDevice, oldDeviceWrapper);
        // Old types other than 1 or 2, such as 3 or 5, keep the result of the base update.
        if (oldDeviceWrapper != null) {
            if (oldDeviceWrapper.getLinkType() == 1) {
                updateDevice.setLinkType(3);
            } else if (oldDeviceWrapper.getLinkType() == 2) {
                updateDevice.setLinkType(renewLinkType());
            }
        }
    }

    /**
     * 1、linkType为3且不支持2时，改成1；
     * 2、其他linkType下支持2时，改成2。
     */
    @Override
    public void onRemove(@NonNull DeviceWrapper deviceWrapper) {
        // For example, 3 with {1,2,5} stays 3, and 3 with {1,5} becomes 1.
        if (deviceWrapper.getLinkType() == 3) {
            if (!deviceWrapper.getSupportLinkTypes().contains(2)) {
                deviceWrapper.setLinkType(1);
            }
        } else {
            // For example, 5 with {2,5} becomes 2. Without 2 the type is left unchanged, even
            // though 5 is removed from the supported set below.
            if (deviceWrapper.getSupportLinkTypes().contains(2)) {
                deviceWrapper.setLinkType(2);
            }
        }
        deviceWrapper.removeSupportLinkType(renewLinkType());
    }
}
