/*
 * Switches a listening screen's player between full screen (state 0) and normal screen (state 1),
 * handles a screen lock, and shows an error panel for player errors. A tap on either screen-toggle
 * view starts an animated transition on the player container. The new state is stored and passed
 * to the activity only when that transition ends. While locked, the same taps only show or hide
 * the lock icon, and back presses are consumed. Player UI events supply the current video and
 * player info, which drive the watch-video button and the error panel's retry.
 */
package com.tencent.qqlivekid.videodetail.controller;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.player.Definition;
import com.tencent.qqlivekid.player.ErrorInfo;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.EventController;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.ListenDetailActivity;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.videodetail.manager.RequiresBuilder;
import com.tencent.qqlivekid.videodetail.model.DetailBridge;
import com.tencent.qqlivekid.videodetail.model.PlayerTransition;
import com.transitionseverywhere.Transition;
import com.transitionseverywhere.TransitionManager;

import java.util.HashMap;
import java.util.List;

public class ListenFullScreenController extends BaseFullScreenController implements View.OnClickListener {

    private final RelativeLayout mPlayerView;
    private View mFullScreenView;
    private View mNormalScreenView;
    private View mWatchVideoView;
    private View mErrorRoot;
    // 0 = full screen, 1 = normal screen
    private int mScreenState = 1;
    private ListenDetailActivity mDetailActivity;

    /**
     * Every view is looked up from the activity, so its layout must already be set. This registers
     * itself as click listener for both toggle views and the lock icon, and fills the inherited
     * handler, lock icon, tip, progress bar and hide-lock runnable fields.
     */
    public ListenFullScreenController(ListenDetailActivity activity, DetailBridge detailBridge, PlayerInfo playerInfo,
                                      EventController eventController, ViewGroup root) {
        super(activity, playerInfo, eventController, root);
        mDetailActivity = activity;
        mPlayerView = activity.findViewById(R.id.full_screen_root_view);
        mHandler = new Handler();
        mLockIcon = activity.findViewById(R.id.lock_icon);
        mLockIconTip = activity.findViewById(R.id.lock_icon_tip);
        mFullScreenView = activity.findViewById(R.id.full_screen_view);
        mNormalScreenView = activity.findViewById(R.id.nomal_screen_view);
        mPlayerProgressbar = activity.findViewById(R.id.player_progressbar_fullscreen);
        mFullScreenView.setOnClickListener(this);
        mNormalScreenView.setOnClickListener(this);
        mLockIcon.setOnClickListener(this);
        mHideLockRunnable =  new Runnable() {
            @Override
            public void run() {
                hideLockView();
            }
        };
        mWatchVideoView = activity.findViewById(R.id.watch_video);
    }

