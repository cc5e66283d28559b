/*
 * Routes a casting connection for one selected device through one of three player managers, picked
 * by device kind and link type, and switches between them when the device's reachability changes.
 * connect() resolves the wrapper through DeviceDiscovery, create() builds or reuses the right
 * manager, and innerConnect() moves this object's connect and message callbacks from the old
 * manager to the new one before connecting. Connect, disconnect, message and scan events come back
 * here first: a LAN failure on a device that allows fallback triggers a forced switch to WAN, and
 * everything else is forwarded to the listeners given to init(). A broadcast carrying a new link
 * type for the current device also triggers a reconnect. init() must run before connect() so the
 * listeners exist, and release() undoes the scan callback and receiver registration.
 */
package com.lanvenex.projection.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.IDevice;
import com.lanvenex.icsdk.common.TransmissionException;
import com.lanvenex.projection.api.inter.IScanDeviceCallBack;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.inter.IConnectListener;
import com.lanvenex.projection.common.inter.IPlayerManager;
import com.lanvenex.projection.common.inter.OnMessageListener;
import com.lanvenex.projection.common.util.ProjectionUtil;
import com.lanvenex.projection.device.DeviceDiscovery;
import com.lanvenex.projection.manager.dlna.DlnaPlayerManager;
import com.lanvenex.projection.manager.qqlivetv.lan.QQLiveLANPlayerManager;
import com.lanvenex.projection.manager.qqlivetv.wan.QQLiveWANPlayerManager;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;

import java.util.List;

/**
 * Used as a process-wide singleton; mDeviceWrapper and mCurrentPlayerManager together describe the
 * one device being cast to.
 */
public class PlayerTransport implements IScanDeviceCallBack, IConnectListener, OnMessageListener {

    private static final String TAG = "PlayerTransport";

    /**
     * Each manager is built on first need by create() and then reused, which lets the switch
     * checks compare managers by identity.
     */
    private IPlayerManager mDlnaPlayerManager;
    private IPlayerManager mQQLiveWANPlayerManager;
    private IPlayerManager mQQLiveLANPlayerManager;

    /**
     * The manager that last received connect(); it keeps this object as its connect and message
     * listener until another manager replaces it.
     */
    private IPlayerManager mCurrentPlayerManager;
    /**
     * onLinkTypeChange edits this wrapper's link type and address in place before reconnecting.
     */
    private DeviceWrapper mDeviceWrapper;

    private IConnectListener mConnectListener;
    private OnMessageListener mOnMessageListener;
    private IPlayerTransportListener mPlayerTransportListener;

    /**
     * Non-null only while registered, so repeated init() calls register once and release()
     * unregisters once.
     */
    private LinkTypeChangeReceiver mLinkTypeChangeReceiver = null;

    /**
     * The JVM creates INSTANCE once, on the first getInstance() call, without explicit locking.
     */
    private static class Holder {
        static final PlayerTransport INSTANCE = new PlayerTransport();
    }

    public static PlayerTransport getInstance() {
        return PlayerTransport.Holder.INSTANCE;
    }


