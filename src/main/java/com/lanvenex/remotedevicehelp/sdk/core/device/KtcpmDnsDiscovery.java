/*
 * Discovers remote devices on the local network over multicast DNS with JmDNS, watching a single
 * service type. start hands work to a shared worker handler, which rebuilds the JmDNS instance
 * bound to the given address and runs a loop that re-registers this listener every 15 seconds.
 * JmDNS callbacks resolve each added service, turn it into a DeviceInfo from its address, port and
 * TXT record, and keep it in a map keyed by service name. A device that is not resolved again
 * between two loop runs is reported lost. stop cancels the loop, empties the map and reports
 * cancellation.
 */
package com.lanvenex.remotedevicehelp.sdk.core.device;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.remotedevicehelp.sdk.core.IScanTaskCallBack;
import com.lanvenex.transmissionsdk.api.model.Business;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceListener;
import javax.jmdns.impl.util.ByteWrangler;

import org.json.JSONArray;
import org.json.JSONObject;

public class KtcpmDnsDiscovery implements ServiceListener {
    private static final String SERVICE_TYPE = "_ktcp-remote._tcp.local.";

    private static final String TAG = "KtcpmDnsDiscovery";

    /**
     * Delay between loop runs, and so roughly the time a device has to be resolved again before it
     * counts as lost.
     */
    private static final long LOOP_TIME_INTERVAL = 15*1000L;
    /**
     * A device is dropped once its findNumber reaches 1 at the start of a loop run, which means it
     * missed one whole interval.
     */
    private static final long MAX_FIND_NUMBER = 1;

    private String mLastIp;

    private ConcurrentHashMap<String,Device4mDns> mDevice4mDnsMap = new ConcurrentHashMap<>();//for loop search 续簽 , 取到最新的

    private IScanTaskCallBack mIScanTaskCallBack;
    /**
     * LOOP_UNLIMITED makes the loop reschedule itself forever. A positive value counts the
     * reschedules left. Any other value ends the scan on the next run.
     */
    private int mMaxTime = LOOP_UNLIMITED;
    private static final int LOOP_MAX_TIME = -1;
    private static final int LOOP_UNLIMITED = -1;
    /**
     * A resolved service reporting this port is ignored by validityCheck.
     */
    private static final int WRONG_PORT = 19261;

    private JmDNS mJmDNS;

    public String getServiceType() {
        return SERVICE_TYPE;
    }

    public KtcpmDnsDiscovery(IScanTaskCallBack iScanTaskCallBack) {
        mIScanTaskCallBack = iScanTaskCallBack;
    }



