/*
 * Handles the WebSocket events of one ConnectedObject and turns them into the connect handshake,
 * reply routing and reconnects. After onOpen it sends the internal connect message through
 * ClientManager.send and arms a 1500 ms timeout. The reply fills guid, qua, name and httpPort and
 * is passed to ClientManager.onConnected. onMessage parses each text frame and passes it to the
 * SendObject stored under the same head.id. After a finished handshake, a 1006 close is retried on
 * a fresh TmWebSocketClient that reuses this listener, up to TRY_COUNT times; other closes and
 * errors remove the entry from the manager's queue.
 */
package com.lanvenex.transmissionsdk.api;

import static com.lanvenex.transmissionsdk.api.ClientManager.TAG;
import static com.lanvenex.transmissionsdk.api.ClientManager.TRY_COUNT;

import android.text.TextUtils;

import com.lanvenex.transmissionsdk.websocket.client.TmClientListener;
import com.lanvenex.transmissionsdk.websocket.client.TmWebSocketClient;
import com.lanvenex.transmissionsdk.api.callback.SendCallback;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;
import com.lanvenex.transmissionsdk.api.model.TransmissionException;
import com.lanvenex.transmissionsdk.internal.InternalCmd;
import com.lanvenex.transmissionsdk.utils.EventReporter;
import com.lanvenex.transmissionsdk.utils.MyLog;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.java_websocket.handshake.ServerHandshake;
import org.java_websocket.framing.Framedata;
import org.json.JSONException;
import org.json.JSONObject;

class MyTmClientCallBack implements TmClientListener {
    final ClientManager clientManager;
    /**
     * Milliseconds allowed both for the socket to open and for the connect reply to arrive.
     */
    static final int CONNECT_TIME_OUT = 1500;
    ConnectedObject mConnectedObject = null;
    /**
     * Refers to this listener so the reconnect Runnable can pass it to the new client; inside that
     * Runnable, this would mean the Runnable itself.
     */
    MyTmClientCallBack mMyTmClientCallBack;

    MyTmClientCallBack(ClientManager manager, ConnectedObject connectedObject) {
        this.clientManager = manager;
        mConnectedObject = connectedObject;
        mMyTmClientCallBack = this;
    }

    /**
     * Posted once by ClientManager.connect before the socket opens and again by sendConnectMsg; it
     * is removed when the socket opens or the reply arrives.
     */
    Runnable mGetDeviceInfoRunnable = new Runnable() {
        @Override
        public void run() {
            String errorMsg = "get device info time out," + mConnectedObject.deviceInfo.toString();
            MyLog.log(MyLog.LogType.VERBOSE, TAG, errorMsg);
            mConnectedObject.tmClient.close();
            ClientManager.onConnected(mConnectedObject, new TransmissionException(errorMsg));
        }
    };

