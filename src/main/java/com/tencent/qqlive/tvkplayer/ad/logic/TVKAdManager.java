/*
 * Puts a switchable delegate in front of the player's ad handling. It holds a normal manager and,
 * when a video's config asks for it, a close-ad manager, and routes each IAdManager call to
 * whichever is current. The constructor builds the normal manager at once. At each playback-start
 * event the video's ad_close value picks the current manager; the other one is stopped and
 * dropped, and the saved listener is attached to any manager created later. All other methods
 * simply forward to the current manager, so callers keep one stable object across videos.
 */
package com.tencent.qqlive.tvkplayer.ad.logic;

import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.ad.api.EmptyAdManager;
import com.tencent.qqlive.tvkplayer.ad.api.IAdListener;
import com.tencent.qqlive.tvkplayer.ad.api.IAdManager;
import com.tencent.qqlive.tvkplayer.ad.api.model.AdPlayerState;
import com.tencent.qqlive.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.common.PlayerMessage;
import com.tencent.qqlive.tvkplayer.plugin.params.PlayerStartEvent;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;

public class TVKAdManager implements IAdManager {

    /*************************
     * private member data
     **********************************/
    private final Context context;

    private final ITVKVideoViewBase videoView;

    private final IAdListener adListener;

    private final Looper looper;

    /**
     * Built with flag true. It is null while the close-ad manager is current and is rebuilt on the
     * next start event without ad_close.
     */
    private IAdManager normalAdManager;

    /**
     * Last listener passed to setListener, kept so that managers created later in onPlayerEvent
     * get the same listener.
     */
    private PlayerMessage listener;

    /************************
     * public functions
     **********************************/

    public TVKAdManager(@NonNull Context context, @NonNull ITVKVideoViewBase videoView,
            @NonNull IAdListener adListener, @NonNull Looper looper)
    {
        this.context = context;
        this.videoView = videoView;
        this.adListener = adListener;
        this.looper = looper;
        // Starts in normal mode; closeAdManager stays null until a video asks for ads to be
        // closed.
        this.currentAdManager = createAdManager(context, videoView, adListener, looper, true);
        this.normalAdManager = this.currentAdManager;
    }

    @Override
    public void onPlayerEvent(int eventId, int param1, int param2, String param3, Object param4) {
        // 10005: playback is starting; pick the real or the empty ad manager for this video
        if (eventId == 10005) {
            // For this event param4 is cast to PlayerStartEvent, and its videoInfo may be null.
            PlayerStartEvent event = (PlayerStartEvent) param4;
            TVKPlayerVideoInfo videoInfo = event.videoInfo;
            // The lookup defaults to "false", so a missing ad_close key or a null videoInfo keeps
            // the normal path. Only a case-insensitive "true" (for example "TRUE") selects the
            // close path.
            if (videoInfo != null && "true".equalsIgnoreCase(videoInfo.getConfigMapValue(
                    "ad_close", "false")))
            {
                // The close manager is created once and reused on later close-ad starts. It is
                // given the saved listener because setListener may have run before it existed.
                if (closeAdManager == null) {
                    closeAdManager =
                            createAdManager(context, videoView, adListener, looper, false);
                    closeAdManager.setListener(listener);
                }
                // Switches only while the normal manager is current. That manager is stopped
                // before being dropped so its ad does not keep running. A repeated close-ad start
                // finds currentAdManager already equal to closeAdManager and does nothing.
                if (currentAdManager == normalAdManager) {
                    normalAdManager.stop();
                    normalAdManager = null;
                    currentAdManager = closeAdManager;
                }
            } else {
                if (normalAdManager == null) {
                    normalAdManager = createAdManager(context, videoView, adListener, looper, true);
                    normalAdManager.setListener(listener);
                }
                // Mirror of the close path: leaving close mode stops and drops the close manager,
                // so the next close-ad start builds a new one.
                if (currentAdManager == closeAdManager) {
                    closeAdManager.stop();
                    closeAdManager = null;
                    currentAdManager = normalAdManager;
                }
            }
        }
        // Runs after any switch, so the newly chosen manager also receives the 10005 start event
        // itself.
        currentAdManager.onPlayerEvent(eventId, param1, param2, param3, param4);
    }

