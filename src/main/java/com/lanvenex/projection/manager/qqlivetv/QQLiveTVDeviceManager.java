/*
 * Merges devices from a WAN and a LAN discovery object into one map keyed by device id and
 * forwards the results to the outer scan callback. Both discovery objects get this instance as
 * their callback, so found, lost and error events come back through the
 * IScanQQLiveTvDeviceCallBack methods. Each device's link type selects a handler from
 * mRenewDeviceLinkTypes that is told of updates and removals. On found, an empty IP can be
 * inherited from the stored entry and a broadcast goes out when the link type changes. On lost, a
 * device is kept and re-reported as found while it still lists supported link types.
 */
package com.lanvenex.projection.manager.qqlivetv;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.projection.api.inter.IScanDeviceCallBack;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.device.qqlive.AbstractRenewDeviceLinkType;
import com.lanvenex.projection.device.qqlive.IScanQQLiveTvDeviceCallBack;
import com.lanvenex.projection.device.qqlive.QQLiveLanDeviceDiscovery;
import com.lanvenex.projection.device.qqlive.QQLiveScanType;
import com.lanvenex.projection.device.qqlive.QQLiveWanDeviceDiscovery;
import com.lanvenex.projection.device.qqlive.RenewLanDeviceLinkType;
import com.lanvenex.projection.device.qqlive.RenewNearWanDeviceLinkType;
import com.lanvenex.projection.device.qqlive.RenewWanDeviceLinkType;
import com.lanvenex.projection.manager.IDeviceManager;
import com.lanvenex.remotedevicehelp.sdk.core.device.DeviceDiscoveryConfig;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.report.beacon.DiscoveryType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class QQLiveTVDeviceManager implements IDeviceManager, IScanQQLiveTvDeviceCallBack {

    private static final String TAG = "QQLiveTVDeviceManager";

    /**
     * Written from discovery callbacks and read by the getters, possibly on different threads.
     */
    private ConcurrentHashMap<String, DeviceWrapper> mConcurrentHashMap =
            new ConcurrentHashMap<>();
    private IScanDeviceCallBack mScanDeviceCallBack;
    /**
     * Keyed by each handler's renewLinkType(); filled in the constructor, where a later put with
     * the same key replaces the earlier handler.
     */
    private final HashMap<Integer, AbstractRenewDeviceLinkType> mRenewDeviceLinkTypes;

    private QQLiveWanDeviceDiscovery mQQLiveWanDeviceDiscovery;
    private QQLiveLanDeviceDiscovery mQQLiveLanDeviceDiscovery;

    public QQLiveTVDeviceManager(@NonNull IScanDeviceCallBack scanDeviceCallBack) {
        mScanDeviceCallBack = scanDeviceCallBack;

        // Both discoveries report back to this object, so their callbacks drive every change to
        // the map.
        mQQLiveWanDeviceDiscovery = new QQLiveWanDeviceDiscovery(this);
        mQQLiveLanDeviceDiscovery = new QQLiveLanDeviceDiscovery(this);

        mRenewDeviceLinkTypes = new HashMap<>();
        putRenewDeviceLinkTypeToMap(mRenewDeviceLinkTypes, new RenewLanDeviceLinkType());
        putRenewDeviceLinkTypeToMap(mRenewDeviceLinkTypes, new RenewNearWanDeviceLinkType());
        putRenewDeviceLinkTypeToMap(mRenewDeviceLinkTypes, new RenewWanDeviceLinkType());
    }

    private void fixIpAddrIfNeed(DeviceWrapper newDevice, DeviceWrapper oldDevice) {
        DeviceInfo oldDeviceInfo = (DeviceInfo) oldDevice.getDevice();
        DeviceInfo newDeviceInfo = (DeviceInfo) newDevice.getDevice();
        // Only link types 3 and 1 inherit the stored address. Example: the stored entry has an
        // address, the new one arrives with type 1 and an empty ipAddr, so it takes the stored
        // address; with another type it stays empty. Both wrappers must hold a DeviceInfo for the
        // casts.
        if (newDevice.getLinkType() == 3 ||
                newDevice.getLinkType() == 1) {
            if (TextUtils.isEmpty(newDeviceInfo.ipAddr)) {
                newDeviceInfo.ipAddr = oldDeviceInfo.ipAddr;
            }
        }
    }

    /**
     * 发送设备链路 type 变化广播
     */
    private void notifyLinkTypeChangeIfNeed(DeviceWrapper oldDevice, DeviceWrapper newDevice) {
        // The broadcast is sent only when the discovery config enables it.
        if (!DeviceDiscoveryConfig.isSendLinkChange()) {
            return;
        }
        // From onDeviceFound the ids always match, because the old wrapper was looked up by the
        // new one's id.
        if ((TextUtils.equals(oldDevice.getId(), newDevice.getId()))) {
            if (oldDevice.getLinkType() != newDevice.getLinkType()) {
                ICLog.i(TAG, LogStringUtil.newBuilderWithString("notifyLinkTypeChangeIfNeed ")
                        .append(newDevice.getId()).append(" old:")
                        .append(oldDevice.getLinkType()).append(" new:")
                        .append(newDevice.getLinkType())
                        .toString());
                Intent intent = new Intent("com.lanvenex.projection.action.LINK_TYPE_CHANGE");
                // setPackage limits delivery to receivers in this app's package.
                intent.setPackage(AppContext.get().getPackageName());
                intent.putExtra("device_id", newDevice.getId());
                intent.putExtra("link_type", newDevice.getLinkType());
                // Address and port are added only for types 3 and 1; onDeviceFound runs
                // fixIpAddrIfNeed first, so the address may be the inherited one.
                if (newDevice.getLinkType() == 3 ||
                        newDevice.getLinkType() == 1) {
                    DeviceInfo deviceInfo = (DeviceInfo) newDevice.getDevice();
                    intent.putExtra("device_ip", deviceInfo.ipAddr);
                    intent.putExtra("device_port", deviceInfo.port);
                }
                AppContext.get().sendBroadcast(intent);
            }
        }
    }

    //region 多链路
    private void putRenewDeviceLinkTypeToMap(HashMap<Integer, AbstractRenewDeviceLinkType> renewDeviceLinkTypes, AbstractRenewDeviceLinkType renewDeviceLinkType) {
        renewDeviceLinkTypes.put(renewDeviceLinkType.renewLinkType(), renewDeviceLinkType);
    }

    private void removeDeviceLinkType(DeviceWrapper oldDevice) {
        // The handler is picked by the old wrapper's current link type; a type with no handler
        // does nothing.
        AbstractRenewDeviceLinkType renewDeviceLinkType = mRenewDeviceLinkTypes.get(oldDevice.getLinkType());
        if (renewDeviceLinkType != null) {
            renewDeviceLinkType.onRemove(oldDevice);
        }
    }

    private void updateDeviceLinkType(DeviceWrapper newDevice, DeviceWrapper oldDevice) {
        // oldDevice is null for a first sighting and is passed on to the handler as is.
        AbstractRenewDeviceLinkType renewDeviceLinkType = mRenewDeviceLinkTypes.get(newDevice.getLinkType());
        if (renewDeviceLinkType != null) {
            renewDeviceLinkType.onUpdate(newDevice, oldDevice);
        }
        ICLog.i(TAG, LogStringUtil.newBuilderWithString("updateDeviceWrapper: ")
                .append(newDevice.toString()).toString());
    }
    //endregion

    //region 获取设备列表
    @Override
    public List<DeviceWrapper> getDeviceList() {
        return new ArrayList<>(mConcurrentHashMap.values());
    }

    @Override
    public int getDeviceSize() {
        return mConcurrentHashMap.size();
    }

    @Override
    public DeviceWrapper getInnerWrapper(@NonNull DeviceWrapper outWrapper) {
        DeviceWrapper innerWrapper = null;
        if (!TextUtils.isEmpty(outWrapper.getId())) {
            innerWrapper = mConcurrentHashMap.get(outWrapper.getId());
        }
        if (innerWrapper != null) {
            return innerWrapper;
        }
        return outWrapper;
    }
    //endregion


    //region 扫描设备回调
    @Override
    public void onScanStarted(QQLiveScanType type) {
        // Adds nothing to the interface default; the start is reported to the outer callback from
        // search() instead.
        IScanQQLiveTvDeviceCallBack.super.onScanStarted(type);
    }

    @Override
    public void onDeviceFound(QQLiveScanType type, List<DeviceWrapper> deviceList) {
        for (DeviceWrapper newDeviceWrapper : deviceList) {
            DeviceWrapper oldDeviceWrapper = mConcurrentHashMap.get(newDeviceWrapper.getId());
            // Runs before the null check, so the handler also sees new devices with a null old
            // wrapper.
            updateDeviceLinkType(newDeviceWrapper, oldDeviceWrapper);

            if (oldDeviceWrapper != null) {
                fixIpAddrIfNeed(newDeviceWrapper, oldDeviceWrapper);
                notifyLinkTypeChangeIfNeed(oldDeviceWrapper, newDeviceWrapper);
            }
            // The incoming wrapper replaces the stored one, and the whole incoming list is
            // forwarded below whether each entry is new or an update.
            mConcurrentHashMap.put(newDeviceWrapper.getId(), newDeviceWrapper);
        }
        mScanDeviceCallBack.onDeviceFound(deviceList);
    }

    @Override
    public void onDeviceLost(QQLiveScanType type, List<DeviceWrapper> deviceList) {
        ArrayList<DeviceWrapper> lostDeviceList = new ArrayList<>();
        ArrayList<DeviceWrapper> foundDeviceList = new ArrayList<>();
        for (DeviceWrapper wrapper : deviceList) {
            removeDeviceLinkType(wrapper);
            // 判断设备是不是只有当前链路，是 lost 掉，否则是 found 掉
            if (wrapper.getSupportLinkTypes().isEmpty()) {
                lostDeviceList.add(wrapper);
                mConcurrentHashMap.remove(wrapper.getId());
            } else {
                foundDeviceList.add(wrapper);
                mConcurrentHashMap.put(wrapper.getId(), wrapper);
            }
        }
        // Lost devices are reported before those kept as found; empty lists send nothing.
        if (lostDeviceList.size() > 0) {
            mScanDeviceCallBack.onDeviceLost(lostDeviceList);
        }

        if (foundDeviceList.size() > 0) {
            mScanDeviceCallBack.onDeviceFound(foundDeviceList);
        }
    }

    @Override
    public void onScanError(QQLiveScanType type, int errorCode) {
        // Any scan type other than WAN is reported as LAN.
        DiscoveryType discoveryType = DiscoveryType.LAN;
        if (type == QQLiveScanType.WAN) {
            discoveryType = DiscoveryType.WAN;
        }
        mScanDeviceCallBack.onScanError(discoveryType, errorCode);
    }
    //endregion

    /**
     * 开始搜索设备
     */
    @Override
    public void search() {
        mQQLiveWanDeviceDiscovery.start();
        mQQLiveLanDeviceDiscovery.start();

        // The start is reported after both discoveries have been started.
        mScanDeviceCallBack.onScanStarted(1);
        ICLog.i(TAG, "==== search call end ====");
    }

    /**
     * 停止搜索设备
     */
    @Override
    public void stopSearch(boolean isCleanDevices) {
        mQQLiveWanDeviceDiscovery.stop();
        mQQLiveLanDeviceDiscovery.stop();

        // Stopping the discoveries leaves the stored devices unless a clean is asked for.
        if (isCleanDevices) {
            mConcurrentHashMap.clear();
        }
        ICLog.i(TAG, "==== stopSearch call end ," + "" + "isCleanDevices:" + isCleanDevices + "====");
    }
}
