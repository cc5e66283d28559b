/*
 * The home screen: a pull-to-refresh list and state view driven by HomePresenter, five skinned
 * channel buttons, a user info panel, and a back view that HomePopManager follows. Clicks open
 * other screens and send a navigation report. Lifecycle callbacks are forwarded to the presenter,
 * HomePopManager and SkinManager. onCreate must build the presenter before initView, because
 * initView hands it the list views. onDestroy then clears every listener that setup attached. At
 * startup the activity may ask for phone-state permission, depending on what KcSdkManager reports.
 */
package com.tencent.qqlivekid.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.util.LogStringUtil;

import com.android.autosize.AutoSize;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.activity.BaseListenActivity;
import com.tencent.qqlivekid.activity.GameCenterActivity;
import com.tencent.qqlivekid.babycenter.activity.BabyCenterActivity;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.channel.ListStateView;
import com.tencent.qqlivekid.channel.learn.LearnActivity;
import com.tencent.qqlivekid.channel.listen.ListenActivity;
import com.tencent.qqlivekid.channel.watch.WatchActivity;
import com.tencent.qqlivekid.cp.video.CPSubscribeModel;
import com.tencent.qqlivekid.home.skin.SKinImage;
import com.tencent.qqlivekid.home.skin.SkinManager;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.protocol.Kid;
import com.tencent.qqlivekid.update.UpdateManager;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.KidImageView;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;
import com.tencent.qqlivekid.view.pulltorefesh.PullToRefreshBase;
import com.tencent.qqlivekid.vip.AidUtil;
import com.tencent.qqlivekid.vip.VipActivity;

import dualsim.common.IKingCardInterface;
import dualsim.common.OrderCheckResult;

import java.util.HashMap;

import pelmelix.common.KcSdkManager;

/**
 * 主页列表
 */