    /**
     * Calling this again replaces the listeners and adds the scan callback again, but the receiver
     * is only registered if none is held.
     */
    public void init(IConnectListener connectListener, OnMessageListener messageListener, IPlayerTransportListener playerTransportListener) {
        DeviceDiscovery.getInstance().addScanDeviceCallBack(this);
        mConnectListener = connectListener;
        mOnMessageListener = messageListener;
        mPlayerTransportListener = playerTransportListener;

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lanvenex.projection.action.LINK_TYPE_CHANGE");
        if (mLinkTypeChangeReceiver == null) {
            mLinkTypeChangeReceiver = new LinkTypeChangeReceiver();
            // API 33 and above require an explicit export flag for runtime receivers; not
            // exporting limits the action to this app's own broadcasts.
            if (Build.VERSION.SDK_INT >= 33) {
                AppContext.get().registerReceiver(mLinkTypeChangeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                // Below 33 a signature permission of this app keeps other apps from sending to it.
                AppContext.get().registerReceiver(mLinkTypeChangeReceiver, filter,
                        AppContext.get().getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
            }
        }
    }

    public void connect(@NonNull DeviceWrapper deviceWrapper) {
        if (deviceWrapper != null) {
            deviceWrapper = DeviceDiscovery.getInstance().getInnerWrapper(deviceWrapper);
            mDeviceWrapper = deviceWrapper;
            innerConnect(mDeviceWrapper);
        } else {
            ICLog.e(TAG, "connect,empty wrapper");
        }
    }

    /**
     * Skips the DeviceDiscovery lookup, so forceSwitchToWan can reconnect with the wrapper it has
     * just edited.
     */
    private void innerConnect(DeviceWrapper deviceWrapper) {
        ICLog.i(TAG, "connect," + deviceWrapper.getId() + " " + deviceWrapper.getName() + " linkType:" + deviceWrapper.getLinkType());
        IPlayerManager newPlayerManager = create(deviceWrapper);
        // Detaching the old manager keeps its late connect or message callbacks from reaching this
        // object and being taken for the new connection; when create() returns the same cached
        // manager its listeners are left in place.
        if (mCurrentPlayerManager != null && newPlayerManager != mCurrentPlayerManager) {
            IPlayerManager preTmp = mCurrentPlayerManager;

            preTmp.setConnectListener(null);
            preTmp.setOnMessageListener(null);
        }

        mCurrentPlayerManager = newPlayerManager;
        // Player events go to the shared dispatcher, while connect and message callbacks return
        // here for switch handling before being forwarded.
        mCurrentPlayerManager.setPlayerListener(PlayerListenerDispatcher.getInstance());
        mCurrentPlayerManager.setConnectListener(this);
        mCurrentPlayerManager.setOnMessageListener(this);
        mCurrentPlayerManager.connect(deviceWrapper);
    }

    /**
     * mDeviceWrapper and the current manager are kept, so onDeviceFound still compares later scan
     * results against them.
     */
    public void disconnect(@NonNull DeviceWrapper deviceWrapper) {
        if (mCurrentPlayerManager != null) {
            mCurrentPlayerManager.disConnect(deviceWrapper);
        }
    }

    public @Nullable
    IPlayerManager getCurrentPlayerManager() {
        return mCurrentPlayerManager;
    }

    public void release() {
        DeviceDiscovery.getInstance().removeScanDeviceCallBack(this);
        mConnectListener = null;
        mOnMessageListener = null;
        mPlayerTransportListener = null;
        if (mLinkTypeChangeReceiver != null) {
            AppContext.get().unregisterReceiver(mLinkTypeChangeReceiver);
            mLinkTypeChangeReceiver = null;
        }
    }

    /**
     * For example an isQQLiveTV() device with link type 3 gets the LAN manager, the same device
     * with link type 5 the WAN manager, and any other device the DLNA manager.
     */
    private IPlayerManager create(DeviceWrapper deviceWrapper) {
        IPlayerManager newPlayerManager;
        if (deviceWrapper.isQQLiveTV()) {
            // link type 1 / 3 走 lan，其余走 wan
            if (deviceWrapper.getLinkType() == 1
                    || deviceWrapper.getLinkType() == 3) {
                if (mQQLiveLANPlayerManager == null) {
                    mQQLiveLANPlayerManager = new QQLiveLANPlayerManager();
                }
                newPlayerManager = mQQLiveLANPlayerManager;
            } else {
                if (mQQLiveWANPlayerManager == null) {
                    mQQLiveWANPlayerManager = new QQLiveWANPlayerManager();
                }
                newPlayerManager = mQQLiveWANPlayerManager;
            }
        } else {
            if (mDlnaPlayerManager == null) {
                mDlnaPlayerManager = new DlnaPlayerManager();
            }
            newPlayerManager = mDlnaPlayerManager;
        }
        return newPlayerManager;
    }

    /**
     * True when the manager matches what create() would choose now: for isQQLiveTV() devices the
     * LAN manager fits only link types 1 or 3 and the WAN manager only the others; for other
     * devices only the DLNA manager fits.
     */
    private boolean isCorrectPlayerManager(DeviceWrapper deviceWrapper, IPlayerManager playerManager) {
        if (deviceWrapper.isQQLiveTV()) {
            if (playerManager == mQQLiveLANPlayerManager) {
                return isLanCanConnect(deviceWrapper);
            } else if (playerManager == mQQLiveWANPlayerManager) {
                return !isLanCanConnect(deviceWrapper);
            } else {
                return false;
            }
        } else if (playerManager == mDlnaPlayerManager) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * On success for the current device, a LAN link type while another manager is current causes a
     * reconnect through LAN, and the success is still forwarded. On failure, a forced WAN switch
     * swallows the error so listeners only see the WAN attempt's outcome.
     */
    @Override
    public void onConnect(DeviceWrapper deviceWrapper, TransmissionException exception) {
        if (exception == null) {
            if (ProjectionUtil.isSameDevice(mDeviceWrapper, deviceWrapper)) {
                if (isLanCanConnect(deviceWrapper)) {
                    IPlayerManager tmpPlayerManager = mCurrentPlayerManager;
                    if (tmpPlayerManager != mQQLiveLANPlayerManager) {
                        ICLog.i(TAG, "onConnect,need switch " + tmpPlayerManager);
                        connect(deviceWrapper);
                    }
                }
            }
        } else {
            if (isInterceptAndDoSwitch(deviceWrapper)) {
                return;
            }
        }
        if (mConnectListener != null) {
            mConnectListener.onConnect(deviceWrapper, exception);
        }
    }

    @Override
    public void onDisconnect(DeviceWrapper deviceWrapper) {
        // A LAN disconnect on a device that may fall back to WAN is replaced by the WAN reconnect
        // and not reported.
        if (isInterceptAndDoSwitch(deviceWrapper)) {
            return;
        }
        if (mConnectListener != null) {
            mConnectListener.onDisconnect(deviceWrapper);
        }
    }

    /**
     * Only the first scanned entry matching the current device is checked; if the current manager
     * no longer fits its link type, the device is reconnected with that scanned wrapper.
     */
    @Override
    public void onDeviceFound(@NonNull List<DeviceWrapper> deviceFound) {
        if (mDeviceWrapper == null) {
            return;
        }
        for (DeviceWrapper deviceWrapper : deviceFound) {
            if (ProjectionUtil.isSameDevice(mDeviceWrapper, deviceWrapper)) {
                IPlayerManager tmpPlayerManager = mCurrentPlayerManager;
                if (tmpPlayerManager != null && !isCorrectPlayerManager(deviceWrapper, tmpPlayerManager)) {
                    ICLog.i(TAG, "onDeviceFound,need switch " + tmpPlayerManager);
                    connect(deviceWrapper);
                }
                break;
            }
        }
    }

    /**
     * Only a failed reply to the LAN open-play message can trigger the WAN switch; that reply then
     * goes to needResendMessage and is not forwarded, while every other message is forwarded
     * unchanged.
     */
    @Override
    public void onMessage(DeviceWrapper deviceWrapper, Object data, TransmissionException exception) {
        if (exception != null && data instanceof TmReplyMessage) {
            TmReplyMessage tmReplyMessage = (TmReplyMessage) data;
            if (ProjectionUtil.isLanOpenPlayMessage(tmReplyMessage)) {
                if (isInterceptAndDoSwitch(deviceWrapper)) {
                    if (mPlayerTransportListener != null) {
                        mPlayerTransportListener.needResendMessage(tmReplyMessage);
                    }
                    return;
                }
            }
        }


        if (mOnMessageListener != null) {
            mOnMessageListener.onMessage(deviceWrapper, data, exception);
        }
    }

    /**
     * Returns true only after switching: the event must concern the current device, the device
     * must allow WAN fallback, and the LAN manager must be current, so failures while on WAN or
     * DLNA pass through. Callers stop reporting the event when it returns true.
     */
    private boolean isInterceptAndDoSwitch(DeviceWrapper deviceWrapper) {
        if (ProjectionUtil.isSameDevice(deviceWrapper, mDeviceWrapper)) {
            if (deviceWrapper.isCanSwitchToWan() && mCurrentPlayerManager == mQQLiveLANPlayerManager) {
                forceSwitchToWan(deviceWrapper);
                return true;
            }
        }
        return false;
    }

    /**
     * These are the same link types create() routes to the LAN manager; both checks must stay in
     * step.
     */
    private boolean isLanCanConnect(DeviceWrapper deviceWrapper) {
        return deviceWrapper.getLinkType() == 3
                || deviceWrapper.getLinkType() == 1;
    }

    /**
     * Link type 5 fails isLanCanConnect, so create() inside innerConnect picks the WAN manager;
     * the passed wrapper itself is modified, and the listener then learns the new current manager.
     */
    private void forceSwitchToWan(@NonNull DeviceWrapper deviceWrapper) {
        ICLog.i(TAG, new StringBuilder().append("switchToWan ").append(deviceWrapper.getName()).append(":").append(deviceWrapper.getLinkType()).toString());
        deviceWrapper.setLinkType(5);
        innerConnect(deviceWrapper);
        if (mPlayerTransportListener != null) {
            mPlayerTransportListener.onPlayerSwitch(mCurrentPlayerManager, deviceWrapper);
        }
    }

    /**
     * 当前设备的 link type 变化时重新连接
     *
     * @param deviceId 设备 id
     * @param linkType 传入的Link Type
     * @param ip       对应的IP地址
     * @param port     对应的IP端口
     */
    private void onLinkTypeChange(String deviceId, int linkType, String ip, int port) {
        // A missing link_type extra arrives as 0 and is ignored, as is a change for another device
        // or to the link type already held.
        if (mDeviceWrapper != null && linkType != 0) {
            boolean isSameDevice = TextUtils.equals(mDeviceWrapper.getId(), deviceId);
            if (isSameDevice && linkType != mDeviceWrapper.getLinkType()) {
                //Wan -> lan
                //Lan -> wan
                ICLog.i(TAG, mDeviceWrapper.getId() + " change to " + linkType);
                mDeviceWrapper.setLinkType(linkType);
                IDevice object = mDeviceWrapper.getDevice();
                // Only a DeviceInfo-backed device moving to link type 1 or 3 takes the broadcast
                // address: an empty IP or a port of 0 or less keeps the old value, e.g. link_type
                // 3 with no device_port changes only the IP.
                if (object instanceof DeviceInfo) {
                    if (linkType == 3 || linkType == 1) {
                        DeviceInfo deviceInfo = (DeviceInfo) object;
                        if (!TextUtils.isEmpty(ip)) {
                            deviceInfo.ipAddr = ip;
                        }
                        if (port > 0) {
                            deviceInfo.port = port;
                        }
                    }
                }
                // connect() resolves the wrapper through DeviceDiscovery again and stores its
                // result as mDeviceWrapper.
                connect(mDeviceWrapper);
            }
        }
    }

    /**
     * Missing int extras read as 0 and missing strings as null; a missing link_type makes the
     * broadcast a no-op.
     */
    private class LinkTypeChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (TextUtils.equals("com.lanvenex.projection.action.LINK_TYPE_CHANGE", intent.getAction())) {
                    int linkType = intent.getIntExtra("link_type", 0);
                    String deviceId = intent.getStringExtra("device_id");
                    String ip = intent.getStringExtra("device_ip");
                    int port = intent.getIntExtra("device_port", 0);
                    onLinkTypeChange(deviceId, linkType, ip, port);
                }
            }
        }
    }

}
