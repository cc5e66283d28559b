/*
 * Runs a TVK media player inside an Android service and lets other processes control it through
 * the IMediaPlayerAIDL binder that PlayManager implements. A client binds, gets the PlayManager
 * stub and registers an IPlayerListenerAIDL with setPlayerListener. From then on, every player
 * callback the service receives is forwarded to that listener, with TVK objects serialized through
 * WrapObject. From onCreate until onDestroy the service stays in the foreground with a
 * notification and holds Wi-Fi and partial wake locks. LockScreenMediaControl wraps a
 * MediaSessionCompat that is rebuilt on each prepared video and updated on start and pause, and it
 * routes media-button play, pause, next and previous back into PlayManager or the listener. Shared
 * state is mMediaPlayer, mVideoInfo, mPlayListener and the two control flags that the binder sets.
 */
package com.tencent.qqlivekid.player.service;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.AutoStartMonitor;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper;
import com.tencent.qqlivekid.player.PlayerManager;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.service.aidl.IMediaPlayerAIDL;
import com.tencent.qqlivekid.player.service.aidl.IPlayerListenerAIDL;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.utils.manager.ActionManager;

import java.util.Iterator;
import java.util.List;

/**
 * The service registers itself as all nine listener types in doInit, so each player event lands in
 * one of the callbacks below and is relayed to mPlayListener.
 */
public class PlayerService extends Service implements ITVKMediaPlayer.OnErrorListener, ITVKMediaPlayer.OnCompletionListener, ITVKMediaPlayer.OnVideoPreparingListener, ITVKMediaPlayer.OnVideoPreparedListener, ITVKMediaPlayer.OnInfoListener, ITVKMediaPlayer.OnGetUserInfoListener, ITVKMediaPlayer.OnPermissionTimeoutListener, ITVKMediaPlayer.OnNetVideoInfoListener, ITVKMediaPlayer.OnSeekCompleteListener {
    /**
     * Pid of the app's main process as last recorded by isExistMainProcess; it is -1 until that
     * process is first found.
     */
    private int mPid = -1;
    /**
     * Video info from the latest openMediaPlayer call. It supplies the cid for the notification
     * broadcast and the jump URL, and the title and album for lock-screen metadata.
     */
    private TVKPlayerVideoInfo mVideoInfo;
    /**
     * The single remote listener set by setPlayerListener. Every callback checks it for null
     * first, so events that arrive before a client registers are dropped.
     */
    private IPlayerListenerAIDL mPlayListener;
    /**
     * The binder stub, created by whichever of init or onBind runs first and kept for the life of
     * the service.
     */
    private IMediaPlayerAIDL.Stub mPlayManager = null;
    /**
     * Volatile so that the double-checked locking in doInit publishes a fully built player.
     * release() sets it back to null, which is why every binder method checks it.
     */
    private volatile  ITVKMediaPlayer mMediaPlayer = null;
    /**
     * Set over the binder. While true, lock-screen play requests are ignored; pause still works.
     */
    private boolean mForcePauseListeningMode = false;
    /**
     * Set over the binder. While true, lock-screen play requests are ignored, just like the
     * force-pause flag.
     */
    private boolean mIsOutOfControl = false;
    private WifiManager.WifiLock mWifiLock;
    private PowerManager.WakeLock mWakeLock;
    /**
     * Keeps acquire and release paired. Wake locks are reference counted by default, so a second
     * acquire would need a second release.
     */
    private boolean mLocked = false;
    /**
     * Intent extra name read in onStartCommand to pick an action.
     */
    public static final String ACTION_KEY = "action_key";
    /**
     * Value of ACTION_KEY that the notification's pending intent carries; handleAction reacts only
     * to this value.
     */
    public static final String ACTION_KEY_CLICK = "action_key_click";
    /**
     * Created on the first prepared video by refreshLockScreenControl and reused afterwards.
     */
    private LockScreenMediaControl mLockScreenMediaControl;

