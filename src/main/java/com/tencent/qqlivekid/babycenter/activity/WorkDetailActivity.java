/*
 * Shows one shared work, found by the long id in the intent. onCreate finishes at once when the id
 * is missing or negative. Otherwise it builds the layout and asks WorkDetailModel for the share
 * info, using the id as a string. onLoadFinish picks what to show. A dubbing work with a vid plays
 * through a TVK player on black, and a dubbing work without a vid shows an error tip and the
 * intent's cover. Any other work shows its image_url on white. The player view and media player
 * are made lazily only once. They pause and resume with the activity and are released on destroy.
 * Each share callback closes the screen.
 */
package com.tencent.qqlivekid.babycenter.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.util.LogStringUtil;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.router.export.VBPostcard;
import com.tencent.qqlive.modules.vbrouter.annotation.RoutePage;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseTipActivity;
import com.tencent.qqlivekid.babycenter.model.WorkDetailModel;
import com.tencent.qqlivekid.player.PlayerManager;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.protocol.pb.xqe_game_work_read.GetShareWorkInfoReply;
import com.tencent.qqlivekid.raft.router.RouterService;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.TXImageView;
import com.tencent.qqlivekid.wxapi.IWXShareCallback;

@RoutePage(path = "/baby/WorkDetailActivity")
public class WorkDetailActivity extends BaseTipActivity implements AbstractModel.IModelListener, IWXShareCallback {
    /**
     * Bundle keys shared by show() and onCreate.
     */
    private static final String KEY_XWORK_ID = "KEY_XWORK_ID";
    private static final String KEY_COVER = "KEY_COVER";
    /**
     * Compared against work_info.app_name to choose video over image.
     */
    private static final String TYPE_DUBBING = "dubbing";

    private TXImageView mImageView;
    private ViewGroup mPlayerLayout;
    private ITVKVideoViewBase mTvkVideoView;
    protected ITVKMediaPlayer mMediaPlayer;

    private GetShareWorkInfoReply mReply;
    private WorkDetailModel mWorkDetailModel;

    /**
     * Decimal string of the intent's work id, passed to the model.
     */
    private String mShareId;
    /**
     * Fallback image shown when a dubbing work cannot be played.
     */
    private String mCover;
    private View mRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -1 default makes a missing extra, or a null intent, fail the id < 0 check.
        long id = -1;
        if (getIntent() != null) {
            id = getIntent().getLongExtra(KEY_XWORK_ID, -1);
            mCover = getIntent().getStringExtra(KEY_COVER);
        }

        if (id < 0) {
            finish();
            // Returning skips initView and loadData, so no layout is set.
            return;
        }

        mShareId = String.valueOf(id);

