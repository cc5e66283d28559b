/*
 * Plays short feed videos inside a rounded player container by wiring a video-SDK view and media
 * player into a shared EventController. The constructor attaches the SDK video view and then
 * obtains a player from the MediaPlayerProxy singleton. Once a player exists, onMediaPlayerCreated
 * builds the PlayerInfo, UI controller, PlayerManager, event filter and plugin listeners and
 * registers them on that controller. After that, nearly every public method only publishes a
 * numbered event and lets the registered listeners act. The inner PlayerListener sends two of
 * those events back to the owner's IShortPlayerCallback.
 */
package com.tencent.qqlivekid.channel.feeds.shortvideo;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.dlna.DlnaController;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.player.ErrorInfo;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.PlayerManager;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.EventController;
import com.tencent.qqlivekid.player.event.EventFilter;
import com.tencent.qqlivekid.player.event.IEventListener;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.PlayTimeUtil;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;
import com.tencent.qqlivekid.view.widget.RoundRectRelativeLayout;

public class ShortVideoPlayer {
    protected BaseActivity mActivity;
    protected ITVKMediaPlayer mMediaPlayer;
    protected EventController mEventController;
    protected VideoInfo mCurrentVideoInfo;
    protected PlayerInfo mPlayerInfo;
    private PlayerManager mPlayerManager;
    private ShortPlayerPluginFactory mPlayerPluginFactory;
    private PlayerListener mPlayerEventListener;
    private ShortVideoUIController mUIRootController;
    private EventFilter mEventFilter;
    private IShortPlayerCallback mPlayerCallback;
    private ITVKVideoViewBase mTvkVideoView;
    private RoundRectRelativeLayout mPlayerView;
    private ViewGroup mViewGroup;
    private int mCurrentState = STATE_IDLE;
    private static final String TAG = "ShortVideoPlayer";


    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    /**
     * Order matters: mPlayerView must be assigned before addPlayerView, which attaches the SDK
     * view only when the container is present, and createMediaPlayer runs last because it hands
     * that SDK view to the proxy.
     */
    public ShortVideoPlayer(BaseActivity activity, ViewGroup container) {
        mViewGroup = container;
        mPlayerEventListener = new PlayerListener();
        mEventController = new EventController();
        mActivity = activity;
        mPlayerView = (RoundRectRelativeLayout)container.findViewById(R.id.player_view);
        mPlayerView.setRadius(mActivity.getResources().getDimensionPixelSize(R.dimen.player_normal_radius));
        addPlayerView();
        createMediaPlayer();
    }
    /**
     * Clears other audio and video output: it stops DLNA casting, leaves listening mode and
     * releases the proxy player only when listening mode is on, and always clears the looping cid.
     */
    public static void stopOtherMedia() {
        DlnaController.getInstance().stop();
        if (MediaPlayerProxy.getInstance().isListeningMode()) {
            MediaPlayerProxy.getInstance().setListeningMode(false);
            MediaPlayerProxy.getInstance().release();
        }
        MediaPlayerProxy.getInstance().setLoopingCid(null);
    }
    protected void addPlayerView() {
        // Each call creates a new SDK view, so resetVideoView ends up with a fresh view rather
        // than reusing the removed one.
        mTvkVideoView = TVKSDKMgr.getProxyFactory().createVideoView_Scroll(mActivity);
        ((View)mTvkVideoView).setId(R.id.tvk_player_view);
        ((View)mTvkVideoView).setBackgroundColor(Color.TRANSPARENT);
        ViewGroup.LayoutParams vlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (mPlayerView != null) {
            // Index 0 puts the video beneath any other children of the rounded container.
            mPlayerView.addView((View)mTvkVideoView, 0, vlp);
        }
    }
    /**
     * Pairs with resetVideoView: the view is removed from the container and the player is detached
     * from it, but only once a media player exists.
     */
    public void clearVideoView(){
        if (mMediaPlayer != null) {
            mPlayerView.removeView((View)mTvkVideoView);
            mMediaPlayer.updatePlayerVideoView(null);
        }
    }
    protected void createMediaPlayer() {
        mMediaPlayer = MediaPlayerProxy.getInstance().createMediaPlayer(mActivity, mTvkVideoView,"");
        if (mMediaPlayer != null) {
            onMediaPlayerCreated(mMediaPlayer);
        }
    }
    protected ShortVideoUIController createUIController() {
        return new ShortVideoUIController(mActivity, mPlayerInfo, mEventController, mViewGroup);
    }
    /**
     * Clearing mActivity makes any later onMediaPlayerCreated call return at its guard. Only the
     * PlayerListener and the UI controller are unregistered here; the filter, manager and plugin
     * listeners remain on the controller.
     */
    public void destroy() {
        LogService.d(TAG, "destroy");
        mActivity = null;
        if(mEventController != null) {
            mEventController.remove(mPlayerEventListener);
            mEventController.remove(mUIRootController);
        }
    }
    public VideoInfo getVideoInfo() {
        return mCurrentVideoInfo;
    }
    public void hidePlayerView() {
        mEventController.publishEvent(Event.makeEvent(110404));
    }
    public boolean isPaused() {
        if (mPlayerInfo != null) {
            return mPlayerInfo.isPausing();
        }
        return false;
    }
    public boolean isPlaying() {
        if(mPlayerInfo != null) {
            return mPlayerInfo.isPlaying();
        }
        return false;
    }
    /**
     * The previous proxy player is stopped even when the new info is null or invalid. A null input
     * publishes 20000 with a null message. Invalid info is ignored and leaves mCurrentVideoInfo
     * unchanged. Valid info is stored even without a player, so a later onMediaPlayerCreated can
     * replay it.
     */
    public void loadVideo(VideoInfo videoInfo) {
        MediaPlayerProxy.getInstance().stopLastMediaPlayer();
        if (videoInfo == null) {
            mEventController.publishEvent(Event.makeEvent(20000, null));
            return;
        }
        LogService.i(TAG, "loadVideo:" + videoInfo.getFilePath());
        if (videoInfo.isValid()) {
            mCurrentVideoInfo = videoInfo;
            MediaPlayerProxy.getInstance().setVideoInfo(mCurrentVideoInfo);
            if (mMediaPlayer != null) {
                mEventController.publishEvent(Event.makeEvent(20000, videoInfo));
                mEventController.publishEvent(Event.makeEvent(20012, videoInfo));
            }
        }
    }
    public void onClickItem() {
        if(mUIRootController != null) {
            mUIRootController.onClickItem();
        }
    }
    /**
     * Called again from onPageResume, so each step is idempotent: PlayerInfo is reused with the
     * new player, and the UI controller and manager are created only once.
     */
    protected void onMediaPlayerCreated(ITVKMediaPlayer videoView) {
        if(mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        if (mPlayerInfo == null) {
            mPlayerInfo = new PlayerInfo(videoView);
        } else {
            mPlayerInfo.setMediaPlayer(videoView);
        }
        if(mUIRootController == null) {
            mUIRootController = createUIController();
        }
        if (mPlayerManager == null) {
            mPlayerManager = new PlayerManager(mActivity,mPlayerInfo, mEventController, videoView);
        }
        MediaPlayerProxy.getInstance().setPlayerManager(mPlayerManager);
        // Because mEventFilter is set only here, listener registration happens once per instance,
        // and repeated resumes do not add duplicate listeners.
        if(mEventFilter == null) {
            mEventFilter = new EventFilter(mActivity,mPlayerInfo, mEventController);

            mPlayerPluginFactory = new ShortPlayerPluginFactory(mActivity, mViewGroup, mPlayerInfo, mEventController, mPlayerManager);
            mEventController.add(mEventFilter);
            mEventController.addAll(mPlayerPluginFactory.getBeforeListeners());

            mEventController.add(mUIRootController);
            mEventController.add(mPlayerManager);
            mEventController.add(mPlayerEventListener);
            mEventController.addAll(mPlayerPluginFactory.getAfterListeners());
        }

        // Event 0 is published on every call. The load events are replayed for the current video,
        // which stop sets to null.
        mEventController.publishEvent(Event.makeEvent(0));
        if (mCurrentVideoInfo != null) {
            mEventController.publishEvent(Event.makeEvent(20000, mCurrentVideoInfo));
            mEventController.publishEvent(Event.makeEvent(20012, mCurrentVideoInfo));
        }
    }
    public void onPageIn() {
        mEventController.publishEvent(Event.makeEvent(20020));
    }
    public void onPageOut() {
        mEventController.publishEvent(Event.makeEvent(20021));
    }
    /**
     * Paired with onPageResume4Detail: PlayTimeUtil.onAppExit here matches PlayTimeUtil.init
     * there.
     */
    public void onPagePause4Detail() {
        //appExit
        PlayTimeUtil.onAppExit();
        mEventController.publishEvent(Event.makeEvent(20006));
    }
    public void onPageResume() {
        if (mMediaPlayer != null) {
            onMediaPlayerCreated(mMediaPlayer);
        }
    }
    public void onPageResume4Detail() {
        PlayTimeUtil.init();
        onPageResume();
        mEventController.publishEvent(Event.makeEvent(20005));
    }
    public void pause() {
        // play and resume publish the same event 10000, while pause sends 10001 with true as its
        // message.
        mEventController.publishEvent(Event.makeEvent(10001, true));
    }
    public void play() {
        mEventController.publishEvent(Event.makeEvent(10000));
    }

    public void publishEvent(Event event) {
        if(mEventController != null) {
            mEventController.publishEvent(event);
        }
    }
    /**
     * The events published before destroy() still reach the PlayerListener and the UI controller;
     * destroy unregisters both afterwards. The callback is nulled first, so no completion or click
     * callback fires during teardown. The media player is released only after its manager drops
     * its listeners.
     */
    public void release() {
        stop();
        setPlayerCallback(null);
        onPageOut();
        mEventController.publishEvent(Event.makeEvent(20001));
        removeWrapperRunnable();
        destroy();
        if(mPlayerManager != null) {
            mPlayerManager.releaseEventListener();
        }
        LogService.d(TAG, "release media player");
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        MediaPlayerProxy.getInstance().onShortVideoDestroy();
    }
    public void removeWrapperRunnable() {
        mEventController.publishEvent(Event.makeEvent(10056));
    }
    public void resetVideoView() {
        if (mMediaPlayer != null) {
            addPlayerView();
            mMediaPlayer.updatePlayerVideoView(mTvkVideoView);
        }
    }
    public void resume() {
        mEventController.publishEvent(Event.makeEvent(10000));
    }
    public void seekPhysicsVolumeKey(boolean added) {
        // Maps volume up to 0 and volume down to 1 as the message of event 30603.
        int direction = added ? 0 : 1;
        mEventController.publishEvent(Event.makeEvent(30603, direction));
    }
    public void setPlayerCallback(IShortPlayerCallback playerListener) {
        mPlayerCallback = playerListener;
    }
    /**
     * PlayerInfo is marked ERROR before event 12 is published with a fresh ErrorInfo. This path
     * goes through the null-checked publishEvent.
     */
    public void showError() {
        if (mPlayerInfo != null) {
            mPlayerInfo.setState(PlayerInfo.PlayerState.ERROR);
        }
        publishEvent(Event.makeEvent(12, new ErrorInfo()));
    }
    public void showPlayerView(String coverUrl) {
        mEventController.publishEvent(Event.makeEvent(110403, coverUrl));
    }
    /**
     * Publishes before clearing mCurrentVideoInfo, so a later resume does not replay the stopped
     * video.
     */
    public void stop() {
        mEventController.publishEvent(Event.makeEvent(20003, true));
        mCurrentVideoInfo = null;
    }
    private class PlayerListener implements IEventListener {
        @Override
        public boolean onEvent(Event event) {
            LogService.d(TAG, "player listener event " + event.getId());
            // Event 11 calls onPlayComplete only when its message is non-null; event 110405 calls
            // onPlayClick. Every event returns false.
            if (event.getId() == 11) {
                if (mPlayerCallback != null && event.getMessage() != null){
                    mPlayerCallback.onPlayComplete();
                }
            } else if(event.getId() == 110405) {
                if(mPlayerCallback != null) {
                    mPlayerCallback.onPlayClick();
                }
            }
            return false;
        }

    }

}
