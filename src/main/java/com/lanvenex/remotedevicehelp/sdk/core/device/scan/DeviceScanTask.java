/*
 * Finds reachable hosts that share all but the last octet of the local address and passes them in
 * batches to the scan listener through onDevicesFound. start first reads the kernel ARP table and
 * only pings candidate addresses when that table yields nothing. Every loop checks the run flag,
 * so stop takes effect between lines or addresses rather than mid-ping.
 */
package com.lanvenex.remotedevicehelp.sdk.core.device.scan;

import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.utils.CloseableUtil;
import com.lanvenex.remotedevicehelp.sdk.utils.NetworkUtils;
import com.lanvenex.remotedevicehelp.sdk.utils.StrUtil;
import com.tencent.qmethod.pandoraex.monitor.RuntimeMonitor;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeviceScanTask extends BaseScanTask {
    private static final String TAG = "DeviceScanTask";
    private static final int IP_SCAN_MIN = 0;
    private static final int IP_SCAN_MAX = 255;
    private static final int IP_SCAN_PRIORITY_LENGTH = 10;

    protected DeviceScanTask(IScanListener scanListener) {
        super(scanListener);
    }

    private void findDeviceByPing() {
        String localIp = NetworkUtils.getIpAddress(AppContext.get());
        ICLog.i(TAG, "local=" + localIp);
        String ipHeader = localIp.substring(0, localIp.lastIndexOf(".") + 1);
        int localIpEnd = StrUtil.parseInt(localIp.substring(localIp.lastIndexOf(".") + 1));
        int minPriority = Math.max(IP_SCAN_MIN, localIpEnd - IP_SCAN_PRIORITY_LENGTH);
        int maxPriority = Math.min(localIpEnd + IP_SCAN_PRIORITY_LENGTH, IP_SCAN_MAX);
        mScanListener.onDevicesFound(scanPriority(ipHeader, localIpEnd + 1, maxPriority));
        mScanListener.onDevicesFound(scanPriority(ipHeader, minPriority, maxPriority));
        mScanListener.onDevicesFound(scanPriority(ipHeader, maxPriority, IP_SCAN_MAX));
        mScanListener.onDevicesFound(scanPriority(ipHeader, IP_SCAN_MIN, minPriority));
    }

    @Override
    public void start() {
        super.start();
        // ARP entries are used alone whenever any exist; pinging is only the fallback for an empty
        // table or an unreadable file.
        List<String> arpIps = getDeviceByArp();
        if (arpIps.isEmpty()) {
            findDeviceByPing();
        } else {
            mScanListener.onDevicesFound(arpIps);
        }
        ICLog.i(TAG, "start end");
    }

    @Override
    protected void stop() {
        super.stop();
        ICLog.i(TAG, "stop end");
    }

    /**
     * Parses /proc/net/arp by fixed columns: the address in characters 0–16, the flags in 29–31
     * and the hardware address in 41–62. Lines shorter than 63 characters are skipped, as are
     * lines containing "ip" in any letter case (the header) and entries whose hardware address is
     * all zeros. A line that fails to parse is logged and skipped, and a failure to open the file
     * returns whatever was collected, possibly nothing.
     */
    private List<String> getDeviceByArp() {
        String readLine = null;
        BufferedReader bufReader = null;
        List<String> lstDevice = new ArrayList<>();
        try {
            bufReader = new BufferedReader(new FileReader("/proc/net/arp"));
            while ((readLine = bufReader.readLine()) != null && mIsRun) {
                try {
                    String ethernetMac;
                    readLine = readLine.trim();
                    if (readLine.length() < 63) continue;
                    if (readLine.toUpperCase(Locale.US).contains("IP")) {
                        continue;
                    }
                    String ethernetIP = readLine.substring(0, 17).trim();
                    String macDeviceName = readLine.substring(29, 32).trim();
                    ethernetMac = readLine.substring(41, 63).trim();
                    if (ethernetMac.contains("00:00:00:00:00:00")) {
                        continue;
                    }
                    ICLog.d(TAG, "readArp: mac= " + ethernetMac + " ; ip= " + ethernetIP + " ;flag= " + macDeviceName);
                    lstDevice.add(ethernetIP);
                } catch (Exception e) {
                    ICLog.e(TAG, "findDeviceByArp readLine:" + e.getMessage());
                }
            }
        } catch (Exception e) {
            ICLog.e(TAG, "findDeviceByArp FileReader:" + e.getMessage());
        }
        CloseableUtil.close(bufReader);
        return lstDevice;
    }

    /**
     * Builds addresses from minPriority up to but excluding maxPriority and pings them in order;
     * an empty range or a stop yields an empty or partial list.
     */
    private List<String> scanPriority(String ipHeader, int minPriority, int maxPriority) {
        List<String> ipLists = new ArrayList<>();
        for (int i = minPriority; i < maxPriority && mIsRun; i++) {
            ipLists.add(ipHeader + i);
        }
        ICLog.d(TAG, "scanPriority," + ipLists);
        return pingGroup(ipLists);
    }

    private List<String> pingGroup(List<String> ipLists) {
        List<String> reachableList = new ArrayList<>();
        for (int i = 0; i < ipLists.size() && mIsRun; i++) {
            String ip = ipLists.get(i);
            if (ping(ip)) {
                reachableList.add(ip);
            }
        }
        return reachableList;
    }

    /**
     * Runs the system ping with two echo requests and a one-second deadline, and treats any output
     * line containing "bytes from" as a reply. An I/O error or a null process counts as
     * unreachable, and a started process is destroyed on every path.
     */
    private boolean ping(String ip) {
        String pingStr = "/system/bin/ping -c 2 -w 1 " + ip;
        Process process = null;
        BufferedReader buf = null;
        try {
            process = RuntimeMonitor.exec(Runtime.getRuntime(), pingStr);
            if (process == null) {
                return false;
            }
            buf = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = null;
            while ((line = buf.readLine()) != null) {
                int m = line.indexOf("bytes from");
                if (m == -1) {
                    continue;
                }
                return true;
            }
        } catch (IOException ioe) {
        } finally {
            CloseableUtil.close(buf);
            if (process != null) {
                process.destroy();
            }
        }
        return false;
    }
}