    /**
     * Runs at the start of each loop run, before counters are bumped, so an entry at 1 has gone a
     * full interval unresolved. Removing through the map while iterating is allowed on a
     * ConcurrentHashMap. All lost devices are reported in one list callback, and the callback is
     * skipped when nothing timed out.
     */
    private void checkDeviceTimeOut() {
        ArrayList<DeviceInfo> list = new ArrayList<>();
        Iterator<Map.Entry<String, Device4mDns>> it = mDevice4mDnsMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Device4mDns> entry = it.next();
            Device4mDns device4mDns = entry.getValue();
            if (device4mDns.findNumber >= MAX_FIND_NUMBER) {
                ICLog.i(TAG, "checkDeviceTimeOut name:" + device4mDns.deviceInfo.name + " findNumber:" + device4mDns.findNumber );
                mDevice4mDnsMap.remove(entry.getKey());
                list.add(entry.getValue().deviceInfo);
            }
        }
        if (list.size() > 0) {
            mIScanTaskCallBack.onDeviceLost(list);
        }
    }

    @NonNull
    private DeviceInfo eventToDevice(@NonNull ServiceEvent serviceEvent) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.isInstallApp = true;
        deviceInfo.name = serviceEvent.getName();
        if (serviceEvent.getInfo() == null) {
            return deviceInfo;
        }

        if (serviceEvent.getInfo().getInet4Addresses() != null && serviceEvent.getInfo().getInet4Addresses().length > 0) {
            deviceInfo.ipAddr = serviceEvent.getInfo().getInet4Addresses()[0].getHostAddress();
        } else {
            deviceInfo.ipAddr = serviceEvent.getInfo().getHostAddress();
        }

        deviceInfo.port = serviceEvent.getInfo().getPort();
        if (serviceEvent.getInfo().getTextBytes() == null) {
            return deviceInfo;
        }

        Map<String, byte[]> textMap = new HashMap<>();
        // Any parse error, such as bad JSON in "bu" or a non-numeric "ver", stops the loop and
        // returns the fields set so far. Because HashMap order is unspecified, which fields those
        // are can vary.
        try {
            ByteWrangler.readProperties(textMap, serviceEvent.getInfo().getTextBytes());
            for (Map.Entry<String, byte[]> entry : textMap.entrySet()) {
                if (TextUtils.equals("guid", entry.getKey())){
                    deviceInfo.guid = ByteWrangler.readUTF(entry.getValue());
                }else if (TextUtils.equals("bu", entry.getKey())) {
                    // "bu" holds a JSON object whose "i_business" array lists businesses. Each one
                    // is stored by its "i_type", so a repeated type keeps the last entry.
                    JSONArray jsonArray = new JSONObject(ByteWrangler.readUTF(entry.getValue())).getJSONArray("i_business");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject business = jsonArray.optJSONObject(i);
                        if(business != null) {
                            Business bu = new Business();
                            bu.type = business.optString("i_type");
                            bu.version = business.optInt("i_v");
                            deviceInfo.businesses.put(bu.type , bu);
                        }
                    }
                } else if (TextUtils.equals("port", entry.getKey())) {//端口号无效时，从TXT记录中取
                    if(deviceInfo.port <= 0) {
                        deviceInfo.port = Integer.valueOf(ByteWrangler.readUTF(entry.getValue()));
                    }
                } else if (TextUtils.equals("ver", entry.getKey())){
                  deviceInfo.ver = Integer.valueOf(ByteWrangler.readUTF(entry.getValue()));
                } else if (TextUtils.equals("si",entry.getKey())){
                    deviceInfo.si = ByteWrangler.readUTF(entry.getValue());
                }
            }
        } catch (Exception e) {
            ICLog.e(TAG, new StringBuilder().append("eventToDevice fail:").append(e.getMessage()).toString());
        }

        return deviceInfo;
    }


    /**
     * Linear scan by display name, used when only the service name is known, as in serviceRemoved.
     */
    private Device4mDns findDevice4mDnsByName(@NonNull String name){
        for (Device4mDns item :
                mDevice4mDnsMap.values()) {
            if (TextUtils.equals(name,item.deviceInfo.name)){
                return item;
            }
        }
        return null;
    }

    @Override
    public void serviceAdded(ServiceEvent serviceEvent) {
         if(mJmDNS != null) {
            mJmDNS.requestServiceInfo(serviceEvent.getType(), serviceEvent.getName(), false);
        }
    }

    @Override
    public void serviceRemoved(ServiceEvent serviceEvent) {
        if (!TextUtils.isEmpty(serviceEvent.getName())) {
            Device4mDns device4mDns = findDevice4mDnsByName(serviceEvent.getName());
            if (device4mDns != null) {
                mDevice4mDnsMap.remove(device4mDns.getId());
                mIScanTaskCallBack.onDeviceLost(device4mDns.deviceInfo);
            }
        }
    }

    @Override
    public void serviceResolved(ServiceEvent serviceEvent) {
        ICLog.i(TAG, new StringBuilder().append("serviceResolved ").append(serviceEvent.toString()).toString());
        DeviceInfo deviceInfo = eventToDevice(serviceEvent);
        if (!validityCheck(deviceInfo)) {
            ICLog.i(TAG, new StringBuilder().append("serviceResolved validityCheck ").append(deviceInfo.name).append(" ").append(deviceInfo.ipAddr).append(":").append(deviceInfo.port).toString());
            return;
        }

        String key = getDevice4mDnsKey(deviceInfo);
        Device4mDns device4mDns = mDevice4mDnsMap.get(key);
        if (device4mDns == null) {
            device4mDns = new Device4mDns(deviceInfo);
            mDevice4mDnsMap.put(device4mDns.getId(),device4mDns);
        } else {
            device4mDns.deviceInfo.update(deviceInfo);
        }

        mIScanTaskCallBack.onDeviceFound(device4mDns.deviceInfo);
        device4mDns.findNumber = 0;
    }

    private boolean validityCheck(@NonNull DeviceInfo deviceInfo) {
        if (deviceInfo.port == WRONG_PORT) {
            return false;
        }
        return true;
    }

    /**
     * 以设备名作为key
     * @param deviceInfo 设备信息
     * @return 用作后续loop查询的key,hashmap里的key
     */
    public String getDevice4mDnsKey(DeviceInfo deviceInfo){
        return deviceInfo.name;
    }


    /**
     * synchronized only covers posting. The real work runs on the shared async handler, in order
     * with stop and the loop. LOOP_MAX_TIME equals LOOP_UNLIMITED, so after start the loop repeats
     * every 15 s without counting down.
     */
    public synchronized void start(final String ip){
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().post(
                new Runnable() {
                    @Override
                    public void run() {
                        mLastIp = ip;
                        mMaxTime = LOOP_MAX_TIME;
                        // Closes any previous instance first, so innerStart builds a fresh one
                        // bound to the new ip.
                        innerStop();
                        innerStart();
                        // Drops a pending loop run so that restarting does not leave two loops
                        // running. The loop then runs at once.
                        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(mDiscoveryLoop);
                        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().post(mDiscoveryLoop);
                        ICLog.i(TAG , "=== start end====");
                    }
                });
    }

    /**
     * Entries are cleared without onDeviceLost. Listeners get only onScanCancel, after JmDNS is
     * closed.
     */
    public synchronized void stop(){
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().post(
                new Runnable() {
                    @Override
                    public void run() {
                        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(mDiscoveryLoop);
                        mDevice4mDnsMap.clear();
                        innerStop();
                        mIScanTaskCallBack.onScanCancel();
                        ICLog.i(TAG , "=== stop end====");
                    }
                });
    }

    /**
     * An empty ip lets JmDNS choose the interface. If create fails, mJmDNS stays null, and the
     * next loop run logs an error without rescheduling, so discovery halts until start is called
     * again.
     */
    private void innerStart() {
        if(mJmDNS == null) {
            try {
                if(!TextUtils.isEmpty(mLastIp)) {
                    mJmDNS = JmDNS.create(InetAddress.getByName(mLastIp));
                }else {
                    mJmDNS = JmDNS.create();
                }
            } catch (IOException e) {
                ICLog.i(TAG, "create jmdns fail");
            }
        }
    }

    private void innerStop(){
        if (mJmDNS != null) {
            mJmDNS.removeServiceListener(getServiceType(), mServiceListener);
            for (Device4mDns item : mDevice4mDnsMap.values()) {
                // Resets counters so devices kept across a restart are not timed out by the first
                // loop run after it.
                item.findNumber = 0;
            }
            try {
                mJmDNS.close();
            } catch (Exception e) {
                ICLog.w(TAG, new StringBuilder().append("close Exception:").append(e.getMessage()).toString());
            }
        }
        // Cleared even if close threw, so innerStart always creates a new instance.
        mJmDNS = null;
    }

    private Runnable mDiscoveryLoop = new Runnable() {
        @Override
        public void run() {
            ICLog.i(TAG, "=== Loop ===");
            // Timeout check comes before incrementing. With MAX_FIND_NUMBER 1, a device resolved
            // just after run N is kept at run N+1, but one still at 1 by then is removed.
            checkDeviceTimeOut();
            if (mJmDNS != null) {
                for (Device4mDns item : mDevice4mDnsMap.values()) {
                    item.findNumber+=1;
                }
                // Removing then adding the listener prompts JmDNS to query the service type again.
                // The serviceAdded and serviceResolved calls that follow reset the counters of
                // devices still present.
                mJmDNS.removeServiceListener(getServiceType(), mServiceListener);
                mJmDNS.addServiceListener(getServiceType(), mServiceListener);
                if (mMaxTime > 0 || mMaxTime == LOOP_UNLIMITED) {
                    ThreadPoolUtils.getAsyncWorkThreadPublicHandler().postDelayed(mDiscoveryLoop, LOOP_TIME_INTERVAL);
                    if (mMaxTime != LOOP_UNLIMITED) {
                        mMaxTime--;
                    }
                }else{
                    ICLog.i(TAG, new StringBuilder().append("Loop search terminal time:").append(mMaxTime).toString());
                    // Only reached when mMaxTime is 0 or below -1. JmDNS is closed but the map is
                    // kept, and onScanFinished is reported.
                    innerStop();
                    mIScanTaskCallBack.onScanFinished();
                }
            }else{
                ICLog.e(TAG, "Loop err,check jmdns");
            }
        }
    };

    /**
     * Map entry pairing a DeviceInfo with findNumber, the count of loop runs since it was last
     * resolved.
     */
    public static class Device4mDns {
        public DeviceInfo deviceInfo;
        public String getId(){
            return deviceInfo.getName();
        }

        public String getName(){
            return deviceInfo.name;
        }

        public Device4mDns(DeviceInfo deviceInfo) {
            this.deviceInfo = deviceInfo;
        }
        public int findNumber;
    }

    /**
     * The same instance is registered and unregistered, so removeServiceListener finds it.
     */
    private ServiceListener mServiceListener = this;
}