    @Override
    public void setListener(@NonNull final PlayerMessage listener) {
        this.listener = listener;
        if (currentAdManager != null) {
            currentAdManager.setListener(listener);
        }
    }

    @Override
    public boolean isAdPlaying() {
        return currentAdManager.isAdPlaying();
    }

    @Override
    public boolean isAdPaused() {
        return currentAdManager.isAdPaused();
    }

    @Override
    public void start() {
        currentAdManager.start();
    }

    @Override
    public void stop() {
        currentAdManager.stop();
    }

    @Override
    public long getCurrentPosition() {
        return currentAdManager.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return currentAdManager.getDuration();
    }

    @Override
    public Object getAdInfo() {
        return currentAdManager.getAdInfo();
    }

    @Override
    public int getState() {
        return currentAdManager.getState();
    }

    @Override
    public boolean isCompleted() {
        return currentAdManager.isCompleted();
    }

    @Override
    public boolean isReleased() {
        return currentAdManager.isReleased();
    }

    @Override
    public long getPosition(int position) {
        return currentAdManager.getPosition(position);
    }

    @Override
    public void setUserInfo(TVKUserInfo userInfo) {
        currentAdManager.setUserInfo(userInfo);
    }

    @Override
    public void setVideoView(ITVKVideoViewBase videoView) {
        currentAdManager.setVideoView(videoView);
    }

    @Override
    public AdPlayerState getAdPlayerState() {
        return currentAdManager.getAdPlayerState();
    }

    @Override
    public void setMode(int mode) {
        currentAdManager.setMode(mode);
    }

    @Override
    public void setMute(boolean mute) {
        currentAdManager.setMute(mute);
    }

    @Override
    public void setVolume(float volume) {
        currentAdManager.setVolume(volume);
    }

    @Override
    public boolean onTouchEvent(View view, MotionEvent event) {
        return currentAdManager.onTouchEvent(view, event);
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        return currentAdManager.onKeyEvent(event);
    }

    @Override
    public void invokeOption(int i, Object obj) {
        currentAdManager.invokeOption(i, obj);
    }

    @Override
    public boolean pauseAd() {
        return currentAdManager.pauseAd();
    }

    @Override
    public boolean skipAd() {
        return currentAdManager.skipAd();
    }

    @Override
    public void closeAd(int reason) {
        currentAdManager.closeAd(reason);
    }

    @Override
    public void release() {
        currentAdManager.release();
    }

    @Override
    public int getAdType2() {
        return currentAdManager.getAdType2();
    }

    /***********************
     * private functions
     ***********************************/

    private IAdManager createAdManager(@NonNull Context context,
            @NonNull ITVKVideoViewBase videoView,
            @NonNull IAdListener adListener, @NonNull Looper looper, @NonNull Boolean flag)
    {
        IAdManager adManager;
        // Real ads need both the global is_ad_on switch and flag true; otherwise an EmptyAdManager
        // is returned. With is_ad_on false, even the normal manager is empty.
        if (TVKMediaPlayerConfig.PlayerConfig.is_ad_on
                && (flag.booleanValue()))
        {
            adManager = new RealAdManager(context, videoView, adListener, looper);
        } else {
            adManager = new EmptyAdManager();
        }
        return adManager;
    }

    /**
     * Built only for videos with ad_close set. Because createAdManager gets flag false, it is
     * always an EmptyAdManager.
     */
    private IAdManager closeAdManager;

    /**
     * The delegate used by every forwarding method; it always equals normalAdManager or
     * closeAdManager.
     */
    private IAdManager currentAdManager;
}
