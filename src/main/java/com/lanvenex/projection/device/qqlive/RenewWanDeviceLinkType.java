/*
 * Adjusts a merged device's link type for WAN discovery (type 2). A WAN update over a LAN entry
 * (1) gives 3. Removal keeps 3 when near-WAN (5) is still supported, otherwise turns 3 into 1, and
 * always drops 2 from the supported set.
 */
package com.lanvenex.projection.device.qqlive;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.projection.common.entity.DeviceWrapper;

/**
 * 外网设备的{@link DeviceWrapper#getLinkType()}更新器。
 */
public class RenewWanDeviceLinkType extends AbstractRenewDeviceLinkType {

    @Override
    public int renewLinkType() {
        return 2;
    }

    /**
     * 如果oldDeviceWrapper是局域网设备，那么updateDevice的linkType改成3
     *
     * @param updateDevice   新扫描到的外网设备
     * @param oldDeviceWrapper 准备被更新的设备
     */
    @Override
    public void onUpdate(@NonNull DeviceWrapper updateDevice, @Nullable DeviceWrapper oldDeviceWrapper) {
        super.onUpdate(updateDevice, oldDeviceWrapper);
        // Only an old type of 1 triggers 3. An old type of 5 keeps the result of the base update.
        if(oldDeviceWrapper != null && oldDeviceWrapper.getLinkType() == 1) {
            updateDevice.setLinkType(3);
        }
    }

    /**
     * linkType为3时，支持5则保持3，否则改成1；最后移除外网类型。
     */
    @Override
    public void onRemove(@NonNull DeviceWrapper deviceWrapper) {
        // For example, 3 with {1,5} stays 3, and 3 with {1,2} becomes 1. Other types are left as
        // they are.
        if(deviceWrapper.getLinkType() == 3) {
            if(deviceWrapper.getSupportLinkTypes().contains(5)) {
                deviceWrapper.setLinkType(3);
            } else {
                deviceWrapper.setLinkType(1);
            }
        }
        deviceWrapper.removeSupportLinkType(renewLinkType());
    }
}
