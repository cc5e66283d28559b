/*
 * Runs the push connection as a sticky Android service, switching between a heartbeat connection
 * through HeartPushMgr and polling through PollConnectMgr. The current choice is kept in
 * mCurrentConnectType. onCreate wires both managers' listeners and the network observer.
 * onStartCommand reads the start flags and calls checkStartPush, which also reruns one second
 * after each network change. Messages and registration events from either manager go on to
 * PushStateCallBackMgr, and PushAlarmMgr alarms and KeepAliveMgr restarts are requested when the
 * connection changes or the service ends.
 */
package com.tencent.qqlive.module.push;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.tencent.qqlive.module.push.bean.PushContentMsg;
import com.tencent.qqlive.module.push.bean.jce.ThirdPushResponse;

/**
 * Describe:push service
 */

public class PushService extends Service {
    private static final String TAG = "PushService";
    private Handler mHandler;
    private MyBinder mBinder;
    /**
     * 0 means no connection, 1 polling, 2 heartbeat; checkStartPush and both connect listeners
     * keep it current.
     */
    private int mCurrentConnectType = 0;
    /**
     * -1 while the service is not in the foreground; otherwise the id given to startForeground.
     */
    private static int foregroundServiceNotifyId = -1;
    /**
     * Set in onCreate and in each onStartCommand, and returned by getService.
     */
    private static PushService instance;
    private static long stopFrontServiceTime = 0;
    /**
     * Static, so onStartCommand creates at most one monitor per process.
     */
    private static ServiceAliveMonitor serviceAliveMonitor;
    private boolean mIsForegroundService = false;//服务是否为前台服务

    /**
     * Polling is the fallback path: its success sets type 1 and schedules the next alarm at the
     * poll interval rather than the push interval.
     */
    private PollConnectMgr.OnPollConnectListener mOnPollConnectListener = new PollConnectMgr.OnPollConnectListener() {
        @Override
        public void onConnectFail() {
            PushLog.i(TAG, "PollConnect onConnectFail");
        }

        @Override
        public void onConnectSuc() {
            PushLog.i(TAG, "PollConnect onConnectSuc");
            mCurrentConnectType = 1;
            PushAlarmMgr.startAlarm(PushService.this, PushConfig.getPollInterval());
        }

        @Override
        public void onReceiveMsg(PushContentMsg pushContentMsg) {
            PushLog.i(TAG, "PollConnect onReceive \uff1a" + pushContentMsg.toString());
            PushStateCallBackMgr.onReceiveMsg(PushService.this, pushContentMsg);
        }
    };