public class HomeActivity extends BaseListenActivity implements View.OnClickListener,
        BackViewHandler.BackViewCallback, PullToRefreshBase.IRefreshingListener {
    private final static String TAG = "HomeActivity";
    private static final String PHONE_STATE_REQUESTED = "PHONE_STATE_REQUESTED";
    /**
     * Created in onCreate before initView runs; hasData and onStart check it for null, other
     * callbacks assume it exists.
     */
    private HomePresenter mHomePresenter;
    private PullToRefreshRecyclerView mListView;
    private ListStateView mListStateView;
    private View mLearnChannelView;
    private View mListenChanelView;
    private View mWatchChannelView;
    private View mPlayChannelView;
    private View mVipChannelView;

    private KidImageView mUserIcon;
    private CustomTextView mUserNick;
    private View mNickNotLoginView;
    private CustomTextView mUserAge;
    private CustomTextView mUserSex;
    private View mSepView;
    private View mUserInfoContainer;

    /**
     * Watches mListView together with home_back_view and reports show and hide through
     * onShowBackView and onHideBackView.
     */
    private BackViewHandler mBackViewHandler;

    /**
     * Opens the home screen with a plain explicit intent carrying no extras.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sent as page_id with each navigation click report.
     */
    @Override
    protected String getName() {
        return "page_home";
    }

    /**
     * Sent as channel_id with each navigation click report.
     */
    @Override
    public String getChannelId() {
        return "110829";
    }

    @Override
    protected boolean isShowListenStateView() {
        return true;
    }

    /**
     * False until onCreate has created the presenter, then whatever the presenter reports.
     */
    @Override
    protected boolean hasData() {
        if (mHomePresenter != null) {
            return mHomePresenter.hasData();
        }
        return false;
    }

    /**
     * The id comes from LogStringUtil rather than v.getId(). Each channel button and the user
     * panel opens its screen and reports a click. The state view's refresh only reloads and
     * reports nothing. EventCollector is told about every click, matched or not.
     */
    @Override
    public void onClick(View v) {
        int id = LogStringUtil.getViewIdAfterClickEvent(v);
        if (id == R.id.home_user_info_container) {
            BabyCenterActivity.show(this);
            // A null mod_id means this report carries no mod_id key at all.
            reportNavigationClick("baby_photo", null);
        } else if (id == R.id.home_channel_vip) {
            VipActivity.show(this);
            reportNavigationClick("vip_tab_button", "navigation_bar");
        } else if (id == R.id.home_channel_play) {
            GameCenterActivity.show(this);
            reportNavigationClick("interact_tab_button", "navigation_bar");
        } else if (id == R.id.home_channel_watch) {
            WatchActivity.show(this);
            reportNavigationClick("watch_tab_button", "navigation_bar");
        } else if (id == R.id.home_channel_listen) {
            ListenActivity.show(this);
            reportNavigationClick("listen_tab_button", "navigation_bar");
        } else if (id == R.id.home_channel_learn) {
            LearnActivity.show(this);
            reportNavigationClick("learn_tab_button", "navigation_bar");
        } else if (id == R.id.list_refresh_view) {
            // Retry from the list state view; ignored if the presenter has not been created.
            if (mHomePresenter != null) {
                mHomePresenter.refresh();
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * Order matters: layout first, then the presenter, then views wired to it, then the
     * presenter's own onCreate once it holds those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        this.mHomePresenter = new HomePresenter();
        initView();
        mHomePresenter.onCreate();
        // Only goes as far as the checks inside requestPermission allow; it may return without
        // asking.
        requestPermission();
        HomePopManager.getInstance().setHomeXQEView((ViewGroup) findViewById(R.id.xqe_animation_view));
        // Skin setup and loading start here; onResume calls changeSkin on every resume.
        SkinManager.getInstance().init();
        SkinManager.getInstance().loadData();
        // 春节活动相关
        HomePopManager.getInstance().checkCNY();
    }

    /**
     * The state view and list view are found before mHomePresenter.initView, which takes both.
     * Channel views and the back view handler are wired afterwards.
     */
    private void initView() {
        initSkinImage();
        initListStateView();
        initListView();
        mHomePresenter.initView(mListView, mListStateView);
        initUserView();
        mLearnChannelView = findViewById(R.id.home_channel_learn);
        mLearnChannelView.setOnClickListener(this);
        mListenChanelView = findViewById(R.id.home_channel_listen);
        mListenChanelView.setOnClickListener(this);
        mWatchChannelView = findViewById(R.id.home_channel_watch);
        mWatchChannelView.setOnClickListener(this);
        mPlayChannelView = findViewById(R.id.home_channel_play);
        mPlayChannelView.setOnClickListener(this);
        mVipChannelView = findViewById(R.id.home_channel_vip);
        mVipChannelView.setOnClickListener(this);
        // The handler gets the list itself, so it must run after initListView has assigned
        // mListView.
        mBackViewHandler = new BackViewHandler(mListView, findViewById(R.id.home_back_view));
        mBackViewHandler.setCallback(this);
    }

    /**
     * Each navigation image gets a skin key and a bundled drawable of the same name, passed to
     * updateDefaultImage.
     */
    private void initSkinImage() {
        SKinImage bottomBg = findViewById(R.id.home_bottom_bg);
        bottomBg.setSkinKey("home_nav_bg");
        bottomBg.updateDefaultImage(R.drawable.home_nav_bg);

        SKinImage userInfoBg = findViewById(R.id.user_info_bg);
        userInfoBg.setSkinKey("home_kid_bg");
        userInfoBg.updateDefaultImage(R.drawable.home_kid_bg);

        SKinImage learnBg = findViewById(R.id.home_learn_bg);
        learnBg.setSkinKey("home_nav_learn");
        learnBg.updateDefaultImage(R.drawable.home_nav_learn);

        SKinImage listenBg = findViewById(R.id.home_listen_bg);
        listenBg.setSkinKey("home_nav_listen");
        listenBg.updateDefaultImage(R.drawable.home_nav_listen);

        SKinImage watchBg = findViewById(R.id.home_watch_bg);
        watchBg.setSkinKey("home_nav_watch");
        watchBg.updateDefaultImage(R.drawable.home_nav_watch);

        SKinImage playBg = findViewById(R.id.home_play_bg);
        playBg.setSkinKey("home_nav_play");
        playBg.updateDefaultImage(R.drawable.home_nav_play);

        SKinImage vipBg = findViewById(R.id.home_vip_bg);
        vipBg.setSkinKey("home_nav_vip");
        vipBg.updateDefaultImage(R.drawable.home_nav_vip);

    }

    /**
     * Only the info container takes clicks; onDestroy clears that listener.
     */
    private void initUserView() {
        this.mUserIcon = (KidImageView) findViewById(R.id.home_user_icon);
        this.mUserInfoContainer = findViewById(R.id.home_user_info_container);
        mUserInfoContainer.setOnClickListener(this);
        this.mUserNick = (CustomTextView) findViewById(R.id.home_user_nick);
        this.mNickNotLoginView = findViewById(R.id.home_user_nick_not_login);
        this.mUserAge = (CustomTextView) findViewById(R.id.home_user_age);
        this.mUserSex = (CustomTextView) findViewById(R.id.home_user_sex);
        this.mSepView = findViewById(R.id.home_user_age_sep);
    }

    /**
     * Refresh events arrive at this activity's IRefreshingListener methods: onHeaderRefreshing
     * reloads, and onFooterRefreshing does nothing.
     */
    private void initListView() {
        mListView = findViewById(R.id.home_list_view);
        mListView.setPullToRefreshEnabled(true);
        mListView.setOnRefreshingListener(this);
    }

    private void initListStateView() {
        mListStateView = findViewById(R.id.list_state_view);
        mListStateView.setOnRefreshListener(this);
    }

    /**
     * The presenter and HomePopManager are paused after the superclass.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mHomePresenter.onPause();
        HomePopManager.getInstance().onHomePause();
    }

    /**
     * The presenter goes first. The update manager's callback is cleared before destroy. Every
     * listener set in initView and initUserView is set to null, so those views drop their
     * reference to this activity. Shared singletons are released last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHomePresenter.onDestroy();
        UpdateManager.getInstance().setCallback(null);
        UpdateManager.getInstance().destroy();
        mBackViewHandler.setCallback(null);
        mListView.setOnRefreshingListener(null);
        mListStateView.setOnRefreshListener(null);
        mLearnChannelView.setOnClickListener(null);
        mListenChanelView.setOnClickListener(null);
        mWatchChannelView.setOnClickListener(null);
        mPlayChannelView.setOnClickListener(null);
        mVipChannelView.setOnClickListener(null);
        mUserInfoContainer.setOnClickListener(null);
        HomePopManager.getInstance().releaseAccompanimentManager();
        AutoSize.clean();
        CPSubscribeModel.getInstance().onDestroy();
        SkinManager.getInstance().onDestroy();
    }

    /**
     * HomePopManager.onResume runs before super.onResume, and only when isAppOnFront is true. The
     * user panel and skin are refreshed on every resume, so login or profile changes made
     * elsewhere show here.
     */
    @Override
    protected void onResume() {
        if (BaseActivity.isAppOnFront()) {
            HomePopManager.getInstance().onResume();
        }
        super.onResume();
        mHomePresenter.onResume();
        refreshUserView();
        SkinManager.getInstance().changeSkin();
    }

    /**
     * The presenter is marked showing and started only when the inherited mIsFromBackground flag
     * is set; setSecondFrom runs on every start.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mHomePresenter != null && mIsFromBackground) {
            mHomePresenter.setShowing(true);
            mHomePresenter.onStart();
        }
        AidUtil.getInstance().setSecondFrom("3012");
    }

    /**
     * Marks the presenter hidden on every stop. onStart marks it shown only when returning from
     * the background.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mHomePresenter != null) {
            mHomePresenter.setShowing(false);
        }
    }

    /**
     * Age text comes from Kid.getAge with this context; called only while logged in.
     */
    private void fillUserAge() {
        String text = Kid.getInstance().getAge(this);
        mUserAge.setText(text);
    }

    /**
     * An empty or null real name shows the nick_default string instead.
     */
    private void fillUserNick() {
        String name = Kid.getInstance().getRealName();
        String text;
        if (TextUtils.isEmpty(name)) {
            text = getResources().getString(R.string.nick_default);
        } else {
            text = name;
        }
        mUserNick.setText(text);
    }

    /**
     * isBoy is checked before isGirl, and when neither holds the boy label is shown. The sex label
     * and separator are made visible here because refreshUserView hides them when logged out.
     */
    private void fillUserSex() {
        Kid.getInstance().getSex();
        if (Kid.getInstance().isBoy()) {
            mUserSex.setText(R.string.home_user_sex_boy);
        } else if (Kid.getInstance().isGirl()) {
            mUserSex.setText(R.string.home_user_sex_girl);
        } else {
            mUserSex.setText(R.string.home_user_sex_boy);
        }
        mUserSex.setVisibility(View.VISIBLE);
        mSepView.setVisibility(View.VISIBLE);
    }

    /**
     * Sends a clck event with page_id, reportKey, data_type button and channel_id. mod_id is added
     * only when non-null. Example: the watch button sends reportKey watch_tab_button and mod_id
     * navigation_bar.
     */
    private void reportNavigationClick(String reportKey, String mod_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page_id", getName());
        map.put("reportKey", reportKey);
        map.put("data_type", "button");
        if (mod_id != null) {
            map.put("mod_id", mod_id);
        }
        map.put("channel_id", getChannelId());
        MTAReportNew.reportUserEvent("clck", map);
    }

    /**
     * The icon is filled whatever the login state. When logged in, nick, age and sex are shown and
     * the not-login hint is hidden. When logged out, only the hint shows and the other four views
     * are set to GONE.
     */
    private void refreshUserView() {
        Kid.getInstance().fillUserIcon(this, mUserIcon);
        if (LoginManager.getInstance().isLogined()) {
            mNickNotLoginView.setVisibility(View.GONE);
            mUserNick.setVisibility(View.VISIBLE);
            mUserAge.setVisibility(View.VISIBLE);
            fillUserNick();
            fillUserAge();
            fillUserSex();
        } else {
            mNickNotLoginView.setVisibility(View.VISIBLE);
            mUserNick.setVisibility(View.GONE);
            mUserAge.setVisibility(View.GONE);
            mUserSex.setVisibility(View.GONE);
            mSepView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Both back view callbacks go straight to HomePopManager.
     */
    @Override
    public void onShowBackView() {
        HomePopManager.getInstance().onShowBackView();
    }

    @Override
    public void onHideBackView() {
        HomePopManager.getInstance().onHideBackView();
    }

    /**
     * Reaching the list's end triggers no loading here.
     */
    @Override
    public void onFooterRefreshing() {

    }

    /**
     * Pulling the header reloads through the presenter, the same path as the state view's retry.
     */
    @Override
    public void onHeaderRefreshing() {
        mHomePresenter.refresh();
    }

    /**
     * EventCollector sees each event twice: before dispatch with handled false, and after with the
     * real result. That result is then returned unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean handled = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, handled, false);
        return handled;
    }

    /**
     * MethodMonitor is told before the superclass handles the result; this activity adds no
     * handling of its own.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    /**
     * Same pattern as onActivityResult: MethodMonitor first, then the superclass.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }

    /**
     * Only a granted result acts, by telling KcSdkManager the permission state changed; denial,
     * confirm and cancel are ignored.
     */
    private final PermissionManager.OnRequestPermissionResultListener mPermissionResultListener = new PermissionManager.OnRequestPermissionResultListener() {
        @Override
        public void onRequestPermissionResult(String permission, boolean granted, boolean userDeny) {
            if (granted) {
                KcSdkManager.getInstance().onPermissionStateChanged(true);
            }
        }

        @Override
        public void onRequestPermissionEverDeny(String permission) {

        }

        @Override
        public void onConfirm() {

        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Logs and returns if the SDK manager is null, its order check result is null, or the result's
     * kingcard field is not 1. If READ_PHONE_STATE is already granted, the SDK is told at once. If
     * not, the permission is requested and mPermissionResultListener reports any grant later.
     */
    private void requestPermission() {
        IKingCardInterface kingCardManager = KcSdkManager.getInstance().getKingCardManager(this);
        if (kingCardManager == null) {
            LogService.i(TAG, "requestPermission kingCardManager is null");
            return;
        }
        OrderCheckResult orderCheckResult = kingCardManager.getResult();
        if (orderCheckResult == null) {
            LogService.i(TAG, "requestPermission orderCheckResult is null");
            return;
        }

        boolean isKingCard = orderCheckResult.kingcard == 1;
        LogService.i(TAG, "requestPermission isKingCard is " + isKingCard);
        if (!isKingCard) {
            return;
        }
        if (PermissionManager.getInstance().checkPermission(this, android.Manifest.permission.READ_PHONE_STATE)) {
            LogService.i(TAG, "requestPermission has permission");
            KcSdkManager.getInstance().onPermissionStateChanged(true);
        } else {
            PermissionManager.getInstance().requestPermission(this, android.Manifest.permission.READ_PHONE_STATE,
                    mPermissionResultListener);
        }
    }
}
