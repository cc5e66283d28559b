/*
 * Lets a media player running behind an AIDL binder (IMediaPlayerAIDL) be used as a local
 * ITVKMediaPlayer for listen-only playback. Outgoing calls go through mMediaPlayerAIDL; each
 * guards against a null binder, and a RemoteException leaves a default result of 0, false or null.
 * Incoming events arrive on CustomIPlayerListenerAIDL, which the constructor registers with the
 * binder. It routes them to the listeners kept in this object's fields, to the listen-time and
 * history-upload timers, and to the shared ListenerMgr of PlayerListenerAIDL observers.
 * mIsInDetailActivity decides whether a finished item advances playback itself, and mVid tracks
 * the vid opened by openMediaPlayer until stop clears it.
 */
package com.tencent.qqlivekid.player.service;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tencent.qqlive.tvkplayer.api.ITVKDrawableContainer;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.ITVKPlayerEventListener;
import com.tencent.qqlive.tvkplayer.api.ITVKReportEventListener;
import com.tencent.qqlive.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKProperties;
import com.tencent.qqlive.tvkplayer.api.TVKTrackInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.postprocess.ITVKAudioFxProcessor;
import com.tencent.qqlive.tvkplayer.api.postprocess.ITVKPostProcessor;
import com.tencent.qqlive.tvkplayer.api.postprocess.ITVKVideoFxProcessor;
import com.tencent.qqlive.tvkplayer.api.richmedia.sync.ITVKRichMediaSynchronizer;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper;
import com.tencent.qqlivekid.player.service.aidl.IMediaPlayerAIDL;
import com.tencent.qqlivekid.player.service.aidl.IPlayerListenerAIDL;
import com.tencent.qqlivekid.player.service.aidl.PlayerListenerAIDL;
import com.tencent.qqlivekid.setting.UploadHistoryUtil;
import com.tencent.qqlivekid.utils.ListenTimeUtil;
import com.tencent.qqlivekid.videodetail.controller.DetailPlayerController;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;

/**
 * Listen service ITVKMediaPlayer wrapper
 */
public class ListenPlayerWrapper implements ITVKMediaPlayer {