    @Override
    public IBinder onBind(Intent intent) {
        // Refreshes the recorded main-process pid before the binder is handed out.
        isExistMainProcess();
        if (mPlayManager == null) {
            mPlayManager = new PlayManager();
        }
        // onCreate has already built the stub, but release() may have nulled the player since
        // then, so a new bind creates a fresh player behind the same stub.
        if (mMediaPlayer == null) {
            try {
                ((PlayManager)mPlayManager).initMediaPlayer();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return mPlayManager;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true makes the system call onRebind, not onBind, when a client binds again.
        super.onUnbind(intent);
        // 确保始终都返回true
        return true;
    }

    @Override
    public void onRebind(Intent intent) {
        // Only the pid record is refreshed here. The stub from the first onBind is reused and no
        // player is created on this path.
        isExistMainProcess();
        super.onRebind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // init must run first because it creates the lock objects; before that both are null and
        // acquireLock would do nothing.
        init();
        acquireLock();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing through the stub frees the player and posts the media session release. Leaving
        // the foreground afterwards removes notification 1000.
        if (mPlayManager != null) {
            try {
                ((IMediaPlayerAIDL) mPlayManager).release();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        stopForeground(true);
        releaseLock();
    }

    /**
     * Looks for the process whose name equals the package name. On the first find it stores that
     * pid and returns true. Later it returns true only if the pid is unchanged; if the pid differs
     * it stores the new one and returns false. Example: mPid -1 and pid 1234 found gives true;
     * 1234 again gives true; 5678 found stores 5678 and returns false; the next call returns true.
     * It returns false when no match exists or when anything throws.
     */
    private boolean isExistMainProcess() {
        try {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<RunningAppProcessInfo> infos = am.getRunningAppProcesses();
            for (RunningAppProcessInfo info : infos) {
                String processName = info.processName;
                if (TextUtils.isEmpty(processName)) {
                    continue;
                }

                if (processName.equals(getPackageName())) {
                    if (mPid == -1) {
                        mPid = info.pid;
                        return true;
                    } else {
                        if (mPid == info.pid) {
                            return true;
                        } else {
                            mPid = info.pid;
                            return false;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public void acquireLock() {
        // mLocked is set after the try block, so it turns true whether or not the acquires
        // succeeded, and repeated calls do nothing.
        if (!mLocked && mWifiLock != null && mWakeLock != null) {
            try {
                mWifiLock.acquire();
                mWakeLock.acquire();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mLocked = true;
        }
    }

    public void releaseLock() {
        // Mirrors acquireLock: releases only when a prior acquire set mLocked, then clears it.
        if (mLocked && mWifiLock != null && mWakeLock != null) {
            try {
                mWifiLock.release();
                mWakeLock.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mLocked = false;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AutoStartMonitor.serviceOnStartCommand(this, intent, flags, startId);
        try {
            // A null intent makes hasExtra throw; the catch absorbs it and the return value is
            // still computed below.
            super.onStartCommand(intent, flags, startId);
            if(intent.hasExtra(ACTION_KEY)){
                handleAction(intent.getStringExtra(ACTION_KEY));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return MethodMonitor.afterServiceOnStartCommand(3, this, intent, flags, startId);
    }

    /**
     * Builds the stub and player if they are missing, then creates (without acquiring) a full-mode
     * Wi-Fi lock and a partial wake lock, both tagged with the class's simple name. Finally it
     * puts the service in the foreground.
     */
    private void init() {
        if (mPlayManager == null) {
            mPlayManager = new PlayManager();
            try {
                ((PlayManager)mPlayManager).initMediaPlayer();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        WifiManager wm = (WifiManager) QQLiveKidApplication.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        final WifiManager.WifiLock wl = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, PlayerService.class.getSimpleName());
        mWifiLock = wl;
        final PowerManager pm = (PowerManager) QQLiveKidApplication.getAppContext().getSystemService(Context.POWER_SERVICE);
        WakeLock mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, PlayerService.class.getSimpleName());
        this.mWakeLock = mWakeLock;

        long time = System.currentTimeMillis()/1000;
        // On Android 8 and later a notification needs an existing channel. "channelId" here must
        // match the id that getNotification sets.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("channelId", "channelName", NotificationManager.IMPORTANCE_HIGH);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
        }
        // Notification id 1000; stopForeground(true) in onDestroy removes this same notification.
        startForeground(1000, getNotification());
    }

    private void playVideo(VideoInfo videoInfo) {
    }

    @Override
    public void onVideoPreparing(ITVKMediaPlayer itvkMediaPlayer) {
        if (mPlayListener != null) {
            try {
                mPlayListener.onVideoPreparing();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards the event, then posts a rebuild of the media session so the lock screen shows the
     * metadata of the video that just got prepared.
     */
    @Override
    public void onVideoPrepared(ITVKMediaPlayer itvkMediaPlayer) {
        if (mPlayListener != null) {
            try {
                mPlayListener.onVideoPrepared();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        QQLiveKidApplication.post(new Runnable() {
            @Override
            public void run() {
                refreshLockScreenControl();
            }
        });
    }

    @Override
    public void onCompletion(ITVKMediaPlayer itvkMediaPlayer) {
        // The duration is cast to int. If reading it throws, 0 is sent together with the current
        // list item from VideoListManager.
        if (mPlayListener != null) {
            int duration = 0;
            try {
                duration = (int) itvkMediaPlayer.getDuration();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mPlayListener.onCompletion(VideoListManager.getInstance().getCurrentWrapper(), duration);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The client's return value becomes the player's result, so the client decides whether the
     * error is handled. It returns false with no listener, on a remote failure or when serializing
     * a null error throws.
     */
    @Override
    public boolean onError(ITVKMediaPlayer itvkMediaPlayer, TVKError tvkError) {
        if (mPlayListener != null) {
            try {
                return mPlayListener.onError(WrapObject.WrapTVKError.serialization(tvkError), VideoListManager.getInstance().getCurrentWrapper());
            } catch (RemoteException | NullPointerException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean onInfo(ITVKMediaPlayer itvkMediaPlayer, int i, Object o) {
        if (mPlayListener != null) {
            try {
                // String.valueOf turns a null extra into the text "null", so the remote side
                // always gets a string.
                return mPlayListener.onInfo(i, String.valueOf(o));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public TVKUserInfo onGetUserInfo(ITVKMediaPlayer itvkMediaPlayer) {
        // Always null here. User info instead goes to the player on open, on switchDefinition and
        // on updateUserInfo through getUserInfo.
        return null;
    }

    @Override
    public void onPermissionTimeout(ITVKMediaPlayer itvkMediaPlayer) {
        if (mPlayListener != null) {
            try {
                mPlayListener.onPermissionTimeout();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNetVideoInfo(ITVKMediaPlayer itvkMediaPlayer, TVKNetVideoInfo tvkNetVideoInfo) {
        if (mPlayListener != null) {
            try {
                // Any exception from serializing the info or from the remote call is caught and
                // printed.
                mPlayListener.onNetVideoInfo(WrapObject.WrapTVKNetVideoInfo.serialization(tvkNetVideoInfo));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSeekComplete(ITVKMediaPlayer itvkMediaPlayer) {
        if (mPlayListener != null) {
            try {
                mPlayListener.onSeekComplete();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private Notification getNotification(){
        // The tap comes back to this service with ACTION_KEY_CLICK, flowing through onStartCommand
        // into handleAction.
        Intent notificationIntent = new Intent(QQLiveKidApplication.getAppContext(),PlayerService.class);
        notificationIntent.putExtra(ACTION_KEY,ACTION_KEY_CLICK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
        // extras on each build.
        PendingIntent pendingIntent = PendingIntent.getService(QQLiveKidApplication.getAppContext(), 0, notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle("小企鹅乐园")
                .setContentText("正在使用后台听")
                .setAutoCancel(false)
                .setContentIntent(pendingIntent);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("channelId");
        }
        Notification notification = builder.build();
        return notification;
    }

    private void handleAction(String action){
        // Only the click action is handled. Nothing is broadcast before an openMediaPlayer call
        // has set mVideoInfo.
        if(TextUtils.equals(action,ACTION_KEY_CLICK)){
            if(mVideoInfo != null) {
                String cid = mVideoInfo.getCid();
                Intent notifyActionIntent = new Intent("com.tencent.qqlivekid.ACTION_NOTIFICATION_CLICK");
                notifyActionIntent.putExtra("cid",cid);
                QQLiveKidApplication.getAppContext().sendBroadcast(notifyActionIntent);
            }
        }
    }

    /**
     * Binder stub handed to clients. Most methods forward to mMediaPlayer when it exists and
     * otherwise return a sentinel: -1 for numbers, false for flags, null for strings, or do
     * nothing.
     */
    public class PlayManager extends IMediaPlayerAIDL.Stub {

        /**
         * Private, so clients cannot call it. The service calls it from init and onBind.
         */
        private void initMediaPlayer() {
            doInit();
        }

        private void doInit() {
            if (mMediaPlayer == null) {
                // Double-checked locking on the service instance keeps concurrent callers from
                // creating two players. The volatile field makes the unlocked first check safe to
                // read.
                synchronized (PlayerService.this) {
                    if (mMediaPlayer == null) {
                        mMediaPlayer = TVKSDKMgr.getProxyFactory().createMediaPlayer(PlayerService.this, null);
                        mMediaPlayer.setOnErrorListener(PlayerService.this);
                        mMediaPlayer.setOnCompletionListener(PlayerService.this);
                        mMediaPlayer.setOnVideoPreparingListener(PlayerService.this);
                        mMediaPlayer.setOnVideoPreparedListener(PlayerService.this);
                        mMediaPlayer.setOnInfoListener(PlayerService.this);
                        mMediaPlayer.setOnGetUserInfoListener(PlayerService.this);
                        mMediaPlayer.setOnPermissionTimeoutListener(PlayerService.this);
                        mMediaPlayer.setOnNetVideoInfoListener(PlayerService.this);
                        mMediaPlayer.setOnSeekCompleteListener(PlayerService.this);
                    }
                }
            }
        }

        @Override
        public long getAdCurrentPosition() throws RemoteException {
            // This and the following getters return -1 while no player exists, for example after
            // release().
            if (mMediaPlayer != null) {
                return mMediaPlayer.getAdCurrentPosition();
            }
            return -1;
        }

        @Override
        public int getBufferPercent() throws RemoteException {
            if (mMediaPlayer != null) {
                return mMediaPlayer.getBufferPercent();
            }
            return -1;
        }

        @Override
        public long getCurrentPosition() throws RemoteException {
            if (mMediaPlayer != null) {
                return mMediaPlayer.getCurrentPosition();
            }
            return -1;
        }

        @Override
        public int getDownloadSpeed(int timeIntervalMs) throws RemoteException {
            if (mMediaPlayer != null) {
                return mMediaPlayer.getDownloadSpeed(timeIntervalMs);
            }
            return -1;
        }

        @Override
        public long getDuration() throws RemoteException {
            if (mMediaPlayer != null) {
                return mMediaPlayer.getDuration();
            }
            return -1;
        }

        @Override
        public long getPlayedTime() throws RemoteException {
            if (mMediaPlayer != null) {
                return mMediaPlayer.getPlayedTime();
            }
            return -1;
        }

        @Override
        public boolean isLoopBack() throws RemoteException {
            if (mMediaPlayer != null) {
                return mMediaPlayer.isLoopBack();
            }
            return false;
        }

        @Override
        public boolean isPausing() throws RemoteException {
            if (mMediaPlayer != null) {
                return mMediaPlayer.isPausing();
            }
            return false;
        }

        @Override
        public boolean isPlaying() throws RemoteException {
            if (mMediaPlayer != null) {
                return mMediaPlayer.isPlaying();
            }
            return false;
        }

        @Override
        public String getStreamDumpInfo() throws RemoteException {
            if (mMediaPlayer != null) {
                return mMediaPlayer.getStreamDumpInfo();
            }
            return null;
        }

        @Override
        public void onClickPause() throws RemoteException {
            if (mMediaPlayer != null) {
                mMediaPlayer.onClickPause();
            }
        }

        @Override
        public void onSkipAdResult(boolean isSkipping) throws RemoteException {
            if (mMediaPlayer != null) {
                mMediaPlayer.onSkipAdResult(isSkipping);
            }
        }

        @Override
        public void openMediaPlayer(byte[] playerVideoInfo, String videoUrl, long currentPosition, long startPosition) throws RemoteException {
            // The info is stored even when no player exists. It therefore feeds the notification
            // cid, the jump URL and lock-screen metadata for this video.
            mVideoInfo = WrapObject.WrapTVKPlayerVideoInfo.deserialization(playerVideoInfo);
            if (mMediaPlayer != null) {
                // User info is fetched from PlayerManager at call time, so each open uses the
                // current login state.
                mMediaPlayer.openMediaPlayer(PlayerService.this, getUserInfo(), mVideoInfo, videoUrl, currentPosition, startPosition);
            }
        }

        @Override
        public void openMediaPlayerByUrl(String videoUrl, long currentPosition, long startPosition) throws RemoteException {
            // No video info is stored on this path, so the notification cid and lock-screen
            // metadata keep whatever the last openMediaPlayer set.
            if (mMediaPlayer != null) {
                mMediaPlayer.openMediaPlayerByUrl(PlayerService.this, videoUrl, null, currentPosition, startPosition);
            }
        }

        @Override
        public void pause() throws RemoteException {
            if (mMediaPlayer != null) {
                mMediaPlayer.pause();
            }
            if (mPlayListener != null) {
                int time = 0;
                try {
                    // If the player is null, the exception is caught and time stays 0.
                    time = (int) mMediaPlayer.getCurrentPosition();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    mPlayListener.onStopTiming(VideoListManager.getInstance().getCurrentWrapper(), time);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            QQLiveKidApplication.post(new Runnable() {
                @Override
                public void run() {
                    updateLockScreenControl();
                }
            });
        }

        @Override
        public void pauseDownload() throws RemoteException {
            if (mMediaPlayer != null) {
                mMediaPlayer.pauseDownload();
            }
        }

        @Override
        public void release() throws RemoteException {
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            QQLiveKidApplication.post(new Runnable() {
                @Override
                public void run() {
                    if (mLockScreenMediaControl != null) {
                        mLockScreenMediaControl.releaseLockScreenControl();
                    }
                }
            });
        }

        @Override
        public void resumeDownload() throws RemoteException {
            if (mMediaPlayer != null) {
                mMediaPlayer.resumeDownload();
            }
        }

        @Override
        public void seekForLive(long position) throws RemoteException {
            if (mMediaPlayer != null) {
                mMediaPlayer.seekForLive(position);
            }
        }

        @Override
        public void seekTo(int msec) throws RemoteException {
            if (mMediaPlayer != null) {
                mMediaPlayer.seekTo(msec);
            }
        }

        @Override
        public void seekToAccuratePos(int msec) throws RemoteException {
            if (mMediaPlayer != null) {
                mMediaPlayer.seekToAccuratePos(msec);
            }
        }

        @Override
        public void setAudioGainRatio(float audioGainRatio) throws RemoteException {
            if (mMediaPlayer != null) {
                mMediaPlayer.setAudioGainRatio(audioGainRatio);
            }
        }

        @Override
        public void setLoopback(boolean looping) throws RemoteException {
            if (mMediaPlayer != null) {
                mMediaPlayer.setLoopback(looping);
            }
        }

        @Override
        public void setPlaySpeedRatio(float speedRatio) throws RemoteException {
            if (mMediaPlayer != null) {
                mMediaPlayer.setPlaySpeedRatio(speedRatio);
            }
        }

        @Override
        public void skipAd() throws RemoteException {
            if (mMediaPlayer != null) {
                mMediaPlayer.skipAd();
            }
        }

        @Override
        public void switchDefinition(byte[] playerVideoInfo, String cdnDefinition) throws RemoteException {
            // The deserialized info is local only; mVideoInfo keeps the info from the last open.
            TVKPlayerVideoInfo videoInfo = WrapObject.WrapTVKPlayerVideoInfo.deserialization(playerVideoInfo);
            if (mMediaPlayer != null) {
                mMediaPlayer.switchDefinition(getUserInfo(), videoInfo, cdnDefinition);
            }
        }

        @Override
        public void updateUserInfo() throws RemoteException {
            if (mMediaPlayer != null) {
                mMediaPlayer.updateUserInfo(getUserInfo());
            }
        }

        @Override
        public void start() throws RemoteException {
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
            }
            if (mPlayListener != null) {
                try {
                    mPlayListener.onStartTiming(VideoListManager.getInstance().getCurrentWrapper());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            QQLiveKidApplication.post(new Runnable() {
                @Override
                public void run() {
                    updateLockScreenControl();
                }
            });

        }

        @Override
        public void setPlayerListener(IPlayerListenerAIDL playerListener) throws RemoteException {
            // Replaces any previous listener, so only one client receives events at a time;
            // passing null silences all forwarding.
            mPlayListener = playerListener;
        }



        @Override
        public boolean isNeedPlayPostRollAd() throws RemoteException {
            // Returns a constant true without asking the player.
            return true;
        }

        @Override
        public void setCurrentPosition(int position) throws RemoteException {
            // Moves the shared list index that getCurrentWrapper reads in the completion, error
            // and timing callbacks.
            VideoListManager.getInstance().setCurrentPosition(position);
        }

        @Override
        public void stop() throws RemoteException {
            int time = 0;
            if (mMediaPlayer != null) {
                try {
                    time = (int) mMediaPlayer.getCurrentPosition();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mMediaPlayer.stop();
            }
            if (mPlayListener != null) {
                try {
                    mPlayListener.onStopTiming(VideoListManager.getInstance().getCurrentWrapper(), time);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public BaseCacheItemWrapper getCurrantVideo() throws RemoteException {
            // Returns the item at VideoListManager's current index, the same item the timing
            // callbacks report.
            return VideoListManager.getInstance().getCurrentWrapper();
        }

        @Override
        public void setDataList(List<BaseCacheItemWrapper> list) throws RemoteException {
            VideoListManager.getInstance().setDataList(list);
        }

        @Override
        public boolean isADRunning() throws RemoteException {
            // These three report constant false regardless of player state.
            return false;
        }

        @Override
        public boolean isContinuePlaying() throws RemoteException {
            return false;
        }

        @Override
        public boolean isPlayingAD() throws RemoteException {
            return false;
        }

        @Override
        public void setForcePauseListenMode(boolean isForce) throws RemoteException {
            // Consulted only by the lock-screen onPlay callback.
            mForcePauseListeningMode = isForce;
        }

        @Override
        public boolean setOutputMute(boolean bEnable) throws RemoteException {
            if (mMediaPlayer != null) {
                return mMediaPlayer.setOutputMute(bEnable);
            }
            return false;
        }

        @Override
        public boolean getOutputMute() throws RemoteException {
            if (mMediaPlayer != null) {
                return mMediaPlayer.getOutputMute();
            }
            return false;
        }

        @Override
        public void seekToAccuratePosFast(int msec) throws RemoteException {
            if(mMediaPlayer != null){
                mMediaPlayer.seekToAccuratePosFast(msec);
            }
        }

        @Override
        public void setQiaohuVIP(boolean isVIP) throws RemoteException {
            VideoListManager.getInstance().setQiaohuVIP(isVIP);
        }

        @Override
        public String getHlsTagInfo(String lastConfigMap) throws RemoteException {
            if(mMediaPlayer != null) {
                return mMediaPlayer.getHlsTagInfo(lastConfigMap);
            }
            return null;
        }

        @Override
        public void setOutOfControl(boolean isOutControl) throws RemoteException {
            // Consulted only by the lock-screen onPlay callback.
            mIsOutOfControl = isOutControl;
        }

    }

    /**
     * Starts the service only if it is not already listed as running. Any exception from
     * startService is caught and printed.
     */
    public static void startService() {
        if (!isServiceRunning()) {
            Intent intent = new Intent(QQLiveKidApplication.getAppContext(), PlayerService.class);
            try {
                QQLiveKidApplication.getAppContext().startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops the service only if it is listed as running.
     */
    public static void stopService() {
        if (isServiceRunning()) {
            Intent intent = new Intent(QQLiveKidApplication.getAppContext(), PlayerService.class);
            try {
                QQLiveKidApplication.getAppContext().stopService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks for up to 1000 running services and matches on the fully qualified class name. An empty
     * list or no match gives false.
     */
    public static boolean isServiceRunning() {
        ActivityManager am = (ActivityManager) QQLiveKidApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = am.getRunningServices(1000);
        if (Utils.isEmpty(serviceList))
            return false;

        Iterator<RunningServiceInfo> it = serviceList.iterator();
        while (it.hasNext()) {
            RunningServiceInfo info = it.next();
            if (info != null && info.service != null && TextUtils.equals(info.service.getClassName(), PlayerService.class.getName()))
                return true;
        }

        return false;
    }


    /**
     * Reads user info fresh from PlayerManager on every call.
     */
    private TVKUserInfo getUserInfo() {
        return PlayerManager.getUserInfo();
    }

    /**
     * Inserts the cid of the last opened video into a fixed jump URL whose query part is already
     * percent-encoded; the cid itself is inserted without encoding. It returns null before any
     * openMediaPlayer call.
     */
    private String getActionUrl(){
        if(mVideoInfo != null){
            String url = "qqlivekid://v.qq.com/JumpAction?cht=5&ext=%7b%22cid%22%3a%22" + mVideoInfo.getCid() + "%22%2c%22play_mode%22%3a%22listen%22%7d&jump_source=test";
            return url;
        }
        return null;
    }
    /**
     * Inner non-static receiver that needs a service instance to build the URL. It opens the video
     * detail page when a URL exists.
     */
    public class NotificationClickBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String url = getActionUrl();
            if(url != null) {
                ActionManager.doVideoDetailActivityAction(url, QQLiveKidApplication.getAppContext(), false);
            }
        }
    }

    /**
     * The first call creates the control; later calls release the old session first. A new session
     * is always built, and init must precede the two updates because both skip work while
     * mMediaSession is null.
     */
    private void refreshLockScreenControl() {
        if (mLockScreenMediaControl == null) {
            mLockScreenMediaControl = new LockScreenMediaControl();
        } else {
            mLockScreenMediaControl.releaseLockScreenControl();
        }
        mLockScreenMediaControl.initLockScreenControl();
        mLockScreenMediaControl.updateLocMsg();
        mLockScreenMediaControl.updatePlaybackState();
    }

    /**
     * Does nothing until the first prepared video has created the control.
     */
    public void updateLockScreenControl() {
        if (mLockScreenMediaControl != null) {
            mLockScreenMediaControl.updatePlaybackState();
        }
    }

    /**
     * The client decides whether a next item exists. With no listener, a remote failure or a false
     * answer, the session is released, which removes the lock-screen controls.
     */
    private void playNext() {
        boolean isContinue = false;
        if (mPlayListener != null) {
            try {
                isContinue = mPlayListener.onPlayNext();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        if (!isContinue && mLockScreenMediaControl != null) {
            mLockScreenMediaControl.releaseLockScreenControl();
        }
    }

    /**
     * Same contract as playNext, but for the previous item.
     */
    private void playPrevious() {
        boolean isContinue = false;
        if (mPlayListener != null) {
            try {
                isContinue = mPlayListener.onPlayPrevious();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        if (!isContinue && mLockScreenMediaControl != null) {
            mLockScreenMediaControl.releaseLockScreenControl();
        }
    }
    
    /**
     * Wraps one MediaSessionCompat at a time. initLockScreenControl must run before the update
     * methods have any effect, and releaseLockScreenControl detaches the callback.
     */
    public class LockScreenMediaControl {
        private MediaSessionCompat mMediaSession;
        /**
         * Built once per session with fixed actions; updatePlaybackState then sets only the state,
         * position and speed on it.
         */
        private PlaybackStateCompat.Builder stateBuilder;

        private MediaSessionCompat.Callback sessionCb = new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                super.onPlay();
                // When either control flag is set, the play request is dropped entirely, including
                // the state update.
                if (!mIsOutOfControl && !mForcePauseListeningMode) {
                    if (mPlayManager != null) {
                        try {
                            mPlayManager.start();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    updatePlaybackState();
                }
            }

            @Override
            public void onPause() {
                super.onPause();
                // Pause is always honoured, through the same binder path clients use, so timing
                // callbacks still fire.
                if (mPlayManager != null) {
                    try {
                        mPlayManager.pause();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                updatePlaybackState();
            }

            @Override
            public void onSkipToNext() {
                super.onSkipToNext();
                // Whether the session survives depends on the client's onPlayNext answer.
                playNext();

            }

            @Override
            public void onSkipToPrevious() {
                super.onSkipToPrevious();
                playPrevious();
            }
        };

        public void initLockScreenControl() {
            // Creates a new session on every call. refreshLockScreenControl releases the previous
            // one before calling this.
            try {
                // 初始化 session
                mMediaSession = new MediaSessionCompat(QQLiveKidApplication.getAppContext(), PlayerService.class.getSimpleName());
                // These flags let the session receive hardware media buttons and transport
                // controls from the system.
                mMediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                        MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
                // 设置播放状态
                stateBuilder = new PlaybackStateCompat.Builder()
                        .setActions(
                                (PlaybackStateCompat.ACTION_PLAY |
                                        PlaybackStateCompat.ACTION_PLAY_PAUSE |
                                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS));
                // The builder has no state set yet, so the session starts with the builder's
                // default state until updatePlaybackState runs.
                mMediaSession.setPlaybackState(stateBuilder.build());

                // 设置监听
                mMediaSession.setCallback(sessionCb);
                mMediaSession.setActive(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void releaseLockScreenControl() {
            // The callback is cleared before the session is deactivated, so no further button
            // presses reach PlayManager.
            try {
                if (mMediaSession != null) {
                    mMediaSession.setCallback(null);
                    mMediaSession.setActive(false);
                    mMediaSession.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Returns without setting metadata when there is no player. Title and album come from the
         * video info's config map and default to "". If no video info exists, empty metadata is
         * published.
         */
        public void updateLocMsg() {
            try {
                MediaMetadataCompat.Builder metaDataBuilder = new MediaMetadataCompat.Builder();
                if (mMediaPlayer == null) {
                    return;
                }
                if (mVideoInfo != null) {
                    metaDataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, mVideoInfo.getConfigMapValue("title",""));
                    metaDataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, mVideoInfo.getConfigMapValue("album", ""));
                }
                if (mMediaSession != null) {
                    mMediaSession.setMetadata(metaDataBuilder.build());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Any state other than playing is shown as paused. Speed is always reported as 1.0,
         * whatever setPlaySpeedRatio was given. Example: playing at 42000 ms sets STATE_PLAYING,
         * position 42000 and speed 1.0.
         */
        public void updatePlaybackState() {
            try {
                if (mMediaPlayer != null && mMediaSession != null && stateBuilder != null) {
                    int state = mMediaPlayer.isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
                    stateBuilder.setState(state, mMediaPlayer.getCurrentPosition(), 1.0f);
                    mMediaSession.setPlaybackState(stateBuilder.build());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
