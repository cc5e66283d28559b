/*
 * Base for per-link-type hooks on device changes: onUpdate merges an incoming DeviceWrapper with
 * any existing entry and then adds the subclass's renewLinkType, while subclasses supply that type
 * and handle removal.
 */
package com.lanvenex.projection.device.qqlive;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.projection.common.entity.DeviceWrapper;

public abstract class AbstractRenewDeviceLinkType {
    /**
     * 当有设备更新的时候触发,是否存在旧内容需要自己厘清
     * @param newDevice 新内容
     * @param currentDevice 已有内容（不一定有）
     */
    public void onUpdate(@NonNull DeviceWrapper newDevice, @Nullable DeviceWrapper currentDevice) {
        if (currentDevice != null) {
            for (int linkType :currentDevice.getSupportLinkTypes()) {
                newDevice.addSupportLinkType(linkType);
            }
            // The existing active link type wins over the new one's; the renewed type is only
            // added to the supported set.
            newDevice.setLinkType(currentDevice.getLinkType());
        }

        newDevice.addSupportLinkType(renewLinkType());
    }

    public abstract int renewLinkType();

    /**
     * 当有设备被移除的时候触发
     * @param device 旧内容
     */
    public abstract void onRemove(@NonNull DeviceWrapper device);
}
