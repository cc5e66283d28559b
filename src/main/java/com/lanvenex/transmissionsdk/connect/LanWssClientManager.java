/*
 * Keeps at most one WebSocket client per device address, keyed by "ip:port", and routes its events
 * to a connection listener and a message listener. connect checks the address, reuses an open
 * client or replaces one that is not open, then stores a ConnectObject pairing client, callback
 * and device before starting the connection. Each LanCallback finds its own entry by identity,
 * reports open, error or close, and removes the entry on error or close. A timer in LanCallback
 * turns a connection that sees no event in time into a close. Sends look up the entry and only log
 * when no open client exists.
 */
package com.lanvenex.transmissionsdk.connect;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.LogStringUtil;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import org.java_websocket.handshake.ServerHandshake;
import com.lanvenex.remotedevicehelp.sdk.core.device.LanDiscovery;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;
import com.lanvenex.transmissionsdk.api.model.TransmissionException;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 管理局域网WebSocket连接的管理类
 * 1、管理连接对象，一个局域网ip、port只会对应一个连接
 * 2、接收消息
 * 3、发送消息
 */
public class LanWssClientManager
{
    private static final String TAG = "LanWssClientManager";
    /**
     * Maps "ip:port" to the current entry; connect overwrites the entry for a repeated address,
     * and onError or onClose removes it.
     */
    private ConcurrentHashMap<String, ConnectObject> mConnectObjects;
    /**
     * Weak references to every client created here; only getWssClientReference reads them, to
     * count clients not yet garbage collected.
     */
    private CopyOnWriteArrayList<WeakReference<TransportWssClient>> mTransportWssClients;
    private IOnConnectedListener mOnConnectedListener;
    private IOnMessageListener mOnMessageListener;

    public LanWssClientManager() {
        mConnectObjects = new ConcurrentHashMap<>();
        mTransportWssClients = new CopyOnWriteArrayList<>();
    }

    private ConnectObject findConnectObject(DeviceInfo device)
    {
        return mConnectObjects.get(getDeviceKey(device));
    }

    /**
     * Linear scan by reference identity, because a callback does not know its key. Once connect
     * has replaced an entry, the old callback finds nothing here and its later events are only
     * logged.
     */
    private ConnectObject findConnectObject(LanCallback callback)
    {
        Iterator<ConnectObject> iterator = mConnectObjects.values().iterator();
        while (iterator.hasNext())
        {
            ConnectObject object = iterator.next();
            if(object.mCallback == callback)
            {
                return object;
            }
        }

        return null;
    }

    /**
     * Removes by the entry's address key, so it drops whatever entry currently sits at that
     * address.
     */
    private void removeConnectObject(ConnectObject object)
    {
        if(object != null)
        {
            ICLog.d(TAG, LogStringUtil.newBuilderWithString("findConnectObject ").append(object.mCallback).toString());
            mConnectObjects.remove(getDeviceKey(object.mDeviceInfo));
        }
    }

    private String getDeviceKey(@NonNull DeviceInfo device)
    {
        return device.ipAddr + ":" + device.port;
    }

    /**
     * Copies fields from the matching discovered TV device into the caller's object in place; with
     * no match the device is left as passed.
     */
    private void updateDevice(DeviceInfo device) {
        List<DeviceInfo> devices = LanDiscovery.getInstance().getTvDevices();
        for (DeviceInfo currentDevice: devices) {
            if (TextUtils.equals(getDeviceKey(device), getDeviceKey(currentDevice))) {
                device.update(currentDevice);
                return;
            }
        }
    }