    /**
     * Returns the result of send, which is false only when the connect message or the device info
     * fails send's checks.
     */
    private boolean sendConnectMsg() {
        clientManager.mHandler.postDelayed(mGetDeviceInfoRunnable, CONNECT_TIME_OUT);
        TmMessage message = InternalCmd.getConnectMessage();
        return clientManager.send(message, mConnectedObject.deviceInfo, new SendCallback() {
            @Override
            public void done(TmReplyMessage replyMessage, TransmissionException error) {
                MyLog.log(MyLog.LogType.VERBOSE, TAG, "getServerInfo:" + mConnectedObject.deviceInfo.toString());
                clientManager.mHandler.removeCallbacks(mGetDeviceInfoRunnable);
                // A null reply means send reported an error (socket closed or no entry found), and
                // that error is passed on unchanged.
                if (replyMessage == null) {
                    MyLog.log(MyLog.LogType.VERBOSE, TAG, mConnectedObject.deviceInfo.toString() + " connect fail:" + error.getMessage());
                    ClientManager.onConnected(mConnectedObject, error);
                } else {
                    JSONObject body = replyMessage.body;
                    if (body != null) {
                        // Device fields are written under the class lock, which connect also holds
                        // while it reads guid to decide whether to answer a new listener at once.
                        synchronized (ClientManager.class) {
                            mConnectedObject.deviceInfo.guid = body.optString("guid");
                            mConnectedObject.deviceInfo.qua = body.optString("qua");
                            mConnectedObject.deviceInfo.name = body.optString("name");
                            // optInt yields 0 when port is absent, which leaves HTTP requests
                            // aimed at port 0.
                            mConnectedObject.httpPort = body.optInt("port");
                            ClientManager.onConnected(mConnectedObject, error);
                        }
                    } else {
                        String errorMsg = "connect fail.can't get serverInfo " + mConnectedObject.deviceInfo.toString();
                        MyLog.log(MyLog.LogType.VERBOSE, TAG, errorMsg);
                        ClientManager.onConnected(mConnectedObject, new TransmissionException(errorMsg));
                    }
                }
            }
        }, null);
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        // Cancels the open timeout; sendConnectMsg then arms a new one for the reply.
        clientManager.mHandler.removeCallbacks(mGetDeviceInfoRunnable);

        MyLog.log(MyLog.LogType.VERBOSE, TAG, "onOpen:" + handshake.getHttpStatusMessage());
        MyLog.log(MyLog.LogType.VERBOSE, TAG, "ready getServerInfo:" + mConnectedObject.deviceInfo.toString());

        Map<String, String> param = new HashMap<>();
        param.put("step", "connected");
        EventReporter.report("t_projection_client_connect_result", param);

        boolean sendMsg = sendConnectMsg();
        // If the connect message could not even be queued, the reply timeout is cancelled and the
        // socket is closed.
        if (!sendMsg) {
            MyLog.log(MyLog.LogType.ERROR, TAG, "send getServerInfo Msg fail");
            clientManager.mHandler.removeCallbacks(mGetDeviceInfoRunnable);
            mConnectedObject.tmClient.close();
        }
    }

    @Override
    public void onMessage(String message) {
        //收到服务器回复的消息
        MyLog.log(MyLog.LogType.VERBOSE, TAG, "onMessage:" + message + " " + mConnectedObject.deviceInfo.toString());

        TmReplyMessage tmReplyMessage = new TmReplyMessage();
        final TmReplyMessage.Head head = new TmReplyMessage.Head();
        tmReplyMessage.head = head;
        try {
            JSONObject jsonObject = new JSONObject(message);
            tmReplyMessage.body = jsonObject.optJSONObject("body");
            JSONObject headJson = jsonObject.optJSONObject("head");
            head.id = headJson.optString("id");
            head.code = headJson.optInt("code");
            head.msg = headJson.optString("msg");
            head.cmd = headJson.optString("cmd");

            Map<String, String> param = new HashMap<>();
            param.put("cmd", head.cmd);
            param.put("errcode", String.valueOf(0));
            EventReporter.report("t_projection_client_msg_reply_receive", param);
        } catch (JSONException e) {
            MyLog.log(MyLog.LogType.VERBOSE, TAG, "onMessage fail:" + e.getMessage());
            tmReplyMessage.body = null;
            // On invalid JSON the reply gets code 1 and the parser's message, and head.id is not
            // read from the text.
            head.code = 1;
            head.msg = e.getMessage();

            Map<String, String> param = new HashMap<>();
            param.put("cmd", head.cmd);
            param.put("errcode", String.valueOf(head.code));
            EventReporter.report("t_projection_client_msg_reply_receive", param);
        }
        SendObject sendObject = null;
        // A reply is routed only when it carries an id that matches a pending SendObject.
        if (!TextUtils.isEmpty(head.id)) {
            sendObject = mConnectedObject.SendObjectMap.get(head.id);
        } else {
            MyLog.log(MyLog.LogType.VERBOSE, TAG, "onMessage fail,can't find the reply id," + mConnectedObject.deviceInfo.toString());
        }
        if (sendObject != null) {
            if (sendObject.sendCallback != null) {
                // The callback runs before its entry is removed; the removal takes the class lock.
                sendObject.sendCallback.done(tmReplyMessage, null);
                synchronized (ClientManager.class) {
                    mConnectedObject.SendObjectMap.remove(head.id);
                }
            } else {
                MyLog.log(MyLog.LogType.VERBOSE, TAG, "onMessage fail,can't find sendObject.sendCallback." + mConnectedObject.deviceInfo.toString());
                // An unmatched reply before the handshake finished is reported to listeners as a
                // connect failure; after the handshake it is only logged.
                if (!isConnected()) {
                    ClientManager.onConnected(mConnectedObject, new TransmissionException("can't find device msg"));
                }
            }
        } else {
            MyLog.log(MyLog.LogType.VERBOSE, TAG, "onMessage fail,can't find sendObject." + mConnectedObject.deviceInfo.toString());
            if (!isConnected()) {
                ClientManager.onConnected(mConnectedObject, new TransmissionException("can't find device msg"));
            }
        }
    }

