/*
 * Probes a list of device IPs for open TCP services by starting non-blocking connects on fixed
 * ports and reporting each port whose connect completes. start opens the shared Selector and hands
 * this task to a thread pool, where run loops on select. detect opens one channel per ip and port,
 * records it in mChannelMap and registers it for OP_CONNECT with its Service attached. When a key
 * fires, run takes the channel out of the map, finishes the connect and notifies the listener on
 * success. stop closes the selector and every channel still in the map.
 */
package com.lanvenex.remotedevicehelp.sdk.core.device.scan;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.icsdk.common.utils.CloseableUtil;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 扫描设备上的服务
 */
public class ServiceScanTask extends BaseScanTask implements Runnable {
    private static final String TAG = "ServiceScanTask";
    /**
     * Probed for each IP after DETECT_PORTS, so each IP costs five connect attempts in all.
     */
    public static final int[] KTCP_DETECT_PORTS = {11111, 11357, 11358};
    private static final int[] DETECT_PORTS = {5555, 6095};
    /**
     * Milliseconds passed to Selector.select, so run rechecks mIsRun and mSelector about once a
     * second even when no connect finishes.
     */
    public static final long SELECT_TIME_OUT = 1000L;

    /**
     * One probe target, used both as the key in mChannelMap and as the attachment on its
     * SelectionKey, so equals and hashCode must agree on ip and port.
     */
    public static class Service {
        public String ip;
        public int port;

        public Service(String ip, int port) {
            this.ip = ip;
            this.port = port;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            Service service = (Service) o;

            // TextUtils.equals also treats two null ips as equal.
            return TextUtils.equals(ip, service.ip) && port == service.port;
        }

        @Override
        public int hashCode() {
            // Sum of the ip hash and the port; equal Services give equal sums, which is what the
            // map lookup in run relies on.
            return ip.hashCode() + port;
        }

        @Override
        public String toString() {
            return ip + ":" + port;
        }
    }

    /**
     * 套接字管道
     */
    private ConcurrentMap<Service, SocketChannel> mChannelMap = new ConcurrentHashMap<>();
    /**
     * 选择器
     */
    private Selector mSelector;

    protected ServiceScanTask(IScanListener scanListener) {
        super(scanListener);
    }

    /**
     * 检测服务
     *
     * @param ipList 待检测设备的IP列表
     */
    public void detect(@NonNull List<String> ipList) {
        // Reading the field once into a local keeps the null check and the later use on the same
        // selector even if start assigns a new one meanwhile.
        Selector selector = mSelector;
        if (selector == null) {
            ICLog.w(TAG, "detect failure,selector is empty");
            return;
        }
        // For each IP the DETECT_PORTS go first, then KTCP_DETECT_PORTS; checking mIsRun in every
        // loop condition lets stop cut a long list short between attempts.
        for (int i = 0; i < ipList.size() && mIsRun; i++) {
            // 检测service
            for (int j = 0; j < DETECT_PORTS.length && mIsRun; j++) {
                int port = DETECT_PORTS[j];
                detect(selector, ipList.get(i), port);
            }
            // other case
            for (int j = 0; j < KTCP_DETECT_PORTS.length && mIsRun; j++) {
                detect(selector, ipList.get(i), KTCP_DETECT_PORTS[j]);
            }
        }
    }

    /**
     * Starts one non-blocking connect; whether the port is open is learned only later in run, when
     * the selector reports this channel's OP_CONNECT key.
     */
    private void detect(Selector selector, String ip, int port) {
        Service service = new Service(ip, port);
        SocketChannel socketChannel = null;
        try {
            socketChannel = SocketChannel.open();
            // The channel goes into the map before any step that can throw, so stop can still find
            // and close it if connect or register fails.
            mChannelMap.put(service, socketChannel);
            InetSocketAddress address = new InetSocketAddress(ip, port);
            // Must be non-blocking before register, which otherwise throws
            // IllegalBlockingModeException; it also makes connect return at once instead of
            // waiting for the handshake.
            socketChannel.configureBlocking(false);
            socketChannel.connect(address);
            // The Service attachment is how run maps a ready key back to its entry in mChannelMap.
            socketChannel.register(selector, SelectionKey.OP_CONNECT, service);
        } catch (IOException e) {
            // A failed open or connect is only logged, and that port is not reported.
            ICLog.i(TAG, "detect " + service + " ," + e);
        }
        // If stop ran while this probe was being set up, its sweep of the map may already be over,
        // so the channel is closed here instead.
        if (!mIsRun) {
            ICLog.i(TAG, "has stopped,close channel " + socketChannel);
            CloseableUtil.close(socketChannel);
        }
    }

