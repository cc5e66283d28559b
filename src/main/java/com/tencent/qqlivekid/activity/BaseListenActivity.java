/*
 * Adds a floating status widget for background listening and casting, plus search and
 * parent-center buttons, to any subclass whose isShowListenStateView returns true. Each
 * setContentView call runs addListenView. That method inflates the widget into the first child of
 * the content frame, positions it, wires the buttons, and registers a player listener and a DLNA
 * change listener. Player callbacks, DLNA changes, onExit and onResume all go through
 * refreashView, which later decides what is visible and lets showListenerView pick the cover image
 * and animation. Login callbacks run stopListenAndDlna to stop or downgrade paid playback after
 * logout or loss of VIP status, and onDestroy drops every registration.
 */
package com.tencent.qqlivekid.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.dlna.DlnaController;
import com.tencent.qqlive.dlna.ProjectUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.lottie.adapter.VBLottieAnimationView;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.ChannelConfig;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.home.HomeActivity;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper;
import com.tencent.qqlivekid.parentcenter.ParentCenterActivity;
import com.tencent.qqlivekid.password.PasswordCallback;
import com.tencent.qqlivekid.password.PasswordDialogNew;
import com.tencent.qqlivekid.pay.manager.PayManager;
import com.tencent.qqlivekid.player.Definition;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.service.aidl.PlayerListenerAIDL;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.search.SearchActivity;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.videodetail.manager.RequiresBuilder;
import com.tencent.qqlivekid.view.TXImageView;

import java.util.HashMap;

public class BaseListenActivity extends BaseActivity implements DlnaController.OnDlnaVideoChangeListener, LoginManager.ILoginManagerListener2 {
    /**
     * Created once in addListenView and reused if that method runs again. onDestroy unregisters it
     * only when it is non-null, that is, only when the widget was actually added.
     */
    private PlayerListenerAIDL mPlayerListenerAIDL = null;
    private View mListenRootView;
    private TXImageView mListenView;
    private VBLottieAnimationView mListenAnimView;
    private View mParentCenterView;
    private View mSearchView;
    /**
     * Last item passed to onVideoChange. While casting, showListenerView prefers it over the
     * controller's current item.
     */
    private VideoItemData mDlnaVideoItem;
    /**
     * Cover URL last shown in mListenView. showListenerView compares against it so the image
     * reloads only when the URL changes.
     */
    private String mCoverImageUrl;

    /**
     * Subclasses return true to get the widget. With false, addListenView and onResume stop early,
     * and any refresh from the login callbacks finds mListenRootView null and does nothing.
     */
    protected boolean isShowListenStateView() {
        return false;
    }

