/*
 * Discovers DLNA renderers through the shared MediaController from DlnaHelper and mirrors them
 * into a map of DeviceWrapper keyed by id, reporting additions and losses to the scan callback.
 * The constructor registers a change listener and starts the controller on a pool thread when
 * Wi-Fi is up. search() runs five rounds one second apart by reposting a single shared runnable
 * that carries the next round index. Each deviceAdded event rebuilds the map from the controller's
 * full renderer list, while deviceRemoved just restarts the rounds. stopSearch cancels the pending
 * round and can clear the map.
 */
package com.lanvenex.projection.manager.dlna;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.status.NetworkEngine;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.projection.api.entity.DlnaDeviceInfo;
import com.lanvenex.projection.api.inter.IScanDeviceCallBack;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.manager.IDeviceManager;
import com.lanvenex.transmissionsdk.report.TMReport;
import com.lanvenex.transmissionsdk.report.beacon.DiscoveryType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.device.DeviceChangeListener;
import org.cybergarage.upnp.std.av.controller.MediaController;

public class DlnaDeviceManager implements IDeviceManager {

    private static final String TAG = "DLNADeviceManager";

    /**
     * Rounds run with times 0 to 4; the call with times 5 ends the scan with onScanFinished.
     */
    private static final int MAX_SEARCH_TIMES = 5;
    /**
     * Delay in milliseconds between rounds, so a full scan ends about five seconds after it
     * starts.
     */
    private static final int TIME_INTERVAL = 1000;

    private MediaController mMediaController;
    /**
     * Written from listener callbacks and read by the getters, which may run on other threads.
     */
    private ConcurrentHashMap<String, DeviceWrapper> mData = new ConcurrentHashMap<>();
    private final IScanDeviceCallBack mScanDeviceCallBack;