    @Override
    public void run() {
        ICLog.i(TAG, "detect run start");
        // Loops until mIsRun is cleared or there is no selector; the select timeout bounds how
        // long a stop can go unnoticed.
        while (mIsRun) {
            Selector selector = mSelector;
            if (selector == null) {
                break;
            }
            int readyCount = 0;
            try {
                // 阻塞等待准备就绪的 Channel
                readyCount = selector.select(SELECT_TIME_OUT);
                // A timeout with nothing ready goes back to the loop check instead of walking an
                // empty key set.
                if (readyCount == 0) {
                    continue;
                }
            } catch (IOException e) {
                ICLog.w(TAG, "selectNow IOException," + e);
            }
            // 遍历处于就绪状态的key的集合
            Set<SelectionKey> keySet = selector.selectedKeys();
            Iterator<SelectionKey> it = keySet.iterator();
            while (it.hasNext() && mIsRun) {
                SelectionKey key = it.next();
                // A key already cancelled, for example because its channel was closed, is skipped
                // but still removed from the set below.
                if (key.isValid()) {
                    Service service = (Service) key.attachment();
                    // Removing rather than just reading the entry means each channel is reported
                    // at most once and stop will not close it a second time.
                    SocketChannel socketChannel = mChannelMap.remove(service);
                    if (socketChannel != null) {
                        try {
                            // finishConnect throws when the connect failed, for example when it
                            // was refused, so a failed port is logged instead of reported.
                            socketChannel.finishConnect();
                            mScanListener.onServiceFound(service);
                        } catch (IOException e) {
                            ICLog.i(TAG, service + " finishConnect IOException," + e);
                        }
                    }
                    // The channel is closed either way, since a probe only needs to know that the
                    // port accepted.
                    CloseableUtil.close(socketChannel);
                    key.cancel();
                }
                it.remove();
            }
        }
        ICLog.i(TAG, "detect run quit");
    }

    @Override
    public void start() {
        super.start();
        try {
            // If opening fails while mSelector is still null, detect just logs and returns and run
            // leaves its loop at once.
            mSelector = Selector.open();
        } catch (IOException e) {
            ICLog.w(TAG, new StringBuilder()
                    .append("Selector open IOException:").append(e.getMessage()).toString());
        }
        // run executes on a pool thread, so start returns without waiting for any probe.
        ThreadPoolUtils
                .execute(this);

        ICLog.i(TAG, "start end");
    }

    @Override
    public void stop() {
        super.stop();

        // 关闭 Selector
        Selector selector = mSelector;
        // Closing the selector wakes a thread blocked in select and cancels its keys, so run can
        // notice the stop promptly.
        if (selector != null && selector.isOpen()) {
            try {
                mSelector.close();
            } catch (IOException e) {
                ICLog.w(TAG, new StringBuilder()
                        .append("Selector close IOException:").append(e.getMessage()).toString());
            }
        }
        // Closes every probe whose connect run never handled; ConcurrentHashMap iteration
        // tolerates run removing entries at the same time.
        for (Map.Entry<Service, SocketChannel> entry : mChannelMap.entrySet()) {
            ICLog.i(TAG, new StringBuilder()
                    .append("close ").append(entry.getKey()).toString());
            CloseableUtil.close(entry.getValue());
        }
        mChannelMap.clear();
        ICLog.i(TAG, "stop end");
    }
}
