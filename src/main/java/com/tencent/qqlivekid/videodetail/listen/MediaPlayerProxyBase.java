/*
 * Connects to the background PlayerService over AIDL and wraps the remote player in a
 * ListenPlayerWrapper, so the detail screen can drive audio-only playback of a whole album.
 * bindPlayerService starts the service if needed and binds. The connection callback then builds
 * mListenPlayer, switches mMediaPlayer to it when the service is already playing or paused, and
 * hands it to any pending CreateListenPlayerCallback. The other methods forward the force-pause
 * flag, the album list, the position and the VIP flag through mMediaPlayerAIDL, and only while it
 * is connected. unBindPlayerService tears the link down and clears the player fields.
 */
package com.tencent.qqlivekid.videodetail.listen;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.service.ListenPlayerWrapper;
import com.tencent.qqlivekid.player.service.PlayerService;
import com.tencent.qqlivekid.player.service.VideoListManager;
import com.tencent.qqlivekid.player.service.aidl.IMediaPlayerAIDL;
import com.tencent.qqlivekid.player.service.aidl.PlayerListenerAIDL;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.videodetail.manager.RequiresBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 *音频播放器，播后台播放整个专辑的音频
 */
public class MediaPlayerProxyBase {

    private static final String TAG = "MediaPlayerProxyBase";
    protected ITVKMediaPlayer mVideoPlayer;
    /**
     * Player the proxy currently drives. It points at mListenPlayer when the service was found
     * playing or paused, and is nulled whenever the listen player goes away so it cannot keep a
     * stale wrapper.
     */
    protected ITVKMediaPlayer mMediaPlayer;
    protected ITVKMediaPlayer mListenPlayer;
    /**
     * Set only when bindService returned true; unBindPlayerService checks it so unbindService is
     * called only after a successful bind.
     */
    private boolean mServiceBinded = false;
    /**
     * Remote interface of the service; null before connection and after disconnect or unbind,
     * which is why every remote call checks it first.
     */
    private IMediaPlayerAIDL mMediaPlayerAIDL;

    /**
     * Shared with each ListenPlayerWrapper built on connection, so listeners registered before the
     * service connects are still reached by the wrapper.
     */
    private ListenerMgr<PlayerListenerAIDL> mPlayerListenerListenerMgr = new ListenerMgr<PlayerListenerAIDL>();

    protected boolean mForcePauseListeningMode;    //true为强制暂停音频播放

    private boolean mIsInDetailActivity;