    /**
     * Listener fields filled by the setOn...Listener methods and read by the binder stub. Each one
     * may be null, so every callback checks before calling and otherwise drops the event or
     * returns false.
     */
    private ITVKMediaPlayer.OnVideoPreparingListener mPreparingListener;
    private ITVKMediaPlayer.OnVideoPreparedListener mPreparedListener;
    private ITVKMediaPlayer.OnCompletionListener mCompletionListener;
    private ITVKMediaPlayer.OnErrorListener mErrorListener;
    private ITVKMediaPlayer.OnInfoListener mInfoListener;
    private ITVKMediaPlayer.OnSeekCompleteListener mSeekCompleteListener;
    private ITVKMediaPlayer.OnNetVideoInfoListener mNetVideoInfoListener;
    private ITVKMediaPlayer.OnPermissionTimeoutListener mPermissionTimeoutListener;
    /**
     * The stub handed to the remote player through setPlayerListener. It stays null when the
     * constructor gets a null binder.
     */
    private IPlayerListenerAIDL.Stub mPlayerListenerAIDL;
    private ITVKMediaPlayer.OnGetUserInfoListener mUserInfoListener;
    /**
     * Observers that get the prepared, completion, error and release events re-sent to them.
     * release uses this field directly, while the other events get it passed in from the stub.
     */
    private ListenerMgr<PlayerListenerAIDL> mPlayerListenerListenerMgr;
    /**
     * Read only when onCompletion runs. The default false makes a finished item go on to the next
     * item or loop, instead of calling mCompletionListener.
     */
    private boolean mIsInDetailActivity = false;
    /**
     * Set from the video info only after both remote calls in openMediaPlayer succeed. stop clears
     * it and getListeningVid returns it.
     */
    private String mVid;
    /**
     * The stub is built and registered only with a non-null binder. If registration throws
     * RemoteException, the exception is printed and construction still finishes, so no events may
     * come back from the remote player.
     */
    public ListenPlayerWrapper(final IMediaPlayerAIDL mediaPlayerAIDL, ListenerMgr<PlayerListenerAIDL> playerListenerListenerMgr) {
        mMediaPlayerAIDL = mediaPlayerAIDL;
        mPlayerListenerListenerMgr = playerListenerListenerMgr;
        if (mMediaPlayerAIDL != null) {
            initPlayerListenerAIDL(playerListenerListenerMgr);
            try {
                mMediaPlayerAIDL.setPlayerListener(mPlayerListenerAIDL);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps the same ListenerMgr in the stub so its callbacks can pass it to the outer event
     * handlers.
     */
    private void initPlayerListenerAIDL(ListenerMgr<PlayerListenerAIDL> playerListenerListenerMgr) {
        mPlayerListenerAIDL = new CustomIPlayerListenerAIDL(playerListenerListenerMgr);
    }

    /**
     * Wrap the listener
     */
    class CustomIPlayerListenerAIDL extends IPlayerListenerAIDL.Stub {

        /**
         * The observer manager that the outer onVideoPrepared, onCompletion and onError methods
         * notify.
         */
        private ListenerMgr<PlayerListenerAIDL> mPlayerListenerListenerMgr;


        public CustomIPlayerListenerAIDL(ListenerMgr<PlayerListenerAIDL> playerListenerListenerMgr) {
            mPlayerListenerListenerMgr = playerListenerListenerMgr;
        }

        /**
         * The item argument is not used. Both timers start, and the history timer gets null
         * because the item is only needed when timing stops.
         */
        @Override
        public void onStartTiming(BaseCacheItemWrapper currentVideoInfo) throws RemoteException {
            ListenTimeUtil.getInstance().startTiming();
            //Upload play history
            UploadHistoryUtil.getInstance().startTiming(null);
        }

        /**
         * Stops the listen timer. It then passes the item and its played duration to the history
         * upload, so the played length is recorded for that item.
         */
        @Override
        public void onStopTiming(BaseCacheItemWrapper data,int playedDuration) throws RemoteException {
            ListenTimeUtil.getInstance().stopTiming();
            //Upload play history
            UploadHistoryUtil.getInstance().stopTiming(data,playedDuration);
        }

        /**
         * Delegates so the prepared listener, the state hook and the observers are handled in one
         * place.
         */
        @Override
        public void onVideoPrepared() throws RemoteException {
            ListenPlayerWrapper.this.onVideoPrepared(mPlayerListenerListenerMgr);
        }

        /**
         * The wrapper, not the remote object, is passed as the player, so local listeners see the
         * same player they registered on. The listener runs on whatever thread invokes the stub,
         * unlike onPlayNext, which posts.
         */
        @Override
        public void onVideoPreparing() throws RemoteException {
            if (mPreparingListener!=null){
                mPreparingListener.onVideoPreparing(ListenPlayerWrapper.this);
            }
        }

        /**
         * Forwards only when a seek-complete listener is set; otherwise the event is dropped.
         */
        @Override
        public void onSeekComplete() throws RemoteException {
            if (mSeekCompleteListener!=null){
                mSeekCompleteListener.onSeekComplete(ListenPlayerWrapper.this);
            }
        }

        /**
         * The item and stop time are passed on so the outer handler can record history and re-send
         * them to observers.
         */
        @Override
        public void onCompletion(final BaseCacheItemWrapper item,final int stopTime) throws RemoteException {
            ListenPlayerWrapper.this.onCompletion(item,stopTime,mPlayerListenerListenerMgr);
        }

        /**
         * The error arrives as bytes and is rebuilt into a TVKError by WrapObject before the outer
         * handler picks the error path.
         */
        @Override
        public boolean onError(byte[] errorBytes,final BaseCacheItemWrapper item) throws RemoteException {
            final TVKError tvkError = WrapObject.WrapTVKError.deserialization(errorBytes);
            return ListenPlayerWrapper.this.onError(tvkError,item,mPlayerListenerListenerMgr);
        }

        /**
         * Bytes are deserialized only when a listener is set, which avoids the work when nobody
         * consumes the info.
         */
        @Override
        public void onNetVideoInfo(byte[] tvkNetVideoInfo) throws RemoteException {
            if (mNetVideoInfoListener!=null){
                TVKNetVideoInfo netVideoInfo = WrapObject.WrapTVKNetVideoInfo.deserialization(tvkNetVideoInfo);
                mNetVideoInfoListener.onNetVideoInfo(ListenPlayerWrapper.this,netVideoInfo);
            }
        }

        /**
         * Returns the listener's own result, or false when none is set, so the caller learns
         * whether the event was handled.
         */
        @Override
        public boolean onInfo(int what, String extraInfo) throws RemoteException {
            if (mInfoListener!=null){
               return mInfoListener.onInfo(ListenPlayerWrapper.this,what,extraInfo);

            }else{
                return false;
            }
        }

        /**
         * Unlike the other callbacks, this one passes null as the player argument.
         */
        @Override
        public void onPermissionTimeout() throws RemoteException {
            if (mPermissionTimeoutListener!=null){
                mPermissionTimeoutListener.onPermissionTimeout(null);
            }
        }

        /**
         * Posts playNext and returns true right away. The returned value is not tied to whether
         * the posted switch later succeeds.
         */
        @Override
        public boolean onPlayNext() throws RemoteException {
            QQLiveKidApplication.post(new Runnable() {
                @Override
                public void run() {
                    MediaPlayerProxy.getInstance().playNext();
                }
            });
            return true;
        }

        /**
         * Same pattern as onPlayNext: the step to the previous item is posted and true is returned
         * at once.
         */
        @Override
        public boolean onPlayPrevious() throws RemoteException {
            QQLiveKidApplication.post(new Runnable() {
                @Override
                public void run() {
                    MediaPlayerProxy.getInstance().playPrevious();
                }
            });
            return true;
        }

        /**
         * Empty. The release notice to observers is sent from release in the outer class instead.
         */
        @Override
        public void onPlayerRelease() throws RemoteException {

        }
    }

    /**
     * With an error listener set, only that listener is told and its result is returned; the
     * timers keep running and the observers are not notified. Without one, both timers stop,
     * history is saved at the error's position, the error is re-serialized to every observer, and
     * false is returned.
     */
    private boolean onError(TVKError tvkError, final BaseCacheItemWrapper item,  ListenerMgr<PlayerListenerAIDL> playerListenerListenerMgr) {
        //Forward the callback message
        onListeningStateChanged(true);
        if (mErrorListener!=null){
            // A new TVKError is built from only the module and main code, so other fields such as
            // the position are not carried over.
            TVKError error = new TVKError(tvkError.getErrorModule(), tvkError.getMainErrorCode());
            return mErrorListener.onError(ListenPlayerWrapper.this,error);
        }
        ListenTimeUtil.getInstance().stopTiming();
        // The error's position in milliseconds stands in for the played time when no completion
        // value exists. For example, an error at 42000 ms records 42000.
        UploadHistoryUtil.getInstance().stopTiming(item,tvkError.getPositionMs());
        // A final local copy is kept for the anonymous callback below to capture.
        final TVKError tvkErrorLocal = tvkError;
        // Each observer's RemoteException is caught inside onNotify and printed.
        playerListenerListenerMgr.startNotify(new ListenerMgr.INotifyCallback<PlayerListenerAIDL>(){
            @Override
            public void onNotify(PlayerListenerAIDL iplayerListenerAIDL) {
                try {
                    iplayerListenerAIDL.onError(WrapObject.WrapTVKError.serialization(tvkErrorLocal),item);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

        });
        return false;
    }


    /**
     * The timers always stop and history is always saved with stopTime. Then one branch runs and
     * the observers are notified in either case. Example: outside the detail page with loop mode
     * on, loopPlay is posted and mCompletionListener is not called; inside the detail page,
     * mCompletionListener is called on the current thread and nothing is posted.
     */
    private void onCompletion(final BaseCacheItemWrapper currentVideoInfo,final int stopTime, ListenerMgr<PlayerListenerAIDL> playerListenerListenerMgr) {
        ListenTimeUtil.getInstance().stopTiming();
        //Upload play history
        UploadHistoryUtil.getInstance().stopTiming(currentVideoInfo,stopTime);
        if (!mIsInDetailActivity){
            // Outside the detail page, continue with the next item (or loop) on the main thread
            QQLiveKidApplication.post(new Runnable() {
                @Override
                public void run() {
                    // Loop mode is read when the posted runnable runs, not when completion
                    // arrived.
                    if (DetailPlayerController.isLoopMode()){
                        MediaPlayerProxy.getInstance().loopPlay();
                    }else {
                        MediaPlayerProxy.getInstance().playNext();
                    }
                }
            });
        }else {
            if (mCompletionListener!=null){
                mCompletionListener.onCompletion(ListenPlayerWrapper.this);
            }
        }
        // The item and stopTime are sent on unchanged, so observers see the same values that the
        // history upload used.
        playerListenerListenerMgr.startNotify(new ListenerMgr.INotifyCallback<PlayerListenerAIDL>() {
            @Override
            public void onNotify(PlayerListenerAIDL iplayerListenerAIDL) {
                try {
                    iplayerListenerAIDL.onCompletion(currentVideoInfo,stopTime);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * VideoPrepared callback
     */
    private void onVideoPrepared(ListenerMgr<PlayerListenerAIDL> playerListenerListenerMgr) {
        // The local listener is told first, then the state hook runs with false (onError passes
        // true), then the observers are notified.
        if (mPreparedListener!=null){
            mPreparedListener.onVideoPrepared(ListenPlayerWrapper.this);
        }
        onListeningStateChanged(false);
        playerListenerListenerMgr.startNotify(new ListenerMgr.INotifyCallback<PlayerListenerAIDL>(){
            @Override
            public void onNotify(PlayerListenerAIDL iplayerListenerAIDL) {
                try {
                    iplayerListenerAIDL.onVideoPrepared();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Listening status change hook; currently does nothing.
     */
    private void onListeningStateChanged(boolean isListeningService) {
    }
    /**
     * Final and possibly null. Every forwarding method below checks it before making a remote
     * call.
     */
    private final IMediaPlayerAIDL mMediaPlayerAIDL;
    /**
     * Player and report event listeners are not supported here; adding or removing one has no
     * effect.
     */
    @Override
    public void addPlayerEventListener(ITVKPlayerEventListener iTVKPlayerEventListener) {

    }

    @Override
    public void addReportEventListener(ITVKReportEventListener iTVKReportEventListener) {

    }

    /**
     * Track handling is not forwarded. Both addTrack overloads, selectTrack, deselectTrack and
     * removeTrack are no-ops, and getTrackInfo returns an empty array.
     */
    @Override
    public void addTrack(int trackType, String name, String url) throws IllegalArgumentException {

    }

    @Override
    public void addTrack(int trackType, String name, TVKPlayerVideoInfo tvkPlayerVideoInfo) throws IllegalArgumentException {

    }

    /**
     * No capture is made. 0 is returned and no capture callback follows, since
     * setOnCaptureImageListener also keeps nothing.
     */
    @Override
    public int captureImageInTime(int width, int height) throws IllegalStateException, IllegalArgumentException {
        return 0;
    }

    /**
     * Post-processors, audio effects and video effects are not supported. Connect and disconnect
     * are no-ops, and both processor getters return null.
     */
    @Override
    public void connectPostProcessor(ITVKPostProcessor iTVKPostProcessor) {

    }

    @Override
    public void deselectTrack(int trackIndex) {

    }

    @Override
    public void deselectTrack(TVKTrackInfo tvkTrackInfo) throws IllegalArgumentException {

    }

    @Override
    public void disconnectPostProcessor(ITVKPostProcessor iTVKPostProcessor) {

    }

    /**
     * Always null, because no ad status is kept in this wrapper.
     */
    @Override
    @Nullable
    public Object getAdStatus() {
        return null;
    }

    /**
     * Getters of this shape return the remote value, or 0 when the binder is null or the call
     * throws, so a caller cannot tell a real 0 from a failure.
     */
    @Override
    public long getAdCurrentPosition() {
        if (mMediaPlayerAIDL!=null){
            try {
                return mMediaPlayerAIDL.getAdCurrentPosition();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public ITVKAudioFxProcessor getAudioFxProcessor() {
        return null;
    }

    @Override
    public int getBufferPercent() {
        if (mMediaPlayerAIDL!=null){
            try {
                return mMediaPlayerAIDL.getBufferPercent();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        if (mMediaPlayerAIDL!=null){
            try {
                return mMediaPlayerAIDL.getCurrentPosition();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Always null. Net video info reaches callers only through the onNetVideoInfo listener path.
     */
    @Override
    public TVKNetVideoInfo getCurNetVideoInfo() {
        return null;
    }

    /**
     * Starts at 0 so a null binder or a RemoteException gives 0 speed for the requested type.
     */
    @Override
    public int getDownloadSpeed(int type) {
        int downloadSpeed = 0;
        if (mMediaPlayerAIDL!=null){
            try {
                downloadSpeed = mMediaPlayerAIDL.getDownloadSpeed(type);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return downloadSpeed;
    }

    /**
     * The duration comes from the remote player; 0 when it is unreachable.
     */
    @Override
    public long getDuration() {
        if (mMediaPlayerAIDL!=null){
            try {
                return mMediaPlayerAIDL.getDuration();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Null when there is no binder or the remote call fails; otherwise whatever the remote player
     * returns for the key.
     */
    @Override
    public String getHlsTagInfo(String key) {
        if (mMediaPlayerAIDL!=null){
            try {
                return mMediaPlayerAIDL.getHlsTagInfo(key);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Null before the first successful openMediaPlayer and after stop.
     */
    public String getListeningVid(){
        return mVid;
    }


    /**
     * false on failure, so an unreachable player reads as not muted.
     */
    @Override
    public boolean getOutputMute() {
        if (mMediaPlayerAIDL!=null){
            try {
                return mMediaPlayerAIDL.getOutputMute();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Played time from the remote player; like the other numeric getters, 0 on failure.
     */
    @Override
    public long getPlayedTime() {
        if (mMediaPlayerAIDL!=null){
            try {
                return mMediaPlayerAIDL.getPlayedTime();
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }
        return 0;
    }

    /**
     * No rich-media synchronizer is provided; always null.
     */
    @Override
    @Nullable
    public ITVKRichMediaSynchronizer getRichMediaSynchronizer() {
        return null;
    }

    /**
     * Always 0, whatever the track type, since tracks are not forwarded.
     */
    @Override
    public int getSelectedTrack(int trackType) {
        return 0;
    }

    /**
     * Null on failure, the same as getHlsTagInfo.
     */
    @Override
    public String getStreamDumpInfo() {
        if (mMediaPlayerAIDL!=null){
            try {
                return mMediaPlayerAIDL.getStreamDumpInfo();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public TVKTrackInfo[] getTrackInfo() {
        return new TVKTrackInfo[0];
    }

    @Override
    public ITVKVideoFxProcessor getVideoFxProcessor() {
        return null;
    }

    /**
     * The video size and rotation are fixed at 0, and getVideoView returns null, so no video
     * surface is exposed.
     */
    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoRotation() {
        return 0;
    }

    @Override
    public ITVKVideoViewBase getVideoView() {
        return null;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    /**
     * The no-argument pause click is forwarded; the ViewGroup overload below does nothing.
     */
    @Override
    public void onClickPause() {
        if (mMediaPlayerAIDL==null){
            return;
        }
        try {
            mMediaPlayerAIDL.onClickPause();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClickPause(ViewGroup viewGroup) {

    }

    /**
     * Key and touch events are never consumed; false lets callers handle them elsewhere.
     */
    @Override
    public boolean onKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    /**
     * Real-time info changes are ignored.
     */
    @Override
    public void onRealTimeInfoChange(int infoKey, Object infoValue) throws IllegalArgumentException {

    }

    /**
     * The skip result is passed on to the remote player when the binder exists.
     */
    @Override
    public void onSkipAdResult(boolean skip) {
        if (mMediaPlayerAIDL==null){
            return;
        }
        try {
            mMediaPlayerAIDL.onSkipAdResult(skip);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(View view, MotionEvent motionEvent) {
        return false;
    }

    /**
     * Loopback state is read from the remote player, so it reflects a setLoopback call only if
     * that call reached it.
     */
    @Override
    public boolean isLoopBack() {
        if (mMediaPlayerAIDL!=null){
            try {
                return mMediaPlayerAIDL.isLoopBack();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean isPausing() {
        if (mMediaPlayerAIDL!=null){
            try {
                return mMediaPlayerAIDL.isPausing();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Unlike the other getters, this one catches any Exception, not only RemoteException, so every
     * failure reads as not playing.
     */
    @Override
    public boolean isPlaying() {
        if (mMediaPlayerAIDL!=null){
            try {
                return mMediaPlayerAIDL.isPlaying();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Must be set before an item finishes to pick the onCompletion branch; nothing resets it
     * automatically.
     */
    public void setInDetailActivity(boolean inDetailActivity) {
        mIsInDetailActivity = inDetailActivity;
    }

    /**
     * context and tvkUserInfo are not sent to the remote player. The video info is serialized and
     * opened with the given positions, and then the position is replaced by the detail page's
     * current one. Any exception from serialization, the remote calls or getVid is printed, and
     * mVid keeps its previous value.
     */
    @Override
    public void openMediaPlayer(Context context, TVKUserInfo tvkUserInfo, TVKPlayerVideoInfo tvkPlayerVideoInfo, String definition, long startPositionMs, long skipEndPositionMs) {
        if (mMediaPlayerAIDL==null){
            return;
        }
        try {
            mMediaPlayerAIDL.openMediaPlayer(WrapObject.WrapTVKPlayerVideoInfo.serialization(tvkPlayerVideoInfo),definition,startPositionMs,skipEndPositionMs);
            // Start from the position currently held by the detail page
            mMediaPlayerAIDL.setCurrentPosition(DetailDataManager.getInstance().getCurrentPosition());
            mVid = tvkPlayerVideoInfo.getVid();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The descriptor and both interface URL overloads are no-ops. Only the public overloads
     * further down, which take no fileId, open a URL.
     */
    @Override
    public void openMediaPlayerByPfd(Context context, ParcelFileDescriptor parcelFileDescriptor, long startPositionMs, long skipEndPositionMs) {

    }

    @Override
    public void openMediaPlayerByUrl(Context context, String url, String fileId, long startPositionMs, long skipEndPositionMs) {

    }

    @Override
    public void openMediaPlayerByUrl(Context context, String url, String fileId, long startPositionMs, long skipEndPositionMs, TVKUserInfo tvkUserInfo, TVKPlayerVideoInfo tvkPlayerVideoInfo) {

    }

    /**
     * Only the URL and the two positions cross the binder; context is not used.
     */
    public void openMediaPlayerByUrl(Context context, String url, long startPositionMs, long skipEndPositionMs){
        if (mMediaPlayerAIDL==null){
            return;
        }
        try {
            mMediaPlayerAIDL.openMediaPlayerByUrl(url,startPositionMs,skipEndPositionMs);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * pause, pauseDownload, resumeDownload, start and the seeks share one shape. Each returns
     * silently with no binder and prints a RemoteException.
     */
    @Override
    public void pause() {
        if (mMediaPlayerAIDL==null){
            return;
        }
        try {
            mMediaPlayerAIDL.pause();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pauseDownload() {
        if (mMediaPlayerAIDL==null){
            return;
        }
        try {
            mMediaPlayerAIDL.pauseDownload();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshing the player is not supported; both refresh methods do nothing.
     */
    @Override
    public void refreshPlayer() {

    }

    @Override
    public void refreshPlayerWithReopen() {

    }

    /**
     * Observers are told of the release first, even when the binder is null. Only then is the
     * remote player released. mVid and the listener fields are left as they are.
     */
    @Override
    public void release() {
        mPlayerListenerListenerMgr.startNotify(new ListenerMgr.INotifyCallback<PlayerListenerAIDL>() {
            @Override
            public void onNotify(PlayerListenerAIDL iplayerListenerAIDL) {
                try {
                    iplayerListenerAIDL.onPlayerRelease();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
        if (mMediaPlayerAIDL==null){
            return;
        }
        try {
            mMediaPlayerAIDL.release();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removePlayerEventListener(
            ITVKPlayerEventListener iTVKPlayerEventListener) {

    }

    @Override
    public void removeReportEventListener(
            ITVKReportEventListener iTVKReportEventListener) {

    }
    @Override
    public void removeTrack(TVKTrackInfo tvkTrackInfo) throws IllegalArgumentException {

    }

    @Override
    public void resumeDownload() {
        if (mMediaPlayerAIDL==null){
            return;
        }
        try {
            mMediaPlayerAIDL.resumeDownload();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * No report is saved by the wrapper.
     */
    @Override
    public void saveReport() {

    }

    /**
     * Live seeking takes a long position, while the other seeks take an int position in
     * milliseconds.
     */
    @Override
    public void seekForLive(long positionMs) {
        if (mMediaPlayerAIDL==null){
            return;
        }
        try {
            mMediaPlayerAIDL.seekForLive(positionMs);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void seekTo(int positionMs) {
        if (mMediaPlayerAIDL==null){
            return;
        }
        try {
            mMediaPlayerAIDL.seekTo(positionMs);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Accurate seek goes to a separate remote method, as does its fast variant below.
     */
    @Override
    public void seekToAccuratePos(int positionMs) {
        if (mMediaPlayerAIDL==null){
            return;
        }
        try {
            mMediaPlayerAIDL.seekToAccuratePos(positionMs);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void seekToAccuratePosFast(int positionMs) {
        if (mMediaPlayerAIDL==null){
            return;
        }
        try {
            mMediaPlayerAIDL.seekToAccuratePosFast(positionMs);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Track selection by info or by index does nothing.
     */
    @Override
    public void selectTrack(TVKTrackInfo tvkTrackInfo) throws IllegalArgumentException {

    }

    @Override
    public void selectTrack(int trackIndex) {

    }

    /**
     * Alignment, video scale and axis settings have no effect, since no video view is exposed.
     */
    @Override
    public void setAlignment(int alignment) {

    }

    /**
     * The gain ratio is passed through unchanged; any limits depend on the remote player.
     */
    @Override
    public void setAudioGainRatio(float ratio) {
        if (mMediaPlayerAIDL==null){
            return;
        }
        try {
            mMediaPlayerAIDL.setAudioGainRatio(ratio);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The one-argument form is forwarded. The ranged overload below ignores its start and end
     * positions and does nothing.
     */
    @Override
    public void setLoopback(boolean loopback) {
        if (mMediaPlayerAIDL==null){
            return;
        }
        try {
            mMediaPlayerAIDL.setLoopback(loopback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setLoopback(boolean loopback, long loopStartPositionMs, long loopEndPositionMs) {

    }

    /**
     * Next-video and next-loop info are ignored. Advancing happens through MediaPlayerProxy when
     * onCompletion runs outside the detail page.
     */
    @Override
    public void setNextLoopVideoInfo(TVKPlayerVideoInfo tvkPlayerVideoInfo, String definition) {

    }

    @Override
    public void setNextPlayerVideoInfo(TVKPlayerVideoInfo tvkPlayerVideoInfo) {

    }

    /**
     * Ad, logo, PCM, frame, capture, loopback-change and size listeners are not stored, so those
     * events never reach the caller.
     */
    @Override
    public void setOnAdClickedListener(OnAdClickedListener onAdClickedListener) {

    }



    @Override
    public void setOnAdCustomCommandListener(OnAdCustomCommandListener onAdCustomCommandListener) {

    }

    @Override
    public void setOnAnchorAdListener(OnAnchorAdListener onAnchorAdListener) {

    }

    @Override
    public void setOnAudioPcmDataListener(OnAudioPcmDataListener onAudioPcmDataListener) {

    }

    @Override
    public void setOnCaptureImageListener(OnCaptureImageListener onCaptureImageListener) {

    }

    /**
     * Each supported setter replaces the previous listener, and passing null stops that event from
     * being forwarded.
     */
    @Override
    public void setOnCompletionListener(OnCompletionListener onCompletionListener) {
        mCompletionListener = onCompletionListener;
    }

    /**
     * This choice also changes onError: a non-null listener takes the error in place of the timers
     * and observers.
     */
    @Override
    public void setOnErrorListener(OnErrorListener onErrorListener) {
        mErrorListener =  onErrorListener;
    }

    @Override
    public void setOnGetUserInfoListener(OnGetUserInfoListener onGetUserInfoListener) {
        // Stored like the other supported listeners.
        mUserInfoListener =  onGetUserInfoListener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener onInfoListener) {
        mInfoListener =  onInfoListener;
    }

    @Override
    public void setOnLogoPositionListener(OnLogoPositionListener onLogoPositionListener) {

    }

    @Override
    public void setOnLoopbackChangedListener(OnLoopBackChangedListener onLoopBackChangedListener) {

    }

    @Override
    public void setOnMidAdListener(OnMidAdListener onMidAdListener) {

    }

    /**
     * Setting this listener also makes the stub deserialize the incoming net video info.
     */
    @Override
    public void setOnNetVideoInfoListener(OnNetVideoInfoListener onNetVideoInfoListener) {
        mNetVideoInfoListener = onNetVideoInfoListener;
    }

    /**
     * Note that this listener is later called with a null player argument.
     */
    @Override
    public void setOnPermissionTimeoutListener(OnPermissionTimeoutListener onPermissionTimeoutListener) {
        mPermissionTimeoutListener = onPermissionTimeoutListener;
    }



    @Override
    public void setOnPostRollAdListener(OnPostRollAdListener onPostRollAdListener) {

    }

    @Override
    public void setOnPreAdListener(OnPreAdListener onPreAdListener) {

    }

    @Override
    public void setOnScrollAdListener(OnScrollAdListener onScrollAdListener) {

    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener onSeekCompleteListener) {
        mSeekCompleteListener = onSeekCompleteListener;
    }

    @Override
    public void setOnVideoOutputFrameListener(OnVideoOutputFrameListener onVideoOutputFrameListener) {

    }

    /**
     * Called before the state hook and before the observers on each prepared event.
     */
    @Override
    public void setOnVideoPreparedListener(OnVideoPreparedListener onVideoPreparedListener) {
        mPreparedListener = onVideoPreparedListener;
    }

    /**
     * Called directly from the stub with the wrapper as the player.
     */
    @Override
    public void setOnVideoPreparingListener(OnVideoPreparingListener onVideoPreparingListener) {
        mPreparingListener = onVideoPreparingListener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener onVideoSizeChangedListener) {

    }

    /**
     * Returns the remote player's result, or false when the call cannot be made.
     */
    @Override
    public boolean setOutputMute(boolean mute) {
        if (mMediaPlayerAIDL!=null){
            try {
               return mMediaPlayerAIDL.setOutputMute(mute);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * The speed ratio is forwarded without a range check.
     */
    @Override
    public void setPlaySpeedRatio(float ratio) {
        if (mMediaPlayerAIDL!=null){
            try {
                mMediaPlayerAIDL.setPlaySpeedRatio(ratio);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setVideoScaleParam(float scale) {

    }

    @Override
    public void setXYaxis(int type) {

    }

    /**
     * The skip request is forwarded only when the binder exists; no result comes back here.
     */
    @Override
    public void skipAd() {
        if (mMediaPlayerAIDL!=null){
            try {
                mMediaPlayerAIDL.skipAd();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void start() {
        if (mMediaPlayerAIDL==null){
            return;
        }
        try {
            mMediaPlayerAIDL.start();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * mVid is cleared even after a RemoteException, but not when the binder is null, because of
     * the early return.
     */
    @Override
    public void stop() {
        if (mMediaPlayerAIDL==null){
            return;
        }
        try {
            mMediaPlayerAIDL.stop();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        mVid = null;
    }

    /**
     * This overload sends null as the video info, so the remote side switches with only the
     * definition string.
     */
    @Override
    public void switchDefinition(String definition) throws IllegalStateException, IllegalArgumentException {
        if (mMediaPlayerAIDL==null){
            return;
        }
        try {
            mMediaPlayerAIDL.switchDefinition(null,definition);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * tvkUserInfo is not sent. The video info is serialized, as in openMediaPlayer.
     */
    @Override
    public void switchDefinition(TVKUserInfo tvkUserInfo, TVKPlayerVideoInfo tvkPlayerVideoInfo, String definition) throws IllegalStateException, IllegalArgumentException {
        if (mMediaPlayerAIDL==null){
            return;
        }
        try {
            mMediaPlayerAIDL.switchDefinition(WrapObject.WrapTVKPlayerVideoInfo.serialization(tvkPlayerVideoInfo),definition);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Switching with reopen is not supported and does nothing.
     */
    @Override
    public void switchDefinitionWithReopen(TVKUserInfo tvkUserInfo, TVKPlayerVideoInfo tvkPlayerVideoInfo, String definition) throws IllegalStateException, IllegalArgumentException {

    }

    /**
     * The video view is not used, and report parameters, including VR ones, are ignored.
     */
    @Override
    public void updatePlayerVideoView(ITVKDrawableContainer iTVKDrawableContainer) {

    }

    @Override
    public void updateReportParam(TVKProperties tvkProperties) {

    }

    /**
     * The given user info is not passed. The remote player is only told to refresh its user info.
     */
    @Override
    public void updateUserInfo(TVKUserInfo tvkUserInfo) {
        if (mMediaPlayerAIDL==null){
            return;
        }
        try {
            mMediaPlayerAIDL.updateUserInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateVrReportParam(TVKProperties tvkProperties) {

    }

    /**
     * tvkUserInfo and tvkPlayerVideoInfo are ignored. This makes the same remote call as the
     * four-argument overload and, unlike openMediaPlayer, it neither sets mVid nor applies the
     * detail page's position.
     */
    public void openMediaPlayerByUrl(Context context, String url, long startPositionMs, long skipEndPositionMs, TVKUserInfo tvkUserInfo, TVKPlayerVideoInfo tvkPlayerVideoInfo) {
        if (mMediaPlayerAIDL==null){
            return;
        }
        try {
            mMediaPlayerAIDL.openMediaPlayerByUrl(url,startPositionMs,skipEndPositionMs);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
