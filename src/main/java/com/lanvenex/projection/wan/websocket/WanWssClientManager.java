/*
 * Keeps one WebSocket push channel to the wss host open as a singleton, doing its work on a single
 * background HandlerThread. The public connect posts to that thread, which builds a fresh
 * TransportWssClient with a new MyClientCallBack; the callback posts every socket event back onto
 * the same handler, where it updates the run state, starts the heartbeat and ack timers,
 * dispatches JSON frames by their "type" field and schedules reconnects with a growing delay from
 * judgeTheDelay. Incoming "msg" frames go to the message listeners and WanDataManager, their
 * recvSeq values are batched into ack replies, and a stats report goes out over HTTPS. Connection
 * listeners hear of success, failure and disconnect.
 */
package com.lanvenex.projection.wan.websocket;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lanvenex.aiagent.base.net.NetworkUtils;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.JSON;
import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.NetHost;
import com.lanvenex.icsdk.common.TransmissionException;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;
import com.lanvenex.projection.common.data.PlayData;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.inter.OnMessageListener;
import com.lanvenex.projection.wan.https.HttpsHelper;
import com.lanvenex.projection.wan.https.body.request.StateReq;
import com.lanvenex.projection.wan.manager.WanDataManager;
import com.lanvenex.projection.wan.websocket.body.request.AckReq;
import com.lanvenex.projection.wan.websocket.body.request.TVComReq;
import com.lanvenex.projection.wan.websocket.body.response.ConfigsRes;
import com.lanvenex.projection.wan.websocket.body.response.MsgRes;
import com.lanvenex.projection.wan.websocket.body.response.TvComRes;
import com.lanvenex.projection.wan.websocket.entity.Ack;
import com.lanvenex.projection.wan.websocket.entity.Config;
import com.lanvenex.projection.wan.websocket.entity.Heartbeat;
import com.lanvenex.projection.wan.websocket.entity.Msg;
import com.lanvenex.transmissionsdk.connect.TransportWssClient;
import com.lanvenex.transmissionsdk.report.TMReport;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * WebSocket连接
 */
public class WanWssClientManager {

    private static final String TAG = "WanWssClientManager";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance
     * to another thread.
     */
    private volatile static WanWssClientManager mInstance = null;

    /**
     * Device given to the last connect call; it may be null and is passed unchanged to each
     * message listener.
     */
    private DeviceWrapper mDeviceWrapper;

    /**
     * Defaults in milliseconds; processConfigsRes overwrites the live values in mCurrentConfig
     * when the server sends a "config" frame.
     */
    private static final int DEFAULT_HEARTBEAT_PERIOD = 15 * 1000;
    /**
     * Heartbeats sent without a reply before the channel is treated as dead and restarted.
     */
    private static final int DEFAULT_HEARTBEAT_FAIL_NUM = 3;
    /**
     * Number of "msg" frames after which an ack is sent at once instead of waiting for the ack
     * timer.
     */
    private static final int DEFAULT_ACK_WINDOW = 20;
    private static final int DEFAULT_ACK_PERIOD = 60 * 1000;
    /**
     * Current client; close sets it to null and each connect attempt replaces it, so readers copy
     * it into a local first.
     */
    TransportWssClient mTransportWssClient;
    /**
     * Callback of the latest connection attempt; callbacks of replaced clients may still post
     * events, and removeAllRunnable compares against this field to tell them apart.
     */
    private MyClientCallBack mMyTmClientCallBack;
    private Runnable mHeartbeatRunnable;
    private Runnable mRestartRunnable;

    private Runnable mAckRunnable;
    private Handler mHandler;

    /**
     * Failed bind replies retried in a row; reset only by a successful bind reply.
     */
    private int mBindCount = 0;

    /**
     * Used both as the bind retry limit and as the number of columns in DELAY_TIMES.
     */
    private static final int TRY_COUNT = 3;

    /**
     * 等待重启的时刻,单位ms,与 try_count 对应
     */
    private static final int[][] DELAY_TIMES = new int[][]{{20000, 30000, 40000},
            {50000, 60000, 70000}, {110000, 120000, 130000}};