    /**
     * Returns true once bindService runs without throwing, whether or not it reported success;
     * returns false when there is no app context or the bind threw.
     */
    public boolean bindPlayerService() {
        if(!PlayerService.isServiceRunning()){
            PlayerService.startService();
        }

        Context appContext = QQLiveKidApplication.getAppContext();
        if (appContext != null) {
            try {
                boolean success = appContext.bindService(new Intent(appContext, PlayerService.class),
                        mConnection, Context.BIND_AUTO_CREATE);
                if (!success) {
                    LogService.e(TAG, "on service bindService failed");
                } else {
                    mServiceBinded = true;
                }
                return true;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface turns the raw binder into a callable proxy for the remote player.
            mMediaPlayerAIDL = IMediaPlayerAIDL.Stub.asInterface(service);
            LogService.i(TAG, "on service connected");
            if (mMediaPlayerAIDL == null) {
                LogService.e(TAG, "mediaPlayerAIDL is null");
            } else {
                mListenPlayer = new ListenPlayerWrapper(mMediaPlayerAIDL, mPlayerListenerListenerMgr);
                ((ListenPlayerWrapper)mListenPlayer).setInDetailActivity(true);
                LogService.e(TAG, "mediaPlayerAIDL not null");

                // The service may already be playing or paused, for example audio left running
                // from an earlier visit; listening mode is then turned on and controls are routed
                // to that audio.
                if(mListenPlayer.isPlaying()||mListenPlayer.isPausing()){
                    MediaPlayerProxy.getInstance().setListeningMode(true);
                    mMediaPlayer = mListenPlayer;
                }
            }

            // Runs even when the interface came back null, in which case the callback receives
            // whatever mListenPlayer holds, possibly null.
            if(mCallback != null){
                mCallback.onListenPlayerCreated(mListenPlayer);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogService.e(TAG, "on service dis connected");
            mMediaPlayerAIDL = null;
            // Only clear mMediaPlayer if it references the listen player, so a separately selected
            // video player is kept.
            if(mMediaPlayer == mListenPlayer){
                mMediaPlayer = null;
            }
            mListenPlayer = null;
        }
    };

    /**
     * Reuses an existing listen player immediately; otherwise the callback is stored and fired
     * from onServiceConnected, and a second call before connection replaces the stored callback.
     */
    protected  void createListenPlayer(CreateListenPlayerCallback callback){
        if(mListenPlayer != null){
            callback.onListenPlayerCreated(mListenPlayer);
        }else{
            mCallback = callback;
            bindPlayerService();
        }
    }

    public void forcePauseListeningMode(boolean pause){
        // Kept locally even when not connected; in that case nothing is sent to the service.
        mForcePauseListeningMode = pause;
        if(null != mMediaPlayerAIDL){
            try {
                mMediaPlayerAIDL.setForcePauseListenMode(pause);
            }catch (RemoteException e){
                e.printStackTrace();
            }
        }
    }

    public boolean isForcePauseListeningMode(){
        return mForcePauseListeningMode;
    }

    /**
     * Asks the service for its current item and maps it through VideoListManager; null when not
     * connected or when the remote call fails.
     */
    public VideoInfo getListenVideoInfo(){
        if (mMediaPlayerAIDL != null) {
            try {
                BaseCacheItemWrapper wrapper = mMediaPlayerAIDL.getCurrantVideo();
                return VideoListManager.getInstance().getPlayerVideoInfo(wrapper);
            }catch (RemoteException e){
                e.printStackTrace();
            }
        }

        return null;
    }

    protected  void onDetailCreate(){
        mIsInDetailActivity = true ;
        if(null != mListenPlayer){
            ((ListenPlayerWrapper)mListenPlayer).setInDetailActivity(true);
        }
    }

    public void onDetailDestroy(Context context) {
        mIsInDetailActivity = false ;
        if(null != mListenPlayer){
            ((ListenPlayerWrapper)mListenPlayer).setInDetailActivity(false);
        }
    }

    public void passVideoListToListenPlayer() {
        List<ViewData> itemList = DetailDataManager.getInstance().getDataList();
        List<BaseCacheItemWrapper> wrappers = new ArrayList<>();

        if(!Utils.isEmpty(itemList)){
            for(ViewData item:itemList){
                BaseCacheItemWrapper wrapper = RequiresBuilder.getItemWrapper(item);
                wrappers.add(wrapper);
            }
        }

        // The list, position and VIP state are sent only when connected and the detail list
        // produced at least one wrapper.
        if(mMediaPlayerAIDL != null&&!Utils.isEmpty(wrappers)){
            try {
                mMediaPlayerAIDL.setDataList(wrappers);
                mMediaPlayerAIDL.setCurrentPosition(DetailDataManager.getInstance().getCurrentPosition());
                mMediaPlayerAIDL.setQiaohuVIP(DetailDataManager.getInstance().isQiaohuVip());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void registerListenPlayerListener(PlayerListenerAIDL l) {
        mPlayerListenerListenerMgr.register(l);
    }

    public void unregisterListenPlayerListener(PlayerListenerAIDL l) {
        mPlayerListenerListenerMgr.unregister(l);
    }

    /**
     * Unbinds if bound, stops the service, releases the wrapper, then clears the same fields as
     * onServiceDisconnected, because Android does not deliver that callback after an explicit
     * unbindService.
     */
    public void unBindPlayerService(){
        Context appContext = QQLiveKidApplication.getAppContext();
        if(appContext != null){
            if(mServiceBinded){
                try {
                    appContext.unbindService(mConnection);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reset even if unbindService threw, so a later unbind does not retry it.
                mServiceBinded = false;
            }
        }

        if(PlayerService.isServiceRunning()){
            PlayerService.stopService();
        }

        if(mListenPlayer != null){
            mListenPlayer.release();
        }
        mMediaPlayerAIDL = null;
        if(mMediaPlayer == mListenPlayer){
            mMediaPlayer = null;
        }
        mListenPlayer = null;
    }

    public interface CreateListenPlayerCallback {
        void onListenPlayerCreated(ITVKMediaPlayer player);
    }

    private CreateListenPlayerCallback mCallback;
}
