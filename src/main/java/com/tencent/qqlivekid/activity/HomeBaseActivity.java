/*
 * Launch and home activity. onCreate inflates the home layout, runs an init task on the shared
 * thread pool, builds the launch helper over the root frame and asks a ThemeController to load the
 * launch theme. Results come back through the ILoaderCallback methods. onLoadRootView attaches the
 * theme's pop view to the root layout and requests its sub views. onLoadSubView clears pending
 * handler work and posts GotoNextPageRunnable unless the home already exists. onLoadError switches
 * to the default theme. onHomeCreate sets homeCreated, which blocks further next-page posts and
 * lets onResume start voice. onDestroy detaches the controller callback and releases the pop view.
 */
package com.tencent.qqlivekid.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.launch.LaunchHelper;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.LogHelper;
import com.tencent.qqlivekid.base.log.LogUtil;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.ThemeManager;
import com.tencent.qqlivekid.theme.ThemeUpdateManager;
import com.tencent.qqlivekid.theme.view.ThemePopView;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.ThemeReporter;
import com.tencent.qqlivekid.voice.VoiceDialogActivity;
import com.tencent.qqlivekid.voice.VoiceManager;

public class HomeBaseActivity extends BaseActivity implements ILoaderCallback {
    private static final java.lang.String TAG = "HomeBaseActivity";
    private ThemeController themeController;
    FrameLayout rootLayout;
    ImageView launchImage;
    protected LaunchHelper launchHelper;
    /**
     * Stays true unless the activity is recreated from saved state; only then does onResume skip
     * launchHelper.start().
     */
    protected boolean isFresh = true;
    private Handler handler;
    private ThemePopView popView;
    /**
     * Cleared in onCreate and on load error, set only by onHomeCreate; it guards gotoNextPage and
     * gates VoiceManager.start in onResume.
     */
    boolean homeCreated = false;
    private ViewData viewData;
    /**
     * Makes postOnce post HomePostTask at most once per activity instance.
     */
    private boolean hasPosted = false;
    /**
     * Captured from the loaded root view and reported again on every onResume.
     */
    private String themePath;
    View popViewRoot;

    @Override
    protected boolean isFullImmersionMode() {
        return true;
    }
    @Override
    protected boolean isNeedAppActivityAnim() {
        return false;
    }

    @Override
    public boolean needReportPageView() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        homeCreated = false;
        handler = new Handler();
        viewData = new ViewData();
        if (savedInstanceState != null) {
            isFresh = false;
        }
        ThreadManager.getInstance().execute(new HomeInitTask(this));

        // If view lookup fails, a retry is scheduled after 1000 ms and theme loading is skipped.
        // themeController then stays null, which the null checks in the callbacks and onDestroy
        // allow for.
        try {
            rootLayout = (FrameLayout) findViewById(R.id.root);
            launchImage = (ImageView) findViewById(R.id.launch_image);
            launchHelper = new LaunchHelper(this, rootLayout);
            launchImage.setOnClickListener(new LaunchImageClickListener(this));

        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.error(TAG, "Exception in onCreate");
            handler.postDelayed(new LaunchRetryRunnable(this), 1000);
            return;
        }


        themeController = new ThemeController();
        themeController.setLoaderCallback(this);
        // This activity is the loader callback, so the outcome arrives in onLoadRootView,
        // onLoadSubView or onLoadError.
        themeController.loadData("launch.json");

    }
    /**
     * Records a self-started launch with an empty channel and marks the first page in the log
     * utility.
     */
    final void logLaunchState() {
        LogUtil.setLaunchSource("self");
        LogUtil.setChannelInfo("");
        LogUtil.recordFirstPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        postOnce();
        if (!TextUtils.isEmpty(themePath)) {
            ThemeReporter.getInstance().reportThemePath(themePath);
        }
        if (isFresh && launchHelper != null) {
            launchHelper.start();
        }
        // Voice starts only once the home view exists and the launch did not come from outside.
        if (homeCreated && launchHelper != null && !launchHelper.hasExternalLaunch()) {
            VoiceManager.start(this);
        }
        if (VoiceManager.needShowDialog) {
            VoiceDialogActivity.show(this, 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void postOnce() {
        // The check-and-set runs under a class-wide lock so concurrent callers post only once; the
        // post itself happens outside the lock.
        synchronized (HomeBaseActivity.class) {
            if (hasPosted) {
                return;
            }
            hasPosted = true;
        }
        QQLiveKidApplication.post(new HomePostTask(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token removes every pending callback, including a scheduled launch retry.
            handler.removeCallbacksAndMessages(null);
        }
        if (themeController != null) {
            // The activity is detached as listener before the controller is destroyed.
            themeController.setLoaderCallback(null);
            themeController.destroy();
            themeController = null;
        }
        if (popView != null) {
            popView.destroy();
            popView = null;
        }
    }

    //------视图压加载相关的回调----------
    @Override
    public void onLoadRootView(ThemeView view) {
        LogHelper.debug(TAG, "onLoadRootView");
        if (view != null) {
            themePath = view.getPath();
            ThemeReporter.getInstance().reportThemePath(themePath);
        }
        //加载浮板内容在首页上
        popView = (ThemePopView) view;
        if (popView != null && rootLayout != null) {
            popViewRoot = popView.getView(this);
            if (popViewRoot != null) {
                rootLayout.addView(popViewRoot);
            }
            // Sub views are requested only after the root is attached; their completion arrives in
            // onLoadSubView.
            if (themeController != null) {
                themeController.autoLoadSubView(popView);
            }
        }
    }

    @Override
    public void onLoadSubView(boolean isSuccess) {
        LogHelper.debug(TAG, "onLoadSubView");
        // Runs whatever isSuccess is, so a failed sub-view load still moves on to the next page.
        onLaunchDone();
        reportDurationInOnePage("duration_of_launch");
    }

    @Override
    public void onLoadError(int errCode) {
        homeCreated = false;
        LogHelper.error(TAG, "onLoadError " + errCode);
        // Drops pending launch work before falling back to the default theme.
        handler.removeCallbacksAndMessages(null);
        ThemeManager.getInstance().switchToDefaultTheme();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void onLaunchDone() {
        // Cancels any scheduled retry before leaving the launch state.
        handler.removeCallbacksAndMessages(null);
        gotoNextPage();
    }

    private void gotoNextPage() {
        // Once the home has been created, later load completions post nothing further.
        if (homeCreated) {
            return;
        }
        try {
            LogHelper.debug(TAG, "gotoNextPage");
            runOnUiThread(new GotoNextPageRunnable(this));
        }catch (Exception e) {
            LogHelper.printException(TAG, e);
        }
    }

    /**
     * Sets homeCreated, requests a theme update check with no callback, then shows the home view
     * through a runnable on the UI thread.
     */
    final void onHomeCreate() {
        LogHelper.debug(TAG, "onHomeCreate");
        homeCreated = true;
        ThemeUpdateManager.getInstance().checkUpdate(null);
        showHomeView();
    }

    private void showHomeView() {
        runOnUiThread(new ShowHomeViewRunnable(this));
    }
}