    /**
     * 建联超时时常
     */
    private static final int CONNECT_TIME_OUT = 1500;
    /**
     * Live heartbeat and ack settings read by the timers each time they reschedule.
     */
    private Config mCurrentConfig;
    private ConcurrentHashMap<OnConnectedListener, OnConnectedListener> mOnConnectedListeners =
            new ConcurrentHashMap<>();
    /**
     * recvSeq values of "msg" frames not yet acknowledged; cleared when an ack is built or when
     * the server sends "ack".
     */
    ArrayList<Long> mRecvSeq = new ArrayList<>();
    /**
     * "msg" frames counted toward the ack window since the last window-triggered ack.
     */
    private int mRecvMsgCount = 0;
    /**
     * Incremented on each heartbeat sent and reset to 0 by any heartbeat reply.
     */
    private int mHeartbeatFailCount = 0;
    private ConcurrentHashMap<OnMessageListener, OnMessageListener> mOnMessageListeners = new ConcurrentHashMap<>();
    /**
     * Consecutive failed attempts; raised by judgeTheDelay, reset to 0 in onOpen, and sent in bind
     * messages and reports.
     */
    private int mReconnectTime = 0;

    /**
     * Starts the handler thread that every posted task in this class runs on, and fills
     * mCurrentConfig with the defaults until the server sends its own.
     */
    private WanWssClientManager() {
        HandlerThread handlerThread = new HandlerThread("client_manager");
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper());
        mCurrentConfig = new Config();
        mCurrentConfig.heartbeat = new Heartbeat();
        mCurrentConfig.heartbeat.period = DEFAULT_HEARTBEAT_PERIOD;
        mCurrentConfig.heartbeat.failNum = DEFAULT_HEARTBEAT_FAIL_NUM;
        mCurrentConfig.ack = new Ack();
        mCurrentConfig.ack.window = DEFAULT_ACK_WINDOW;
        mCurrentConfig.ack.period = DEFAULT_ACK_PERIOD;
        mRestartRunnable = new Runnable() {
            @Override
            public void run() {
                restart();
            }
        };
        mHeartbeatRunnable = new Runnable() {
            @Override
            public void run() {
                // Counter rises before each send and a reply resets it; with failNum 3 and no
                // replies, ticks one to three send heartbeats and the fourth tick, one period
                // after the third send (60 s after open with defaults), reports and restarts.
                if (mHeartbeatFailCount == mCurrentConfig.heartbeat.failNum && mTransportWssClient != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put("reconnect_time", String.valueOf(mReconnectTime));
                    params.put("category", "cast");
                    params.put("is_network_available", String.valueOf(NetworkUtils.isNetworkConnected(AppContext.get())));
                    params.put("heartbeat_fail_count", String.valueOf(mHeartbeatFailCount));
                    TMReport.reportODKEvent("tv_projection_wss_connect_close", params);
                    // Reset so the new connection starts counting from zero; the runnable is not
                    // reposted here, onOpen schedules it again.
                    mHeartbeatFailCount = 0;
                    restart(judgeTheDelay());
                } else {
                    mHeartbeatFailCount++;
                    sendHeartbeatMsg();
                    // Reads the period on every tick, so a new period from the server applies from
                    // the next heartbeat.
                    mHandler.postDelayed(this, mCurrentConfig.heartbeat.period);
                }
            }
        };
        mAckRunnable = new Runnable() {
            @Override
            public void run() {
                // Periodic ack that also flushes fewer than a window's worth of sequence numbers.
                sendAckMsg();
                mHandler.postDelayed(this, mCurrentConfig.ack.period);
            }
        };
    }

    /**
     * Lazily creates the single instance under a class lock, checking twice so the lock is taken
     * only on first use.
     */
    public static WanWssClientManager getInstance() {
        if (mInstance == null) {
            synchronized (WanWssClientManager.class) {
                if (mInstance == null) {
                    mInstance = new WanWssClientManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 当建联失败或者通道关闭时,根据当前失败次数判断
     *
     * @return 重连前的延迟时间,单位ms
     */
    private int judgeTheDelay() {
        // Delay for the next attempt: first failure waits 1000 ms; the second uses row 0 (20, 30
        // or 40 s), the third row 1, and every later one row 2 because Math.min caps the row index
        // at 2.
        int delayTime = 1000; //默认 1秒
        mReconnectTime++;
        if (mReconnectTime == 1) { //第一次失败时 1 秒后重试
            return delayTime;
        }
        try {
            int row = Math.min(mReconnectTime, 4) - 2;
            Random rand = new Random();
            // Random column 0 to 2 spreads reconnects of many devices; e.g. the fifth failure
            // gives row 2 and column 1, so 120000 ms.
            int randNum = rand.nextInt(TRY_COUNT);
            randNum = (randNum > (TRY_COUNT -1)) ? 0 : randNum;
            delayTime = DELAY_TIMES[row][randNum];
        } catch (Exception e) {
            //捕获异常后不影响重连
        }
        return delayTime;
    }

    /**
     * connect sets Connecting, onOpen sets Connected, close sets Closing, and onClose or onError
     * set Closed or Error; only Connecting and Connected lead to automatic reconnects.
     */
    private enum RunState {
        Invalid(-1), Connecting(0), Connected(1), Closing(2), Closed(3), Error(4);

        RunState(int state) {
            this.state = state;
        }

        public int state;
    }

    /**
     * 推送通道连接监听
     */
    public interface OnConnectedListener {

        /**
         * 推送通道连接成功
         */
        default void onConnected(TransmissionException exception) {
        }

        /**
         * 推送通道连接断开
         */
        default void onDisconnected() {
        }
    }

    /**
     * One instance per connection attempt; the library calls it on its own threads, so each event
     * is posted to mHandler to keep state changes on one thread.
     */
    class MyClientCallBack implements TransportWssClient.Callback {

        /**
         * State of this callback's own connection attempt only.
         */
        private RunState mRunState = RunState.Invalid;
        private Runnable mConnectTimeoutRunnable;

        private MyClientCallBack() {
            // Posted 1500 ms after connect; if the attempt is still Connecting it is closed and
            // retried with judgeTheDelay, otherwise only the timeout event is reported.
            mConnectTimeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    Map<String, String> params = new HashMap<>();
                    params.put("reconnect_time", String.valueOf(mReconnectTime));
                    params.put("category", "cast");
                    params.put("connect_time_out", String.valueOf(CONNECT_TIME_OUT));
                    TMReport.reportODKEvent("tv_projection_wss_connect_time_out", params);
                    ICLog.i(TAG, "connect time out ,runState:" + mRunState);
                    if (mRunState == RunState.Connecting) {
                        close();
                        restart(judgeTheDelay());
                    }
                }
            };
        }

        @Override
        public void onOpen(final ServerHandshake handshakedata) {

            // Runs on the handler so it cannot interleave with timers or other events.
            mHandler.post(() -> {
                ICLog.i(TAG, mTransportWssClient + " websocket onOpen,runState:" + mRunState);
                Map<String, String> params = new HashMap<>();
                params.put("reconnect_time", String.valueOf(mReconnectTime));
                params.put("category", "cast");
                TMReport.reportODKEvent("tv_projection_wss_connected", params);
                mRunState = RunState.Connected;
                // Reset so the next failure starts again with the 1 s delay; the bind below
                // therefore carries 0.
                mReconnectTime = 0;
                mHandler.removeCallbacks(mConnectTimeoutRunnable);
                // Cleared before being reposted so a reconnect never leaves two heartbeat or ack
                // chains running.
                mHandler.removeCallbacks(mHeartbeatRunnable);
                mHandler.removeCallbacks(mAckRunnable);
                sendBindMsg();
                mHandler.postDelayed(mHeartbeatRunnable,
                        mCurrentConfig.heartbeat.period);
                mHandler.postDelayed(mAckRunnable, mCurrentConfig.ack.period);
                // Listeners learn of success only after bind is queued and the timers are running.
                onConnected(null);
            });

        }

        @Override
        public void onMessage(ByteBuffer byteBuffer) {
        }

        @Override
        public void onMessage(String message) {
            mHandler.post(() -> {
                ICLog.i(TAG, mTransportWssClient + " onMessage:" + message);
                String type = null;
                try {
                    // Frames that are not valid JSON leave type null and are dropped after the log
                    // line.
                    type = new JSONObject(message).optString("type");
                } catch (JSONException exception) {
                    ICLog.i(TAG, "onMessage fail:" + exception.getMessage());
                }
                MsgRes msgRes = null;
                if (!TextUtils.isEmpty(type)) {
                    switch (type) {
                        case "bind":
                            processBindRes(message);
                            break;
                        case "config":
                            processConfigsRes(message);
                            break;
                        case "heartbeat":
                            processHeartbeatRes();
                            break;
                        case "msg":
                            // Counts the frame before its recvSeq is added, so with window 20 the
                            // ack sent on the 20th frame holds frames 1 to 19 and the 20th waits
                            // for the next ack.
                            receiveMsg();
                            msgRes = processMsg(message);
                            reportStat(msgRes);
                            break;
                        case "ack":
                            // Server-side "ack" discards the pending sequence numbers without
                            // sending them.
                            mRecvSeq.clear();
                            break;
                        default:
                            ICLog.i(TAG, "unknown message type");
                            // Unknown frame types are reported to connection listeners as a
                            // failure.
                            onConnected(new TransmissionException("unknown message type"));
                            break;
                    }
                }
            });
        }

        @Override
        public void onClose(final int code, final String reason, final boolean remote) {

            mHandler.post(() -> {
                ICLog.i(TAG, mTransportWssClient + " onClose code=" + code + ", reason=" + reason + ", remote="
                        + remote + " runState:" + mRunState);
                Map<String, String> params = new HashMap<>();
                params.put("reconnect_time", String.valueOf(mReconnectTime));
                params.put("category", "cast");
                params.put("is_network_available", String.valueOf(NetworkUtils.isNetworkConnected(AppContext.get())));
                TMReport.reportODKEvent("tv_projection_wss_connect_close", params);
                // Timers are cleared before the state changes, so removeAllRunnable still sees the
                // old state.
                removeAllRunnable();
                // Reconnects only if this attempt was Connecting or Connected; a close started by
                // close() leaves it Closing, so a user disconnect or a replaced client does not
                // restart.
                RunState tempState = mRunState;
                mRunState = RunState.Closed;
                //通道关闭要自动重连
                if (tempState == RunState.Connecting || tempState == RunState.Connected) {
                    onDisconnected();
                    restart(judgeTheDelay());
                }

            });

        }

        @Override
        public void onError(final Exception ex) {

            mHandler.post(() -> {
                ICLog.i(TAG, mTransportWssClient + " onError:" + ex.getMessage() + " runState:"
                        + mRunState);
                Map<String, String> params = new HashMap<>();
                params.put("reconnect_time", String.valueOf(mReconnectTime));
                params.put("category", "cast");
                params.put("is_network_available", String.valueOf(NetworkUtils.isNetworkConnected(AppContext.get())));
                TMReport.reportODKEvent("tv_projection_wss_connect_error", params);
                // Same flow as onClose, but the final state is Error.
                removeAllRunnable();
                RunState tempState = mRunState;
                mRunState = RunState.Error;
                //通道出错要自动重连
                if (tempState == RunState.Connecting || tempState == RunState.Connected) {
                    onDisconnected();
                    restart(judgeTheDelay());
                }
            });

        }

        /**
         * These runnables are fields shared by the manager, so only the current callback clears
         * them, and a pending restart is cleared only while this connection is connecting or
         * connected.
         */
        private void removeAllRunnable() {
            if (null != mHandler) {
                mHandler.removeCallbacks(mConnectTimeoutRunnable);
                if (mMyTmClientCallBack == MyClientCallBack.this) {
                    mHandler.removeCallbacks(mAckRunnable);
                    mHandler.removeCallbacks(mHeartbeatRunnable);
                    // In onClose and onError this runs before the state changes, so a live
                    // connection drop cancels any pending restart and the caller schedules exactly
                    // one new one.
                    if (mRunState == RunState.Connecting || mRunState == RunState.Connected) {
                        mHandler.removeCallbacks(mRestartRunnable);
                    }
                }
            } else {
                ICLog.e(TAG, "removeAllRunnable can't find mHandler");
            }
        }

        public void setRunState(RunState state) {
            mRunState = state;
        }
    }

    /**
     * 关闭连接
     */
    private void close() {
        // Returns early if already Closed or Closing, leaving mTransportWssClient as it is until
        // connect replaces it; otherwise marks Closing first so the coming onClose does not
        // reconnect.
        if (mMyTmClientCallBack != null) {
            if (mMyTmClientCallBack.mRunState == RunState.Closed) {
                ICLog.i(TAG, "close,has closed");
                return;
            } else if (mMyTmClientCallBack.mRunState == RunState.Closing) {
                ICLog.i(TAG, "close,has closed");
                return;
            }
            mMyTmClientCallBack.setRunState(RunState.Closing);
        }
        // Cleared so send and isConnected see no client after closing.
        if (mTransportWssClient != null) {
            mTransportWssClient.close();
            mTransportWssClient = null;
        }
    }

    /**
     * 建立 WebSocket 连接
     */
    public boolean connect(@Nullable DeviceWrapper device, @Nullable OnConnectedListener connectedListener) {
        // Stores the device and listener and posts the real work; the true return says nothing
        // about the result, which comes through the listener.
        ICLog.i(TAG, "connect call " + device);
        mDeviceWrapper = device;
        if (connectedListener != null) {
            mOnConnectedListeners.put(connectedListener, connectedListener);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                connect();
            }
        });
        return true;
    }

    /**
     * 断开 WebSocket 连接
     *
     * @param connectedListener the connected listener
     */
    public void disConnect(OnConnectedListener connectedListener) {
        // Notifies only the given listener, cancels any scheduled reconnect so it cannot reopen
        // the channel, then closes; the listener stays registered.
        mHandler.post(() -> {
            synchronized (WanWssClientManager.class) {
                if (connectedListener != null) {
                    connectedListener.onDisconnected();
                }
                Map<String, String> params = new HashMap<>();
                params.put("category", "cast");
                TMReport.reportODKEvent("tv_projection_wss_connect_user_close", params);

                mHandler.removeCallbacks(mRestartRunnable);
                close();
            }
        });

    }

    /**
     * 获取 WebSocket 连接状态
     **/
    public boolean isConnected() {
        // Local copy because the handler thread can null or replace the field meanwhile.
        WebSocketClient transportWssClient = mTransportWssClient;
        if (transportWssClient == null) {
            return false;
        }
        return transportWssClient.isOpen();
    }

    /**
     * True while the latest attempt is Connecting or Connected, which is what stops duplicate
     * connects.
     */
    public boolean isNotNeedConnect() {
        MyClientCallBack callBack = mMyTmClientCallBack;
        if (callBack != null) {
            ICLog.i(TAG, "isNotNeedConnect:" + callBack.mRunState);
            if (callBack.mRunState == RunState.Connecting || callBack.mRunState == RunState.Connected) {
                return true;
            }
        }
        return false;
    }

    private void connect() {
        // A second connect during Connecting still tells listeners of success at once.
        if (isNotNeedConnect()) {
            ICLog.i(TAG, "connect: has connected");
            onConnected(null);
            return;
        }
        try {
            Map<String, String> params = new HashMap<>();
            params.put("reconnect_time", String.valueOf(mReconnectTime));
            params.put("category", "cast");
            TMReport.reportODKEvent("t_projection_wss_start_connect", params);

            URI uri = new URI(String.format("wss://%s/tv/web-channel/connect", NetHost.getWssHost()));
            // Fresh callback per attempt so late events from an older client act on their own
            // state.
            mMyTmClientCallBack = new MyClientCallBack();
            mMyTmClientCallBack.setRunState(RunState.Connecting);
            mTransportWssClient = new TransportWssClient(uri, mMyTmClientCallBack);
            // A timeout of 0 turns off the library's own lost-connection ping; the heartbeat
            // runnable does that job here.
            mTransportWssClient.setConnectionLostTimeout(0);
            mTransportWssClient.connect();

            ICLog.i(TAG, mTransportWssClient + " connect, wss_host:" + uri.getHost());
            // Timeout is armed after connect is called; onOpen removes it.
            mHandler.postDelayed(mMyTmClientCallBack.mConnectTimeoutRunnable, CONNECT_TIME_OUT);
        } catch (Throwable t) {
            ICLog.e(TAG, "connect error:" + t.getMessage());
            onConnected(new TransmissionException(-1, t.getMessage()));
        }
    }


    /**
     * Listeners map to themselves, so adding one twice keeps a single entry, and the concurrent
     * map allows iteration while others add or remove.
     */
    public void addOnConnectedListener(OnConnectedListener listener) {
        if (listener != null) {
            mOnConnectedListeners.put(listener, listener);
        }
    }

    public void removeOnConnectedListener(OnConnectedListener listener) {
        if (listener != null) {
            mOnConnectedListeners.remove(listener);
        }
    }

    public void addOnMessageListener(OnMessageListener listener) {
        if (listener != null) {
            mOnMessageListeners.put(listener, listener);
        }
    }

    public void removeOnMessageListener(OnMessageListener listener) {
        if (listener != null) {
            mOnMessageListeners.remove(listener);
        }
    }

    /**
     * 延迟重连推送通道
     *
     * @param time 延迟时间,单位ms
     */
    public void restart(long time) {
        // Posting the same runnable again queues it again; removeCallbacks removes every queued
        // copy.
        ICLog.i(TAG, "restart call,delay Time:" + time);
        if (time > 0) {
            mHandler.postDelayed(mRestartRunnable, time);
        } else {
            mHandler.post(mRestartRunnable);
        }
    }

    /**
     * Without network the attempt counts as a failure, so each retry waits longer by
     * judgeTheDelay.
     */
    private void restart() {
        boolean netWorkAvailable = NetworkUtils.isNetworkConnected(AppContext.get());

        if (netWorkAvailable) {
            // close marks the old callback Closing, so connect's isNotNeedConnect check passes and
            // the old onClose does not restart again.
            close();
            connect();
        } else {
            ICLog.i(TAG, "restart,network is not Available, cancel restart ");
            restart(judgeTheDelay());
        }
    }

    /**
     * Called with null on success; each listener runs on the handler thread in this class.
     */
    final void onConnected(final TransmissionException exception) {
        Set<OnConnectedListener> connectListeners = mOnConnectedListeners.keySet();
        for (OnConnectedListener listener : connectListeners) {
            ICLog.e(TAG, "onConnected:" + listener);
            listener.onConnected(exception);
        }
    }

    /**
     * Fired only for drops of a Connecting or Connected channel, not for disConnect.
     */
    private void onDisconnected() {
        Set<OnConnectedListener> disconnectListeners = mOnConnectedListeners.keySet();
        for (OnConnectedListener listener : disconnectListeners) {
            ICLog.e(TAG, "onConnected:" + listener);
            listener.onDisconnected();
        }
    }

    /**
     * Code 0 resets the retry count; otherwise the first three failures resend bind and the fourth
     * schedules a reconnect, as do later failures until a success resets the count.
     */
    final void processBindRes(String message) {
        TvComRes tvComRes = JSON.GSON().fromJson(message, TvComRes.class);
        if (tvComRes == null) {
            return;
        }
        //bind 回复成功
        if (tvComRes.result != null && tvComRes.result.code == 0) {
            mBindCount = 0;
            return;
        }
        ICLog.i(TAG, "bind fail " + tvComRes.result);
        ICLog.i(TAG, "bind fail retry");
        //bind 回复失败
        if(mBindCount < TRY_COUNT){
            mBindCount++;
            ICLog.e(TAG, "resendBindMsg ");
            sendBindMsg();
        }else {
            restart(judgeTheDelay());
            ICLog.e(TAG, "bind fail, phone will probably  not receive tv message");
        }
    }

    /**
     * Server values are in seconds and converted to ms, e.g. period 15 becomes 15000; the timers
     * pick them up when they next reschedule.
     */
    final void processConfigsRes(String message) {
        ConfigsRes res = JSON.GSON().fromJson(message, ConfigsRes.class);
        mCurrentConfig.heartbeat.period = res.config.heartbeat.period * 1000;
        mCurrentConfig.heartbeat.failNum = res.config.heartbeat.failNum;
        mCurrentConfig.ack.window = res.config.ack.window;
        mCurrentConfig.ack.period = res.config.ack.period * 1000;
    }

    /**
     * Any heartbeat reply proves the channel alive and clears the failure count.
     */
    final void processHeartbeatRes() {
        mHeartbeatFailCount = 0;
    }

    /**
     * Listeners get the raw JSON before parsing; a missing msg is replaced with an empty Msg and
     * video so WanDataManager and reportStat get non-null fields.
     */
    final MsgRes processMsg(String message) {
        Set<OnMessageListener> msgListeners = mOnMessageListeners.keySet();
        for (OnMessageListener listener : msgListeners) {
            listener.onMessage(mDeviceWrapper, message, null);
        }
        MsgRes msgRes = JSON.GSON().fromJson(message, MsgRes.class);
        mRecvSeq.add(msgRes.recvSeq);
        if (msgRes.msg == null) {
            msgRes.msg = new Msg();
            msgRes.msg.video = new TsVideoInfo();
        }

        WanDataManager.getInstance().processMsg(msgRes);
        return msgRes;
    }

    /**
     * With window 20, the 20th frame sends an ack, restarts the ack timer and resets the count.
     */
    final void receiveMsg() {
        mRecvMsgCount++;
        if (mRecvMsgCount == mCurrentConfig.ack.window) {
            // Timer restarted so the periodic ack counts a full period from this ack.
            mHandler.removeCallbacks(mAckRunnable);
            mHandler.postDelayed(mAckRunnable, mCurrentConfig.ack.period);
            mRecvMsgCount = 0;
            sendAckMsg();
        }
    }

    /**
     * The list is cleared as soon as the text is built, before the posted send runs.
     */
    private void sendAckMsg() {
        AckReq req = new AckReq();
        String message = req.build("ack", mRecvSeq);
        mRecvSeq.clear();
        send(message);
    }

    /**
     * Bind carries the attempt count, which is 0 when sent from onOpen.
     */
    private void sendBindMsg() {
        TVComReq tvComReq = new TVComReq();
        String message = tvComReq.build("bind", mReconnectTime);
        send(message);
    }

    /**
     * Heartbeats carry 0 in the field that bind uses for the attempt count.
     */
    private void sendHeartbeatMsg() {
        TVComReq tvComReq = new TVComReq();
        String message = tvComReq.build("heartbeat", 0);
        send(message);
    }

    /**
     * Posted, so it runs after the current handler task and reads the client at that moment; a
     * closed client only logs, while a not-connected exception schedules a reconnect.
     */
    private void send(String message) {
        mHandler.post(() -> {
            TransportWssClient transportWssClient = mTransportWssClient;
            if (TextUtils.isEmpty(message) || transportWssClient == null) {
                ICLog.i(TAG, "send Message fail,pls check message or client");
                return;
            } else if (transportWssClient.isOpen()) {
                try {
                    transportWssClient.send(message);
                    ICLog.i(TAG, "send Message:" + message);
                } catch (WebsocketNotConnectedException e) {
                    ICLog.i(TAG, "send Message exception:" + e.getMessage());
                    restart(judgeTheDelay());
                }
            } else {
                ICLog.e(TAG, "send Message fail, client is close.pls connect first");
            }
        });
    }

    /**
     * Reports each handled "msg" frame over HTTPS, with its seq and statusType and recv set to
     * true.
     */
    final void reportStat(MsgRes msgRes) {
        if (msgRes == null || msgRes.msg == null) {
            return;
        }
        StateReq req = new StateReq();
        req.type = "stats";
        req.scene = "";
        req.phone = PlayData.getInstance().getPhoneInfo();
        req.tv = PlayData.getInstance().getTvInfo();
        req.seq = msgRes.msg.seq;
        req.pushOp = "";
        req.reportOp = msgRes.msg.statusType;
        req.recv = true;

        String message = JSON.GSON().toJson(req);
        HttpsHelper.sendStatRequest(message, null);
    }
}
