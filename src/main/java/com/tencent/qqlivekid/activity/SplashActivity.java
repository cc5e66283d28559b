/*
 * Shows a splash screen built from an XqeSplashInfo passed in the launch intent, with a cover
 * image, a close button and an optional animated penguin. show() stores the info under the
 * "xqe_splash_info" extra, and onCreate reads it back, closing at once if it is missing or of
 * another type. Tapping the cover follows its jump link through ActionManager and closes the
 * screen, while tapping the penguin replays its animation. Impressions and clicks are reported
 * separately for the splash and the penguin, and penguin sound is stopped when the screen pauses.
 */
package com.tencent.qqlivekid.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.lottie.adapter.VBLottieAnimationView;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.home.xqe.LottieAnimationUtil;
import com.tencent.qqlivekid.player.SoundPlayerManager;
import com.tencent.qqlivekid.protocol.pb.image_accompaniment.XqeSHInfo;
import com.tencent.qqlivekid.protocol.pb.xqeSplash.XqeSplashInfo;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.view.TXImageView;

import java.io.Serializable;
import java.util.HashMap;

public class SplashActivity extends BaseActivity {


    /**
     * The penguin view is kept in a field so the click listener replays the animation on the same
     * view.
     */
    private VBLottieAnimationView mAnimationView;

    /**
     * Copies the splash's item, hour and time window, cover, sound, title and action fields into
     * an XqeSHInfo, the type LottieAnimationUtil.play takes. A null input returns null, which
     * makes onCreate skip the penguin entirely.
     */
    private XqeSHInfo buildXqeSHInfoObject(XqeSplashInfo xqeImageInfo){
        if (xqeImageInfo == null) {
            return null;
        }

        return new XqeSHInfo(
                xqeImageInfo.item_id,
                xqeImageInfo.start_hour,
                xqeImageInfo.end_hour,
                xqeImageInfo.start_time,
                xqeImageInfo.end_time,
                xqeImageInfo.cover,
                xqeImageInfo.sound,
                xqeImageInfo.title,
                xqeImageInfo.action_id
        ).newBuilder().build();
    }
    /**
     * 分别给splash和小企鹅上报数据
     */
    private void reportSplash(String dataType) {
        // dataType is the event name passed alongside this payload: "imp" when the splash is shown
        // and "clck" when its cover is tapped.
        HashMap data = new HashMap();
        data.put("page_id", "page_all");
        data.put("reportKey", "splash_screen");
        data.put("data_type", "button");
        MTAReportNew.reportUserEvent(dataType, data);
    }
    private void reportXQE(String dataType) {
        // Same payload as the splash report but with the penguin report key and module id, so
        // penguin events are counted apart from the splash.
        HashMap data = new HashMap();
        data.put("page_id", "page_all");
        data.put("reportKey", "penguin_image");
        data.put("data_type", "button");
        data.put("mod_id", "image_module_2");
        MTAReportNew.reportUserEvent(dataType, data);
    }
    /**
     * The info travels as a Serializable extra, and onCreate rejects anything that does not read
     * back as an XqeSplashInfo.
     */
    public static void show(Context context, XqeSplashInfo xqeSplashInfo){
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("xqe_splash_info", xqeSplashInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Transitions are zero both on entry and on destroy, so the splash appears and disappears
        // without animation.
        overrideEnterAnimation();
        setContentView(R.layout.layout_dialog_splash);
        Serializable serializable = getIntent().getSerializableExtra("xqe_splash_info");
        // instanceof is also false for null, so a launch without the extra closes before any
        // listener is set or any report is sent.
        if(!(serializable instanceof XqeSplashInfo)) {
            finish();
            return;
        }
        final XqeSplashInfo xqeSpalshInfo = (XqeSplashInfo)serializable;
        // The close button only finishes the screen and reports no click of its own.
        findViewById(R.id.close_view)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventCollector.getInstance().onViewClickedBefore(view);
                        finish();
                        EventCollector.getInstance().onViewClicked(view);
                    }
                });

        TXImageView imageView = findViewById(R.id.splash_cover);
        // FIT_XY stretches the cover to fill the view, ignoring its aspect ratio.
        imageView.updateImageView(xqeSpalshInfo.splash, ScalingUtils.ScaleType.FIT_XY, 0);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                String jumpUri = xqeSpalshInfo.jump;
                // If the link is null, or parsing throws and the exception is printed, uri stays
                // null and the tap only reports and closes.
                Uri uri = null;
                try {
                    if (jumpUri != null) {
                        uri = Uri.parse(jumpUri);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (uri != null) {
                    ActionManager.doKidAction(uri, SplashActivity.this);
                }

                reportSplash("clck");
                // The screen closes after the action has been dispatched, whether or not a link
                // was followed.
                finish();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        //添加xqe image
        mAnimationView = findViewById(R.id.xqe_animation_view);
        XqeSHInfo xqeSHInfo = buildXqeSHInfoObject(xqeSpalshInfo);
        if (xqeSHInfo != null) {
            // A penguin tap replays the animation and reports a click but leaves the splash open.
            mAnimationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventCollector.getInstance().onViewClickedBefore(view);
                    LottieAnimationUtil.play(mAnimationView, xqeSHInfo);
                    reportXQE("clck");
                    EventCollector.getInstance().onViewClicked(view);
                }
            });

            // The penguin plays once right away and records one impression, while the splash
            // impression below is sent whether or not the penguin is shown.
            LottieAnimationUtil.play(mAnimationView, xqeSHInfo);
            reportXQE("imp");
        }
        reportSplash("imp");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        overrideExitAnimation();
    }

    @Override
    protected void onPause() {
        // Finishing from either tap also passes through onPause, so the sound stops whenever the
        // splash closes.
        super.onPause();
        // 停止小企鹅内的Sound
        SoundPlayerManager.getInstance().stopPlay();
    }

    @Override
    protected void overrideEnterAnimation() {
        overridePendingTransition(0, 0);
    }

    @Override
    protected void overrideExitAnimation() {
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The collector sees each touch before and after normal dispatch, and the second call
        // carries whether the event was consumed.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The monitor hook runs before the base class handles the result.
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The collector is notified after the base class has applied the new configuration.
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }

}
