/*
 * Manages the cover shown over the player while video is not playing. It uses a container view
 * and, inside it, a TXImageView that shows either a poster or a solid colour. Once the view is
 * initialised, onUIEvent dispatches numbered player events, storing the latest VideoInfo and
 * showing or hiding the container according to play, ad, pause and refresh state. The finger mode
 * reported by PlayerInfo decides whether pause, basic-cover and video-load events act on the
 * cover. Event 10000 redraws the cover from the stored VideoInfo.
 */
package com.tencent.qqlivekid.player.theme;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.view.TXImageView;

public class ThemePlayerBackGroundController extends ThemeUIController {

    private View mPlayerBackground;//封面容器
    private TXImageView mPlayerBgView;
    private VideoInfo mVideoInfo;

    public ThemePlayerBackGroundController(Context context, PlayerInfo playerInfo, IEventProxy listener, ThemeFrameLayout viewStub, ThemeController themeController) {
        super(context, playerInfo, listener, viewStub, true, themeController);
    }

    /**
     * Reports false when no PlayerInfo is attached.
     */
    private boolean isFinger() {
        if (mPlayerInfo != null) {
            return mPlayerInfo.isFinger();
        }
        return false;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onUIEvent(Event event) {
        // Events that arrive before the view is initialised are dropped, including ones that carry
        // a VideoInfo.
        if (!isViewInited()) {
            return;
        }
        switch (event.getId()) {
            case 2:
                mVideoInfo = (VideoInfo) event.getMessage();
                setPlayerBackground(mVideoInfo);
                break;
            case 6:
                changePlayerBackgroundVisible(mPlayerInfo.isPlayState(), View.GONE);
                break;
            case 8:
            case 9:
            case 10:
                mPlayerBackground.setVisibility(View.GONE);
                break;
            case 101:
                changePlayerBackgroundVisible(mPlayerInfo.canPlayImmediately(), View.GONE);
                break;
            case 102:
                onPause(event);
                break;
            case 200:
                doRefreshEvent();
                break;
            case 10000:
                setPlayerBackground(mVideoInfo);
                break;
            case 10016:
                onLoadBasicCover(event);
                break;
            case 20000:
                onLoadVideo(event);
                break;
            case 20003:
                mVideoInfo = null;
                break;
            case 20012:
                // Only remembers the video; the cover is redrawn later, for example by event
                // 10000.
                mVideoInfo = (VideoInfo) event.getMessage();
                break;
            default:
                break;
        }
    }

    /**
     * Only a true flag changes the view; false leaves the current visibility as it is.
     */
    private void changePlayerBackgroundVisible(boolean isPlay, int visibility) {
        if (isPlay) {
            mPlayerBackground.setVisibility(visibility);
        }
    }

    private void doRefreshEvent() {
        /**
         * 播放状态且播放器背景可见。
         */
        boolean playerBackgroundVisible = mPlayerInfo.isPlaying() && mPlayerBackground.getVisibility() != View.GONE;
        if (playerBackgroundVisible) {
            mPlayerBackground.setVisibility(View.GONE);
        }
    }

    private void onLoadBasicCover(Event pAction) {

        if (!isFinger()) {
            return;
        }
        String imgUrl = (String) pAction.getMessage();
        // In finger mode the container is made visible regardless of the URL the event carries.
        mPlayerBackground.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(imgUrl) || mPlayerInfo.isPlaying()) {
            mPlayerInfo.isPlaying();
        }
    }

    private void onLoadVideo(Event event) {
        // The video is stored before the finger check, so later redraws see it even outside finger
        // mode.
        mVideoInfo = (VideoInfo) event.getMessage();
        if (!isFinger()) {
            return;
        }
        // With a horizontal poster URL, the image is loaded with player_tip_bg passed along.
        // Otherwise the view gets the solid colour. In both cases the container is hidden
        // afterwards.
        if (mVideoInfo != null
                && !TextUtils.isEmpty(mVideoInfo.getHorizontalPosterImgUrl())) {
            mPlayerBgView.updateImageView(mVideoInfo.getHorizontalPosterImgUrl(), R.drawable.player_tip_bg);
        } else {
            mPlayerBgView.setBackgroundColor(mPlayerBgView.getResources().getColor(R.color.c03293b));
        }
        mPlayerBackground.setVisibility(View.GONE);
    }

    private void onPause(Event event) {
        // Nothing changes while BaseActivity.isFinishing reports the container's context as
        // finishing.
        if (BaseActivity.isFinishing(mPlayerBackground.getContext())) {
            return;
        }
        // The cover shows only in finger mode for events that are not of Cocos type; every other
        // pause hides it.
        if (isFinger() && event.getType() != Event.Type.Cocos) {
            mPlayerBackground.setVisibility(View.VISIBLE);
        } else {
            mPlayerBackground.setVisibility(View.GONE);
        }
    }

    private void setPlayerBackground(VideoInfo videoInfo) {
        if (!mPlayerInfo.isPlaying()) {
            //videoInfo为空时显示默认背景
            if (videoInfo != null) {
                // The horizontal poster wins. When it is empty and a poster exists, the poster's
                // imageUrl is used instead; with neither, the empty URL is passed on as is.
                String posterImgUrl = videoInfo.getHorizontalPosterImgUrl();
                if (TextUtils.isEmpty(posterImgUrl) && videoInfo.getPoster() != null) {
                    posterImgUrl = videoInfo.getPoster().imageUrl;
                }
                mPlayerBgView.updateImageView(posterImgUrl, R.drawable.player_tip_bg);
                // Whatever image is chosen, the container's visibility is left alone while an ad
                // is playing.
                if (!mPlayerInfo.isADing()) {
                    mPlayerBackground.setVisibility(View.VISIBLE);
                }
            } else {
                mPlayerBgView.setBackgroundColor(mPlayerBgView.getResources().getColor(R.color.c03293b));
                if (!mPlayerInfo.isADing()) {
                    mPlayerBackground.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
