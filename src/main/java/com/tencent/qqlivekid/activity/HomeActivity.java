/*
 * Hosts the home screen: it loads a themed layout from home.json, finds the navigation bar and
 * five tab containers in it, and shows one tab fragment at a time in a fragment container. Loading
 * is asynchronous. onLoadRootView attaches the root view and starts sub-view loading.
 * onLoadSubView then records each tab's property JSON and calls refreshTabs, which picks the tab
 * to show. channelIndex holds the requested tab, while currentTab and currentFragment hold the one
 * displayed, and showTabFragment keeps them in step. Intents, startup popups, login events and
 * DLNA state also steer which tab appears.
 */
package com.tencent.qqlivekid.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.tencent.qqlive.dlna.DlnaController;
import com.tencent.qqlive.dlna.DlnaHelper;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.AppConfigManager;
import com.tencent.qqlivekid.base.ContextInitializer;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.AppLaunchReporter;
import com.tencent.qqlivekid.base.log.AppLogger;
import com.tencent.qqlivekid.base.log.ReportManager;
import com.tencent.qqlivekid.popview.PopViewListener;
import com.tencent.qqlivekid.popview.PrefacePopView;
import com.tencent.qqlivekid.popview.SplashPopView;
import com.tencent.qqlivekid.finger.game.GameCoverDataManager;
import com.tencent.qqlivekid.home.CartoonFragment;
import com.tencent.qqlivekid.home.EducationFragment;
import com.tencent.qqlivekid.home.HomeFragment;
import com.tencent.qqlivekid.home.HomeTabFragment;
import com.tencent.qqlivekid.home.MusicFragment;
import com.tencent.qqlivekid.home.UserFragment;
import com.tencent.qqlivekid.login.LoginListener;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginUtils;
import com.tencent.qqlivekid.login.ui.LogoutVipTipActivity;
import com.tencent.qqlivekid.setting.userinfo.UserInfoActivity;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.IThemeCallback;
import com.tencent.qqlivekid.theme.ThemeLoader;
import com.tencent.qqlivekid.theme.ThemeManager;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.protocol.LaunchSetting;
import com.tencent.qqlivekid.theme.utils.ThemeCache;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeNaviView;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;
import com.tencent.qqlivekid.theme.view.autoloader.AutoLoaderManager;
import com.tencent.qqlivekid.utils.ActivityUtils;
import com.tencent.qqlivekid.utils.AppChannelUtils;
import com.tencent.qqlivekid.utils.FragmentSwitcher;
import com.tencent.qqlivekid.utils.IdleCallback;
import com.tencent.qqlivekid.utils.IdleTaskHandler;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.utils.ThemePathCache;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.videodetail.PlayControlBroadCastReceiver;
import com.tencent.qqlivekid.videodetail.state.PlayControlState;

import java.io.File;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 首页
 */

public class HomeActivity extends BaseActivity implements PopViewListener, LoginListener, IActionHandler, ILoaderCallback, IThemeCallback {

    /**
     * Fragment tags by tab index: 0 music, 1 user, 2 home, 3 cartoon, 4 education. The same tags
     * are used to add fragments and to find them again after recreation. This order must therefore
     * match the indices used in getFragmentForTab and onLoadSubView.
     */
    private static final String[] fragmentTags = {
            MusicFragment.class.getSimpleName() + "0",
            UserFragment.class.getSimpleName() + "1",
            HomeFragment.class.getSimpleName() + "2",
            CartoonFragment.class.getSimpleName() + "3",
            EducationFragment.class.getSimpleName() + "4",
    };