    @Override
    public void onFragment(Framedata fragment) {

    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        MyLog.log(MyLog.LogType.INFOR, TAG, "websocket is closed code=" + code + ", reason=" + reason + ", remote=" + remote + " " + mConnectedObject.deviceInfo.toString());
        Map<String, String> param = new HashMap<>();
        param.put("errcode", String.valueOf(code));
        EventReporter.report("t_projection_client_on_close", param);

        // -1 表示远端端口没打开，这种情况回调给业务
        if (-1 == code && remote) {
            MyLog.log(MyLog.LogType.ERROR, TAG, "remote port is not open");
            ClientManager.onConnected(mConnectedObject, new TransmissionException("remote port is not open"));
        }
        // 1006 表示网络断开，此处进行重连尝试
        else if (1006 == code && mConnectedObject.tryCount < TRY_COUNT && isConnected()) {
            // 尝试重试{TRY_COUNT}次
            clientManager.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The same ConnectedObject stays in the queue with only its tmClient
                        // replaced, so later lookups and the identity check in onCloseConnect see
                        // the new socket.
                        mConnectedObject.tmClient.close();
                        URI uri = new URI("ws://" + mConnectedObject.deviceInfo.ipAddr + ":" + mConnectedObject.deviceInfo.port);
                        mConnectedObject.tmClient = new TmWebSocketClient(uri, mMyTmClientCallBack);
                        // 每重连一次，重试次数加1
                        mConnectedObject.tryCount++;
                        mConnectedObject.tmClient.connect();
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                        // A bad URI ends the retry and tears the connection down as a normal close
                        // would.
                        onCloseConnect();
                    }
                }
            }, 1000);
        }
        // 其余情况直接断开连接
        else {
            onCloseConnect();
        }
    }

    /**
     * True once a connect reply supplied guid or qua. Unlike ClientManager.isConnected, it ignores
     * the socket state.
     */
    private boolean isConnected() {
        return !TextUtils.isEmpty(mConnectedObject.deviceInfo.guid) || !TextUtils.isEmpty(mConnectedObject.deviceInfo.qua);
    }

    /**
     * Listeners are told and cleared first. The queue entry is then removed only if it still holds
     * this object's current client, so an entry with equal deviceInfo but another socket stays.
     */
    final void onCloseConnect() {
        ClientManager.onDisconnected(mConnectedObject);
        synchronized (ClientManager.class) {
            for (ConnectedObject connectedObjectItem : clientManager.connectedDeviceHashMap) {
                if (connectedObjectItem.deviceInfo.equals(mConnectedObject.deviceInfo)) {
                    TmWebSocketClient tmClient = connectedObjectItem.tmClient;
                    if (tmClient == mConnectedObject.tmClient) {
                        clientManager.DevicesMapRemove(connectedObjectItem);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onError(Exception ex) {
        MyLog.log(MyLog.LogType.DEBUG, TAG, mConnectedObject.deviceInfo.toString() + " websocket is onError:" + ex.getMessage());
        TransmissionException transmissionException = new TransmissionException(ex.getMessage());
        transmissionException.setErrCode(1);
        ClientManager.onConnected(mConnectedObject, transmissionException);

        synchronized (ClientManager.class) {
            for (ConnectedObject connectedObjectItem : clientManager.connectedDeviceHashMap) {
                if (connectedObjectItem.deviceInfo.equals(mConnectedObject.deviceInfo)) {
                    TmWebSocketClient tmClient = connectedObjectItem.tmClient;
                    if (tmClient == mConnectedObject.tmClient) {
                        clientManager.DevicesMapRemove(connectedObjectItem);
                        break;
                    }
                }
            }
        }
        mConnectedObject.tmClient.close();
    }

    @Override
    public void onMessage(ByteBuffer blob) {

    }
}
