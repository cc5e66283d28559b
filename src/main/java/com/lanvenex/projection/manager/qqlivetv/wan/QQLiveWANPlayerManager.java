/*
 * Drives a TV player over a wide-area link. connect hands the device to the shared
 * WanWssClientManager, whose onConnected callback registers a connectivity receiver and runs
 * WanDeviceConnectAction. Every playback command is built by getCommonControlReq and posted as an
 * HTTPS control request by sendMessageToWss, and its result is reported and then routed through
 * mResponseCallback to the message and connect listeners. Player events from WanDataManager arrive
 * through the ITsPlayerListener methods and are forwarded to the listener given to
 * setPlayerListener. Network changes after connecting schedule delayed socket resets on a
 * single-thread pool; the delay grows when resets come quickly, and a pending reset is abandoned
 * once disConnect runs.
 */
package com.lanvenex.projection.manager.qqlivetv.wan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.JSON;
import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.TransmissionException;
import com.lanvenex.projection.common.data.PlayData;
import com.lanvenex.projection.common.entity.ClarityInfo;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.PhoneInfo;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.Volume;
import com.lanvenex.projection.common.entity.urlmessage.SingleUrlVideo;
import com.lanvenex.projection.common.inter.IConnectListener;
import com.lanvenex.projection.common.inter.IPlayerManager;
import com.lanvenex.projection.common.inter.OnMessageListener;
import com.lanvenex.projection.common.util.ProjectionUtil;
import com.lanvenex.projection.lan.castmessage.LanPlay;
import com.lanvenex.projection.lan.castmessage.NextPlayVideo;
import com.lanvenex.projection.manager.ITsPlayerListener;
import com.lanvenex.projection.wan.https.HttpsHelper;
import com.lanvenex.projection.wan.https.IResponseCallback;
import com.lanvenex.projection.wan.https.body.request.ControlReq;
import com.lanvenex.projection.wan.https.body.response.CommonRes;
import com.lanvenex.projection.wan.manager.WanDataManager;
import com.lanvenex.projection.wan.websocket.WanWssClientManager;
import com.lanvenex.projection.wan.websocket.entity.Result;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.auth.AuthHelper;
import com.lanvenex.transmissionsdk.report.TMReport;
import com.tencent.qqlive.core.RespErrorData;

