/*
 * Drives the video detail screen's animated layout: a full-screen player, a normal player with top
 * and bottom panels, and a mini player with a panel slid in from the right. Each show method
 * resizes the player view inside a transition, and the transition's end listener stores the new
 * state and passes it to the activity, so the stored state lags behind the animation. Side panels
 * are inflated on first use, parked off the right edge with a negative right margin, and kept on a
 * stack so back presses close them in reverse order. In the normal state a delayed runnable
 * switches back to full screen after five seconds without touch.
 */
package com.tencent.qqlivekid.videodetail.controller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.util.LogStringUtil;
import com.tencent.qqlive.dlna.ProjectUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.AppUIUtils;
import com.tencent.qqlivekid.videodetail.KidDetailActivity;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.videodetail.manager.RequiresBuilder;
import com.tencent.qqlivekid.videodetail.model.DetailBridge;
import com.tencent.qqlivekid.videodetail.model.PlayerTransition;
import com.tencent.qqlivekid.view.KidRelativeLayout;
import com.tencent.qqlivekid.view.widget.RoundRectRelativeLayout;
import com.transitionseverywhere.Transition;
import com.transitionseverywhere.TransitionManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Stack;

public class DetailAnimController implements View.OnClickListener, KidRelativeLayout.OnActionListener {
    /**
     * Height-to-width ratio used for the player box in the normal and mini states.
     */
    private static final float PLAYER_RADIO = 0.5625f; //9/16
    /**
     * Static, so it is shared by every instance, and each constructor overwrites it. It serves
     * both as each side panel's width and as the negative right margin that hides the panel.
     */
    private static int NORMAL_SCREEN_WIDTH = 1000;
    private final KidDetailActivity mDetailActivity;
    private final KidRelativeLayout mDetailRootView;
    private final DetailPlayerController mPlayerController;
    private final RoundRectRelativeLayout mPlayerView;
    private final ViewGroup mSettingLayout;
    private ViewGroup mDetailDlnaPanel;
    private ViewGroup mDetailDownloadPanel;
    private ViewGroup mDetailPayPanel;
    private ViewGroup mDetailSettingPanel;
    /**
     * Posted to the root view with a five-second delay; it is removed on touch down and re-posted
     * on touch up and in showNormalScreen.
     */
    private MyRunnable mFullScreenRunnable;
    // 0: full screen, 1: normal screen, 2: mini screen with a side panel
    private int mScreenState = 0;
    private final ViewGroup mBottomPanelRootView;
    private final ViewGroup mTopPanelRootView;

    /**
     * Side panels currently shown, with the most recent on top; hideTopPanel and hideAllPanel pop
     * from it.
     */
    private Stack<ViewGroup> mPanelStack = null;

    public DetailAnimController(KidDetailActivity detailActivity, DetailPlayerController DetailPlayerController, DetailBridge data) {
        mDetailActivity = detailActivity;
        mPlayerController = DetailPlayerController;
        mFullScreenRunnable = new MyRunnable(this);
        // Half the screen width plus the back icon width; for example, a 1920 px screen with an 80
        // px icon gives 1040 px.
        NORMAL_SCREEN_WIDTH = AppUIUtils.getScreenWidthIntPx() / 2 + getDimenSize(R.dimen.detail_back_icon_width);
        mDetailRootView = mDetailActivity.findViewById(R.id.detail_root_view);
        mBottomPanelRootView = mDetailRootView.findViewById(R.id.bottom_panel_rootview);
        mTopPanelRootView = mDetailRootView.findViewById(R.id.top_panel_rootview);
        mSettingLayout = mDetailRootView.findViewById(R.id.setting_layout);

        mPlayerView = mDetailRootView.findViewById(R.id.player_rootview);
        mSettingLayout.setOnClickListener(this);
        mDetailRootView.setOnClickListener(this);
        mDetailRootView.setOnActionListener(this);
        mPlayerView.setOnClickListener(this);


        mPanelStack = new Stack<>();
        // The normal state is applied through post because getNormalPlayerTopMargin reads the
        // measured heights of the top and bottom panels, which are only known after layout.
        // Otherwise the player stays full screen, and only the player controller is told state 0,
        // since mScreenState already starts at 0.
        if (mPlayerController.needShowVipTip() || mPlayerController.needShow3GTip() || ProjectUtils.isCasting() || data.screenModel == 1) {
            mDetailRootView.post(this::immediateNormalScreen);
        } else {
            mPlayerController.changeScreenState(0);
        }
    }