    private HeartPushMgr.OnHeartPushListener mOnHeartPushListener = new HeartPushMgr.OnHeartPushListener() {

        @Override
        public void onReceiveMsg(PushContentMsg pushContentMsg) {
            PushLog.i(TAG, "HeartPush onReceive \uff1a" + pushContentMsg.toString());
            PushStateCallBackMgr.onReceiveMsg(PushService.this,pushContentMsg);
        }

        @Override
        public int onReceiveOtherAppMsg(ThirdPushResponse responseWrapper) {
            return PushStateCallBackMgr.onReceiveOtherAppMsg(responseWrapper);
        }

        @Override
        public void onConnectFail() {
            PushLog.i(TAG, "HeartPush onConnectFail");

            // After a heartbeat failure, polling starts only if the network is up; without a
            // network, the next network change or start command runs checkStartPush again.
            boolean isNetworkActive = NetworkUtil.isNetworkActive(PushService.this);
            if(isNetworkActive) {
                PollConnectMgr.getInstance().start(PushService.this, false);
            }
        }

        @Override
        public void onConnectSuc() {
            PushLog.i(TAG, "HeartPush onConnectSuc");
            // A working heartbeat replaces polling, so polling is stopped here.
            mCurrentConnectType = 2;
            PollConnectMgr.getInstance().stop();
        }

        @Override
        public void onRegisterFail(int errorCode) {
            PushLog.i(TAG, "onRegisterFail");
            PushStateCallBackMgr.onRegisterError(PushService.this, errorCode);
        }

        @Override
        public void onRegisterSuc() {
            PushLog.i(TAG, "onRegisterSuc");
            PushStateCallBackMgr.onRegisterSuc(PushService.this);
        }

        @Override
        public void onRegisterStart() {
            PushLog.i(TAG, "HeartPush onRegisterStart");
            PushStateCallBackMgr.onRegisterStart(PushService.this);
        }
    };
    private NetworkObserver.NetworkChangeListener mChangeListener = new NetworkObserver.NetworkChangeListener() {
        @Override
        public void onChanged() {
            PushLog.i(TAG, "onChanged");
            // Removing before posting debounces bursts: changes at 0 ms and 400 ms lead to one
            // checkStartPush(true) at 1400 ms, run on the main thread.
            mHandler.removeCallbacks(mNetworkChangeRunnable);
            mHandler.postDelayed(mNetworkChangeRunnable, 1000);
        }
    };
    private Runnable mNetworkChangeRunnable = new Runnable() {
        @Override
        public void run() {
            checkStartPush(true);
        }
    };
    /**
     * Time of the last onStartCommand that did work, used for the five-second throttle; the
     * initial 0 lets the first call through.
     */
    private long lastStartCommandTime = 0;
    /**
     * With a network, a network switch or having no connection yet restarts from the heartbeat;
     * otherwise the current transport's start is called again. Without a network, both transports
     * stop and an alarm is set at the push interval.
     */
    private void checkStartPush(boolean isSwitchNetworkHappen){
        boolean isNetworkActive = NetworkUtil.isNetworkActive(PushService.this);
        PushLog.i(TAG, "checkStartPush networkActive:" + isNetworkActive +" mCurrentConnectType:" + mCurrentConnectType);
        if(isNetworkActive){
            if(isSwitchNetworkHappen || mCurrentConnectType== 0) {
                PollConnectMgr.getInstance().stop();
                HeartPushMgr.getInstance().start(this, true);
                // Set to 2 as soon as the heartbeat is started, before onConnectSuc confirms it; a
                // failure then moves to polling through onConnectFail.
                mCurrentConnectType = 2;
                PushAlarmMgr.restartAlarm(this, PushConfig.getPushInterval());
            }else {
                // Type 1 here means polling had connected after a heartbeat failure, so polling is
                // started again instead of the heartbeat.
                if(mCurrentConnectType == 2){
                    HeartPushMgr.getInstance().start(this, false);
                }else{
                    PollConnectMgr.getInstance().start(this, false);
                }
            }
        }else{
            PushAlarmMgr.startAlarm(this, PushConfig.getPushInterval());
            HeartPushMgr.getInstance().stop();
            PollConnectMgr.getInstance().stop();
            mCurrentConnectType = 0;
        }

    }

    static PushService getService(){
        return instance;
    }

    static int getForegroundServiceNotifyId(){
        return foregroundServiceNotifyId;
    }