    /**
     * 关闭连接，清理connectObject
     * @param device
     */
    public synchronized void close(DeviceInfo device)
    {
        if(device == null)
        {
            ICLog.e(TAG, "close fail,info is empty");
            return;
        }

        // close does not remove the entry. When LanCallback.onClose runs, it reports
        // onDisconnected, removes the entry, and skips a second close because the client reference
        // is already null.
        ConnectObject connectObject = findConnectObject(device);
        if(connectObject != null)
        {
            TransportWssClient transportWssClient = connectObject.mTransportWssClient;
            if(transportWssClient != null)
            {
                ICLog.i(TAG, "close," + connectObject.mDeviceInfo.ipAddr + ":" + connectObject.mDeviceInfo.port + " state:"+ transportWssClient.getReadyState() );
                // A client that is already closing or closed is left as it is and keeps its
                // reference.
                if(!transportWssClient.isClosing() && !transportWssClient.isClosed()) {
                    transportWssClient.close();
                    connectObject.mTransportWssClient = null;
                } else {
                    ICLog.i(TAG,"close,this connect has closed");
                }
            }
        }
        else
        {
            ICLog.e(TAG, "close fail,can't find connectObject");
        }
    }

    /**
     * 建立连接
     * @param device
     */
    public synchronized void connect(DeviceInfo device)
    {
        // A null device, an empty ip or a port outside 0 to 65535 is reported through onConnected
        // with an exception, and that device may be null.
        if(device == null || TextUtils.isEmpty(device.ipAddr) || device.port < 0 || device.port > 65535)
        {
            ICLog.e(TAG, "connect fail,check params");
            if(mOnConnectedListener != null)
            {
                mOnConnectedListener.onConnected(device, new TransmissionException("connect fail,check params"));
            }
        }
        else
        {
            // Refreshed before the lookup and before a new entry stores the object, so the entry
            // holds the latest discovered fields.
            updateDevice(device);

            ConnectObject connectObject = findConnectObject(device);
            if (connectObject != null)
            {
                TransportWssClient transportWssClient = connectObject.mTransportWssClient;
                if (transportWssClient != null)
                {
                    ICLog.i(TAG, "connect,find last connect:" + transportWssClient.getURI().getHost()
                        + " ,ReadyState:" + transportWssClient.getReadyState());

                    // An already open client is reused, and onConnected is reported at once with
                    // no error.
                    if (transportWssClient.isOpen()) {
                        ICLog.i(TAG, "connect this is device has connected");
                        if (mOnConnectedListener != null) {
                            mOnConnectedListener.onConnected(device, null);
                        }
                        return;
                    }
                    // A client that is not open is closed before its entry is overwritten below.
                    // If its close event arrives after the new entry is stored, its callback finds
                    // no entry and does not report onDisconnected.
                    transportWssClient.close();
                }
            }

            URI uri;
            try
            {
                uri = new URI("ws://" + device.ipAddr + ":" + device.port);
            }
            catch (URISyntaxException e)
            {
                ICLog.i(TAG, "connect fail:" + e.getMessage());
                // An unparsable address returns after logging, without a listener call.
                return;
            }

            ICLog.i(TAG, "connect :" + uri.toString());

            // The callback's constructor starts the connect timeout, so the timeout also covers
            // the time before connect() below.
            LanCallback callback = new LanCallback();
            TransportWssClient socketClient = new TransportWssClient(uri, callback);
            connectObject = new ConnectObject(socketClient, callback, device);
            mTransportWssClients.add(new WeakReference<>(socketClient));
            // Stored before connect() so that callbacks fired by the connection can find their
            // entry.
            mConnectObjects.put(getDeviceKey(device), connectObject);
            socketClient.connect();
        }
    }

    /**
     *  清理已回收的客户端引用，返回仍存活的客户端数量
     */
    public int getWssClientReference() {
        // Cleared references are collected first and then removed in one call. The log shows live
        // clients beside stored entries.
        CopyOnWriteArrayList<WeakReference<TransportWssClient>> transportWssClientsNone = new CopyOnWriteArrayList<>();
        Iterator<WeakReference<TransportWssClient>> iterator = mTransportWssClients.iterator();
        while (iterator.hasNext()){
            WeakReference<TransportWssClient> client = iterator.next();
            if(client == null || (client != null && client.get() == null)) {
                transportWssClientsNone.add(client);
            }
        }
        mTransportWssClients.removeAll(transportWssClientsNone);
        ICLog.i(TAG, "reference:" + mTransportWssClients.size() + " hold:" + mConnectObjects.size());
        return mTransportWssClients.size();
    }

