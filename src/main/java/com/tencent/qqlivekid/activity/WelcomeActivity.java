/*
 * Launch screen that plays a bundled welcome video, checks that the privacy policy has been
 * agreed, then moves on to the home screen. On API levels above M, video listeners drive the flow:
 * the first completion or a playback error opens the policy screen if it is not yet agreed, and
 * otherwise posts GoHomeTask after 500 ms. On M and below the video is hidden and a static
 * background is shown instead; the policy screen opens at create, and each resume goes home once
 * the policy is agreed. mFirstCompletion, mIsOnPause and mIsFromPrivacyPolicyActivity carry state
 * across these callbacks and lifecycle steps.
 */
package com.tencent.qqlivekid.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.android.autosize.internal.CancelAdapt;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.dt.DTParamsProvider;
import com.tencent.qqlivekid.login.AutoRefreshLoginManager;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.setting.policy.PrivacyPolicyActivity;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener, CancelAdapt {
    /**
     * Delay in milliseconds before GoHomeTask runs.
     */
    private static final int DELAY_TIME = 500;
    /**
     * Request code for the policy screen, matched in onActivityResult.
     */
    private static final int PRIVACY_POLICY_ACTIVITY = 1;
    /**
     * Read once; each lifecycle override passes it to a private overload that branches on whether
     * it is M or lower.
     */
    private static final int sVersion = Build.VERSION.SDK_INT;
    private VideoView mVideoView;
    private View mView;
    /**
     * Set after the video first finishes or fails, so a later prepare only shows the background
     * and playback does not open the policy screen again.
     */
    private boolean mFirstCompletion = false;
    /**
     * Seek position used on prepare; nothing here assigns it, so playback starts at 0.
     */
    private int mNowTime = 0;
    private boolean mIsFromPrivacyPolicyActivity = false;
    /**
     * Set on the first pause above M; onResume then goes home once the policy is agreed.
     */
    private boolean mIsOnPause = false;

    @Override
    protected boolean isNeedAppActivityAnim() {
        return false;
    }

    /**
     * Login is refreshed right away, while the move home waits 500 ms on the application's handler
     * through GoHomeTask.
     */
    private void goHome() {
        AutoRefreshLoginManager.getInstance().refreshLoginWhenAppLaunch();
        QQLiveKidApplication.postDelayed(new GoHomeTask(this), DELAY_TIME);
    }

    private void goPrivacyPolicy() {
        Intent intent = new Intent(this, PrivacyPolicyActivity.class);
        startActivityForResult(intent, PRIVACY_POLICY_ACTIVITY);
    }

    private void initVideoView() {
        String intentUri = new StringBuilder().append("android.resource://").append(getPackageName()).append("/raw/welcome").toString();
        mView = findViewById(R.id.welcome_layout);
        mVideoView = findViewById(R.id.videoView);
        mVideoView.setVideoURI(Uri.parse(intentUri));

        mVideoView.setOnPreparedListener(mp -> {
            // After the first completion a re-prepare only shows the background; otherwise it
            // seeks, starts playback and attaches the info listener.
            if (mFirstCompletion) {
                mVideoView.setBackgroundResource(R.drawable.welcome_background);
            } else {
                mp.seekTo(mNowTime);
                mp.start();
                mp.setOnInfoListener(new WelcomeInfoListener(this));
            }
        });

        mVideoView.setOnCompletionListener(mp -> {
            // The policy screen opens only on the first completion, while goHome runs on any
            // completion once the policy is agreed.
            if (!PermissionManager.getInstance().isPrivacyPolicyAgreed()
                            && !mFirstCompletion) {
                goPrivacyPolicy();
            }

            mFirstCompletion = true;
            if (PermissionManager.getInstance().isPrivacyPolicyAgreed()) {
                goHome();
            }
        });

        mVideoView.setOnErrorListener(new WelcomeErrorListener(this));
    }

    public static void show(Context context) {
        Intent in = new Intent(context, WelcomeActivity.class);
        try {
            context.startActivity(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same steps as completion, but first hides the video and puts the static
     * background on the root layout. Returning true marks the error as handled.
     */
    public boolean onPlaybackError(MediaPlayer mp, int what, int extra) {
        mVideoView.setVisibility(View.GONE);
        mView.setBackgroundResource(R.drawable.welcome_background);
        if (!PermissionManager.getInstance().isPrivacyPolicyAgreed()
                && !mFirstCompletion) {
            goPrivacyPolicy();
        }
        if (PermissionManager.getInstance().isPrivacyPolicyAgreed()) {
            goHome();
        }
        mFirstCompletion = true;
        return true;
    }

    public boolean onPlaybackInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            // The view's background is cleared once the first frame renders, so it no longer
            // covers the video.
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                mVideoView.setBackgroundColor(Color.TRANSPARENT);
                break;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        // onActivityResult runs before onResume, so this flag is already set when onResume checks
        // it on return from the policy screen.
        if(requestCode == PRIVACY_POLICY_ACTIVITY){
            mIsFromPrivacyPolicyActivity = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        // Tapping the screen opens the policy again while it is not agreed, and does nothing once
        // it is.
        if (!PermissionManager.getInstance().isPrivacyPolicyAgreed()) {
            goPrivacyPolicy();
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launch only brought an existing task to the front, this extra instance finishes
        // at once without playing anything.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_welcome);
        // This has to follow setContentView because the overload looks up views from the layout.
        onCreate(sVersion);
        if(getIntent() != null){
            // The intent's string form is recorded as the call schema for DTParamsProvider.
            DTParamsProvider.setCallSchema(getIntent().toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onDestroy(sVersion);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(sVersion);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResume(sVersion);
    }

    private void onDestroy(int sVersion) {
        // At M and below playback is never started, so there is nothing to stop.
        if (sVersion <= Build.VERSION_CODES.M) {
            return;
        }

        mIsOnPause = false;
        if (null != mVideoView) {
            mVideoView.stopPlayback();
            mVideoView = null;
        }
    }

    private void onPause(int sVersion) {
        if (sVersion <= Build.VERSION_CODES.M) {
            return;
        }

        // The pause shows the background over the paused video and removes the prepare listener,
        // so a re-prepare on return does not restart playback.
        if (!mIsOnPause) {// 只处理第一次暂停
            mIsOnPause = true;
            mVideoView.pause();
            mVideoView.setBackgroundResource(R.drawable.welcome_background);
            mVideoView.setOnPreparedListener(null);
        }
    }

    private void onResume(int sVersion) {
        if (sVersion <= Build.VERSION_CODES.M) {
            if (PermissionManager.getInstance().isPrivacyPolicyAgreed()) {
                goHome();
            }
        } else {
            // Above M a plain first resume does not go home; that waits for completion, a return
            // from the policy screen, or a resume after a pause.
            if(mIsFromPrivacyPolicyActivity && PermissionManager.getInstance().isPrivacyPolicyAgreed()){
                goHome();
            }else if(mIsOnPause && PermissionManager.getInstance().isPrivacyPolicyAgreed()){
                goHome();
            }
        }
    }

    private void onCreate(int sVersion) {
        // At M and below the policy screen is started without a request code, so its return is
        // handled in onResume rather than onActivityResult.
        if (sVersion <= Build.VERSION_CODES.M) {
            mVideoView = findViewById(R.id.videoView);
            mVideoView.setVisibility(View.GONE);
            mView = findViewById(R.id.welcome_layout);
            mView.setBackgroundResource(R.drawable.welcome_background);
            if (!PermissionManager.getInstance().isPrivacyPolicyAgreed()) {
                PrivacyPolicyActivity.show(this);
            }
        } else {
            initVideoView();
        }
        // Both branches assign mView before this point.
        mView.setOnClickListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }
}