    public DlnaDeviceManager(@NonNull IScanDeviceCallBack scanDeviceCallBack) {
        mScanDeviceCallBack = scanDeviceCallBack;
        DlnaHelper.init();
        mMediaController = DlnaHelper.getMediaController();
        // mDeviceChangeListener is declared below but is a field initializer, so it is already set
        // when the constructor body runs.
        mMediaController.addDeviceChangeListener(mDeviceChangeListener);
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Wi-Fi is checked only once here; if it is off, the controller is not started by
                // the constructor.
                if (NetworkEngine.getInstance().isWifi()) {
                    mMediaController.start();
                }
            }
        });
    }

    private final DeviceChangeListener mDeviceChangeListener = new DeviceChangeListener() {
        @Override
        public void deviceAdded(Device dev) {
            // The dev argument is ignored; every renderer the controller currently lists is
            // re-wrapped and put, replacing any earlier wrapper with the same id, so addList holds
            // the whole current list, not just the new device.
            List<DlnaDeviceInfo> list = DlnaHelper.getDevices();
            ArrayList<DeviceWrapper> addList = new ArrayList<>();
            ArrayList<DeviceWrapper> removeList = new ArrayList<>();
            // values() is a live view, so when the loop below runs it also holds the wrappers just
            // put; those match addList and stay.
            Collection<DeviceWrapper> oldList = mData.values();
            for (DlnaDeviceInfo deviceInfo : list) {
                DeviceWrapper deviceWrapper =
                        new DeviceWrapper(2, 4,
                                deviceInfo);
                addList.add(deviceWrapper);
                mData.put(deviceWrapper.getId(), deviceWrapper);
                ICLog.i(TAG, "DeviceChangeListener-->deviceAdded-->" + deviceWrapper.getId() + "-->friendlyName:" + deviceWrapper.getName());
            }
            for (DeviceWrapper deviceWrapperOld : oldList) {
                boolean deviceWantRemove = true;
                // An old entry survives only if some wrapper in addList has the same id.
                for (DeviceWrapper d : addList) {
                    if (TextUtils.equals(deviceWrapperOld.getId(), d.getId())) {
                        deviceWantRemove = false;
                    }
                }
                if (deviceWantRemove) {
                    removeList.add(deviceWrapperOld);
                    mData.remove(deviceWrapperOld.getId());
                    ICLog.i(TAG, "DeviceChangeListener-->deviceWantRemove-->" + deviceWrapperOld.getId() + "-->friendlyName:" + deviceWrapperOld.getName());
                }
            }
            // Example: map holds A and B, controller lists B and C; B and C are put, A is removed,
            // then onDeviceFound gets [B, C] and onDeviceLost gets [A]. onDeviceFound fires even
            // when addList is empty.
            mScanDeviceCallBack.onDeviceFound(addList);
            if (removeList.size() > 0) {
                mScanDeviceCallBack.onDeviceLost(removeList);
            }
        }

        @Override
        public void deviceRemoved(Device dev) {
            // mData is not touched here; the search restarts with the controller's device list
            // kept, and the map changes only when a later deviceAdded resyncs it.
            DlnaDeviceManager.this.search(false);
            ICLog.i(TAG, "DeviceChangeListener-->deviceRemoved-->" + dev.getUDN() + "-->friendlyName:" + dev.getFriendlyName());
        }
    };

    @Override
    public List<DeviceWrapper> getDeviceList() {
        // Copy, so callers are not affected by later map changes.
        return new ArrayList<>(mData.values());
    }

    @Override
    public int getDeviceSize() {
        return mData.size();
    }

    @Override
    public DeviceWrapper getInnerWrapper(@NonNull DeviceWrapper outWrapper) {
        DeviceWrapper innerWrapper = null;
        // A null or empty id skips the lookup; the caller's own wrapper is returned when no stored
        // one matches.
        if (!TextUtils.isEmpty(outWrapper.getId())) {
            innerWrapper = mData.get(outWrapper.getId());
        }
        if (innerWrapper != null) {
            return innerWrapper;
        }
        return outWrapper;
    }

    @Override
    public void search() {
        mScanDeviceCallBack.onScanStarted(2);
        search(true);
    }

    @Override
    public void stopSearch(boolean isCleanDevices) {
        // Only the next pending round is cancelled; searches already handed to the thread pool
        // still run and the controller is not stopped.
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(mAutoSearchRunnable);
        if (isCleanDevices) {
            mData.clear();
        }
        ICLog.i(TAG, "stopSearch isCleanDevices:" + isCleanDevices);
    }

    public void search(boolean isRemoveAll) {
        if (isRemoveAll) {
            // Clears the controller's known devices so the next deviceAdded resync starts from an
            // empty list.
            mMediaController.removeAllDevices();
        }
        // Drops any pending round so a new search restarts at round 0 instead of two chains
        // sharing mAutoSearchRunnable.
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(mAutoSearchRunnable);
        if (NetworkEngine.getInstance().isWifi()) {
            searchAtTimes(0);
        } else {
            // Without Wi-Fi the error -1000 is reported and no rounds run, so onScanFinished is
            // not called.
            TMReport.searchError(DiscoveryType.DLNA, String.valueOf(-1000));
            mScanDeviceCallBack.onScanError(DiscoveryType.DLNA, -1000);
        }
    }

    private void searchAtTimes(int times) {
        if (times >= MAX_SEARCH_TIMES) {
            mScanDeviceCallBack.onScanFinished(2);
        } else {
            ThreadPoolUtils.execute(new Runnable() {
                @Override
                public void run() {
                    mMediaController.search();
                }
            });
            // Rounds 3 and 4 add a targeted search only if the map is still empty at that moment,
            // first for the AVTransport service and then for the MediaRenderer device type.
            if (times == 3) {
                if (!isHasDevice()) {
                    ThreadPoolUtils.execute(new Runnable() {
                        @Override
                        public void run() {
                            mMediaController
                                    .search("urn:schemas-upnp-org:service:AVTransport:1");
                        }
                    });
                }
            } else if (times == MAX_SEARCH_TIMES - 1) {
                if (!isHasDevice()) {
                    ThreadPoolUtils.execute(new Runnable() {
                        @Override
                        public void run() {
                            mMediaController
                                    .search("urn:schemas-upnp-org:device:MediaRenderer:1");
                        }
                    });
                }
            }
            ICLog.i(TAG, "search dlna devices at " + times + " times");
            // The shared runnable is mutated before posting, so the next run reads times + 1.
            mAutoSearchRunnable.times = times + 1;
            ThreadPoolUtils.getAsyncWorkThreadPublicHandler()
                    .postDelayed(mAutoSearchRunnable, TIME_INTERVAL);
        }
    }

    private boolean isHasDevice() {
        return mData.values().size() > 0;
    }

    private AutoSearchRunnable mAutoSearchRunnable = new AutoSearchRunnable();

    /**
     * A single instance is reused so removeCallbacks can cancel whichever round is pending.
     */
    private class AutoSearchRunnable implements Runnable {
        public int times;

        @Override
        public void run() {
            searchAtTimes(times);
        }
    }
}