    /**
     * Sets the player view's size, margins and corner radius for a state; callers start a
     * transition beforehand when the change should animate. In both the normal and mini states the
     * height is width × 0.5625 + 1, so an 800 px width gives 451 px. The mini player is centred
     * vertically on the whole screen, and full screen uses no rounding.
     */
    private void changePlayerBounds(int screenState) {
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mPlayerView.getLayoutParams();
        int radius = 0;
        switch (screenState) {
            case 0:
                mlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mlp.leftMargin = 0;
                mlp.topMargin = 0;
                break;
            case 1:
                mlp.width = getDimenSize(R.dimen.player_normal_size);
                mlp.height = (int) (mlp.width * PLAYER_RADIO) + 1;
                mlp.leftMargin = getNormalPlayerLeftMargin();
                mlp.topMargin = getNormalPlayerTopMargin(mlp.height);
                radius = getDimenSize(R.dimen.player_normal_radius);
                break;
            case 2:
            default:
                mlp.width = getDimenSize(R.dimen.player_mini_size);
                mlp.height = (int) (mlp.width * PLAYER_RADIO) + 1;
                mlp.leftMargin = getMiniPlayerLeftMargin();
                mlp.topMargin = (AppUIUtils.getScreenHeightIntPx() - mlp.height) / 2;
                radius = getDimenSize(R.dimen.player_normal_radius);
                break;
        }
        mPlayerView.setLayoutParams(mlp);
        mPlayerView.setRadius(radius);
    }

    private void changeScreenState(int screenState) {
        changeScreenState(screenState, false);
    }

    /**
     * Only this method writes mScreenState. Apart from immediateNormalScreen it runs from a
     * transition end listener, so during an animation the field still holds the previous state.
     */
    private void changeScreenState(int screenState, boolean renderStart) {
        mScreenState = screenState;
        mDetailActivity.changeScreenState(screenState, renderStart);
    }

    private Transition createTransition(int screenState) {
        return createTransition(screenState, false);
    }

    /**
     * The returned transition is what commits the state. A caller that starts a different
     * transition for the player does not change mScreenState.
     */
    private Transition createTransition(final int screenState, final boolean renderStart) {
        Transition transition = new PlayerTransition();
        transition.addListener(new PlayerTransitionListener() {
            @Override
            public void onTransitionEnd(Transition transition) {
                DetailAnimController.this.changeScreenState(screenState, renderStart);
            }
        });
        return transition;
    }

    private int getDimenSize(int resId) {
        return mDetailActivity.getResources().getDimensionPixelSize(resId);
    }

    /**
     * Centres the mini player in the left half of the screen; a 1920 px screen with a 600 px mini
     * player gives (960 - 600) / 2 = 180.
     */
    private int getMiniPlayerLeftMargin() {
        return (AppUIUtils.getScreenWidthIntPx() / 2 - getDimenSize(R.dimen.player_mini_size)) / 2;
    }

    /**
     * Centres the normal player in the width left after the setting area; for example, (1920 - 400
     * - 1000) / 2 = 260.
     */
    private int getNormalPlayerLeftMargin() {
        return (AppUIUtils.getScreenWidthIntPx() - getDimenSize(R.dimen.detail_setting_width) - getDimenSize(R.dimen.player_normal_size)) / 2 ;
    }

    /**
     * Centres the player between the bottom of the top panel and the top of the bottom panel. For
     * example, with a 1080 px screen, a 100 px top panel, a 200 px bottom panel and a 451 px
     * player: (1080 + 100 - 200 - 451) / 2 = 264. Before layout both measured heights are 0, which
     * centres on the whole screen instead.
     */
    private int getNormalPlayerTopMargin(int player_height) {
        int screenHeight = AppUIUtils.getScreenHeightIntPx();
        int top_panel_height = mTopPanelRootView.getMeasuredHeight();
        int bottom_panel_height = mBottomPanelRootView.getMeasuredHeight();
        return (screenHeight + top_panel_height - bottom_panel_height - player_height) / 2;
    }