    private IdleTaskHandler idleHandler;
    private ThemeLoader themeLoader;
    private ThemeFrameLayout rootView;
    private ThemeNaviView naviView;
    private FrameLayout rootLayout;
    private ThemeViewGroup userLogoLayer;
    /**
     * The requested tab. -1 means none was asked for, and selectChannel then falls back to tab 2.
     */
    private int channelIndex = -1;
    /**
     * One slot per tab index. A slot stays null until that tab is first shown or is found by its
     * tag after recreation.
     */
    private HomeTabFragment[] fragments;
    private HomeTabFragment currentFragment;
    /**
     * Per-tab layout JSON read from the theme. A null slot makes showTabFragment refuse that tab.
     */
    private JSONObject[] tabPropertyJsons;
    private String themeDirPath;
    private String rootViewPath;
    private ItemClickListener itemClickListener;
    private ScrollListener scrollListener;
    /**
     * The tab on screen. It starts at 0 before any fragment is shown, which is why refreshTabs
     * also checks currentFragment for null.
     */
    private int currentTab;
    private IdleCallback idleCallback = new IdleCallbackImpl(this);
    /**
     * Cleared when the activity is rebuilt from saved state, so the preface and splash popups
     * appear only on a fresh start.
     */
    private boolean showPopupOnResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        if (AppChannelUtils.isKidChannel()) {
            com.tencent.odk.c.a("YOUR_ODK_APP_KEY_1");
        } else {
            com.tencent.odk.c.a("YOUR_ODK_APP_KEY_2");
        }
        com.tencent.odk.c.b(String.valueOf(AppConfigManager.getInstance().getUserId()));
        ContextInitializer.init(QQLiveKidApplication.getAppContext());
        // May set channelIndex from the launch intent. That value is only acted on later, once the
        // theme has loaded and refreshTabs runs.
        handleIntent(getIntent());
        fragments = new HomeTabFragment[5];
        tabPropertyJsons = new JSONObject[5];

        // Must follow the array allocation above, since it fills fragments[] with the fragments
        // the fragment manager restored.
        hideExistingFragments(savedInstanceState);
        rootLayout = (FrameLayout) findViewById(R.id.home_root);
        ActivityUtils.initActivity(this);
        LoginManager.getInstance().addListener(this);
        // A fresh start loads the theme immediately. A recreated activity skips the startup popups
        // and posts a login-event task instead.
        if (savedInstanceState == null) {
            loadHomeTheme();
        } else {
            showPopupOnResume = false;
            QQLiveKidApplication.post(new LoginEventRunnable(this));
        }

