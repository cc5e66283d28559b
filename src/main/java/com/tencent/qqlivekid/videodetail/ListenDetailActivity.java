/*
 * The audio-only detail screen. It switches the shared MediaPlayerProxy into listening mode before
 * the base activity is created. It then builds a ListenDetailPlayerController for playback and a
 * ListenFullScreenController for the full-screen UI, and registers the UI controller for the
 * player's UI events. Button handlers call the player controller or the base class and then report
 * a click tagged small_player. Poster, title and language icon are refreshed each time the base
 * class pushes VideoItemData through refreshDetailStatus. On destroy, listening mode is cleared
 * unless the proxy still reports it or the new top activity is a KidDetailActivity or
 * ListenDetailActivity.
 */
package com.tencent.qqlivekid.videodetail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.dlna.DlnaController;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.fivedimension.view.CustomToast;
import com.tencent.qqlivekid.protocol.jce.VideoAttentItem;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.videoattent.VideoAttentOptionModel;
import com.tencent.qqlivekid.videodetail.controller.DetailPlayerController;
import com.tencent.qqlivekid.videodetail.controller.DetailSettingController;
import com.tencent.qqlivekid.videodetail.controller.ListenDetailPlayerController;
import com.tencent.qqlivekid.videodetail.controller.ListenFullScreenController;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.videodetail.utils.DetailUtils;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.TXImageView;

public class ListenDetailActivity extends BaseDetailActivity {
    /**
     * Two circular poster views; refreshDetailStatus loads the same horizontal poster image into
     * both.
     */
    protected TXImageView mPosterImage;
    protected TXImageView mPosterImageSec;
    private CustomTextView mTitleText;
    /**
     * Assigned in onCreate after super.onCreate; changeScreenState, onBackPressed, onLockClick and
     * showNormalScreen use it without a null check, so they must not run before onCreate finishes.
     */
    private ListenFullScreenController mUIController;

    /**
     * Chinese/English toggle icon; only refreshEnglishState sets its drawable.
     */
    private ImageView mLanguageView;

    /**
     * Null-tolerant setter, because findViewById returns null when the layout has no view with the
     * id.
     */
    private void setIconBg(ImageView imageView, int iconId) {
        if (imageView != null) {
            imageView.setImageResource(iconId);
        }
    }

    public static void show(Context activity, String url) {
        BaseDetailActivity.show(activity, url, ListenDetailActivity.class);
    }

    /**
     * The player controller gets the new state before the UI controller; only the UI controller
     * also receives the landscape flag.
     */
    @Override
    public void changeScreenState(int screenState, boolean landScape) {
        mPlayerController.changeScreenState(screenState);
        mUIController.onScreenStateChanged(screenState, landScape);
    }

    @Override
    protected void initView() {
        super.initView();
        mPosterImage = (TXImageView) findViewById(R.id.poster_view);
        // Press-darkening is turned off and the shape is forced to a circle on both poster views.
        mPosterImage.setPressDarKenEnable(false);
        mPosterImage.setImageShape(TXImageView.TXImageShape.Circle);
        mPosterImageSec = (TXImageView) findViewById(R.id.poster_view2);
        mPosterImageSec.setPressDarKenEnable(false);
        mPosterImageSec.setImageShape(TXImageView.TXImageShape.Circle);

        mLanguageView = (ImageView) findViewById(R.id.icon_english);
        View favView = findViewById(R.id.icon_fav);
        // The favourite icon starts from the stored attent state for the current cid; onFavClick
        // flips it from there.
        boolean isFavorite = VideoAttentOptionModel.getInstance().isFavorite(mDetailBridge.inCid);
        DetailSettingController.setFav(favView, isFavorite);

        mTitleText = (CustomTextView) findViewById(R.id.title2);

    }

