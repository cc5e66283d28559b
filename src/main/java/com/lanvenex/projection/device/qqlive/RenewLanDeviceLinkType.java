/*
 * Adjusts a merged device's link type for LAN discovery (type 1). When a LAN device updates an
 * entry that was WAN (2) or near-WAN (5), the type becomes 3. When LAN is removed, type 3 falls
 * back to 5 if that is supported and otherwise to 2, and 1 leaves the supported set.
 */
package com.lanvenex.projection.device.qqlive;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.projection.common.entity.DeviceWrapper;

/**
 * 局域网设备的{@link DeviceWrapper#getLinkType()}更新器。
 */
public class RenewLanDeviceLinkType extends AbstractRenewDeviceLinkType {

    /**
     * 局域网设备
     */
    @Override
    public int renewLinkType() {
        return 1;
    }

    /**
     * 旧设备的linkType为2或5时，把updateDevice的linkType改成3。
     */
    @Override
    public void onUpdate(@NonNull DeviceWrapper updateDevice, @Nullable DeviceWrapper oldDeviceWrapper) {
        // The base update runs first, so the type 3 set below overrides whatever it assigned.
        super.onUpdate(updateDevice, oldDeviceWrapper);
        if (oldDeviceWrapper != null
                && (oldDeviceWrapper.getLinkType() == 2 || oldDeviceWrapper.getLinkType() == 5)) {
            updateDevice.setLinkType(3);
        }
    }

    /**
     * linkType为3时，支持5则改成5，否则改成2；最后移除局域网类型。
     */
    @Override
    public void onRemove(@NonNull DeviceWrapper deviceWrapper) {
        // Only type 3 is rewritten. For example, 3 with {1,2} supported becomes 2, and 3 with
        // {1,5} becomes 5.
        if (deviceWrapper.getLinkType() == 3) {
            if (deviceWrapper.getSupportLinkTypes().contains(5)) {
                deviceWrapper.setLinkType(5);
            } else {
                deviceWrapper.setLinkType(2);
            }
        }
        // This happens for every type, not just 3.
        deviceWrapper.removeSupportLinkType(renewLinkType());
    }
}
