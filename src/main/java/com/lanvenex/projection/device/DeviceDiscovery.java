/*
 * Single shared entry point for projection device discovery: search lazily creates a
 * QQLiveTVDeviceManager and/or a DlnaDeviceManager, passes this instance to each as its callback,
 * and starts them. Results coming back through the IScanDeviceCallBack methods are fanned out to
 * every registered listener, and found devices and scan errors are also sent to TMReport. The
 * query methods merge or pick from whichever managers exist, so before the first search they give
 * an empty list, zero, null or the input device. search sets the shared start time used for
 * elapsed-time reports, and stopSearch zeroes the per-type discovery counters.
 */
package com.lanvenex.projection.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.projection.api.inter.IScanDeviceCallBack;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.manager.IDeviceManager;
import com.lanvenex.projection.manager.dlna.DlnaDeviceManager;
import com.lanvenex.projection.manager.qqlivetv.QQLiveTVDeviceManager;
import com.lanvenex.transmissionsdk.report.TMReport;
import com.lanvenex.transmissionsdk.report.beacon.DiscoveryType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceDiscovery implements IScanDeviceCallBack {

    private static final String TAG = "DeviceDiscovery";

    /**
     * Copy-on-write lets each dispatch loop iterate a snapshot, so a listener that adds or removes
     * itself inside a callback does not disturb the loop in progress.
     */
    private final CopyOnWriteArrayList<IScanDeviceCallBack> mScanDeviceCallBacks
            = new CopyOnWriteArrayList<>(); // 线程安全的list

    private IDeviceManager mTvDeviceManager;//qqlive tv设备管理器
    private IDeviceManager mDlnaDeviceManager;//dlna设备管理器
    /**
     * Wall-clock time of the last search with a positive type; reportFoundDevice subtracts it to
     * get the elapsed time of each found batch.
     */
    private long mStartDiscoveryTime;

    /**
     * Each counter is the next order number for its discovery type; reportFoundDevice
     * post-increments it and stopSearch sets all four back to zero.
     */
    private long mWanDiscoveryIndex = 0; // wan顺序index,用于埋点
    private long mNearWanDiscoveryIndex = 0; // near wan顺序index,用于埋点
    private long mLanDiscoveryIndex = 0; // lan顺序index，用于埋点
    private long mDlnaDiscoveryIndex = 0; // dlna顺序index,用于埋点

    /**
     * Holder idiom: the JVM builds INSTANCE once, when getInstance first touches Holder.
     */
    private static class Holder {
        static final DeviceDiscovery INSTANCE = new DeviceDiscovery();
    }

    public static DeviceDiscovery getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * TM上报发现设备
     */
    private void reportFoundDevice(List<DeviceWrapper> items) {
        // Elapsed time is taken once per batch, so every device in the list gets the same value,
        // e.g. a search started at 1000 ms and a batch arriving at 1800 ms reports 800 for each
        // item.
        long elapsedTime = System.currentTimeMillis() - mStartDiscoveryTime;
        for (DeviceWrapper device : items) {
            // Link types 4, 2 and 5 map to DLNA, WAN and NEAR_WAN, and every other value counts as
            // LAN. Post-increment makes the first device of a type number 0, e.g. three DLNA
            // devices in one batch get 0, 1, 2 and the next batch continues at 3 until stopSearch.
            if (device.getLinkType() == 4) {
                TMReport.deviceFound(DiscoveryType.DLNA, mDlnaDiscoveryIndex++, elapsedTime, device.getDevice());
            } else if (device.getLinkType() == 2) {
                TMReport.deviceFound(DiscoveryType.WAN, mWanDiscoveryIndex++, elapsedTime, device.getDevice());
            } else if (device.getLinkType() == 5) {
                TMReport.deviceFound(DiscoveryType.NEAR_WAN, mNearWanDiscoveryIndex++, elapsedTime, device.getDevice());
            } else {
                TMReport.deviceFound(DiscoveryType.LAN, mLanDiscoveryIndex++, elapsedTime, device.getDevice());
            }
        }
    }

    /**
     * 开始dlna搜索
     */
    private void startDLNASearch(IDeviceManager deviceManager) {
        deviceManager.search();
        TMReport.startSearch(DiscoveryType.DLNA);
    }

    /**
     * 开始qqlive tv搜索
     *
     * @param deviceManager qqlive tv设备管理
     */
    private void startQQLiveSearch(@NonNull IDeviceManager deviceManager) {
        deviceManager.search();
        // One private-protocol search is reported as the start of three discovery types, matching
        // the three non-DLNA branches in reportFoundDevice.
        TMReport.startSearch(DiscoveryType.WAN);
        TMReport.startSearch(DiscoveryType.NEAR_WAN);
        TMReport.startSearch(DiscoveryType.LAN);
    }

    /**
     * 增加扫描投屏设备状态回调
     */
    public void addScanDeviceCallBack(@NonNull IScanDeviceCallBack scanCallBack){
        if (scanCallBack != null) {
            // Duplicates are ignored, so a listener registered twice is still called once per
            // event.
            if(!mScanDeviceCallBacks.contains(scanCallBack)) {
                mScanDeviceCallBacks.add(scanCallBack);
            }
        }
    }

    /**
     * 获取搜索到的所有设备
     *
     * @return 全部设备
     */
    @Nullable
    public List<DeviceWrapper> getAllDevices() {
        // A fresh list on each call, TV devices first and then DLNA ones; it is empty, not null,
        // when no manager has been created yet.
        List<DeviceWrapper> allDevices = new ArrayList<>();
        if (mTvDeviceManager != null) {
            allDevices.addAll(mTvDeviceManager.getDeviceList());
        }

        if (mDlnaDeviceManager != null) {
            allDevices.addAll(mDlnaDeviceManager.getDeviceList());
        }
        return allDevices;
    }

    public List<DeviceWrapper> getDLNADevices() {
        // Unlike getAllDevices this returns null, not an empty list, before any DLNA search has
        // created the manager.
        if (mDlnaDeviceManager != null) {
            return mDlnaDeviceManager.getDeviceList();
        }
        return null;
    }

    /**
     * 获取当前设备管理
     */
    @Nullable
    public IDeviceManager getDeviceManager(@NonNull DeviceWrapper device) {
        // Any device that is not isQQLiveTV goes to the DLNA manager; the result is null if search
        // has not yet created the matching manager.
        if (device.isQQLiveTV()) {
            return mTvDeviceManager;
        } else {
            return mDlnaDeviceManager;
        }
    }

    public int getDeviceSize() {
        int deviceSize = 0;
        if (mTvDeviceManager != null) {
            deviceSize += mTvDeviceManager.getDeviceSize();
        }
        if (mDlnaDeviceManager != null) {
            deviceSize += mDlnaDeviceManager.getDeviceSize();
        }
        return deviceSize;
    }

    /**
     * 如果有对应的DeviceManager，则用DeviceManager里面的内容替换，否则用外部内容
     *
     * @param device 当前设备
     * @return 原设备或者用来替换的设备
     */
    @NonNull
    public DeviceWrapper getInnerWrapper(@NonNull DeviceWrapper device) {
        // Falls back to the caller's object when the matching manager does not exist yet, so the
        // result is never null here.
        IDeviceManager deviceManager = getDeviceManager(device);
        if (deviceManager != null) {
            return deviceManager.getInnerWrapper(device);
        }
        return device;
    }

    /**
     * 获取所有私有协议设备
     */
    @Nullable
    public List<DeviceWrapper> getPrivateDevices() {
        return mTvDeviceManager != null ?
                mTvDeviceManager.getDeviceList() : null;
    }


    @Override
    public void onDeviceFound(@NonNull List<DeviceWrapper> items) {
        // Listeners are notified before the report, so an exception thrown by a listener
        // propagates and skips reportFoundDevice for that batch.
        for (IScanDeviceCallBack scanDeviceCallBack : mScanDeviceCallBacks) {
            scanDeviceCallBack.onDeviceFound(items);
        }
        reportFoundDevice(items);
    }

    @Override
    public void onDeviceLost(@NonNull List<DeviceWrapper> items) {
        for (IScanDeviceCallBack scanDeviceCallBack : mScanDeviceCallBacks) {
            scanDeviceCallBack.onDeviceLost(items);
        }
    }

    @Override
    public void onScanCancel() {
        for (IScanDeviceCallBack scanDeviceCallBack : mScanDeviceCallBacks) {
            scanDeviceCallBack.onScanCancel();
        }
    }

    @Override
    public void onScanError(DiscoveryType type, int errorCode) {
        for (IScanDeviceCallBack scanDeviceCallBack : mScanDeviceCallBacks) {
            scanDeviceCallBack.onScanError(type, errorCode);
        }
        // The numeric error code is reported as a string, after all listeners have been told.
        TMReport.searchError(type, String.valueOf(errorCode));
    }

    @Override
    public void onScanFinished(int searchType) {
        for (IScanDeviceCallBack scanDeviceCallBack : mScanDeviceCallBacks) {
            scanDeviceCallBack.onScanFinished(searchType);
        }
    }

    @Override
    public void onScanStarted(int searchType) {
        for (IScanDeviceCallBack scanDeviceCallBack : mScanDeviceCallBacks) {
            scanDeviceCallBack.onScanStarted(searchType);
        }
    }

    /**
     * 移除扫描投屏设备状态回调
     */
    public void removeScanDeviceCallBack(@NonNull IScanDeviceCallBack scanCallBack) {
        if (scanCallBack != null) {
            mScanDeviceCallBacks.remove(scanCallBack);
        }
    }

    /**
     * 开始搜索
     *
     * @param searchType 1为qqlive tv，2为dlna，4为全部
     */
    public void search(int searchType) {
        ICLog.i(TAG, "search:" + searchType);
        // Only positive types reset the start time; zero or negative values leave the previous
        // start in place for later elapsed-time reports.
        if (searchType > 0) {
            mStartDiscoveryTime = System.currentTimeMillis();
        }
        // Managers are created on first use and reused afterwards, so repeated searches keep the
        // same device lists; type 4 starts the private-protocol search before the DLNA one.
        if (searchType == 1) {
            if (mTvDeviceManager == null) {
                mTvDeviceManager = new QQLiveTVDeviceManager(this);
            }
            startQQLiveSearch(mTvDeviceManager);
        } else if (searchType == 2) {
            if (mDlnaDeviceManager == null) {
                mDlnaDeviceManager = new DlnaDeviceManager(this);
            }
            startDLNASearch(mDlnaDeviceManager);
        } else if (searchType == 4) {
            if (mTvDeviceManager == null) {
                mTvDeviceManager = new QQLiveTVDeviceManager(this);
            }
            if (mDlnaDeviceManager == null) {
                mDlnaDeviceManager = new DlnaDeviceManager(this);
            }
            startQQLiveSearch(mTvDeviceManager);
            startDLNASearch(mDlnaDeviceManager);
        }
        // Listeners get onScanStarted with the raw searchType even when it matched no branch, e.g.
        // search(3) creates and starts nothing but still notifies.
        onScanStarted(searchType);
    }

    /**
     * 停止扫描回调
     *
     * @param clear true为清空已经找到的设备， false 为保留设备列表内容
     */
    public void stopSearch(boolean clear) {
        ICLog.i(TAG, "stopSeartch isCleanDevices:" + clear);
        // 重置顺序
        mWanDiscoveryIndex = 0;
        mNearWanDiscoveryIndex = 0;
        mLanDiscoveryIndex = 0;
        mDlnaDiscoveryIndex = 0;

        if (mTvDeviceManager != null) {
            mTvDeviceManager.stopSearch(clear);
        }
        if (mDlnaDeviceManager != null) {
            mDlnaDeviceManager.stopSearch(clear);
        }
        // Listeners hear of the cancel only after both managers have stopped; unlike scan errors,
        // nothing is sent to TMReport here.
        onScanCancel();
    }
}
