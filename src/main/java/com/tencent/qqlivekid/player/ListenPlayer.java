/*
 * Builds a BasePlayer whose media player comes from the MediaPlayerProxy singleton and which
 * attaches no view of its own. It registers itself as the proxy's create-listen-player callback
 * before creating the player, so a listen player reported later replaces mediaPlayer and receives
 * the video list. release withdraws that registration only while it still points here, then tears
 * the player down.
 */
package com.tencent.qqlivekid.player;

import android.view.ViewGroup;

import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.player.view.controller.PlayerUIFactory;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxyBase;

public class ListenPlayer extends BasePlayer implements MediaPlayerProxyBase.CreateListenPlayerCallback {

    public ListenPlayer(BaseActivity activity, ViewGroup container, String pageName) {
        super(activity, container, pageName);
    }

    @Override
    protected void createMediaPlayer(String playerType) {
        // Registered before creation so a listen player produced by the proxy is reported to this
        // instance.
        MediaPlayerProxy.getInstance().setCreateListenPlayerCallback(this);
        mediaPlayer = MediaPlayerProxy.getInstance().createMediaPlayer(mActivity, null, playerType);
        contextVisitor = new ContextVisitor();
    }

    @Override
    protected UIController createUIController() {
        return PlayerUIFactory.buildUIController(mActivity, playerInfo, mEventController, this);
    }

    /**
     * Left empty, so no player view is added to the container.
     */
    @Override
    protected void addPlayerView(ViewGroup view) {

    }

    @Override
    public void onListenPlayerCreated(ITVKMediaPlayer listenMediaPlayer) {
        // Ignored unless the proxy is in listening mode and the player is non-null.
        if(MediaPlayerProxy.getInstance().isListeningMode() && listenMediaPlayer != null) {
            mediaPlayer = listenMediaPlayer;
            onMediaPlayerCreated(listenMediaPlayer);
            MediaPlayerProxy.getInstance().passVideoListToListenPlayer();
        }
    }

    @Override
    public void release() {
        // Clears the callback only if no other player has registered since, so releasing this one
        // does not cut off a newer player.
        if (MediaPlayerProxy.getInstance().getCreateListenPlayerCallback() == this) {
            MediaPlayerProxy.getInstance().setCreateListenPlayerCallback(null);
        }
        clearContext();
        onPageOut();
        unRegisterReceiver();
        removeWrapperRunnable();
        destroy();
    }
}