        QQLiveKidApplication.post(new BootRunnable(this));
        QQLiveKidApplication.post(new ResumeRunnable(this));
    }

    private void loadHomeTheme() {
        AppLogger.i("HomeActivity", "BaseActivity:" + getClass().getSimpleName() + ".onLoadRootView()");
        // A new loader is built on each call, and onThemeInit reloads through here. The callbacks
        // are set before loadData so its results reach onLoadRootView or onLoadError.
        themeLoader = new ThemeLoader();
        themeLoader.setLoaderCallback(this);
        themeLoader.setActionHandler(this);
        themeLoader.loadData("home.json");
    }

    /**
     * The listener is added before init() so the callbacks that init triggers reach this activity.
     */
    final void initThemeManager() {
        ThemeManager.getInstance().addThemeListener(this);
        ThemeManager.getInstance().init();
    }

    @Override
    public void onLoadRootView(final ThemeView themeView) {
        if (themeView != null) {
            // The path is kept so onResume can write it back to ThemePathCache when this screen
            // comes to the front again.
            rootViewPath = themeView.getPath();
            ThemePathCache.getInstance().setPath(rootViewPath);
            AutoLoaderManager.getInstance().setHomePageRootID(rootViewPath);
            if (rootLayout != null) {
                // The earlier root is removed first, so a reload after onThemeInit does not stack
                // two theme trees.
                rootLayout.removeAllViews();
                rootView = (ThemeFrameLayout) themeView;
                rootLayout.addView(rootView.getView(this));
                // 加载子view
                themeLoader.autoLoadSubView(rootView);
            }
        }
    }

    @Override
    public void onLoadSubView() {
        // rootView is used without a null check, so this callback relies on onLoadRootView having
        // stored a root already.
        File dir = rootView.getThemeDir();
        if(dir != null) {
        	themeDirPath = dir.getPath();
        }
        ThemeView qtNaviView = themeLoader.findSubViewById(rootView, "navi-container");
        // A newly loaded navi container is wired. If the reload returns the same naviView, its
        // listeners are kept.
        if (qtNaviView != naviView && (qtNaviView instanceof ThemeNaviView)) {
            naviView = (ThemeNaviView) qtNaviView;
            scrollListener = new ScrollListener(this,this);
            naviView.setQtScrollListener(scrollListener);
            itemClickListener = new ItemClickListener(this, this);
            naviView.setQtItemClickListener(itemClickListener);
            naviView.setChannelIndex(channelIndex);
        }
        // Each container's JSON goes into the slot for its tab index: home 2, cartoon 3, education
        // 4, music 0, user 1. A container missing from the theme leaves its slot unchanged, so
        // that tab cannot be shown.
        ThemeView homeFragmentView = rootView.findViewByControlID("list-home-container");
        if (homeFragmentView != null) {
            tabPropertyJsons[2] =  homeFragmentView.getPropertyJson();
        }
        ThemeView cartoonFragmentView = rootView.findViewByControlID("list-cartoon-container");
        if (cartoonFragmentView != null) {
            tabPropertyJsons[3] =  cartoonFragmentView.getPropertyJson();
        }
        ThemeView eduFragmentView = rootView.findViewByControlID("list-education-container");
        if (eduFragmentView != null) {
            tabPropertyJsons[4] =  eduFragmentView.getPropertyJson();
        }
        ThemeView musicFragmentView = rootView.findViewByControlID("list-music-container");
        if (musicFragmentView != null) {
            tabPropertyJsons[0] =  musicFragmentView.getPropertyJson();
        }
        ThemeView userFragmentView = rootView.findViewByControlID("list-user-container");
        if (userFragmentView != null) {
            tabPropertyJsons[1] =  userFragmentView.getPropertyJson();
        }
        // A missing control gives null here, and refreshUserLogo tolerates that.
        userLogoLayer = (ThemeViewGroup) rootView.findViewByControlID("user-logo-layer");
        // Runs only after every slot above has been filled, so showTabFragment finds the JSON it
        // requires.
        refreshTabs();
        refreshUserLogo();
    }

    private void refreshUserLogo() {
        if (rootView != null && userLogoLayer != null) {
            userLogoLayer.doRefresh();
        }
    }

    @Override
    public void onLoadError(final int code) {
        AppLogger.i("HomeActivity", "BaseActivity:" + getClass().getSimpleName() + ".onLoadError() " + code);

        // Only codes 1 and 2 take the error path. All pending callbacks and messages on mHandler
        // are dropped before the error task is queued.
        if (code == 2 || code == 1) {
            mHandler.removeCallbacksAndMessages(null);
            runOnUiThread(new ErrorRunnable(this));
        }
    }

    @Override
    public void handleJumpAction(final ActionItem actionItem) {
        String jumpUri = actionItem.getJumpUri();
        if (!TextUtils.isEmpty(jumpUri)) {
            // The URI is decoded before dispatch. The one-argument URLDecoder.decode uses the
            // platform default charset.
            ActionManager.doAction(URLDecoder.decode(jumpUri), this);
        }
    }

    @Override
    public void handleThemeAction(final String path, final String id, final String typeCheck) {
        // userInfo search 等事件
        if (!TextUtils.isEmpty(id)) {
            if (id.equals("userInfo")) {
                UserInfoActivity.start(this);
            } else if (TextUtils.equals(id, "goSearch")) {
            	SearchActivity.start(this);
            }
        }
    }

    @Override
    public void onPopViewFinished(String skipPopView) {
        // The argument names the popup that just ended, and null or empty does nothing. When the
        // preface ends, the splash is tried next. In both cases the listener is detached and theme
        // init is queued on the UI thread.
        if (!TextUtils.isEmpty(skipPopView)) {
            if (skipPopView.equals("splash")) {
                SplashPopView.getInstance().setListener(null);
            } else if (skipPopView.equals("preface")) {
                PrefacePopView.getInstance().setListener(null);
                showSplashIfNeeded();
            }
            runOnUiThread(new ThemeInitRunnable(this));
        }
    }

    /**
     * Returns true when a splash is shown now or tryShow reports one. This activity becomes the
     * splash listener only on the canShow path.
     */
    private boolean showSplashIfNeeded() {
        boolean showSplash;
        SplashPopView splashPopView = SplashPopView.getInstance();
        if (splashPopView.canShow(this)) {
            SplashPopView.getInstance().setListener(this);
            SplashPopView.show(this);
            showSplash = true;
        } else {
            showSplash = SplashPopView.getInstance().tryShow();
        }

        return showSplash;
    }

    private boolean showPrefaceIfNeeded() {
        boolean showPreface;
        if (PrefacePopView.getInstance().canShow(this)) {
            PrefacePopView.getInstance().setListener(this);
            PrefacePopView.show(this);
            showPreface = true;
        } else {
            showPreface = PrefacePopView.getInstance().tryShow();
        }
        return showPreface;
    }

    /**
     * The preface takes precedence, and the splash is tried here only when no preface appeared.
     * After a preface, the splash follows from onPopViewFinished.
     */
    private void showStartupPopups() {
        if (!showPrefaceIfNeeded()) {
            showSplashIfNeeded();
        }
    }

    @Override
    public void onLoginFinish(boolean isAutoLogin, int action, int resultCode, String accountType) {
        // Only automatic logins are handled. VIP state is synced only on result code 0, but the
        // login is refreshed either way.
        if (isAutoLogin) {
            if (resultCode == 0) {
                LoginUtils.syncVipState(this);
            }
            LoginManager.getInstance().refreshLogin(this);
        }
    }

    @Override
    public void onLogoutFinish(boolean isAutoLogout, int action, int resultCode) {
        // The static flag can suppress one refresh. If it was set to false, this logout skips
        // refreshLogin, and the flag is then reset to true for the next logout.
        if (LogoutVipTipActivity.showLogoutTip) {
        	LoginManager.getInstance().refreshLogin(this);
        }
        LogoutVipTipActivity.showLogoutTip = true;
    }

    @Override
    public void onLoginCancel(boolean isAutoLogin, int action) {
        LoginManager.getInstance().refreshLogin(this);
    }

    @Override
    public void onThemeInit(boolean success) {
        if (success) {
            // A successful theme init reloads home.json. That runs the root and sub-view callbacks
            // again and refills the tab JSON.
            loadHomeTheme();
            if (fragments != null) {
                for (HomeTabFragment fragment : fragments) {
                }
            }
        }
    }

    @Override
    public void onThemeDownload(boolean success) {
    }

    @Override
    public void onThemeUpdate() {
    }

    @Override
    public void onThemeParams(LaunchSetting launchSetting) {
    }

    @Override
    public void onThemeUpdateError(int errorCode) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Fields are dropped and listeners detached so the navigation view and the loader stop
        // holding references to this activity.
        fragments = null;
        currentFragment = null;
        itemClickListener = null;
        scrollListener = null;
        idleCallback = null;
        idleHandler = null;
        if (naviView != null) {
            naviView.setQtItemClickListener(null);
            naviView.setQtScrollListener(null);
            naviView.destroy();
            naviView = null;
        }
        if (rootView != null) {
            rootView.setActionHandler(null);
            rootView.destroy();
        }
        if (themeLoader != null) {
            themeLoader.setLoaderCallback(null);
            themeLoader.setActionHandler(null);
            themeLoader.destroy();
            themeLoader = null;
        }
        // These shared managers are stopped or destroyed along with the home screen, tying their
        // lifetime to this activity.
        AutoLoaderManager.getInstance().stop(this);
        ThemeManager.getInstance().destroy();
        ThemeCache.getInstance().destroy();
        LoginManager.getInstance().removeListener(this);
        PrefacePopView.getInstance().release();
        SplashPopView.getInstance().release();
        GameCoverDataManager.getInstance().onDestroy();
        // The DLNA controller is released only while DLNA is active.
        if (DlnaHelper.isDlnaActive()) {
            DlnaController.getInstance().release();
        }

        AppLaunchReporter.reportAppExit();
    }

    @Override
    protected void overrideEnterAnimation() {
        overridePendingTransition(0, 0);
    }

    @Override
    protected void overrideExitAnimation() {
        overridePendingTransition(0, 0);
    }

    /**
     * An actionUrl extra takes priority over the intent data. If it targets another screen, it is
     * dispatched. If it targets this screen, only the tab index and an optional forced splash are
     * read from it.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            String actionUrl = intent.getStringExtra("actionUrl");
            if (actionUrl != null) {
                String target = ActionManager.getTargetClass(actionUrl);
                if (!"HomeActivity".equals(target)) {
                    ActionManager.doAction(actionUrl, this);
                } else {
                    selectChannelFromUrl(actionUrl);
                }
            } else {
                // url scheme 启动
                Uri uri = intent.getData();
                if (uri != null) {
                    try {
                        // Only a data URI with the expected host and a last path segment of
                        // JumpAction is dispatched. Anything thrown while doing so is printed and
                        // ignored.
                        if (TextUtils.equals("video.example", uri.getHost())
                                && TextUtils.equals("JumpAction", uri.getLastPathSegment())) {
                            ActionManager.doAction(uri, this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void selectChannelFromUrl(String actionUrl) {
        HashMap<String, String> paramMap = ActionManager.getActionParams(actionUrl);
        if (paramMap != null) {
            String index = paramMap.get("tabIndex");
            // Defaults to the home tab when tabIndex is missing or not numeric. For example, a
            // null index makes parseInt throw and 2 is kept. The value is not range-checked here;
            // an index such as 9 is later rejected by showTabFragment.
            int actualIndex = 2;
            try {
                actualIndex = Integer.parseInt(index);
            } catch (Exception e) {
                AppLogger.i("HomeActivity", "error parse tabIndex: " + e.getMessage());
            }
            channelIndex = actualIndex;
            String popView = paramMap.get("popView");
            if (!TextUtils.isEmpty(popView) && popView.equals("splash")) {
                SplashPopView.getInstance().setListener(this);
                SplashPopView.showForced(this);
            }
        }
    }

    private void hideExistingFragments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Restored fragments stay attached but hidden. They are stored in fragments[] so
            // getFragmentForTab reuses them instead of adding duplicates under the same tag.
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // When the activity is recreated, hide the pre-existing fragments.
            for (int i = 0; i < 5; ++i) {
                fragments[i] = (HomeTabFragment) fragmentManager.findFragmentByTag(fragmentTags[i]);
                if (fragments[i] != null) {
                    transaction.hide(fragments[i]);
                }
            }

            // Allows the commit even if state has already been saved.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
        // Applies the tab taken from the new intent. If the intent carried none, channelIndex
        // keeps its previous value.
        selectChannel(channelIndex);
    }

    private void selectChannel(final int targetTabIndex) {
        int index = targetTabIndex;
        if (targetTabIndex == -1) {
            // 如果外部没有指定tab index，则选中默认tab
            index = 2;
        }
        if (naviView != null) {
            // The navigation bar is updated even when showTabFragment then declines the tab, for
            // example before that tab's JSON has loaded.
            naviView.setChannelIndex(index);
        }
        showTabFragment(index);
    }

    private void refreshTabs() {
        // When the play-control refresh flag is set, or a DLNA request is pending while DLNA is
        // active, both flags are cleared and the user tab (1) is switched to or refreshed, then
        // its user data reloads. Otherwise the requested tab is shown if it differs or nothing is
        // shown yet. Failing both, the visible fragment just refreshes.
        if (PlayControlState.needRefresh || (DlnaHelper.dlnaPending && DlnaHelper.isDlnaActive())) {
            PlayControlState.needRefresh = false;
            DlnaHelper.dlnaPending = false;
            if (currentTab != 1) {
                selectChannel(1);
            } else {
                HomeTabFragment fragment = getFragmentForTab(1);
                if (fragment != null) {
                    fragment.refreshView();
                }
            }
            HomeTabFragment fragment = getFragmentForTab(1);
            if (fragment != null) {
                // The cast relies on slot 1 holding a UserFragment, which is what
                // getFragmentForTab builds for that index.
                UserFragment userFragment = (UserFragment) fragment;
                userFragment.refreshUserData();
            }
        } else if (channelIndex != currentTab || currentFragment == null) {
            selectChannel(channelIndex);
        } else {
            if (currentFragment != null) {
                currentFragment.refreshView();
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(rootViewPath)) {
            ThemePathCache.getInstance().setPath(rootViewPath);
        }
        PlayControlBroadCastReceiver.showXQFloatBtn(this);
        // Runs on every resume, so a flag or channelIndex change made while away takes effect now.
        refreshTabs();

        if (idleHandler == null) {
            idleHandler = new IdleTaskHandler(idleCallback);
        }
        // The idle handler is re-added on each resume until isDone() reports true, so its work
        // runs when the main queue goes idle.
        if (!idleHandler.isDone()) {
            Looper.myQueue().addIdleHandler(idleHandler);
        }
        
        refreshUserLogo();
        if (showPopupOnResume) {
            showStartupPopups();
        }
        
        if (naviView != null) {
        	naviView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void onTabChanged(final int targetTabIndex) {
        // The report is sent before showTabFragment updates currentTab, so it records the old tab
        // correctly.
        ReportManager.report("video_jce_home_tab_change", "oldtab",
            String.valueOf(currentTab), "newtab", String.valueOf(targetTabIndex));
        showTabFragment(targetTabIndex);
        refreshName();
        reportPageView();
        // With DLNA active, switching to the user tab also reloads its user data.
        if (targetTabIndex == 1 && DlnaHelper.isDlnaActive()) {
            if(currentFragment instanceof UserFragment) {
                ((UserFragment)currentFragment).refreshUserData();
            }
        }
    }

    @Nullable
    private HomeTabFragment getFragmentForTab(final int targetTabIndex) {
        HomeTabFragment current = null;

        // Rebuilt if onDestroy has already nulled the array.
        if (fragments == null) {
            fragments = new HomeTabFragment[5];
        }

        // Out-of-range indices return null. An empty slot is filled only when rootView exists,
        // since each fragment is built from the root's size, scale values and path. Without a
        // root, the slot stays null and null is returned.
        if (targetTabIndex >= 0 && targetTabIndex < fragments.length) {
            if (fragments[targetTabIndex] == null) {
                if (rootView != null) {
                    switch (targetTabIndex) {
                        case 2:
                            current = HomeFragment.newInstance(tabPropertyJsons[2], themeDirPath,
                                    rootView.getWidth(), rootView.getHeight(),rootView.getRx(),rootView.getSx(),  rootView.getPath());
                            break;
                        case 3:
                            current = CartoonFragment.newInstance(tabPropertyJsons[3], themeDirPath,
                                    rootView.getWidth(), rootView.getHeight(),rootView.getRx(),rootView.getSx(), rootView.getPath());
                            break;
                        case 0:
                            current = MusicFragment.newInstance(tabPropertyJsons[0], themeDirPath,
                                    rootView.getWidth(), rootView.getHeight(),rootView.getRx(),rootView.getSx(), rootView.getPath());
                            break;
                        case 4:
                            current = EducationFragment.newInstance(tabPropertyJsons[4], themeDirPath,
                                    rootView.getWidth(), rootView.getHeight(),rootView.getRx(),rootView.getSx(), rootView.getPath());
                            break;
                        case 1:
                            current = UserFragment.newInstance(tabPropertyJsons[1], themeDirPath,
                                    rootView.getWidth(), rootView.getHeight(),rootView.getRx(),rootView.getSx(), rootView.getPath());
                            break;
                    }
                    fragments[targetTabIndex] = current;
                }
            }
            current = fragments[targetTabIndex];
        }
        return current;
    }

    private void showTabFragment(final int targetTabIndex) {
        // Tab 7 or -1, a tab whose JSON has not loaded, or a destroyed activity all leave the
        // display unchanged.
        if ( tabPropertyJsons == null || targetTabIndex < 0 || targetTabIndex >= tabPropertyJsons.length
                || tabPropertyJsons[targetTabIndex] == null) {
            // tab欠信息, 避免崩溃
            return;
        }
        // 如果activity destroy了，则取消
        if (isDestroyed()) {
            return;
        }

        HomeTabFragment fragment = getFragmentForTab(targetTabIndex);
        // Selecting the tab already shown does nothing. channelIndex is synced here so a later
        // refreshTabs sees no pending change.
        if (fragment != null && currentFragment != fragment) {
            FragmentSwitcher.switchTo(getSupportFragmentManager(), R.id.fragment_container,
                    fragment, fragmentTags[targetTabIndex], currentFragment);
            currentTab = targetTabIndex;
            currentFragment = fragment;
            channelIndex = currentTab;
        }
    }

    @Override
    public void onBackPressed() {
        // The visible fragment gets the first chance to consume back. Otherwise the activity
        // finishes.
        if (currentFragment == null || !currentFragment.onBackPressed()) {
            finish();
            super.onBackPressed();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keep the saved bundle from being empty.
        if (outState != null && outState.isEmpty()) {
            outState.putBoolean("bug:fix", true);
        }
    }

    @Override
    protected String getName() {
        // Follows the displayed tab; for example, the home tab gives HomeActivityTab2.
        return "HomeActivityTab"+currentTab;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Exceptions from restoring saved state are printed and swallowed, so they do not stop the
        // activity from starting.
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportPageView() {
        ReportManager.report("video_jce_page_view");
    }
}
