/*
 * Collects devices found on the local network by an mDNS discovery and an optional address scan,
 * both of which report back through this class's scan callbacks, and relays every event to the
 * registered listeners. A found device that passes the signature check is merged into the
 * known-device list and announced at once, unless it carries no business list and is not yet
 * known. Such a device is queued and contacted over a WebSocket client instead. Its 'connect'
 * reply fills in its details, after which it is added and announced, and the connection is closed.
 * stop clears both lists and halts both discovery sources.
 */
package com.lanvenex.remotedevicehelp.sdk.core.device;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvenex.aiagent.base.net.NetworkUtils;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.remotedevicehelp.sdk.core.IScanTaskCallBack;
import com.lanvenex.remotedevicehelp.sdk.core.device.scan.LanScan;
import com.lanvenex.transmissionsdk.api.model.Business;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;
import com.lanvenex.transmissionsdk.api.model.TransmissionException;
import com.lanvenex.transmissionsdk.auth.AuthHelper;
import com.lanvenex.transmissionsdk.connect.IOnConnectedListener;
import com.lanvenex.transmissionsdk.connect.IOnMessageListener;
import com.lanvenex.transmissionsdk.connect.LanWssClientManager;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责设备端lan下的设备发现相关
 * 1、ktcmp的mdns服务
 * 2、tcp验证的服务(通过socket扫描一个网段设备是否开放tcp port服务，这种方式不能实现所有的设备兼容)
 * 3、获取输入ktcp设备信息
 * 4、触发ktcp设备之间的通信
 */
public class LanDiscovery implements IScanTaskCallBack<ArrayList<DeviceInfo>>, IOnConnectedListener, IOnMessageListener {
    private static final String TAG = "LanDiscovery";
    /**
     * Upper bound on open WebSocket clients; once getWssClientReference reaches it, a device that
     * needs details is skipped, not queued.
     */
    private static final int MAX_UPDATE_DEVICE = 10;
    /**
     * Devices already confirmed and announced, one entry per address-and-port or id; getTvDevices
     * copies it and stop clears it.
     */
    private CopyOnWriteArrayList<DeviceInfo> mTvDevices = new CopyOnWriteArrayList<>();
    /**
     * Devices waiting for a 'connect' reply. An entry leaves only through onDisconnected or stop,
     * and while it stays, rediscovery of the same device opens no second connection.
     */
    private CopyOnWriteArrayList<DeviceInfo> mNeedUpdateTvDevices = new CopyOnWriteArrayList<>();
    private KtcpmDnsDiscovery mKtcpmDnsDiscovery;
    private LanWssClientManager mLanWssClientManager;
    private LanScan mLanScan;
    /**
     * Copy-on-write, so every dispatch loop iterates a snapshot and registration from another
     * thread cannot break a loop in progress.
     */
    private CopyOnWriteArrayList<IScanTaskCallBack<ArrayList<DeviceInfo>>> mScanTaskCallBacks = new CopyOnWriteArrayList<>();
    private static final int MAX_UPDATE_DELAY = 3000;

    /**
     * Registers this instance as the callback of both discovery sources and as the connection and
     * message listener of the WebSocket manager, so all discovery traffic returns here.
     */
    private LanDiscovery() {
        mKtcpmDnsDiscovery = new KtcpmDnsDiscovery(this);
        mLanWssClientManager = new LanWssClientManager();
        mLanWssClientManager.setConnectedListener(this);
        mLanWssClientManager.setMessageListener(this);
        mLanScan = new LanScan(this);
    }

    /**
     * The instance is built on the first getInstance call, and JVM class initialisation guarantees
     * it is created once even under concurrent calls.
     */
    static private class Holder {
        static private final LanDiscovery INSTANCE = new LanDiscovery();
    }

    public static LanDiscovery getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * A listener already registered, judged by equals, is not added again, so it is not notified
     * twice per event.
     */
    public void addScanTaskCallBack(@NonNull IScanTaskCallBack<ArrayList<DeviceInfo>> scanTaskCallBack) {
        if (!mScanTaskCallBacks.contains(scanTaskCallBack)) {
            mScanTaskCallBacks.add(scanTaskCallBack);
        }
    }

