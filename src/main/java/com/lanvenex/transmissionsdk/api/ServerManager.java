/*
 * Runs one LAN server for the whole process that accepts websocket clients, parses their JSON
 * messages and routes each one by its head cmd. A message goes to the registered
 * ITransmissionEvent handlers, to MultiLinkTransmission, or to built-in handling that answers
 * "connect" with the server info. Start and stop work is posted to one HandlerThread, so they run
 * in call order. The cmd-to-handler map is shared across threads under the ServerManager.class
 * lock and is copied before any handler runs. An optional HTTP server carries an album handler
 * whose messages reach the same handler map, and server change listeners hear start, connect,
 * disconnect and stop. Callers get the singleton with getInstance, register events, then call
 * startServer and later stopServer.
 */
package com.lanvenex.transmissionsdk.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.lanvenex.transmissionsdk.connect.HttpServer;
import com.lanvenex.transmissionsdk.connect.WebSocketServer;
import com.lanvenex.transmissionsdk.connect.WebSocketListener;
import com.lanvenex.transmissionsdk.connect.http.handler.AlbumHandler;
import com.lanvenex.transmissionsdk.connect.http.handler.MessageCallback;
import com.lanvenex.transmissionsdk.api.callback.IServerChangeListener;
import com.lanvenex.transmissionsdk.api.callback.ITransmissionEvent;
import com.lanvenex.transmissionsdk.api.model.Business;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.ServerInfo;
import com.lanvenex.transmissionsdk.api.model.TmFrame;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.api.model.TmMessageHead;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;
import com.lanvenex.transmissionsdk.api.model.TransmissionException;
import com.lanvenex.transmissionsdk.multilink.MultiLinkTransmission;
import com.lanvenex.transmissionsdk.nsd.DeviceRegistrar;
import com.lanvenex.transmissionsdk.nsd.DeviceRegistrationListener;
import com.lanvenex.transmissionsdk.utils.EventReporter;
import com.lanvenex.transmissionsdk.utils.MyLog;
import com.lanvenex.transmissionsdk.utils.MyLog.LogType;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.java_websocket.framing.Framedata;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投影服务
 * 主要功能
 * 1. 建立websocket连接，处理相关事件
 * 2. 提供注册服务可能
 */

public class ServerManager {

    private static final String TAG = "ServerManager";

    /**
     * Volatile so the double-checked locking in getInstance cannot hand out a partly built
     * instance; it is set once and not cleared anywhere in this class.
     */
    private static volatile ServerManager mInstance;

    /**
     * NSD registrar; it stays null unless startServer builds it, and isRegisterDeviceStarted only
     * reports whether it is non-null.
     */
    DeviceRegistrar mDevice;
    /**
     * Websocket server, created lazily on the handler thread by startServer and set back to null
     * by stopServer, so readers such as getServerPort and replyMessage must handle null.
     */
    WebSocketServer mWebSocketConnect;
    Context mContext;
    /**
     * HTTP server, built only when a context and a ServerInfo exist; once it reports connected,
     * its actual port is copied into mServerInfo.http_port.
     */
    HttpServer mHttpConnect;

