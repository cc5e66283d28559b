package com.lanvenex.projection.common.inter;

import com.lanvenex.icsdk.common.TransmissionException;
import com.lanvenex.projection.common.entity.DeviceWrapper;

/**
 * Messages (replies and notices) from the device being cast to.
 */
public interface OnMessageListener {
    void onMessage(DeviceWrapper info, Object data, TransmissionException ex);
}