    /**
     * Returns a new list on each call, so callers may change it freely; the DeviceInfo objects
     * inside are the same ones this class keeps updating.
     */
    public ArrayList<DeviceInfo> getTvDevices() {
        ArrayList<DeviceInfo> tvDevices = new ArrayList<>();
        tvDevices.addAll(mTvDevices);
        return tvDevices;
    }

    /**
     * Fires once the connection to a queued device is open and asks the device for its details;
     * the answer arrives in onMessage.
     */
    @Override
    public void onConnected(@NonNull DeviceInfo deviceInfo, TransmissionException e) {
        sendConnectMessage(deviceInfo);
    }

    @Override
    public void onDisconnected(@NonNull DeviceInfo deviceInfo) {
        // Matching uses address and port or id, and once the entry is gone the device can be
        // contacted again if it is rediscovered.
        removeDevice(mNeedUpdateTvDevices, deviceInfo);
    }

    @Override
    public void onMessage(@NonNull DeviceInfo deviceInfo, @NonNull TmReplyMessage tmInMessage, TransmissionException e) {
        // Only replies whose command is 'connect' are handled; any other message is ignored.
        if (TextUtils.equals(tmInMessage.head.cmd, "connect")) {
            ICLog.i(TAG, "onMessage " + deviceInfo.ipAddr + ":" + deviceInfo.port + " msg:" + tmInMessage.toString());
            // A fresh object carrying the connection's address and port receives the reply's
            // fields; addOrUpdateDevice then merges it into any entry that matches by address,
            // port or id.
            DeviceInfo tmpDeviceInfo = new DeviceInfo();
            tmpDeviceInfo.ipAddr = deviceInfo.ipAddr;
            tmpDeviceInfo.port = deviceInfo.port;
            updateDeviceFromMsg(tmpDeviceInfo, tmInMessage);
            addOrUpdateDevice(mTvDevices, tmpDeviceInfo);
            onFound(tmpDeviceInfo);

            // 信息更新完成，关闭连接
            mLanWssClientManager.close(deviceInfo);
        }
    }