    /**
     * Handler on the private server_manager thread; start and stop runnables pass through it in
     * FIFO order, so a stop posted after a start runs after that start's setup.
     */
    private Handler mHandler;
    ServerInfo mServerInfo;
    /**
     * Maps each cmd string to the handlers registered for it; every read and write holds the
     * ServerManager.class lock. Keys are never removed, so after unregisterEvent a cmd can map to
     * an empty list.
     */
    HashMap<String, LinkedList<ITransmissionEvent>> transmissionEventHashMap = new HashMap<>();
    /**
     * Kept so internalMessage can report onConnected when a client sends connect; each startServer
     * call replaces it.
     */
    private StartServerListener mStartServerListener;
    /**
     * Copy-on-write, so the loops that notify listeners iterate a snapshot and an add or remove
     * during a callback cannot throw ConcurrentModificationException.
     */
    private final List<IServerChangeListener> mServerChangeListeners = new CopyOnWriteArrayList<>();
    /**
     * Receives messages parsed by the HTTP album handler and fans them out to the handlers
     * registered for their cmd, passing no DeviceInfo because no websocket client is involved.
     */
    MessageCallback<TmMessage> mAlbumCallback = new MessageCallback<TmMessage>() {
        @Override
        public void callback(TmMessage data) {
            if (data != null && data.head != null) {
                MyLog.log(LogType.VERBOSE, TAG, "find iTransmissionEvent cmd:" + data.head.cmd);
                if (!TextUtils.isEmpty(data.head.cmd)) {
                    LinkedList<ITransmissionEvent> transmissionEventLinkedList;
                    synchronized (ServerManager.class) {
                        // Copying the list under the lock lets handlers run without holding it, so
                        // a handler may call registerEvent or unregisterEvent without changing the
                        // list being looped over.
                        transmissionEventLinkedList = transmissionEventHashMap.get(data.head.cmd);
                        if (transmissionEventLinkedList != null) {
                            transmissionEventLinkedList = new LinkedList<>(transmissionEventLinkedList);
                        }
                    }
                    if (transmissionEventLinkedList != null) {
                        MyLog.log(LogType.VERBOSE, TAG, "find iTransmissionEvent:" + transmissionEventLinkedList.size());
                        for (ITransmissionEvent event : transmissionEventLinkedList) {
                            event.onReceive(data, null);
                        }
                    } else {
                        MyLog.log(LogType.VERBOSE, TAG, "find TransmissionEvent is null");
                    }
                } else {
                    MyLog.log(LogType.VERBOSE, TAG, "cmd is empty, inernal check this msg");
                }
            }
        }
    };
    private NetworkStateReceiver mNetworkStateReceiver;


    private ServerManager(Context context) {
        MyLog.log(LogType.ERROR, TAG, "sdk vn:1.0.1.06161");
        //使用自己的线程
        HandlerThread handlerThread = new HandlerThread("server_manager");
        // Once start returns the thread's looper exists, so getLooper yields it at once for
        // mHandler.
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        mHandler = new Handler(looper);
        mContext = context;

        // The receiver check always sees null here because the field is only set below; a null
        // context skips registration here and later skips the HTTP and NSD setup in startServer.
        if(mContext!=null&&mNetworkStateReceiver==null) {
            //注册网络广播
            mNetworkStateReceiver = new NetworkStateReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(mNetworkStateReceiver,filter);
        }
    }


