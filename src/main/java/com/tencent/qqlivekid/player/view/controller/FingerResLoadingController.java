/*
 * Shows a background panel with a waiting animation and a percentage text while finger-game cache
 * resources load, and swaps in an error image when loading fails. It reacts to UI events only
 * while the cache item stored by the base class (event 11214) exists, is valid and is not yet
 * ready. Once that item is ready, every event here is ignored. Animation, progress and error
 * states share the single waiting ImageView and the animationDrawable field, so the error path
 * clears that field to let the next loading call rebuild the animation.
 */
package com.tencent.qqlivekid.player.view.controller;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.EventProxy;
import com.tencent.qqlivekid.videodetail.FingerVideoDetailActivity;

import org.cocos2dx.lua.KEDetailVideoPlayInterface;

public class FingerResLoadingController extends GameBaseController {

    private static final String TAG = "FingerResLoadingController";
    public static final float PLAYER_ASPECT_RATIO = 16f / 9;
    private TextView finger_download_progress;
    private ImageView finger_waiting_view;
    private View finger_player_background;

    private ViewStub viewStub;
    private boolean isAnimaRunning = false;
    private AnimationDrawable animationDrawable;

    private boolean isFirst;
    private Rect initMargin;
    private Rect targetMargin;
    public static final int DECOTRED_VIEW_SHOW = 0;
    public static final int DECORED_VIEW_HIDE = 1;
    private int mDecoredViewState = DECOTRED_VIEW_SHOW;

    public FingerResLoadingController(Context context, PlayerInfo playerInfo, EventProxy eventProxy, int priority) {
        super(context, playerInfo, eventProxy, priority);
    }

    @Override
    public void initView(int stubId, View root) {
        viewStub = (ViewStub) root.findViewById(stubId);
        finger_player_background = viewStub.inflate();
        // In a FingerVideoDetailActivity entered with a large window, the state is switched to
        // hide; setProgress and showFingerDownloadError also skip all work in that mode.
        if (getContext() instanceof FingerVideoDetailActivity && KEDetailVideoPlayInterface.getInstance().isEnterFingerActivityWithLargeWindow()) {
            mDecoredViewState = DECORED_VIEW_HIDE;
        }
        // All three views start hidden and appear only through the event handlers and public
        // setters below.
        finger_download_progress = (TextView) finger_player_background.findViewById(R.id.finger_download_progress);
        finger_download_progress.setVisibility(View.GONE);
        finger_waiting_view = (ImageView) finger_player_background.findViewById(R.id.finger_waiting_view);
        finger_player_background.setVisibility(View.GONE);
    }

    @Override
    public void onUIEvent(Event event) {
        // Super runs first so that an 11214 event stores the new item before the readiness checks
        // below read it.
        super.onUIEvent(event);
        if (mLastVideoItemData != null) {
            if (mLastVideoItemData.isValid()) {
                if (!mLastVideoItemData.isReady()) {
                    switch (event.getWhat()) {
                        case 10057://开始加载
                            // instanceof already rejects null, so the null test only adds an
                            // explicit guard.
                            if (event.getData() != null && event.getData() instanceof FingerCacheItemWrapper) {
                                FingerCacheItemWrapper fingerCacheItemWrapper = (FingerCacheItemWrapper) event.getData();
                                // A ready item hides the whole panel, because
                                // setFingerDownloadProgress(GONE) hides the background; a
                                // not-ready item shows the panel with its waiting animation.
                                if (fingerCacheItemWrapper.isReady()) {
                                    showColorOnly();
                                    setGameLoadingVisibility(View.VISIBLE);
                                    setFingerDownloadProgress(View.GONE);
                                } else {
                                    setFingerDownloadProgress(View.VISIBLE);
                                }
                            }
                            break;
                        case 10058://加载中 更新进度
                            if (event.getData() != null && event.getData() instanceof Integer) {
                                // The Integer is shown as a percentage, for example 42 becomes
                                // "42%".
                                setProgress((int) event.getData());
                            }
                            break;
                        case 11210://加载完成
                            if (event.getData() != null && event.getData() instanceof FingerCacheItemWrapper) {
                                FingerCacheItemWrapper fingerCacheItemWrapper = (FingerCacheItemWrapper) event.getData();
                                // When the item is ready, only the percentage text is hidden and
                                // the background keeps whatever visibility it had.
                                if (fingerCacheItemWrapper.isReady()) {
                                    setGameLoadingVisibility(View.GONE);
                                } else {
                                    setFingerDownloadProgress(View.VISIBLE);
                                }
                            }
                            break;
                        case 12:
                            // For a finger video this event changes nothing; for any other video
                            // the background, text and waiting image are all hidden.
                            if (isFinger()) {
                            } else {
                                setFingerBackgroundVisibility(View.GONE);
                            }
                            break;
                        case 6:
                            setFingerDownloadProgress(View.GONE);
                            break;
                    }
                }
            }
        }
    }