        initView();
        loadData();
    }

    private void initView() {
        setContentView(R.layout.activity_work_detail);
        mImageView = (TXImageView) findViewById(R.id.image);
        mPlayerLayout = (ViewGroup) findViewById(R.id.player);
        mRootView = findViewById(R.id.root_view);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Model made and registered once; repeated loadData calls reuse it.
        if (mWorkDetailModel == null) {
            mWorkDetailModel = new WorkDetailModel();
            mWorkDetailModel.register(this);
        }

        mWorkDetailModel.loadData(mShareId);
    }

    @Override
    public void onClick(View v) {
        // Only close is handled; other clicks are just reported.
        switch (LogStringUtil.getViewIdAfterClickEvent(v)) {
            case R.id.close:
                finish();
                break;

        }
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    protected boolean isEmpty() {
        // True until a reply carrying both share_info and work_info has been stored.
        return mReply == null || mReply.share_info == null || mReply.work_info == null;
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isReload, Object ext) {
        // A nonzero error or an unexpected payload keeps the previous reply; the state view is
        // still refreshed below.
        if (errCode == 0 && ext instanceof GetShareWorkInfoReply) {
            mReply = (GetShareWorkInfoReply) ext;

            if (mReply.work_info != null) {
                // TextUtils.equals is false for a null app_name, so such works take the image
                // branch.
                if (TextUtils.equals(mReply.work_info.app_name, TYPE_DUBBING)) {
                    if (mReply.work_info.vid != null) {
                        mRootView.setBackgroundColor(Color.BLACK);
                        playVideo(mReply.work_info.vid);
                    } else {
                        CustomTextView error = (CustomTextView) findViewById(R.id.tip_toast);
                        error.setVisibility(View.VISIBLE);
                        showImage(mCover);
                    }
                } else {
                    // A non-dubbing work without image_url leaves the screen unchanged.
                    if (mReply.work_info.image_url != null) {
                        mRootView.setBackgroundColor(Color.WHITE);
                        showImage(mReply.work_info.image_url);
                    }
                }
            }
        }
        // Runs for every outcome, so isEmpty is checked again after each load.
        refreshStateView();
    }

    private void showImage(String url) {
        // FIT_CENTER with a transparent placeholder until the image loads.
        mImageView.updateImageView(url, ScalingUtils.ScaleType.FIT_CENTER, R.drawable.bg_transparent_default);
    }

    protected void addPlayerView() {
        // Guard so repeated plays never add a second video view.
        if (mTvkVideoView != null) {
            return;
        }

        mTvkVideoView = TVKSDKMgr.getProxyFactory().createVideoView_Scroll(this);
        ((View) mTvkVideoView).setId(R.id.tvk_player_view);
        ((View) mTvkVideoView).setBackgroundColor(Color.TRANSPARENT);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (mPlayerLayout != null) {
            // Index 0 places the video under the layout's other children; with no player layout
            // the view is made but not attached.
            mPlayerLayout.addView((View) mTvkVideoView, 0, layoutParams);
        }
    }

    private void playVideo(String vid) {
        addPlayerView();
        // Player and its listeners are created once; later calls only open the new vid.
        if (mMediaPlayer == null) {
            mMediaPlayer = TVKSDKMgr.getProxyFactory().createMediaPlayer(this, mTvkVideoView);
            mMediaPlayer.setOnVideoPreparedListener(new ITVKMediaPlayer.OnVideoPreparedListener() {
                @Override
                public void onVideoPrepared(ITVKMediaPlayer iTVKMediaPlayer) {
                    if (iTVKMediaPlayer != null) {
                        // Playback starts as soon as the video is prepared.
                        iTVKMediaPlayer.start();
                    }
                }
            });

            mMediaPlayer.setOnErrorListener(new ITVKMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(ITVKMediaPlayer iTVKMediaPlayer, TVKError tvkError) {
                    // On error, the same tip and cover fallback as a dubbing work without a vid.
                    CustomTextView error = (CustomTextView) findViewById(R.id.tip_toast);
                    error.setVisibility(View.VISIBLE);
                    showImage(mCover);
                    return false;
                }
            });
        }

        TVKPlayerVideoInfo tvkPlayerVideoInfo = new TVKPlayerVideoInfo();
        tvkPlayerVideoInfo.setVid(vid);
        tvkPlayerVideoInfo.setPlayType(2);

        TVKUserInfo tvkUserInfo = PlayerManager.getUserInfo();
        // Uses the shared user info and the user's saved definition setting.
        mMediaPlayer.openMediaPlayer(this, tvkUserInfo, tvkPlayerVideoInfo, VideoInfo.getUserSetDefinition(), 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMediaPlayer != null) {
            // Releases the player if one was created.
            mMediaPlayer.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only while playing, so a player that is still preparing is left alone.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts only a player this activity had paused.
        if (mMediaPlayer != null && mMediaPlayer.isPausing()) {
            mMediaPlayer.start();
        }
    }

    /**
     * Success, failure and cancel of a share all close the screen.
     */
    @Override
    public void onShareSuccess() {
        finish();
    }

    @Override
    public void onShareFailed(int code) {
        finish();
    }

    @Override
    public void onShareCanceled() {
        finish();
    }

    public static void show(Context context, Long workId, String cover) {
        Bundle bundle = new Bundle();
        // workId must be non-null; unboxing a null Long throws NullPointerException.
        bundle.putLong(KEY_XWORK_ID, workId);
        bundle.putString(KEY_COVER, cover);
        VBPostcard postcard = new VBPostcard.Builder().setRequestContext(context)
                .setUrl("/baby/WorkDetailActivity").setBundle(bundle).build();
        RouterService.getRouterService().route(postcard);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Reported once before dispatch with a false placeholder result, then again after with the
        // real result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this,event,false,true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this,event,dispatchTouchEvent,false);
        return dispatchTouchEvent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // MethodMonitor hook runs before the normal result handling.
        MethodMonitor.beforeActivityOnResult(this,requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // MethodMonitor hook runs before the new intent is handled.
        MethodMonitor.beforeActivityOnNewIntent(this,intent);
        super.onNewIntent(intent);
    }

}
