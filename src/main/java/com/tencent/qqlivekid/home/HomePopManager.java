/*
 * Process-wide singleton that orders the pop-ups on the home screen: a splash page, then an app
 * update check, plus a CNY page fed by accompaniment data. onResume runs checkSplash. While no
 * splash has been shown, it shows one if SplashManager has one, waits if splash data is still
 * loading (onSplashResult resumes the sequence later), and otherwise moves on to checkUpdate.
 * Every step first checks that the top activity is HomeActivity and stops if it is not. checkCNY
 * builds the AccompanimentManager once a home view is set, and starts splash loading at most once
 * for the singleton's lifetime.
 */
package com.tencent.qqlivekid.home;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.activity.QQLiveKidOpenActivity;
import com.tencent.qqlivekid.activity.SplashActivity;
import com.tencent.qqlivekid.activity.WelcomeActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.cny.CNYActivity;
import com.tencent.qqlivekid.home.xqe.AccompanimentManager;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.player.SoundPlayerManager;
import com.tencent.qqlivekid.protocol.pb.xqeSplash.XqeSplashInfo;
import com.tencent.qqlivekid.setting.policy.PrivacyPolicyActivity;
import com.tencent.qqlivekid.splashmanager.SplashManager;
import com.tencent.qqlivekid.update.GetLatestVersionModel;
import com.tencent.qqlivekid.update.IUpdateCallback;
import com.tencent.qqlivekid.update.UpdateActivity;
import com.tencent.qqlivekid.update.UpdateManager;

public class HomePopManager implements IUpdateCallback {

    private static final String TAG = "HomePopManager";
    /**
     * Set when a splash is launched and never reset in this class, so later resumes go straight to
     * the update check.
     */
    private boolean mIsSplashShowed;
    private ViewGroup mHomeXQEView;
    private AccompanimentManager mAccompanimentManager;
    private long mLastUpdateRequestTime;
    /**
     * volatile so that double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile HomePopManager sInstance = null;

    private HomePopManager() {
    }

    public static HomePopManager getInstance() {
        if (sInstance == null) {
            synchronized (HomePopManager.class) {
                if (sInstance == null) {
                    sInstance = new HomePopManager();
                }
            }
        }
        return sInstance;

    }

    private void checkSplash() {
        if (!isHomeAcitivity()) {
            return;
        }
        if (!mIsSplashShowed) {
            if (hasSplash()) {
                showSplash(ActivityListManager.getTopActivity());
            } else if (!isSplashDataLoading()){
                checkUpdate();
            }
        } else {
            checkUpdate();
        }
    }

    private void checkUpdate() {
        if (!isHomeAcitivity()){
            return;
        }
        // 30 * 60 * 1000 = 1,800,000 ms. For example, after a check at time t, a resume at t+10
        // min skips it and a resume at t+31 min checks again. The timestamp is updated before
        // checkAndInstall, so a local install also starts the 30-minute wait.
        if (System.currentTimeMillis() - mLastUpdateRequestTime > 30 * 60 * 1000) {
            mLastUpdateRequestTime = System.currentTimeMillis();
            if (!GetLatestVersionModel.checkAndInstall()) {
                UpdateManager.getInstance().setCallback(this);
                UpdateManager.getInstance().checkUpdate();
            }
        } else {
            // Pulling the timestamp back to now means the next check waits 30 minutes from the
            // corrected clock rather than until the old future time.
            if (mLastUpdateRequestTime > System.currentTimeMillis()) {//防止重新设置系统时间的问题
                mLastUpdateRequestTime = System.currentTimeMillis();
            }
        }

    }

    private boolean hasSplash() {
        return SplashManager.getInstance().hasSplash();
    }

    private boolean isHomeAcitivity() {
        return ActivityListManager.getTopActivity() instanceof HomeActivity;
    }

    private boolean isSplashDataLoading() {
        return SplashManager.getInstance().isSplashLoading;
    }

    public void checkCNY() {
        // A manager is created only when none exists and a home view has been set.
        // releaseAccompanimentManager clears both, so the next call builds a new one.
        if (mAccompanimentManager == null && mHomeXQEView != null) {
            mAccompanimentManager = new AccompanimentManager();
            mAccompanimentManager.initFromHome(mHomeXQEView);
            mAccompanimentManager.loadData();
        }
        if (!mHaveSplashManager){
            SplashManager.getInstance().loadData();
            mHaveSplashManager = true;
        }
    }

    private boolean mHaveSplashManager = false;
    /**
     * A null url means there is no CNY page, so the sequence continues with the update check. With
     * a url, the CNY page opens from the application context and no update check is started here.
     */
    public void onCNYResult(String url) {
        if (url != null) {
            CNYActivity.show(QQLiveKidApplication.getAppContext(), url);
        } else{
            checkUpdate();
        }
    }

    public void onHideBackView() {
        if (mAccompanimentManager != null) {
            mAccompanimentManager.playShowAnim();
        }
    }

    public void onHomePause() {
        if (mAccompanimentManager != null) {
            mAccompanimentManager.onPause();
        }
    }

    public void onResume() {
        checkSplash();
    }

    public void onShowBackView() {
        if (mAccompanimentManager != null) {
            mAccompanimentManager.playHideAnim();
        }
    }

    /**
     * Called when splash data is ready. It either shows the pending splash or, if one was already
     * shown or none is available, continues with the update check.
     */
    public void onSplashResult() {
        if (!isHomeAcitivity()) {
            return;
        }

        if (mIsSplashShowed || !hasSplash()) {
            checkUpdate();
        } else {
            showSplash(ActivityListManager.getTopActivity());
        }
    }

    /**
     * Accompaniment and splash loading are held back while the privacy policy or welcome screen is
     * on top, or the open activity is on top before the policy is agreed.
     */
    public void onSwitchFront() {
        BaseActivity activity = ActivityListManager.getTopActivity();
        if (activity instanceof PrivacyPolicyActivity || activity instanceof WelcomeActivity) {
            return;
        } else if (activity instanceof QQLiveKidOpenActivity && !PermissionManager.getInstance().isPrivacyPolicyAgreed()) {
            return;
        }
        checkCNY();
    }

    /**
     * Home is checked again because the result arrives asynchronously, possibly after the user has
     * left it.
     */
    @Override
    public void onUpdateCheckFinish(boolean updateAvailable) {
        if (!isHomeAcitivity()){
            return;
        }
        if (updateAvailable) {
            UpdateActivity.show(ActivityListManager.getTopActivity());
        }
    }

    public void releaseAccompanimentManager() {
        mHomeXQEView = null;
        mAccompanimentManager = null;
    }

    public void setHomeXQEView(ViewGroup viewGroup) {
        mHomeXQEView = viewGroup;
    }

    /**
     * The splash counts as shown only when SplashManager returns info. Sound playback is stopped
     * before the splash activity opens.
     */
    public void showSplash(Context context) {
        if (isHomeAcitivity()) {
            XqeSplashInfo splashInfo = SplashManager.getInstance().getSplashInfo();
            if (splashInfo != null) {
                mIsSplashShowed = true;
                SoundPlayerManager.getInstance().stopPlay();
                SplashActivity.show(context, splashInfo);
            }
        }
    }

}