    private void addListenView() {
        if (!isShowListenStateView() ) {
            return;
        }
        ViewGroup containerView = getContainerLayout();
        // With attachToRoot set to true, inflate returns the container itself rather than the
        // inflated root, so the next lookup searches the whole container.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_listen_state_view, containerView, true);
        mListenRootView = contentView.findViewById(R.id.listen_root_view);
        // If the layout has no listen_root_view, nothing is wired or registered, so no player or
        // DLNA listener exists for this activity.
        if(null == mListenRootView) {
            return;
        }
        // On the home screen in the channel variant checked here, only a right margin is set.
        // Other activities get a top margin and are pinned to the right edge inside a
        // RelativeLayout. The plain home screen keeps the margins from the layout file.
        if(this instanceof HomeActivity && ChannelConfig.getInstance().isBudingDoudou()) {
            ViewGroup.LayoutParams params = mListenRootView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mMarginLayoutParams = (ViewGroup.MarginLayoutParams) params;
                mMarginLayoutParams.setMargins(0, 0, getResources().getDimensionPixelOffset(R.dimen.home_listen_view_margin_right_buding_doudou), 0);
                mListenRootView.setLayoutParams(mMarginLayoutParams);
            }
        } else if (!(this instanceof HomeActivity)) {
            ViewGroup.LayoutParams params = mListenRootView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mMarginLayoutParams = (ViewGroup.MarginLayoutParams) params;
                mMarginLayoutParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.listen_view_margin_top), 0, 0);
                if(params instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }
                mListenRootView.setLayoutParams(mMarginLayoutParams);
            }
        }

        // These must run after mListenRootView is set, because each one looks up its child view
        // there and the delayed refresh later reads the fields they fill.
        initSearchView();
        initListenView();
        initParentCenterView();

        if (mPlayerListenerAIDL == null) {
            // Each player callback only schedules a delayed refresh, so the widget state is always
            // recomputed from the player proxy rather than from the callback arguments.
            mPlayerListenerAIDL = new PlayerListenerAIDL() {

                @Override
                public void onPlayerRelease() throws RemoteException {
                    refreashView();
                }

                @Override
                public void onVideoPrepared() throws RemoteException {
                    refreashView();
                }

                @Override
                public boolean onError(byte[] exception, BaseCacheItemWrapper videoInfo) throws RemoteException {
                    refreashView();
                    return false;
                }

                @Override
                public void onCompletion(BaseCacheItemWrapper obj, int position) throws RemoteException {
                    refreashView();
                }
            };
        }
        MediaPlayerProxy.getInstance().registerListenPlayerListener(mPlayerListenerAIDL);
        // The same setter receives null in onDestroy, so the listener is only cleared when the
        // activity is destroyed.
        DlnaController.getInstance().setOnDlnaVideoChangeListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole activity lifetime whether or not the widget is shown, so the
        // logout and VIP checks in stopListenAndDlna run for every subclass.
        LoginManager.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayerListenerAIDL != null) {
            MediaPlayerProxy.getInstance().unregisterListenPlayerListener(mPlayerListenerAIDL);
        }
        DlnaController.getInstance().setOnDlnaVideoChangeListener(null);
        LoginManager.getInstance().unregister(this);
    }

    private void initListenView() {
        mListenView = mListenRootView.findViewById(R.id.listen_view);
        mListenView.setPressDarKenEnable(false);
        mListenView.setImageShape(TXImageView.TXImageShape.Circle);
        mListenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                reportListen("clck");
                String cid = null;
                // The content id comes from local listening mode first, then from the cast item.
                // If neither gives an id, the click is only reported and nothing is opened.
                if (MediaPlayerProxy.getInstance().isListeningMode()) {
                    VideoInfo videoInfo = MediaPlayerProxy.getInstance().getCurrentVideoInfo();
                    if (videoInfo != null) {
                        cid = videoInfo.getCid();
                    }

                } else if (ProjectUtils.isCasting()) {
                    VideoItemData data = DlnaController.getInstance().getCurrentVideoItemData();
                    if (data != null) {
                        cid = data.cid;
                    }
                }
                if (cid != null) {
                    // Example: listening to cid "c1" while not casting opens the action URL built
                    // for "c1" with play mode "listen".
                    ActionManager.doAction(getActionUrl(cid), BaseListenActivity.this);
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        mListenAnimView = mListenRootView.findViewById(R.id.listen_note_anim);
    }

    private void initParentCenterView() {
        mParentCenterView = mListenRootView.findViewById(R.id.parent_center_view);
        mParentCenterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                // The parent center opens only when the password dialog reports success. A failed
                // or dismissed check does nothing.
                PasswordDialogNew.showDialog(BaseListenActivity.this, new PasswordCallback() {
                    @Override
                    public void onFinish(boolean success) {
                        if (success) {
                            ParentCenterActivity.show(BaseListenActivity.this);
                        }
                    }
                });
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        // Home shows both the root and the button. Elsewhere only the button is hidden, and
        // refreashView decides the root's visibility later.
        if (this instanceof HomeActivity) {
            mListenRootView.setVisibility(View.VISIBLE);
            mParentCenterView.setVisibility(View.VISIBLE);
        } else {
            mParentCenterView.setVisibility(View.GONE);
        }
    }

    private void initSearchView() {
        mSearchView = mListenRootView.findViewById(R.id.search_view);
        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                SearchActivity.show(BaseListenActivity.this);
                reportSearch();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        if (this instanceof HomeActivity) {
            mListenRootView.setVisibility(View.VISIBLE);
            mSearchView.setVisibility(View.VISIBLE);
        } else {
            mSearchView.setVisibility(View.GONE);
        }
    }

    /**
     * The play mode is "project" whenever casting, otherwise "listen" or "video" depending on
     * listening mode. The id and mode are spliced into a fixed action URL template. A null cid
     * returns an empty string, but the click handler already checks for null before calling.
     */
    private String getActionUrl(String cid) {
        if (cid != null) {
            String playmode = "";
            if (!ProjectUtils.isCasting()) {
                if (MediaPlayerProxy.getInstance().isListeningMode()) {
                    playmode = "listen";
                } else {
                    playmode = "video";
                }
            } else {
                playmode = "project";
            }
            StringBuilder sb = new StringBuilder();
            sb.append("qqlivekid://v.qq.com/JumpAction?cht=5&ext=%7b%22cid%22%3a%22")
                    .append(cid).append("%22%2c%22play_mode%22%3a%22")
                    .append(playmode).append("%22%7d&jump_source=test");
            return sb.toString();
        }
        return "";
    }

    /**
     * Both overloads call super first, so the layout that getContainerLayout returns already
     * exists when the widget is inflated into it.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        addListenView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        addListenView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Activities without the widget skip the refresh, which would find no views anyway.
        if (!isShowListenStateView()) {
            return;
        }
        refreashView();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Each call posts a fresh runnable that runs 2000 ms later; nothing cancels or merges earlier
     * posts, so a burst of player callbacks gives one pass per call. The runnable uses
     * mListenRootView, mListenView, mListenAnimView and mSearchView, so it does nothing unless
     * addListenView has gone past its early returns.
     */
    private void refreashView() {
        QQLiveKidApplication.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mListenRootView == null) {
                    return;
                }
                Log.d("BaseListenActivity", "  refreashView isListening =" + MediaPlayerProxy.getInstance().isListening());
                // The widget is shown while audio is playing, while casting, or when the current
                // video is flagged VIP. Otherwise the icon, its background and the note animation
                // are hidden, and the root's visibility is settled by the next check.
                if (MediaPlayerProxy.getInstance().isListening() || ProjectUtils.isCasting()
                        || MediaPlayerProxy.getInstance().isCurrentVideoIsVip()) {
                    mListenRootView.setVisibility(View.VISIBLE);
                    showListenerView();
                } else {
                    mListenView.setVisibility(View.GONE);
                    mListenView.setBackground(null);
                    mListenAnimView.setVisibility(View.GONE);
                }
                // The root stays visible while either the search button or the listen icon is
                // visible. Search is GONE outside home, so there the whole widget hides when
                // nothing is playing.
                if (mSearchView.getVisibility() == View.VISIBLE
                        || mListenView.getVisibility() == View.VISIBLE) {
                    mListenRootView.setVisibility(View.VISIBLE);
                } else {
                    mListenRootView.setVisibility(View.GONE);
                }
            }
        }, 2000);
    }

    /**
     * Called only from the refresh runnable when one of its three conditions holds. If only the
     * VIP condition holds, neither branch runs, so url stays null and the backgrounds are left as
     * they were.
     */
    private void showListenerView() {
        String url = null;
        if (MediaPlayerProxy.getInstance().isListeningMode()) {
            VideoInfo videoInfo = MediaPlayerProxy.getInstance().getCurrentVideoInfo();
            if (videoInfo != null) {
                url = videoInfo.getHorizontalPosterImgUrl();
                if (TextUtils.isEmpty(url) && videoInfo.getWatchRecordPoster() != null) {
                    url = videoInfo.getWatchRecordPoster().imageUrl;
                }

            }
            mListenAnimView.setVisibility(View.VISIBLE);
            mListenView.setBackgroundResource(R.drawable.liste_view_bg);
        } else if (ProjectUtils.isCasting()) {
            VideoItemData data = mDlnaVideoItem != null ? mDlnaVideoItem :
                    DlnaController.getInstance().getCurrentVideoItemData();
            if (data != null) {
                url = data.horizontalPosterImgUrl;
            }
            mListenAnimView.setVisibility(View.GONE);
            mListenView.setBackgroundColor(0);
        }
        // This branch runs on the transition from hidden to shown. It sets the image, starts the
        // rotation and reports one impression. The rotation runs only in listening mode: a full
        // turn around the centre every 5000 ms, linear and endless.
        if (mListenView.getVisibility() != View.VISIBLE) {
            mListenView.setVisibility(View.VISIBLE);
            // With a null url the icon becomes visible without an image update, and mCoverImageUrl
            // keeps its old value.
            if (url != null) {
                mCoverImageUrl = url;
                // While casting, the URL is remembered but a fixed drawable is shown instead of
                // the poster.
                if (ProjectUtils.isCasting()) {
                    mListenView.updateImageView(R.drawable.dlna_rotate_image);
                } else {
                    mListenView.updateImageView(mCoverImageUrl, ScalingUtils.ScaleType.CENTER_CROP, 0);
                }
                if (MediaPlayerProxy.getInstance().isListeningMode()) {
                    RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    LinearInterpolator lin = new LinearInterpolator();
                    rotateAnimation.setInterpolator(lin);
                    rotateAnimation.setDuration(5000);
                    rotateAnimation.setRepeatCount(Animation.INFINITE);
                    rotateAnimation.setFillAfter(true);
                    mListenView.setAnimation(rotateAnimation);
                }
            }
            reportListen("imp");
        } else {
            // When the icon is already visible, casting always reapplies the fixed drawable.
            // Otherwise the poster reloads only when the URL differs, and a null url paired with a
            // non-null stored URL also counts as a change.
            if (ProjectUtils.isCasting()) {
                mListenView.updateImageView(R.drawable.dlna_rotate_image);
            } else if (!TextUtils.equals(url, mCoverImageUrl)) {
                mCoverImageUrl = url;
                mListenView.updateImageView(url, ScalingUtils.ScaleType.CENTER_CROP, 0);
            }
        }
    }

    @Override
    public void onVideoChange(VideoItemData data) {
        // The item is stored before the refresh is scheduled, because the delayed runnable reads
        // it through showListenerView.
        mDlnaVideoItem = data;
        refreashView();
    }

    /**
     * Returns the first child of the window's content frame, which is the root of the layout just
     * set. Subclasses may override this to host the widget in another view group.
     */
    protected ViewGroup getContainerLayout() {
        ViewGroup contentView = findViewById(android.R.id.content);
        ViewGroup containerView = (ViewGroup) contentView.getChildAt(0);
        return containerView;
    }

    /**
     * Listen events always use the page "page_all" and an empty module id, whichever activity
     * sends them. Search events use this activity's page and channel ids instead.
     */
    private void reportListen(String action) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("page_id", "page_all");
        paramsMap.put("reportKey", "voice_player");
        paramsMap.put("data_type", "button");
        paramsMap.put("mod_id", "");
        MTAReportNew.reportUserEvent(action, paramsMap);
    }

    private void reportSearch() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("page_id", getPageId());
        paramsMap.put("reportKey", "search_button");
        paramsMap.put("data_type", "button");
        paramsMap.put("channel_id", getChannelId());
        MTAReportNew.reportUserEvent("clck", paramsMap);
    }

    @Override
    public void onLoginFinish(boolean isloginfirst, int type, int packageId, String loginCookie, LoginSource source) {

    }

    /**
     * After logout, paid playback that is still running is stopped or downgraded.
     */
    @Override
    public void onLogoutFinish(boolean success, int errorcode, int type) {
        stopListenAndDlna();
    }

    @Override
    public void onRefreshTokenFinish(boolean refreshSuccess, int type, int packageId) {
    }

    @Override
    public void onGetUserVIPInfoFinish(int vipStep, int errCode) {
        // This only acts when the refreshed account state is no longer VIP. A VIP account keeps
        // playing.
        if(!LoginManager.getInstance().isVip()) {
            stopListenAndDlna();
        }
    }

    @Override
    public void onGetTickTotalFinish(int i) {

    }

    @Override
    public void onLoginCancel(boolean vip, int type) {

    }

    @Override
    public void onExit() {
        // Only refreshes the widget; the delay in refreashView still applies.
        refreashView();
    }

    /**
     * Runs two independent checks. For casting, when an item exists and it is either not bought or
     * bought while logged out: if a pay dialog is needed, casting stops and the widget refreshes.
     * Otherwise, if the user-set definition is BD and the account is not VIP, casting switches to
     * SHD. For listening, the player is released when audio is playing and the current detail item
     * needs a pay dialog.
     */
    private void stopListenAndDlna() {
        if (ProjectUtils.isCasting()
                && DlnaController.getInstance().getCurrentVideoItemData() != null) {
            if (!DlnaController.getInstance().bought()
                    || DlnaController.getInstance().bought() && !LoginManager.getInstance().isLogined()) {
                if (PayManager.isNeedShowPayDialog(DlnaController.getInstance().getCurrentVideoItemData())) {
                    DlnaController.getInstance().stop();
                    refreashView();
                } else if (VideoInfo.getUserSetDefinition() == Definition.BD.getNames()[0] && !LoginManager.getInstance().isVip()) {
                    DlnaController.getInstance().switchDefinitionDlna(Definition.SHD);
                }
            }
        }
        if (MediaPlayerProxy.getInstance().isListeningMode()) {
            if (MediaPlayerProxy.getInstance().isListening()) {
                ViewData viewData = DetailDataManager.getInstance().getCurretRequires();
                if (viewData != null) {
                    VideoItemData data = RequiresBuilder.getVideoItemData(viewData);
                    if (PayManager.isNeedShowPayDialog(data)) {
                        MediaPlayerProxy.getInstance().release();
                    }
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The collector is told about the event before dispatch with a false result, then again
        // after dispatch with the real result, which is returned unchanged.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, false, true);
        boolean isDispatched = super.dispatchTouchEvent(motionEvent);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, isDispatched, false);
        return isDispatched;
    }
}
