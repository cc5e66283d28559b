/*
 * Manages WebSocket connections to controlled devices, sends messages over them or over HTTP, and
 * runs device scanning and discovery. connect runs on its own handler thread. It creates a
 * ConnectedObject with a TmWebSocketClient and a MyTmClientCallBack and queues it in
 * connectedDeviceHashMap, which holds at most three entries. Once the socket opens, the callback
 * sends a connect message through send. The reply fills in guid, name and httpPort and is passed
 * to every stored listener through the static onConnected. send, disConnect, connect timeouts and
 * discovery run on the client_manager handler thread, and most access to shared connection state
 * holds the ClientManager class lock.
 */
package com.lanvenex.transmissionsdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.lanvenex.transmissionsdk.websocket.client.TmWebSocketClient;
import com.lanvenex.transmissionsdk.api.callback.FileSendProgressListener;
import com.lanvenex.transmissionsdk.api.callback.SendCallback;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.MessageFactory;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;
import com.lanvenex.transmissionsdk.api.model.TransmissionException;
import com.lanvenex.transmissionsdk.discovery.DeviceDiscovery;
import com.lanvenex.transmissionsdk.discovery.DeviceScanner;
import com.lanvenex.transmissionsdk.discovery.DiscoveryCallback;
import com.lanvenex.transmissionsdk.discovery.scan.DeviceScanListener;
import com.lanvenex.transmissionsdk.utils.EventReporter;
import com.lanvenex.transmissionsdk.utils.MyLog;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClientManager {
    static final String TAG = "ClientManager";
    /**
     * Discovery is stopped automatically 30 000 ms after the most recent startDiscovery call.
     */
    private static final int DISCOVERY_AUTO_STOP_TIMER = 30 * 1000;
    private final int MAX_CONNECT_OBJECTS = 3;
    /**
     * Bounded to MAX_CONNECT_OBJECTS. put in connect blocks while three entries are held, until
     * DevicesMapRemove frees a slot.
     */
    BlockingQueue<ConnectedObject> connectedDeviceHashMap = new LinkedBlockingQueue<>(MAX_CONNECT_OBJECTS);

    /**
     * Serial thread for send, disConnect, HTTP requests, connect timeouts and discovery, so work
     * posted here runs one item at a time in posting order.
     */
    Handler mHandler;
    /**
     * connect runs here because its queue put can block; keeping it off mHandler lets sends,
     * timeouts and disconnects keep running meanwhile.
     */
    private Handler mConnectBlockHandler;
    /**
     * Created on the first startScan and reused afterwards.
     */
    private DeviceScanner mTMDeviceScan;
    /**
     * Non-null while discovery runs; it is only read and written inside runnables executed on
     * mHandler.
     */
    DeviceDiscovery mDevice = null;

    /**
     * Maximum number of reconnect attempts MyTmClientCallBack makes after a close with code 1006.
     */
    static final int TRY_COUNT = 2;

    /**
     * Private so the only instance comes from getInstance; it starts both handler threads before
     * building their Handlers, because a HandlerThread has a Looper only once started.
     */
    private ClientManager() {
        HandlerThread handlerThread = new HandlerThread("client_manager");
        handlerThread.start();

        HandlerThread connectBlockThread = new HandlerThread("connectBlockThread");
        connectBlockThread.start();

        mHandler = new Handler(handlerThread.getLooper());
        mConnectBlockHandler = new Handler(connectBlockThread.getLooper());
    }

    private volatile static ClientManager mInstance;

    /**
     * Double-checked locking: the volatile field keeps another thread from seeing a partly built
     * instance, and the lock is taken only while the instance is still null.
     */
    public static ClientManager getInstance() {
        if (mInstance == null) {
            synchronized (ClientManager.class) {
                if (mInstance == null) {
                    mInstance = new ClientManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 取消连接，这边只是把异步回调的listener移除  如果没有listener了，则关闭socket
     *
     * @param deviceInfo 设备信息
     * @param listener   回调
     */
    public void disConnect(final DeviceInfo deviceInfo, final OnConnectedListener listener) {
        if (deviceInfo == null) {
            MyLog.log(MyLog.LogType.ERROR, TAG, "disConnect fail.check deviceInfo");
            return;
        }

        MyLog.log(MyLog.LogType.INFOR, TAG, "disConnect:" + deviceInfo.toString());
        // Lookup and listener removal run on mHandler, so they happen after any send already
        // posted for this device.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ConnectedObject connectedObject = null;
                synchronized (ClientManager.class) {
                    for (ConnectedObject connectedObjectItem : connectedDeviceHashMap) {
                        if (connectedObjectItem.deviceInfo.equals(deviceInfo)) {
                            connectedObject = connectedObjectItem;
                            break;
                        }
                    }
                }
                // Nothing to do when no entry matches, for example after onCloseConnect or onError
                // removed it.
                if (connectedObject == null || connectedObject.tmClient == null) {
                    return;
                }
                synchronized (ClientManager.class) {
                    // A null listener removes nothing and leaves the socket open; a non-null one
                    // is told onDisconnected before it is dropped.
                    if (listener != null) {
                        listener.onDisconnected(deviceInfo);
                        connectedObject.onConnectedListenerMap.remove(listener);
                        int onConnectedListenerSize = connectedObject.onConnectedListenerMap.size();
                        // The socket closes only when the last listener leaves. For example, with
                        // two callers sharing one device, the first disConnect keeps the socket
                        // open and the second closes it.
                        if (onConnectedListenerSize == 0) {
                            MyLog.log(MyLog.LogType.ERROR, TAG, "disConnect all connect is disconnect,close socket");
                            connectedObject.tmClient.close();
                        } else {
                            MyLog.log(MyLog.LogType.ERROR, TAG, "size :" + onConnectedListenerSize + ",so only call disconnect,keep socket");
                        }
                    }
                }
            }
        });

    }


    /**
     * 把连接对象移除
     *
     * @param connectedObject
     */
    final void DevicesMapRemove(ConnectedObject connectedObject) {
        synchronized (ClientManager.class) {
            MyLog.log(MyLog.LogType.VERBOSE, TAG, "DevicesMapRemove :" + connectedObject.deviceInfo.toString());
            connectedDeviceHashMap.remove(connectedObject);
        }
    }


    /**
     * 是否处于连接中
     *
     * @return
     */
    public boolean isConnected(final DeviceInfo deviceInfo) {
        synchronized (ClientManager.class) {
            for (ConnectedObject connectedObjectItem : connectedDeviceHashMap) {
                if (connectedObjectItem.deviceInfo.equals(deviceInfo)) {
                    return connectedObjectItem.tmClient.isOpen();
                }
            }
        }
        return false;
    }


    /**
     * 连接websocket
     *
     * @param ip       websocket受控地址
     * @param port     websocket受控端口
     * @param listener 回调
     * @return
     */
    public boolean connect(final String ip, final int port, final OnConnectedListener listener) {
        if (TextUtils.isEmpty(ip) || port <= 0) {
            MyLog.log(MyLog.LogType.ERROR, TAG, "connect fail,pls check ip and port");
            return false;
        }
        mConnectBlockHandler.post(new Runnable() {
            @Override
            public void run() {
                MyLog.log(MyLog.LogType.VERBOSE, TAG, "connect uri:" + ip + ":" + port + " size:" + connectedDeviceHashMap.size());
                synchronized (ClientManager.class) {
                    for (ConnectedObject connectedObjectItem : connectedDeviceHashMap) {
                        // An existing entry with the same ip and port is reused instead of opening
                        // a second socket to the device.
                        if (TextUtils.equals(connectedObjectItem.deviceInfo.ipAddr, ip) && connectedObjectItem.deviceInfo.port == port) {
                            MyLog.log(MyLog.LogType.INFOR, TAG, connectedObjectItem.deviceInfo.toString() + " this connect has,only add listener,size:" + connectedObjectItem.onConnectedListenerMap.size());
                            // An empty guid means the connect reply has not arrived yet, so the
                            // listener waits to be called along with the others by onConnected.
                            if (TextUtils.isEmpty(connectedObjectItem.deviceInfo.guid)) {
                                connectedObjectItem.onConnectedListenerMap.put(listener, listener);
                            } else {
                                String ip = connectedObjectItem.deviceInfo.ipAddr;
                                int port = connectedObjectItem.deviceInfo.port;
                                boolean isOpen = connectedObjectItem.tmClient.isOpen();
                                MyLog.log(MyLog.LogType.VERBOSE, TAG, "this " + ip + ":" + port + " is open:" + isOpen);
                                // The handshake is done and the socket is open, so the listener is
                                // answered at once with a null exception. It is not stored, so a
                                // later onDisconnected does not reach it.
                                if (connectedObjectItem.tmClient.isOpen()) {
                                    if (listener != null) {
                                        listener.onConnected(connectedObjectItem.deviceInfo, null);
                                    }
                                } else {
                                    // The handshake is done but the socket is closed, for example
                                    // while a reconnect is pending, so the listener is kept for
                                    // the next onConnected.
                                    connectedObjectItem.onConnectedListenerMap.put(listener, listener);
                                }
                            }
                            return;
                        }
                    }
                }

                try {
                    // A malformed ip makes this throw URISyntaxException, which the catch below
                    // reports to the listener.
                    URI uri = new URI("ws://" + ip + ":" + port);

                    DeviceInfo deviceInfo = new DeviceInfo();
                    deviceInfo.ipAddr = ip;
                    deviceInfo.port = port;

                    final ConnectedObject connectedObject = new ConnectedObject(ClientManager.this, deviceInfo);
                    connectedObject.deviceInfo = deviceInfo;    // ip 和port 保存

                    connectedObject.tryCount = 0;

                    // The callback is bound to this ConnectedObject; its mGetDeviceInfoRunnable
                    // closes the socket and reports a timeout if onOpen does not cancel it.
                    MyTmClientCallBack myTmClientCallBack = new MyTmClientCallBack(ClientManager.this, connectedObject);
                    TmWebSocketClient tmWebSocketClient = new TmWebSocketClient(uri, myTmClientCallBack);
                    connectedObject.tmClient = tmWebSocketClient;

                    MyLog.log(MyLog.LogType.VERBOSE, TAG, "connect want add to list," + uri);
                    // The listener is stored before the entry is queued and the socket started, so
                    // the first onConnected already includes it.
                    connectedObject.onConnectedListenerMap.put(listener, listener);
                    // This call can block this thread while three entries exist; an interrupt here
                    // ends up in the catch below.
                    connectedDeviceHashMap.put(connectedObject);
                    MyLog.log(MyLog.LogType.VERBOSE, TAG, "connect put to list finish,ready to connect," + uri);
                    tmWebSocketClient.connect();

                    // If onOpen has not removed this runnable within CONNECT_TIME_OUT (1500 ms),
                    // the socket is closed and listeners get a timeout error.
                    mHandler.postDelayed(myTmClientCallBack.mGetDeviceInfoRunnable, MyTmClientCallBack.CONNECT_TIME_OUT);
                } catch (Throwable t) {
                    t.printStackTrace();
                    MyLog.log(MyLog.LogType.ERROR, TAG, "Throwable：" + t.toString());

                    if (listener != null) {
                        listener.onConnected(null, new TransmissionException(t.toString()));
                    }
                }
            }
        });
        return true;
    }

    /**
     * 连接回调
     *
     * @param connectedObject
     * @param transmissionException
     */
    static void onConnected(final ConnectedObject connectedObject, TransmissionException transmissionException) {
        synchronized (ClientManager.class) {
            if (connectedObject.onConnectedListenerMap != null && connectedObject.onConnectedListenerMap.size() > 0) {
                Iterator<OnConnectedListener> connectedListenerIterator = connectedObject.onConnectedListenerMap.keySet().iterator();
                while (connectedListenerIterator.hasNext()) {
                    connectedListenerIterator.next().onConnected(connectedObject.deviceInfo, transmissionException);
                }
            }
        }
    }


    /**
     * 获取不到设备信息，不处于连接状态  断开连接
     *
     * @param connectedObject
     */
    static void onDisconnected(final ConnectedObject connectedObject) {
        synchronized (ClientManager.class) {
            HashMap<OnConnectedListener, OnConnectedListener> tmp = new HashMap<>();
            if (connectedObject.onConnectedListenerMap != null && connectedObject.onConnectedListenerMap.size() > 0) {
                Iterator<OnConnectedListener> connectedListenerIterator = connectedObject.onConnectedListenerMap.keySet().iterator();
                while (connectedListenerIterator.hasNext()) {
                    OnConnectedListener onConnectedListener = connectedListenerIterator.next();
                    tmp.put(onConnectedListener, onConnectedListener);
                    onConnectedListener.onDisconnected(connectedObject.deviceInfo);
                }
            }
            if (tmp.size() > 0) {
                Iterator<OnConnectedListener> connectedListenerIterator = tmp.keySet().iterator();
                while (connectedListenerIterator.hasNext()) {
                    OnConnectedListener onConnectedListener = connectedListenerIterator.next();
                    connectedObject.onConnectedListenerMap.remove(onConnectedListener);
                }
            }
        }
    }

    /**
     * 发送消息
     *
     * @param message      发送的消息
     * @param deviceInfo   受控设备的ip信息
     * @param sendCallback 回调
     * @return
     */
    public boolean send(TmMessage message, DeviceInfo deviceInfo, final SendCallback sendCallback) {
        return send(message, deviceInfo, sendCallback, null);
    }

    /**
     * 发送消息
     *
     * @param message                  发送的消息
     * @param deviceInfo               受控设备的ip信息
     * @param sendCallback             回调
     * @param fileSendProgressListener 文件发送进度回调
     * @return
     */
    public boolean send(TmMessage message, final DeviceInfo deviceInfo, final SendCallback sendCallback, final FileSendProgressListener fileSendProgressListener) {
        if (message == null || message.head == null || TextUtils.isEmpty(message.head.id) || deviceInfo == null || TextUtils.isEmpty(deviceInfo.ipAddr)) {
            MyLog.log(MyLog.LogType.VERBOSE, TAG, "send Message fail,pls check message or deviceinfo");
            return false;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ConnectedObject connectedObject = null;
                synchronized (ClientManager.class) {
                    for (ConnectedObject connectedObjectItem : connectedDeviceHashMap) {
                        if (deviceInfo.equals(connectedObjectItem.deviceInfo)) {
                            connectedObject = connectedObjectItem;
                            break;
                        }
                    }
                }
                if (connectedObject != null && connectedObject.tmClient != null) {
                    //如果是http
                    if (message.getBoolean("isHttp", false)) {
                        doHttpRequest(message, connectedObject, sendCallback, fileSendProgressListener);
                    }
                    // 不是http
                    else {
                        if (connectedObject.tmClient.isOpen()) {
                            SendObject sendObject = new SendObject(ClientManager.this);
                            sendObject.sendCallback = sendCallback;
                            sendObject.fileSendProgressListener = fileSendProgressListener;
                            sendObject.tmMessage = message;
                            // Registered under head.id before sending, so onMessage can match the
                            // reply. A second message with the same id replaces the first entry,
                            // and the first callback is never called.
                            connectedObject.SendObjectMap.put(message.head.id, sendObject);

                            Map<String, String> param = new HashMap<>();
                            param.put("cmd", message.getCmd());
                            // Reports a usage event tagged with the message cmd before the text is
                            // sent.
                            EventReporter.report("t_projection_client_send_msg", param);

                            connectedObject.tmClient.send(message.toString());
                            MyLog.log(MyLog.LogType.INFOR, TAG, "send Message:" + message.toString());
                        } else {
                            MyLog.log(MyLog.LogType.ERROR, TAG, "send Message fail, client is close.pls connect first");
                            if (sendCallback != null) {
                                TransmissionException e = new TransmissionException("send Message fail, client is close.pls connect first");
                                sendCallback.done(null, e);
                            }
                            return;
                        }
                    }
                    return;
                }
                MyLog.log(MyLog.LogType.ERROR, TAG, "send Message fail, can't find connectedObject, pls connect call connect first," + deviceInfo.toString());
                if (sendCallback != null) {
                    sendCallback.done(null, new TransmissionException("send Message fail, can't find connectedObject, pls connect call connect first"));
                }
            }
        });
        return true;
    }


    /**
     * 启动搜索
     *
     * @param context           上下文
     * @param deviceScanListener 回调
     */
    public void startScan(Context context, DeviceScanListener deviceScanListener) {
        if (mTMDeviceScan == null) {
            mTMDeviceScan = new DeviceScanner(context, deviceScanListener);
        } else {
            mTMDeviceScan.setListener(deviceScanListener);
        }
        mTMDeviceScan.start();
    }

    /**
     * 增加搜索结果
     *
     * @param deviceInfo
     */
    public void addScanDeviceInfo(DeviceInfo deviceInfo) {
        if (mTMDeviceScan != null) {
            mTMDeviceScan.addDeviceInfo(deviceInfo);
        }
    }

    /**
     * 停止搜索
     */
    public void stopScan() {
        if (mTMDeviceScan != null) {
            mTMDeviceScan.stop();
        } else {
            MyLog.log(MyLog.LogType.ERROR, TAG, "stopScan fail,pls start first");
        }
    }

    /**
     * Runs on mHandler 30 s after the last startDiscovery. stopDiscovery then posts the actual
     * stop as a further runnable on the same thread.
     */
    private Runnable mStopDiscoveryRunnable = new Runnable() {
        @Override
        public void run() {
            MyLog.log(MyLog.LogType.DEBUG, TAG, "mStopDiscoveryRunnable ====");
            if (mDevice != null) {
                stopDiscovery();
            } else {
                MyLog.log(MyLog.LogType.VERBOSE, TAG, "Discovery has stopped");
            }
        }
    };

    /**
     * Each call cancels the pending auto-stop and schedules a new one, so calls at 0 s and 20 s
     * stop discovery at 50 s. A second call keeps the running DeviceDiscovery and only replaces
     * its callback.
     */
    private void startDiscovery(final Context context, final String serviceType, final DiscoveryCallback callback) {
        mHandler.removeCallbacks(mStopDiscoveryRunnable);
        //30s后自动停止搜索
        mHandler.postDelayed(mStopDiscoveryRunnable, DISCOVERY_AUTO_STOP_TIMER);

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDevice == null) {
                    mDevice = new DeviceDiscovery(context, serviceType);
                    mDevice.start();
                } else {
                    MyLog.log(MyLog.LogType.VERBOSE, TAG, "Discovery has started");
                }
                mDevice.setCallback(callback);
            }
        });
    }

    /**
     * Cancels the auto-stop, then posts the stop so it runs after any start already queued on
     * mHandler.
     */
    final void stopDiscovery() {
        mHandler.removeCallbacks(mStopDiscoveryRunnable);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDevice != null) {
                    mDevice.stop();
                    mDevice = null;
                } else {
                    MyLog.log(MyLog.LogType.ERROR, TAG, "stopDiscovery fail,pls start first");
                }
            }
        });
    }

    /**
     * 执行http请求
     *
     * @param request                  请求内容
     * @param connectedObject          连接对象
     * @param callback                 回调
     * @param fileSendProgressListener 文件进度回调
     */
    final void doHttpRequest(final TmMessage request, final ConnectedObject connectedObject, final SendCallback callback, FileSendProgressListener fileSendProgressListener) {
        if (!TextUtils.equals("projection_upload", request.getCmd()) && !TextUtils.equals("screensaver_set", request.getCmd())) {
            try {
                String uri = request.getString("uri");
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request.toString());
                Request req = new Request.Builder()
                        .url("http://" + connectedObject.deviceInfo.ipAddr + ":" + connectedObject.httpPort + uri)
                        .post(body)
                        .build();
                OkHttpClient client = new OkHttpClient();
                // execute is synchronous, so this blocks the calling thread, which is mHandler
                // when the call comes from send.
                Response response = client.newCall(req).execute();
                if (response.isSuccessful()) {
                    String respJson = response.body().string();
                    MyLog.log(MyLog.LogType.INFOR, TAG, "doHttpRequest respJson: " + respJson);
                    if (!TextUtils.isEmpty(respJson)) {
                        TmReplyMessage replyMessage = MessageFactory.createTmReplyMessageByJSON(respJson);
                        // The reply takes the request's id and code 0, so the caller can pair it
                        // with the message it sent.
                        replyMessage.head.id = request.head.id;
                        replyMessage.head.code = 0;
                        if (callback != null) {
                            callback.done(replyMessage, null);
                        }
                    }
                } else {
                    // A non-2xx status reaches the callback as an exception, not as a reply.
                    TransmissionException e = new TransmissionException("request is failture");
                    if (callback != null) {
                        callback.done(null, e);
                    }
                }
            } catch (IOException e) {
                MyLog.log(MyLog.LogType.ERROR, TAG, "doHttpRequest fail: " + e.getMessage());
                if (callback != null) {
                    callback.done(null, new TransmissionException("doHttpRequest fail: " + e.getMessage()));
                }
            }
        } else {
            upload(request, connectedObject, callback, fileSendProgressListener);
        }
    }

    /**
     * Each "files" entry needs fieldname, filename, path and mediatype. A JSONException ends the
     * upload with only a log; an IOException is also passed to the callback.
     */
    private void upload(final TmMessage request, final ConnectedObject connectedObject, final SendCallback callback, FileSendProgressListener fileSendProgressListener) {
        if (request == null || request.body == null || connectedObject == null) {
            return;
        }
        MyLog.log(MyLog.LogType.DEBUG, TAG, "http request upload begin");
        try {
            String uri = request.getString("uri");

            // Each entry in files becomes one file part of the form.
            JSONArray files = request.getJSONArray("files");

            // 封装文件字段
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            multipartBuilder.setType(MultipartBody.FORM); //设置为表单

            int size = files.length();
            for (int i = 0; i < size; i++) {
                JSONObject file = files.getJSONObject(i);
                String fieldname = file.getString("fieldname");
                String filename = file.getString("filename");
                String path = file.getString("path");
                String mediatype = file.getString("mediatype");

                // A request body built from a File reads the file only when the request is
                // written, so a bad path fails later at execute as an IOException.
                multipartBuilder.addFormDataPart(fieldname, filename, RequestBody.create(MediaType.parse(mediatype), new File(path)));
            }

            // All five text values are read before any is added, so one failing read drops every
            // text field, yet the files are still sent. action goes with both cmds; the other four
            // go only with projection_upload.
            try {
                String action = request.getString("action");
                String title = request.getString("title");
                String subtitle = request.getString("subtitle");
                String effect = request.getString("effect");
                String paging = request.getString("paging");

                MyLog.log(MyLog.LogType.DEBUG, TAG, "http request upload action: " + action);
                multipartBuilder.addFormDataPart("action", action == null ? "" : action);
                if (TextUtils.equals("projection_upload", request.getCmd())) {
                    multipartBuilder.addFormDataPart("title", title == null ? "" : title);
                    multipartBuilder.addFormDataPart("subtitle", subtitle == null ? "" : subtitle);
                    multipartBuilder.addFormDataPart("effect", effect == null ? "" : effect);
                    multipartBuilder.addFormDataPart("paging", paging == null ? "" : paging);
                }
            } catch (Exception e) {
                MyLog.log(MyLog.LogType.DEBUG, TAG, "Error: " + e.getMessage());
            }

            MultipartBody body = multipartBuilder.build();
            Request req = new Request.Builder()
                    .url("http://" + connectedObject.deviceInfo.ipAddr + ":" + connectedObject.httpPort + uri)
                    .post(body)
                    .build();
            OkHttpClient client = new OkHttpClient();
            Response response = client.newCall(req).execute();
            String responseText = response.body().string();
            if (callback != null) {
                JSONObject respJson = new JSONObject(responseText);
                TmReplyMessage replyMessage = new TmReplyMessage();
                replyMessage.head.id = request.head.id;
                // An HTTP error status still reaches the callback as a reply, with code 1 instead
                // of an exception.
                replyMessage.head.code = response.isSuccessful() ? 0 : 1;
                replyMessage.body = respJson.getJSONObject("body");
                callback.done(replyMessage, null);
            }

            MyLog.log(MyLog.LogType.DEBUG, TAG, responseText);
        } catch (JSONException e) {
            MyLog.log(MyLog.LogType.ERROR, TAG, e.getMessage());
        } catch (IOException e) {
            MyLog.log(MyLog.LogType.ERROR, TAG, e.getMessage());
            if (callback != null) {
                callback.done(null, new TransmissionException("upload fail: " + e.getMessage()));
            }
        }
    }

    /**
     * Stored as a map key in ConnectedObject, so listeners are told apart by their equals and
     * hashCode.
     */
    public interface OnConnectedListener {
        /**
         * 连接回调
         *
         * @param deviceInfo 连接成功后设备信息
         * @param exception  连接失败异常，返回 null则为成功
         */
        public void onConnected(DeviceInfo deviceInfo, TransmissionException exception);

        /**
         * 连接断开回调
         *
         * @param deviceInfo 断开设备信息
         */
        public void onDisconnected(DeviceInfo deviceInfo);
    }
}