    /**
     * 发送字符串消息
     * @param device
     * @param msg 消息
     */
    public void sendMessage(@NonNull DeviceInfo device, @NonNull TmMessage msg)
    {
        // Failures are only logged; no exception or listener call reaches the caller.
        ConnectObject connectObject = findConnectObject(device);

        if(connectObject != null)
        {
            TransportWssClient transportWssClient = connectObject.mTransportWssClient;
            if(transportWssClient != null && transportWssClient.isOpen())
            {
                // Sends the message's string form as a text frame.
                transportWssClient.send(msg.toString());
            }
            else
            {
                ICLog.e(TAG, "sendMessage " + msg + " fail,this device:" + getDeviceKey(device) + " is no open");
            }
        }
        else
        {
            ICLog.e(TAG, "sendMessage " + msg + " fail,this device:" + getDeviceKey(device) + " can't find connected");
        }
    }

    /**
     * 发送字节数据
     * @param device
     * @param msg
     */
    public void sendMessage(@NonNull DeviceInfo device, @NonNull byte[] msg)
    {
        ConnectObject connectObject = findConnectObject(device);
        if(connectObject != null)
        {
            TransportWssClient transportWssClient = connectObject.mTransportWssClient;

            if(transportWssClient != null && transportWssClient.isOpen()) {
                // Sent as a binary frame; LanCallback ignores incoming binary frames apart from
                // cancelling the timeout.
                transportWssClient.send(msg);
            }
            else {
                ICLog.e(TAG, LogStringUtil.newBuilderWithString("sendMessage fail,this device:").append(getDeviceKey(device)).append(" is no open").toString());
            }
        }
        else {
            ICLog.e(TAG, LogStringUtil.newBuilderWithString("sendMessage fail,this device:").append(getDeviceKey(device)).append(" can't find connected").toString());
        }
    }

    public void setConnectedListener(IOnConnectedListener listener)
    {
        mOnConnectedListener = listener;
    }

    public void setMessageListener(IOnMessageListener listener)
    {
        mOnMessageListener = listener;
    }

    /**
     * Holds one address's client, callback and device; the client reference becomes null after
     * close() or onClose closes it.
     */
    private static class ConnectObject
    {
        DeviceInfo mDeviceInfo;
        TransportWssClient mTransportWssClient;
        LanCallback mCallback;

        ConnectObject(TransportWssClient transportWssClient, LanCallback lanCallback, DeviceInfo device)
        {
            mTransportWssClient = transportWssClient;
            mCallback = lanCallback;
            mDeviceInfo = device;
        }
    }

    /**
     * 单个连接的回调类，带连接超时处理
     */
    private class LanCallback implements TransportWssClient.Callback
    {
        /**
         * Posted on the shared async handler when the callback is built. Every callback method
         * removes it first, so any event, even a message, cancels it. If it runs, the connection
         * is treated as closed with code 0.
         */
        TimeOutRunnable mTimeOutRunnable;