    boolean isForegroundService(){
        return mIsForegroundService;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind creates a new MyBinder.
        mBinder = new MyBinder();
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PushLog.i(TAG, "onCreate");
        instance = this;
        // Main-looper handler used only for the delayed network-change runnable.
        mHandler = new Handler(Looper.getMainLooper());

        NetworkObserver.getInstance().register(mChangeListener);
        HeartPushMgr.getInstance().setOnHeartPushListener(mOnHeartPushListener);
        PollConnectMgr.getInstance().setOnPollConnectListener(mOnPollConnectListener);

        // The listeners above are set here, before onStartCommand starts any connection.
        KeepAliveMgr.start(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        instance = this;
        long now = System.currentTimeMillis();
        // Calls less than 5000 ms apart are dropped before the intent is read. With work done at
        // t=0, a call at 3000 ms returns at once even with is_force_start, while one at 6000 ms
        // proceeds.
        if(now - lastStartCommandTime < 5 * 1000){
            return START_STICKY;
        }
        lastStartCommandTime = now;
        String launchFrom = null;
        String did = null;
        boolean isForceStart = false;
        boolean isRegisterAgain = false;
        boolean fromRemotePush = false;
        if(null != intent) {
            launchFrom = intent.getStringExtra("launch_from");
            did = intent.getStringExtra(PushConstants.DEVICE_ID);
            isForceStart = intent.getBooleanExtra("is_force_start", false);
            isRegisterAgain = intent.getBooleanExtra("is_register_again", false);
            // Runs for every non-null intent, so a start without a device id passes null to
            // setDeviceId.
            PushConfig.setDeviceId(did, this);
            fromRemotePush = intent.getBooleanExtra("start_from_remote", false);
        }

        boolean configValid = PushUtils.checkConfig(this);

        PushLog.i(TAG, "onStartCommand launchFrom:" + launchFrom + " deviceId:" + did + " configValid:"
                + configValid +" fromRemote:" + fromRemotePush);

        if(!configValid) {
            if(isForceStart){
                PushLog.i(TAG, PushUtils.getErrorConfigId() + " is null");
            }
        }

        PushConfig.setLaunchFrom(launchFrom);

        // An invalid config skips all connection work, but the callback and alive-monitor steps
        // below still run.
        if(configValid){
            NetworkObserver.getInstance().startObserve(this);
            // is_register_again takes precedence over is_force_start: only registerAgain runs,
            // without checkStartPush.
            if (isRegisterAgain) {
                HeartPushMgr.getInstance().registerAgain(this);
            } else {
                if (isForceStart) {
                    checkStartPush(true);
                } else {
                    checkStartPush(false);
                }
            }
        }

        // onServiceStart is sent only for force or re-register starts, whether or not the config
        // was valid.
        if(isForceStart || isRegisterAgain){
            PushStateCallBackMgr.onServiceStart(this);
        }

        // Created once per process when PushConfig enables it; later start commands reuse it.
        if(serviceAliveMonitor == null && PushConfig.isResistKillEnable()){
            serviceAliveMonitor = new ServiceAliveMonitor(this, RemoteService.class);
            serviceAliveMonitor.startService(false);
        }

        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Asks KeepAliveMgr to restart the service when the app's task is removed.
        KeepAliveMgr.restartService(this);
    }

    @Override
    public void onDestroy() {
        PushLog.i(TAG, "onDestroy");
        // Drops pending network runnables and the network listener, so none run on the destroyed
        // service.
        mHandler.removeCallbacksAndMessages(null);
        NetworkObserver.getInstance().unregister(mChangeListener);
        super.onDestroy();
        // The restart and a push-interval alarm are requested on every destroy, after the handler
        // and network listener are cleared.
        KeepAliveMgr.restartService(this);
        PushAlarmMgr.restartAlarm(this, PushConfig.getPushInterval());
    }

    /**
     * Failures from startForeground are swallowed; the flag and notify id change only on success,
     * since they are set after the call.
     */
    void startForegroundService(int id, Notification notification){
        PushLog.i(TAG, "startForegroundService id:" + id);
        try {
            startForeground(id, notification);
            mIsForegroundService = true;
            foregroundServiceNotifyId = id;
        }catch (Exception e){
            // the system may refuse to start a foreground service; ignore
        }
    }

    /**
     * 停止前台服务
     *
     * @param removeNotification false表示不移除通知栏，True移除通知栏
     */
    void stopFrontService(boolean removeNotification) {
        // Returns at once unless startForegroundService succeeded earlier, so repeated calls do
        // nothing.
        if(!mIsForegroundService){
            return;
        }
        PushLog.i(TAG, "stopFrontService");
        stopForeground(removeNotification);
        mIsForegroundService = false;
        foregroundServiceNotifyId = -1;
        // Records when foreground mode ended; getStopFrontServiceTime returns it, 0 until the
        // first stop.
        stopFrontServiceTime = System.currentTimeMillis();
    }

    static long getStopFrontServiceTime(){
        return stopFrontServiceTime;
    }

    /**
     * Binder returned from onBind; it exposes only the service class name through
     * IServiceCallback.
     */
    private class MyBinder extends IServiceCallback.Stub {

        @Override
        public String getServiceName() {
            return PushService.class.getName();
        }
    }

}
