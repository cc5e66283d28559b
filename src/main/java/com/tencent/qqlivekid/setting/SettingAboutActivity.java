/*
 * Shows the about screen with the app version, and drives update checks and installs through the
 * shared UpdateManager singleton. Each onResume runs checkUpdateState, which on first use
 * registers this activity as a listener and picks up the application-wide handler. It then posts a
 * ready-to-install, failed or no-update runnable, or asks the manager to check. Update events
 * later reach onUpdateEvent and go to the same post helpers, so all UI reactions run later on that
 * handler. Tapping the version row starts a manual check or an install, and onDestroy unregisters
 * the listener.
 */
package com.tencent.qqlivekid.setting;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.SpecialVersionChecker;
import com.tencent.qqlivekid.base.UpdateCallback;
import com.tencent.qqlivekid.base.log.LogHelper;
import com.tencent.qqlivekid.update.UpdateListener;
import com.tencent.qqlivekid.update.UpdateManager;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.view.toast.ToastUtils;
import com.tencent.qqlivekid.view.viewtool.TitleBarView;

public class SettingAboutActivity extends BaseActivity implements View.OnClickListener, UpdateListener{

    TextView versionTips;
    ImageView newVersionIcon;

    private LinearLayout appVersionLayout;

    private ProgressBar loadingProgress;

    private UpdateManager updateManager;

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_about);
        initViews();
    }


    @Override
    protected void onResume() {
        super.onResume();
        checkUpdateState();
    }

    private void checkUpdateState() {
        // The null check makes this setup run once per activity, even though onResume runs many
        // times, so registerListener is not called on every resume. handler is assigned only here.
        // The post helpers rely on this block having run first, and every event path to them comes
        // after the registration made here.
        if (null == updateManager) {
            updateManager = UpdateManager.getInstance();
            updateManager.registerListener(this);
            handler = QQLiveKidApplication.sHandler;
        }

        // A downloaded package takes precedence over the latest-version test. A network check with
        // isUserClick false happens only when neither applies.
        if (updateManager.isDownloaded()) {
            if (updateManager.isApkValid()) {
                postReadyToInstall();
            } else {
                postUpdateFailed();
            }
            return;
        }else if(updateManager.isLatestVersion()){
            postNoUpdate();
            return;
        }
        requestUpdate(false);
    }

    private void requestUpdate(boolean isUserClick){
        // Only a true result from checkUpdate shows the dialog here. Any other outcome is shown
        // later through onUpdateEvent.
        if(updateManager.checkUpdate(isUserClick)){
            postUpdateDialog();
        }
    }
    @Override
    protected void onDestroy() {
        // updateManager stays null until the first onResume, so an activity destroyed before
        // resuming has nothing to unregister.
        if(null != updateManager){
           updateManager.unregisterListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_app_version) {
            LogHelper.log("UpdateManager.TAG:SettingAboutActivity", "SettingAboutActivity start manu update check on click");
             if(null != updateManager){
                 // The toast does not end the method, so the downloaded or request branch below
                 // still runs while an update is in progress.
                 if (updateManager.isUpdating()) {
                     ToastUtils.showToast(getString(R.string.update_wait_moment));
                 }
                 if(updateManager.isDownloaded()){
                     if(updateManager.isApkValid()){
                         // Installs with no callback, so this screen gets no result from the
                         // install itself.
                         updateManager.installApk((UpdateCallback) null);
                     }else{
                         postUpdateFailed();
                     }

                 }else{
                     requestUpdate(true);
                 }
             }

        }

    }

    private void initViews() {
        initVersionText();
        initLogoClick();
        initTitleBar();
        initAppVersionView();
        initTipViews();
    }

    private void initAppVersionView(){
        appVersionLayout = (LinearLayout)findViewById(R.id.layout_app_version);
        appVersionLayout.setOnClickListener(this);
    }

    private void initTipViews(){
        versionTips = (TextView)findViewById(R.id.version_tips);
        newVersionIcon = (ImageView)findViewById(R.id.version_new);
        loadingProgress = (ProgressBar)findViewById(R.id.progress_loading_about);
    }

    /**
     * loadingProgress is assigned only in initTipViews, so both loading helpers null-check before
     * changing visibility.
     */
    final void showLoading(){
        if(null != loadingProgress){
            loadingProgress.setVisibility(View.VISIBLE);
        }
    }

    final void hideLoading(){
        if(null != loadingProgress){
            loadingProgress.setVisibility(View.GONE);
        }
    }

    /**
     * The version line is the lates_whatch format string filled with either the about_special text
     * or an empty string, followed by the version name in parentheses, for example "...(1.2.0)".
     */
    private void initVersionText() {
        TextView versionView = (TextView) findViewById(R.id.version);
        if(SpecialVersionChecker.isSpecialVersion()) {
            versionView.setText(this.getString(R.string.lates_whatch, this.getString(R.string.about_special)) +
                    "(" + AppUtils.getAppVersionName(QQLiveKidApplication.getAppContext()) + ")");
        } else {
            versionView.setText(this.getString(R.string.lates_whatch, "") +
                    "(" + AppUtils.getAppVersionName(QQLiveKidApplication.getAppContext()) + ")");
        }
    }

    private void initLogoClick(){
        LinearLayout layout = (LinearLayout)findViewById(R.id.logo_tencent_group);
        layout.setOnClickListener(new LogoClickListener(this));
    }

    private void initTitleBar(){
        TitleBarView titleBarView = (TitleBarView) findViewById(R.id.titlebar);
        titleBarView.setListener(new TitleBarListener(this));
    }

    /**
     * Each post helper wraps the activity in its own runnable and queues it on the shared handler,
     * so the UI change happens asynchronously and not inside the caller.
     */
    private void postUpdateNotice(){
        handler.post(new UpdateNotifyRunnable(SettingAboutActivity.this));
    }

    private void postUpdateDialog(){
        handler.post(new ShowUpdateDialogRunnable(SettingAboutActivity.this));
    }

    private void postNoUpdate(){
        handler.post(new ShowNoUpdateRunnable(SettingAboutActivity.this));
    }

    private void postUpdateFailed(){
        handler.post(new ShowUpdateFailedRunnable(SettingAboutActivity.this));
    }

    private void postReadyToInstall(){
        handler.post(new ShowReadyToInstallRunnable(SettingAboutActivity.this));
    }

    @Override
    public void onUpdateEvent(int evt) {
        switch (evt) {
            case 2:
                postUpdateNotice();
                break;
            case 3:
                postNoUpdate();
                break;
            case 5:
            case 6:
            case 7:
                postUpdateFailed();
                break;
            default:
        }
    }

}
