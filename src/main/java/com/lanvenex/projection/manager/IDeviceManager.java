package com.lanvenex.projection.manager;

import androidx.annotation.NonNull;

import com.lanvenex.projection.common.entity.DeviceWrapper;

import java.util.List;

/**
 * getInnerWrapper maps a caller's wrapper to the matching entry held in the device list.
 */
public interface IDeviceManager {

    /**
     * <p>search device</p>
     */
    void search();

    /**
     * <p>stop search device</p>
     */
    void stopSearch(boolean changeStatus);

    /**
     * <p>get current device size</p>
     */
    int getDeviceSize();

    /**
     * <p>get current device list</p>
     */
    List<DeviceWrapper> getDeviceList();

    /**
     * for get deviceWrapper in device list
     */
    DeviceWrapper getInnerWrapper(@NonNull DeviceWrapper deviceWrapper);
}
