/*
 * Extends the detail player controller for listen mode. It subscribes to KidEventBus in its
 * constructor and unsubscribes in release. When a dialog-cancel event arrives on the main thread,
 * a playing or paused player keeps the current item in step with the listening vid; otherwise the
 * next free item is played, or event 11132 is published when that item needs a pay dialog.
 */
package com.tencent.qqlivekid.videodetail.controller;

import android.view.ViewGroup;

import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.activity.BaseDialogActivity;
import com.tencent.qqlivekid.pay.manager.PayManager;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.KidEventBus;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.videodetail.manager.RequiresBuilder;
import com.tencent.qqlivekid.videodetail.model.DetailBridge;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListenDetailPlayerController extends DetailPlayerController {
    /**
     * Cleared to null after the next item starts playing on its own.
     */
    protected ViewData mVipViewData;

    public ListenDetailPlayerController(BaseActivity activity, ViewGroup videoContainer, DetailBridge detailBridge) {
        super(activity, videoContainer, detailBridge);
        KidEventBus.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseDialogActivity.CancelEvent event) {
        if (mPlayer != null) {
            if (mPlayer.isPlaying() || mPlayer.isPaused()) {
                DetailDataManager.getInstance().setCurrentRequiresByVid(MediaPlayerProxy.getInstance().getListeningVid());
            } else {
                playNextListen();
            }
        }
    }

    private void playNextListen() {
        // Stops silently when there is no next free item or it has no video data.
        ViewData nextViewData = DetailDataManager.getInstance().getNextFreeRequires();
        if (nextViewData == null) {
            return;
        }
        VideoItemData videoItemData = RequiresBuilder.getVideoItemData(nextViewData);
        if (videoItemData == null) {
            return;
        }
        PayManager.getInstance();
        if (!PayManager.isNeedShowPayDialog(videoItemData)) {
            playRequires(nextViewData);
            // Video data and position both come from the same view data chosen above.
            onPlayVideo(RequiresBuilder.getVideoItemData(nextViewData), RequiresBuilder.getPosition(nextViewData));
            mVipViewData = null;
        } else {
            mPlayer.publishEvent(Event.makeEvent(11132));
        }
    }

    @Override
    public void release() {
        super.release();
        KidEventBus.unregister(this);
    }
}