    /**
     * Only swaps which toggle view is visible: type 0 shows the full-screen view, while 1 and any
     * other value show the normal one. Callers run this right after beginDelayedTransition so that
     * the change is animated.
     */
    private void changePlayerBounds(int screenType) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPlayerView.getLayoutParams();
        switch (screenType) {
            case 0:
                mFullScreenView.setVisibility(View.VISIBLE);
                mNormalScreenView.setVisibility(View.GONE);
                break;
            case 1:
                mFullScreenView.setVisibility(View.GONE);
                mNormalScreenView.setVisibility(View.VISIBLE);
                break;
            default:
                mFullScreenView.setVisibility(View.GONE);
                mNormalScreenView.setVisibility(View.VISIBLE);
                break;
        }

    }

    private void changeScreenState(int state) {
        changeScreenState(state,false);
    }

    /**
     * Sets the flag and shows the lock view; unlock below only clears the flag.
     */
    private void lock() {
        mIsLock = true;
        showLockView();
    }

    private boolean locked() {
        return mIsLock;
    }

    private boolean mIsLock;
    private VideoInfo mVideoInfo;

    /**
     * The panel is a ViewStub that is inflated on the first error. On a later error the stub has
     * already been replaced, so the lookup or inflate throws, and the catch keeps the panel that
     * was inflated before.
     */
    private void onError(ErrorInfo errorInfo) {
        try {
            mErrorRoot = ((ViewStub)mRootView.findViewById(R.id.error_tip_rootview)).inflate();
        }catch(Exception ex) {
            LogService.e("UIController", "onError inflate error_tip_rootview");
        }

        // Returns quietly if no panel was ever inflated.
        if (mErrorRoot == null || mDetailActivity == null) {
            return;
        }

        mErrorRoot.setVisibility(View.VISIBLE);
        // swallow clicks so they do not reach the views below
        mErrorRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        if(errorInfo.getModel() == 10101 && errorInfo.getWhat() == 1300080){
            mErrorRoot.findViewById(R.id.player_status_icon).setVisibility(View.GONE);
            if(mVideoInfo != null && !mVideoInfo.canRealPlay()){
                ((TextView)mErrorRoot.findViewById(R.id.player_status_tip)).setText(mDetailActivity.getResources().getString(R.string.no_copy_right_tip));
            }else{
                ((TextView)mErrorRoot.findViewById(R.id.player_status_tip)).setText(mDetailActivity.getResources().getString(R.string.no_limit_tip));
            }
            mErrorRoot.findViewById(R.id.retry_icon).setVisibility(View.GONE);
        }else {
            mErrorRoot.findViewById(R.id.player_status_icon).setVisibility(View.VISIBLE);
            ((TextView)mErrorRoot.findViewById(R.id.player_status_tip)).setText(mDetailActivity.getResources().getString(R.string.no_network_tip));
            View retryRoot = mErrorRoot.findViewById(R.id.retry_icon);
            retryRoot.setVisibility(View.VISIBLE);
            // With an event proxy and a stored video, retry republishes event 20000 carrying that
            // video. Without either, it hides the panel and asks the activity to reload its video
            // list.
            retryRoot.setOnClickListener(view -> {
                EventCollector.getInstance().onViewClickedBefore(view);
                if (mEventProxy != null && (mVideoInfo != null)) {
                    mEventProxy.publishEvent(Event.makeEvent(20000, mVideoInfo));
                } else {
                    //未进行播放视频不做放大，暂停等操作, 直接reset
                    mErrorRoot.setVisibility(View.GONE);
                    mDetailActivity.refreshVideoList();
                }
                EventCollector.getInstance().onViewClicked(view);
            });
        }
    }

    private void unlock() {
        mIsLock = false;
    }

    /**
     * Returns true to consume the back press while locked, showing the lock view instead; false
     * leaves the press to the caller.
     */
    public boolean onBackPressed() {
        if (locked()) {
            showLockView();
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        // While locked, a tap only flips the lock icon's visibility; otherwise it animates to the
        // other screen state. mScreenState changes only when the transition ends, so a second tap
        // during the animation still sees the old state and starts the same transition again.
        if (v.getId() == R.id.full_screen_view||v.getId() == R.id.nomal_screen_view) {
            if (locked()) {
                if (mLockIcon.getVisibility() == View.VISIBLE) {
                    hideLockView();
                } else {
                    showLockView();
                }
            } else {
                if (mScreenState == 0) {
                    showNormalScreen();
                } else if (mScreenState == 1) {
                    showFullScreen();
                }
            }
        } else if (v.getId() == R.id.lock_icon) {
            // Unlocking goes through the activity's showNormalScreen rather than this
            // controller's, and reports the unlock click.
            if (locked()) {
                unlock();
                mDetailActivity.showNormalScreen();
                reportEvent("clck", "big_player_解锁", "button", "big_player", false);
            } else {
                lock();
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * Entering state 0 with needGoVip sets the lock flag without showing the lock view; this
     * method never unlocks.
     */
    public void onScreenStateChanged(int screenState, boolean needGoVip) {
        if(screenState == 0&&needGoVip){
            mIsLock=true;
        }
    }

    @Override
    public void onUIEvent(Event event) {
        switch (event.getId()) {
            case 20000:
                mVideoInfo = (VideoInfo) event.getMessage();
                break;
            case 401:
                mPlayerInfo = (PlayerInfo) event.getMessage();
                if(mPlayerInfo != null){
                    List<Definition> definitionList = mPlayerInfo.getSupportedDefinitions();
                    // The watch-video button is disabled only when exactly one definition is
                    // supported and it is audio; an empty list or any other definition enables it.
                    if(!Utils.isEmpty(definitionList) && definitionList.size() == 1 && definitionList.get(0).value() ==  Definition.AUDIO.value()){
                        mWatchVideoView.setEnabled(false);
                    }else{
                        mWatchVideoView.setEnabled(true);
                    }
                }
                break;
            case 12:
                // Only an ErrorInfo payload opens the error panel.
                if (event.getMessage() instanceof ErrorInfo) {
                    onError((ErrorInfo) event.getMessage());
                }
                break;
        }
    }



    /**
     * page_id is always page_audio. With includeExtra, cid and vid are added only when the data
     * manager has them, so a null cid leaves that key out.
     */
    public void reportEvent(String action, String key, String dataType, String moduleId, boolean includeExtra) {
        HashMap map = new HashMap();
        map.put("page_id", "page_audio");
        map.put("reportKey", key);
        map.put("data_type", dataType);
        map.put("mod_id", moduleId);
        if (includeExtra) {
            if (DetailDataManager.getInstance().getCid() != null) {
                map.put("cid", DetailDataManager.getInstance().getCid());
            }
            ViewData viewData = DetailDataManager.getInstance().getCurretRequires();
            if (viewData != null) {
                map.put("vid", RequiresBuilder.getVid(viewData));
            }
        }
        MTAReportNew.reportUserEvent(action, map);
    }

    /**
     * The activity is told that a switch to state 0 is starting. beginDelayedTransition runs
     * before the visibility change so the change animates, and needGoVip reaches the activity only
     * at transition end.
     */
    public void showFullScreen(boolean needGoVip) {
        mDetailActivity.onScreenStateChangeStart(0);
        Transition transition = new PlayerTransition();
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionEnd(Transition transition) {
                changeScreenState(0, needGoVip);
            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });
        TransitionManager.beginDelayedTransition(mPlayerView, transition);
        changePlayerBounds(0);
        reportEvent("imp", "big_player", "", "big_player", true);
    }

    /**
     * Mirrors showFullScreen toward state 1, but without the start notice or report, and it passes
     * needGoVip as false.
     */
    public void showNormalScreen() {
        Transition transition = new PlayerTransition();
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionEnd(Transition transition) {
                changeScreenState(1);
            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });
        TransitionManager.beginDelayedTransition(mPlayerView, transition);
        changePlayerBounds(1);
    }

    /**
     * The only place mScreenState changes; the activity gets the same state together with
     * needGoVip.
     */
    private void changeScreenState(int screenState, boolean needGoVip) {
        mScreenState = screenState;
        mDetailActivity.changeScreenState(mScreenState, needGoVip);
    }

    public void showFullScreen() {
        showFullScreen(false);
    }
}
