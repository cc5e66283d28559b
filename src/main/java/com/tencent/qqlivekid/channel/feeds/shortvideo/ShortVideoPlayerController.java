/*
 * Drives a ShortVideoPlayer from feed items. It turns an item's id and params into a VideoInfo and
 * decides between resuming and reloading. mCanPlay gates playback, mLastVid remembers the last
 * loaded item, and mPlayingImg keeps its cover for showing the player view. The showUI flags
 * choose whether pause and resume also hide or show that view.
 */
package com.tencent.qqlivekid.channel.feeds.shortvideo;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.VideoInfoBuilder;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Item;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;

public class ShortVideoPlayerController {
    private boolean mCanPlay = false;
    private String mLastVid;
    private String mPlayingImg;
    protected BaseActivity mActivity;
    /**
     * 播放器
     */
    protected ShortVideoPlayer mPlayer;
    /**
     * The player receives onPageIn straight away, and the looping cid is cleared for the new feed.
     */
    public ShortVideoPlayerController(BaseActivity activity, ViewGroup view) {
        mActivity = activity;
        mPlayer = new ShortVideoPlayer(activity,view);
        mPlayer.onPageIn();
        MediaPlayerProxy.getInstance().setLoopingCid(null);
    }
    public boolean isPlaying(){
        if(mPlayer != null){
            return mPlayer.isPlaying();
        }
        return false;
    }
    public void onClickItem() {
        mPlayer.onClickItem();
    }
    public void onPause(boolean showUI) {
        if (mPlayer == null) {
            return;
        }
        if(showUI) {
            mPlayer.hidePlayerView();
        }
        mPlayer.onPagePause4Detail();
    }
    public void onResume(boolean showUI) {
        if(mPlayer == null) {
            return;
        }
        if(showUI) {
            mPlayer.showPlayerView(mPlayingImg);
        }
        mPlayer.onPageResume4Detail();
    }
    public void pause(boolean showUI) {
        if(mPlayer == null) {
            return;
        }
        if(showUI) {
            mPlayer.hidePlayerView();
        }
        mPlayer.pause();
    }
    /**
     * The cover is stored and shown even when mCanPlay is false. With playback allowed, calling
     * again for item "a" while it is paused resumes it. Calling with item "b" clears and re-adds
     * the video view, records "b" and loads a new VideoInfo built from the xqe_cid and xqe_title
     * params.
     */
    public void playVideo(Item videoInfo) {
        if (videoInfo == null || mActivity.isDestroyed() ) {
            return;
        }

        mPlayingImg = videoInfo.params.get("xqe_cover_pic");
        if(mPlayer == null) {
            return;
        }
        mPlayer.showPlayerView(mPlayingImg);
        if(mCanPlay) {
            if(TextUtils.equals(videoInfo.item_id,mLastVid) && mPlayer.isPaused()) {
                mPlayer.resume();
                return;
            }
            mPlayer.clearVideoView();
            mPlayer.resetVideoView();
            mLastVid = videoInfo.item_id;
            VideoInfo video = VideoInfoBuilder.makeVideoInfo(videoInfo.item_id,
                    videoInfo.params.get("xqe_cid"),
                    true,0L,videoInfo.params.get("xqe_title"),0,false);
            mPlayer.loadVideo(video);
        }
    }

    /**
     * Nulling mPlayer makes the later null-checked calls return without effect.
     */
    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    public void setCanPlay(boolean canPlay) {
        mCanPlay = canPlay;
    }
    public void setPlayerCallback(IShortPlayerCallback callback) {
        mPlayer.setPlayerCallback(callback);
    }
    public void showError() {
        if(mPlayer != null) {
            mPlayer.showError();
        }
    }

}