import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class QQLiveWANPlayerManager implements IPlayerManager, ITsPlayerListener, WanWssClientManager.OnConnectedListener {
    private static final String TAG = "QQLiveWANPlayerManager";
    private ITsPlayerListener mIPlayerListener; // 播放器事件监听器
    private IConnectListener mIConnectListener;
    private WanWssClientManager mWssManager;
    private DeviceWrapper mDeviceWrapper;
    /**
     * Holds the last video passed to start and the cached clarity list; onPlayChange and pause
     * create an empty one when none exists, and seekTo writes its offset into it.
     */
    private TsVideoInfo mTsVideoInfo;
    private OnMessageListener mOnMessageListener;
    /**
     * One worker and a queue of two, so at most three resets are running or waiting; a further one
     * is rejected and only logged by the receiver.
     */
    private ExecutorService mThreadPool = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.MINUTES,
            new ArrayBlockingQueue<>(2));

    //每5次重置统计一次耗时，按耗时区间选择下次重连前的延迟
    private final static long RESET_TEN_GAP_TIME[] = {90 * 1000L, 180 * 1000L, 600 * 1000L};
    /**
     * Counts network changes since the delay was last recomputed; once it has reached 5, the next
     * change recomputes mDelaySeconds and sets the count back to zero.
     */
    private AtomicInteger mResetCount  = new AtomicInteger(0);
    /**
     * Bumped by disConnect; each ResetConnectionRunnable records it at creation and gives up if it
     * has changed by the time its sleep ends.
     */
    private final AtomicInteger mDisconnectCount = new AtomicInteger(0);
    /**
     * Milliseconds each newly submitted reset sleeps before reconnecting; starts at 0 and is
     * changed only by judgeTheDelay, from DELAY_FOR_FREQUENCY.
     */
    private volatile long mDelaySeconds = 0L;
    /**
     * Start of the current counting window, taken at the first reset and moved forward each time
     * the delay is recomputed.
     */
    private long mLastTenResetMillSeconds = 0L;
    private static final long DELAY_FOR_FREQUENCY[] = {0L, 5 * 1000L, 60 * 1000L, 5 * 60 * 1000L};
    /**
     * Set by onConnected and cleared by disConnect, so repeated onConnected calls register the
     * receiver only once.
     */
    private boolean mBroadcastRegistered = false;
    /**
     * Lets the receiver ignore the first connected broadcast after each registration, so
     * registering does not itself cause a reset.
     */
    private boolean mFirstNetWorkChange = true;
    private static final String NETWORK_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    private BroadcastReceiver mNetworkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (NETWORK_CHANGE_ACTION.equals(intent.getAction())) {
                // Loss of connectivity is only logged; a reset happens when a later broadcast
                // reports a connection again.
                if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                    ICLog.e(TAG, "network no connection now!");
                } else {
                    if (mFirstNetWorkChange) {
                        mFirstNetWorkChange = false;
                        return;
                    }
                    // With a live socket the connection is reset on the pool after the computed
                    // delay; otherwise the socket is reconnected at once, with no connected
                    // listener.
                    if (isAlreadyConnected() && mThreadPool != null && !mThreadPool.isShutdown()) {
                        if (mLastTenResetMillSeconds == 0L) {
                            mLastTenResetMillSeconds = System.currentTimeMillis();
                        }

                        // Example: six changes within 60 seconds give judgeTheDelay a span under
                        // 90 seconds, so this reset and the later ones wait five minutes.
                        if (mResetCount.get() >= 5) {
                            mResetCount.set(0);
                            long currentTime = System.currentTimeMillis();
                            judgeTheDelay(currentTime - mLastTenResetMillSeconds);
                            mLastTenResetMillSeconds = currentTime;
                        } else {
                            mResetCount.incrementAndGet();
                        }
                        try {
                            // The delay is read at submission, so a later recomputation does not
                            // change resets already queued.
                            mThreadPool.execute(new ResetConnectionRunnable(mDelaySeconds));
                        } catch (RejectedExecutionException rjException) {
                            ICLog.i(TAG, "too much reset to handle, queue full");
                        } catch (Exception e) {
                            ICLog.i(TAG, "Thread poll excute unknown exception");
                            ICLog.i(TAG, e.toString());
                        }
                    } else if (null != mWssManager) {
                        if (mDeviceWrapper != null) {
                            mWssManager.connect(mDeviceWrapper, null);
                        }
                    }
                }

            }
        }
    };

    /**
     * Maps the span of the last batch of resets to a delay, shorter spans giving longer waits:
     * under 90 s picks DELAY_FOR_FREQUENCY[3] (5 min), 90 to 180 s picks [2] (60 s), 180 to 600 s
     * picks [1] (5 s), and 600 s or more picks [0] (no delay). The computed index is always
     * between 0 and 3, so the range check always passes.
     */
    private void judgeTheDelay(long tenTime) {
        int i = 0;
        for (; i < RESET_TEN_GAP_TIME.length; i++) {
            if (tenTime < RESET_TEN_GAP_TIME[i]) {
                break;
            }
        }
        i = RESET_TEN_GAP_TIME.length - i;
        if (i >= 0 && i < DELAY_FOR_FREQUENCY.length) {
            mDelaySeconds = DELAY_FOR_FREQUENCY[i];
        }
    }

    @Override
    public void setPlayerListener(ITsPlayerListener listener) {
        mIPlayerListener = listener;
    }

    @Override
    public void onVolumeChanged(Volume volume) {
        if (null != mIPlayerListener) {
            mIPlayerListener.onVolumeChanged(volume);
        }
    }

    /**
     * Keeps one clarity list across events: a non-empty incoming list replaces the cached one, and
     * an event without one is given the cached list before it is forwarded. Events naming no pid,
     * cid, vid, lid or play URL are dropped, while a null info is forwarded as is.
     */
    @Override
    public void onPlayChange(String vid, TsVideoInfo tsVideoInfo) {
        if (mTsVideoInfo == null) {
            mTsVideoInfo = new TsVideoInfo();
        }

        if (tsVideoInfo != null) {
            if (tsVideoInfo.clarityList != null && tsVideoInfo.clarityList.size() > 0) {
                mTsVideoInfo.clarityList = tsVideoInfo.clarityList;
            } else {
                if (mTsVideoInfo.clarityList != null && mTsVideoInfo.clarityList.size() > 0) {
                    tsVideoInfo.clarityList = mTsVideoInfo.clarityList;
                }
            }
            if (TextUtils.isEmpty(tsVideoInfo.pid) &&
                    TextUtils.isEmpty(tsVideoInfo.cid) &&
                    TextUtils.isEmpty(tsVideoInfo.vid) &&
                    TextUtils.isEmpty(tsVideoInfo.lid)
                    && (tsVideoInfo.playUrls == null || tsVideoInfo.playUrls.isEmpty())) {
                ICLog.i(TAG, "onPlayChange,can't find id");
                return;
            }
        }
        if (null != mIPlayerListener) {
            mIPlayerListener.onPlayChange(vid, tsVideoInfo);
        } else {
            ICLog.e(TAG, "can't find mIPlayerListener");
        }
    }

    /**
     * Single-URL play changes are ignored here.
     */
    @Override
    public void onPlayChange(String s, SingleUrlVideo singleUrlVideo) {
    }

    @Override
    public void onSettingChange(String setting, JSONObject value) {
        if (null != mIPlayerListener) {
            mIPlayerListener.onSettingChange(setting, value);
        }
    }

    /**
     * Registers with WanDataManager so its player events reach the ITsPlayerListener methods of
     * this class.
     */
    public QQLiveWANPlayerManager() {
        WanDataManager.getInstance().setPlayerListener(this);
    }

    @Override
    public void connect(@NonNull DeviceWrapper device) {
        mDeviceWrapper = device;
        if (mWssManager == null) {
            mWssManager = WanWssClientManager.getInstance();
        }
        // Passing this as the listener lets the socket manager call onConnected, which registers
        // the network receiver and completes the device connection.
        mWssManager.connect(mDeviceWrapper, this);

    }

    @Override
    public boolean disConnect(DeviceWrapper device) {

        // Unregistering a receiver that is not registered throws; the exception is caught and
        // logged, so the rest of the disconnect still runs.
        try {
            AppContext.get().unregisterReceiver(mNetworkChangeReceiver);
        } catch (Exception e) {
            ICLog.e(TAG, new StringBuilder("").append(e.getMessage()).toString());
        }
        // Invalidates resets that are already queued or sleeping.
        mDisconnectCount.incrementAndGet();
        if (mWssManager != null) {
            mWssManager.disConnect(null);
        }
        mBroadcastRegistered = false;
        return true;
    }

    @Override
    public DeviceWrapper getConnectDeviceWrapper() {
        return mDeviceWrapper;
    }

    @Override
    public void setOnMessageListener(OnMessageListener listener) {
        mOnMessageListener = listener;
        // The listener is handed to the socket manager only if one already exists, but it is
        // stored in every case for mResponseCallback.
        if (null != mWssManager) {
            mWssManager.addOnMessageListener(listener);
        }
    }

    @Override
    public void setConnectListener(IConnectListener listener) {
        mIConnectListener = listener;
    }

    /**
     * Fills the fields every control request shares; seq is the current time in milliseconds and
     * identifies the request in both the send and the result reports.
     */
    private ControlReq getCommonControlReq(String op) {
        ControlReq controlReq = new ControlReq();
        controlReq.type = "push";
        controlReq.scene = "";
        controlReq.phone = PlayData.getInstance().getPhoneInfo();
        controlReq.tv = PlayData.getInstance().getTvInfo();
        controlReq.seq = System.currentTimeMillis();
        controlReq.op = op;
        return controlReq;
    }

    @Override
    public void seek() {
        ControlReq controlReq = getCommonControlReq("shift_video");
        // Moves forward by 15, converted to the device's time unit by ProjectionUtil; rewind sends
        // -15 in the same way.
        controlReq.offset = ProjectionUtil.convertTimeUnit(mDeviceWrapper, 15);
        sendMessageToWss(controlReq);
    }

    @Override
    public void pause() {
        // An empty TsVideoInfo created here is stored, so it becomes the current video.
        if (mTsVideoInfo == null) {
            mTsVideoInfo = new TsVideoInfo();
        }
        ControlReq controlReq = getCommonControlReq("pause_video");
        controlReq.video = mTsVideoInfo;
        sendMessageToWss(controlReq);
    }

    @Override
    public void resume() {
        TsVideoInfo tsVideoInfo = mTsVideoInfo;
        // Unlike pause, a TsVideoInfo created here is not stored.
        if (tsVideoInfo == null) {
            tsVideoInfo = new TsVideoInfo();
        }
        ControlReq controlReq = getCommonControlReq("play_video");
        controlReq.video = tsVideoInfo;
        sendMessageToWss(controlReq,
                "resume", tsVideoInfo.sessionId);
    }

    /**
     * Ordinary commands carry the flag normal and the session id from PlayData; resume, seekTo and
     * start pass their own flag and the video's session id.
     */
    private void sendMessageToWss(ControlReq controlReq) {
        sendMessageToWss(controlReq, "normal",
                PlayData.getInstance().getSessionId());
    }

    /**
     * Reports the send, attaches auth data, merges flag and session_id into directMsg and posts
     * the request as JSON; the response is reported with the same op, seq and flag and then passed
     * to mResponseCallback.
     */
    private void sendMessageToWss(ControlReq controlReq, final String opFlag, final String sessionId) {
        HashMap<String, String> params = new HashMap<>(8);

        if (null != mDeviceWrapper) {
            params.put("tvguid", mDeviceWrapper.getId() != null ? mDeviceWrapper.getId() : "");
            params.put("name", mDeviceWrapper.getName() != null ? mDeviceWrapper.getName() : "");
        }
        params.put("op", controlReq.op);
        params.put("op_flag", opFlag);
        params.put("seq", String.valueOf(controlReq.seq));
        TMReport.reportODKEvent("t_projection_wan_send_msg", params);
        controlReq.auth = AuthHelper.getAuthJsonData();
        // Every caller in this class passes a non-empty flag, so each request gets a directMsg
        // JSON object. An existing directMsg that does not parse as a JSON object is replaced by
        // one holding only these two keys.
        if (!TextUtils.isEmpty(opFlag)) {
            JSONObject jsonObject = null;
            if (!TextUtils.isEmpty(controlReq.directMsg)) {
                try {
                    jsonObject = new JSONObject(controlReq.directMsg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }
            try {
                jsonObject.put("flag", opFlag);
                jsonObject.put("session_id", sessionId);
                controlReq.directMsg = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        HttpsHelper.sendControlRequest(JSON.GSON().toJson(controlReq), new IResponseCallback<CommonRes>() {
            @Override
            public void onFailure(RespErrorData errData) {
                // Transport failures are offset by 10000, so errCode 5 is reported as 10005, apart
                // from the server result codes reported on success.
                reportResult(errData.errCode + 10000);
                mResponseCallback.onFailure(errData);
            }

            @Override
            public void onSuccess(CommonRes data, boolean fromcache) {
                if (data != null && data.result != null) {
                    reportResult(data.result.code);
                } else {
                    // A response without a result is reported as -1.
                    reportResult(-1);
                }
                mResponseCallback.onSuccess(data, fromcache);
            }

            private void reportResult(int retCode) {
                HashMap<String, String> params = new HashMap<>(8);
                if (null != mDeviceWrapper) {
                    params.put("tvguid", mDeviceWrapper.getId() != null ? mDeviceWrapper.getId() : "");
                    params.put("name", mDeviceWrapper.getName() != null ? mDeviceWrapper.getName() : "");
                }
                params.put("op", controlReq.op);
                params.put("seq", String.valueOf(controlReq.seq));
                params.put("op_flag", opFlag);
                params.put("errcode", String.valueOf(retCode));
                TMReport.reportODKEvent("t_projection_wan_send_msg_result", params);
            }
        });
    }

    @Override
    public void rewind() {
        ControlReq controlReq = getCommonControlReq("shift_video");
        controlReq.offset = ProjectionUtil.convertTimeUnit(mDeviceWrapper, -15);
        sendMessageToWss(controlReq);
    }

    @Override
    public boolean isConnected() {
        return isAlreadyConnected();
    }

    private boolean isAlreadyConnected() {
        return mWssManager != null && mWssManager.isConnected();
    }

    /**
     * Shared by all requests. A failure reaches the message listener as a TransmissionException. A
     * success with result code 500 whose message contains offline is also reported to the connect
     * listener as a failed connection, and every success reaches the message listener.
     */
    private IResponseCallback mResponseCallback = new IResponseCallback<CommonRes>() {
        @Override
        public void onFailure(RespErrorData errData) {
            if (null != mOnMessageListener) {
                mOnMessageListener.onMessage(mDeviceWrapper, errData,
                        new TransmissionException(errData.errCode, errData.errMsg));
            }
        }

        @Override
        public void onSuccess(CommonRes data, boolean fromcache) {
            // The listener is read once, so the check and the call use the same object.
            final IConnectListener l = mIConnectListener;
            if (data != null) {
                Result result = data.result;
                if (null != result && result.code == 500) {
                    final String errStr = result.msg;
                    if (errStr != null && errStr.contains("offline") && l != null) {
                        ICLog.e(TAG, "the device which was controlled is offline");
                        l.onConnect(mDeviceWrapper, new TransmissionException("device is offline"));
                    }
                }
            }

            if (null != mOnMessageListener) {
                mOnMessageListener.onMessage(mDeviceWrapper, data, null);
            }
        }
    };

    @Override
    public void sendCommand(TmMessage tmMessage) {
        ControlReq controlReq = getCommonControlReq("msg");
        // The message text becomes directMsg, so it must be a JSON object; otherwise
        // sendMessageToWss replaces it with the flag and session keys.
        controlReq.directMsg = tmMessage.toString();
        sendMessageToWss(controlReq);
    }

    @Override
    public void setNextVideo(TsVideoInfo nextInfo) {
        ControlReq controlReq = getCommonControlReq("msg");
        // PlayData's tv info must be non-null here, since its guid is read directly; start depends
        // on this in the same way.
        controlReq.directMsg = new NextPlayVideo(nextInfo,
                PlayData.getInstance().getPhoneInfo(),
                PlayData.getInstance().getTvInfo().guid).toString();
        sendMessageToWss(controlReq);
    }

    @Override
    public void retryStart() {
        // Resends the stored video; start sees the same object and skips a second time conversion.
        TsVideoInfo tsVideoInfo = mTsVideoInfo;
        if (tsVideoInfo != null) {
            start(tsVideoInfo);
        }
    }

    @Override
    public void seekTo(int progress) {
        TsVideoInfo tsVideoInfo = mTsVideoInfo;
        if (tsVideoInfo == null) {
            tsVideoInfo = new TsVideoInfo();
        }
        // The converted progress is written into the stored video itself when one exists, so later
        // start or resume calls carry this offset.
        tsVideoInfo.offset = ProjectionUtil.convertTimeUnit(mDeviceWrapper, progress);
        ControlReq controlReq = getCommonControlReq("play_video");
        controlReq.video = tsVideoInfo;
        sendMessageToWss(controlReq,
                "seekTo", tsVideoInfo.sessionId);
    }

    @Override
    public void volumeUp() {
        // Local volume state is changed by one step before the relative change is sent.
        PlayData.getInstance().volumeUp(1);
        ControlReq controlReq = getCommonControlReq("adjust_volume");
        controlReq.deltaVolume = 1;
        sendMessageToWss(controlReq);
    }

    @Override
    public void volumeDown() {
        PlayData.getInstance().volumeDown(1);
        ControlReq controlReq = getCommonControlReq("adjust_volume");
        controlReq.deltaVolume = -1;
        sendMessageToWss(controlReq);
    }

    @Override
    public TsVideoInfo getCurrentVideoInfo() {
        return mTsVideoInfo;
    }

    @Override
    public void setVolume(int volume) {
        // PlayData records the value and returns the Volume object that is sent.
        Volume v = PlayData.getInstance().setVolume(volume);
        ControlReq controlReq = getCommonControlReq("set_volume");
        controlReq.volume = v;
        sendMessageToWss(controlReq);
    }

    @Override
    public Volume getVolume() {
        return PlayData.getInstance().getVolume();
    }

    @Override
    public void start(@NonNull TsVideoInfo videoInfo) {
        // The caller's object is kept and its duration and offset are converted in place, once;
        // the stored object passed back in is already converted.
        boolean alreadyConverted = videoInfo == mTsVideoInfo;
        mTsVideoInfo = videoInfo;
        if (!alreadyConverted) {
            mTsVideoInfo.duration = ProjectionUtil.convertTimeUnit(mDeviceWrapper, mTsVideoInfo.duration);
            mTsVideoInfo.offset = ProjectionUtil.convertTimeUnit(mDeviceWrapper, mTsVideoInfo.offset);
        }
        ControlReq controlReq;
        // With play URLs the video goes inside a LanPlay message as directMsg; otherwise it is
        // sent as a play_video request carrying the video.
        if (mTsVideoInfo.playUrls != null && !mTsVideoInfo.playUrls.isEmpty()) {
            controlReq = getCommonControlReq("msg");
            controlReq.directMsg = new LanPlay(videoInfo,
                    PlayData.getInstance().getPhoneInfo(),
                    PlayData.getInstance().getTvInfo().guid).toString();
        } else {
            controlReq = getCommonControlReq("play_video");
            controlReq.video = mTsVideoInfo;
        }

        sendMessageToWss(controlReq, "start", videoInfo.sessionId);
    }

    @Override
    public void stop() {
        ControlReq controlReq = getCommonControlReq("exit_video");
        // Sends whatever video is stored, which is null if no method has stored one yet.
        controlReq.video = mTsVideoInfo;
        sendMessageToWss(controlReq);
    }

    @Override
    public void setClarity(ClarityInfo clarityInfo) {
        ControlReq controlReq = getCommonControlReq("set_clarity");
        controlReq.clarity = clarityInfo;
        sendMessageToWss(controlReq);
    }

    @Override
    public void onConnected(TransmissionException e) {
        // The receiver is registered, and the first-broadcast skip re-armed, only on the first
        // connection after construction or after disConnect.
        if (!mBroadcastRegistered) {
            mFirstNetWorkChange = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(NETWORK_CHANGE_ACTION);
            AppContext.get().registerReceiver(mNetworkChangeReceiver, intentFilter);
        }
        mBroadcastRegistered = true;
        // Runs on every call, registered or not, giving WanDeviceConnectAction the stored device
        // and the connect listener.
        WanDeviceConnectAction wanAction = new WanDeviceConnectAction(mDeviceWrapper);
        wanAction.connect(mIConnectListener);
        ICLog.i(TAG, "onConnected e:" + e);
    }

    @Override
    public void onDisconnected() {
        ICLog.i(TAG, "onDisconnected");
        if (mIConnectListener != null) {
            mIConnectListener.onDisconnect(mDeviceWrapper);
        }
    }


    /**
     * Resets the socket once after a delay by disconnecting and reconnecting the stored device
     * with no connected listener.
     */
    private class ResetConnectionRunnable implements Runnable {
        private long mDelayMillSeconds = 0L;
        private final int mDisconnectGeneration;

        ResetConnectionRunnable(long delay) {
            mDelayMillSeconds = delay;
            // Taken on the thread that submits the task, so a disconnect made after submission is
            // detected.
            mDisconnectGeneration = mDisconnectCount.get();
        }

        @Override
        public void run() {
            // The connection check comes before the sleep; a disconnect made meanwhile abandons
            // the reset after it.
            if (isAlreadyConnected()) {
                try {
                    Thread.sleep(mDelayMillSeconds);
                    if (mDisconnectGeneration != mDisconnectCount.get()) {
                        return;
                    }
                    String guid = "";
                    PhoneInfo phone = PlayData.getInstance().getPhoneInfo();
                    if (phone != null) {
                        guid = phone.guid;
                    }
                    // Without a phone guid from PlayData the reset is skipped.
                    if (TextUtils.isEmpty(guid)) {
                        return;
                    }
                    ICLog.i(TAG, "ResetConnectionRunable restart guid:" + guid);
                    if (mWssManager != null) {
                        mWssManager.disConnect(null);
                        mWssManager.connect(mDeviceWrapper, null);
                    } else {
                        ICLog.e(TAG, "mWssManager is empty");
                    }
                } catch (InterruptedException e) {
                    ICLog.e(TAG, e.toString());
                }
            }
        }
    }
}
