/*
 * Wraps the short-video player controller, its view group and the info view for the presenter.
 * initPlayerController must run first, because it stores the activity and view group that
 * initVideoController needs and creates the info view that fillInfoView, setPageID and both event
 * handlers use. onCreate registers for like and subscribe events, and onDestroy unregisters and
 * releases the controller. Playback calls are skipped while the controller does not exist.
 */
package com.tencent.qqlivekid.cp.video;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.channel.feeds.shortvideo.IShortPlayerCallback;
import com.tencent.qqlivekid.channel.feeds.shortvideo.ShortVideoInfoView;
import com.tencent.qqlivekid.channel.feeds.shortvideo.ShortVideoPlayerController;
import com.tencent.qqlivekid.cp.event.SubscribeEvent;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Item;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.KidEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoPlayModel {

    private final static String TAG = "ShortVideoPlayModel";

    private BaseActivity mActivity;
    private ViewGroup mPlayerViewGroup;
    private ShortVideoPlayerController mVideoController;
    private ShortVideoInfoView mInfoView;

    private boolean mAutoPlay = false;

    public ShortVideoPlayModel(){ }

    public void fillInfoView(Item item){
        mInfoView.fillData(item);
    }

    public void hidePlayerViewGroup(){
        mPlayerViewGroup.setVisibility(View.GONE);
    }

    /**
     * The player group starts hidden until showPlayerViewGroup runs. A true isShowMore disables
     * the info view's detail.
     */
    public void initPlayerController(BaseActivity activity, ViewGroup rootView, boolean isShowMore){
        mActivity = activity;
        mPlayerViewGroup = (ViewGroup) rootView.findViewById(R.id.player_view_group);
        mPlayerViewGroup.setVisibility(View.GONE);
        mInfoView = new ShortVideoInfoView(rootView);
        if(isShowMore){
            mInfoView.disableDetail();
        }
    }

    /**
     * Creates the controller only once, with the callback that receives play and completion
     * notices.
     */
    public void initVideoController(IShortPlayerCallback callback) {
        if(mVideoController == null) {
            mVideoController = new ShortVideoPlayerController(mActivity, mPlayerViewGroup);
            mVideoController.setPlayerCallback(callback);
        }
    }

    public void onCreate(){
        KidEventBus.register(this);
    }

    /**
     * Clears the callback before release so the released controller does not call back into the
     * presenter.
     */
    public void onDestroy(){
        if(mVideoController != null){
            mVideoController.setPlayerCallback(null);
            mVideoController.release();
        }
        if(mInfoView != null){
            mInfoView.destroy();
        }

        KidEventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LikeEvent event){
        LogService.d(TAG, "on LikeEvent " + event.getVid());
        mInfoView.onLikeChanged(event.isLike(), event.getVid());
    }

    public void onItemClick(){
        if(mVideoController != null) {
            mVideoController.onClickItem();
        }
    }

    /**
     * Passes the flag straight through; the presenter supplies hasData().
     */
    public void onPause(boolean scrollTop) {
        if(mVideoController != null){
            mVideoController.onPause(scrollTop);
        }
    }

    public void onResume(boolean hasData){
        if(mVideoController != null) {
            mVideoController.onResume(hasData);
        }
    }

    /**
     * Applies the auto-play setting before every play request.
     */
    public void play(Item item) {
        if (mVideoController != null) {
            mVideoController.setCanPlay(mAutoPlay);
            mVideoController.playVideo(item);
        }
    }

    public void setAutoPlay(boolean autoPlay){
        mAutoPlay = autoPlay;
    }

    public void setPageID(String pageId){
        mInfoView.setPageID(pageId);
    }

    public void showPlayerViewGroup(){
        mPlayerViewGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Passes subscription changes for a CP id to the info view; this works only after
     * initPlayerController and onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SubscribeEvent event){
        LogService.d(TAG, "on SubscribeEvent " + event.getCpId());
        mInfoView.onSubScribeChanged(event.getCpId(), event.getSubscribe());
    }
}