    @Override
    public void onBackPressed() {
        // The full-screen UI gets the first chance to consume Back; the normal activity Back runs
        // only when it returns false.
        if (mUIController.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so listening mode is already on during the base class's
        // creation steps.
        MediaPlayerProxy.getInstance().setListeningMode(true);
        super.onCreate(savedInstanceState);

        // The player controller must exist first, because the UI controller is built from its
        // player info and event controller.
        mPlayerController = new ListenDetailPlayerController(this, (ViewGroup)findViewById(R.id.player_rootview), mDetailBridge);

        mUIController = new ListenFullScreenController(this, mDetailBridge, mPlayerController.getPlayerInfo(),
                mPlayerController.getEventController(), (ViewGroup)findViewById(R.id.root));

        mPlayerController.addUIEventController(mUIController);
        DlnaController.getInstance().stop();
        View loopView = findViewById(R.id.loop);
        // The loop icon mirrors the static loop mode: d_icon_1_loop when it is on, d_icon_loop
        // when it is off.
        if (DetailPlayerController.isLoopMode()) {
            DetailUtils.setIconBg(loopView, R.drawable.d_icon_1_loop);
        } else {
            DetailUtils.setIconBg(loopView, R.drawable.d_icon_loop);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each early return keeps listening mode on: while the proxy reports
        // listening-for-destroy, or when the activity now on top is a KidDetailActivity or another
        // ListenDetailActivity.
        if (MediaPlayerProxy.getInstance().isListeningForDestroy()) {
            return;
        }
        if (ActivityListManager.getTopActivity() instanceof KidDetailActivity) {
            return;
        }

        if (ActivityListManager.getTopActivity() instanceof ListenDetailActivity) {
            return;
        }
        MediaPlayerProxy.getInstance().setListeningMode(false);
    }

    @Override
    public void onEnglishClick(View view) {
        // The audio player is released before the base class handles the language switch.
        MediaPlayerProxy.getInstance().release();
        super.onEnglishClick(view);
        reportEvent("clck", "small_player_中英文切换", "button", "small_player");
    }

    @Override
    public void onFavClick(View view) {
        VideoAttentItem attenItem = DetailDataManager.getInstance().getVideoAttentItem();
        // isFav is the new state, the inverse of the stored one. For example, stored false gives
        // isFav true, which shows the add toast and reports the collect click.
        boolean isFav = !VideoAttentOptionModel.getInstance().isFavorite(mDetailBridge.inCid);
        if (isFav) {
            CustomToast.showToast(getResources().getString(R.string.add_collect),
                    getResources().getString(R.string.add_collect_sub_title), R.drawable.collect);
            reportEvent("clck", "small_player_收藏", "button", "small_player");
        } else {
            CustomToast.showToast(this, getResources().getString(R.string.delete_collect), R.drawable.uncollect);
            reportEvent("clck", "small_player_取消收藏", "button", "small_player");
        }

        // The icon flips before the item check. So with no attent item or an empty attentKey the
        // icon still changes, but the stored state is not updated and super is not called.
        DetailSettingController.setFav(view, isFav);
        if (attenItem == null || TextUtils.isEmpty(attenItem.attentKey)) {
            return;
        }
        VideoAttentOptionModel.getInstance().updateAttentItem(attenItem, isFav);
        super.onFavClick(view);
    }

    @Override
    public void onLockClick(View view) {
        super.onLockClick(view);
        // After the base lock handling, the UI controller is switched to full screen.
        mUIController.showFullScreen(true);
        reportEvent("clck", "small_player_锁定", "button", "small_player");
    }

    @Override
    public void onLoopClick(View view) {
        super.onLoopClick(view);
        reportEvent("clck", "small_player_单片循环", "button", "small_player");
    }

    public void onNextClick(View view) {
        mPlayerController.playNext();
        reportEvent("clck", "small_player_下一首", "button", "small_player");
    }

    public void onPreviousClick(View view) {
        mPlayerController.playPrevious();
        reportEvent("clck", "small_player_上一首", "button", "small_player");
    }

    public void onWatchVideoClick(View view) {
        reportEvent("clck", "small_player_视频模式" , "button", "small_player");
        // With no cid there is nothing to open, so only the click report happens.
        if (mDetailBridge.inCid == null) {
            return;
        }
        // The audio player is released, the video detail URL for the same cid and current vid is
        // opened, and finish() removes this screen.
        MediaPlayerProxy.getInstance().release();
        ActionManager.doAction(DetailUtils.getVideoDetailActionUrl(mDetailBridge.isOffLine,
                mDetailBridge.inCid, mPlayerController.getCurrentVid()), this);
        finish();
    }

    @Override
    public void refreshDetailStatus(VideoItemData mVideoItemData, int status) {
        // The views are touched only for non-null data, but super.refreshDetailStatus and
        // refreshEnglishState run in every case, including null.
        if (mVideoItemData != null) {
            if (mPosterImage != null) {
                mPosterImage.updateImageView(mVideoItemData.getHorizontalPosterImgUrl(),
                        ScalingUtils.ScaleType.CENTER_CROP, 0);
            }
            if (mPosterImageSec != null) {
                mPosterImageSec.updateImageView(mVideoItemData.getHorizontalPosterImgUrl(),
                        ScalingUtils.ScaleType.CENTER_CROP, 0);
            }
            if (mTitleText != null) {
                mTitleText.setText(mVideoItemData.getTitle());
            }
        }
        super.refreshDetailStatus(mVideoItemData, status);
        refreshEnglishState(mVideoItemData);
    }

    public void refreshEnglishState(VideoItemData videoItemData) {
        // Three icon states: toggle not allowed gives the disabled icon; current language Chinese
        // gives the English icon; any other language gives the Chinese icon.
        if (DetailUtils.canChangeEngCh(videoItemData)) {
            if (DetailUtils.isChinese(DetailDataManager.getInstance().getLanguageId())) {
                setIconBg(mLanguageView, R.drawable.d_icon_english);
            } else {
                setIconBg(mLanguageView, R.drawable.d_icon_chinese);
            }
        } else {
            setIconBg(mLanguageView, R.drawable.d_icon_english_disable);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_listen_detail;
    }

    @Override
    public String getPageId() {
        return "page_audio";
    }

    @Override
    public void showNormalScreen() {
        mUIController.showNormalScreen();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // EventCollector is called before dispatch and again after it with the dispatch result,
        // which is returned unchanged.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean supDispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, supDispatchTouchEvent, false);
        return supDispatchTouchEvent;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The monitor hook sees the intent before the base class handles it.
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The monitor hook sees the result before the base class handles it.
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