        /**
         * Being an inner class, the callback reads the manager's map and listeners. E.g. with the
         * default 2000 the timeout fires 2000 ms after construction unless an event arrives first;
         * a configured value of 0 or less posts nothing.
         */
        public LanCallback()
        {
            mTimeOutRunnable = new TimeOutRunnable();
            long timeout = ConnectConfig.getLanConnectTimeout();
            ICLog.i(TAG, "set connect timeout:" + timeout);
            if(timeout > 0)
            {
                ThreadPoolUtils.getAsyncWorkThreadPublicHandler().postDelayed(mTimeOutRunnable, timeout);
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote)
        {
            // Reports onDisconnected before removing the entry, then closes the client. On the
            // timeout path this stops a connection still in progress, and any later close event
            // from that client finds no entry and is only logged.
            ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(mTimeOutRunnable);
            ConnectObject connectObject = findConnectObject(this);
            if(connectObject != null)
            {
                StringBuilder buf = LogStringUtil.newBuilderWithString("onClose ");
                buf.append(connectObject.mDeviceInfo.ipAddr).append(":");
                buf.append(connectObject.mDeviceInfo.port).append(" code:");
                buf.append(code).append(" reason:").append(reason);
                buf.append(" remote:").append(remote);
                ICLog.i(TAG, buf.toString());

                if(mOnConnectedListener != null)
                {
                    mOnConnectedListener.onDisconnected(connectObject.mDeviceInfo);
                }

                removeConnectObject(connectObject);
                TransportWssClient transportWssClient = connectObject.mTransportWssClient;
                if(transportWssClient != null)
                {
                    transportWssClient.close();
                    connectObject.mTransportWssClient = null;
                }
            }
            else
            {
                ICLog.e(TAG, "onClose can't find device");
            }
        }

        @Override
        public void onError(Exception e)
        {
            ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(mTimeOutRunnable);
            ConnectObject connectObject = findConnectObject(this);

            if(connectObject != null)
            {
                StringBuilder buf = LogStringUtil.newBuilderWithString("onError ");
                buf.append(connectObject.mDeviceInfo.ipAddr).append(":");
                buf.append(connectObject.mDeviceInfo.port).append(" ").append(e.getMessage());
                ICLog.i(TAG, buf.toString());

                if(mOnConnectedListener != null)
                {
                    // Errors are reported through onConnected with an exception rather than
                    // through onDisconnected, and the entry is removed.
                    mOnConnectedListener.onConnected(connectObject.mDeviceInfo, new TransmissionException(e.getMessage()));
                }

                removeConnectObject(connectObject);
            }
            else
            {
                ICLog.w(TAG, "onError can't find device,maybe removed");
            }
        }

        @Override
        public void onMessage(String msg)
        {
            ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(mTimeOutRunnable);
            ConnectObject connectObject = findConnectObject(this);

            if(connectObject != null)
            {
                StringBuilder buf = LogStringUtil.newBuilderWithString("onMessage:");
                buf.append(connectObject.mDeviceInfo.ipAddr).append(":");
                buf.append(connectObject.mDeviceInfo.port).append(" ").append(msg);
                ICLog.i(TAG, buf.toString());

                if(mOnMessageListener != null)
                {
                    // Each text frame goes through TmReplyMessage.build, so malformed text still
                    // arrives as a reply with an empty body; err is always null here.
                    mOnMessageListener.onMessage(connectObject.mDeviceInfo, TmReplyMessage.build(msg), null);
                }
            }
            else
            {
                ICLog.e(TAG, "onMessage can't find device");
            }
        }

        @Override
        public void onOpen(ServerHandshake handshakedata)
        {
            ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(mTimeOutRunnable);
            ConnectObject connectObject = findConnectObject(this);

            if(connectObject != null)
            {
                StringBuilder buf = LogStringUtil.newBuilderWithString("onOpen ");
                buf.append(connectObject.mDeviceInfo.ipAddr).append(":");
                buf.append(connectObject.mDeviceInfo.port);
                ICLog.i(TAG, buf.toString());

                if(mOnConnectedListener != null)
                {
                    mOnConnectedListener.onConnected(connectObject.mDeviceInfo, null);
                }

            } else {
                ICLog.e(TAG, "onOpen can't find device");
            }
        }

        @Override
        public void onMessage(ByteBuffer bytes)
        {
            ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(mTimeOutRunnable);
            //do nothing
        }

        class TimeOutRunnable implements Runnable
        {
            @Override
            public void run()
            {
                // Reuses onClose, so a timeout reports and cleans up the same way a close does:
                // onDisconnected, entry removal and client close.
                onClose(0, "time out", false);
            }
        }
    }
}