    /**
     * Only the topmost panel slides out with animation and the activity callbacks; the panels
     * below it are moved off screen at once. The stack always ends up empty.
     */
    private void hideAllPanel() {
        if (mPanelStack.size() > 0) {
            ViewGroup panel = mPanelStack.pop();
            PlayerTransition transition = new PlayerTransition();
            hideRightPanel(panel, transition);
        }
        while (!mPanelStack.isEmpty()) {
            hidePanelWithoutAnim(mPanelStack.pop());
        }
    }

    /**
     * A right margin of 0 or more means the panel is on screen. This path moves the panel off
     * screen without notifying the activity, unlike hideRightPanel.
     */
    private void hidePanelWithoutAnim(ViewGroup viewGroup) {
        if (viewGroup == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewGroup.getLayoutParams();
        if (lp != null && lp.rightMargin >= 0) {
            lp.rightMargin = -NORMAL_SCREEN_WIDTH;
            viewGroup.setLayoutParams(lp);
        }
    }

    /**
     * The activity is notified for the DLNA and setting panels even when the panel was already
     * hidden; the download and pay panels have no callback here.
     */
    private void hideRightPanel(ViewGroup viewGroup, Transition transition) {
        if (viewGroup == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewGroup.getLayoutParams();
        if (lp != null && lp.rightMargin >= 0) {
            TransitionManager.beginDelayedTransition(viewGroup, transition);
            lp.rightMargin = -NORMAL_SCREEN_WIDTH;
            viewGroup.setLayoutParams(lp);
        }
        if (viewGroup == mDetailDlnaPanel) {
            mDetailActivity.onHideDlnaPanel();
        } else if (viewGroup == mDetailSettingPanel) {
            mDetailActivity.onShowSettingPanel(mDetailSettingPanel, false);
        }
    }

    /**
     * Returns false only when no panel was open, so the caller can handle the back press itself,
     * although the player is still sent to the normal state. With two or more panels only the top
     * one closes and the player stays mini. Closing the last panel also returns the player to the
     * normal state.
     */
    private boolean hideTopPanel() {
        boolean handled = true;
        if (mPanelStack.size() > 1) {
            ViewGroup panel = mPanelStack.pop();
            hideRightPanel(panel, new PlayerTransition());
        } else if (mPanelStack.size() == 1) {
            //点击了返回按钮
            ViewGroup panel = mPanelStack.pop();
            hideRightPanel(panel, new PlayerTransition());
            showNormalScreen();
        } else {
            //点击了返回按钮
            showNormalScreen();
            handled = false;
        }
        return handled;
    }

    /**
     * True means automatic full screen must wait: a null activity, casting, tips showing, the
     * activity not in front, or the player not playing.
     */
    private boolean isTipsShowing() {
        if (mDetailActivity == null) {
            return true;
        }
        return ProjectUtils.isCasting() ||
                (mPlayerController != null && mPlayerController.isShowTips())
                        || !mDetailActivity.mIsOnFrontShow || !mPlayerController.isPlaying();
    }

    /**
     * Returns early when the stored state is already mini, so opening a further panel from the
     * mini state slides in only that panel. While the first mini transition is still running, the
     * state is not yet 2, so the resize runs again.
     */
    private void onMiniScreen(Transition transition) {
        if (mScreenState == 2) {
            return;
        }

        if (mBottomPanelRootView.getVisibility() != View.GONE) {
            TransitionManager.beginDelayedTransition(mBottomPanelRootView);
            mBottomPanelRootView.setVisibility(View.GONE);
        }

        if (mTopPanelRootView.getVisibility() != View.GONE) {
            TransitionManager.beginDelayedTransition(mTopPanelRootView);
            mTopPanelRootView.setVisibility(View.GONE);
        }

        // The transition passed in carries the end listener that stores state 2 once the player
        // has shrunk.
        TransitionManager.beginDelayedTransition(mPlayerView, transition);
        changePlayerBounds(2);
    }

    private void showDlnaPanel(Transition transition) {
        onMiniScreen(transition);
        // The same transition runs on the player and on the panel, so both animate together; its
        // listener fires on the transition's end.
        TransitionManager.beginDelayedTransition(mDetailDlnaPanel, transition);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mDetailDlnaPanel.getLayoutParams();
        lp.rightMargin = 0;
        // Raises the DLNA panel above earlier children, because each panel is added to the same
        // root view.
        mDetailRootView.bringChildToFront(mDetailDlnaPanel);
        mDetailDlnaPanel.setLayoutParams(lp);
        mDetailActivity.onShowDlnaPanel(mDetailDlnaPanel);

        mPanelStack.push(mDetailDlnaPanel);
    }

    private void showDownloadPanel(Transition transition) {
        onMiniScreen(transition);
        TransitionManager.beginDelayedTransition(mDetailDownloadPanel, transition);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mDetailDownloadPanel.getLayoutParams();
        lp.rightMargin = 0;
        mDetailRootView.bringChildToFront(mDetailDlnaPanel);
        mDetailDownloadPanel.setLayoutParams(lp);
        mDetailActivity.onShowDownloadPanel(mDetailDownloadPanel);

        mPanelStack.push(mDetailDownloadPanel);
    }

    /**
     * The request string is passed through unchanged to the activity's pay panel handler.
     */
    private void showPayPanel(Transition transition, String request) {
        onMiniScreen(transition);
        TransitionManager.beginDelayedTransition(mDetailPayPanel, transition);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mDetailPayPanel.getLayoutParams();
        lp.rightMargin = 0;
        mDetailPayPanel.setLayoutParams(lp);
        mDetailActivity.onShowPayPanel(mDetailPayPanel, request);

        mPanelStack.push(mDetailPayPanel);
    }

    private void showSettingPanel(Transition transition) {
        onMiniScreen(transition);
        TransitionManager.beginDelayedTransition(mDetailSettingPanel, transition);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mDetailSettingPanel.getLayoutParams();
        lp.rightMargin = 0;
        mDetailSettingPanel.setLayoutParams(lp);
        mDetailActivity.onShowSettingPanel(mDetailSettingPanel, true);

        mPanelStack.push(mDetailSettingPanel);
    }

    public int getScreenState() {
        return mScreenState;
    }

    /**
     * Slides the pay panel out without touching the panel stack. The pay panel has no hide
     * callback in hideRightPanel.
     */
    public void hidePayPanel() {
        PlayerTransition transition = new PlayerTransition();
        hideRightPanel(mDetailPayPanel, transition);
    }

    /**
     * Same layout as showNormalScreen, but with no transition, so the state is stored at once. It
     * does not schedule the automatic full-screen runnable.
     */
    public void immediateNormalScreen() {
        if (mBottomPanelRootView.getVisibility() != View.VISIBLE) {
            mBottomPanelRootView.setVisibility(View.VISIBLE);
        }

        if (mTopPanelRootView.getVisibility() != View.VISIBLE) {
            mTopPanelRootView.setVisibility(View.VISIBLE);
        }

        changePlayerBounds(1);
        changeScreenState(1);
        hideAllPanel();
    }

    public boolean onBackPressed() {
        return hideTopPanel();
    }

    /**
     * Player clicks move between states: full to normal, normal to full (unless tips are showing),
     * and mini to normal. Clicks on the root view outside the player leave the mini state. Panels
     * also register this listener, so taps on a panel's empty area are consumed and do not reach
     * the root view.
     */
    @Override
    public void onClick(View v) {
        // The player id is read through the helper, while the root view check below uses getId
        // directly.
        if (LogStringUtil.getViewIdAfterClickEvent(v) == R.id.player_rootview) {
            if (mScreenState == 0) {
                //小窗播放
                showNormalScreen();
                reportEvent("clck", "big_player_回到小窗", "button", "big_player");
            } else if (mScreenState == 1) {//大窗播放
                if (!mPlayerController.isShowTips()) {
                    showFullScreen();
                }
                reportEvent("clck", "small_player", "", "small_player");
            } else {
                showNormalScreen();
                reportEvent("clck", "setting_panel_小小窗", "button", "setting_panel");
            }
        } else {
            if (v.getId() == R.id.detail_root_view && mScreenState == 2) {
                showNormalScreen();
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    public void onPanelBackClick() {
        hideTopPanel();
    }

    @Override
    public void onTouchDown() {
        // Any touch cancels a pending automatic switch to full screen.
        mDetailRootView.removeCallbacks(mFullScreenRunnable);
    }

    @Override
    public void onTouchUp() {
        // The five-second countdown restarts only in the normal state, the one state the runnable
        // acts on.
        if (mScreenState == 1) {
            mDetailRootView.removeCallbacks(mFullScreenRunnable);
            mDetailRootView.postDelayed(mFullScreenRunnable, 5000);
        }
    }

    /**
     * The cid and vid attributes are added only when the data manager has them.
     */
    public void reportEvent(String eid, String reportKey, String dataType, String modId) {
        HashMap attrsMap = LogStringUtil.mapOfTwoPairs("page_id", "page_video",
                "reportKey", reportKey);
        attrsMap.put("data_type", dataType);
        attrsMap.put("mod_id", modId);
        if (DetailDataManager.getInstance().getCid() != null) {
            attrsMap.put("cid", DetailDataManager.getInstance().getCid());
        }
        ViewData requires = DetailDataManager.getInstance().getCurretRequires();
        if (requires != null) {
            attrsMap.put("vid", RequiresBuilder.getVid(requires));
        }
        MTAReportNew.reportUserEvent(eid, attrsMap);
    }

    /**
     * On first use the panel is inflated, sized to NORMAL_SCREEN_WIDTH × full height, aligned to
     * the right and placed one panel width past the right edge. Showing it is then posted, so the
     * panel is laid out off screen before the margin change animates it in.
     */
    public void showDlnaScreen() {
        final Transition transition = createTransition(2);
        // The panel stays cached in its field after the first inflate, so later calls skip
        // straight to showDlnaPanel.
        if (mDetailDlnaPanel == null) {
            mDetailDlnaPanel = (ViewGroup) LayoutInflater.from(mDetailActivity).inflate(R.layout.detail_dlna_panel, null);
            RelativeLayout.LayoutParams dlnaPanelLayoutParams = new RelativeLayout.LayoutParams(NORMAL_SCREEN_WIDTH,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            dlnaPanelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            dlnaPanelLayoutParams.rightMargin = -NORMAL_SCREEN_WIDTH;
            mDetailRootView.addView(mDetailDlnaPanel, dlnaPanelLayoutParams);
            mDetailDlnaPanel.setOnClickListener(this);

            mDetailRootView.post(() -> showDlnaPanel(transition));
        } else {
            showDlnaPanel(transition);
        }
    }

    /**
     * Follows the same lazy inflate and post pattern as showDlnaScreen, for the download panel.
     */
    public void showDownloadScreen() {
        Transition transition = createTransition(2);
        if (mDetailDownloadPanel == null) {
            mDetailDownloadPanel = (ViewGroup) LayoutInflater.from(mDetailActivity).inflate(R.layout.detail_download_panel, null);
            RelativeLayout.LayoutParams downloadPanelLayoutParams = new RelativeLayout.LayoutParams(DetailAnimController.NORMAL_SCREEN_WIDTH,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            downloadPanelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            downloadPanelLayoutParams.rightMargin = -NORMAL_SCREEN_WIDTH;
            mDetailRootView.addView(mDetailDownloadPanel, downloadPanelLayoutParams);
            mDetailDownloadPanel.setOnClickListener(this);
            mDetailRootView.post(() -> showDownloadPanel(transition));
        } else {
            showDownloadPanel(transition);
        }
    }

    public void showFullScreen() {
        showFullScreen(false);
    }

    /**
     * The activity is told that the switch has started right away. The state itself is committed
     * at the end of the transition, with renderStart forwarded to the activity.
     */
    public void showFullScreen(boolean renderStart) {
        mDetailActivity.onScreenStateChangeStart(0);
        Transition transition = createTransition(0, renderStart);
        TransitionManager.beginDelayedTransition(mPlayerView, transition);
        changePlayerBounds(0);
        hideAllPanel();
        reportEvent("imp", "big_player", "", "big_player");
    }

    /**
     * Target of the delayed runnable. The checks repeat here because the state or playback may
     * have changed during the five-second delay.
     */
    public void showFullScreenFromRunnable() {
        if (mScreenState == 1 && !isTipsShowing()) {
            showFullScreen();
        }
    }

    /**
     * When the stored state is already normal, the player is not resized and the transition is
     * never started, so its state listener does not fire. Panels are closed and the five-second
     * full-screen timer restarts on every call.
     */
    public void showNormalScreen() {
        if (mBottomPanelRootView.getVisibility() != View.VISIBLE) {
            TransitionManager.beginDelayedTransition(mBottomPanelRootView);
            mBottomPanelRootView.setVisibility(View.VISIBLE);
        }

        if (mTopPanelRootView.getVisibility() != View.VISIBLE) {
            TransitionManager.beginDelayedTransition(mTopPanelRootView);
            mTopPanelRootView.setVisibility(View.VISIBLE);
        }

        Transition transition = createTransition(1);
        if (mScreenState != 1) {
            TransitionManager.beginDelayedTransition(mPlayerView, transition);
            changePlayerBounds(1);
        }
        hideAllPanel();

        mDetailRootView.removeCallbacks(mFullScreenRunnable);
        mDetailRootView.postDelayed(mFullScreenRunnable, 5000);
    }

    /**
     * Follows the same lazy inflate and post pattern as showDlnaScreen. The request string reaches
     * the activity once the panel is shown.
     */
    public void showPayScreen(final String request) {
        final Transition transition = createTransition(2);
        if (mDetailPayPanel == null) {
            mDetailPayPanel = (ViewGroup) LayoutInflater.from(mDetailActivity).inflate(R.layout.detail_pay_panel, null);
            RelativeLayout.LayoutParams payPanelLayoutParams = new RelativeLayout.LayoutParams(DetailAnimController.NORMAL_SCREEN_WIDTH,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            payPanelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            payPanelLayoutParams.rightMargin = -NORMAL_SCREEN_WIDTH;
            mDetailRootView.addView(mDetailPayPanel, payPanelLayoutParams);
            mDetailPayPanel.setOnClickListener(this);

            mDetailRootView.post(() -> showPayPanel(transition, request));
        } else {
            showPayPanel(transition, request);
        }
    }


    /**
     * Follows the same lazy inflate and post pattern as showDlnaScreen, for the setting panel.
     */
    public void showSettingScreen() {
        Transition transition = createTransition(2);
        if (mDetailSettingPanel == null) {
            mDetailSettingPanel = (ViewGroup) LayoutInflater.from(mDetailActivity).inflate(R.layout.detail_setting_panel, null);
            RelativeLayout.LayoutParams settingPanelLayoutParams = new RelativeLayout.LayoutParams(DetailAnimController.NORMAL_SCREEN_WIDTH,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            settingPanelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            settingPanelLayoutParams.rightMargin = -NORMAL_SCREEN_WIDTH;
            mDetailRootView.addView(mDetailSettingPanel, settingPanelLayoutParams);
            mDetailSettingPanel.setOnClickListener(this);
            mDetailRootView.post(() -> showSettingPanel(transition));
        } else {
            showSettingPanel(transition);
        }
    }

    /**
     * Holds the controller only through a weak reference, so a pending delayed post does not keep
     * it reachable. When the controller has been collected, the run does nothing.
     */
    private static class MyRunnable implements Runnable {
        WeakReference<DetailAnimController> reference;

        public MyRunnable(DetailAnimController detailAnimController) {
            reference = new WeakReference<>(detailAnimController);
        }

        @Override
        public void run() {
            DetailAnimController detailAnimController = reference.get();
            if (detailAnimController != null) {
                detailAnimController.showFullScreenFromRunnable();
            }
        }
    }
}