    /**
     * Returns false when either the player info or its video info is missing.
     */
    private boolean isFinger() {
        if (mPlayerInfo != null && mPlayerInfo.getVideoInfo() != null) {
            return mPlayerInfo.getVideoInfo().isFinger();
        }
        return false;
    }


    /**
     * The visibility applies only to the background, and the percentage text is always hidden
     * here; setProgress shows it again.
     */
    public void setFingerDownloadProgress(int visibility) {
        finger_player_background.setVisibility(visibility);
        finger_download_progress.setVisibility(View.GONE);
        // The animation list is loaded and started only once, and only inside
        // FingerVideoDetailActivity; later calls reuse the running drawable until
        // showFingerDownloadError clears the field.
        if (animationDrawable == null) {
            if (getContext() instanceof FingerVideoDetailActivity) {
                finger_waiting_view.setImageResource(R.drawable.finger_download_waiting_animlist);
                animationDrawable = (AnimationDrawable) finger_waiting_view.getDrawable();
                animationDrawable.start();
            }
        }
    }

    public void showColorOnly() {
        finger_download_progress.setVisibility(View.GONE);
        finger_player_background.setVisibility(View.GONE);
    }

    public void setProgress(int progress) {
        // Progress is not drawn in large-window mode; otherwise the panel and text are forced
        // visible before the text is updated.
        if (!KEDetailVideoPlayInterface.getInstance().isEnterFingerActivityWithLargeWindow()) {
            if (finger_player_background.getVisibility() != View.VISIBLE) {
                finger_player_background.setVisibility(View.VISIBLE);
            }
            if (finger_download_progress.getVisibility() != View.VISIBLE) {
                finger_download_progress.setVisibility(View.VISIBLE);
            }
            finger_download_progress.setText(progress + "%");
        }
    }

    public void showFingerDownloadError(FingerCacheItemWrapper fingerItem) {
        if (!KEDetailVideoPlayInterface.getInstance().isEnterFingerActivityWithLargeWindow()) {
            // Clearing the drawable makes the next setFingerDownloadProgress call reload and
            // restart the animation in place of the error image set below.
            animationDrawable = null;
            if (finger_download_progress.getVisibility() == View.VISIBLE) {
                finger_download_progress.setVisibility(View.GONE);
            }
            finger_player_background.setVisibility(View.VISIBLE);
            finger_waiting_view.setImageResource(R.drawable.finger_waiting_bg_error);
        }
    }

    public void setFingerBackgroundVisibility(int visibility) {
        // The null check lets callers use this before initView has inflated the stub; all three
        // views get the same visibility.
        if (finger_player_background != null) {
            finger_player_background.setVisibility(visibility);
            finger_download_progress.setVisibility(visibility);
            finger_waiting_view.setVisibility(visibility);
        }
    }

    public void setGameLoadingVisibility(int visible) {
        // Only VISIBLE has an effect, and it hides the percentage text; any other value does
        // nothing.
        if (visible == View.VISIBLE && finger_download_progress != null) {
            finger_download_progress.setVisibility(View.GONE);
        }
    }
}