    /**
     * Copies guid, name and qua, then merges each i_business entry into the businesses map keyed
     * by i_type, overwriting the version of a type already present. A missing i_type becomes the
     * empty string and a missing i_v becomes 0. If the body has no i_business array, getJSONArray
     * throws, and the fields set before it stay while no business is added.
     */
    private void updateDeviceFromMsg(@NonNull DeviceInfo deviceInfo, @NonNull TmReplyMessage tmInMessage) {
        deviceInfo.guid = tmInMessage.getString("guid");
        deviceInfo.name = tmInMessage.getString("name");
        deviceInfo.qua = tmInMessage.getString("qua");
        try {
            JSONArray array = tmInMessage.body.getJSONArray("i_business");
            for (int i = 0; i < array.length(); i++) {
                JSONObject bs = array.optJSONObject(i);
                if (bs != null) {
                    String type = bs.optString("i_type");
                    int version = bs.optInt("i_v");
                    Business business = deviceInfo.businesses.get(type);
                    if (business != null) {
                        business.version = version;
                    } else {
                        business = new Business();
                        business.type = type;
                        business.version = version;
                        deviceInfo.businesses.put(type, business);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Devices reporting ver below 20 pass without a check; from 20 on, the signature must match.
     * For example, ver 19 passes directly, while ver 20 goes through securityIndentify.
     */
    private boolean validityCheck(@NonNull DeviceInfo deviceInfo) {
        boolean isValid = true;

        if (deviceInfo.ver >= 20) {
            isValid = securityIndentify(deviceInfo);
        }

        return isValid;
    }

    /**
     * Recomputes the expected signature from the name and address, with the port and version
     * rendered as decimal strings (port 8080 becomes "8080"). It compares that value with the si
     * the device announced, and a mismatch is logged with both values and rejects the device.
     */
    private boolean securityIndentify(DeviceInfo deviceInfo) {
        StringBuilder port = new StringBuilder();
        String portStr = port.append(deviceInfo.port).append("").toString();
        StringBuilder ver = new StringBuilder();
        String verSr = ver.append(deviceInfo.ver).append("").toString();
        String si = AuthHelper.getSI(deviceInfo.name, deviceInfo.ipAddr, portStr, verSr);
        if (!TextUtils.equals(deviceInfo.si, si)) {
            ICLog.w(TAG, new StringBuilder().append("securityIndentifyfail,")
                    .append("rightSI:").append(si).append(" ")
                    .append(deviceInfo.name).append(" ").append(deviceInfo.ipAddr).append(":").append(deviceInfo.port)
                    .append(" si:").append(deviceInfo.si).toString());

            return false;
        }

        return true;
    }

    @Override
    public void onDeviceFound(@NonNull DeviceInfo deviceInfo) {
        // Both mDNS and LanScan report here; a device failing validation is dropped without
        // notifying listeners.
        if (!validityCheck(deviceInfo)) {
            return;
        }
        deviceInfo.isInstallApp = true;
        DeviceInfo oldDeviceInfo = findSameDevice(mTvDevices, deviceInfo);
        // A null or empty businesses map means the device lacks details and must be asked for them
        // over a connection.
        boolean isNeedUpdate = isNeedUpdate(deviceInfo);
        ICLog.i(TAG, new StringBuilder().append("onDeviceFound:")
                .append(deviceInfo.toSimpleString()).append(" isNeedUpdate:").append(isNeedUpdate)
                .append(" has old:").append(oldDeviceInfo != null).toString());
        // Only a device that lacks details and is not yet known opens a connection; one already in
        // mTvDevices is refreshed from the new report even without details.
        if (isNeedUpdate && oldDeviceInfo == null) {
            if (findSameDevice(mNeedUpdateTvDevices, deviceInfo) == null) {
                // For example, with 9 open clients the device is queued and connected; with 10 it
                // is skipped and has to be rediscovered later.
                if (mLanWssClientManager.getWssClientReference() < MAX_UPDATE_DEVICE) {
                    // 限制同时更新的device数量
                    mNeedUpdateTvDevices.add(deviceInfo);
                    mLanWssClientManager.connect(deviceInfo);
                } else {
                    ICLog.w(TAG, "onDeviceFound update device too much,ignore");
                }
            }
        } else {
            if (oldDeviceInfo == null) {
                addOrUpdateDevice(mTvDevices, deviceInfo);
                onFound(deviceInfo);
            } else {
                // The stored object is updated in place and then announced, so listeners keep
                // receiving the same instance for a device.
                oldDeviceInfo.update(deviceInfo);
                onFound(oldDeviceInfo);
            }
        }
    }

    @Override
    public void onDeviceLost(@NonNull ArrayList<DeviceInfo> deviceInfos) {
        onLost(deviceInfos);
    }

    private boolean isNeedUpdate(@NonNull DeviceInfo deviceInfo) {
        ConcurrentHashMap<String, Business> businesses = deviceInfo.businesses;
        return businesses == null || businesses.size() <= 0;
    }

    /**
     * Scan lifecycle events from the sources are forwarded unchanged to every registered listener.
     */
    @Override
    public void onScanStarted() {
        onStarted();
    }

    @Override
    public void onScanFinished() {
        onFinished();
    }

    @Override
    public void onScanCancel() {
        onCancel();
    }

    @Override
    public void onScanError(int error) {
        onError(error);
    }

    private void onCancel() {
        for (IScanTaskCallBack<ArrayList<DeviceInfo>> iScanTaskCallBack : mScanTaskCallBacks) {
            iScanTaskCallBack.onScanCancel();
        }
    }

    private void onError(int error) {
        for (IScanTaskCallBack<ArrayList<DeviceInfo>> iScanTaskCallBack : mScanTaskCallBacks) {
            iScanTaskCallBack.onScanError(error);
        }
    }

    private void onFinished() {
        for (IScanTaskCallBack<ArrayList<DeviceInfo>> iScanTaskCallBack : mScanTaskCallBacks) {
            iScanTaskCallBack.onScanFinished();
        }
    }

    private void onFound(DeviceInfo deviceInfo) {
        for (IScanTaskCallBack<ArrayList<DeviceInfo>> iScanTaskCallBack : mScanTaskCallBacks) {
            iScanTaskCallBack.onDeviceFound(deviceInfo);
        }
    }

    private void onLost(ArrayList<DeviceInfo> deviceInfos) {
        for (IScanTaskCallBack<ArrayList<DeviceInfo>> iScanTaskCallBack : mScanTaskCallBacks) {
            iScanTaskCallBack.onDeviceLost(deviceInfos);
        }
    }

    private void onStarted() {
        for (IScanTaskCallBack<ArrayList<DeviceInfo>> iScanTaskCallBack : mScanTaskCallBacks) {
            iScanTaskCallBack.onScanStarted();
        }
    }

    /**
     * The local address is read first so that it can be logged. Discovery runs only when Wi-Fi is
     * connected or this device hosts a hotspot; otherwise listeners get error -1000 synchronously
     * on the caller's thread.
     */
    public void start() {
        final String ip = com.lanvenex.remotedevicehelp.sdk.utils.NetworkUtils.getLocalIpAddress();
        if (com.lanvenex.remotedevicehelp.sdk.utils.NetworkUtils.isWifiConnected(AppContext.get())
                || com.lanvenex.remotedevicehelp.sdk.utils.NetworkUtils.isWifiApEnabled(AppContext.get())) {
            // Runs on a pool thread so the caller is not blocked; mDNS always starts, and the
            // address scan starts only when the config enables it.
            ThreadPoolUtils.execute(() -> {
                ICLog.i(TAG, "start, ip:" + ip);
                mKtcpmDnsDiscovery.start(ip);

                if (DeviceDiscoveryConfig.isScanModeOpen()) {
                    mLanScan.start();
                } else {
                    ICLog.i(TAG, "scan mode close by config");
                }
            });
        } else {
            ICLog.w(TAG, "lan search fail "
                    + com.lanvenex.remotedevicehelp.sdk.utils.NetworkUtils.getNetworkType(AppContext.get()) + " ip:" + ip);
            onError(-1000);
        }
    }

    public void stop() {
        ICLog.i(TAG, "stop");
        // Teardown runs on a pool thread, so the lists may still hold devices for a moment after
        // stop returns.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                mTvDevices.clear();
                mNeedUpdateTvDevices.clear();
                mKtcpmDnsDiscovery.stop();
                mLanScan.stop();
                ICLog.i(TAG, "stop end");
            }
        });
    }

//------------------------ utils -----------------------------

    private void addOrUpdateDevice(CopyOnWriteArrayList<DeviceInfo> target, DeviceInfo source) {
        // Merges source into the first matching entry or appends it when none matches, which keeps
        // one entry per device identity in the list.
        DeviceInfo same = findSameDevice(target, source);
        if (same == null) {
            target.add(source);
        } else {
            same.update(source);
        }
    }

    /**
     * Linear search returning the first entry that isSameDevice accepts, or null; the
     * copy-on-write iterator walks a snapshot, so concurrent changes do not throw.
     */
    private DeviceInfo findSameDevice(CopyOnWriteArrayList<DeviceInfo> device, DeviceInfo deviceInfo) {
        for (DeviceInfo d : device) {
            if (isSameDevice(d, deviceInfo)) {
                return d;
            }
        }
        return null;
    }

    private boolean isSameDevice(DeviceInfo current, DeviceInfo source) {
        if (current == null || source == null) {
            return false;
        } else {
            if (TextUtils.equals(current.ipAddr, source.ipAddr) && current.port == source.port) {
                return true;
            }
            // id一样也认为是同一个设备
            if (!TextUtils.isEmpty(current.getId()) && TextUtils.equals(current.getId(), source.getId())) {
                return true;
            }
        }
        return false;
    }

    private void sendConnectMessage(DeviceInfo deviceInfo) {
        mLanWssClientManager.sendMessage(deviceInfo, new ConnectTmMessage());
    }

    /**
     * Removes every matching entry; removing inside the loop works because the copy-on-write
     * iterator keeps walking the old snapshot.
     */
    private void removeDevice(CopyOnWriteArrayList<DeviceInfo> device, DeviceInfo deviceInfo) {
        if (device == null || deviceInfo == null) {
            return;
        }
        for (DeviceInfo d : device) {
            if (isSameDevice(d, deviceInfo)) {
                device.remove(d);
            }
        }
    }
}