    /**
     * 建议使用Application Context
     */
    public static ServerManager getInstance(Context context) {
        // Double-checked locking: the unlocked read avoids the lock once the instance is built,
        // and only the first call's context is used, so later contexts are ignored.
        if (mInstance == null) {
            synchronized (ServerManager.class) {
                if (mInstance == null) {
                    mInstance = new ServerManager(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 是否已经被实例化
     * @return true 一直都返回true
     */
    public boolean isStarted() {
        return mInstance != null;
    }

    /**
     * 注册客户端的请求
     * @return  true ,注册成功,false 注册失败
     */
    public boolean registerEvent(ITransmissionEvent transmissionEvent) {
        // A null event or a null cmdList yields false; an empty cmdList yields true without
        // registering anything.
        if (transmissionEvent == null || transmissionEvent.cmdList() == null) {
            MyLog.log(LogType.ERROR, TAG, "registerEvent fail,check event or cmdList");
            return false;
        }
        synchronized (ServerManager.class) {
            // Each cmd holds the event at most once, because the identity check skips an event
            // already in that cmd's list; registering the same object twice with cmdList [a, a]
            // leaves one entry under a.
            for (String item : transmissionEvent.cmdList()) {
                MyLog.log(LogType.VERBOSE, TAG, "registerEvent:" + item + " iTransmissionEvent:" + transmissionEvent);
                LinkedList<ITransmissionEvent> transmissionEventLinkedList = transmissionEventHashMap.get(item);
                if (transmissionEventLinkedList == null) {
                    transmissionEventLinkedList = new LinkedList<>();
                }
                boolean isFind = false;

                for (ITransmissionEvent item1 : transmissionEventLinkedList) {
                    if (item1 == transmissionEvent) {
                        MyLog.log(LogType.VERBOSE, TAG, "registerEvent:" + item + " has register");
                        isFind = true;
                        break;
                    }
                }
                if (!isFind) {
                    transmissionEventLinkedList.add(transmissionEvent);
                }
                // The put is needed when the list is new; for an existing list it stores the same
                // reference again.
                transmissionEventHashMap.put(item, transmissionEventLinkedList);
            }
        }
        return true;
    }

    /**
     * 取消注册指定客户端
     */
    public void unregisterEvent(ITransmissionEvent event) {
        // Removes the event by identity from every cmd list, including lists it was never in;
        // emptied lists keep their keys.
        synchronized (ServerManager.class) {

            HashMap<String, LinkedList<ITransmissionEvent>> copy = new HashMap<>();

            Iterator it = transmissionEventHashMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry linkEntry = (Map.Entry) it.next();

                LinkedList<ITransmissionEvent> transmissionEventList = (LinkedList<ITransmissionEvent>) linkEntry.getValue();

                Iterator<ITransmissionEvent> eventIterator = transmissionEventList.iterator();
                while (eventIterator.hasNext()) {
                    if (eventIterator.next() == event) {
                        eventIterator.remove();
                    }
                }
                copy.put((String) linkEntry.getKey(),transmissionEventList);
            }

            // Rebuilding from copy leaves the same keys and lists as before, minus the removed
            // event.
            transmissionEventHashMap.clear();
            transmissionEventHashMap.putAll(copy);
            copy.clear();
        }
    }


    /**
     * 开启服务
     *
     * @param callback   服务开启回调
     * @param serverInfo 服务端信息
     */
    public void startServer(final StartServerListener callback, final ServerInfo serverInfo) {
        // Both fields are written on the caller's thread before the setup runs on the handler
        // thread; a later startServer call replaces both.
        mServerInfo = serverInfo;
        mStartServerListener = callback;//保持持有一份
        // All server creation runs on the handler thread, so it stays ordered with stopServer.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // An existing websocket server is reused; a new one is built only after stopServer
                // has nulled the field.
                if (mWebSocketConnect == null) {
                    mWebSocketConnect = new WebSocketServer(-1);
                }
                if (mContext != null) {
                    //需要建立http连接
                    if (mServerInfo != null&&mHttpConnect==null) {
                        // Needs a non-null ServerInfo; the HTTP server is built at most once until
                        // stopServer clears it.
                        mHttpConnect = new HttpServer(mServerInfo.http_port);

                        // 添加 album 查询 handler
                        AlbumHandler albumHandler = new AlbumHandler(mContext, mAlbumCallback);
                        mHttpConnect.setAlbumHandler(albumHandler);
                    }

                    //需要注册服务时创建
                    if (mDevice == null && detectionNSD()) {
                        // Built only when detectionNSD returns true, and it then reads serv_type
                        // and serv_name from mServerInfo.
                        mDevice = new DeviceRegistrar(mContext,
                                mServerInfo.serv_type, mServerInfo.serv_name);
                    }
                }
                // Each call adds a listener that turns websocket events into start callbacks,
                // handler dispatch and server change notices.
                mWebSocketConnect.addListener(new WebSocketListener() {
                    @Override
                    public void onConnected(DeviceInfo deviceInfo, int errcode, String msg) {
                        MyLog.log(LogType.VERBOSE, TAG, "onConnected:" + errcode + " msg:" + msg);
                        // With a null callback, neither result is reported and NSD registration is
                        // not started.
                        if (callback != null) {
                            // A nonzero errcode becomes a TransmissionException carrying that code
                            // and msg; zero reports success and then registers the NSD service on
                            // the websocket port.
                            if (errcode != 0) {
                                //丢失连接
                                MyLog.log(LogType.VERBOSE, TAG, "onConnected ,lost connect");
                                TransmissionException exception = new TransmissionException(msg);
                                exception.setErrCode(errcode);
                                callback.done(exception);
                            } else {
                                callback.done(null);
                                startRegisterDevice();
                            }
                        }
                    }

                    /*
                        处理上层请求
                     */
                    @Override
                    public void onMessage(DeviceInfo deviceInfo, String message) {
                        //收到消息,应该通知相应handler做相应处理
                        MyLog.log(LogType.VERBOSE, TAG, "onMessage:" + message);
                        try {
                            // Expects an object with a head object and an optional body; missing
                            // head fields become empty strings through optString, and text that is
                            // not JSON ends in the JSONException log.
                            JSONObject jsonObject = new JSONObject(message);
                            JSONObject headObj = jsonObject.optJSONObject("head");
                            JSONObject bodyObj = jsonObject.optJSONObject("body");
                            if (headObj != null) {
                                TmMessage tmMessage = new TmMessage();
                                tmMessage.head = new TmMessageHead();
                                tmMessage.body = bodyObj;
                                tmMessage.head.cmd = headObj.optString("cmd");
                                tmMessage.head.id = headObj.optString("id");
                                tmMessage.head.from = headObj.optString("from");

                                HashMap<String, String> paramMap = new HashMap<>();
                                paramMap.put("cmd", tmMessage.head.cmd);
                                // Every message that has a head is reported with its cmd before
                                // routing, even one whose cmd is empty.
                                EventReporter.report("t_projection_server_msg_receive", paramMap);

                                // With registered handlers, connect and get_version go to
                                // internalMessage instead of the handlers, and every other cmd
                                // goes to each handler. Without handlers, connect goes to
                                // internalMessage and other cmds are offered to
                                // MultiLinkTransmission, falling back to internalMessage when
                                // dispatch returns false.
                                if (!TextUtils.isEmpty(tmMessage.head.cmd)) {
                                    LinkedList<ITransmissionEvent> transmissionEventLinkedList;
                                    synchronized (ServerManager.class) {
                                        transmissionEventLinkedList = transmissionEventHashMap.get(tmMessage.head.cmd);
                                        if (transmissionEventLinkedList != null) {
                                            transmissionEventLinkedList = new LinkedList<>(transmissionEventLinkedList);
                                        }
                                    }
                                    // A cmd whose list was emptied by unregisterEvent still takes
                                    // this branch, so for such a cmd the loop runs over nothing
                                    // and MultiLinkTransmission is not consulted.
                                    if (transmissionEventLinkedList != null) {
                                        MyLog.log(LogType.VERBOSE, TAG, "find iTransmissionEvent:" + transmissionEventLinkedList.size());
                                        if (!TextUtils.equals(tmMessage.head.cmd, "connect")
                                                && !TextUtils.equals(tmMessage.head.cmd, "get_version")) {
                                            for (ITransmissionEvent event : transmissionEventLinkedList) {
                                                event.onReceive(tmMessage, deviceInfo);
                                            }
                                        } else {
                                            // internalMessage acts only on connect, so a
                                            // get_version message that reaches it gets no reply
                                            // here.
                                            internalMessage(deviceInfo, tmMessage);
                                        }

                                    } else if (TextUtils.equals(tmMessage.head.cmd, "connect")
                                            || !MultiLinkTransmission.getInstance().dispatch(tmMessage, deviceInfo)) {
                                            internalMessage(deviceInfo, tmMessage);
                                    }
                                } else {
                                    MyLog.log(LogType.VERBOSE, TAG, "cmd is empty,inernal check this msg");
                                }
                            } else {
                                MyLog.log(LogType.ERROR, TAG, "onMessage fail, can't get head");
                            }
                        } catch (JSONException e) {
                            MyLog.log(LogType.ERROR, TAG, "onMessage fail,can't Conversion to json:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFragment(DeviceInfo deviceInfo, Framedata framedata) {
                    }

                    @Override
                    public void onMessage(DeviceInfo deviceInfo, ByteBuffer buffer) {
                        // Binary frames skip the JSON path: they are parsed as TmFrame and handed
                        // straight to MultiLinkTransmission.
                        MultiLinkTransmission.getInstance().dispatch(TmFrame.parse(buffer), deviceInfo);
                    }

                    @Override
                    public void onDisconnected(DeviceInfo deviceInfo) {
                        // Every server change listener hears each client disconnect.
                        for (IServerChangeListener listener : mServerChangeListeners) {
                            listener.onDisconnected(deviceInfo);
                        }
                    }
                });

                // Without an HTTP server there is nothing more to watch, so setup ends here.
                if (mHttpConnect == null) {
                    return;
                }
                mHttpConnect.addListener(new WebSocketListener() {
                    @Override
                    public void onConnected(DeviceInfo deviceInfo, int errcode, String msg) {
                        MyLog.log(LogType.VERBOSE, TAG, "onConnected: " + errcode + " msg: " + msg + " httpPort:" + mHttpConnect.getPort());
                        if (mServerInfo != null) {
                            // Stores the port the HTTP server reports, so mServerInfo holds that
                            // value rather than the one requested.
                            mServerInfo.http_port = mHttpConnect.getPort();
                        }
                    }

                    @Override
                    public void onFragment(DeviceInfo deviceInfo, Framedata framedata) {
                    }

                    @Override
                    public void onMessage(DeviceInfo deviceInfo, String message) {
                    }

                    @Override
                    public void onMessage(DeviceInfo deviceInfo, ByteBuffer buffer) {
                    }
                });
            }
        });
    }

    /**
     * 停止服务
     */
    public void stopServer() {
        // Posted like startServer, so it runs after any start already queued.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mWebSocketConnect != null) {
                    mWebSocketConnect.stop();
                }
                if (mHttpConnect != null) {
                    mHttpConnect.stop();
                }
                // Stopped servers can't listen again: the next start makes new ones.
                mWebSocketConnect = null;
                mHttpConnect = null;
                synchronized (ServerManager.class) {
                    mServerInfo = null;
                }
            }
        });
    }

    public void addServerChangeListener(IServerChangeListener listener) {
        // Null listeners and listeners already present are ignored, so each listener is notified
        // once per event.
        if (listener != null && !mServerChangeListeners.contains(listener)) {
            mServerChangeListeners.add(listener);
        }
    }

    public void removeServerChangeListener(IServerChangeListener listener) {
        mServerChangeListeners.remove(listener);
    }

    /**
     * Starts the server and tells the server change listeners: the businesses registered with
     * TransmissionServerProxy are announced with it.
     */
    public void startServer(final ServerInfo serverInfo) {
        // Requires a non-null serverInfo. A null serv_name falls back to serverName, and each
        // business from TransmissionServerProxy is registered on serverInfo before any listener
        // sees it.
        if (serverInfo.serv_name == null) {
            serverInfo.serv_name = serverInfo.serverName;
        }
        for (Business business : TransmissionServerProxy.getInstance().getBusinesses()) {
            serverInfo.registerBusiness(business);
        }
        // onServerStartBefore runs on the caller's thread before any setup is posted, so listeners
        // can still change serverInfo.
        for (IServerChangeListener listener : mServerChangeListeners) {
            listener.onServerStartBefore(this, serverInfo);
        }
        startServer(new StartServerListener() {
            @Override
            public void done(TransmissionException transmissionException) {
                // Adapts the SDK exception into the common TransmissionException with the same
                // code and message; success stays null.
                com.lanvenex.icsdk.common.TransmissionException exception = transmissionException == null ? null
                        : new com.lanvenex.icsdk.common.TransmissionException(transmissionException.getErrCode(),
                        transmissionException.getMessage());
                for (IServerChangeListener listener : mServerChangeListeners) {
                    listener.onStarted(exception);
                }
            }

            @Override
            public void onConnected(DeviceInfo deviceInfo) {
                for (IServerChangeListener listener : mServerChangeListeners) {
                    listener.onConnected(deviceInfo);
                }
            }
        }, serverInfo);
    }

    /**
     * Stops the server; the given listener (if any) and the server change listeners hear
     * onStopped(0).
     */
    public void stopServer(final IServerChangeListener listener) {
        // The notify runnable is posted after stopServer's runnable on the same handler, so
        // onStopped(0) is heard only after both servers are stopped and cleared.
        stopServer();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStopped(0);
                }
                // A listener that is both passed in and added to the list hears onStopped twice.
                for (IServerChangeListener item : mServerChangeListeners) {
                    item.onStopped(0);
                }
            }
        });
    }

    /**
     * This device's IPv4 address on the local network, or null when it has none.
     */
    public String getServerAddress() {
        try {
            // Walks interfaces in the order the system lists them and returns the first IPv4
            // address of the first interface that is up, not loopback and has one; when several
            // interfaces qualify, whichever is listed first wins.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while reading the interfaces is logged and ends in null.
            MyLog.log(LogType.ERROR, TAG, "getServerAddress fail:" + e.getMessage());
        }
        return null;
    }

    /**
     * The websocket server's port, or 0 before it runs.
     */
    public int getServerPort() {
        // Reads the field on the caller's thread, so while a start is still queued on the handler
        // thread this returns 0.
        return mWebSocketConnect != null ? mWebSocketConnect.getPort() : 0;
    }

    /**
     * 开启服务注册
     */
    public void startRegisterDevice() {
        // Requires mWebSocketConnect to be non-null whenever mDevice is, since its port is the one
        // registered.
        if (mDevice != null) {
            mDevice.setListener(mRegisterDeviceCallback);
            mDevice.start(mWebSocketConnect.getPort());
        }
    }

    /**
     * 注销服务
     */
    public void stopRegisterDevice() {
        if (mDevice != null) {
            // Nulling after stop makes isRegisterDeviceStarted false, so later
            // onServiceUnregistered calls no longer re-register.
            mDevice.stop();
            mDevice = null;
        }
    }

    /**
     * 服务是否注册上
     */
    public boolean isRegisterDeviceStarted() {
        return mDevice != null;
    }


    /**
     * Only unregistration is acted on; the other callbacks are left empty.
     */
    private DeviceRegistrationListener mRegisterDeviceCallback = new DeviceRegistrationListener() {
        @Override
        public void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {

        }

        @Override
        public void onServiceRegistered(NsdServiceInfo serviceInfo) {

        }

        @Override
        public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {

        }

        //服务被注销后重新注册
        @Override
        public void onServiceUnregistered(NsdServiceInfo serviceInfo) {
            // Re-registers on the websocket port while a registrar exists, so an unregistration
            // that did not come through stopRegisterDevice is undone.
            if (isRegisterDeviceStarted()) {
                mDevice.start(mWebSocketConnect.getPort());
            }
        }
    };

    /**
     * 是否需要注册设备服务，当前始终返回 false
     */
    final boolean detectionNSD() {
        return false;
    }

    /**
     * 本身处理的ws方面消息,不需要上层处理
     */
    final void internalMessage(DeviceInfo deviceInfo, TmMessage tmMessage) {
        MyLog.log(LogType.VERBOSE, TAG, "onMessage ,use internal check:" + tmMessage.head.cmd);
        // Only connect is handled, and mServerInfo must be set, as it is between startServer and
        // stopServer. The reply is built from the request through TmReplyMessage with
        // mServerInfo's JSON as its body, and the start listener then hears onConnected for that
        // client.
        if (TextUtils.equals(tmMessage.head.cmd, "connect")) {
            TmReplyMessage tmReplyMessage = new TmReplyMessage(tmMessage);
            tmReplyMessage.body = mServerInfo.toJsonObject();
            replyMessage(deviceInfo, tmReplyMessage);
            if (mStartServerListener != null) {
                mStartServerListener.onConnected(deviceInfo);
            }
        }
    }

    /**
     * 回执消息
     *
     * @param deviceInfo   与服务端建立连接需要的信息
     * @param tmReplyMessage 回执消息
     */
    public boolean replyMessage(DeviceInfo deviceInfo, final TmReplyMessage tmReplyMessage) {
        // A null device or message returns false without sending.
        if (deviceInfo == null || tmReplyMessage == null) {
            MyLog.log(LogType.ERROR, TAG, "replyMessage fail, check deviceInfo or message");
            return false;
        }
        if (mWebSocketConnect != null) {

            HashMap<String, String> paramMap = new HashMap<>();
            // An empty cmd is reported as replay_msg, so every reply event carries a cmd value.
            if(TextUtils.isEmpty(tmReplyMessage.head.cmd)) {
                paramMap.put("cmd","replay_msg");
            } else {
                paramMap.put("cmd", tmReplyMessage.head.cmd);
            }
            EventReporter.report("t_projection_server_reply_msg", paramMap);

            // Serialized with toString; true means the text was passed to send on the current
            // websocket server, not that the client received it.
            String message = tmReplyMessage.toString();
            MyLog.log(LogType.DEBUG, TAG, "replyMessage:" + deviceInfo.ipAddr + " " + message);
            mWebSocketConnect.send(deviceInfo, message);
            return true;
        } else {
            MyLog.log(LogType.ERROR, TAG, "replyMessage fail, can't find mWebSocketConnect");
            return false;
        }
    }


    public HttpServer getHttpConnect() {
        // Null before startServer's setup runs, after stopServer, or when no context or ServerInfo
        // was available.
        return mHttpConnect;
    }

    /**
     * 监听网络连接变化
     */
    static class NetworkStateReceiver extends BroadcastReceiver {

        /**
         * Kept so onReceive can read the manager's registration state.
         */
        final ServerManager serverManager;

        NetworkStateReceiver(ServerManager serverManager){
            this.serverManager = serverManager;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // isNeed becomes true only when an active network exists and reports itself available.
            boolean isNeed = false;

            MyLog.log(LogType.VERBOSE, "ServerManager", "===== NetworkStateReceiver ======");
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if(connectivityManager!=null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if(networkInfo!=null&&networkInfo.isAvailable()) {
                    isNeed = true;
                    String name = networkInfo.getTypeName();
                    MyLog.log(LogType.VERBOSE, "ServerManager", "### receive CONNECTIVITY_CHANGE connected:" + name);
                }
            }
            MyLog.log(LogType.VERBOSE, "ServerManager", "### sRegisterDeviceStarted:" + serverManager.isRegisterDeviceStarted() + " isNeed:" + isNeed);

            if(serverManager.isRegisterDeviceStarted() && isNeed) {
                MyLog.log(LogType.VERBOSE, "ServerManager", "### network changed,restart registerService");
            }
        }
    }

    /**
     * 消息监听
     * 当收到消息时需要回调这个接口
     */
    public interface OnMessageListener {
        /**
         * 收到消息时需要回调这个方法
         * @param msg 消息封装
         * @param deviceInfo 设备信息，websocket标示，区分消息应该返回到哪个设备，表明是的连接通道
         */
        void onReceive(TmMessage msg, DeviceInfo deviceInfo);

    }

    /**
     * 开启服务回调，提示服务是否开启，以及连接情况
     */
    public interface StartServerListener {

        /**
         * 服务启动完成
         * @param transmissionException 返回error ！=null，服务启动失败
         */
        void done(TransmissionException transmissionException);

        /**
         * 连接上就提示一下
         */
        void onConnected(DeviceInfo deviceInfo);
    }
}
